/*
 * Sets FilterAreaView's two list fields to the RecyclerViews with ids rv_parent and rv_child found
 * under a root view, and sets them back to null in unbind.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class FilterAreaView_ViewBinding implements Unbinder {
  private FilterAreaView target;

  @UiThread
  public FilterAreaView_ViewBinding(FilterAreaView target) {
    this(target, target);
  }

  @UiThread
  public FilterAreaView_ViewBinding(FilterAreaView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a RecyclerView, and
    // names the field in the message.
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAreaView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParent = null;
    target.rvChild = null;
  }
}
