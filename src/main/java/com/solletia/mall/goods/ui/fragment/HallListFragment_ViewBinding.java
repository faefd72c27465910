/*
 * Butter Knife binder for HallListFragment: the constructor looks up the RecyclerView and the pull
 * layout in the inflated source view and assigns them to the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.solletia.mall.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;

public class HallListFragment_ViewBinding implements Unbinder {
  private HallListFragment target;

  @UiThread
  public HallListFragment_ViewBinding(HallListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view has a
    // different type, and the quoted field name appears in that error.
    target.mRvHall = Utils.findRequiredViewAsType(source, R.id.rv_hall, "field 'mRvHall'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHall = null;
    target.mRfLayout = null;
  }
}
