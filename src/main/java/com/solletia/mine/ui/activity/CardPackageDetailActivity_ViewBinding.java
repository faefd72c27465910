/*
 * Connects CardPackageDetailActivity's @BindView fields and @OnClick handler to its layout. The
 * constructor finds each view by id, casts it to the field's type and stores it on the activity.
 * It also gives the two section rows click listeners that forward to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class CardPackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CardPackageDetailActivity target;

  /**
   * The available-address row, kept so unbind can remove its click listener.
   */
  private View view2131297257;

  /**
   * The expenses-record row, kept for the same reason.
   */
  private View view2131297289;

  /**
   * Searches the activity window's decor view, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public CardPackageDetailActivity_ViewBinding(CardPackageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPackageDetailActivity_ViewBinding(final CardPackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mClCardDetailTop = Utils.findRequiredViewAsType(source, R.id.cl_card_detail_top, "field 'mClCardDetailTop'", ConstraintLayout.class);
    target.mIvBgTop = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'mIvBgTop'", ImageView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", SimpleDraweeView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'mTvUsed'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mTvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mTvCouponDate'", TextView.class);
    target.mLlAvailableAddressWrap = Utils.findRequiredViewAsType(source, R.id.ll_available_address_wrap, "field 'mLlAvailableAddressWrap'", LinearLayout.class);
    target.mTvAvailableAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_available_address_title, "field 'mTvAvailableAddressTitle'", TextView.class);
    // Clickable rows are found as plain views first, so one reference can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_available_address, "field 'mRlAvailableAddress' and method 'onViewClicked'");
    target.mRlAvailableAddress = Utils.castView(view, R.id.rl_available_address, "field 'mRlAvailableAddress'", RelativeLayout.class);
    view2131297257 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to
    // onViewClicked, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAvailableAddress = Utils.findRequiredViewAsType(source, R.id.tv_available_address, "field 'mTvAvailableAddress'", TextView.class);
    target.mLlExpensesRecordWrap = Utils.findRequiredViewAsType(source, R.id.ll_expenses_record_wrap, "field 'mLlExpensesRecordWrap'", LinearLayout.class);
    target.mTvExpensesRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_expenses_record_title, "field 'mTvExpensesRecordTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expenses_record, "field 'mRlExpensesRecord' and method 'onViewClicked'");
    target.mRlExpensesRecord = Utils.castView(view, R.id.rl_expenses_record, "field 'mRlExpensesRecord'", RelativeLayout.class);
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record grid and the remaining views take no listener and are only stored on the
    // activity.
    target.mRvExpensesRecord = Utils.findRequiredViewAsType(source, R.id.rv_expenses_record, "field 'mRvExpensesRecord'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mIvBottomLine = Utils.findRequiredViewAsType(source, R.id.iv_bottom_line, "field 'mIvBottomLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageDetailActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null on the next line
    // before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mClCardDetailTop = null;
    target.mIvBgTop = null;
    target.mIvHeader = null;
    target.mTvDesc = null;
    target.mTvDate = null;
    target.mIvQrCode = null;
    target.mTvUsed = null;
    target.mTvCouponNum = null;
    target.mTvCouponDate = null;
    target.mLlAvailableAddressWrap = null;
    target.mTvAvailableAddressTitle = null;
    target.mRlAvailableAddress = null;
    target.mTvAvailableAddress = null;
    target.mLlExpensesRecordWrap = null;
    target.mTvExpensesRecordTitle = null;
    target.mRlExpensesRecord = null;
    target.mRvExpensesRecord = null;
    target.mScrollView = null;
    target.mIvBottomLine = null;

    // Removing the row listeners stops them from calling back into the activity after unbinding.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
  }
}
