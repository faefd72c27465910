/*
 * Binds the views of a ConfirmOrderActivity layout to the activity's fields and later clears them,
 * implementing ButterKnife's Unbinder. A constructor looks up each id under a source view and
 * stores the cast result in the matching field on the target. unbind then nulls every one of those
 * fields and drops the target reference. The constructor must run before unbind, and unbind may
 * run only once per binding object.
 */
package com.solletia.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.order.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is held only until unbind, which sets it to null and uses
   * that null to mark the binding as already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * Convenience form for an activity. It passes the window's decor view as the source, so every id
   * below must be somewhere in the activity's view tree.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws, naming the field, if the id is absent under source or the
   * view is not the given class. A layout change that drops or retypes one of these views
   * therefore fails here instead of leaving a null field.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Lookups run in the listed order. If one throws, fields assigned before it stay set on the
    // target and later ones are never assigned.
    target.mTvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'mTvAddressDefault'", TextView.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_address_info, "field 'mRlAddressInfo'", RelativeLayout.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    // Only the RecyclerView reference is stored; no adapter or layout manager is attached here.
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mTvTotalGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_goods_money, "field 'mTvTotalGoodsMoney'", TextView.class);
    target.mTvShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_shipping_fee, "field 'mTvShippingFee'", TextView.class);
    target.mRlShippingFee = Utils.findRequiredViewAsType(source, R.id.rl_shipping_fee, "field 'mRlShippingFee'", RelativeLayout.class);
    target.mTvLabelCoupon = Utils.findRequiredViewAsType(source, R.id.tv_label_coupon, "field 'mTvLabelCoupon'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    target.mTvShoppingAllowance = Utils.findRequiredViewAsType(source, R.id.tv_shopping_allowance, "field 'mTvShoppingAllowance'", TextView.class);
    // Both ToggleButtons are bound with no listener, so any checked-state handling must be set up
    // by the activity itself.
    target.mTbShoppingAllowance = Utils.findRequiredViewAsType(source, R.id.tb_shopping_allowance, "field 'mTbShoppingAllowance'", ToggleButton.class);
    target.mTvUsableBalance = Utils.findRequiredViewAsType(source, R.id.tv_usable_balance, "field 'mTvUsableBalance'", TextView.class);
    target.mTbUsableBalance = Utils.findRequiredViewAsType(source, R.id.tb_usable_balance, "field 'mTbUsableBalance'", ToggleButton.class);
    target.mTvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvLabelMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_money, "field 'mTvLabelMoney'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'mTvAddressTel'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    target.mRlShoppingAllowance = Utils.findRequiredViewAsType(source, R.id.rl_shopping_allowance, "field 'mRlShoppingAllowance'", RelativeLayout.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    target.mRbEarnest = Utils.findRequiredViewAsType(source, R.id.rb_earnest, "field 'mRbEarnest'", RadioButton.class);
    target.mVgPay = Utils.findRequiredViewAsType(source, R.id.vg_pay, "field 'mVgPay'", RadioGroup.class);
    target.mRlEarnestAmount = Utils.findRequiredViewAsType(source, R.id.rl_earnest_amount, "field 'mRlEarnestAmount'", RelativeLayout.class);
    target.mTvEarnestAmount = Utils.findRequiredViewAsType(source, R.id.tv_earnest_amount, "field 'mTvEarnestAmount'", TextView.class);
    // None of these lookups attaches a click listener, so this binding keeps no view references of
    // its own beyond the target's fields.
    target.mNsvRoot = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'mNsvRoot'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the activity must not touch any of them again, and the views
    // can be collected with the layout.
    target.mTvAddressDefault = null;
    target.mTvReceiver = null;
    target.mTvTel = null;
    target.mTvAddress = null;
    target.mRlAddressInfo = null;
    target.mTvStoreName = null;
    target.mRvGoods = null;
    target.mTvTotalGoodsMoney = null;
    target.mTvShippingFee = null;
    target.mRlShippingFee = null;
    target.mTvLabelCoupon = null;
    target.mTvCoupon = null;
    target.mRlCoupon = null;
    target.mTvShoppingAllowance = null;
    target.mTbShoppingAllowance = null;
    target.mTvUsableBalance = null;
    target.mTbUsableBalance = null;
    target.mTvToPay = null;
    target.mTvTotalMoney = null;
    target.mTvLabelMoney = null;
    target.mTvGoodsNum = null;
    target.mTvAddressTel = null;
    target.mRlAddress = null;
    target.mTvName = null;
    target.mRlUserInfo = null;
    target.mRlShoppingAllowance = null;
    target.mTipTv = null;
    target.mRbEarnest = null;
    target.mVgPay = null;
    target.mRlEarnestAmount = null;
    target.mTvEarnestAmount = null;
    target.mNsvRoot = null;
  }
}
