/*
 * Binds ExchangeMoneySuccessDialog's four view fields by id under a root view and clears them
 * again in unbind(), which may run only once per binding. Any id missing from the layout makes the
 * constructor throw IllegalStateException.
 */
package com.solletia.mall.coupon.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class ExchangeMoneySuccessDialog_ViewBinding implements Unbinder {
  private ExchangeMoneySuccessDialog target;

  @UiThread
  public ExchangeMoneySuccessDialog_ViewBinding(ExchangeMoneySuccessDialog target) {
    // Defaults the search root to the window's decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeMoneySuccessDialog_ViewBinding(ExchangeMoneySuccessDialog target, View source) {
    this.target = target;

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvExchangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'mTvExchangeMoney'", TextView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeMoneySuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated call hits the check above and throws.
    this.target = null;

    target.mTvMoney = null;
    target.mTvExchangeMoney = null;
    target.mIvCancel = null;
    target.mTvTip = null;
  }
}
