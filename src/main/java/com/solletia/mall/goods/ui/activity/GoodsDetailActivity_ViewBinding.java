/*
 * Looks up eighteen views of the goods detail screen by id and stores each one in the matching
 * field of GoodsDetailActivity. The views include the image pager and its position label, the top
 * and bottom containers, two title bars with share icons, and two MagicIndicator tab strips.
 * unbind nulls every one of these fields and the stored target, so a binding can be released only
 * once.
 */
package com.solletia.mall.goods.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.component.widgets.HeadZoomScrollView;
import com.solletia.mall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root, which works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Keeping target lets unbind find the fields again and tell a first call from a repeated one.
    this.target = target;

    // Each lookup is required: if a view with the id is missing from the layout, or has a
    // different type, the lookup throws and binding stops at that field.
    target.mVpTitle = Utils.findRequiredViewAsType(source, R.id.vp_title, "field 'mVpTitle'", ViewPager.class);
    target.mTvImagePosition = Utils.findRequiredViewAsType(source, R.id.tv_image_position, "field 'mTvImagePosition'", TextView.class);
    target.mRlTitleImage = Utils.findRequiredViewAsType(source, R.id.rl_title_image, "field 'mRlTitleImage'", RelativeLayout.class);
    target.mLlTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'mLlTopContainer'", LinearLayout.class);
    target.mLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'", LinearLayout.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    target.mRlBottomButton = Utils.findRequiredViewAsType(source, R.id.rl_bottom_button, "field 'mRlBottomButton'", RelativeLayout.class);
    // The scroll container has to be a HeadZoomScrollView; a plain ScrollView under this id fails
    // the type check.
    target.mNscScroll = Utils.findRequiredViewAsType(source, R.id.nsc_scroll, "field 'mNscScroll'", HeadZoomScrollView.class);
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShareWrap = Utils.findRequiredViewAsType(source, R.id.iv_share_wrap, "field 'mIvShareWrap'", ImageView.class);
    target.mRlTitleWrap = Utils.findRequiredViewAsType(source, R.id.rl_title_wrap, "field 'mRlTitleWrap'", RelativeLayout.class);
    // Two separate MagicIndicator fields are bound, so the layout must contain both tab_title and
    // tab_video.
    target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitle'", MagicIndicator.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", RelativeLayout.class);
    target.mTabVideo = Utils.findRequiredViewAsType(source, R.id.tab_video, "field 'mTabVideo'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the binding holds no views after
    // unbind.
    target.mVpTitle = null;
    target.mTvImagePosition = null;
    target.mRlTitleImage = null;
    target.mLlTopContainer = null;
    target.mLlBottomContainer = null;
    target.mLlRecommend = null;
    target.mRlBottomButton = null;
    target.mNscScroll = null;
    target.mLlStatusBar = null;
    target.mIvShare = null;
    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mIvShareWrap = null;
    target.mRlTitleWrap = null;
    target.mTabTitle = null;
    target.mRlTab = null;
    target.mLayoutDetail = null;
    target.mTabVideo = null;
  }
}
