/*
 * Connects the view fields of AlbumFragment to views looked up by id in the inflated root, and
 * clears them again in unbind. Each lookup is required, so a missing id or wrong view type fails
 * at binding time instead of leaving a null field.
 */
package com.solletia.mall.album.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;
import com.solletia.mall.filter.view.FilterMenu;
import com.solletia.mall.filter.view.NewFilterMenuView;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  /**
   * Assigns all six fields in one pass; the fragment's BindView fields must keep at least package
   * visibility so they can be set here.
   */
  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", FilterMenu.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
    target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
    target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mCardViewFilter = Utils.findRequiredViewAsType(source, R.id.card_view_filter, "field 'mCardViewFilter'", CardView.class);
    target.newFilterBottom = Utils.findRequiredViewAsType(source, R.id.filter_bottom, "field 'newFilterBottom'", NewFilterMenuView.class);
  }

  /**
   * May run only once; a second call throws because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes later calls fail the null check above.
    this.target = null;

    target.mFilter = null;
    target.mNsvScroll = null;
    target.mLlDefault = null;
    target.mTopLine = null;
    target.mCardViewFilter = null;
    target.newFilterBottom = null;
  }
}
