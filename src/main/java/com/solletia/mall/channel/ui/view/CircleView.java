/*
 * Draws the lower half of an oval as a filled wedge with a horizontal gradient, and lets the user
 * drag it with a finger. setRectF sets the oval's bounds, widened sideways by xOffset and
 * vertically by topRadius. setColor builds the gradient from those bounds, so it must follow
 * setRectF. A touch-down inside a square around the centre (pointX, pointY) enables dragging, and
 * each move re-centres the shape on the finger and redraws.
 */
package com.solletia.mall.channel.ui.view;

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

public class CircleView extends View{

    /**
     * mRadius is the half-side of the touch square and the offset in onDraw; with the centre
     * starting at (360, 360), the first draw has no shift.
     */
    private float mRadius = 360;

    private float pointX = mRadius;
    private float pointY = mRadius;

    private boolean moveable;
    private Paint mPaint;

    private RectF mRectF = new RectF();
    private float mXOffset;
    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint=new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        // The shift is zero until a drag moves the centre. Moving the centre by (dx, dy) moves the
        // arc by the same amount.
        canvas.translate(pointX - mRadius, pointY - mRadius);
        // In Android, angles run clockwise from three o'clock, so 0 to 180 covers the bottom half;
        // useCenter closes the shape along the diameter.
        canvas.drawArc(mRectF,0, 180, true, mPaint);
        canvas.restore();

    }

    public void setRectF(float left, float top, float right, float bottom, float xOffset, float topRadius) {
        mXOffset = xOffset;
        // Example: setRectF(0, 0, 100, 50, 20, 30) gives the rectangle (-20, -30, 120, 80).
        mRectF.left = left - xOffset;
        mRectF.top = top - topRadius;
        mRectF.right = right + xOffset;
        mRectF.bottom = bottom + topRadius;
    }
    public void setColor(String left, String right) {
        // The gradient spans the un-widened left and right edges at a single y value, so it runs
        // horizontally. Color.parseColor throws on strings it cannot parse.
        mPaint.setShader(new LinearGradient(mRectF.left + mXOffset, mRectF.top, mRectF.right - mXOffset, mRectF.top, Color.parseColor(left), Color.parseColor(right), Shader.TileMode.CLAMP));
        invalidate();
    }
    public RectF getRectF(){
        return mRectF;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                float x=event.getX();
                float y=event.getY();
                // The hit test uses a square of side 2 × mRadius with strict bounds, not a circle.
                if (x>(pointX-mRadius) && x <(pointX+mRadius)
                        && y>(pointY-mRadius) && y <(pointY+mRadius) ){
                    moveable = true;
                    Toast.makeText(getContext(), "我按下了", Toast.LENGTH_LONG).show();
                }else{
                    moveable = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveable){
                    pointX=event.getX();
                    pointY=event.getY();
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the following MOVE events coming to this view.
        return true;
    }

}
