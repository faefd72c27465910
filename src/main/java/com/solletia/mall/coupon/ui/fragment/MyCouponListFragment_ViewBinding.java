/*
 * Looks up the fragment's state layout, list and refresh layout by id when its layout is created
 * and stores them in its fields, failing if any is missing or of another type. unbind nulls those
 * fields and may run only once.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;

public class MyCouponListFragment_ViewBinding implements Unbinder {
    private MyCouponListFragment target;

    @UiThread
    public MyCouponListFragment_ViewBinding(MyCouponListFragment target, View source) {
        this.target = target;

        // The description string identifies the field in the exception thrown for a missing or
        // wrongly typed view.
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponListFragment target = this.target;
        // target is cleared on the first unbind, so a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStateLayout = null;
        target.mRvData = null;
        target.mRefreshLayout = null;
    }
}
