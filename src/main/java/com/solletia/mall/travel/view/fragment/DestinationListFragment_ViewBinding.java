/*
 * Connects the fragment's two view fields to views found by id in the given layout root, and
 * clears them again on unbind. Each lookup is required, so a missing view or one of the wrong type
 * makes the constructor throw.
 */
package com.solletia.mall.travel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;

public class DestinationListFragment_ViewBinding implements Unbinder {
  private DestinationListFragment target;

  @UiThread
  public DestinationListFragment_ViewBinding(DestinationListFragment target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JHSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws instead of running twice.
    this.target = null;

    target.rvRecyclerView = null;
    target.refreshLayout = null;
  }
}
