/*
 * Finds the activity's RecyclerView and JHPullLayout by id under a root view and stores them in
 * its fields. unbind clears both fields and can be called only once per binding.
 */
package com.solletia.mall.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;

public class CouponFitGoodsActivity_ViewBinding implements Unbinder {
  private CouponFitGoodsActivity target;

  @UiThread
  public CouponFitGoodsActivity_ViewBinding(CouponFitGoodsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponFitGoodsActivity_ViewBinding(CouponFitGoodsActivity target, View source) {
    this.target = target;

    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFitGoodsActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
    target.mRfLayout = null;
  }
}
