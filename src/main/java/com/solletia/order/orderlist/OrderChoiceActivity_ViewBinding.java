/*
 * Looks up the activity's list, pull-to-refresh layout, order button and root layout by id,
 * assigns them to the activity's fields, and routes order-button clicks to its OnClick method;
 * unbind reverses all of it. Create it after the activity's content view is set, then call unbind
 * exactly once.
 */
package com.solletia.order.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.order.R;

public class OrderChoiceActivity_ViewBinding implements Unbinder {
  private OrderChoiceActivity target;

  private View orderButView;

  @UiThread
  public OrderChoiceActivity_ViewBinding(OrderChoiceActivity target) {
    // Searching from the window's decor view covers the whole content, so the layout must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderChoiceActivity_ViewBinding(final OrderChoiceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_but, "field 'order_but' and method 'OnClick'");
    target.order_but = Utils.castView(view, R.id.order_but, "field 'order_but'", TextView.class);
    // Kept so unbind can remove the listener.
    orderButView = view;
    // The debouncing listener drops rapid repeat taps instead of calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view2, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChoiceActivity target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRfLayout = null;
    target.order_but = null;
    target.mRootView = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    orderButView.setOnClickListener(null);
    orderButView = null;
  }
}
