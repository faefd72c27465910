/*
 * Looks up six views of CouponFragment in the given root view by resource id and stores them in
 * the fragment's fields. findRequiredViewAsType fails, naming the field in its message, if a view
 * is missing or has another type. unbind sets the same fields to null.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
        target.mTvTabLeft = Utils.findRequiredViewAsType(source, R.id.tv_tb_left, "field 'mTvTabLeft'", TextView.class);
        target.mTvTabRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'mTvTabRight'", TextView.class);
        target.mFlMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'mFlMain'", FrameLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mImLimitedTime = Utils.findRequiredViewAsType(source, R.id.iv_limited_time, "field 'mImLimitedTime'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        // The target is cleared after the first unbind, so a second call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCoupon = null;
        target.mTvTabLeft = null;
        target.mTvTabRight = null;
        target.mFlMain = null;
        target.mTvTitle = null;
        target.mImLimitedTime = null;
    }
}
