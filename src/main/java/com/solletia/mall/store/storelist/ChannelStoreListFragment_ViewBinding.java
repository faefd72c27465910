/*
 * Connects ChannelStoreListFragment's @BindView fields to views found under a root view, and
 * clears them again later. The constructor looks up each id with ButterKnife's findRequired
 * helpers, which throw an exception naming the field when a view is missing or has the wrong type.
 * unbind is then called once, after which the fragment's view fields are null.
 */
package com.solletia.mall.store.storelist;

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
import com.solletia.mall.filter.view.DropDownMenu;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.view.NewFilterMenuView;

public class ChannelStoreListFragment_ViewBinding implements Unbinder {
  private ChannelStoreListFragment target;

  @UiThread
  public ChannelStoreListFragment_ViewBinding(ChannelStoreListFragment target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dd_menu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", FilterMenu.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
    target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
    // mTopLine is bound as a plain View, so no type check is made for it.
    target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mNewFilterBottom = Utils.findRequiredViewAsType(source, R.id.filter_bottom, "field 'mNewFilterBottom'", NewFilterMenuView.class);
    target.mCardViewFilter = Utils.findRequiredViewAsType(source, R.id.card_view_filter, "field 'mCardViewFilter'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelStoreListFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.mFilter = null;
    target.mRecyclerView = null;
    target.mRfLayout = null;
    target.mNsvScroll = null;
    target.mLlDefault = null;
    target.mTopLine = null;
    target.mNewFilterBottom = null;
    target.mCardViewFilter = null;
  }
}
