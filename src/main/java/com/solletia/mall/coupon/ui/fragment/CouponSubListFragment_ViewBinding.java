/*
 * Looks up the fragment's four bound views by id when the layout is created and stores them in its
 * fields. Each lookup requires a view of the given type, so a missing or mismatched view fails at
 * bind time. unbind nulls every field and may run only once.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;

public class CouponSubListFragment_ViewBinding implements Unbinder {
    private CouponSubListFragment target;

    @UiThread
    public CouponSubListFragment_ViewBinding(CouponSubListFragment target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the view is missing or has
        // another type.
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
        target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
        target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
        target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponSubListFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCoupon = null;
        target.mRfLayout = null;
        target.mNsvScroll = null;
        target.mLlDefault = null;
    }
}
