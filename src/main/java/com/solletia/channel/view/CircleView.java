/*
 * Draws the lower half of an oval as a closed wedge, filled with a horizontal two-colour gradient,
 * and lets the user drag it by touch. setRectF fixes the oval's bounds and setColor builds the
 * gradient from them. The touch handler moves the shape by updating the centre point that onDraw
 * translates the canvas by.
 */
package com.solletia.channel.view;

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
    private float mXOffset;

    private float mRadius = 360;
    /**
     * The centre starts at (mRadius, mRadius), so the first translate in onDraw is (0, 0) and the
     * arc sits exactly where its rectangle says.
     */
    private float pointX = mRadius;
    private float pointY = mRadius;
    private boolean moveable;

    private RectF mRectF = new RectF();
    private Paint mPaint;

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
        // Shifts the canvas by how far the centre has moved from its start point. Dragging the
        // centre to (500, 400) with radius 360 translates by (140, 40).
        canvas.translate(pointX - mRadius, pointY - mRadius);
        // The sweep runs clockwise from 0 to 180 degrees, which is the lower half. useCenter true
        // closes it as a wedge.
        canvas.drawArc(mRectF, 0, 180, true, mPaint);
        canvas.restore();
    }

    public void setRectF(float left, float top, float right, float bottom, float xOffset, float yOffset) {
        mXOffset = xOffset;
        // Grows the rectangle by the offsets on each side. For example, left 100, right 300 and
        // xOffset 20 give a span from 80 to 320.
        mRectF.left = left - xOffset;
        mRectF.top = top - yOffset;
        mRectF.right = right + xOffset;
        mRectF.bottom = bottom + yOffset;
    }

    public void setColor(String startColor, String endColor) {
        // Reads mRectF, so setRectF must come first. The gradient runs along the top edge from
        // left+xOffset to right-xOffset, which is the span before growing (100 to 300 in the
        // example above). CLAMP keeps the end colours beyond that span. Color.parseColor throws
        // IllegalArgumentException for a string it does not recognise.
        mPaint.setShader(new LinearGradient(mRectF.left + mXOffset, mRectF.top, mRectF.right - mXOffset, mRectF.top, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP));
        invalidate();
    }

    public RectF getRectF() {
        return mRectF;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // The hit test uses the square around the centre, so presses in its corners,
                // outside the drawn half-oval, still start a drag.
                if (downX > pointX - mRadius && downX < pointX + mRadius
                        && downY > pointY - mRadius && downY < pointY + mRadius) {
                    moveable = true;
                    Toast.makeText(getContext(), "我按下了", Toast.LENGTH_LONG).show();
                } else {
                    moveable = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveable) {
                    // The centre jumps to the finger position rather than moving by the drag
                    // delta.
                    pointX = event.getX();
                    pointY = event.getY();
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the following ACTION_MOVE
        // events coming to this view.
        return true;
    }
}
