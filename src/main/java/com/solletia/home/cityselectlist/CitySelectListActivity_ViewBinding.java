/*
 * Butterknife-style binding for CitySelectListActivity. The constructor looks up the grid, the
 * location label and the container in a root view and writes them into the activity's fields. It
 * also routes the label's clicks to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener, and may be called only once.
 */
package com.solletia.home.cityselectlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

/**
 * =======================================
 *
 * @describe butterknife view注解view类
 * <p>
 * =======================================
 */
public class CitySelectListActivity_ViewBinding implements Unbinder {
  private CitySelectListActivity target;

  private View tvCurrentLocationView;

  @UiThread
  public CitySelectListActivity_ViewBinding(CitySelectListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectListActivity_ViewBinding(final CitySelectListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched as a plain View first, so one reference serves both the typed field and the click
    // listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'mCurrentLocationTv' and method 'onViewClicked'");
    target.mCurrentLocationTv = Utils.castView(view, R.id.tv_current_location, "field 'mCurrentLocationTv'", TextView.class);
    tvCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectListActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCurrentLocationTv = null;
    target.mLlContainer = null;

    // Removing the listener drops its captured reference to the activity.
    tvCurrentLocationView.setOnClickListener(null);
    tvCurrentLocationView = null;
  }
}
