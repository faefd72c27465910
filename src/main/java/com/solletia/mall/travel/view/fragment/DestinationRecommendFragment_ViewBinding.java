/*
 * Connects the recommendation fragment's three view fields to views found by id in the given
 * layout root, and clears them again on unbind. Each lookup is required, so a missing view or one
 * of the wrong type makes the constructor throw.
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

public class DestinationRecommendFragment_ViewBinding implements Unbinder {
  private DestinationRecommendFragment target;

  @UiThread
  public DestinationRecommendFragment_ViewBinding(DestinationRecommendFragment target,
      View source) {
    this.target = target;

    target.rvLabelList = Utils.findRequiredViewAsType(source, R.id.rv_label_list, "field 'rvLabelList'", RecyclerView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JHSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationRecommendFragment target = this.target;
    // Because target is set to null right after this check, a second unbind call fails here. Each
    // binding can therefore be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLabelList = null;
    target.rvRecyclerView = null;
    target.refreshLayout = null;
  }
}
