/*
 * Looks up the activity's RecyclerView and pull layout by id, assigns them to its bound fields,
 * and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType fails with an error naming the field if a view is missing or
 * has another type.
 */
package com.solletia.storelist.nofilterlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class NoFilterStoreListActivity_ViewBinding implements Unbinder {
  private NoFilterStoreListActivity target;

  @UiThread
  public NoFilterStoreListActivity_ViewBinding(NoFilterStoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoFilterStoreListActivity_ViewBinding(NoFilterStoreListActivity target, View source) {
    this.target = target;

    target.storeRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'storeRv'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoFilterStoreListActivity target = this.target;
    // A second unbind is refused because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeRv = null;
    target.mRfLayout = null;
  }
}
