/*
 * Finds the parent and child RecyclerViews of a NewFilterAreaView by id and assigns them to its
 * fields; unbind sets them back to null and refuses a second call.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class NewFilterAreaView_ViewBinding implements Unbinder {
  private NewFilterAreaView target;

  @UiThread
  public NewFilterAreaView_ViewBinding(NewFilterAreaView target) {
    // The view searches its own hierarchy for the lists.
    this(target, target);
  }

  @UiThread
  public NewFilterAreaView_ViewBinding(NewFilterAreaView target, View source) {
    this.target = target;

    // Throws if the layout inflated into the view lacks either id or holds another view type
    // there.
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFilterAreaView target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParent = null;
    target.rvChild = null;
  }
}
