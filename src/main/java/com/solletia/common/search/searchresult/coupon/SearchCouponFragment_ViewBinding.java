/*
 * Links SearchCouponFragment's five bound view fields to views in an inflated layout and later
 * clears them. The constructor finds each id in source and casts it to the field's type; a missing
 * id or a wrong view type makes the lookup fail, with the quoted field name in the message. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.solletia.common.search.searchresult.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCouponFragment_ViewBinding implements Unbinder {
  private SearchCouponFragment target;

  @UiThread
  public SearchCouponFragment_ViewBinding(SearchCouponFragment target, View source) {
    this.target = target;

    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCouponRv'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'", LinearLayout.class);
    target.hotSearchFl = Utils.findRequiredViewAsType(source, R.id.hot_search_flow_layout, "field 'hotSearchFl'", TagFlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCouponFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding is cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponRv = null;
    target.mRfLayout = null;
    target.mContainerLl = null;
    target.hotSearchFl = null;
    target.mScrollView = null;
  }
}
