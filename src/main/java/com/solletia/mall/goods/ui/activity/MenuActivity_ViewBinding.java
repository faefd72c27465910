/*
 * Connects MenuActivity's twelve view fields to views found by id under a root view, and clears
 * them again on unbind.
 */
package com.solletia.mall.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type throws an exception whose
    // message names the field.
    target.mRlMenuDetail = Utils.findRequiredViewAsType(source, R.id.rl_menu_detail, "field 'mRlMenuDetail'", RelativeLayout.class);
    target.mRvMenuList = Utils.findRequiredViewAsType(source, R.id.rv_menu_list, "field 'mRvMenuList'", RecyclerView.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'mSvDetail'", ScrollView.class);
    target.mTvPackageContent = Utils.findRequiredViewAsType(source, R.id.tv_package_content, "field 'mTvPackageContent'", TextView.class);
    target.mRlPackage = Utils.findRequiredViewAsType(source, R.id.rl_package, "field 'mRlPackage'", RelativeLayout.class);
    target.mIvMenuLogo = Utils.findRequiredViewAsType(source, R.id.iv_menu_logo, "field 'mIvMenuLogo'", ImageView.class);
    target.mFlMenuContainer = Utils.findRequiredViewAsType(source, R.id.fl_menu_container, "field 'mFlMenuContainer'", FrameLayout.class);
    target.mTvMenuTip = Utils.findRequiredViewAsType(source, R.id.tv_menu_tip, "field 'mTvMenuTip'", TextView.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'mTvPriceTip'", TextView.class);
    target.mTvSeriesContent = Utils.findRequiredViewAsType(source, R.id.tv_series_content, "field 'mTvSeriesContent'", TextView.class);
    target.mRlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, "field 'mRlSeries'", RelativeLayout.class);
    target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.li_bottom_button, "field 'mLlBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer keeps the
    // activity.
    this.target = null;

    target.mRlMenuDetail = null;
    target.mRvMenuList = null;
    target.mSvDetail = null;
    target.mTvPackageContent = null;
    target.mRlPackage = null;
    target.mIvMenuLogo = null;
    target.mFlMenuContainer = null;
    target.mTvMenuTip = null;
    target.mTvPriceTip = null;
    target.mTvSeriesContent = null;
    target.mRlSeries = null;
    target.mLlBottomButton = null;
  }
}
