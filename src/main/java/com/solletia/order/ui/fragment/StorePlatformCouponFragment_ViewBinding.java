/*
 * Looks up the fragment's coupon RecyclerView and pull layout under the given root and assigns
 * them to its fields. unbind clears both fields and can run only once. No listeners are attached,
 * so no views are kept here.
 */
package com.solletia.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.order.R;

public class StorePlatformCouponFragment_ViewBinding implements Unbinder {
  private StorePlatformCouponFragment target;

  @UiThread
  public StorePlatformCouponFragment_ViewBinding(StorePlatformCouponFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has a different type, and both fields must be set
    // before initViews uses them.
    target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlatformCouponFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupons = null;
    target.mRfLayout = null;
  }
}
