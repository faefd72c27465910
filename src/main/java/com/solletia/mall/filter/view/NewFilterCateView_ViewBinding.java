/*
 * Assigns the category RecyclerView of a NewFilterCateView from its own hierarchy and clears it on
 * unbind.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class NewFilterCateView_ViewBinding implements Unbinder {
  private NewFilterCateView target;

  @UiThread
  public NewFilterCateView_ViewBinding(NewFilterCateView target) {
    // The view acts as both target and search root.
    this(target, target);
  }

  @UiThread
  public NewFilterCateView_ViewBinding(NewFilterCateView target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFilterCateView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
  }
}
