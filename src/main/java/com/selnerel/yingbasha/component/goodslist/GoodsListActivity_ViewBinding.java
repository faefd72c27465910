/*
 * Fills GoodsListActivity's four view fields from the given root view by id, and sets them back to
 * null on unbind. Each lookup passes the field's name with the expected type, so a missing view or
 * a view of another type can be reported against that field.
 */
package com.selnerel.yingbasha.component.goodslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The casts follow the declared field types; the id for the pull-to-refresh container must
    // resolve to a MyPtrFramLayout.
    target.goodslist_recycle = Utils.findRequiredViewAsType(source, R.id.goodslist_recycle, "field 'goodslist_recycle'", RecyclerView.class);
    target.myptr_goodslist = Utils.findRequiredViewAsType(source, R.id.myptr_goodslist, "field 'myptr_goodslist'", MyPtrFramLayout.class);
    target.goodslist_gridview = Utils.findRequiredViewAsType(source, R.id.goodslist_gridview, "field 'goodslist_gridview'", GridView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodslist_recycle = null;
    target.myptr_goodslist = null;
    target.goodslist_gridview = null;
    target.no_data_layout = null;

    this.target = null;
  }
}
