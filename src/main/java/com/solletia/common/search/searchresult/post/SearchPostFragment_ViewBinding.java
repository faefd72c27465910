/*
 * Connects a SearchPostFragment to its layout. The constructor resolves four views by id into the
 * fragment's fields, and unbind sets them to null so the fragment no longer references the views.
 * unbind may run only once.
 */
package com.solletia.common.search.searchresult.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchPostFragment_ViewBinding implements Unbinder {
  private SearchPostFragment target;

  @UiThread
  public SearchPostFragment_ViewBinding(SearchPostFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view is not the requested type.
    target.mPostRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPostRv'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.hotSearchFl = Utils.findRequiredViewAsType(source, R.id.hot_search_flow_layout, "field 'hotSearchFl'", TagFlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.mPostRv = null;
    target.mRfLayout = null;
    target.hotSearchFl = null;
    target.mScrollView = null;
  }
}
