/*
 * Connects the filter menus, the goods and tag lists, the pull-to-refresh layout, the scroll
 * container, the default layout and the filter card of GoodsListFragment to views in the inflated
 * layout. unbind nulls all of them again and may be called only once.
 */
package com.solletia.mall.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.view.NewFilterMenuView;

public class GoodsListFragment_ViewBinding implements Unbinder {
  private GoodsListFragment target;

  @UiThread
  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the ID is missing or the view is not of the stated class,
    // so a layout change that drops one of these views fails fast.
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", FilterMenu.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    // findRequiredView without a type check, so mTopLine is bound as a plain View.
    target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
    target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
    target.mTagRv = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mTagRv'", RecyclerView.class);
    target.mCardViewFilter = Utils.findRequiredViewAsType(source, R.id.card_view_filter, "field 'mCardViewFilter'", CardView.class);
    target.mNewFilterBottom = Utils.findRequiredViewAsType(source, R.id.filter_bottom, "field 'mNewFilterBottom'", NewFilterMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    // A second unbind call throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilter = null;
    target.mRvGoods = null;
    target.mRfLayout = null;
    target.mTopLine = null;
    target.mNsvScroll = null;
    target.mLlDefault = null;
    target.mTagRv = null;
    target.mCardViewFilter = null;
    target.mNewFilterBottom = null;
  }
}
