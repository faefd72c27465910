/*
 * Finds the recycler view and the refresh layout by id in the inflated layout, assigns them to a
 * TestRecommendFragment, and sets both to null on unbind.
 */
package com.solletia.veigar.pta.testchannel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.veigar.pta.R;

public class TestRecommendFragment_ViewBinding implements Unbinder {
  private TestRecommendFragment target;

  @UiThread
  public TestRecommendFragment_ViewBinding(TestRecommendFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRfLayout'", JHSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRecommendFragment target = this.target;
    // Because target is set to null first, a second unbind fails at once with this exception
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRfLayout = null;
  }
}
