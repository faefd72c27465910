/*
 * Binds the rv_order view found in a source view to the rvOrder field of a FilterOrderView and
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

public class FilterOrderView_ViewBinding implements Unbinder {
  private FilterOrderView target;

  @UiThread
  public FilterOrderView_ViewBinding(FilterOrderView target) {
    this(target, target);
  }

  @UiThread
  public FilterOrderView_ViewBinding(FilterOrderView target, View source) {
    this.target = target;

    // Throws if the source has no rv_order view of type RecyclerView.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterOrderView target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
  }
}
