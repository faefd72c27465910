/*
 * Fills the fragment's four view fields from a root view by id and clears them again in unbind;
 * the constructor must run before those fields are used, and unbind may run only once.
 */
package com.solletia.activities.tryoutcenter.view;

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

public class TrialCenterFragment_ViewBinding implements Unbinder {
  private TrialCenterFragment target;

  @UiThread
  public TrialCenterFragment_ViewBinding(TrialCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found has another type.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialCenterFragment target = this.target;
    // A second call finds target already cleared by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.mRfLayout = null;
    target.mLlDefault = null;
    target.mNsvScroll = null;
  }
}
