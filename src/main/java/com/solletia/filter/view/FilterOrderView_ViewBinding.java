/*
 * Links FilterOrderView's rvOrder field to the RecyclerView with id rv_order under a source view,
 * by default the view itself, and nulls it again on unbind.
 */
package com.solletia.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class FilterOrderView_ViewBinding implements Unbinder {
  private FilterOrderView target;

  @UiThread
  public FilterOrderView_ViewBinding(FilterOrderView target) {
    this(target, target);
  }

  @UiThread
  public FilterOrderView_ViewBinding(FilterOrderView target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterOrderView target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
  }
}
