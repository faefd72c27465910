/*
 * Binds the recycler view and pull layout of an InventoryFragment to its fields by id, and clears
 * them on unbind. Only the two-argument constructor exists, so the caller supplies the fragment's
 * root view.
 */
package com.solletia.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class InventoryFragment_ViewBinding implements Unbinder {
  private InventoryFragment target;

  @UiThread
  public InventoryFragment_ViewBinding(InventoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, so a wrong layout fails here.
    target.storeRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'storeRv'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.storeRv = null;
    target.mRfLayout = null;
  }
}
