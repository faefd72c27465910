/*
 * Shows a travel store's detail page: a collapsible header with store image, logo, badges, rating,
 * counts, coupons, activities, destinations and discounts, above a tabbed list of pages built from
 * the store's tag list. initData fires the basic-data and headline requests through the presenter.
 * Results come back through the TravelStoreDetailView callbacks. Basic-data success then asks for
 * the demand data, which builds the bottom button bar and stores the consult links later used by
 * the discount dialog, member dialog and menu. Click handling, scroll effects and tab switching
 * all read the shared fields filled by these callbacks, so most actions do nothing until the store
 * data has arrived.
 */
package com.solletia.mall.store.travelstoredetail.ui.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.IntentUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.service.CommentService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.ui.fragment.AtlasListFragment;
import com.solletia.mall.common.dialog.CouponDialog;
import com.solletia.mall.common.dialog.MemberFestivalDialog;
import com.solletia.mall.common.view.BottomButtonView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.coupon.vo.CashCouponVo;
import com.solletia.mall.goods.ui.fragment.GoodsListFragment;
import com.solletia.mall.store.commonstore.adapter.MyTagAdapter;
import com.solletia.mall.store.dialog.MerchantDiscountsDialog;
import com.solletia.mall.store.travelstoredetail.adapter.DestinationAdapter;
import com.solletia.mall.store.travelstoredetail.adapter.TravelActivityAdapter;
import com.solletia.mall.store.travelstoredetail.adapter.TravelStorePlatformActivityAdapter;
import com.solletia.mall.store.travelstoredetail.presenter.TravelStoreDetailPresenter;
import com.solletia.mall.store.travelstoredetail.ui.fragment.BrandIntroduceFragment;
import com.solletia.mall.store.travelstoredetail.view.TravelStoreDetailView;
import com.solletia.mall.store.vo.DestinationVo;
import com.solletia.mall.store.vo.ShopListInfo;
import com.solletia.mall.store.vo.StoreHeadlineVo;
import com.solletia.mall.store.vo.TravelStoreDetailVo;
import com.norrorio.adapter.converter.UniversalConverterFactory;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.norrorio.lib.statusbar.StatusBarCompat;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

@Route(path = "/mall/travelstoredetail/TravelStoreDetailActivity")
public class NewTravelStoreDetailActivity extends JHBaseActivity implements TravelStoreDetailView {
    @BindView(R2.id.ll_status_bar)
    LinearLayout mStatusBarLl;
    @BindView(R2.id.default_view_ll)
    LinearLayout mDefaultViewLl;
    @BindView(R2.id.iv_store_bg)
    SimpleDraweeView mStoreBg;
    @BindView(R2.id.header_view)
    LinearLayout mHeadView;
    @BindView(R2.id.title_rl)
    RelativeLayout mTitleRl;
    @BindView(R2.id.store_detail_scrolllayout)
    ScrollableLayout mScrollableLayout;
    @BindView(R2.id.store_logo_sd)
    SimpleDraweeView mStoreLogoSd;
    @BindView(R2.id.store_name_tv)
    TextView mStoreNameTv;
    @BindView(R2.id.store_title_tv)
    TextView mStoreTitleTv;
    @BindView(R2.id.approve_tv)
    TextView mApproveTv;
    @BindView(R2.id.discounts_tv)
    TextView mDiscountsTv;
    @BindView(R2.id.exhibition_tv)
    TextView mExhibitionTv;
    @BindView(R2.id.tv_rank)
    TextView mRankTv;
    @BindView(R2.id.ll_menu_root)
    LinearLayout mMenuRootLl;
    @BindView(R2.id.ll_coupon)
    LinearLayout mCouponLl;
    @BindView(R2.id.ll_tag)
    LinearLayout mTagLl;
    @BindView(R2.id.tv_store_address)
    TextView mStoreAddressTv;
    @BindView(R2.id.tag_flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R2.id.view_coupon_line)
    View mCouponLine;
    @BindView(R2.id.activity_rv)
    RecyclerView mActivityRv;
    @BindView(R2.id.ll_destination_root)
    LinearLayout mDestinationRootLl;
    @BindView(R2.id.destination_rv)
    RecyclerView mDestinationRv;
    @BindView(R2.id.ll_discounts_root)
    LinearLayout mDiscountsRootLl;
    @BindView(R2.id.store_platform_activity_rv)
    RecyclerView mStorePlatformActivityRv;
    @BindView(R2.id.ll_bottom_btn_root)
    FrameLayout mStoreDemand;
    @BindView(2131427546)
    FrameLayout mFrameLayout;
    @BindView(R2.id.tab)
    MagicIndicator mMagicTab;
    @BindView(R2.id.pager)
    ViewPager mListVp;
    @BindView(R2.id.ll_title_wrap)
    RelativeLayout mLlTitleWrap;
    @BindView(R2.id.container_root)
    RelativeLayout mContainerRoot;
    @BindView(R2.id.store_bg_rl)
    RelativeLayout mStoreBgRl;
    @BindView(R2.id.destination_title_tv)
    TextView mDestinationTitleTv;
    @BindView(R2.id.store_star_bar)
    StarBar mStoreStarBar;
    @BindView(R2.id.headline_lyout)
    View mHeadlineLyout;
    @BindView(R2.id.headline_image)
    SimpleDraweeView mHeadlineImage;
    @BindView(R2.id.headline_img_layout)
    RelativeLayout mHeadlineImageLayout;
    @BindView(R2.id.video_icon)
    ImageView mVideoIcon;
    @BindView(R2.id.tv_head_lin_title)
    TextView mHeadLinTitle;
    @BindView(R2.id.headline_bottom_layout)
    View mHeadLineBottomLayout;
    private int mStatusBarHeight;
    private int mTitleHeight;
    private long mStoreId;
    private long mIndustryId;
    /**
     * Scroll distance over which the title bar fades in, set once the store data sizes the header
     * image. It is 0 until then.
     */
    private int mAlphaRange = 0;
    private CouponDialog mCouponDialog;
    /**
     * Coupons shown in the flow layout and the coupon dialog. showCouponDialog's callback can
     * replace this reference with the dialog's own list.
     */
    private List<CashCouponVo> mCouponList = new ArrayList<>();
    /**
     * Holds exactly one entry, the store's own location, rebuilt on every basic-data success and
     * passed to the navigation screen.
     */
    private List<ShopListInfo> mAddressList = new ArrayList<>();
    private TravelStoreDetailPresenter mPresenter;
    /**
     * First "daodian_one" entry from the demand data; supplies the consult name and link for the
     * discounts dialog.
     */
    private DemandVo.Daodian mDaodian;
    /**
     * First "tehui_one" entry from the demand data; supplies the consult name and link for the
     * member festival dialog.
     */
    private DemandVo.TeHui mTeHui;
    private List<MenuVo> mMenuList;
    private TravelStoreDetailVo mTravelStoreDetailVo;
    /**
     * Demand index entries; the first entry's link is opened by the fourth menu item.
     */
    private List<DemandVo.DemandBean.IndexBean> mIndex;
    private BottomButtonView mBottomButtonView;
    /**
     * Pages of the ViewPager, in the order their tab types appear in the store's tag list.
     * Page-change handling also uses them as scroll containers for the header layout.
     */
    private List<Fragment> mFragmentList;
    /**
     * Incremented on every initTab call and folded into each page's item id. This lets a rebuilt
     * tab set get fresh fragment ids rather than colliding with fragments the FragmentManager
     * still holds from the last build.
     */
    private int mTabGeneration;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_new_travel_store_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The store id and the report JSON are set before super.onCreate runs. A missing extra or
        // a value of 0 leaves mStoreId at 0 and businessJson unchanged.
        if (getIntent() != null && getIntent().getLongExtra("store_id", 0L) != 0L) {
            mStoreId = getIntent().getLongExtra("store_id", 0L);
            ReportDataVo reportDataVo = new ReportDataVo();
            reportDataVo.setStoreId(mStoreId + "");
            businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mStoreStarBar.setTouchable(false);
        // With a translucent status bar the content draws under it. The title bar is therefore
        // made status bar height plus 44dp tall, for example 72px + 132px = 204px on a 3x screen.
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        mStatusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        mTitleHeight = AbDisplayUtil.dip2px(44);
        LinearLayout.LayoutParams mTitleRlLayoutParams = (LinearLayout.LayoutParams) mTitleRl.getLayoutParams();
        mTitleRlLayoutParams.height = mStatusBarHeight + mTitleHeight;
        mTitleRl.setLayoutParams(mTitleRlLayoutParams);
        onClick();

        // Tapping any coupon tag opens the same coupon dialog. Returning true consumes the tag
        // click.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            showCouponDialog();
            return true;
        });
    }

    @Override
    public void initData() {
        mHeadLineBottomLayout.setVisibility(View.VISIBLE);
        // The two requests run independently. Their results arrive through
        // getBasicsStoreDataSuccess/Fail and onHeadlineSuccess in no fixed order.
        mPresenter = new TravelStoreDetailPresenter(this);
        mPresenter.getTravelStoreBasicData(mStoreId);
        mPresenter.doRequestHeadline(String.valueOf(mStoreId));
        mScrollableLayout.setOnScrollListener((currentY, maxY) -> {

            Log.e("main", "maxY===" + maxY);
            Log.e("main", "currentY===" + currentY);
            Log.e("main", "mHeadView===" + mHeadView.getMeasuredHeight());

            // The status bar strip turns opaque as soon as the layout has scrolled at all, and
            // transparent again only at the very top.
            if (currentY > 0) {
                mStatusBarLl.setBackgroundResource(R.color.service_cl_000000);
            } else {
                mStatusBarLl.setBackgroundResource(R.color.transparent);
            }
            // Moves the background image up by the scrolled amount so it scrolls with the header
            // content.
            mStoreBgRl.setTranslationY(-currentY);
            // Title fade ratio. For example, with mAlphaRange 792, a scroll of 396 gives 0.5, and
            // anything past 792 is clamped to fully opaque by ScrollUtils.getFloat.
            float alpha = (float) currentY / mAlphaRange;
            mLlTitleWrap.setAlpha(ScrollUtils.getFloat(alpha, 0, 1));
            mLlTitleWrap.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void getBasicsStoreDataSuccess(TravelStoreDetailVo travelStoreDetailVo) {
        // A null result is ignored, so neither the content root nor the default view is switched.
        if (travelStoreDetailVo != null) {
            mTravelStoreDetailVo = travelStoreDetailVo;
            mIndustryId = travelStoreDetailVo.getIndustryCateId();
            mContainerRoot.setVisibility(View.VISIBLE);
            mDefaultViewLl.setVisibility(View.GONE);
            // The demand request is sent only after mTravelStoreDetailVo is set, so
            // getDemandSuccess/Fail normally find the store data present when they build the
            // bottom bar.
            mPresenter.getDemand(travelStoreDetailVo.getStoreId(), travelStoreDetailVo.getIndustryCateId());

            float widthHeightScale = ImgSizeHelper.getWidthHeightScale(travelStoreDetailVo.getIndustryCateId() + "", "store_mantle");
            RelativeLayout.LayoutParams mStoreBgLayoutParams = (RelativeLayout.LayoutParams) mStoreBg.getLayoutParams();
            mStoreBgLayoutParams.width = AbDisplayUtil.getScreenWidth();
            // Header height follows the industry's width/height ratio. For example, a 1080px
            // screen with ratio 1.5 gives 720px, which also becomes mAlphaRange.
            mStoreBgLayoutParams.height = (int) (AbDisplayUtil.getScreenWidth() / widthHeightScale);
            mStoreBg.setLayoutParams(mStoreBgLayoutParams);
            mStoreBg.setVisibility(View.VISIBLE);
            mAlphaRange = mStoreBgLayoutParams.height;
            if (Build.VERSION.SDK_INT >= 21) {
                mStatusBarLl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight));
                // On API 21 and above the status bar strip sits over the image, so the fade range
                // adds its height: 720 + 72 = 792 in the example above.
                mAlphaRange = mStoreBgLayoutParams.height + mStatusBarHeight;
            }
            LinearLayout.LayoutParams mStoreCouponLayoutParams = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
            mStoreCouponLayoutParams.width = AbDisplayUtil.getScreenWidth();
            // The spacer is the header height minus 100dp, the title bar and the status bar. For
            // example, on a 3x screen: 720 - 300 - 132 - 72 = 216px.
            mStoreCouponLayoutParams.height = (int) (AbDisplayUtil.getScreenWidth() / widthHeightScale) - AbDisplayUtil.dip2px(100) - mTitleHeight - mStatusBarHeight;
            mFrameLayout.setLayoutParams(mStoreCouponLayoutParams);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mStoreLogoSd)
                    .setUrl(AbStringUtils.nullOrString(travelStoreDetailVo.getLogo()), ImgCropRuleEnum.RULE_210, AbDisplayUtil.dip2px(60), AbDisplayUtil.dip2px(60))
                    .setPlaceHolder(R.color.service_cl_eeeeee).setRoundImage(true).setStroke(R.color.white, 2).builder();
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mStoreBg)
                    .setUrl(AbStringUtils.nullOrString(travelStoreDetailVo.getBroadwiseLogo()), ImgCropRuleEnum.RULE_500, AbDisplayUtil.getScreenWidth(), AbDisplayUtil.getScreenWidth() * 3 / 4)
                    .setPlaceHolder(R.color.service_cl_eeeeee).builder();
            mStoreNameTv.setText(AbStringUtils.nullOrString(travelStoreDetailVo.getName()));
            mStoreTitleTv.setText(AbStringUtils.nullOrString(travelStoreDetailVo.getName()));

            // Tag codes "1", "2" and "3" switch on the three badges. Badges are only turned on
            // here, so a later refresh does not hide one already shown.
            if (AbPreconditions.checkNotEmptyList(travelStoreDetailVo.getTagArray())) {
                mTagLl.setVisibility(View.VISIBLE);
                for (String usp : travelStoreDetailVo.getTagArray()) {
                    if (usp.equals("1")) {
                        mApproveTv.setVisibility(View.VISIBLE);
                    }
                    if (usp.equals("2")) {
                        mDiscountsTv.setVisibility(View.VISIBLE);
                    }
                    if (usp.equals("3")) {
                        mExhibitionTv.setVisibility(View.VISIBLE);
                    }
                }
            }
            //评分用星星显示
            try {
                // A score of exactly 0 hides the star bar. A null or empty score leaves it as it
                // was, and a non-numeric score is logged and also leaves it unchanged.
                if (!AbStringUtils.isNullOrEmpty(travelStoreDetailVo.getScoreAvg())) {
                    Float aFloat = Float.valueOf(travelStoreDetailVo.getScoreAvg());
                    if (aFloat == 0) {
                        mStoreStarBar.setVisibility(View.GONE);
                    } else {
                        mStoreStarBar.setStarMark(aFloat);
                        mStoreStarBar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (NumberFormatException e) {
                AbKJLoger.e("<<<", e.toString());
            }

            if (travelStoreDetailVo.getHotspot() != null) {
                mRankTv.setText(AbStringUtils.nullOrString(travelStoreDetailVo.getHotspot().getShowText()));
                mRankTv.setVisibility(AbStringUtils.isNullOrEmpty(travelStoreDetailVo.getHotspot().getShowText()) ? View.GONE : View.VISIBLE);
            } else {
                mRankTv.setVisibility(View.GONE);
            }

            // Builds the four menu entries in a fixed order. MenuAdapter relies on that order:
            // position 0 is products, 1 is albums, 2 is comments and 3 is the consult link.
            if (travelStoreDetailVo.getAttachNum() != null) {
                mMenuList = new ArrayList<>();
                mMenuList.add(new MenuVo("套系", travelStoreDetailVo.getAttachNum().getProductNum()));
                mMenuList.add(new MenuVo("图集", travelStoreDetailVo.getAttachNum().getAlbumNum()));
                mMenuList.add(new MenuVo("点评", travelStoreDetailVo.getAttachNum().getCommentNum()));
                mMenuList.add(new MenuVo("咨询", travelStoreDetailVo.getAttachNum().getConsultNum()));
                // The menu is only bound when the store has tabs. Its item clicks look up tab
                // positions in the same tag-type list that initTab uses.
                if (AbPreconditions.checkNotEmptyList(travelStoreDetailVo.getTagList())) {
                    List<Integer> tabList = new ArrayList<>();
                    for (int i = 0; i < travelStoreDetailVo.getTagList().size(); i++) {
                        tabList.add(travelStoreDetailVo.getTagList().get(i).getTagType());
                    }
                    MenuAdapter adapter = new MenuAdapter(mMenuList, tabList);
                    UniversalConverterFactory.createGeneric(adapter, mMenuRootLl);
                }
            }

            // Cleared in place before refilling, so an open coupon dialog that was handed this
            // list also sees the refresh.
            mCouponList.clear();
            if (AbPreconditions.checkNotEmptyList(travelStoreDetailVo.getStoreMarketingCoupon())) {
                mCouponList.addAll(travelStoreDetailVo.getStoreMarketingCoupon());
                MyTagAdapter mTagAdapter = new MyTagAdapter(mCouponList, mFlowLayout);
                mFlowLayout.setAdapter(mTagAdapter);
                mCouponLl.setVisibility(View.VISIBLE);
                mCouponLine.setVisibility(View.VISIBLE);
                if (mCouponDialog != null) {
                    mCouponDialog.setList(mCouponList);
                }
            } else {
                mCouponLl.setVisibility(View.GONE);
                mCouponLine.setVisibility(View.GONE);
            }

            if (travelStoreDetailVo.getAddress() != null) {
                mStoreAddressTv.setText(travelStoreDetailVo.getAddress());
            }

            // Built from mTravelStoreDetailVo, which was assigned from the same object at the
            // start of this method.
            ShopListInfo listInfo = new ShopListInfo();
            listInfo.setLongitude(mTravelStoreDetailVo.getLongitude());
            listInfo.setLatitude(mTravelStoreDetailVo.getLatitude());
            listInfo.setName(mTravelStoreDetailVo.getName());
            listInfo.setAddress(mTravelStoreDetailVo.getAddress());
            mAddressList.clear();
            mAddressList.add(listInfo);

            if (AbPreconditions.checkNotEmptyList(travelStoreDetailVo.getActivityList())) {
                TravelActivityAdapter adapter = new TravelActivityAdapter(mContext);
                new RecyclerBuild(mActivityRv).bindAdapter(adapter, true).setLinerLayout(true)
                        .setItemSpaceWithMargin(true, true, -1, -1, -1).setLinearLayouNoScroll()
                        .setOnItemClickLis((hf, v, i) -> {
                            // For a given item, the action and the analytics event are chosen
                            // separately. A type 2 item with content opens the member dialog,
                            // while any other item opens its URL if it has one. Every type 2 item
                            // is logged as a member event and everything else as a fund event.
                            if (travelStoreDetailVo.getActivityList().get(i) != null) {
                                if (!AbStringUtils.isNullOrEmpty(travelStoreDetailVo.getActivityList().get(i).getActivityContent()) && travelStoreDetailVo.getActivityList().get(i).getActivityType() == 2) {
                                    showMemberDialog(travelStoreDetailVo.getActivityList());
                                } else if (!AbStringUtils.isNullOrEmpty(travelStoreDetailVo.getActivityList().get(i).getActivityUrl())) {
                                    WebViewConfig.builder().setWebUrl(travelStoreDetailVo.getActivityList().get(i).getActivityUrl()).start();
                                }
                                if (travelStoreDetailVo.getActivityList().get(i).getActivityType() == 2) {
                                    setPreAnalysisData(v.itemView, "store_tehui", null, null, null);
                                } else {
                                    setPreAnalysisData(v.itemView, "store_fund", "mall_store_fund", null, travelStoreDetailVo.getActivityList().get(i).getActivityUrl());
                                }
                            }
                        });
                adapter.replaceAll(travelStoreDetailVo.getActivityList());
                mActivityRv.setVisibility(View.VISIBLE);
            } else {
                mActivityRv.setVisibility(View.GONE);
            }

            // Destinations need both the spots wrapper and a non-empty list. Otherwise both the
            // list and its section are hidden.
            if (travelStoreDetailVo.getSpotsDTO() != null && AbPreconditions.checkNotEmptyList(travelStoreDetailVo.getSpotsDTO().getSpotsList())) {
                loadDestination(travelStoreDetailVo.getSpotsDTO().getSpotsList(), travelStoreDetailVo.getStoreId(), travelStoreDetailVo.getIndustryCateId());
                mDestinationRv.setVisibility(View.VISIBLE);
                mDestinationRootLl.setVisibility(View.VISIBLE);
                mDestinationTitleTv.setText(AbStringUtils.nullOrString(travelStoreDetailVo.getSpotsDTO().getTitle()));
            } else {
                mDestinationRv.setVisibility(View.GONE);
                mDestinationRootLl.setVisibility(View.GONE);
            }

            if (AbPreconditions.checkNotEmptyList(travelStoreDetailVo.getFavorableList())) {
                TravelStorePlatformActivityAdapter adapter = new TravelStorePlatformActivityAdapter(mContext);
                new RecyclerBuild(mStorePlatformActivityRv).bindAdapter(adapter, true).setLinerLayout(true).setLinearLayouNoScroll()
                        .setOnItemClickLis((hf, v, i) -> showDiscountsDialog());
                adapter.replaceAll(travelStoreDetailVo.getFavorableList());
                mDiscountsRootLl.setVisibility(View.VISIBLE);
            } else {
                mDiscountsRootLl.setVisibility(View.GONE);
            }
            // Tab names and tab types are collected as parallel lists, so index i of each
            // describes the same tab.
            if (AbPreconditions.checkNotEmptyList(travelStoreDetailVo.getTagList())) {
                List<String> tabName = new ArrayList<>();
                List<Integer> tabList = new ArrayList<>();
                for (int i = 0; i < travelStoreDetailVo.getTagList().size(); i++) {
                    tabName.add(travelStoreDetailVo.getTagList().get(i).getTagName());
                    tabList.add(travelStoreDetailVo.getTagList().get(i).getTagType());
                }
                initTab(mListVp, mMagicTab, tabName, tabList, travelStoreDetailVo.getIndustryCateId(), travelStoreDetailVo.getStoreId());
            }
        }
    }

    @Override
    public void getBasicsStoreDataFail() {
        // Only reveals the default view. Content that an earlier success made visible stays
        // visible.
        mDefaultViewLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDemandSuccess(DemandVo data) {
        // The bottom bar needs store data for its follow state and name. Without it no bar is
        // built, but the demand links below are still stored.
        if (mTravelStoreDetailVo != null) {
            mBottomButtonView = new BottomButtonView();
            mStoreDemand.removeAllViews();
            mStoreDemand.addView(mBottomButtonView.getBottomButtonView(this, 2, mStoreId, 0, mIndustryId, mTravelStoreDetailVo.isFollowStatus(), true, null, data, true, mTravelStoreDetailVo.getName()));
        }
        // Each field is replaced only when its list is non-empty. An empty list keeps whatever an
        // earlier response stored.
        if (data != null && data.getDemand() != null) {
            if (AbPreconditions.checkNotEmptyList(data.getDemand().getDaodian_one())) {
                mDaodian = data.getDemand().getDaodian_one().get(0);

            }
            if (AbPreconditions.checkNotEmptyList(data.getDemand().getTehui_one())) {
                mTeHui = data.getDemand().getTehui_one().get(0);
            }
            if (AbPreconditions.checkNotEmptyList(data.getDemand().getIndex())) {
                mIndex = data.getDemand().getIndex();
            }
        }
    }

    @Override
    public void getDemandFail() {
        if (mTravelStoreDetailVo != null) {
            mBottomButtonView = new BottomButtonView();
            mStoreDemand.removeAllViews();
            // Same bar as on success but with no demand data passed in.
            mStoreDemand.addView(mBottomButtonView.getBottomButtonView(this, 2, mStoreId, 0, mIndustryId, mTravelStoreDetailVo.isFollowStatus(), true, null, null, true, mTravelStoreDetailVo.getName()));
        }
    }

    @Override
    public void onHeadlineSuccess(final StoreHeadlineVo headlineVo) {
        // The headline block is shown only when the news item carries a link. The image area is
        // shown only when there is an image URL, and the video icon only when has_video is "1".
        if (headlineVo == null || headlineVo.getDongtai() == null || headlineVo.getDongtai().getLink() == null) {
            mHeadlineLyout.setVisibility(View.GONE);
        } else {
            mHeadlineLyout.setVisibility(View.VISIBLE);
            mHeadLinTitle.setText(headlineVo.getDongtai().getDesc());
            if (!TextUtils.isEmpty(headlineVo.getDongtai().getImg_url())) {
                mHeadlineImageLayout.setVisibility(View.VISIBLE);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(mHeadlineImage)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setUrl(headlineVo.getDongtai().getImg_url(), ImgCropRuleEnum.RULE_180).builder();
                if (!TextUtils.isEmpty(headlineVo.getDongtai().getHas_video()) && "1".equals(headlineVo.getDongtai().getHas_video())) {
                    mVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    mVideoIcon.setVisibility(View.GONE);
                }
            } else {
                mHeadlineImageLayout.setVisibility(View.GONE);
            }
        }
        // The click handler reads the headline's link at click time, logs the event, then opens
        // the link.
        setOnclickLis(mHeadlineLyout, v -> {
            setPreAnalysisData(v, "store_dynamic", "mall_store_news", null, headlineVo.getDongtai().getLink());
            CiwHelper.startActivity(mBaseActivity, headlineVo.getDongtai().getLink());
        });
    }

    /**
     * 初始化magicTab
     */
    private void initTab(ViewPager pager, MagicIndicator tab, List<String> tabs, List<Integer> tabList, long industryCateId, long storeId) {
        // Tab type 1 adds an album page, 2 a goods page, 3 a comment page and 4 a brand intro
        // page. A type 3 tab adds nothing when no CommentService is registered, and any other type
        // adds nothing. Fragment positions match tab positions only when every entry yields a
        // page.
        mFragmentList = new ArrayList<>();
        mTabGeneration++;
        final long generation = mTabGeneration;
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i) == 1) {
                AtlasListFragment fragment = AtlasListFragment.getInstance(industryCateId, storeId, false);
                mFragmentList.add(fragment);
            }
            if (tabList.get(i) == 2) {
                GoodsListFragment fragment = GoodsListFragment.newInstance(industryCateId, storeId, "", false, false, true);
                mFragmentList.add(fragment);
            }
            if (tabList.get(i) == 3) {
                CommentService commentService = (CommentService) ComponentManager.getInstance().getService(CommentService.class.getSimpleName());
                if (commentService != null) {
                    JHBaseFragment fragment = commentService.getCommentListFramgent(mContext, "" + storeId, "all", null, false);
                    mFragmentList.add(fragment);
                }
            }

            if (tabList.get(i) == 4) {
                BrandIntroduceFragment fragment = BrandIntroduceFragment.newInstance(storeId);
                mFragmentList.add(fragment);
            }
        }

        // initTab runs again on every basic-data refresh. Clearing first keeps page-change
        // listeners from piling up across rebuilds.
        pager.clearOnPageChangeListeners();
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, pager, tab).setTabTitle(tabs)
                .isAdjust(true).setTextSize(13).isLvPai(true).setMagicTabListener((index, view) -> mScrollableLayout.scrollTo(0, mHeadView.getMeasuredHeight())).builder();
        // Keeps every page alive, so switching tabs does not recreate fragments.
        pager.setOffscreenPageLimit(tabs.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public long getItemId(int i) {
                // The generation goes in the high 32 bits and the position in the low bits. For
                // example, generation 2, page 1 gives 2 * 4294967296 + 1 = 8589934593. The id
                // therefore changes with every rebuild, while pages within one build stay
                // distinct.
                return (generation << 32) | i;
            }
        });
        ViewPagerHelper.bind(tab, pager);
        // Every page must implement ScrollableHelper.ScrollableContainer, or this cast and the one
        // on page change throw. The first page is registered because no page-selected event fires
        // for the initial page.
        if (AbPreconditions.checkNotEmptyList(mFragmentList)) {
            mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragmentList.get(0));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switches the outer layout's scroll hand-off to the newly shown page's list.
                mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void showDiscountsDialog() {
        // Does nothing until store data with at least one favorable entry exists. The consult
        // button is added only when demand data supplied a daodian entry.
        if (mTravelStoreDetailVo != null && AbPreconditions.checkNotEmptyList(mTravelStoreDetailVo.getFavorableList())) {
            MerchantDiscountsDialog dialog = new MerchantDiscountsDialog(mContext);
            dialog.setList(mTravelStoreDetailVo.getFavorableList());
            if (mDaodian != null) {
                dialog.setConsult(mDaodian.getName(), mDaodian.getLink());
            }
            dialog.show();
        }
    }

    private void showCouponDialog() {
        // A new dialog is created on every open. Its callback swaps mCouponList for the list the
        // dialog hands back.
        mCouponDialog = new CouponDialog(this, cashCouponVos -> mCouponList = cashCouponVos);
        mCouponDialog.setList(mCouponList);
        mCouponDialog.show();
    }

    /**
     * 会员节弹窗
     */
    private void showMemberDialog(List<TravelStoreDetailVo.ActivityListBean> list) {
        MemberFestivalDialog memberDialog = new MemberFestivalDialog(this);
        if (mTeHui != null) {
            memberDialog.setConsult(mTeHui.getName(), mTeHui.getLink());
        }
        // Every type 2 entry writes into the same dialog, so for each field the last entry with a
        // non-empty value wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getActivityType() == 2) {
                if (!AbStringUtils.isNullOrEmpty(list.get(i).getActivityContent())) {
                    memberDialog.setContentTv(list.get(i).getActivityContent());
                }
                if (!AbStringUtils.isNullOrEmpty(list.get(i).getActivityTitle())) {
                    memberDialog.setMemberFestivalTv(list.get(i).getActivityTitle());
                }
                if (!AbStringUtils.isNullOrEmpty(list.get(i).getActivityUrl())) {
                    memberDialog.setForward(list.get(i).getActivityUrl());
                }
                if (list.get(i).getActivityIconName() != null) {
                    memberDialog.setTitle(AbStringUtils.nullOrString(list.get(i).getActivityIconName()));
                }
            }
        }
        memberDialog.show();
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Command 101 reloads the basic store data. That reruns the whole success path, including
        // rebuilding the tabs.
        if (response.getCmd() == 101) {
            mPresenter.getTravelStoreBasicData(mStoreId);
        }
    }

    /**
     * The mIndustryId parameter shadows the field, so the route uses the value the caller passes
     * in.
     */
    private void loadDestination(List<DestinationVo> list, long storeId, long mIndustryId) {
        DestinationAdapter adapter = new DestinationAdapter(mContext);
        new RecyclerBuild(mDestinationRv)
                .bindAdapter(adapter, true)
                .setLinerLayout(false)
                .setOnItemClickLis((hf, v, i) -> {
                    // Logs the spot id, then opens the destination page for that spot with
                    // pageType 1.
                    setPreAnalysisData(v.itemView, "store_des_list", null, list.get(i).getSpotsId() + "", null);
                    ARouter.getInstance().build("/mall/travel/TravelDestinationActivity")
                            .withLong("storeId", storeId)
                            .withLong("industryId", mIndustryId)
                            .withLong("destinationId", list.get(i).getSpotsId())
                            .withInt("pageType", 1)
                            .navigation();
                });
        adapter.addAll(list);
    }

    private void onClick() {
        // Each id must exist in the layout, since findViewById's result is subscribed to directly.
        for (int resId : new int[]{R.id.ll_coupon, R.id.ll_address_container, R.id.ll_phone, R.id.ll_back, R.id.ll_back_wrap, R.id.ll_discounts_root, R.id.mall_iv_share, R.id.tv_rank, R.id.store_platform_activity_rv,R.id.tv_see_more ,R.id.tv_go_to_home ,R.id.ll_default_back}) {
            View view = findViewById(resId);
            // throttleFirst passes the first click and drops further clicks on the same view for
            // 600 ms. Binding to destroy ends the subscriptions with the activity.
            RxView.clicks(view)
                    .compose(this.bindToLifecycleDestroy())
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            AbKJLoger.debug("<<<", "onError");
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

    private void handleClick(View v) {
        int i = v.getId();
        // Each branch that needs store data is skipped until it has arrived. Back, home and the
        // default-view back button work at any time.
        if (i == R.id.ll_back || i == R.id.ll_back_wrap) {
            setPreAnalysisData(v, "store_back", null, null, null);
            finish();
        } else if (i == R.id.mall_iv_share) {
            if (mTravelStoreDetailVo != null) {
                setPreAnalysisData(v, "store_share", null, null, null);
                JHRoute.startShare("/socialization/ShareActivity", AbStringUtils.nullOrString(mTravelStoreDetailVo.getName())
                        , getString(R.string.mall_store_share_content),
                        mTravelStoreDetailVo.getShareUrl(), ImgLoadHelper.loadImg(AbStringUtils.nullOrString(mTravelStoreDetailVo.getLogo()),
                                ImgCropRuleEnum.RULE_150));
            }
        } else if (i == R.id.ll_coupon) {
            setPreAnalysisData(v, "store_coupon", "mall_store_coupon", null, null);
            showCouponDialog();
        } else if (i == R.id.ll_address_container) {
            if (mTravelStoreDetailVo != null) {
                setPreAnalysisData(v, "store_address", "mall_store_map", null, null);
                ARouter.getInstance().build("/mall/store/NavigationActivity")
                        .withParcelableArrayList("latlng", new ArrayList<>(mAddressList))
                        .withString("title", AbStringUtils.nullOrString(mTravelStoreDetailVo.getName()))
                        .withString("store_id", mStoreId + "")
                        .withString("industryCateId", mIndustryId + "")
                        .navigation();
            }
        } else if (i == R.id.ll_phone) {
            if (mTravelStoreDetailVo != null) {
                setBuryingPoint(v,"store_detail_call");
                // The dialog shows the contact number, and only the positive button dials it.
                new CommonDialog.Builder(this).setContent(mTravelStoreDetailVo.getContactMobile())
                        .setNegativeButton(R.string.mall_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        IntentUtil.dial(mContext, mTravelStoreDetailVo.getContactMobile());
                    }
                }).create().show();
            }
        } else if (i == R.id.ll_discounts_root || i == R.id.store_platform_activity_rv) {
            setPreAnalysisData(v, "store_discounts", "mall_store_discount", null, null);
            showDiscountsDialog();
        } else if (i == R.id.tv_rank) {
            if (mTravelStoreDetailVo != null && mTravelStoreDetailVo.getHotspot() != null && !AbStringUtils.isNullOrEmpty(mTravelStoreDetailVo.getHotspot().getTopSrc())) {
                setPreAnalysisData(v, "store_rank", "mall_store_ranking", null, mTravelStoreDetailVo.getHotspot().getTopSrc());
                WebViewConfig.builder().setWebUrl(mTravelStoreDetailVo.getHotspot().getTopSrc()).start();
            }
        }else if (i == R.id.tv_see_more){
            if(mTravelStoreDetailVo != null) {
                setPreAnalysisData(v, "store_des_see_more", null, mTravelStoreDetailVo.getStoreId() + "", null);
                JHRoute.start("/mall/solletia/destination/list/ui/activity/StoreDesListActivity", "store_id", mTravelStoreDetailVo.getStoreId());
            }
        } else if (v.getId() == R.id.tv_go_to_home) {
            // Opens the main tab screen with the index tab selected, then closes this page.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TAB_INDEX", "index");
            ARouter.getInstance().build("/app/MainTabActivity").with(bundle).navigation();
            finish();
        }else if(v.getId() == R.id.ll_default_back){
            finish();
        }
    }

    /**
     * Binds the four MenuVo entries into the menu row. tabList is the tag-type list in tab order
     * and is used to find which pager page to show.
     */
    public class MenuAdapter extends ListBasedAdapterWrap<MenuVo, ViewHolderHelper> {
        private List<Integer> tabList;

        MenuAdapter(List<MenuVo> data ,List<Integer> tabList) {
            super(data);
            addItemLayout(R.layout.mall_item_travel_menu_detail);
            this.tabList = tabList ;
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper holder, MenuVo entity, int position) {
            holder.setText(R.id.tv_menu_name, entity.name)
                    .setText(R.id.tv_count, entity.count + "")
                    .setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fourth item opens the first demand index link when one exists,
                            // whatever its count.
                            if (position == 3 ){
                                if (AbPreconditions.checkNotEmptyList(mIndex) && !AbStringUtils.isNullOrEmpty(mIndex.get(0).getLink())){
                                    WebViewConfig.builder().setWebUrl(mIndex.get(0).getLink()).start();
                                    setPreAnalysisData(v, "store_discounts", null, null, mIndex.get(0).getLink());
                                }
                            }else {
                                try {
                                    // An item with a count of 0 does nothing when tapped.
                                    if (entity.count > 0) {
                                        switch (position) {
                                            case 0://产品
                                                // Searches for the tab of type 2. If the type
                                                // appears more than once, the last match is the page
                                                // left selected.
                                                for (int i = 0; i < tabList.size(); i++) {
                                                    if (tabList.get(i) == 2) {
                                                        mListVp.setCurrentItem(i);
                                                        setPreAnalysisData(v, "store_lvpai_product", null, null, null);
                                                    }
                                                }
                                                break;
                                            case 1://图集
                                                for (int i = 0; i < tabList.size(); i++) {
                                                    if (tabList.get(i) == 1) {
                                                        mListVp.setCurrentItem(i);
                                                        setPreAnalysisData(v, "store_lvpai_album", null, null, null);
                                                    }
                                                }
                                                break;
                                            case 2://评论
                                                for (int i = 0; i < tabList.size(); i++) {
                                                    if (tabList.get(i) == 3) {
                                                        mListVp.setCurrentItem(i);
                                                        setPreAnalysisData(v, "store_lvpai_comment", null, null, null);
                                                    }
                                                }
                                                break;
                                        }
                                        if (position != 3) {
                                            // After switching pages, the header is collapsed so
                                            // the chosen list is in view.
                                            mScrollableLayout.scrollTo(0, mHeadView.getMeasuredHeight());
                                        }
                                    }
                                } catch (Exception e) {
                                    AbKJLoger.e("<<<", e.toString());
                                }
                            }
                        }
                    });
            // The divider is hidden after the last item, and hidden on every item when the menu
            // list is empty.
            if (AbPreconditions.checkNotEmptyList(mMenuList)){
                if (position == mMenuList.size() - 1){
                    holder.setVisibility(R.id.view_line,View.GONE);
                } else {
                    holder.setVisibility(R.id.view_line,View.VISIBLE);
                }
            }else {
                holder.setVisibility(R.id.view_line,View.GONE);
            }
        }
    }

    /**
     * One menu entry: a label and the count displayed beside it.
     */
    class MenuVo{
        String name;
        int count;
        MenuVo(String name,int count){
            this.name = name;
            this.count = count;
        }
    }
}
