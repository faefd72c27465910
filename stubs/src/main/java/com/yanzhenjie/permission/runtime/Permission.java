// 替身：代替 AndPermission 2.x（com.yanzhenjie.permission；仓库里的 2.0.x 要 AndroidX Fragment）。
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public final class Permission {
    private Permission() {
    }

    /**
     * Only camera and storage are defined here; the library's Group also holds calendar, contacts,
     * location, microphone, phone, sensors and SMS groups.
     */
    public static final class Group {
        public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
        public static final String[] STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
