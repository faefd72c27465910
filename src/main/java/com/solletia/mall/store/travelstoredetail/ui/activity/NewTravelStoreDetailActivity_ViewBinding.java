/*
 * Fills every view field of NewTravelStoreDetailActivity by looking up its id in a source view,
 * and nulls the same fields again in unbind. The constructor and unbind must list the same fields:
 * a field added to only one of them is either never set or kept after unbinding. Each lookup goes
 * through ButterKnife's Utils, which throws when the id is missing from the source hierarchy or,
 * for the typed lookups, when the view has a different class. The activity's content must
 * therefore be in place before this binding is built.
 */
package com.solletia.mall.store.travelstoredetail.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.mall.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewTravelStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are set; null means unbind has already run.
   */
  private NewTravelStoreDetailActivity target;

  @UiThread
  public NewTravelStoreDetailActivity_ViewBinding(NewTravelStoreDetailActivity target) {
    // Uses the window's decor view as the source, so every view in the activity's window hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTravelStoreDetailActivity_ViewBinding(NewTravelStoreDetailActivity target, View source) {
    // Stored before any lookup, so unbind can later reach the same activity.
    this.target = target;

    // Each typed lookup checks both that the id exists and that the view has the given class. The
    // quoted field name appears in the error message when either check fails.
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mListVp = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mListVp'", ViewPager.class);
    target.mMagicTab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'mMagicTab'", MagicIndicator.class);
    target.mStoreBgRl = Utils.findRequiredViewAsType(source, R.id.rl_img_container, "field 'mStoreBgRl'", RelativeLayout.class);
    target.mStoreBg = Utils.findRequiredViewAsType(source, R.id.iv_store_bg1, "field 'mStoreBg'", SimpleDraweeView.class);
    target.mStatusBarLl = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mStatusBarLl'", LinearLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.ll_head_view, "field 'mHeadView'", LinearLayout.class);
    target.mMenuRootLl = Utils.findRequiredViewAsType(source, R.id.ll_menu_root, "field 'mMenuRootLl'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_wrap, "field 'mFrameLayout'", FrameLayout.class);
    target.mDestinationRv = Utils.findRequiredViewAsType(source, R.id.rv_destination, "field 'mDestinationRv'", RecyclerView.class);
    target.mStoreLogoSd = Utils.findRequiredViewAsType(source, R.id.sd_store_logo, "field 'mStoreLogoSd'", SimpleDraweeView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    target.mApproveTv = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'mApproveTv'", TextView.class);
    target.mExhibitionTv = Utils.findRequiredViewAsType(source, R.id.tv_exhibition, "field 'mExhibitionTv'", TextView.class);
    target.mDiscountsTv = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'mDiscountsTv'", TextView.class);
    target.mStoreStarBar = Utils.findRequiredViewAsType(source, R.id.store_star_bar, "field 'mStoreStarBar'", StarBar.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankTv'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mCouponLl = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mCouponLl'", LinearLayout.class);
    target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mStoreAddressTv'", TextView.class);
    target.mActivityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'mActivityRv'", RecyclerView.class);
    target.mStorePlatformActivityRv = Utils.findRequiredViewAsType(source, R.id.store_platform_activity_rv, "field 'mStorePlatformActivityRv'", RecyclerView.class);
    target.mTagLl = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mTagLl'", LinearLayout.class);
    target.mDestinationRootLl = Utils.findRequiredViewAsType(source, R.id.ll_destination_root, "field 'mDestinationRootLl'", LinearLayout.class);
    target.mDiscountsRootLl = Utils.findRequiredViewAsType(source, R.id.ll_discounts_root, "field 'mDiscountsRootLl'", LinearLayout.class);
    // The lookup is untyped here, so only the view's presence is checked, not its class.
    target.mCouponLine = Utils.findRequiredView(source, R.id.view_coupon_line, "field 'mCouponLine'");
    target.mStoreTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'mStoreTitleTv'", TextView.class);
    target.mDestinationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_destination_title, "field 'mDestinationTitleTv'", TextView.class);
    target.mContainerRoot = Utils.findRequiredViewAsType(source, R.id.rl_container_root, "field 'mContainerRoot'", RelativeLayout.class);
    target.mLlTitleWrap = Utils.findRequiredViewAsType(source, R.id.mall_ll_title_wrap, "field 'mLlTitleWrap'", RelativeLayout.class);
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mTitleRl'", RelativeLayout.class);
    // An untyped lookup like the coupon line: any view class under this id is accepted.
    target.mHeadlineLyout = Utils.findRequiredView(source, R.id.ll_headline_layout, "field 'mHeadlineLyout'");
    target.mHeadLinTitle = Utils.findRequiredViewAsType(source, R.id.tv_headline_title, "field 'mHeadLinTitle'", TextView.class);
    target.mHeadlineImage = Utils.findRequiredViewAsType(source, R.id.sdv_headline_image, "field 'mHeadlineImage'", SimpleDraweeView.class);
    target.mHeadlineImageLayout = Utils.findRequiredViewAsType(source, R.id.rl_headline_image_layout, "field 'mHeadlineImageLayout'", RelativeLayout.class);
    target.mVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'mVideoIcon'", ImageView.class);
    // Also untyped, so any view class under this id is accepted.
    target.mHeadLineBottomLayout = Utils.findRequiredView(source, R.id.v_headline_bottom_line, "field 'mHeadLineBottomLayout'");
    target.mStoreDemand = Utils.findRequiredViewAsType(source, R.id.fl_demand, "field 'mStoreDemand'", FrameLayout.class);
    // Assigned last, this field must still be present in the layout; a missing id fails the whole
    // binding here.
    target.mDefaultViewLl = Utils.findRequiredViewAsType(source, R.id.ll_default_view, "field 'mDefaultViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTravelStoreDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call even if the clearing
    // below is interrupted.
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding. This list
    // must match the assignments in the constructor one for one.
    target.mScrollableLayout = null;
    target.mListVp = null;
    target.mMagicTab = null;
    target.mStoreBgRl = null;
    target.mStoreBg = null;
    target.mStatusBarLl = null;
    target.mHeadView = null;
    target.mMenuRootLl = null;
    target.mFrameLayout = null;
    target.mDestinationRv = null;
    target.mStoreLogoSd = null;
    target.mStoreNameTv = null;
    target.mApproveTv = null;
    target.mExhibitionTv = null;
    target.mDiscountsTv = null;
    target.mStoreStarBar = null;
    target.mRankTv = null;
    target.mFlowLayout = null;
    target.mCouponLl = null;
    target.mStoreAddressTv = null;
    target.mActivityRv = null;
    target.mStorePlatformActivityRv = null;
    target.mTagLl = null;
    target.mDestinationRootLl = null;
    target.mDiscountsRootLl = null;
    target.mCouponLine = null;
    target.mStoreTitleTv = null;
    target.mDestinationTitleTv = null;
    target.mContainerRoot = null;
    target.mLlTitleWrap = null;
    target.mTitleRl = null;
    target.mHeadlineLyout = null;
    target.mHeadLinTitle = null;
    target.mHeadlineImage = null;
    target.mHeadlineImageLayout = null;
    target.mVideoIcon = null;
    target.mHeadLineBottomLayout = null;
    target.mStoreDemand = null;
    // The last field cleared matches the last one assigned, which keeps the two lists easy to
    // compare when fields change.
    target.mDefaultViewLl = null;
  }
}
