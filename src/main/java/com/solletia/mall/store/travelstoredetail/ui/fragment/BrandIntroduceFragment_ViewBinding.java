/*
 * Binds the fragment's RecyclerView field to the view with id recycler_view inside the given root
 * when constructed, and clears that field again on unbind. Unbind may run only once per binding
 * object.
 */
package com.solletia.mall.store.travelstoredetail.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class BrandIntroduceFragment_ViewBinding implements Unbinder {
  private BrandIntroduceFragment target;

  @UiThread
  public BrandIntroduceFragment_ViewBinding(BrandIntroduceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandIntroduceFragment target = this.target;
    // The stored target doubles as a bound flag: null means unbind already ran, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
