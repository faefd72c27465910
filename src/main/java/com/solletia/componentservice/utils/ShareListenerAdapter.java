/*
 * Base for share callbacks that returns null for both the wrapped local image path and the
 * exception image, so subclasses override only the callbacks they need.
 */
package com.solletia.componentservice.utils;

import android.graphics.Bitmap;

import com.norrorio.socialization.share.callback.ShareListener;

public abstract class ShareListenerAdapter extends ShareListener {

    @Override
    public String imageLocalPathWrap(String errorImgPath) {
        return null;
    }

    @Override
    public Bitmap getExceptionImage() {
        return null;
    }
}
