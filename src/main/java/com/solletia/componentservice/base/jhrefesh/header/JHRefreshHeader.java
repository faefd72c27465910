/*
 * Provides a pull-to-refresh header that works with two refresh frameworks, PtrFrameLayout through
 * PtrUIHandler and SmartRefresh through RefreshHeader, and both sets of callbacks drive the same
 * display. While the user drags, the pull percent becomes a rotation of one image. When refreshing
 * begins, a second image running a loading animation from a resource is swapped in through the
 * view switcher. Reset cancels both animations and switches back to the rotating image.
 * mOldAnimPercent carries the last angle between drag events, so each new rotation starts where
 * the previous one ended.
 */
package com.solletia.componentservice.base.jhrefesh.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.widgets.pullrefresh.PtrFrameLayout;
import com.solletia.component.widgets.pullrefresh.PtrUIHandler;
import com.solletia.component.widgets.pullrefresh.indicator.PtrIndicator;
import com.solletia.component.widgets.pullrefresh.utils.SimpleViewSwitcher;
import com.solletia.componentservice.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class JHRefreshHeader extends FrameLayout implements PtrUIHandler, RefreshHeader {

    /**
     * Both frames are separate inflations of the same image layout, each with its own iv_progress
     * image, so the rotate and round animations never share a view.
     */
    private FrameLayout rotateFrameLayout;
    private FrameLayout roundFrameLayout;
    private SimpleViewSwitcher svs_loadrefresh_progress;

    private ImageView rotateImageView;
    private ImageView roundImageView;
    private Animation rotateAnimation, roundAnimation;
    /**
     * Last applied rotation as a fraction of a full turn; the next RotateAnimation starts from
     * this value times 360 degrees.
     */
    private float mOldAnimPercent = 0;

    public JHRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    public JHRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JHRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * Runs from every constructor: the header layout is attached to this view, while the two image
     * frames are inflated without a parent and handed to the switcher later.
     */
    protected void initViews() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.service_jh_refresh_layout, this);
        svs_loadrefresh_progress = (SimpleViewSwitcher) headerView.findViewById(R.id.svs_load_refresh_progress);

        rotateFrameLayout = (FrameLayout) View.inflate(getContext(), R.layout.service_jh_refresh_image, null);
        rotateImageView = (ImageView) rotateFrameLayout.findViewById(R.id.iv_progress);

        roundFrameLayout = (FrameLayout) View.inflate(getContext(), R.layout.service_jh_refresh_image, null);
        roundImageView = (ImageView) roundFrameLayout.findViewById(R.id.iv_progress);
    }


    /**
     * 初始化旋转图标的动画效果
     */
    private void initRotateAnimation(float currentPercent) {
        // Any running rotation is dropped before a new one starts, so only one animation drives
        // the image.
        rotateImageView.clearAnimation();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        // For example, old 0.2 and current 0.5 rotate from 72 to 180 degrees about the image
        // centre; setFillAfter keeps the end angle so the image does not snap back between events.
        rotateAnimation = new RotateAnimation(mOldAnimPercent * 360, currentPercent * 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateImageView.startAnimation(rotateAnimation);
        this.mOldAnimPercent = currentPercent;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        svs_loadrefresh_progress.setView(rotateFrameLayout);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        roundImageView.clearAnimation();
        if (roundAnimation != null) {
            roundAnimation.cancel();
            roundAnimation = null;
        }
        // Loaded from BaseLibConfig's context rather than this view's; the earlier round animation
        // was cancelled above so two never stack.
        roundAnimation = AnimationUtils.loadAnimation(BaseLibConfig.getContext(), R.anim.service_anim_loading);
        roundImageView.startAnimation(roundAnimation);
        svs_loadrefresh_progress.setView(roundFrameLayout);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Completion is handled exactly like a reset.
        onUIReset(frame);
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // mOldAnimPercent is not cleared here, so the next pull rotates on from the last angle.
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

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // With a positive offset the full percent is used; otherwise it is divided by three, e.g.
        // 0.9 becomes 0.3, giving 108 degrees instead of 324.
        if (ptrIndicator.getOffsetY() > 0) {
            initRotateAnimation(ptrIndicator.getCurrentPercent());
        } else {
            initRotateAnimation(ptrIndicator.getCurrentPercent()/3);
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // Same rule as onUIPositionChange, applied to SmartRefresh's pull values.
        if (offset > 0)
            initRotateAnimation(percent);
        else
            initRotateAnimation(percent/3);
    }

    /**
     * Release, animator start, horizontal drag, colour, init and released callbacks are left
     * empty; this header reacts only to pulling, state changes and finish.
     */
    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int offset, int height) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // A null frame is fine because onUIReset never reads it; SmartRefresh takes the returned
        // 10 as the delay in milliseconds before closing the header.
        onUIReset(null);
        return 10;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }


    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only PullDownToRefresh starts the loading image, so under SmartRefresh it appears as
        // soon as pulling starts while onPulling keeps updating the rotate image; other states do
        // nothing and reset comes from onFinish.
        switch (newState) {
            case PullDownToRefresh:
                onUIRefreshBegin(null);
                break;
            case PullDownCanceled:
            case None:
            default:
                break;

        }
    }
}
