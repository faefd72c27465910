/*
 * Looks up the failure screen's modify-account link and description TextViews and stores them in
 * the activity's fields. unbind nulls them again. Each lookup is required, so a layout missing
 * either id fails at bind time rather than leaving a null field. The one-argument constructor uses
 * the window's decor view as the search root.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class WithdrawFailureActivity_ViewBinding implements Unbinder {
  private WithdrawFailureActivity target;

  @UiThread
  public WithdrawFailureActivity_ViewBinding(WithdrawFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawFailureActivity_ViewBinding(WithdrawFailureActivity target, View source) {
    this.target = target;

    target.mTvModifyAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_modify_alipay_account, "field 'mTvModifyAlipayAccount'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawFailureActivity target = this.target;
    // Guards against a second unbind: the first call cleared target, so calling again throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModifyAlipayAccount = null;
    target.mTvDesc = null;
  }
}
