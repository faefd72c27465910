/*
 * Wires FilterAreaView's two RecyclerView fields to the views with ids rv_parent and rv_child
 * found under a source view, and clears them again on unbind. The one-argument constructor
 * searches the target view itself.
 */
package com.solletia.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class FilterAreaView_ViewBinding implements Unbinder {
  private FilterAreaView target;

  @UiThread
  public FilterAreaView_ViewBinding(FilterAreaView target) {
    this(target, target);
  }

  @UiThread
  public FilterAreaView_ViewBinding(FilterAreaView target, View source) {
    this.target = target;

    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAreaView target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParent = null;
    target.rvChild = null;
  }
}
