/*
 * Binds HomeFragment's view fields to views found under the source view, and sends clicks on the
 * city text and the search background to target.onViewClicked through debouncing listeners. The
 * constructor does every lookup and wiring step at once. unbind reverses it by nulling the
 * fragment's fields and removing both listeners, and it may run only once per instance.
 */
package com.solletia.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; becoming null is what marks the binding as
   * already cleared.
   */
  private HomeFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners without searching the
   * tree again.
   */
  private View tvCityView;
  private View vSearchBgView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_search_bg, "field 'mVSearchBg' and method 'onViewClicked'");
    // mVSearchBg is declared as a plain View, so no cast step is needed here, unlike mTvCity.
    target.mVSearchBg = view;
    vSearchBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so lookup and cast are combined and no view reference is
    // kept.
    target.mCvHeader = Utils.findRequiredViewAsType(source, R.id.cv_header, "field 'mCvHeader'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mSdvBackground = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'mSdvBackground'", SimpleDraweeView.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mVSearchBg = null;
    target.mCvHeader = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSdvBackground = null;
    target.mNsvScroll = null;

    // Detaching the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    vSearchBgView.setOnClickListener(null);
    vSearchBgView = null;
  }
}
