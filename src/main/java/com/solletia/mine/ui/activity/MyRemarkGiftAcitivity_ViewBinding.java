/*
 * Wires MyRemarkGiftAcitivity to its layout: it finds the recycler view, pull layout and no-data
 * layout in a source view and stores them in the activity's fields. The one-argument constructor
 * uses the window's decor view as that source. unbind clears those fields and can run only once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class MyRemarkGiftAcitivity_ViewBinding implements Unbinder {
  private MyRemarkGiftAcitivity target;

  @UiThread
  public MyRemarkGiftAcitivity_ViewBinding(MyRemarkGiftAcitivity acitivity) {
    this(acitivity, acitivity.getWindow().getDecorView());
  }

  @UiThread
  public MyRemarkGiftAcitivity_ViewBinding(MyRemarkGiftAcitivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is of another type.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    target.rfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'rfLayout'", JHPullLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRemarkGiftAcitivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views after unbinding.
    target.rvRecyclerView = null;
    target.rfLayout = null;
    target.noDataLayout = null;
  }
}
