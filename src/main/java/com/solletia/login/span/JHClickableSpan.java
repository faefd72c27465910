/*
 * A ClickableSpan that styles its linked text and passes taps on to a listener. updateDrawState
 * sets the text color, removes any shadow and background, and turns the underline on or off. It
 * uses the paint's own link color when the NO_COLOR marker was passed, and the given color
 * otherwise. onClick hands the tapped view and the span itself to the listener, or only logs a
 * warning when no listener was supplied.
 */
package com.solletia.login.span;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

/**
 * 可点击的spannable
 */

public class JHClickableSpan extends ClickableSpan {

    private static final String TAG = "ClickableSpan";

    public interface OnClickListener<T extends JHClickableSpan>{
        void onClick(View view, T clickableSpan);
    }

    /**
     * Marker value meaning "use the paint's link color". A caller who passes this exact ARGB value
     * as a real color gets the link color instead.
     */
    private static final int NO_COLOR = 0xffffff32;//隐藏颜色值
    private OnClickListener mOnClickListener;
    private int mColor;
    private boolean mIsShowUnderline;

    /**
     * Link color with underline.
     */
    public JHClickableSpan(OnClickListener onClickListener){
        this(NO_COLOR, true, onClickListener);
    }

    /**
     * Explicit color with no underline.
     */
    public JHClickableSpan(int color, OnClickListener onClickListener){
        this(color, false, onClickListener);
    }

    public JHClickableSpan(int color, boolean isShowUnderline, OnClickListener onClickListener){
        this.mColor = color;
        this.mIsShowUnderline = isShowUnderline;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        super.updateDrawState(tp);
        if (mColor == NO_COLOR){
            tp.setColor(tp.linkColor);
        }else tp.setColor(mColor);
        tp.clearShadowLayer();
        tp.setUnderlineText(mIsShowUnderline);
        // Clears any background fill, so no box is drawn behind the span's text.
        tp.bgColor = Color.TRANSPARENT;
    }

    @Override
    public void onClick(View widget) {
        if (mOnClickListener!= null)
            mOnClickListener.onClick(widget, this);
        else Log.w(TAG, "listener was null");
    }
}
