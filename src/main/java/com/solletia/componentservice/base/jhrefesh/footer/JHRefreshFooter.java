/*
 * A SmartRefreshLayout footer whose SimpleViewSwitcher alternates between two separately inflated
 * copies of one image layout: a rotate copy and a round copy. When the state becomes PullUpToLoad,
 * onPrepare() starts a resource animation on the round copy and shows it. The rotate copy gets a
 * rotation up to a full turn. onFinish() switches back to the rotate copy and cancels both
 * animations. Both paths are skipped once setNoMoreData(true) has been called. Most other footer
 * callbacks are left empty, and mOldAnimPercent carries the last rotation between calls.
 */
package com.solletia.componentservice.base.jhrefesh.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.widgets.pullrefresh.utils.SimpleViewSwitcher;
import com.solletia.componentservice.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class JHRefreshFooter extends FrameLayout implements RefreshFooter {
    private SimpleViewSwitcher svs_loadrefresh_progress;
    private FrameLayout rotateFrameLayout;
    private FrameLayout roundFrameLayout;
    private ImageView rotateImageView;
    private ImageView roundImageView;
    private Animation roundAnimation;
    private Animation rotateAnimation;
    private float mOldAnimPercent = 0;
    public JHRefreshFooter(Context context) {
        super(context);
        initViews();
    }

    public JHRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JHRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this as the root, the layout is attached to the footer and inflate returns this, so
        // headerView is the footer itself.
        View headerView = inflater.inflate(R.layout.service_jh_refresh_layout, this);
        svs_loadrefresh_progress = headerView.findViewById(R.id.svs_load_refresh_progress);
        // Inflated twice so each switcher child has its own ImageView; one view cannot sit under
        // two parents.
        rotateFrameLayout = (FrameLayout)View.inflate(getContext(), R.layout.service_jh_refresh_image, null);
        rotateImageView = rotateFrameLayout.findViewById(R.id.iv_progress);

        roundFrameLayout = (FrameLayout)View.inflate(getContext(), R.layout.service_jh_refresh_image, null);
        roundImageView = roundFrameLayout.findViewById(R.id.iv_progress);
    }
    /**
     * Angles are percent times 360, starting from the previous percent. Example: mOldAnimPercent 0
     * and percent 1 rotate 0 to 360 around the image centre. A second call with 1 goes from 360 to
     * 360 and shows no turn. setFillAfter keeps the end angle after the animation stops.
     */
    private void initRotateAnimation(float percent) {
        rotateImageView.clearAnimation();
        // The earlier rotation is cancelled and dropped before a new one replaces it.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }

        float mStartAngle = mOldAnimPercent * 360;
        float mEndAngle = percent * 360;
        rotateAnimation = new RotateAnimation(mStartAngle, mEndAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);

        rotateImageView.startAnimation(rotateAnimation);
        mOldAnimPercent = percent;
    }
    /**
     * Set through setNoMoreData; while true, state changes and onFinish leave the views alone.
     */
    protected boolean mLoadmoreFinished = false;
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mLoadmoreFinished != noMoreData) {
            mLoadmoreFinished = noMoreData;
        }
        return true;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!mLoadmoreFinished) {
            onUIReset();
        }
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only PullUpToLoad starts the loading visuals; every other state changes nothing here.
        if (!mLoadmoreFinished) {
            switch (newState) {
                case PullUpToLoad://拖动上拉
                    onPrepare();
                    initRotateAnimation(1);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Any running round animation is cancelled before a new one is loaded, so repeated pulls never
     * stack animations. The animation is then shown in the switcher.
     */
    public void onPrepare() {
        roundImageView.clearAnimation();
        if (roundAnimation != null) {
            roundAnimation.cancel();
            roundAnimation = null;
        }
        roundAnimation = AnimationUtils.loadAnimation(BaseLibConfig.getContext(), R.anim.service_anim_loading);
        roundImageView.startAnimation(roundAnimation);
        svs_loadrefresh_progress.setView(roundFrameLayout);
    }

    /**
     * Restores the rotate copy first, then cancels and clears both animations so neither image
     * keeps its last transform.
     */
    public void onUIReset() {
        svs_loadrefresh_progress.setView(rotateFrameLayout);
        if (roundAnimation != null) {
            roundAnimation.cancel();
            roundAnimation = null;
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        roundImageView.clearAnimation();
        rotateImageView.clearAnimation();
    }
}
