/*
 * Binds the drop-down menu view by id into AlbumCaseActivity's mDdMenu field, and clears that
 * field again on unbind.
 */
package com.solletia.mall.album.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;
import com.solletia.mall.filter.view.DropDownMenu;

public class AlbumCaseActivity_ViewBinding implements Unbinder {
  private AlbumCaseActivity target;

  @UiThread
  public AlbumCaseActivity_ViewBinding(AlbumCaseActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumCaseActivity_ViewBinding(AlbumCaseActivity target, View source) {
    this.target = target;

    target.mDdMenu = Utils.findRequiredViewAsType(source, R.id.dd_menu, "field 'mDdMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumCaseActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDdMenu = null;
  }
}
