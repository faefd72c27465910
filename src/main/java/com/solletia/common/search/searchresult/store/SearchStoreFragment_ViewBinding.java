/*
 * Connects a SearchStoreFragment to its layout. The constructor finds five views by id and assigns
 * them to the fragment's fields, and unbind clears those fields so the fragment holds no views
 * afterwards. Binding and unbinding happen once each, in that order.
 */
package com.solletia.common.search.searchresult.store;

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

public class SearchStoreFragment_ViewBinding implements Unbinder {
  private SearchStoreFragment target;

  @UiThread
  public SearchStoreFragment_ViewBinding(SearchStoreFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    target.storeRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'storeRv'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'", LinearLayout.class);
    target.hotSearchFl = Utils.findRequiredViewAsType(source, R.id.hot_search_flow_layout, "field 'hotSearchFl'", TagFlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoreFragment target = this.target;
    // A binding that is already cleared has a null target, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeRv = null;
    target.mRfLayout = null;
    target.mContainerLl = null;
    target.hotSearchFl = null;
    target.mScrollView = null;
  }
}
