/*
 * Binds a StoresInMapActivity to its map view, store card, distance text, navigation button and
 * two layout containers, writing each into the activity's fields. Clicks on the locate icon, the
 * navigation button and the back icon all go to the one onViewClicked handler. Every lookup
 * happens in the constructor and fails if an id is missing. unbind may run only once; it nulls the
 * activity fields, then detaches the three listeners and drops the views kept here.
 */
package com.solletia.mall.store.commonstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.solletia.mall.R;
import com.solletia.mall.store.weight.StoreItemView;

public class StoresInMapActivity_ViewBinding implements Unbinder {
  private StoresInMapActivity target;

  /**
   * The clicked views are held apart from the activity fields so unbind can still clear their
   * listeners after nulling those fields; the back icon has no activity field at all.
   */
  private View ivLocateView;

  private View btnNavigationView;

  private View ivStoresBackView;

  @UiThread
  public StoresInMapActivity_ViewBinding(StoresInMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresInMapActivity_ViewBinding(final StoresInMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    // A single lookup serves both the field and the click binding, so the ImageView in the
    // activity and the view carrying the listener are the same object.
    view = Utils.findRequiredView(source, R.id.iv_locate, "field 'mIvLocate' and method 'onViewClicked'");
    target.mIvLocate = Utils.castView(view, R.id.iv_locate, "field 'mIvLocate'", ImageView.class);
    ivLocateView = view;
    // Three views share onViewClicked, so the handler has to branch on the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVStoreItem = Utils.findRequiredViewAsType(source, R.id.v_store_item, "field 'mVStoreItem'", StoreItemView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    // Same pattern as the locate icon: found once, cast to Button for the field, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'mBtnNavigation' and method 'onViewClicked'");
    target.mBtnNavigation = Utils.castView(view, R.id.btn_navigation, "field 'mBtnNavigation'", Button.class);
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPopStore = Utils.findRequiredViewAsType(source, R.id.ll_pop_store, "field 'mLlPopStore'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // For the back icon only the click is bound; the activity gets no reference to the view.
    view = Utils.findRequiredView(source, R.id.iv_stores_back, "method 'onViewClicked'");
    ivStoresBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresInMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.mMapView = null;
    target.mIvLocate = null;
    target.mVStoreItem = null;
    target.mTvDistance = null;
    target.mBtnNavigation = null;
    target.mLlPopStore = null;
    target.mLlBottom = null;

    ivLocateView.setOnClickListener(null);
    ivLocateView = null;
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;
    ivStoresBackView.setOnClickListener(null);
    ivStoresBackView = null;
  }
}
