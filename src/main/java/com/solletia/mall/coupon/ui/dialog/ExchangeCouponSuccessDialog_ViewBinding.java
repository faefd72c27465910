/*
 * Binds ExchangeCouponSuccessDialog's five view fields with ButterKnife. A constructor looks up
 * each id under a root view, casts it and writes it into the dialog. unbind() later nulls the same
 * fields and drops the dialog reference, and it may run only once per binding.
 */
package com.solletia.mall.coupon.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class ExchangeCouponSuccessDialog_ViewBinding implements Unbinder {
  private ExchangeCouponSuccessDialog target;

  @UiThread
  public ExchangeCouponSuccessDialog_ViewBinding(ExchangeCouponSuccessDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCouponSuccessDialog_ViewBinding(ExchangeCouponSuccessDialog target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type. The message names the field using the string argument.
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    target.mRlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'mRlCenter'", RelativeLayout.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCouponSuccessDialog target = this.target;
    // Clearing target before the fields makes a second unbind() fail here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCouponNum = null;
    target.mRvCoupon = null;
    target.mRlCenter = null;
    target.mIvCancel = null;
    target.mTvTip = null;
  }
}
