/*
 * Finds the map view and locate button in the activity's view tree and assigns them to its fields.
 * findRequiredViewAsType is given the field name for its error message when a view is missing or
 * of the wrong type. unbind clears both fields.
 */
package com.solletia.mall.store.commonstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.solletia.mall.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Without an explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.mLocateIv = Utils.findRequiredViewAsType(source, R.id.iv_locate, "field 'mLocateIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind reaches the exception above instead of
    // clearing the fields again.
    this.target = null;

    target.mMapView = null;
    target.mLocateIv = null;
  }
}
