/*
 * A CoordinatorLayout that keeps a reference to a view to zoom and can animate that view's size
 * toward a target. If no view was set, it takes the first child of its first child once inflation
 * finishes. It also turns off over-scroll at that point.
 */
package com.solletia.mall.store.travelstoredetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyCoordinatorLayout extends CoordinatorLayout {

    /**
     * The view resized by replyImage, set by setZoomView or picked in onFinishInflate.
     */
    private View zoomView;
    // 是否正在放大
    private boolean mScaling = false;
    // 控件第一次的左右位置
    private float mFirstPosition = 0;
    private int verticalOffset = 0;

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setZoomView(View view) {
        zoomView = view;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {
            // A view passed through setZoomView before inflation finishes is kept, not replaced.
            if (zoomView == null) {
                ViewGroup contentView = (ViewGroup) getChildAt(0);
                if (contentView.getChildCount() > 0) {
                    zoomView = contentView.getChildAt(0);
                }
            }
        }
    }

    /**
     * Target size in pixels that replyImage animates toward.
     */
    int newW = 0;
    int newH = 0;

    private void replyImage() {
        final ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // The starting size is read from the layout params, not from the measured size.
        final float initialWidth = zoomView.getLayoutParams().width;
        final float initialHeight = zoomView.getLayoutParams().height;
        // A linear 0-to-1 fraction over 200ms drives the blend.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Each frame blends linearly from start to target; starting at 1200 with a target
                // of 1000, a fraction of 0.5 gives 1100.
                lp.width = (int) (initialWidth - ((initialWidth - newW) * cVal));
                lp.height = (int) (initialHeight - ((initialHeight - newH) * cVal));
                ((ViewGroup.MarginLayoutParams) lp).setMargins(0, 0, 0, 0);
                // Setting the params again requests a new layout with the updated size.
                zoomView.setLayoutParams(lp);
            }
        });
        anim.start();
    }
}
