/*
 * Binds HallAlbumFragment's album list and empty view to the inflated layout and clears both on
 * unbind.
 */
package com.solletia.mall.goods.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class HallAlbumFragment_ViewBinding implements Unbinder {
  private HallAlbumFragment target;

  @UiThread
  public HallAlbumFragment_ViewBinding(HallAlbumFragment target, View source) {
    this.target = target;

    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    // The empty view is bound without a type check, as a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HallAlbumFragment target = this.target;
    // A second unbind fails here, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbum = null;
    target.emptyView = null;
  }
}
