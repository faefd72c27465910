/*
 * Binds the views of a ChoosePayWayDialog layout to the dialog's fields and sends clicks on the
 * cancel icon and the pay-money text to the dialog's onViewClicked. The constructor looks up each
 * required view under the given root, stores it on the target, and keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears everything and may run only once.
 */
package com.solletia.order.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.order.R;

public class ChoosePayWayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live.
   */
  private ChoosePayWayDialog target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View ivCancelView;
  private View tvPayMoneyView;

  @UiThread
  public ChoosePayWayDialog_ViewBinding(ChoosePayWayDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayWayDialog_ViewBinding(final ChoosePayWayDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    ivCancelView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, so onViewClicked must tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mRvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'mRvPayWay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney' and method 'onViewClicked'");
    target.mTvPayMoney = Utils.castView(view, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    tvPayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePayWayDialog target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCancel = null;
    target.mRvPayWay = null;
    target.mTvPayMoney = null;
    target.mLlLayout = null;

    // Removing the listeners stops the views from keeping a reference to the dialog after
    // unbinding.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvPayMoneyView.setOnClickListener(null);
    tvPayMoneyView = null;
  }
}
