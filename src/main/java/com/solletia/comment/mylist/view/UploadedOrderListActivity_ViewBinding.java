/*
 * Binds the activity's order list and pull-refresh layout by id, searching a source view that
 * defaults to the window's decor view. unbind nulls both fields and the stored target, and may be
 * called only once.
 */
package com.solletia.comment.mylist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.comment.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class UploadedOrderListActivity_ViewBinding implements Unbinder {
  private UploadedOrderListActivity target;

  @UiThread
  public UploadedOrderListActivity_ViewBinding(UploadedOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadedOrderListActivity_ViewBinding(UploadedOrderListActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, with the field description in the
    // error.
    target.mRvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRvOrderList'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadedOrderListActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrderList = null;
    target.mRfLayout = null;
  }
}
