/*
 * Binds five view fields of a MineGridAdapter.ViewHolder to views found by id under a grid item
 * view. No click handlers are attached. unbind nulls the fields and the target, and a second call
 * throws IllegalStateException.
 */
package com.selnerel.yingbasha.component.menu.minetab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class MineGridAdapter$ViewHolder_ViewBinding<T extends MineGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.sdv_ItemIcon = Utils.findRequiredViewAsType(source, R.id.mine_sub_layout_gridview_item_icon, "field 'sdv_ItemIcon'", SimpleDraweeView.class);
    target.tv_TextIcon = Utils.findRequiredViewAsType(source, R.id.mine_layout_item_new_icon, "field 'tv_TextIcon'", TextView.class);
    target.tv_NumIcon = Utils.findRequiredViewAsType(source, R.id.mine_layout_item_num_icon, "field 'tv_NumIcon'", TextView.class);
    target.tv_ItemText = Utils.findRequiredViewAsType(source, R.id.mine_sub_layout_gridview_item_text, "field 'tv_ItemText'", TextView.class);
    target.ll_ItemLayout = Utils.findRequiredViewAsType(source, R.id.mine_item_layout, "field 'll_ItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdv_ItemIcon = null;
    target.tv_TextIcon = null;
    target.tv_NumIcon = null;
    target.tv_ItemText = null;
    target.ll_ItemLayout = null;

    // Clearing target makes any later unbind call fail.
    this.target = null;
  }
}
