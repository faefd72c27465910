/*
 * Binds HomeProductListFragment's RecyclerView and pull layout by id, and nulls both on unbind.
 */
package com.solletia.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class HomeProductListFragment_ViewBinding implements Unbinder {
  private HomeProductListFragment target;

  @UiThread
  public HomeProductListFragment_ViewBinding(HomeProductListFragment target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    // pull_layout must be a JHPullLayout; otherwise findRequiredViewAsType fails before the
    // fragment's refresh helper can use it.
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductListFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.pullLayout = null;
  }
}
