/*
 * Binds the rvOrder field of the order view to the rv_order view found in a source view, and
 * clears that field again on unbind.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class NewFilterOrderView_ViewBinding implements Unbinder {
  private NewFilterOrderView target;

  @UiThread
  public NewFilterOrderView_ViewBinding(NewFilterOrderView target) {
    // Uses the target view itself as the place to search for rv_order.
    this(target, target);
  }

  @UiThread
  public NewFilterOrderView_ViewBinding(NewFilterOrderView target, View source) {
    this.target = target;

    // Throws if rv_order is missing from the source or is not a RecyclerView.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFilterOrderView target = this.target;
    // A second unbind call throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
  }
}
