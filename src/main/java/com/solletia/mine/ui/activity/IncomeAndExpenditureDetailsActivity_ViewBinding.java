/*
 * Looks up IncomeAndExpenditureDetailsActivity's RecyclerView, refresh layout and StateLayout by
 * id and assigns them to the activity's package-visible fields. unbind sets them back to null. The
 * one-argument constructor uses the window's decor view as the root to search.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class IncomeAndExpenditureDetailsActivity_ViewBinding implements Unbinder {
  private IncomeAndExpenditureDetailsActivity target;

  @UiThread
  public IncomeAndExpenditureDetailsActivity_ViewBinding(
      IncomeAndExpenditureDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeAndExpenditureDetailsActivity_ViewBinding(IncomeAndExpenditureDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is of another type, so
    // binding never leaves a null or mistyped field behind.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAndExpenditureDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above instead of running
    // twice.
    this.target = null;

    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mStateLayout = null;
  }
}
