/*
 * Binds ExchangeTicketSuccessDialog's eight view fields, including the bottom panel and get button
 * that the dialog restyles. It looks up each id under a root view and writes the result into the
 * dialog. unbind() nulls them all and may run only once.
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

public class ExchangeTicketSuccessDialog_ViewBinding implements Unbinder {
  private ExchangeTicketSuccessDialog target;

  @UiThread
  public ExchangeTicketSuccessDialog_ViewBinding(ExchangeTicketSuccessDialog target) {
    // Defaults the search root to the dialog window's decor view, so the dialog's layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeTicketSuccessDialog_ViewBinding(ExchangeTicketSuccessDialog target,
      View source) {
    this.target = target;

    // Fields are found one by one in this order. The first missing or mistyped id stops the
    // constructor with IllegalStateException, and the fields after it stay unset.
    target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    target.mTvExpo = Utils.findRequiredViewAsType(source, R.id.tv_expo, "field 'mTvExpo'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGet'", TextView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTicketSuccessDialog target = this.target;
    // Guards against a second unbind(); target is cleared right after, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any dialog code that reads these eight fields sees null.
    target.mTvTicket = null;
    target.mTvExpo = null;
    target.mTvCity = null;
    target.mTvDate = null;
    target.mTvAddress = null;
    target.mTvGet = null;
    target.mIvCancel = null;
    target.mRlBottom = null;
  }
}
