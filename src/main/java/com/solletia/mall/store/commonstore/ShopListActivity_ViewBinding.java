/*
 * Binds a ShopListActivity to its views: it looks up the recycler view and the title text by id
 * and stores them in the activity's fields, and it sends clicks on the back and go-to-map
 * containers to the activity's OnClick. The constructor does every lookup at once and fails on any
 * id the source view lacks. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.solletia.mall.store.commonstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity holds no field for this
   * view.
   */
  private View llBackView;

  private View llGoToMapView;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
    llBackView = view;
    // Both containers share the one OnClick handler, which gets the clicked view and has to tell
    // the two apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_to_map, "method 'OnClick'");
    llGoToMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleTv = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llGoToMapView.setOnClickListener(null);
    llGoToMapView = null;
  }
}
