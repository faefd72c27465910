/*
 * Fills the six view fields of one GoodsListAdapter.ViewHolder (image, name, two prices, the
 * tappable row and the label) from a grid cell's root view, and sets them back to null on unbind.
 * The adapter's ViewHolder constructor calls ButterKnife.bind, which performs these lookups once
 * per inflated cell; recycled cells reuse the holder and skip them.
 */
package com.selnerel.yingbasha.component.goodslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class GoodsListAdapter$ViewHolder_ViewBinding<T extends GoodsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field, so a cell layout that lacks one of these ids, or holds a view
    // of another type there, is reported against that field.
    target.goodslist_item_icon = Utils.findRequiredViewAsType(source, R.id.goodslist_item_icon, "field 'goodslist_item_icon'", SimpleDraweeView.class);
    target.goodslist_item_name = Utils.findRequiredViewAsType(source, R.id.goodslist_item_name, "field 'goodslist_item_name'", TextView.class);
    target.goodslist_item_price1 = Utils.findRequiredViewAsType(source, R.id.goodslist_item_price1, "field 'goodslist_item_price1'", TextView.class);
    target.goodslist_item_price2 = Utils.findRequiredViewAsType(source, R.id.goodslist_item_price2, "field 'goodslist_item_price2'", TextView.class);
    target.ll_goods_list = Utils.findRequiredViewAsType(source, R.id.ll_goods_list, "field 'll_goods_list'", LinearLayout.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodslist_item_icon = null;
    target.goodslist_item_name = null;
    target.goodslist_item_price1 = null;
    target.goodslist_item_price2 = null;
    target.ll_goods_list = null;
    target.tv_icon = null;

    this.target = null;
  }
}
