/*
 * Fills the five view fields of TravelAlbumFragment from an inflated layout, and clears them again
 * on unbind. Each lookup requires the view to exist under its id with the expected type; otherwise
 * it throws IllegalStateException. So the constructor must run after the layout is inflated.
 */
package com.solletia.mall.travel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;
import com.solletia.mall.filter.view.FilterMenu;

public class TravelAlbumFragment_ViewBinding implements Unbinder {
  private TravelAlbumFragment target;

  @UiThread
  public TravelAlbumFragment_ViewBinding(TravelAlbumFragment target, View source) {
    this.target = target;

    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFilterMenu = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilterMenu'", FilterMenu.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelAlbumFragment target = this.target;
    // unbind works only once. Clearing target makes a second call throw, and after the first call
    // the fragment's view fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFilterMenu = null;
    target.rvFilter = null;
  }
}
