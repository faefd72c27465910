/*
 * Binds GetCouponTipDialog's four view fields by id under a root view and nulls them again in
 * unbind(), which throws if called twice. A missing id makes the constructor throw
 * IllegalStateException.
 */
package com.solletia.mall.coupon.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class GetCouponTipDialog_ViewBinding implements Unbinder {
  private GetCouponTipDialog target;

  @UiThread
  public GetCouponTipDialog_ViewBinding(GetCouponTipDialog target) {
    // Falls back to the window's decor view as the root when no explicit source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponTipDialog_ViewBinding(GetCouponTipDialog target, View source) {
    this.target = target;

    // The string argument only names the field in the exception message if this lookup fails.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvToGet = Utils.findRequiredViewAsType(source, R.id.tv_to_get, "field 'mTvToGet'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponTipDialog target = this.target;
    // Clearing target first makes any later unbind() on this binding fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvToGet = null;
    target.mIvClose = null;
    target.mRlContent = null;
  }
}
