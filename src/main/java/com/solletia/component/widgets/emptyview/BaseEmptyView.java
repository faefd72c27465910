/*
 * Builds one inflated empty or error panel and swaps it in for a target view. Each show method
 * first calls bind to fill the text, image, jump button and click handling, then calls show to
 * place the panel. On the first call with a new target, the panel goes right after that target in
 * the target's parent, using the target's layout params. When the target is a ViewGroup directly
 * inside a ScrollView or NestedScrollView, the panel is added as a child of the target instead.
 * Outside that case the target is hidden while the panel shows, and hideEmptyView undoes both.
 * Values passed to the setters only take effect on the next show call.
 */
package com.solletia.component.widgets.emptyview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solletia.component.basiclib.R;

/**
 * 空页面 / 错误页面：显示时放到目标 View 在父布局中的位置（同样的布局参数）并隐藏目标 View，隐藏时复原；
 * 目标是滚动布局（ScrollView / NestedScrollView，只能有一个直接子 View）里的容器时，放进这个容器里显示
 */
public class BaseEmptyView {

    private final View mRootView;
    private final ImageView mIvImage;
    private final TextView mTvText;
    private final TextView mTvJump;
    /**
     * Target the panel is currently placed for; the panel stays attached there between calls, so
     * showing again with the same target does not move it.
     */
    private View mTarget;
    /**
     * 空页面放在目标容器里面（目标保持显示）
     */
    private boolean mInTarget;

    private CharSequence mEmptyText;
    /**
     * 0 means no image: bind hides the ImageView for a 0 resource.
     */
    private int mEmptyImage;
    private CharSequence mErrorText;
    private int mErrorImage;
    private CharSequence mJumpText;
    /**
     * Colour resource id resolved through ContextCompat in showEmptyView; 0 keeps the colour from
     * the layout.
     */
    private int mJumpTextColor;
    private View.OnClickListener mJumpListener;

    public BaseEmptyView(Context context) {
        // Inflated with no parent, so the panel has no layout params until show adds it to a
        // parent with explicit ones.
        mRootView = LayoutInflater.from(context).inflate(R.layout.base_empty_view, null);
        mIvImage = mRootView.findViewById(R.id.iv_base_empty);
        mTvText = mRootView.findViewById(R.id.tv_base_empty);
        mTvJump = mRootView.findViewById(R.id.tv_base_empty_jump);
        mEmptyText = context.getString(R.string.base_empty_no_data);
        mErrorText = context.getString(R.string.base_empty_net_error);
    }

    public View getView() {
        return mRootView;
    }

    public void setEmptyData(CharSequence text, int imageRes) {
        mEmptyText = text;
        mEmptyImage = imageRes;
    }

    public void setErrorData(CharSequence text, int imageRes) {
        mErrorText = text;
        mErrorImage = imageRes;
    }

    /**
     * 空页面下方的跳转按钮
     */
    public void setJump(CharSequence jumpText, int jumpTextColor, View.OnClickListener jumpListener) {
        mJumpText = jumpText;
        mJumpTextColor = jumpTextColor;
        mJumpListener = jumpListener;
    }

    /**
     * 显示空页面
     *
     * @param clickListener 点击空页面的回调，可为 null
     */
    public void showEmptyView(View target, View.OnClickListener clickListener) {
        // bind always hides the jump button first, so it only reappears here when a jump listener
        // is set; error and gray pages never show it.
        bind(mEmptyText, mEmptyImage, clickListener);
        if (mJumpListener != null) {
            mTvJump.setVisibility(View.VISIBLE);
            mTvJump.setText(mJumpText);
            if (mJumpTextColor != 0) {
                mTvJump.setTextColor(ContextCompat.getColor(mRootView.getContext(), mJumpTextColor));
            }
            mTvJump.setOnClickListener(mJumpListener);
        }
        show(target);
    }

    /**
     * 显示网络错误页面，点击重试
     */
    public void showErrorView(View target, View.OnClickListener retryListener) {
        bind(mErrorText, mErrorImage, retryListener);
        show(target);
    }

    /**
     * 显示只有灰色背景的页面（整页加载失败时盖住内容）
     */
    public void showGrayView(View target) {
        // bind sets the normal background first, and the gray background must come after it or
        // bind would overwrite it.
        bind(null, 0, null);
        mRootView.setBackgroundResource(R.color.base_empty_gray_bg);
        show(target);
    }

    public boolean isShowing() {
        // A panel that was never placed (no parent) counts as not showing, even though a new panel
        // is not GONE.
        return mRootView.getParent() != null && mRootView.getVisibility() == View.VISIBLE;
    }

    public void hideEmptyView() {
        // Only visibilities change; the panel stays attached so the next show with the same target
        // can reuse its position.
        mRootView.setVisibility(View.GONE);
        if (mTarget != null) {
            mTarget.setVisibility(View.VISIBLE);
        }
    }

    private void bind(CharSequence text, int imageRes, View.OnClickListener clickListener) {
        mRootView.setBackgroundResource(R.color.base_empty_bg);
        mTvText.setText(text);
        // A null text hides the TextView entirely, so no empty line takes up space.
        mTvText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (imageRes != 0) {
            mIvImage.setImageResource(imageRes);
            mIvImage.setVisibility(View.VISIBLE);
        } else {
            mIvImage.setVisibility(View.GONE);
        }
        mTvJump.setVisibility(View.GONE);
        mRootView.setOnClickListener(clickListener);
        // With a null listener the panel is made non-clickable, so touches pass to views beneath
        // it instead of being swallowed.
        mRootView.setClickable(clickListener != null);
    }

    private void show(View target) {
        // The panel is moved only for a new non-null target; a null target leaves it where it is
        // and only makes it visible, which lets a caller that added the panel itself reuse this
        // method.
        if (target != null && target != mTarget) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // A view can have only one parent, so the panel is removed from its previous spot
            // before being added again.
            if (mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            // The previous target was hidden by an earlier show and would otherwise stay hidden
            // after the panel moves away.
            if (mTarget != null) {
                mTarget.setVisibility(View.VISIBLE);
            }
            // A ScrollView or NestedScrollView accepts just one direct child, so a container
            // inside one gets the panel as its own child and stays visible rather than gaining a
            // sibling.
            mInTarget = target instanceof ViewGroup && (parent instanceof ScrollView || parent instanceof NestedScrollView);
            if (mInTarget) {
                ((ViewGroup) target).addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (parent != null) {
                // Index + 1 places the panel right after the target, and reusing the target's
                // params puts it in the same slot. With no parent the panel is not attached, but
                // mTarget is still recorded.
                parent.addView(mRootView, parent.indexOfChild(target) + 1, target.getLayoutParams());
            }
            mTarget = target;
        }
        // Runs on every show, not only on a target change, so a target made visible by
        // hideEmptyView is hidden again.
        if (mTarget != null && !mInTarget) {
            mTarget.setVisibility(View.GONE);
        }
        mRootView.setVisibility(View.VISIBLE);
    }
}
