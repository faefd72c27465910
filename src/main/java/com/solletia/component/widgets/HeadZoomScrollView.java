/*
 * A scroll view that enlarges a header view while the user drags down at the top. Once the scroll
 * position is 0, further downward movement widens the zoom view and makes it taller in proportion.
 * Lifting or cancelling the touch restores the original size. That original measured size is
 * captured on the first touch after layout, and scroll changes are forwarded to an optional
 * listener.
 */
package com.solletia.component.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 顶部图片可下拉放大的滚动视图：在顶部继续下拉时放大 zoomView，松手回弹；滚动时回调 OnScrollListener
 */
public class HeadZoomScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Only 40% of the finger's travel becomes extra width, so a 100 px drag widens the view by 40
     * px.
     */
    private static final float ZOOM_RATIO = 0.4f;

    private View mZoomView;
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    /**
     * The Y of the first move event seen at scroll position 0; the zoom distance is measured from
     * this point.
     */
    private float mFirstY;
    /**
     * True while a zoom drag is in progress. While it is set, the start point is not reset and the
     * moves are consumed rather than scrolled.
     */
    private boolean mScaling;
    private OnScrollListener mOnScrollListener;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            // Sizes are read lazily because the view has no measurement until it is laid out. Once
            // they are non-zero they are kept, so later zooms do not build on an already enlarged
            // size.
            if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
                mZoomViewWidth = mZoomView.getMeasuredWidth();
                mZoomViewHeight = mZoomView.getMeasuredHeight();
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mScaling) {
                        // A drag that begins while the view is scrolled away from the top is left
                        // to normal scrolling.
                        if (getScrollY() == 0) {
                            mFirstY = ev.getY();
                        } else {
                            break;
                        }
                    }
                    int distance = (int) ((ev.getY() - mFirstY) * ZOOM_RATIO);
                    // Moving back above the start point stops zooming for that event and hands it
                    // to the scroll view, while mScaling stays set.
                    if (distance < 0) {
                        break;
                    }
                    mScaling = true;
                    setZoom(distance);
                    // Consumed so that the scroll view does not also scroll during the zoom.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mScaling = false;
                    // Restores the original size on release or cancel, and the event still reaches
                    // the parent class.
                    setZoom(0);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(int distance) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.width = mZoomViewWidth + distance;
        // The height keeps the original aspect ratio. Example: a 1080 x 600 view zoomed by 40
        // becomes 1120 wide and 600 * 1120 / 1080 = 622 high in integer math.
        lp.height = mZoomViewHeight * (mZoomViewWidth + distance) / mZoomViewWidth;
        // Equal negative side margins of half the distance keep the wider view centred, so it
        // spills evenly past both edges.
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).setMargins(-distance / 2, 0, -distance / 2, 0);
        }
        mZoomView.setLayoutParams(lp);
    }
}
