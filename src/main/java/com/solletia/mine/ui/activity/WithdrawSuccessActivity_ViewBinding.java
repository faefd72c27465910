/*
 * Fills WithdrawSuccessActivity's four text-view fields (account number, withdrawn amount, account
 * balance and the details link) by required lookups in a view tree. unbind nulls them again. No
 * click listeners are attached here, so unbind has nothing to detach. The one-argument constructor
 * searches the window's decor view, which works only after the content view is set. Every lookup
 * throws if its id is absent or the view is not a TextView.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target, View source) {
    // target is kept only so that unbind can find the fields to clear; a null target marks the
    // binding as already released.
    this.target = target;

    target.mTvAlipayNum = Utils.findRequiredViewAsType(source, R.id.tv_alipay_num, "field 'mTvAlipayNum'", TextView.class);
    target.mTvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mTvWithdrawAmount'", TextView.class);
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
    target.mTvCheckTheDetails = Utils.findRequiredViewAsType(source, R.id.tv_check_the_details, "field 'mTvCheckTheDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // A repeated unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlipayNum = null;
    target.mTvWithdrawAmount = null;
    target.mTvAccountBalance = null;
    target.mTvCheckTheDetails = null;
  }
}
