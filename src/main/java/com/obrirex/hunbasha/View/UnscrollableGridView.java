/*
 * A GridView that measures itself tall enough to show every cell, leaving the scrolling to an
 * enclosing container. It also reports finger releases that land outside any cell to an optional
 * listener.
 */
package com.obrirex.hunbasha.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不滚动、按内容撑开的 GridView（嵌在 ScrollView / ListView 里用）
 */
public class UnscrollableGridView extends GridView {

    private OnTouchBlankPositionListener mTouchBlankPosListener;

    /**
     * 点到格子之外的空白处
     */
    public interface OnTouchBlankPositionListener {
        void onTouchBlank(MotionEvent event);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the UP action is checked. INVALID_POSITION means the point hit no cell, so the
        // event is consumed and normal click handling is skipped for it.
        if (mTouchBlankPosListener != null && event.getAction() == MotionEvent.ACTION_UP
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            mTouchBlankPosListener.onTouchBlank(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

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
        // Integer.MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps for the size, leaving the
        // top two bits for the mode; with AT_MOST the grid reports the height of all its rows
        // instead of one screen.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
