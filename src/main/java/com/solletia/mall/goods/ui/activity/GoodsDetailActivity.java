/*
 * Shows one goods detail page reached through an ARouter path. onCreate takes the goods and
 * industry ids, and initData creates the presenter and requests the detail. setDataSuccess picks
 * the hall or the older layout from the template type, stores store and share data, builds the
 * views, then asks for consult button data; that reply, or an error, builds the bottom bar. A
 * header ViewPager shows images, with a cover page put first when a video is present. Scrolling
 * fades in a title bar in proportion to the header height and releases the video once the header
 * is fully hidden; in the older layout it also shows a sticky tab bar whose selected tab follows
 * per-section offsets kept in mChildPosition.
 */
package com.solletia.mall.goods.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.NetworkUtils;
import com.solletia.component.widgets.HeadZoomScrollView;
import com.solletia.component.widgets.tabview.ColorFlipPagerTitleView;
import com.solletia.component.widgets.tabview.RoundPagerIndicator;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.common.view.BottomButtonView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.presenter.GoodsDetailPresenter;
import com.solletia.mall.goods.presenter.impl.GoodsDetailPresenterImpl;
import com.solletia.mall.goods.ui.adapter.GoodsImageAdapter;
import com.solletia.mall.goods.ui.view.BgRectangleView;
import com.solletia.mall.goods.ui.view.GoodsCommentView;
import com.solletia.mall.goods.ui.view.GoodsDetailView;
import com.solletia.mall.goods.ui.view.GoodsDetailViewHelper;
import com.solletia.mall.goods.ui.view.GoodsParameterView;
import com.solletia.mall.goods.ui.view.GoodsRecommendView;
import com.solletia.mall.goods.ui.view.HallDetailView;
import com.solletia.mall.goods.ui.view.IGoodsDetailView;
import com.solletia.mall.goods.vo.GoodsDetailTemplateVo;
import com.solletia.mall.goods.vo.GoodsDetailVo;
import com.solletia.mall.goods.vo.HallDetailVo;
import com.solletia.video.JZMediaManager;
import com.solletia.video.Jzvd;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Reached through this ARouter path; callers supply the goods_id and industryId long extras that
 * onCreate reads.
 */
@Route(path = "/mall/goods/detail")
public class GoodsDetailActivity extends JHBaseActivity implements IGoodsDetailView {

    @BindView(R2.id.nsc_scroll)
    HeadZoomScrollView mNscScroll;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;

    @BindView(R2.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R2.id.rl_title_image)
    RelativeLayout mRlTitleImage;
    @BindView(R2.id.iv_share_wrap)
    ImageView mIvShareWrap;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rl_title_wrap)
    RelativeLayout mRlTitleWrap;
    @BindView(R2.id.vp_title)
    ViewPager mVpTitle;
    @BindView(R2.id.ll_bottom_container)
    LinearLayout mLlBottomContainer;
    @BindView(R2.id.ll_top_container)
    LinearLayout mLlTopContainer;
    @BindView(R2.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R2.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R2.id.layout_detail)
    RelativeLayout mLayoutDetail;
    @BindView(R2.id.tv_image_position)
    TextView mTvImagePosition;
    @BindView(R2.id.tab_title)
    MagicIndicator mTabTitle;
    @BindView(R2.id.tab_video)
    MagicIndicator mTabVideo;
    @BindView(R2.id.rl_bottom_button)
    RelativeLayout mRlBottomButton;
    @BindView(R2.id.ll_recommend)
    LinearLayout mLlRecommend;
    /**
     * Starts from the industryId extra. setDataSuccess replaces it with the first id of the
     * response's industry list when that list is non-empty. It selects the 2071 branch and the
     * header image ratio.
     */
    @Autowired(name = "industryId", desc = "行业id")
    long mIndustryCateId;
    /**
     * Goods to load, 0 when the goods_id extra is missing; used for every presenter request and
     * for share tracking.
     */
    @Autowired(name = "goods_id", desc = "商品id")
    long mGoodsId;
    /**
     * Filled from the response in setDataSuccess and passed to the consult request and the bottom
     * bar; left unchanged when the older template has no store.
     */
    private long mStoreId;


    private String mGoodsTips;
    private List<String> mChannels = new ArrayList<>();
    private GoodsDetailViewHelper mGoodsDetailViewHelper;
    /**
     * Scroll distance at which the title bar becomes fully opaque: header bottom minus status bar
     * height, plus 55dp for industry 2071. Set after layout in setTitle.
     */
    private int mGoodsNameBottom;
    /**
     * Scroll offset of each bottom-container section's lower edge, minus the heights of the status
     * bar, title bar and tab bar; index i matches tab i.
     */
    private List<Integer> mChildPosition = new ArrayList<>();
    private GoodsDetailPresenter mGoodsDetailPresenter;
    private GoodsImageAdapter mGoodsImageAdapter;
    private long mProductCateId;
    private SensorManager mSensorManager;
    /**
     * Registered for the accelerometer in onResume and unregistered in onPause.
     */
    private CustomVideoView.VideoAutoFullscreenListener mSensorEventListener;
    private int mStatusBarHeight;
    /**
     * Guards a one-time capture of the top container's bottom edge on the first scroll, after
     * layout has settled.
     */
    private boolean mHasGetStoreBottom;
    private int mStoreBottom;
    /**
     * Makes the scroll listener rebuild the section offsets only the first time the tab bar is
     * shown.
     */
    private boolean mHasSetChannelPosition;
    private boolean mIsFollowStatus;
    /**
     * Scroll progress over the header, clamped to 0..1; drives the title bar alpha and hides the
     * video when it reaches 1.
     */
    private float mHideHeadProportion;
    private BottomButtonView mBottomButtonView;
    /**
     * Set when the user taps a tab, so the next scroll callback keeps the tapped tab instead of
     * choosing one from the offsets; cleared right after.
     */
    private boolean mIsChooseTab = false;
    /**
     * Network state read once in initData and not refreshed; compared with 1 in onChangeListener.
     */
    private int mNetWorkStatus;


    /**
     * Video and cover URLs, overwritten only when a response carries video info. A non-empty cover
     * adds the video page and the video/image switch.
     */
    private String mVideoUrl;
    private String mCoverUrl;
    private boolean mIsShowCollect;

    /**
     * Measured height of each bottom-container section, paired by index with mChildPosition to
     * scroll a tapped section to its top.
     */
    private List<Integer> mChildHeight = new ArrayList<>();
    /**
     * Shared by the title indicator and the scroll listener, so tab selection from taps and from
     * scrolling goes through one helper.
     */
    private FragmentContainerHelper mTabContainerHelper = new FragmentContainerHelper();
    private String mShareUrl;
    private String mShareImageUrl;
    private String mShareTitle;
    private String mShareContent;
    private String mStoreName;


    @Override
    public int layoutId() {
        return R.layout.mall_activity_goods_detail;
    }

    /**
     * Runs injection and builds businessJson from the ids before super.onCreate is called; an id
     * of 0 is left out of the report object.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Reads the extras again with default 0, so an absent extra yields 0 whatever the injector
        // left in the field.
        mGoodsId = getIntent().getLongExtra("goods_id", 0);
        mIndustryCateId = getIntent().getLongExtra("industryId", 0);
        ReportDataVo reportDataVo = new ReportDataVo();
        if (mGoodsId != 0) {
            reportDataVo.setGoodsId(mGoodsId + "");
        }
        if (mIndustryCateId != 0) {
            reportDataVo.setIndustryId(mIndustryCateId + "");
        }
        businessJson =  AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the status bar translucent, gives its placeholder the exact status bar height, pushes
     * both title bars below it, then wires the buttons.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        mStatusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        mLlStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight));
        setTitleParams(mStatusBarHeight);
        mTvImagePosition.setBackgroundDrawable(BgRectangleView.getInstance().getCommentImageNumDrawable(mContext));
        onClick();
    }

    /**
     * The presenter must exist before the view helper, which takes it as an argument; the detail
     * request is sent last and its reply arrives in setDataSuccess.
     */
    @Override
    public void initData() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new CustomVideoView.VideoAutoFullscreenListener();
        mNetWorkStatus = NetworkUtils.getNetworkState();

        mGoodsDetailPresenter = new GoodsDetailPresenterImpl(this, this);
        mGoodsDetailViewHelper = new GoodsDetailViewHelper(mGoodsDetailPresenter, this, this);
        mGoodsDetailPresenter.getGoodsDetail(mGoodsId, true);

    }

    /**
     * Both title bars get one shared params instance: 45dp high, with a top margin equal to the
     * status bar height. The same 45dp is subtracted in the tab threshold and in setChildPosition,
     * so change them together.
     */
    private void setTitleParams(int statusBarHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AbDisplayUtil.dip2px(45));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRlTitle.setLayoutParams(layoutParams);
        mRlTitleWrap.setLayoutParams(layoutParams);
    }

    /**
     * Each of the four back and share views gets its own click stream. Only the first click in any
     * 600 ms window reaches handleClick, and the subscription ends with the activity's destroy
     * lifecycle.
     */
    private void onClick() {
        int[] ids = {R.id.ll_back, R.id.ll_back_wrap, R.id.iv_share, R.id.iv_share_wrap};
        for (int id : ids) {
            View view = findViewById(id);
            RxView.clicks(view)
                    .compose(bindToLifecycleDestroy())
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleClick(view);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * A null template means the goods is gone: a toast is shown, the video is released and the
     * activity closes before any bottom bar request.
     */
    @Override
    public void setDataSuccess(int requestType, GoodsDetailTemplateVo goodsDetailTemplateVo) {
        if (goodsDetailTemplateVo == null) {
            AbToast.show("商品已失效");
            releaseVideo();
            finish();
            return;
        }
        // Template type 1 uses the older detail object and type 2 the hall object; a null object
        // returns early, so no consult request is sent.
        if (goodsDetailTemplateVo.getTemplateType() == 1) {
            if (goodsDetailTemplateVo.getOld() == null) {
                return;
            }
            if (goodsDetailTemplateVo.getOld().getStore() != null) {
                mStoreId = goodsDetailTemplateVo.getOld().getStore().getStoreId();
                mStoreName = goodsDetailTemplateVo.getOld().getStore().getName();
            }
            // The server's first industry id replaces the one from the extras, changing the layout
            // branch and header ratio used below.
            if (AbPreconditions.checkNotEmptyList(goodsDetailTemplateVo.getOld().getIndustryCateIdList())) {
                mIndustryCateId = goodsDetailTemplateVo.getOld().getIndustryCateIdList().get(0);
            }
            mProductCateId = goodsDetailTemplateVo.getOld().getProductCateId();
            mIsFollowStatus = goodsDetailTemplateVo.getOld().isFollowStatus();
            // Collect is offered for every product type except 4.
            mIsShowCollect = goodsDetailTemplateVo.getOld().getProductType() != 4;
            mGoodsTips = goodsDetailTemplateVo.getOld().getProductTips();

            mShareImageUrl = goodsDetailTemplateVo.getOld().getProductCoverUrl();
            mShareTitle = goodsDetailTemplateVo.getOld().getProductTitle();
            // Share text falls back to a default string resource when the selling point is null or
            // empty.
            mShareContent = AbStringUtils.isNullOrEmpty(goodsDetailTemplateVo.getOld().getSellingPoint()) ? getString(R.string.mall_goods_share_default_content) : goodsDetailTemplateVo.getOld().getSellingPoint();
            mShareUrl = goodsDetailTemplateVo.getOld().getShareUrl();

            setDataOld(goodsDetailTemplateVo.getOld());
        } else if (goodsDetailTemplateVo.getTemplateType() == 2) {
            if (goodsDetailTemplateVo.getHall() == null) {
                return;
            }
            mStoreId = goodsDetailTemplateVo.getHall().getStoreId();
            if (AbPreconditions.checkNotEmptyList(goodsDetailTemplateVo.getHall().getIndustryCateIdList())) {
                mIndustryCateId = goodsDetailTemplateVo.getHall().getIndustryCateIdList().get(0);
            }
            mProductCateId = goodsDetailTemplateVo.getHall().getProductCateId();
            mIsFollowStatus = goodsDetailTemplateVo.getHall().isFollowStatus();
            mIsShowCollect = goodsDetailTemplateVo.getHall().getProductType() != 4;
            mGoodsTips = goodsDetailTemplateVo.getHall().getProductTips();

            mShareImageUrl = goodsDetailTemplateVo.getHall().getProductCoverUrl();
            mShareTitle = goodsDetailTemplateVo.getHall().getProductTitle();
            mShareContent = AbStringUtils.isNullOrEmpty(goodsDetailTemplateVo.getHall().getSellingPoint()) ? getString(R.string.mall_goods_share_default_content) : goodsDetailTemplateVo.getHall().getSellingPoint();
            mShareUrl = goodsDetailTemplateVo.getHall().getShareUrl();

            setDataHall(goodsDetailTemplateVo.getHall());
            mStoreName = goodsDetailTemplateVo.getHall().getStoreName();
        }

        // Also reached for template types other than 1 and 2, with store and category ids left at
        // their earlier values. The reply arrives in setConsultButtonInfo; setDataError also
        // builds the bar for request type 2.
        mGoodsDetailPresenter.getConsultButtonInfo(mGoodsId, mStoreId, mProductCateId);
    }

    /**
     * Sizes the header to the screen width divided by the industry's width-to-height scale, e.g.
     * 1080 px / 1.5 = 720 px, and makes it the scroll view's zoom view.
     */
    private void setTitle() {
        mLayoutDetail.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AbDisplayUtil.getScreenWidth() / ImgSizeHelper.getWidthHeightScale(mIndustryCateId + "", "product_mantle")));
        mRlTitleImage.setLayoutParams(layoutParams);
        // The header's bottom edge is only known after layout, so it is read in a posted runnable;
        // until then mGoodsNameBottom keeps its earlier value.
        mRlTitleImage.post(() -> {
            mGoodsNameBottom = mRlTitleImage.getBottom() - mStatusBarHeight;
            //旅拍
            if (mIndustryCateId == 2071L) {
                mGoodsNameBottom = mGoodsNameBottom + AbDisplayUtil.dip2px(55);
            }
        });
        mNscScroll.setZoomView(mRlTitleImage);
    }


    /**
     * Builds the hall layout: header, title and one hall view in the top container. It sets no
     * sections or tabs, so the tab bar never appears.
     */
    private void setDataHall(HallDetailVo hallsVo) {
        setTitle();
        mTvTitle.setText(AbStringUtils.nullOrString(hallsVo.getProductTitle()));
        // A new list is filled so the cover URL can be inserted at index 0 later; a null or empty
        // picture list leaves it empty and the header is not set up.
        List<String> imageList = new ArrayList<>();
        if (AbPreconditions.checkNotEmptyList(hallsVo.getProductPicsUrl())) {
            imageList.addAll(hallsVo.getProductPicsUrl());
        }
        setTitleImageChange(imageList, hallsVo.getVideoInfo(), hallsVo.getProductTitle());

        mNscScroll.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The status bar placeholder turns black as soon as the page is scrolled and is
                // transparent at the top.
                if (t > 0) {//初始隐藏状态栏
                    mLlStatusBar.setBackgroundResource(R.color.service_cl_000000);
                } else {
                    mLlStatusBar.setBackgroundResource(R.color.transparent);
                }
                // E.g. t = 300 with mGoodsNameBottom = 600 gives 0.5 alpha; any t at or past 600
                // clamps to 1.
                mHideHeadProportion = ScrollUtils.getFloat((float) t / mGoodsNameBottom, 0, 1);
                mRlTitleWrap.setAlpha(mHideHeadProportion);
                Log.e(TAG_LOG, "hideHeadProportion:" + mHideHeadProportion);
                hideVideo(mHideHeadProportion);
                mRlTitleWrap.setVisibility(View.VISIBLE);

            }
        });

        mLlTopContainer.removeAllViews();
        mLlTopContainer.addView(new HallDetailView().getHallDetailView(mContext, hallsVo));
    }

    /**
     * Releases the visible video with the save-advance call once the header is fully scrolled
     * away; below 1, or with no visible video, nothing happens.
     */
    public void hideVideo(float hideHeadProportion) {
        CustomVideoView customVideoView = getVideoView();
        if (customVideoView != null)
            if (hideHeadProportion >= 1) {
                customVideoView.releaseVideoSaveAdvance();
            }
    }

    /**
     * Builds the older layout: header, a scroll listener with the sticky tab bar, the top
     * container of info blocks separated by 10dp spacers, and the bottom container of sections
     * whose titles fill mChannels in the same order.
     */
    private void setDataOld(final GoodsDetailVo goodsDetailVo) {

        setTitle();

        setTitleImageChange(goodsDetailVo.getProductPicsUrl(), goodsDetailVo.getVideoInfo(), goodsDetailVo.getProductTitle());

        mTvTitle.setText(AbStringUtils.nullOrString(goodsDetailVo.getProductTitle()));

        mNscScroll.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (goodsDetailVo == null) {
                    return;
                }
                if (t > 0) {
                    mLlStatusBar.setBackgroundResource(R.color.service_cl_000000);
                } else {
                    mLlStatusBar.setBackgroundResource(R.color.transparent);
                }
                mHideHeadProportion = ScrollUtils.getFloat((float) t / mGoodsNameBottom, 0, 1);
                mRlTitleWrap.setAlpha(mHideHeadProportion);
                mRlTitleWrap.setVisibility(View.VISIBLE);
                Log.e(TAG_LOG, "hideHeadProportion:" + mHideHeadProportion);
                hideVideo(mHideHeadProportion);
                // Captured on the first scroll, when the top container already has its laid-out
                // bottom edge.
                if (!mHasGetStoreBottom) {
                    mStoreBottom = mLlTopContainer.getBottom();
                    mHasGetStoreBottom = true;
                }

                //滚动到顶部容器底部（减去标题和tabs的高度）后显示tabs
                int floor = (t - mStoreBottom) + mTabTitle.getHeight()+ AbDisplayUtil.dip2px(45) + mStatusBarHeight;
                // The floor value is positive once the scroll reaches the top container's bottom
                // minus the tab, title and status heights. E.g. t = 1000, store bottom 1200, tab
                // 120, 45dp as 135, status 72: -200 + 327 = 127, so the tabs show.
                if (floor > 0 && mChannels.size() > 0) {
                    if (!mHasSetChannelPosition) {
                        // This first pass builds the offsets after mStoreBottom is known,
                        // replacing any lists the layout listener built earlier with a store
                        // bottom of 0.
                        setChildPosition(mLlBottomContainer);
                        mHasSetChannelPosition = true;
                    }
                    mRlTab.setVisibility(View.VISIBLE);
                    int tempIndex = 0;
                    // Picks the tab after the last passed offset, skipping the final entry and any
                    // entry not above 0. E.g. offsets 500, 1500, 2800 with t = 1600: i = 0 gives 1
                    // and i = 1 gives 2, so tab 2; with t = 400, tab 0 stays.
                    for (int i = 0; i < mChildPosition.size() - 1; i++) {
                        if (mChildPosition.get(i) > 0) {
                            if ((t - mChildPosition.get(i)) >= 0) {
                                tempIndex = i + 1;
                            }
                        }
                    }
                    // After a tap, the scroll result is ignored once so the tapped tab stays
                    // selected.
                    if (!mIsChooseTab) {
                        mTabContainerHelper.handlePageSelected(tempIndex, true);
                    }
                    mIsChooseTab = false;
                } else {
                    mRlTab.setVisibility(View.INVISIBLE);
                }
            }
        });

        //顶部容器视图
        mLlTopContainer.removeAllViews();
        // Non-2071 order: base info, then activities, marketing and store, each after a spacer and
        // only when present.
        if (mIndustryCateId != 2071L) {
            //基本信息
            mLlTopContainer.addView(mGoodsDetailViewHelper.getBaseInfoView(goodsDetailVo));
            //优惠(套系) 有则显示
            if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getActivities())) {
                mLlTopContainer.addView(getLineView());
                mLlTopContainer.addView(mGoodsDetailViewHelper.getPreferentialView(goodsDetailVo, mIndustryCateId));
            }
            //营销特权
            View preferentialView = mGoodsDetailViewHelper.getMarketingView(goodsDetailVo);
            // The helper always returns a view; GONE means there is nothing to show, so neither
            // the view nor its spacer is added.
            if (preferentialView.getVisibility() != View.GONE) {
                mLlTopContainer.addView(getLineView());
                mLlTopContainer.addView(preferentialView);
            }
            //门店信息
            if (goodsDetailVo.getStore() != null) {
                mLlTopContainer.addView(getLineView());
                mLlTopContainer.addView(mGoodsDetailViewHelper.getStoreInfoView(goodsDetailVo));
            }
        } else {
            //基本信息
            mLlTopContainer.addView(mGoodsDetailViewHelper.getBaseInfoLvpaiView(goodsDetailVo));
            // In the 2071 block, marketing shares the activities spacer when activities were
            // shown, and the helper is told so through this flag.
            boolean isPreferential = false;
            //优惠活动(套系) 有则显示
            if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getActivities())) {
                mLlTopContainer.addView(getLineView());
                mLlTopContainer.addView(mGoodsDetailViewHelper.getPreferentialView(goodsDetailVo, mIndustryCateId));
                isPreferential = true;
            }

            //营销特权
            View preferentialView = mGoodsDetailViewHelper.getMarketingLvpaiView(goodsDetailVo, isPreferential);
            if (preferentialView.getVisibility() != View.GONE) {
                if (!isPreferential) {
                    mLlTopContainer.addView(getLineView());
                }
                mLlTopContainer.addView(preferentialView);
            }

            //门店信息
            if (goodsDetailVo.getStore() != null) {
                mLlTopContainer.addView(getLineView());
                mLlTopContainer.addView(mGoodsDetailViewHelper.getStoreInfoLvpaiView(goodsDetailVo));
            }

            //评论列表
            if (goodsDetailVo.getRemark() != null && goodsDetailVo.getStore() != null && AbPreconditions.checkNotEmptyList(goodsDetailVo.getRemark().getRemarkList())) {
                // The comment list needs remark data, a store for its id and a non-empty list.
                mLlTopContainer.addView(getLineView());
                mLlTopContainer.addView(GoodsCommentView.getGoodsCommentLvpaiView(mContext, goodsDetailVo.getRemark(), goodsDetailVo.getStore().getStoreId()));
            }

            //旅拍专辑
            if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getAlbum())) {
                mLlTopContainer.addView(getLineView());
                mLlTopContainer.addView(mGoodsDetailViewHelper.getRelativeAlbumLvpaiView(goodsDetailVo));
            }
        }


        //底部容器视图
        mLlBottomContainer.removeAllViews();
        // The bottom containers and tab titles are cleared so a reload does not append duplicates.
        mLlRecommend.removeAllViews();
        mChannels.clear();

        //参数信息
        if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getProductProperty())) {
            // Every section added to mLlBottomContainer adds exactly one title to mChannels, so
            // tab i and child i always refer to the same section.
            mLlBottomContainer.addView(GoodsParameterView.getParameterView(mContext, mIndustryCateId, goodsDetailVo.getProductProperty()));
            if (mIndustryCateId != 2071L) {
                mChannels.add("套系参数");
            } else {
                mChannels.add("服务内容");
            }
        }

        if (!AbStringUtils.isNull(goodsDetailVo.getDetailsContent())) {
            View goodsDetailView = GoodsDetailView.getGoodsDetailView(mContext, goodsDetailVo.getDetailsContent());
            mLlBottomContainer.addView(goodsDetailView);
            mChannels.add("图文详情");
            // Offsets are rebuilt whenever this section's layout changes, so they follow its final
            // height.
            goodsDetailView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    setChildPosition(mLlBottomContainer);
                }
            });
        }
        if (mIndustryCateId != 2071L) {
            //评论信息结论
            if (goodsDetailVo.getRemark() != null) {
                // dpCount is read as a decimal count, with null or empty taken as 0; comments show
                // only for a count above 0 and a known store.
                int commentNums = Integer.parseInt(AbStringUtils.nullOrString(goodsDetailVo.getRemark().getDpCount()).equals("") ? "0" : goodsDetailVo.getRemark().getDpCount());
                if (commentNums > 0 && goodsDetailVo.getStore() != null) {
                    mLlBottomContainer.addView(GoodsCommentView
                            .getGoodsCommentView(mContext, goodsDetailVo.getRemark(), goodsDetailVo.getStore().getStoreId(),goodsDetailVo.getProductId()));
                    mChannels.add("评价");
                }
            }
            //相关推荐
            if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getProductRecommendList())) {
                // Outside 2071, recommendations go to a separate container with no tab; in 2071
                // they are the last tabbed section.
                mLlRecommend.addView(GoodsRecommendView.getGoodsRecommendView(mContext, goodsDetailVo.getProductRecommendList(), goodsDetailVo.getProductType(), mIndustryCateId));
            }
        } else {
            //  旅拍相关推荐
            if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getProductRecommendList())) {
                mChannels.add("相关推荐");
                mLlBottomContainer.addView(GoodsRecommendView.getGoodsRecommendView(mContext, goodsDetailVo.getProductRecommendList(), goodsDetailVo.getProductType(), mIndustryCateId));
            }
        }

        // Tab titles come from mChannels; a tap marks mIsChooseTab, selects the tab and scrolls to
        // that section.
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, null, mTabTitle)
                .setTabTitle(mChannels)
                .isAdjust(true)
                .setTextSize(13)
                .isLvPai(mIndustryCateId == 2071L)
                .setFragmentContainerHelper(mTabContainerHelper)
                .setMagicTabListener(new MagicIndicatorUtils.MagicTabListener() {
                    @Override
                    public void setMagicListener(View view, int position) {
                        mIsChooseTab = true;
                        mTabContainerHelper.handlePageSelected(position, true);
                        // Offset minus section height gives the section's top less the bar
                        // heights, plus 5dp. E.g. offset 1473 and height 600 scroll to 873 + 5dp.
                        int index = mChildPosition.get(position) -  mChildHeight.get(position) + AbDisplayUtil.dip2px(5);
                        mNscScroll.scrollTo(0,  index);
                    }
                }).builder();

        // Product type 4 also hides both share buttons.
        if (goodsDetailVo.getProductType() == 4) {
            mIvShare.setVisibility(View.GONE);
            mIvShareWrap.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the adapter's video view only while it is visible. Null covers no adapter yet, no
     * video, or a hidden video, and every caller skips on null.
     */
    private CustomVideoView getVideoView() {
        CustomVideoView customVideoView = null;
        if (mGoodsImageAdapter != null) {
            customVideoView = mGoodsImageAdapter.getVideoView();
            if (customVideoView != null && customVideoView.getVisibility() == View.VISIBLE) {
                return customVideoView;
            }
        }
        return null;
    }

    /**
     * A 10dp blank view used as a gap between blocks; no color is set here.
     */
    private View getLineView() {
        View lineView = new View(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(10));
        lineView.setLayoutParams(layoutParams);
        return lineView;
    }

    /**
     * Returns at once on a null or empty list, leaving the adapter and page listener unset. The
     * video and cover URLs change only when video info is given.
     */
    private void setTitleImageChange(List<String> imageList, GoodsDetailVo.VideoVo videoInfo, String productTitle) {
        if (!AbPreconditions.checkNotEmptyList(imageList)) return;
        if (videoInfo != null) {
            mVideoUrl = videoInfo.getVideoUrl();
            mCoverUrl = videoInfo.getCoverUrl();
        }

        // Without a cover, the page counter shows only for two or more images, e.g. 1 / 3. With a
        // cover, the cover becomes page 0 and the video/image switch is shown.
        if (AbStringUtils.isNullOrEmpty(mCoverUrl)) {
            mTabVideo.setVisibility(View.GONE);
            if (imageList.size() > 1) {
                mTvImagePosition.setVisibility(View.VISIBLE);
                mTvImagePosition.setText("1 / " + imageList.size());
            } else {
                mTvImagePosition.setVisibility(View.GONE);
            }
        } else {
            imageList.add(0, mCoverUrl);
            setVideoTab();

        }

        mGoodsImageAdapter = new GoodsImageAdapter(mContext, imageList, mVideoUrl, productTitle);
        mVpTitle.setAdapter(mGoodsImageAdapter);
        // With a cover, page 0 hides the counter and later pages count images only. E.g. a cover
        // plus 3 images shows 2 / 3 on page 2.
        mVpTitle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (AbStringUtils.isNullOrEmpty(mCoverUrl)) {
                    if (imageList.size() > 1) {
                        mTvImagePosition.setVisibility(View.VISIBLE);
                        mTvImagePosition.setText((i + 1) + " / " + imageList.size());
                    } else {
                        mTvImagePosition.setVisibility(View.GONE);
                    }
                } else {
                    if (i == 0) {
                        mTvImagePosition.setVisibility(View.GONE);//播放视频的时候不显示图片的数量
                    } else {
                        if (imageList.size() > 2) {
                            mTvImagePosition.setVisibility(View.VISIBLE);
                            mTvImagePosition.setText(i + " / " + (imageList.size() - 1));
                        } else {
                            mTvImagePosition.setVisibility(View.GONE);
                        }
                    }
                }

            }

            // Any page change releases the visible video with saved advance.
            @Override
            public void onPageSelected(int i) {
                CustomVideoView customVideoView = getVideoView();
                if (customVideoView != null)
                    customVideoView.releaseVideoSaveAdvance();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds a two-title switch over the header pager: index 0 selects page 0, the cover/video
     * page, and index 1 selects page 1, the first image. ViewPagerHelper keeps the indicator in
     * step with pager scrolling.
     */
    private void setVideoTab() {
        GradientDrawable gradientDrawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(10)
                .setBackgroundColor(R.color.service_cl_b4ffffff)
                .setStroke(1, R.color.service_cl_ccf0f0f0)
                .build();
        mTabVideo.setBackground(gradientDrawable);

        final List<String> titles = new ArrayList<>();
        titles.add("视频");
        titles.add("图片");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(mContext);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.service_cl_333333));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                // The video title is left-aligned with a triangle icon and 7dp start padding; the
                // image title is centered without padding.
                if (index == 0) {
                    colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                    colorTransitionPagerTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_ic_triangle, 0, 0, 0);
                    colorTransitionPagerTitleView.setCompoundDrawablePadding(AbDisplayUtil.dip2px(2));
                    colorTransitionPagerTitleView.setPadding(AbDisplayUtil.dip2px(7), 0, 0, 0);
                } else {
                    colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                    colorTransitionPagerTitleView.setPadding(AbDisplayUtil.dip2px(0), 0, 0, 0);
                }

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AnalysisUtils.getInstance().setPreAnalysisData(v, "switch_video_image", null);
                        mVpTitle.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                RoundPagerIndicator indicator = new RoundPagerIndicator(mContext);
               indicator.setStartColor(mContext.getResources().getColor(R.color.service_cl_FF3B50));
               indicator.setEndColor(mContext.getResources().getColor(R.color.service_cl_ff5542));
               indicator.setStrokeColor(mContext.getResources().getColor(R.color.service_cl_ccf0f0f0));
               indicator.setHorizontalPadding(AbDisplayUtil.dip2px(14));
                indicator.setVerticalPadding(AbDisplayUtil.dip2px(3.25f));
                return indicator;
            }
        });
        mTabVideo.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabVideo, mVpTitle);

    }

    /**
     * Adds each child's height to a running total, so entry i is child i's lower edge, shifted by
     * mStoreBottom and reduced by the tab, status and 45dp title heights. E.g. store bottom 1200,
     * children 600 and 900, bars 327 in all: 1473 and 2373.
     */
    private void setChildPosition(LinearLayout linearLayout) {
        mChildPosition.clear();
        mChildHeight.clear();
        int h = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            h += linearLayout.getChildAt(i).getHeight();
            mChildPosition.add(mStoreBottom + h - mTabTitle.getHeight() - mStatusBarHeight - AbDisplayUtil.dip2px(45));
            mChildHeight.add(linearLayout.getChildAt(i).getMeasuredHeight());
        }
    }

    /**
     * Back ids release the video, then finish. Share ids log the link and goods id, then open the
     * share route. The content extra is the text set in setDataSuccess, which defaults when the
     * selling point is empty.
     */
    private void handleClick(View view) {
        if (view.getId() == R.id.ll_back || view.getId() == R.id.ll_back_wrap) {
            releaseVideo();
            finish();
        } else if (view.getId() == R.id.iv_share || view.getId() == R.id.iv_share_wrap) {
            //分享
            Map<String, String> map = new HashMap<>();
            map.put("link", mShareUrl);
            map.put("goodsId", String.valueOf(mGoodsId));
            AnalysisUtils.getInstance().setBuryingPoint(view, "share_button", map);
            ARouter.getInstance()
                    .build("/socialization/ShareActivity")
                    .withString("KEY_IMAGE_URL", AbStringUtils.nullOrString(mShareImageUrl))
                    .withString("KEY_TITLE", AbStringUtils.nullOrString(mShareTitle))
                    .withString("KEY_CONTENT", mShareContent)
                    .withString("KEY_WEB_URL", AbStringUtils.nullOrString(mShareUrl))
                    .navigation();
        }
    }

    /**
     * Replaces any previous bottom bar with a new one; a GONE result hides the container and
     * removes the scroll view's padding.
     */
    private void addBottomButtonView(DemandVo demandVo) {
        mBottomButtonView = new BottomButtonView();
        View bottomView = mBottomButtonView.getBottomButtonView(this, 3, mGoodsId,
                mStoreId, mIndustryCateId, mIsFollowStatus, mIsShowCollect, mGoodsTips, demandVo, true, mStoreName);
        mRlBottomButton.removeAllViews();

        if (bottomView.getVisibility() == View.GONE) {
            mRlBottomButton.setVisibility(View.GONE);
            mNscScroll.setPadding(0, 0, 0, 0);
        } else {
            mRlBottomButton.setVisibility(View.VISIBLE);
            mRlBottomButton.addView(bottomView);
        }

    }

    /**
     * For request type 2 the bottom bar is still built, with null demand data; other error types
     * change nothing here.
     */
    @Override
    public void setDataError(int requestType, Throwable e) {
        if (requestType == 2) {
            addBottomButtonView(null);
        }

    }

    /**
     * For request type 2 the base isLogin check runs.
     */
    @Override
    public void setDataCommonCall(int requestType, Throwable e) {
        if (requestType == 2) {
            isLogin();
        }
    }

    @Override
    public void showDialog() {
        super.showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        super.dismissRequestDialog();
    }

    /**
     * Forwards the property name and values to the helper's property callback with the flag false.
     */
    @Override
    public void setPropertyData(long productId, String name, String[] proValueNames) {
        mGoodsDetailViewHelper.mIChangeGoodsProperty.changeGoodsProperty(name, false, proValueNames);

    }

    @Override
    public void setSelectNum(int num) {
        mGoodsDetailViewHelper.mIChangeGoodsProperty.setSelectedNum(num);

    }

    /**
     * Only code 0 with data true resets the property selection (empty name, flag true) and shows
     * the success toast. Code 51005 shows the expired toast, and any other code is silent.
     */
    @Override
    public void add2ShoppingCartResult(HttpResult<Boolean> data) {
        if (data.getCode() == 0) {
            if (data.getData()) {//加入成功
                mGoodsDetailViewHelper.mIChangeGoodsProperty.changeGoodsProperty("", true, null);
                AbToast.show(mContext.getString(R.string.mall_goods_tip_add_success));
            }
        } else if (data.getCode() == 51005) {
            AbToast.show("商品已失效");
        }

    }

    @Override
    public void setConsultButtonInfo(DemandVo demandVo) {

        addBottomButtonView(demandVo);
    }

    /**
     * Command 101 requests the detail again, and the reply rebuilds the page through
     * setDataSuccess.
     */
    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        response.getCmd();
        if (response.getCmd() == 101) {
            mGoodsDetailPresenter.getGoodsDetail(mGoodsId, true);
        }
    }

    /**
     * Stops sensor updates while paused and releases any visible video with saved advance.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        CustomVideoView customVideoView = getVideoView();
        if (customVideoView != null)
            customVideoView.releaseVideoSaveAdvance();
    }

    /**
     * Accelerometer updates reach the video listener at game rate only while the activity is in
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * When Jzvd.backPress returns true, the press counts as handled and the page stays; otherwise
     * the video is released before leaving.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        releaseVideo();
        super.onBackPressed();
    }

    /**
     * Skipped when no video URL is set; otherwise the saved progress for that URL is cleared and
     * the visible video view, if any, is fully released.
     */
    public void releaseVideo() {
        if (!AbStringUtils.isEmpty(mVideoUrl)) {
            Jzvd.clearSavedProgress(this, mVideoUrl);
            if (getVideoView() != null) {
                getVideoView().releaseAll();
            }
        }
    }

    /**
     * Stops the most recent bottom bar view, if one was built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBottomButtonView != null) {
            mBottomButtonView.stop();
        }

    }

    //视频未缓冲完时，记录当前进度和画面后重新检查网络并播放
    @Override
    public void onChangeListener(int what) {
        // Acts only when what is 0 or -1 and the network state read in initData is 1.
        if ((what == 0 && mNetWorkStatus == 1)||(what == -1 && mNetWorkStatus == 1) ) {
            CustomVideoView customVideoView = getVideoView();
            if (customVideoView != null) {
                int progressSecondary = customVideoView.progressBar.getSecondaryProgress();
                // A secondary progress other than 100 means buffering is not complete; nothing
                // happens when the Wi-Fi tip dialog flag is already set.
                if (progressSecondary != 100) {
                    if (!CustomVideoView.WIFI_TIP_DIALOG_SHOWED) {

                        // Position and frame are read before releaseAll so they come from the
                        // running playback. They are then restored as the seek target and
                        // thumbnail before startVideoCheckNet.
                        long recordSeek = customVideoView.getCurrentPositionWhenPlaying();
                        Bitmap bitmap = null;
                        if (JZMediaManager.textureView != null) {
                            if (JZMediaManager.textureView.getBitmap() != null) {
                                bitmap = JZMediaManager.textureView.getBitmap();
                            }
                        }
                        customVideoView.releaseAll();
                        customVideoView.seekToInAdvance = recordSeek;
                        if (bitmap != null) {
                            customVideoView.thumbImageView.setImageBitmap(bitmap);
                        }
                        customVideoView.startVideoCheckNet();
                    }
                }
            }
        }

    }
}
