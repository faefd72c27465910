/*
 * Binds the hotel detail activity's views. Each required view is looked up by resource id inside a
 * source view, cast to the expected widget type and stored in the matching activity field; unbind
 * clears those fields again. The one-argument constructor uses the window's decor view as the
 * source and delegates to the two-argument constructor, which does all the lookups. The instance
 * holds the activity until unbind, and a second unbind throws IllegalStateException. Each field
 * set in the constructor has a matching null assignment in unbind. Adding or removing a bound view
 * means changing both places, or the activity keeps a stale reference after unbind.
 */
package com.solletia.mall.store.commonstore.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.mall.R;
import com.solletia.component.widgets.HeadZoomScrollView;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared, and unbind checks
   * for exactly that.
   */
  private HotelDetailActivity target;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    // The decor view is the window's root, so it contains every id in the activity's content
    // layout. The layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is not found in
    // the source. The quoted field description goes into that error message. The view is then cast
    // to the given class, so a layout widget of a different type fails here and not later when the
    // field is used.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mLlTitleWrap = Utils.findRequiredViewAsType(source, R.id.ll_title_wrap, "field 'mLlTitleWrap'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", HeadZoomScrollView.class);
    target.mHeadViewLl = Utils.findRequiredViewAsType(source, R.id.ll_head_view, "field 'mHeadViewLl'", LinearLayout.class);
    target.mOutLl = Utils.findRequiredViewAsType(source, R.id.ll_out_container, "field 'mOutLl'", LinearLayout.class);
    target.mStoreLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mStoreLogoIv'", SimpleDraweeView.class);
    target.mStoreNameIv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameIv'", TextView.class);
    target.mStoreNameHotelIv = Utils.findRequiredViewAsType(source, R.id.tv_store_name_hotel, "field 'mStoreNameHotelIv'", TextView.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    target.mApproveTv = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'mApproveTv'", TextView.class);
    target.mExhibitionTv = Utils.findRequiredViewAsType(source, R.id.tv_exhibition, "field 'mExhibitionTv'", TextView.class);
    target.mDiscountsTv = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'mDiscountsTv'", TextView.class);
    target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mPriceLl'", LinearLayout.class);
    target.mPriceTagTv = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'mPriceTagTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mPriceUnitTv'", TextView.class);
    target.mPriceSuffixTv = Utils.findRequiredViewAsType(source, R.id.tv_price_suffix, "field 'mPriceSuffixTv'", TextView.class);
    // This second group of price views, under common_ prefixed ids, is bound in addition to the
    // first group. Both sets must exist in the layout, or binding fails.
    target.mCommonPriceLl = Utils.findRequiredViewAsType(source, R.id.common_ll_price, "field 'mCommonPriceLl'", LinearLayout.class);
    target.mCommonPriceTagTv = Utils.findRequiredViewAsType(source, R.id.common_tv_price_tag, "field 'mCommonPriceTagTv'", TextView.class);
    target.mCommonPriceTv = Utils.findRequiredViewAsType(source, R.id.common_tv_price, "field 'mCommonPriceTv'", TextView.class);
    target.mCommonPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.common_tv_price_unit, "field 'mCommonPriceUnitTv'", TextView.class);
    target.mCommonPriceSuffixTv = Utils.findRequiredViewAsType(source, R.id.common_tv_price_suffix, "field 'mCommonPriceSuffixTv'", TextView.class);
    target.mStoreAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mStoreAddressTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistanceTv'", TextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'", LinearLayout.class);
    target.mRankContentTv = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankContentTv'", TextView.class);
    target.mRankContentHotelTv = Utils.findRequiredViewAsType(source, R.id.tv_rank_hotel, "field 'mRankContentHotelTv'", TextView.class);
    target.mStoreTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'mStoreTitleTv'", TextView.class);
    target.mCoverLl = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'mCoverLl'", LinearLayout.class);
    target.mFooterLl = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mFooterLl'", LinearLayout.class);
    target.mStatusBarLl = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mStatusBarLl'", LinearLayout.class);
    target.mShopCountTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'mShopCountTv'", TextView.class);
    target.mActivityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'mActivityRv'", RecyclerView.class);
    target.mTitlePicVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mTitlePicVp'", ViewPager.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mStoreDemand = Utils.findRequiredViewAsType(source, R.id.fl_store_demand, "field 'mStoreDemand'", FrameLayout.class);
    target.mStarLevelTagTv = Utils.findRequiredViewAsType(source, R.id.tv_star_level_tag, "field 'mStarLevelTagTv'", TextView.class);
    // Both industry containers are required views, so the layout must contain both whatever kind
    // of store is shown.
    target.mCommonIndustryLl = Utils.findRequiredViewAsType(source, R.id.ll_common_industry, "field 'mCommonIndustryLl'", LinearLayout.class);
    target.mHotelIndustryLl = Utils.findRequiredViewAsType(source, R.id.ll_hotel_industry, "field 'mHotelIndustryLl'", LinearLayout.class);
    // mActivityLine is looked up with findRequiredView, so it is still required but gets no cast
    // to a specific widget class.
    target.mActivityLine = Utils.findRequiredView(source, R.id.view_activity, "field 'mActivityLine'");
    target.mDefaultViewLl = Utils.findRequiredViewAsType(source, R.id.ll_default_view, "field 'mDefaultViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it before clearing the views means a repeated
    // unbind hits the null check at once and throws.
    HotelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity stops holding the view objects after unbind. Any later
    // use of these fields in the activity sees null.
    target.mLlTitle = null;
    target.mLlTitleWrap = null;
    target.mScrollView = null;
    target.mHeadViewLl = null;
    target.mOutLl = null;
    target.mStoreLogoIv = null;
    target.mStoreNameIv = null;
    target.mStoreNameHotelIv = null;
    target.mLlTag = null;
    target.mApproveTv = null;
    target.mExhibitionTv = null;
    target.mDiscountsTv = null;
    target.mPriceLl = null;
    target.mPriceTagTv = null;
    target.mPriceTv = null;
    target.mPriceUnitTv = null;
    target.mPriceSuffixTv = null;
    target.mCommonPriceLl = null;
    target.mCommonPriceTagTv = null;
    target.mCommonPriceTv = null;
    target.mCommonPriceUnitTv = null;
    target.mCommonPriceSuffixTv = null;
    target.mStoreAddressTv = null;
    target.mDistanceTv = null;
    target.mContainerLl = null;
    target.mRankContentTv = null;
    target.mRankContentHotelTv = null;
    target.mStoreTitleTv = null;
    target.mCoverLl = null;
    target.mFooterLl = null;
    target.mStatusBarLl = null;
    target.mShopCountTv = null;
    target.mActivityRv = null;
    target.mTitlePicVp = null;
    target.mRlTitle = null;
    target.mStoreDemand = null;
    target.mStarLevelTagTv = null;
    target.mCommonIndustryLl = null;
    target.mHotelIndustryLl = null;
    target.mActivityLine = null;
    target.mDefaultViewLl = null;
  }
}
