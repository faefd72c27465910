/*
 * Sets FilterCateView's rvOrder field to the RecyclerView with id rv_order found under a root
 * view, and sets it back to null in unbind.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class FilterCateView_ViewBinding implements Unbinder {
  private FilterCateView target;

  @UiThread
  public FilterCateView_ViewBinding(FilterCateView target) {
    this(target, target);
  }

  @UiThread
  public FilterCateView_ViewBinding(FilterCateView target, View source) {
    this.target = target;

    // Throws if no view with this id exists or the view is not a RecyclerView.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCateView target = this.target;
    // Unbinding a second time throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
  }
}
