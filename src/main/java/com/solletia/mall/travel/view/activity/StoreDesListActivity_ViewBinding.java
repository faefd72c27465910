/*
 * Binds StoreDesListActivity's rvRecyclerView to the view with id rv_recycler_view, and releases
 * it on unbind.
 */
package com.solletia.mall.travel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class StoreDesListActivity_ViewBinding implements Unbinder {
  private StoreDesListActivity target;

  @UiThread
  public StoreDesListActivity_ViewBinding(StoreDesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDesListActivity_ViewBinding(StoreDesListActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a RecyclerView.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDesListActivity target = this.target;
    // target is cleared before the field is nulled, so calling unbind twice throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
