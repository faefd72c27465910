package com.solletia.mall.store.commonstore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 头部可下拉放大的 ScrollView：在顶部继续下拉时放大 zoomView，松手后复原；滚动时回调 OnScrollListener
 */
public class HeadZoomScrollView extends ScrollView {

    /** 下拉距离换算成放大高度的比例 */
    private static final float ZOOM_RATIO = 0.4f;

    private View mZoomView;
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    private float mFirstY;
    private boolean mIsScaling;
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
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView == null) {
            return super.onTouchEvent(ev);
        }
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            mZoomViewWidth = mZoomView.getMeasuredWidth();
            mZoomViewHeight = mZoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mIsScaling) {
                    if (getScrollY() == 0) {
                        mFirstY = ev.getY();
                    } else {
                        break;
                    }
                }
                int distance = (int) ((ev.getY() - mFirstY) * ZOOM_RATIO);
                if (distance < 0) {
                    break;
                }
                mIsScaling = true;
                setZoom(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsScaling) {
                    mIsScaling = false;
                    setZoom(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 按下拉距离等比放大头部
     */
    private void setZoom(int distance) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.width = mZoomViewWidth + distance * mZoomViewWidth / mZoomViewHeight;
        lp.height = mZoomViewHeight + distance;
        mZoomView.setLayoutParams(lp);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldL, int oldT);
    }
}
