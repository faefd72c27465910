/*
 * Wires MyWalletActivity's five text fields and five clickable views under a root view. Every
 * click goes to onViewClicked, which branches on the view id. Each clickable view is kept so that
 * unbind can detach its listener. unbind also nulls the fields, and a second call throws.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View mLlShopAllowanceView;

  private View mLlCashCouponView;

  private View mLlCardCouponView;

  private View mTvWithdrawDepositView;

  private View mTvExpensesDetailView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if its id is missing or has the wrong view type.
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mShopAllowanceTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_allowance, "field 'mShopAllowanceTv'", TextView.class);
    target.mCashCouponCountTv = Utils.findRequiredViewAsType(source, R.id.tv_cash_coupon_count, "field 'mCashCouponCountTv'", TextView.class);
    target.mCardCouponCountTv = Utils.findRequiredViewAsType(source, R.id.tv_card_coupon_count, "field 'mCardCouponCountTv'", TextView.class);
    target.mWithdrawDespositHintTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_deposit_hint, "field 'mWithdrawDespositHintTv'", TextView.class);
    // The allowance row is clickable only. The activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.ll_shop_allowance, "method 'onViewClicked'");
    mLlShopAllowanceView = view;
    // All five click views get the same kind of debounced listener, forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cash coupon row opens the coupon list screen.
    view = Utils.findRequiredView(source, R.id.ll_cash_coupon, "method 'onViewClicked'");
    mLlCashCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card coupon row opens the card package screen.
    view = Utils.findRequiredView(source, R.id.ll_card_coupon, "method 'onViewClicked'");
    mLlCardCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The withdraw button runs the balance checks and the account lookup.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "method 'onViewClicked'");
    mTvWithdrawDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expenses detail link opens the income and expenditure screen.
    view = Utils.findRequiredView(source, R.id.tv_expenses_detail, "method 'onViewClicked'");
    mTvExpensesDetailView = view;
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
    MyWalletActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners, and every stored click view is released.
    target.mMoneyTv = null;
    target.mShopAllowanceTv = null;
    target.mCashCouponCountTv = null;
    target.mCardCouponCountTv = null;
    target.mWithdrawDespositHintTv = null;

    // Each listener is set to null so that the views stop calling into the activity.
    mLlShopAllowanceView.setOnClickListener(null);
    mLlShopAllowanceView = null;
    mLlCashCouponView.setOnClickListener(null);
    mLlCashCouponView = null;
    mLlCardCouponView.setOnClickListener(null);
    mLlCardCouponView = null;
    mTvWithdrawDepositView.setOnClickListener(null);
    mTvWithdrawDepositView = null;
    mTvExpensesDetailView.setOnClickListener(null);
    mTvExpensesDetailView = null;
  }
}
