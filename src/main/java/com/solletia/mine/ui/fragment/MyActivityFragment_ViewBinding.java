/*
 * Binds MyActivityFragment's five layout views into its fields by id and clears them again in
 * unbind; no click listeners are set here. A lookup throws IllegalStateException when an id is
 * missing or the view has another class.
 */
package com.solletia.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class MyActivityFragment_ViewBinding implements Unbinder {
  private MyActivityFragment target;

  @UiThread
  public MyActivityFragment_ViewBinding(MyActivityFragment target, View source) {
    // Kept so unbind can reach the fragment; it is the only state this binding holds.
    this.target = target;

    target.mllMyActivity = Utils.findRequiredViewAsType(source, R.id.ll_my_activity, "field 'mllMyActivity'", LinearLayout.class);
    target.mRvMyActivity = Utils.findRequiredViewAsType(source, R.id.rv_my_activity, "field 'mRvMyActivity'", RecyclerView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityFragment target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no reference to the old views.
    target.mllMyActivity = null;
    target.mRvMyActivity = null;
    target.mRvRecommend = null;
    target.mRfLayout = null;
    target.mNsvScroll = null;
  }
}
