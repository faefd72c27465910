/*
 * Draws a fixed-length track with a shorter indicator line over it, each using its own colour
 * resource. setPosition slides the indicator along the track and triggers a redraw.
 */
package com.solletia.home.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;

public class NavUnderLine extends View {


    private Paint mPaint;
    private Paint mPaintBg;
    /**
     * Pixel offset of the indicator's start from the track's start; 0 puts both lines' left ends
     * at x=10.
     */
    private float length = 0;

    public NavUnderLine(Context context) {
        this(context, null);
    }

    public NavUnderLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavUnderLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.cl_ff79b5));
        mPaint.setAntiAlias(true);

        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setColor(getResources().getColor(R.color.service_cl_E5E5E5));
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke settings are reapplied on every draw. ROUND caps make each line stick out half
        // the stroke width past its end points.
        mPaint.setStrokeWidth(AbDisplayUtil.dip2px(4));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaintBg.setStrokeWidth(AbDisplayUtil.dip2px(4));
        mPaintBg.setStrokeCap(Paint.Cap.ROUND);
        int strokeLenth = AbDisplayUtil.dip2px(50);
        int line = AbDisplayUtil.dip2px(25);
        // Track line at y=5, from x=10 across strokeLenth pixels; drawn first so the indicator
        // paints over it.
        canvas.drawLine(10, 5, 10 + strokeLenth, 5, mPaintBg);
        // The indicator stays flush with the track end when length equals strokeLenth minus line.
        // Length is not clamped, so larger values run past the track.
        canvas.drawLine(10 + length, 5, 10 + length + line, 5, mPaint);
    }

    public void setPosition(float position) {
        this.length = position;
        // invalidate schedules onDraw, so the new offset shows on the next frame.
        invalidate();
    }
}
