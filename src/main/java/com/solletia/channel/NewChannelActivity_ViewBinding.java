/*
 * Binds twelve views of a NewChannelActivity to its fields, looking each one up by resource id
 * under one root view and casting it to the field's type. It also clears all of them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root, so the
 * activity's content must already be set when the binding is built. Unbinding is allowed only
 * once, and the target reference doubles as the flag that records it.
 */
package com.solletia.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.channel.view.CircleView;
import com.solletia.mall.channel.ui.view.WrapViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value means the bindings have
   * already been cleared.
   */
  private NewChannelActivity target;

  @UiThread
  public NewChannelActivity_ViewBinding(NewChannelActivity target) {
    // The decor view is the top of the window's view tree, so any id in the activity's content can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChannelActivity_ViewBinding(NewChannelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted field text goes into that error message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mCircleViewSticky = Utils.findRequiredViewAsType(source, R.id.iv_top_bag_sticky, "field 'mCircleViewSticky'", ImageView.class);
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.iv_top_bag, "field 'mCircleView'", CircleView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFlBannerWrap = Utils.findRequiredViewAsType(source, R.id.fl_banner_wrap, "field 'mFlBannerWrap'", FrameLayout.class);
    target.mVpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mVpImage'", WrapViewPager.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mFlTabsWrap = Utils.findRequiredViewAsType(source, R.id.fl_tabs_wrap, "field 'mFlTabsWrap'", FrameLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChannelActivity target = this.target;
    // A second unbind call finds target null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a partly finished unbind
    // counts as done on the next call.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding references to
    // its views.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvSearch = null;
    target.mCircleViewSticky = null;
    target.mCircleView = null;
    target.mAppBarLayout = null;
    target.mFlBannerWrap = null;
    target.mVpImage = null;
    target.mRvRecommend = null;
    target.mFlTabsWrap = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
