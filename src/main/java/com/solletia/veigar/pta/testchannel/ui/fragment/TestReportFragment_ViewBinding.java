/*
 * Binds the recycler view and the JHPullLayout found by id in the inflated layout to a
 * TestReportFragment, and clears them on unbind. Construction runs on the UI thread after
 * inflation.
 */
package com.solletia.veigar.pta.testchannel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.veigar.pta.R;

public class TestReportFragment_ViewBinding implements Unbinder {
  private TestReportFragment target;

  @UiThread
  public TestReportFragment_ViewBinding(TestReportFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestReportFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRfLayout = null;
  }
}
