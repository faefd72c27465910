/*
 * Binds the account and amount texts of a WithdrawConfirmDialog to its fields, and sends clicks on
 * the close icon and the confirm button to the dialog's onViewClicked. unbind clears the fields
 * and detaches both listeners through the references kept while binding.
 */
package com.solletia.mine.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class WithdrawConfirmDialog_ViewBinding implements Unbinder {
  private WithdrawConfirmDialog target;

  private View ivCloseView;

  private View tvConfirmCashWithdrawalView;

  @UiThread
  public WithdrawConfirmDialog_ViewBinding(WithdrawConfirmDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawConfirmDialog_ViewBinding(final WithdrawConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, so a layout without these
    // views fails at bind time.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'mTvWithdrawalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field, only a listener, and its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm_cash_withdrawal, "method 'onViewClicked'");
    tvConfirmCashWithdrawalView = view;
    // Debouncing drops a rapid second tap, so one confirm tap sends one withdraw request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawConfirmDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mTvWithdrawalAmount = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmCashWithdrawalView.setOnClickListener(null);
    tvConfirmCashWithdrawalView = null;
  }
}
