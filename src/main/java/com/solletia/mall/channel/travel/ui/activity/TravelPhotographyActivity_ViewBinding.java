/*
 * Copies fourteen views from a view hierarchy into the matching fields of a
 * TravelPhotographyActivity, and clears those fields again in unbind. The one-argument constructor
 * passes the window's decor view to the two-argument one, which looks up each id through Butter
 * Knife's required-view helpers. Those helpers fail when an id is absent or its view has the wrong
 * class, so the layout must already be inflated. The binding keeps the activity until unbind runs,
 * and unbind may succeed only once.
 */
package com.solletia.mall.channel.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.ui.view.HorizontalScrollViewNav;

public class TravelPhotographyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind, which is how a released binding is
   * detected.
   */
  private TravelPhotographyActivity target;

  @UiThread
  public TravelPhotographyActivity_ViewBinding(TravelPhotographyActivity target) {
    // The decor view is the window root, so it only holds these ids after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelPhotographyActivity_ViewBinding(TravelPhotographyActivity target, View source) {
    this.target = target;

    target.rvTravel = Utils.findRequiredViewAsType(source, R.id.rv_travel, "field 'rvTravel'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JHSmartRefreshLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.ll_head_view, "field 'headerView'", LinearLayout.class);
    // The only lookup without a class check; the field takes any View.
    target.viewStatusBarBg = Utils.findRequiredView(source, R.id.view_status_bar_bg, "field 'viewStatusBarBg'");
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvNomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tvNomore'", TextView.class);
    target.obScrollView = Utils.findRequiredViewAsType(source, R.id.ob_scroll_view, "field 'obScrollView'", ObservableScrollView.class);
    target.llTopLabel = Utils.findRequiredViewAsType(source, R.id.ll_top_label, "field 'llTopLabel'", LinearLayout.class);
    target.hsvTopLabel = Utils.findRequiredViewAsType(source, R.id.hsv_top_label, "field 'hsvTopLabel'", HorizontalScrollViewNav.class);
    target.mIvIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'mIvIm'", ImageView.class);
    target.mLlImEntrance = Utils.findRequiredViewAsType(source, R.id.ll_im_entrance, "field 'mLlImEntrance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPhotographyActivity target = this.target;
    // A second unbind reaches here with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a new binding there needs a
    // matching line here.
    target.rvTravel = null;
    target.refreshLayout = null;
    target.headerView = null;
    target.viewStatusBarBg = null;
    target.rlBack = null;
    target.rlSearch = null;
    target.rlTitle = null;
    target.ivBg = null;
    target.tvNomore = null;
    target.obScrollView = null;
    target.llTopLabel = null;
    target.hsvTopLabel = null;
    target.mIvIm = null;
    target.mLlImEntrance = null;
  }
}
