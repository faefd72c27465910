/*
 * Finds the refresh layout, list and filter menu of TravelStoreFragment in the inflated view and
 * writes them into its fields; unbind sets them back to null.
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
import com.solletia.mall.filter.view.FilterMenu;

public class TravelStoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the binding is already released.
   */
  private TravelStoreFragment target;

  @UiThread
  public TravelStoreFragment_ViewBinding(TravelStoreFragment target, View source) {
    this.target = target;

    // These lookups are required, so a missing view or one of another type throws, and the message
    // carries the field name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFilterMenu = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilterMenu'", FilterMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelStoreFragment target = this.target;
    // Unbinding twice throws; target is cleared first, and then the three view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFilterMenu = null;
  }
}
