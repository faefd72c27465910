/*
 * Lazily created singleton that holds one listener and checks a stored link to tell whether entry
 * data is present.
 */
package com.solletia.componentservice.miduoke;

import android.content.Context;

import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;

/**
 * 在线客服入口数据：入口链接存于 "channelLink"，数据更新时通知页面刷新入口
 */
public class MiDuoKeHelper {

    private MiDuoKeHelperListener mMiDuoKeHelperListener;

    /**
     * The holder class loads on the first getInstance, which gives lazy, thread-safe creation.
     */
    private static class HelperHolder {
        private static final MiDuoKeHelper helper = new MiDuoKeHelper();
    }

    public static MiDuoKeHelper getInstance() {
        return HelperHolder.helper;
    }

    /**
     * 入口数据是否已取到
     */
    public static boolean isInitMiDuoKeData(Context context) {
        // A missing key reads as null. Null and empty both mean not loaded.
        return !AbStringUtils.isNullOrEmpty(AbSharedPreferencesUtil.getString("channelLink", null));
    }

    public void setMiDuoKeHelperListener(MiDuoKeHelperListener listener) {
        // Only one listener is held; setting a new one replaces the old.
        mMiDuoKeHelperListener = listener;
    }

    public interface MiDuoKeHelperListener {
        void upData();
    }
}
