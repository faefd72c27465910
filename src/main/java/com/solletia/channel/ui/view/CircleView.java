/*
 * Draws a filled half disc, the lower 180-degree sector of its rectangle, painted with a
 * horizontal gradient, and lets the user drag it by touch. setRectF has to run before setColor,
 * because the gradient's start and end x come from the rectangle as it is when setColor runs. A
 * tracked point moves the drawing: onDraw shifts the canvas by that point minus the radius, so the
 * sector follows the finger once a press lands inside the square around the point.
 */
package com.solletia.channel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class CircleView extends View {

    private Paint mPaint;
    /**
     * Also seeds pointX and pointY, so the first draw has no shift at all.
     */
    private float mRadius = 360;
    private float mXOffset;

    private RectF mRectF = new RectF();
    private float pointX = mRadius;
    private float pointY = mRadius;
    private boolean moveAble;

    public CircleView(Context context) {
        this(context, null);

    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // With the point at (360, 360) the shift is zero; dragging to (400, 300) moves the sector
        // 40 right and 60 up.
        canvas.translate(pointX - mRadius, pointY - mRadius);
        canvas.drawArc(mRectF, 0, 180, true, mPaint);
        canvas.restore();
    }

    public void setRectF(float left, float top, float right, float bottom, float xOffset,
            float yOffset) {
        mXOffset = xOffset;
        // Widens the rectangle by the offsets on every side. For example, left 0, right 100 and
        // xOffset 10 give -10..110, and setColor takes xOffset back off so the gradient still runs
        // 0..100.
        mRectF.left = left - xOffset;
        mRectF.top = top - yOffset;
        mRectF.right = right + xOffset;
        mRectF.bottom = bottom + yOffset;

    }

    public void setColor(String startColor, String endColor) {
        // Uses the top edge for both ends, so colour changes only along x; CLAMP repeats the end
        // colours beyond them, and Color.parseColor throws IllegalArgumentException on an
        // unparseable string.
        mPaint.setShader(new LinearGradient(mRectF.left + mXOffset,
                mRectF.top,
                mRectF.right - mXOffset,
                mRectF.top,
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP));
        invalidate();
    }

    public RectF getRectF() {
        return mRectF;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the square around the current point starts a drag
                float x = event.getX();
                float y = event.getY();
                if (x > pointX - mRadius && x < pointX + mRadius) {
                    if (y > pointY - mRadius && y < pointY + mRadius) {
                        moveAble = true;
                        Toast.makeText(getContext(), "我按下了", Toast.LENGTH_LONG).show();
                        return true;
                    }
                }
                // A press outside the square still returns true so later events keep coming, but
                // moves are ignored.
                moveAble = false;

                return true;
            case MotionEvent.ACTION_MOVE:
                if (moveAble) {
                    // The point jumps to the finger itself, not by the distance moved from the
                    // press.
                    pointX = event.getX();
                    pointY = event.getY();
                    invalidate();
                }
                return true;
        }

        return true;
    }
}
