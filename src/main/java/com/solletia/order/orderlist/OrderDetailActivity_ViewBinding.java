/*
 * Looks up the order detail screen's views and assigns them to fields of OrderDetailActivity, then
 * clears those fields again on request. The one-argument constructor takes the activity's window
 * decor view as the search root and hands off to the two-argument constructor, which resolves each
 * view by resource ID in turn. unbind is meant to run once afterwards: it drops the stored target,
 * then nulls each field the constructor assigned. Both constructors and unbind are annotated to
 * run on the UI thread.
 */
package com.solletia.order.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.order.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which activity to clear; it becomes null after the first unbind, which is
   * how a repeated call is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root of the whole window, so lookups reach both the content layout and
    // anything above it; the activity's layout must already be inflated, otherwise the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if no view under source has the ID, or if the view found
    // is not of the given class; the quoted string only labels the field in that error. A failure
    // stops the sequence, so fields assigned before it stay set.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // Field name and resource ID differ here; the quoted text names the field, so renaming the
    // field means changing both the assignment and the string.
    target.mlLStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'mlLStore'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvorderTotal = Utils.findRequiredViewAsType(source, R.id.tvorderTotal, "field 'tvorderTotal'", TextView.class);
    target.tvEarnestAmount = Utils.findRequiredViewAsType(source, R.id.tv_earnest_amount, "field 'tvEarnestAmount'", TextView.class);
    target.llEarnest = Utils.findRequiredViewAsType(source, R.id.ll_earnest, "field 'llEarnest'", LinearLayout.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    target.tvOrderP = Utils.findRequiredViewAsType(source, R.id.tvOrderP, "field 'tvOrderP'", TextView.class);
    target.tvYouHuiTotal = Utils.findRequiredViewAsType(source, R.id.tvYouHuiTotal, "field 'tvYouHuiTotal'", TextView.class);
    target.tvShiFu = Utils.findRequiredViewAsType(source, R.id.tvShiFu, "field 'tvShiFu'", TextView.class);
    // The Java field name and the XML ID are spelled independently throughout; only the R.id value
    // decides which view is found.
    target.tvRmbSign = Utils.findRequiredViewAsType(source, R.id.tv_rmb_sign, "field 'tvRmbSign'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
    target.tv_cancel_order = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    target.tv_pay_now = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tv_pay_now'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.llCash = Utils.findRequiredViewAsType(source, R.id.llCash, "field 'llCash'", LinearLayout.class);
    target.llJinTie = Utils.findRequiredViewAsType(source, R.id.llJinTie, "field 'llJinTie'", LinearLayout.class);
    target.llHongBao = Utils.findRequiredViewAsType(source, R.id.llHongBao, "field 'llHongBao'", LinearLayout.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tvCashMoney, "field 'tvCashMoney'", TextView.class);
    target.tvJinTieMoney = Utils.findRequiredViewAsType(source, R.id.tvJinTieMoney, "field 'tvJinTieMoney'", TextView.class);
    target.tvHongBao = Utils.findRequiredViewAsType(source, R.id.tvHongBao, "field 'tvHongBao'", TextView.class);
    target.tvPayway = Utils.findRequiredViewAsType(source, R.id.tvPayway, "field 'tvPayway'", TextView.class);
    target.tllPeiSong = Utils.findRequiredViewAsType(source, R.id.tllPeiSong, "field 'tllPeiSong'", LinearLayout.class);
    target.tvDaoji = Utils.findRequiredViewAsType(source, R.id.tvDaoji, "field 'tvDaoji'", TextView.class);
    target.tvColseTime = Utils.findRequiredViewAsType(source, R.id.tvColseTime, "field 'tvColseTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // The ID must match the name declared in the layout exactly as spelled here, or the lookup
    // throws.
    target.llOrderStatusLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_status_lauout, "field 'llOrderStatusLayout'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Expects the view with this ID to be a ConstraintLayout from the support library; changing
    // that element's type in the layout breaks the type check.
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.tvOrderCity = Utils.findRequiredViewAsType(source, R.id.tv_order_city, "field 'tvOrderCity'", TextView.class);
    target.ivOrderStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_status_icon, "field 'ivOrderStatusIcon'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first means this binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Nulls the same fields the constructor assigned, in the same order; a field added to the
    // constructor must also be cleared here, or the activity keeps holding that view after
    // unbinding.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.mlLStore = null;
    target.tvStoreName = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvorderTotal = null;
    target.tvEarnestAmount = null;
    target.llEarnest = null;
    target.tvPostage = null;
    target.llOrder = null;
    target.tvOrderP = null;
    target.tvYouHuiTotal = null;
    target.tvShiFu = null;
    target.tvRmbSign = null;
    target.tvOrderStatus = null;
    target.llPhone = null;
    target.mTvCall = null;
    target.tv_cancel_order = null;
    target.tv_pay_now = null;
    target.ll_bottom = null;
    target.llCash = null;
    target.llJinTie = null;
    target.llHongBao = null;
    target.tvCash = null;
    target.tvCashMoney = null;
    target.tvJinTieMoney = null;
    target.tvHongBao = null;
    target.tvPayway = null;
    target.tllPeiSong = null;
    target.tvDaoji = null;
    target.tvColseTime = null;
    target.llContent = null;
    target.llOrderStatusLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.clToolbar = null;
    target.tvOrderCity = null;
    target.ivOrderStatusIcon = null;
    target.tvRight = null;
    // After this line the activity holds none of the views this binding assigned.
    target.tvLeft = null;
  }
}
