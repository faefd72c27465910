/*
 * Connects BabyHomeFragment's view fields to the views in its layout and wires two of them to the
 * fragment's onViewClicked handler. The city label and the search background also keep references
 * here, so unbind can detach their listeners after the target's fields are nulled. The other four
 * views are only assigned and get no listeners.
 */
package com.solletia.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class BabyHomeFragment_ViewBinding implements Unbinder {
  private BabyHomeFragment target;

  /**
   * Held separately from target.mTvCity because unbind nulls the target's fields before it removes
   * the listeners.
   */
  private View tvCityView;

  private View vSearchBgView;

  @UiThread
  public BabyHomeFragment_ViewBinding(final BabyHomeFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout. The message names both the field and the click
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener drops repeated taps that arrive close together. Both click views
    // route to the same onViewClicked, so the fragment must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_search_bg, "field 'mVSearchBg' and method 'onViewClicked'");
    // Stored as a plain View, so no cast is needed.
    target.mVSearchBg = view;
    vSearchBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mCvHeader = Utils.findRequiredViewAsType(source, R.id.cv_header, "field 'mCvHeader'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mVSearchBg = null;
    target.mTvSearch = null;
    target.mCvHeader = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // stop holding it.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    vSearchBgView.setOnClickListener(null);
    vSearchBgView = null;
  }
}
