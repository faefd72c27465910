/*
 * Binds the views of TravelDestinationActivity's layout into its fields and sends clicks on nine
 * views to the activity's onViewClicked. The constructor looks up each view by id under the source
 * view, casts it to the field's type, and keeps every clickable view in a private field. It also
 * builds two view lists, mIvBlack and mIvWhite. unbind nulls the activity's fields and then
 * removes the listeners from the kept views.
 */
package com.solletia.mall.travel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TravelDestinationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Null means the bindings are already gone.
   */
  private TravelDestinationActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can detach its listener. Five of them
   * (back, back2, share2, search, search2) have no matching activity field.
   */
  private View viewTvDestination;

  private View viewTvLookMore;

  private View viewTvBaseCall;

  private View viewIvShare;

  private View viewIvBack2;

  private View viewIvShare2;

  private View viewIvBack;

  private View viewIvSearch;

  private View viewIvSearch2;

  @UiThread
  public TravelDestinationActivity_ViewBinding(TravelDestinationActivity target) {
    // Uses the activity window's decor view as the source, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDestinationActivity_ViewBinding(final TravelDestinationActivity target,
      View source) {
    // target is final so the anonymous listeners below can capture it. Until unbind removes them,
    // they keep the activity reachable from its views.
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.mIvTopImage = Utils.findRequiredViewAsType(source, R.id.iv_top_image, "field 'mIvTopImage'", SimpleDraweeView.class);
    target.mIvTopImageCover = Utils.findRequiredViewAsType(source, R.id.iv_top_image_cover, "field 'mIvTopImageCover'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mClHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'mClHeader'", ConstraintLayout.class);
    // Lookup and cast are separate so the same untyped view can be stored and also given a
    // listener. castView throws if tv_destination is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'mTvDestination' and method 'onViewClicked'");
    target.mTvDestination = Utils.castView(view, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    viewTvDestination = view;
    // Every listener calls the single onViewClicked with the clicked view, so the activity must
    // tell the nine sources apart by view id. DebouncingOnClickListener ignores further clicks
    // until it re-enables itself, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", FlowLayout.class);
    target.mTvProposedPrice = Utils.findRequiredViewAsType(source, R.id.tv_proposed_price, "field 'mTvProposedPrice'", TextView.class);
    target.mTvRecommendedShooting = Utils.findRequiredViewAsType(source, R.id.tv_recommended_shooting, "field 'mTvRecommendedShooting'", TextView.class);
    // findRequiredView without a type is used for fields declared as plain View, such as the
    // divider lines.
    target.mVCountDiv = Utils.findRequiredView(source, R.id.v_count_div, "field 'mVCountDiv'");
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'mTvRecommendTitle'", TextView.class);
    target.mTvRecommendSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_sub_title, "field 'mTvRecommendSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'mTvLookMore' and method 'onViewClicked'");
    target.mTvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'mTvLookMore'", TextView.class);
    viewTvLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mClTravelDestinationRecommend = Utils.findRequiredViewAsType(source, R.id.cl_travel_destination_recommend, "field 'mClTravelDestinationRecommend'", ConstraintLayout.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvBaseTitle'", TextView.class);
    target.mTvBaseLocation = Utils.findRequiredViewAsType(source, R.id.tv_base_location, "field 'mTvBaseLocation'", TextView.class);
    target.mVCallLine = Utils.findRequiredView(source, R.id.v_base_call_div, "field 'mVCallLine'");
    view = Utils.findRequiredView(source, R.id.tv_base_call, "field 'mTvBaseCall' and method 'onViewClicked'");
    // tv_base_call must be an ImageView in the layout, or castView throws.
    target.mTvBaseCall = Utils.castView(view, R.id.tv_base_call, "field 'mTvBaseCall'", ImageView.class);
    viewTvBaseCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mVLine1'");
    target.mTvBaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_base_description, "field 'mTvBaseDescription'", TextView.class);
    target.mVLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mVLine2'");
    target.mRvBaseRecommend = Utils.findRequiredViewAsType(source, R.id.rv_base_recommend, "field 'mRvBaseRecommend'", RecyclerView.class);
    target.mVLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'mVLine3'");
    target.mClTravelDestinationBase = Utils.findRequiredViewAsType(source, R.id.cl_travel_destination_base, "field 'mClTravelDestinationBase'", ConstraintLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mClToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'mClToolbar'", ConstraintLayout.class);
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mGSearch = Utils.findRequiredViewAsType(source, R.id.g_search, "field 'mGSearch'", Group.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    // Bound only for clicks, with no activity field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    viewIvBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share2, "method 'onViewClicked'");
    viewIvShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search2, "method 'onViewClicked'");
    viewIvSearch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mIvBlack holds four views that are looked up a second time: back2, search2, the title text
    // and share2, in that order. tv_title is the same view object as mTitleTv.
    target.mIvBlack = Utils.listOf(
        Utils.findRequiredView(source, R.id.iv_back2, "field 'mIvBlack'"), 
        Utils.findRequiredView(source, R.id.iv_search2, "field 'mIvBlack'"), 
        Utils.findRequiredView(source, R.id.tv_title, "field 'mIvBlack'"), 
        Utils.findRequiredView(source, R.id.iv_share2, "field 'mIvBlack'"));
    // mIvWhite holds back, search and share as ImageViews, in that order. iv_share is the same
    // view as mIvShare. Both lists are built after all listeners are set, so a lookup failure here
    // throws only after the listeners were attached.
    target.mIvWhite = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvWhite'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvWhite'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvWhite'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelDestinationActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. The two lists are dropped
    // whole, not emptied.
    target.mIvTopImage = null;
    target.mIvTopImageCover = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mClHeader = null;
    target.mTvDestination = null;
    target.mLlTag = null;
    target.mTvProposedPrice = null;
    target.mTvRecommendedShooting = null;
    target.mVCountDiv = null;
    target.mLlCount = null;
    target.mTvRecommendTitle = null;
    target.mTvRecommendSubTitle = null;
    target.mTvLookMore = null;
    target.mRvRecommend = null;
    target.mClTravelDestinationRecommend = null;
    target.mTvBaseTitle = null;
    target.mTvBaseLocation = null;
    target.mVCallLine = null;
    target.mTvBaseCall = null;
    target.mVLine1 = null;
    target.mTvBaseDescription = null;
    target.mVLine2 = null;
    target.mRvBaseRecommend = null;
    target.mVLine3 = null;
    target.mClTravelDestinationBase = null;
    target.mTabs = null;
    target.mVpContent = null;
    target.mClToolbar = null;
    target.mVStatusBar = null;
    target.mTitleTv = null;
    target.mIvShare = null;
    target.mGSearch = null;
    target.mLlBottomMenu = null;
    target.mIvBlack = null;
    target.mIvWhite = null;

    // For each clickable view, the listener is removed and then the kept view is dropped. This
    // breaks the link from the views to the activity that the listeners created by capturing
    // target.
    viewTvDestination.setOnClickListener(null);
    viewTvDestination = null;
    viewTvLookMore.setOnClickListener(null);
    viewTvLookMore = null;
    viewTvBaseCall.setOnClickListener(null);
    viewTvBaseCall = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack2.setOnClickListener(null);
    viewIvBack2 = null;
    viewIvShare2.setOnClickListener(null);
    viewIvShare2 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvSearch2.setOnClickListener(null);
    viewIvSearch2 = null;
  }
}
