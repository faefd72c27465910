/*
 * NestedScrollView that, on every scroll change, reports whether the viewport has reached the end
 * of its first child, together with the new scroll Y.
 */
package com.solletia.veigar.pta.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 滚动时告知是否已滚到底部
 */
public class BottomScrollView extends NestedScrollView {

    private OnScrollToBottomListener mOnScrollToBottomListener;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollToBottomListener != null && getChildCount() > 0) {
            // Bottom means the scroll offset plus the view height reaches the child's measured
            // height. For a 2000 px child in an 800 px view at t 1200, 2000 >= 2000 gives true;
            // padding is not counted.
            boolean isBottom = t + getHeight() >= getChildAt(0).getMeasuredHeight();
            mOnScrollToBottomListener.onScrollBottomListener(isBottom, t);
        }
    }

    /**
     * Only one listener is kept, and null stops the reports.
     */
    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        mOnScrollToBottomListener = listener;
    }

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isScrolledToBottom, int scrollY);
    }
}
