/*
 * Binds the activity's RecyclerView field from the given root, using the window's decor view by
 * default, and nulls it on unbind. Binding throws if the id is missing or the view is not a
 * RecyclerView, and a second unbind throws.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class MyActActivity_ViewBinding implements Unbinder {
  private MyActActivity target;

  @UiThread
  public MyActActivity_ViewBinding(MyActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActActivity_ViewBinding(MyActActivity target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
  }
}
