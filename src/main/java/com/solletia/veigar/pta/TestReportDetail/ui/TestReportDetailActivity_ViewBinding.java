/*
 * Binds the five view fields of TestReportDetailActivity to views looked up by id, under either
 * the window's decor view or a given root, and nulls them again on unbind. findRequiredViewAsType
 * throws when an id is missing or has a different view type, and it names the quoted field in the
 * error.
 */
package com.solletia.veigar.pta.TestReportDetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.veigar.pta.R;

public class TestReportDetailActivity_ViewBinding implements Unbinder {
  private TestReportDetailActivity target;

  @UiThread
  public TestReportDetailActivity_ViewBinding(TestReportDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportDetailActivity_ViewBinding(TestReportDetailActivity target, View source) {
    // Keeps the target so unbind can clear the same activity's fields later.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mBackFl'", FrameLayout.class);
    target.mShareFl = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mShareFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDefaultViewLl = Utils.findRequiredViewAsType(source, R.id.ll_default_view, "field 'mDefaultViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestReportDetailActivity target = this.target;
    // Since the first unbind nulls target, a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mRecyclerView = null;
    target.mBackFl = null;
    target.mShareFl = null;
    target.mTitleTv = null;
    target.mDefaultViewLl = null;
  }
}
