/*
 * A clickable text span that paints its range in a given color, or the paint's link color, with an
 * optional underline and a transparent background. Clicks are forwarded to a listener together
 * with the span itself. The listener-only constructor picks the link color and turns the underline
 * on. The color-and-listener constructor turns it off.
 */
package com.solletia.componentservice.weight;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class JHClickableSpan extends ClickableSpan {
    private OnClickListener onClickListener;
    private int color;
    private static final String TAG = "ClickableSpan";
    /**
     * Sentinel meaning "use the paint's link color"; a caller passing this exact int as a real
     * color also gets the link color.
     */
    private static final int NO_COLOR = -0xCE;

    private boolean isShowUnderline;

    public JHClickableSpan(int color,OnClickListener listener) {
        this(color,false,listener);
    }

    public JHClickableSpan(int color,boolean isShowUnderline,OnClickListener listener) {
        this.color = color;
        this.isShowUnderline = isShowUnderline;
        this.onClickListener = listener;
    }

    public JHClickableSpan(OnClickListener listener) {
        this(NO_COLOR,true,listener);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The link color comes from the TextPaint at draw time, so it follows the theme of the
        // TextView that draws the span.
        if (color == NO_COLOR)
            textPaint.setColor(textPaint.linkColor);
        else
            textPaint.setColor(color);
        //设置点击不做南无背景
        textPaint.clearShadowLayer();
        textPaint.setUnderlineText(isShowUnderline);
        textPaint.bgColor = Color.TRANSPARENT;
    }

    @Override
    public void onClick(View widget) {
        if (this.onClickListener != null) {
            // The span is passed back so one listener can serve several spans and tell them apart.
            this.onClickListener.onClick(widget, this);
        } else {
            Log.w(TAG, "listener was null");
        }
    }

    public interface OnClickListener<T extends JHClickableSpan> {
        void onClick(View widget, T span);
    }
}
