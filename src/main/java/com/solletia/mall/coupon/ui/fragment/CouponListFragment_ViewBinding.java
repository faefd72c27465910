/*
 * Looks up the fragment's nine bound views by id in the given root view and stores them in its
 * fields, and unbind later sets the same fields to null. findRequiredViewAsType puts the quoted
 * field description in its error when a view is missing or has another type. The constructor needs
 * an inflated view tree, and unbind may run only once per binding.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as released.
   */
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.mTabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'mTabCoupon'", MagicIndicator.class);
    target.mCouponTagImg = Utils.findRequiredViewAsType(source, R.id.coupon_tag_img, "field 'mCouponTagImg'", ImageView.class);
    target.mCouponTag = Utils.findRequiredViewAsType(source, R.id.coupon_tag, "field 'mCouponTag'", RelativeLayout.class);
    target.mVpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'mVpCoupon'", ViewPager.class);
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JHSmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSdvCouponAd = Utils.findRequiredViewAsType(source, R.id.sdv_coupon_ad, "field 'mSdvCouponAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment no longer refers to the old view tree, and any
    // later use of them reads null.
    target.mTabCoupon = null;
    target.mCouponTagImg = null;
    target.mCouponTag = null;
    target.mVpCoupon = null;
    target.mRlCoupon = null;
    target.mRlLayout = null;
    target.refreshLayout = null;
    target.mAppBarLayout = null;
    target.mSdvCouponAd = null;
  }
}
