/*
 * A GridView that measures tall enough to show all rows, for use inside scrolling parents. While a
 * listener is set, a finger lifted over empty space reports to that listener.
 */
package com.solletia.comment.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动的 GridView：在列表/滚动视图里按全部内容撑开高度；点到没有格子的空白处时回调监听
 */
public class UnscrollableGridView extends GridView {

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public UnscrollableGridView(Context context) {
        super(context);
    }

    public UnscrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnscrollableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 (536870911) is the largest size that fits MeasureSpec's 30-bit
        // size field. With AT_MOST the grid may grow to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener the view behaves as a plain GridView.
        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(event);
        }
        // Mirrors View's rule for disabled views: the event is consumed if the view is clickable,
        // without any other handling.
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        final int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
        // Only ACTION_UP is checked, using the lift point's coordinates. super still runs so the
        // grid completes its own gesture handling before the listener fires, and the event is then
        // reported as consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && motionPosition == INVALID_POSITION) {
            super.onTouchEvent(event);
            mTouchInvalidPosListener.onTouchInvalidPosition();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * 点到了没有格子的位置
         */
        void onTouchInvalidPosition();
    }
}
