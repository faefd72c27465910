/*
 * Assigns the fragment's four view fields from the inflated layout by id, and clears them again on
 * unbind. findRequiredViewAsType fails if a view is missing or has a different type, so the layout
 * must contain all four ids with these types.
 */
package com.solletia.activities.activitieslist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class ActivitiesListFragment_ViewBinding implements Unbinder {
  private ActivitiesListFragment target;

  @UiThread
  public ActivitiesListFragment_ViewBinding(ActivitiesListFragment target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesListFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once bindings are cleared.
    target.rvRecyclerView = null;
    target.mRfLayout = null;
    target.mLlDefault = null;
    target.mNsvScroll = null;
  }
}
