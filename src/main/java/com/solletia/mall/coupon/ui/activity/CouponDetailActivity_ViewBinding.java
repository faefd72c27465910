/*
 * Fills the view fields of a CouponDetailActivity from a layout tree and clears them again. A
 * constructor looks up each view by id under a root view and assigns it to the matching activity
 * field, and unbind later sets every one of those fields back to null. Each lookup uses
 * Butterknife's required-view helper, so construction fails at once if the layout lacks an id or
 * has a view of another class. unbind works only once per binding instance.
 */
package com.solletia.mall.coupon.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.widgets.CBAlignTextView;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CouponDetailActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * every required lookup fails.
   */
  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the quoted field name in each call only labels the
   * error raised when that view is missing or mistyped.
   */
  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // Fields are filled in this order, so a failure partway leaves the earlier fields set and the
    // later ones untouched.
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvLabelAmount = Utils.findRequiredViewAsType(source, R.id.tv_label_amount, "field 'mTvLabelAmount'", TextView.class);
    target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
    target.mTvOrdersTotal = Utils.findRequiredViewAsType(source, R.id.tv_orders_total, "field 'mTvOrdersTotal'", TextView.class);
    target.mTvOrdersSingle = Utils.findRequiredViewAsType(source, R.id.tv_orders_single, "field 'mTvOrdersSingle'", TextView.class);
    target.mTvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGet'", TextView.class);
    target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
    target.mRlNotReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.rl_not_receive_coupon, "field 'mRlNotReceiveCoupon'", RelativeLayout.class);
    target.mTvAmountDiscount = Utils.findRequiredViewAsType(source, R.id.tv_amount_discount, "field 'mTvAmountDiscount'", TextView.class);
    target.mTvOrdersTotalUse = Utils.findRequiredViewAsType(source, R.id.tv_orders_total_use, "field 'mTvOrdersTotalUse'", TextView.class);
    target.mTvOrdersSingleUse = Utils.findRequiredViewAsType(source, R.id.tv_orders_single_use, "field 'mTvOrdersSingleUse'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvHasUsed = Utils.findRequiredViewAsType(source, R.id.tv_has_used, "field 'mTvHasUsed'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mTvReceivedValidDate = Utils.findRequiredViewAsType(source, R.id.tv_received_valid_date, "field 'mTvReceivedValidDate'", TextView.class);
    target.mRlReceivedCoupon = Utils.findRequiredViewAsType(source, R.id.rl_received_coupon, "field 'mRlReceivedCoupon'", RelativeLayout.class);
    target.mTvLabelStore = Utils.findRequiredViewAsType(source, R.id.tv_label_store, "field 'mTvLabelStore'", TextView.class);
    target.mSdvStoreLogo = Utils.findRequiredViewAsType(source, R.id.sdv_store_logo, "field 'mSdvStoreLogo'", SimpleDraweeView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mRlStoreInfo = Utils.findRequiredViewAsType(source, R.id.rl_store_info, "field 'mRlStoreInfo'", RelativeLayout.class);
    target.mTvLabelFit = Utils.findRequiredViewAsType(source, R.id.tv_label_fit, "field 'mTvLabelFit'", TextView.class);
    target.mIvFitArrow = Utils.findRequiredViewAsType(source, R.id.iv_fit_arrow, "field 'mIvFitArrow'", ImageView.class);
    target.mTvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'mTvSeeMore'", TextView.class);
    target.mRvFit = Utils.findRequiredViewAsType(source, R.id.rv_fit, "field 'mRvFit'", RecyclerView.class);
    target.mRlFit = Utils.findRequiredViewAsType(source, R.id.rl_fit, "field 'mRlFit'", RelativeLayout.class);
    // Here the view under this id must really be a CBAlignTextView; a plain TextView in the layout
    // makes the lookup fail.
    target.mTvUseRule = Utils.findRequiredViewAsType(source, R.id.tv_use_rule, "field 'mTvUseRule'", CBAlignTextView.class);
    target.mRlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'mRlRule'", RelativeLayout.class);
    // Uses the untyped lookup, so any View class in the layout satisfies this field as long as the
    // id exists.
    target.mLineStore = Utils.findRequiredView(source, R.id.line_store, "field 'mLineStore'");
    // The field name and the id differ (mCouponRv from rv_coupon); only the id decides which view
    // is found.
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mCouponRv'", RecyclerView.class);
    target.mCouponTagTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag, "field 'mCouponTagTv'", TextView.class);
  }

  /**
   * Drops the activity's references to its views; call it once, after which the fields read as
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity before the fields are cleared, so even the field resets
    // below mark this instance as used.
    this.target = null;

    target.mRfLayout = null;
    target.mLlStatusBar = null;
    target.mLlLayout = null;
    target.mTvTitle = null;
    target.mTvCouponName = null;
    target.mTvLabelAmount = null;
    target.mTvCouponAmount = null;
    target.mTvOrdersTotal = null;
    target.mTvOrdersSingle = null;
    target.mTvGet = null;
    target.mTvValidDate = null;
    target.mRlNotReceiveCoupon = null;
    target.mTvAmountDiscount = null;
    target.mTvOrdersTotalUse = null;
    target.mTvOrdersSingleUse = null;
    target.mIvQrCode = null;
    target.mTvHasUsed = null;
    target.mTvCouponNum = null;
    target.mTvReceivedValidDate = null;
    target.mRlReceivedCoupon = null;
    target.mTvLabelStore = null;
    target.mSdvStoreLogo = null;
    target.mTvStoreName = null;
    target.mRlStoreInfo = null;
    target.mTvLabelFit = null;
    target.mIvFitArrow = null;
    target.mTvSeeMore = null;
    target.mRvFit = null;
    target.mRlFit = null;
    target.mTvUseRule = null;
    target.mRlRule = null;
    target.mLineStore = null;
    target.mCouponRv = null;
    target.mCouponTagTv = null;
  }
}
