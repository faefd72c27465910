/*
 * Shows the detail page of one store, whose id comes from the intent's "store_id" extra, using
 * either a common or a hotel header depending on the store's template. The base data and the
 * extended data are requested separately through HotelDetailPresenter, so their callbacks can come
 * back in either order. success fills the header, prices, tags, distance and activity list, then
 * asks for demand data. getDemandSuccess and getDemandFailed rebuild the bottom button bar and
 * cache the demand entries used by activity dialogs. Extended data is drawn by CommonView into a
 * container, or held until base data exists. A header video is released on scroll, page change and
 * back, and its frame and position are saved in onPause for the next non-cached success.
 */
package com.solletia.mall.store.commonstore.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.IntentUtil;
import com.solletia.component.utils.NetworkUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.common.dialog.CouponDialog;
import com.solletia.mall.common.view.BottomButtonView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.coupon.vo.CashCouponVo;
import com.solletia.mall.store.commonstore.CommonView;
import com.solletia.component.widgets.HeadZoomScrollView;
import com.solletia.mall.store.commonstore.HotelDetailView;
import com.solletia.mall.store.commonstore.adapter.StoreDetailActivityAdapter;
import com.solletia.mall.store.commonstore.adapter.StoreTitleImageAdapter;
import com.solletia.mall.store.commonstore.presenter.HotelDetailPresenter;
import com.solletia.mall.store.dialog.StoreActivityDialog;
import com.solletia.mall.store.vo.SearchVo;
import com.solletia.mall.store.vo.ShopListInfo;
import com.solletia.mall.store.vo.StoreDetailExtendVo;
import com.solletia.mall.store.vo.StoreDetailVo;
import com.solletia.video.JZMediaManager;
import com.solletia.video.Jzvd;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.moyokoo.diooto.Diooto;

@Route(path = "/mall/store/HotelDetailActivity")
public class HotelDetailActivity extends JHBaseActivity implements HotelDetailView {
    /**
     * Created again on every demand callback, and stopped in onDestroy; it stays null until the
     * first demand result arrives after base data.
     */
    BottomButtonView bottomButtonView;
    @BindView(R2.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R2.id.ll_title_wrap)
    RelativeLayout mLlTitleWrap;
    @BindView(R2.id.store_rl_title)
    RelativeLayout mRlTitle;
    @BindView(R2.id.scroll_view)
    HeadZoomScrollView mScrollView;
    @BindView(R2.id.footer_ll)
    LinearLayout mFooterLl;
    @BindView(R2.id.cover_ll)
    LinearLayout mCoverLl;

    @BindView(R2.id.ll_default_view)
    LinearLayout mDefaultViewLl;
    @BindView(R2.id.title_iv_pic)
    ViewPager mTitlePicVp;
    //默认状态栏
    @BindView(R2.id.status_bar_ll)
    LinearLayout mStatusBarLl;
    @BindView(R2.id.store_iv_logo)
    SimpleDraweeView mStoreLogoIv;
    @BindView(R2.id.store_tv_leve)
    TextView mShopCountTv;
    @BindView(R2.id.ll_line)
    LinearLayout mLlTag;

    //通用模式
    @BindView(R2.id.tv_approve)
    TextView mApproveTv;
    @BindView(R2.id.tv_discounts)
    TextView mDiscountsTv;//优惠
    @BindView(R2.id.tv_exhibition)
    TextView mExhibitionTv;
    @BindView(R2.id.store_tv_name)
    TextView mStoreNameIv;
    @BindView(R2.id.tv_rank_content)
    TextView mRankContentTv;
    //酒店
    @BindView(R2.id.tv_rank_content_hotel)
    TextView mRankContentHotelTv;
    @BindView(R2.id.store_name_hotel)
    TextView mStoreNameHotelIv;
    @BindView(R2.id.tv_price)
    TextView mPriceTv;
    @BindView(R2.id.tv_price_unit)
    TextView mPriceUnitTv;
    @BindView(R2.id.tv_price_tag)
    TextView mPriceTagTv;
    @BindView(R2.id.tv_price_suffix)
    TextView mPriceSuffixTv;
    @BindView(R2.id.tv_star_level)
    TextView mStarLevelTagTv;

    @BindView(R2.id.common_price_tv)
    TextView mCommonPriceTv;
    @BindView(R2.id.common_price_unit_tv)
    TextView mCommonPriceUnitTv;
    @BindView(R2.id.common_price_tag_tv)
    TextView mCommonPriceTagTv;
    @BindView(R2.id.common_price_suffix_tv)
    TextView mCommonPriceSuffixTv;

    @BindView(R2.id.tv_distance)
    TextView mDistanceTv;
    @BindView(R2.id.store_address_tv)
    TextView mStoreAddressTv;
    @BindView(R2.id.store_tv_title)
    TextView mStoreTitleTv;

    @BindView(R2.id.activity_rv)
    RecyclerView mActivityRv;
    @BindView(R2.id.activity_line)
    View mActivityLine;
    @BindView(R2.id.store_detail_container_ll)
    LinearLayout mContainerLl;

    @BindView(R2.id.hotel_industry_ll) LinearLayout mHotelIndustryLl;  //酒店
    @BindView(R2.id.common_industry_ll) LinearLayout mCommonIndustryLl; //常规

    @BindView(R2.id.price_ll) LinearLayout mPriceLl; //酒店
    @BindView(R2.id.common_price_ll) LinearLayout mCommonPriceLl; //常规

    @BindView(R2.id.out_ll) LinearLayout mOutLl;
    @BindView(R2.id.ll_head_view) LinearLayout mHeadViewLl;
    @BindView(R2.id.store_demand) FrameLayout mStoreDemand;

    /**
     * Latest base data; null until the first success, and most click handlers and the demand
     * callbacks do nothing while it is null.
     */
    private StoreDetailVo mStoreDetailVo;
    /**
     * Holds extended data only when it arrived before the base data; initActivity applies it at
     * the end of success.
     */
    private StoreDetailExtendVo mStoreDetailExtendVo;
    private HotelDetailPresenter mPresenter;
    /**
     * Empty when the intent carries no "store_id" extra; otherwise the id sent in every request
     * and route.
     */
    private String mStoreId = "";
    /**
     * Pixel height of the system status bar, used to size the fake status bar strip, offset the
     * title bars and widen the fade range.
     */
    private int mStatusBarHeight;
    /**
     * Coupons handed to CouponDialog; starts empty and is replaced by whatever list the dialog
     * reports back through its listener, so the next dialog opens with that list.
     */
    private List<CashCouponVo> mCashCouponVoList = new ArrayList<>();
    /**
     * Copied as a string from the base data only when both coordinates are present; otherwise
     * stays empty when passed to the navigation bundle.
     */
    private String mLng = "";//经度
    private String mLat = "";//纬度
    private String mAddress = "";
    private SensorManager mSensorManager;
    /**
     * Registered with the accelerometer in onResume and unregistered in onPause, so it only
     * receives events while the page is in the foreground.
     */
    private CustomVideoView.VideoAutoFullscreenListener mSensorEventListener;
    /**
     * True only for the first pair of requests in initData; any later refresh from onReceive
     * passes false.
     */
    private boolean isFirst = true;
    /**
     * Industry category id, or "0" when the base data has none; used for the header image ratio,
     * route extras, module builders and the bottom bar.
     */
    private String mIndustryId = "0";
    /**
     * Url of the last list entry of type 1 in the header list; releaseVideo does nothing while it
     * is null or empty.
     */
    private String mVideoUrl;
    /**
     * Network state read once in initData; onChangeListener compares new states against this
     * value.
     */
    private int mNetWorkStatus;
    /**
     * Playback position captured in onPause; a later non-cached success hands it back to the video
     * when it is not zero.
     */
    private long mSeekToInAdvance;
    /**
     * Branch list used by the address and shop-count routes; after success it always holds at
     * least one entry.
     */
    private List<ShopListInfo> mLList = new ArrayList<>();
    /**
     * Last video frame grabbed in onPause, shown as the thumbnail after a later non-cached
     * success.
     */
    private Bitmap mThumbImage;
    /**
     * Builds all the extended modules into mContainerLl; created once in initViews.
     */
    private CommonView mCommonView;


    @Override
    public int layoutId() {
        // Layout used by the base class for this screen; the bound views above must exist in it.
        return R.layout.mall_activity_hotel_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The report payload is built only when the extra exists, and before super.onCreate, so
        // businessJson is already set when the base class's creation runs.
        if (getIntent().getStringExtra("store_id") != null) {
            this.mStoreId = getIntent().getStringExtra("store_id");

            ReportDataVo reportDataVo = new ReportDataVo();
            reportDataVo.setStoreId(mStoreId);

            businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The footer stays hidden and the cover stays up until data or a first scroll arrives;
        // success hides the cover and baseFailed shows it again.
        mFooterLl.setVisibility(View.GONE);
        mCoverLl.setVisibility(View.VISIBLE);
        StatusBarCompat.translucentStatusBar(getWindow(), true);

        mStatusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        // Sizes the strip to the exact status bar height so the translucent bar set above is
        // backed by a view the page can recolour.
        mStatusBarLl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight));
        setTitleParams(mStatusBarHeight);
        mLlTitleWrap.setVisibility(View.GONE);
        // Fade distance in pixels: 115dp plus the status bar height. With 115dp at 345px and a
        // 75px bar, the range is 420px.
        mAlphaRange = AbDisplayUtil.dip2px(115) + mStatusBarHeight;
        mCommonView = new CommonView();

        // The title block is the view HeadZoomScrollView zooms when the page is pulled past the
        // top.
        mScrollView.setZoomView(mRlTitle);
        mScrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldL, int oldT) {
                // Any scroll makes the footer visible, and nothing in this class hides it again.
                mFooterLl.setVisibility(View.VISIBLE);
                if (t > 0) {
                    // The strip is filled once the content moves off the top, so the status bar
                    // stays readable over scrolled content; at t of 0 it is see-through again.
                    mStatusBarLl.setBackgroundResource(R.color.service_cl_000000);
                } else {
                    mStatusBarLl.setBackgroundResource(R.color.transparent);
                }
                // Fraction of the fade range scrolled, clamped to 0..1. With a range of 420px, t
                // of 210 gives 0.5 and any t of 420 or more gives 1.
                mHideHeadProportion = ScrollUtils.getFloat((float) t / (float) mAlphaRange, 0, 1);
                mLlTitleWrap.setAlpha(mHideHeadProportion);
                mLlTitleWrap.setVisibility(View.VISIBLE);


                CustomVideoView video = getVideoView();
                if (video != null) {
                    // Once the title bar is fully opaque the header is scrolled out of view, so
                    // the video is released while keeping its position.
                    if (mHideHeadProportion >= 1) {
                        video.releaseVideoSaveAdvance();
                    }
                }
            }
        });
        // Click handling is attached only after the views are bound and laid out here.
        onClick();

    }


    @Override
    public void initData() {
        // The sensor manager and listener must exist before onResume registers them, so this
        // relies on initData running before the first onResume.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new CustomVideoView.VideoAutoFullscreenListener();
        mNetWorkStatus = NetworkUtils.getNetworkState();
        mPresenter = new HotelDetailPresenter(this);

        // Base and extended data are requested together; their callbacks can come back in either
        // order, which getStoreDataExtendsSuccess handles.
        mPresenter.doRequestData(mStoreId, isFirst);
        mPresenter.doRequestExtendData(mStoreId, isFirst);
        // Later requests, such as the refresh in onReceive, pass false.
        isFirst = false;
    }

    @Override
    public void success(StoreDetailVo storeDetailVo, boolean fromCache) {
        // The demand request goes out first, and its callbacks build the bottom bar from
        // mStoreDetailVo, which is set on the next line of this synchronous method.
        mPresenter.getDemand(AbStringUtils.nullOrString(storeDetailVo.getStoreId()), AbStringUtils.nullOrString(storeDetailVo.getIndustryCateId()));
        mStoreDetailVo = storeDetailVo;
        mCoverLl.setVisibility(View.GONE);
        // An empty or missing category falls back to "0" so later parsing and ratio lookups always
        // get a value.
        if (!AbStringUtils.isNullOrEmpty(storeDetailVo.getIndustryCateId())) {
            mIndustryId = storeDetailVo.getIndustryCateId();
        } else {
            mIndustryId = "0";
        }
        // Moving focus to the image pager keeps the scroll view from jumping to another focusable
        // child when content is filled in.
        mTitlePicVp.setFocusable(true);
        mTitlePicVp.setFocusableInTouchMode(true);
        mTitlePicVp.requestFocus();

        // The image pager, video handling and header sizing run only when the logo/video list has
        // entries; otherwise getVideoView keeps returning null.
        if (AbPreconditions.checkNotEmptyList(storeDetailVo.getLogoVideoList())) {

            mTitlePicVp.setAdapter(new StoreTitleImageAdapter(storeDetailVo.getLogoVideoList(), mContext, AbStringUtils.nullOrString(storeDetailVo.getName())));

            if (mTitlePicVp.getAdapter() != null) {
                List<StoreDetailVo.LogoListVideo> list = storeDetailVo.getLogoVideoList();
                for (int i = 0; i < list.size(); i++) {
                    // Each entry of type 1 sets mVideoUrl, so with several such entries the last
                    // one wins.
                    if (list.get(i).getType() == 1) {
                        if (null != list && list.get(i).getType() == 1) {
                            mVideoUrl = list.get(i).getVideoUrl();

                            CustomVideoView video = getVideoView();
                            if (video != null) {
                                // Cached data starts playback only when NetworkUtils reports state
                                // 1; fresh data instead restores the frame and position saved by
                                // onPause.
                                if (fromCache) {
                                    if (1 == NetworkUtils.getNetworkState()) {
                                        video.startVideoCheckNet();
                                    }
                                } else {
                                    if (mThumbImage != null) {
                                        video.thumbImageView.setImageBitmap(mThumbImage);
                                    }
                                    if (mSeekToInAdvance != 0) {
                                        video.seekToInAdvance = mSeekToInAdvance;
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // The header is full screen width, and its height is the width divided by the ratio
            // for this industry and "store_mantle"; for example 1080px with a ratio of 1.5 gives
            // 720px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AbDisplayUtil.getScreenWidth(), (int) (AbDisplayUtil.getScreenWidth() / ImgSizeHelper.getWidthHeightScale(mIndustryId, "store_mantle")));
            mRlTitle.setLayoutParams(params);

            mTitlePicVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    CustomVideoView video = getVideoView();
                    if (video != null) {
                        video.releaseVideoSaveAdvance();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }


        //门店集合
        mLList = storeDetailVo.getStoreBranchList();

        // A count label is shown only for two or more branches; for example 3 branches fill
        // mall_all_shop with "3".
        if (mLList != null && !mLList.isEmpty() && mLList.size() > 1) {
            mShopCountTv.setText(getString(R.string.mall_all_shop, mLList.size() + ""));
            mShopCountTv.setVisibility(View.VISIBLE);
        } else {
            mShopCountTv.setVisibility(View.GONE);
            // With no list or a single branch, one entry is built from the store's own
            // coordinates, name and address.
            ShopListInfo shopListInfo = new ShopListInfo();
            if (storeDetailVo.getLongitude() != null) {
                shopListInfo.setLongitude(storeDetailVo.getLongitude());
            }
            if (storeDetailVo.getLatitude() != null) {
                shopListInfo.setLatitude(storeDetailVo.getLatitude());
            }

            shopListInfo.setName(storeDetailVo.getName());
            shopListInfo.setAddress(storeDetailVo.getAddress());
            if (mLList == null) {
                mLList = new ArrayList<>();
            }
            // Added only when the list is empty, so a single branch sent by the server is kept
            // instead of being replaced.
            if (mLList.isEmpty()) {
                mLList.add(shopListInfo);
            }
        }

        //常规
        if (storeDetailVo.getTemplate() == 0) {
            // Template 0 uses the common header with logo, tags and common price; any other value
            // uses the hotel header with star level.
            mCommonIndustryLl.setVisibility(View.VISIBLE);
            mHotelIndustryLl.setVisibility(View.GONE);
            mStoreLogoIv.setVisibility(View.VISIBLE);
            //加载门店logo
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mStoreLogoIv).setUrl(storeDetailVo.getLogo(), ImgCropRuleEnum.RULE_750, mStoreLogoIv.getLayoutParams().width, mStoreLogoIv.getLayoutParams().height).setRoundImage(true).setStroke(R.color.white, AbDisplayUtil.dip2px(3))
                    .setPlaceHolder(R.color.service_cl_eeeeee).builder();
            //门店标签
            if (storeDetailVo.getTagArray() != null && !storeDetailVo.getTagArray().isEmpty()) {
                for (String tag : storeDetailVo.getTagArray()) {
                    // Tags "1", "2" and "3" each reveal one badge; other values are ignored, and
                    // badges are only ever made visible here, never hidden.
                    if (tag.equals("1")) {
                        mApproveTv.setVisibility(View.VISIBLE);
                    }
                    if (tag.equals("2")) {
                        mDiscountsTv.setVisibility(View.VISIBLE);
                    }
                    if (tag.equals("3")) {
                        mExhibitionTv.setVisibility(View.VISIBLE);
                    }
                }
            }
            //门店名称
            if (storeDetailVo.getName() != null) {
                mStoreNameIv.setText(storeDetailVo.getName());
            }
            //门店排名
            if (storeDetailVo.getHotspot() != null) {
                // The ranking row is shown whenever a hotspot exists, even if its text is null and
                // the row keeps its previous text.
                if (storeDetailVo.getHotspot().getShowText() != null) {
                    mRankContentTv.setText(storeDetailVo.getHotspot().getShowText());
                }
                mRankContentTv.setVisibility(View.VISIBLE);
            } else {
                mRankContentTv.setVisibility(View.GONE);
            }

            //常规价格
            if (!AbStringUtils.isNullOrEmpty(storeDetailVo.getPrice())) {
                mCommonPriceLl.setVisibility(View.VISIBLE);
                mCommonPriceTagTv.setText(storeDetailVo.getCurrency());
                mCommonPriceTv.setText(storeDetailVo.getPrice());
                mCommonPriceUnitTv.setText(storeDetailVo.getPriceUnit());
                mCommonPriceSuffixTv.setText(storeDetailVo.getPriceSuffix());
            } else {
                //价格为空
                mCommonPriceLl.setVisibility(View.GONE);
            }
        } else {
            mCommonIndustryLl.setVisibility(View.GONE);
            mHotelIndustryLl.setVisibility(View.VISIBLE);
            mStoreLogoIv.setVisibility(View.GONE);
            mStoreNameHotelIv.setText(AbStringUtils.nullOrString(storeDetailVo.getName()));
            if (storeDetailVo.getHotspot() != null) {
                if (storeDetailVo.getHotspot().getShowText() != null) {
                    mRankContentHotelTv.setText(storeDetailVo.getHotspot().getShowText());
                }
                mRankContentHotelTv.setVisibility(View.VISIBLE);
            } else {
                mRankContentHotelTv.setVisibility(View.GONE);
            }

            //酒店价格
            if (!AbStringUtils.isNullOrEmpty(storeDetailVo.getPrice())) {
                mPriceLl.setVisibility(View.VISIBLE);
                mPriceTagTv.setText(storeDetailVo.getCurrency());
                mPriceTv.setText(storeDetailVo.getPrice());
                mPriceUnitTv.setText(storeDetailVo.getPriceUnit());
                mPriceSuffixTv.setText(storeDetailVo.getPriceSuffix());
            } else {
                //价格为空
                mPriceLl.setVisibility(View.GONE);
            }

            //酒店星级
            mStarLevelTagTv.setVisibility(AbStringUtils.isNullOrEmpty(storeDetailVo.getShowProperty()) ? View.GONE : View.VISIBLE);
            mStarLevelTagTv.setText(AbStringUtils.nullOrString(storeDetailVo.getShowProperty()));

        }


        //门店标题
        if (!AbStringUtils.isNullOrEmpty(storeDetailVo.getBrief())) {
            mStoreTitleTv.setText(storeDetailVo.getBrief());
        } else {
            if (storeDetailVo.getName() != null) {
                mStoreTitleTv.setText(storeDetailVo.getName());
            }
        }

        //门店地址
        if (storeDetailVo.getAddress() != null) {
            mStoreAddressTv.setText(storeDetailVo.getAddress());
            mAddress = storeDetailVo.getAddress();
        }

        //获取门店距离
        if (storeDetailVo.getLongitude() != null && storeDetailVo.getLatitude() != null) {
            mLat = storeDetailVo.getLatitude() + "";
            mLng = storeDetailVo.getLongitude() + "";
            Log.e("aaaaa", "纬度=" + mLat + "------经度=" + mLng);
            //计算出两个地点的距离
            double distance = LocationHelper.getDistance(storeDetailVo.getLatitude() / 1E6, storeDetailVo.getLongitude() / 1E6, UserInfoPreference.getInstance().getLat(), UserInfoPreference.getInstance().getLng());

            // Hidden when the result is over 5000 or fine location is not granted; otherwise shown
            // with one as the decimal argument, so 3.46 would show as about "3.5km".
            if (distance > 5000 || !AbRxPermission.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                mDistanceTv.setVisibility(View.GONE);
            } else {
                mDistanceTv.setVisibility(View.VISIBLE);
                mDistanceTv.setText(AbNumberUtils.formatDecimal(distance, 1) + "km");
            }
        }


        //门店活动
        initActivity(storeDetailVo);
    }

    /**
     * Builds the activity list and its click routing from the base data, then draws any extended
     * data that arrived before the base data.
     */
    private void initActivity(StoreDetailVo storeDetailVo) {
        if (storeDetailVo.getActivityList() != null && !storeDetailVo.getActivityList().isEmpty()) {
            mActivityLine.setVisibility(View.VISIBLE);
            StoreDetailActivityAdapter adapter = new StoreDetailActivityAdapter(mContext);
            // Vertical list with 20dp side margins and its own scrolling turned off, so the outer
            // scroll view moves the whole page.
            RecyclerBuild build = new RecyclerBuild(mActivityRv).bindAdapter(adapter, true).setLinerLayout(true).setItemSpaceWithMargin(true, true, AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(20), -1, -1, false).setLinearLayouNoScroll();
            // Coupon labels are given to the adapter before its items are added.
            initCouponData(storeDetailVo, adapter);
            adapter.addAll(storeDetailVo.getActivityList());
            mActivityRv.setVisibility(View.VISIBLE);
            // The handler reads the captured storeDetailVo and, at click time, the cached demand
            // fields, so demand data arriving after this setup is still used.
            build.setOnItemClickLis((hf, holder, position) -> {
                        int activityType = storeDetailVo.getActivityList().get(position).getActivityType();
                        // Type 1 opens the activity url in the web view, and type 7 opens the
                        // coupon dialog; every other type opens StoreActivityDialog.
                        if (activityType == 1) {
                            setPreAnalysisData(holder.itemView, "store_fund", "mall_store_fund", null, storeDetailVo.getActivityList().get(position).getActivityUrl());
                            WebViewConfig.builder()
                                    .setWebUrl(storeDetailVo.getActivityList().get(position).getActivityUrl())
                                    .start();

                        } else if (activityType == 7) {
                            setPreAnalysisData(holder.itemView, "store_coupon", "mall_store_coupon", null, null);
                            showDialog();
                        } else {
                            StoreActivityDialog dialog = new StoreActivityDialog(mContext);
                            // Type 4 shows its child list as is; other types wrap their own title,
                            // content and url into a one-item list.
                            if (activityType != 4) {

                                List<SearchVo.ActivityDetailListBean> beans = new ArrayList<>();
                                SearchVo.ActivityDetailListBean bean = new SearchVo.ActivityDetailListBean();
                                bean.setActivityTitle(storeDetailVo.getActivityList().get(position).getActivityTitle());
                                bean.setActivityContent(storeDetailVo.getActivityList().get(position).getActivityContent());
                                bean.setActivityUrl(storeDetailVo.getActivityList().get(position).getActivityUrl());
                                beans.add(bean);
                                dialog.setData(beans, storeDetailVo.getActivityList().get(position).getActivityIconName());
                            } else {
                                dialog.setData(storeDetailVo.getActivityList().get(position).getChildList(), storeDetailVo.getActivityList().get(position).getActivityIconName());
                            }


                            // Adds a type-specific analytics event and, where cached demand
                            // exists, a demand name and link; types 2, 4, 5, 6 and 8 take a link,
                            // and type 3 only records an event.
                            switch (activityType) {
                                case 2://区域特惠
                                    setPreAnalysisData(holder.itemView, "store_tehui", null, null, null);
                                    if (mTeHui != null) {
                                        dialog.setDemand(mTeHui.getName(), mTeHui.getLink());
                                    }
                                    break;
                                case 3://平台活动
                                    setPreAnalysisData(holder.itemView, "store_platform_activity", "mall_store_platformactivity", null, null);
                                    break;
                                case 4://门店活动
                                    setPreAnalysisData(holder.itemView, "store_activity", "mall_store_storeactivity", null, null);
                                    if (mActivityOne != null) {
                                        dialog.setDemand(mActivityOne.getName(), mActivityOne.getLink());
                                    }
                                    break;
                                case 5://到店礼
                                    setPreAnalysisData(holder.itemView, "store_ddl", "mall_store_ddl", null, null);
                                    if (mDaodian != null) {
                                        dialog.setDemand(mDaodian.getName(), mDaodian.getLink());
                                    }
                                    break;
                                case 6://橙单
                                    setPreAnalysisData(holder.itemView, "store_cdl", "mall_store_cdl", null, null);
                                    if (mChengdan != null) {
                                        dialog.setDemand(mChengdan.getName(), mChengdan.getLink());
                                    }
                                    break;
                                case 8://探店活动
                                    if (mTanDian != null) {
                                        dialog.setDemand(mTanDian.getName(), mTanDian.getLink());
                                    }
                                    break;
                            }
                            dialog.show();
                        }
                    }

            );
        } else {
            mActivityRv.setVisibility(View.GONE);
            mActivityLine.setVisibility(View.GONE);
        }
        if (mStoreDetailExtendVo != null) {
            setStoreExtendData(mStoreDetailExtendVo);
        }
    }


    /**
     * Turns the comma-separated titles of every type-7 activity into coupon labels for the
     * adapter; for example titles "A,B" and "C" give three coupons.
     */
    private void initCouponData(StoreDetailVo storeDetailVo, StoreDetailActivityAdapter adapter) {
        List<SearchVo.AppActivity> activityList = storeDetailVo.getActivityList();

        List<CashCouponVo> cashCouponVoList = new ArrayList<>();
        List<String> couponNameList = new ArrayList<>();

        // Called only after initActivity has checked the activity list is non-null and non-empty,
        // so the list is not null-checked here.
        for (int i = 0; i < activityList.size(); i++) {

            if (activityList.get(i).getActivityType() == 7) {
                List<String> tagList = getTagList(activityList.get(i));
                if (!isEmpty(tagList)) {
                    couponNameList.addAll(tagList);
                }
            }
        }

        if (!isEmpty(couponNameList)) {
            for (int i = 0; i < couponNameList.size(); i++) {
                CashCouponVo cashCouponVo = new CashCouponVo();
                // Only the display rule text is filled in; each coupon object carries one label.
                cashCouponVo.setCouponShowUseSimpleRule(couponNameList.get(i));
                cashCouponVoList.add(cashCouponVo);
            }
            // The adapter is given coupons only when at least one label was found, so an adapter
            // with no coupon activity keeps its default.
            if (AbPreconditions.checkNotEmptyList(cashCouponVoList)) {
                adapter.setCouponList(cashCouponVoList, mStoreId);
            }
        }
    }

    /**
     * Splits the activity title on commas into a new list; an empty title gives an empty list. For
     * example "A,B,C" gives three labels.
     */
    private List<String> getTagList(SearchVo.AppActivity app) {
        String activityTitle = app.getActivityTitle();
        List<String> tagList = new ArrayList<>();
        if (isEmpty(activityTitle)) {
            return tagList;
        }
        String[] split = activityTitle.split(",");
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size and callers add its items
        // to other lists.
        return new ArrayList<String>(Arrays.asList(split));
    }

    /**
     * Current title bar opacity, 0 at the top and 1 once mAlphaRange pixels have been scrolled.
     */
    private float mHideHeadProportion;
    private int mAlphaRange;

    @Override
    public void baseFailed() {
        mDefaultViewLl.setVisibility(View.VISIBLE);
        mCoverLl.setVisibility(View.VISIBLE);
        mLlTitle.setVisibility(View.GONE);
        mLlTitleWrap.setVisibility(View.GONE);
    }

    @Override
    public void getDemandSuccess(DemandVo demandVo) {
        // The bar needs the store's follow status and name, so nothing is built before base data
        // exists; removeAllViews keeps repeated callbacks from stacking bars.
        if (mStoreDetailVo != null) {
            mStoreDemand.removeAllViews();
            bottomButtonView = new BottomButtonView();
            mStoreDemand.addView(bottomButtonView.getBottomButtonView(this, 2, ParseUtil.parseLong(mStoreId), 0, ParseUtil.parseLong(mIndustryId), mStoreDetailVo.isFollowStatus(), true, null, demandVo, true, mStoreDetailVo.getName()));
        }


        // Only the first entry of each non-empty demand list is kept; lists that are empty leave
        // any earlier cached entry in place.
        if (demandVo != null) {
            if (demandVo.getDemand() != null) {
                if (AbPreconditions.checkNotEmptyList(demandVo.getDemand().getDaodian_one())) {
                    //取第一条  到店礼
                    mDaodian = demandVo.getDemand().getDaodian_one().get(0);
                }
                if (AbPreconditions.checkNotEmptyList(demandVo.getDemand().getTehui_one())) {
                    //取第一条  区域特惠
                    mTeHui = demandVo.getDemand().getTehui_one().get(0);
                }
                if (AbPreconditions.checkNotEmptyList(demandVo.getDemand().getActivity_one())) {
                    //取第一条  门店活动
                    mActivityOne = demandVo.getDemand().getActivity_one().get(0);
                }
                if (AbPreconditions.checkNotEmptyList(demandVo.getDemand().getChengdan_one())) {
                    // 橙单
                    mChengdan = demandVo.getDemand().getChengdan_one().get(0);
                }
                if (AbPreconditions.checkNotEmptyList(demandVo.getDemand().getTandian_one())) {
                    // 探店活动
                    mTanDian = demandVo.getDemand().getTandian_one().get(0);
                }
            }
        }


    }

    /**
     * Cached demand entries read by the activity click handler; each stays null until a demand
     * result carries that list.
     */
    private DemandVo.Daodian mDaodian;
    private DemandVo.TeHui mTeHui;
    private DemandVo.DemandBean.IndexBean mActivityOne;
    private DemandVo.DemandBean.IndexBean mChengdan;
    private DemandVo.TanDian mTanDian;

    @Override
    public void getDemandFailed() {
        if (this.mStoreDetailVo != null) {
            mStoreDemand.removeAllViews();
            bottomButtonView = new BottomButtonView();
            mStoreDemand.addView(bottomButtonView.getBottomButtonView(this, 2, ParseUtil.parseLong(mStoreId), 0, ParseUtil.parseLong(mIndustryId), mStoreDetailVo.isFollowStatus(), true, null, null, true, mStoreDetailVo.getName()));
        }
    }

    @Override
    public void getStoreDataExtendsSuccess(StoreDetailExtendVo storeDetailExtendVo) {

        // With base data present the modules are drawn at once and not stored; otherwise the value
        // is held for initActivity to apply.
        if (mStoreDetailVo != null) {
            setStoreExtendData(storeDetailExtendVo);
        } else {
            mStoreDetailExtendVo = storeDetailExtendVo;
        }

    }

    /**
     * Returns the header video view from the pager's adapter, or null when no adapter was set
     * because the logo/video list was empty.
     */
    public CustomVideoView getVideoView() {
        StoreTitleImageAdapter adapter = (StoreTitleImageAdapter) mTitlePicVp.getAdapter();
        if (adapter != null) {
            CustomVideoView video = adapter.getCustomVideoView();
            if (video != null) {
                return video;
            }
        }
        return null;
    }

    /**
     * 设置门店样式
     */
    public void setStoreExtendData(StoreDetailExtendVo storeDetailExtendVo) {
        // The container is cleared first so a second call replaces the modules instead of adding
        // to them; empty or null data leaves it empty.
        mContainerLl.removeAllViews();

        if (storeDetailExtendVo == null || !AbPreconditions.checkNotEmptyList(storeDetailExtendVo.getDataList())) {
            return;
        }
        // Modules are added in the order the server lists them; each type picks its own payload
        // and builder, and unknown types add nothing.
        for (int i = 0; i < storeDetailExtendVo.getDataList().size(); i++) {
            int type = storeDetailExtendVo.getDataList().get(i).getType();
            int template = storeDetailExtendVo.getDataList().get(i).getTemplate();

            if (type == 1) {
                // Templates 0 to 2 use the series builder with product, product1 and product2;
                // template 3 uses the menu builder and 4 the hall builder with tags.
                switch (template) {
                    case 0:
                        if (storeDetailExtendVo.getDataList().get(i).getProduct() != null) {
                        mCommonView.addSeriesModule(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getProduct().getData(), mStoreId, storeDetailExtendVo.getDataList().get(i).getProduct().getTotal(), mIndustryId, template, storeDetailExtendVo.getDataList().get(i).getName());
                        }
                        break;
                    case 1:
                        if (storeDetailExtendVo.getDataList().get(i).getProduct1() != null) {
                        mCommonView.addSeriesModule(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getProduct1().getData(), mStoreId, storeDetailExtendVo.getDataList().get(i).getProduct1().getTotal(), mIndustryId, template, storeDetailExtendVo.getDataList().get(i).getName());
                        }
                        break;
                    case 2:
                        if (storeDetailExtendVo.getDataList().get(i).getProduct2() != null) {
                        mCommonView.addSeriesModule(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getProduct2().getData(), mStoreId, storeDetailExtendVo.getDataList().get(i).getProduct2().getTotal(), mIndustryId, template, storeDetailExtendVo.getDataList().get(i).getName());
                        }
                        break;
                    case 3:
                        if (storeDetailExtendVo.getDataList().get(i).getProduct3() != null) {
                        mCommonView.addMenuModule(HotelDetailActivity.this, mContainerLl, storeDetailExtendVo.getDataList().get(i).getProduct3().getData(), mStoreId, storeDetailExtendVo.getDataList().get(i).getProduct3().getTotal(), mIndustryId, storeDetailExtendVo.getDataList().get(i).getName());
                        }
                        break;
                    case 4:
                        if (storeDetailExtendVo.getDataList().get(i).getProduct4() != null) {
                        mCommonView.addHallModule(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getProduct4().getData(), mStoreId, storeDetailExtendVo.getDataList().get(i).getProduct4().getTotal(), mIndustryId, storeDetailExtendVo.getDataList().get(i).getName(), storeDetailExtendVo.getDataList().get(i).getProduct4().getTagList());
                        }
                        break;
                    default:
                        break;
                }


            } else if (type == 2) {
                //案例
                StoreDetailExtendVo.AlbumPage dataList = null;
                // Album module: template 0 reads album and any other template reads album1;
                // missing or empty data skips the entry.
                if (template == 0) {
                    dataList = storeDetailExtendVo.getDataList().get(i).getAlbum();
                } else {
                    dataList = storeDetailExtendVo.getDataList().get(i).getAlbum1();
                }
                if (dataList == null || !AbPreconditions.checkNotEmptyList(dataList.getData())) {
                    continue;
                }
                mCommonView.addCaseModule(mContext, mContainerLl, dataList.getData(), mStoreId, dataList.getTotal(), template, mIndustryId, dataList.getType(), storeDetailExtendVo.getDataList().get(i).getName());
            } else if (type == 3) {

                // Comment module, skipped when it has no remark list or the list is empty.
                if (storeDetailExtendVo.getDataList().get(i).getRemarkModule() == null || !AbPreconditions.checkNotEmptyList(storeDetailExtendVo.getDataList().get(i).getRemarkModule().getRemarkList())) {
                    continue;
                }
                //评论
                mCommonView.addCommentModule(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getRemarkModule(), mStoreId, storeDetailExtendVo.getDataList().get(i).getName());
            } else if (type == 4) {
                if (storeDetailExtendVo.getDataList().get(i).getIntroduce() != null) {
                    // Ranking link comes from the base data's hotspot; when base data is not yet
                    // loaded it stays null.
                    String hotelRank = null;
                    if (mStoreDetailVo != null && mStoreDetailVo.getHotspot() != null) {
                        hotelRank = mStoreDetailVo.getHotspot().getTopSrc();
                    }
                    //门店简介
                    mCommonView.addMerchantModule(HotelDetailActivity.this, mContainerLl, storeDetailExtendVo.getDataList().get(i).getIntroduce(), storeDetailExtendVo.getDataList().get(i).getName(), mStoreId, mIndustryId, hotelRank);

                }
            } else if (type == 5) {
                if (storeDetailExtendVo.getDataList().get(i).getStoreNews() != null) {
                    mCommonView.addStoreDynamic(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getStoreNews());

                }
            } else if (type == 6) {
                // Recommendation module, skipped when its list is null or empty.
                if (storeDetailExtendVo.getDataList().get(i).getRecommendList() == null || !AbPreconditions.checkNotEmptyList(storeDetailExtendVo.getDataList().get(i).getRecommendList())) {
                    continue;
                }
                //猜你喜欢
                mCommonView.addGuessLikeView(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getRecommendList(), mIndustryId, storeDetailExtendVo.getDataList().get(i).getName());

            } else if (type == 7) {
                // Cooperation module, added only when its list has entries.
                if (!AbPreconditions.checkNotEmptyList(storeDetailExtendVo.getDataList().get(i).getCooperationList())) {
                    continue;
                }
                //合作婚庆
                mCommonView.addCooperationWeddingView(mContext, mContainerLl, storeDetailExtendVo.getDataList().get(i).getName(), storeDetailExtendVo.getDataList().get(i).getCooperationList());
            }

        }
    }

    /**
     * The dialog edits mCashCouponVoList through its listener, so its changes carry over to the
     * next time the dialog is opened.
     */
    private void showDialog() {
        CouponDialog formDialog = new CouponDialog(this, new CouponDialog.CouponChangeListener() {

            @Override
            public void couponChangeListener(List<CashCouponVo> cashCouponVoList) {
                mCashCouponVoList = cashCouponVoList;
            }
        });
        formDialog.setList(mCashCouponVoList);
        formDialog.show();
    }

    private void setTitleParams(int statusBarHeight) {
        // Both title bars are 44dp tall and pushed down by the status bar height, and they share
        // one LayoutParams object so they sit on top of each other.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(44));
        lp.setMargins(0, statusBarHeight, 0, 0);
        mLlTitle.setLayoutParams(lp);
        mLlTitleWrap.setLayoutParams(lp);

    }

    private void onClick() {
        // The ten ids that get click handling; a branch in handleClick for an id outside this
        // array is never reached from here.
        int[] ids = new int[]{R.id.iv_phone, R.id.ll_back, R.id.ll_address_container, R.id.mall_iv_share, R.id.tv_rank, R.id.tv_rank_hotel, R.id.iv_store_logo, R.id.tv_shop_count, R.id.tv_go_to_home, R.id.ll_default_back};
        for (int id : ids) {
            View view = findViewById(id);
            // throttleFirst passes only the first click in each 600ms window, so a double tap
            // cannot open two dialogs or screens, and the subscription ends when the activity is
            // destroyed.
            RxView.clicks(view).compose(this.bindToLifecycleDestroy()).throttleFirst(600, TimeUnit.MILLISECONDS)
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
     * Dispatches a throttled click by view id; most branches need base data and do nothing before
     * it has loaded.
     */
    private void handleClick(View view) {
        if (view.getId() == R.id.iv_phone) {

            if (mStoreDetailVo != null) {
                setBuryingPoint(view, "store_detail_call");
                // Shows the contact number and dials it only if the user confirms.
                new CommonDialog.Builder(this)
                        .setContent(mStoreDetailVo.getContactMobile())
                        .setNegativeButton(R.string.mall_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                IntentUtil.dial(mContext, mStoreDetailVo.getContactMobile());
                            }
                        })
                        .create().show();

            }
        } else if (view.getId() == R.id.ll_back) {
            setPreAnalysisData(view, "store_back", null, null, null);
            // The video is released before finishing so playback and saved progress do not outlive
            // the page.
            releaseVideo();
            this.finish();
        } else if (view.getId() == R.id.ll_address_container) {

            Bundle bundle = new Bundle();
            bundle.putString("latitude", mLat);
            bundle.putString("longitude", mLng);
            bundle.putString("address", mAddress);
            if (mStoreDetailVo != null) {

                // The branch list is copied into a new ArrayList for the route; the store's own
                // entry is used when there is only one branch.
                ARouter.getInstance().build("/mall/store/NavigationActivity")
                        .withParcelableArrayList("latlng", new ArrayList<>(mLList))
                        .withString("title", AbStringUtils.nullOrString(mStoreDetailVo.getName()))
                        .withString("store_id", mStoreId)
                        .withString("industryCateId", mIndustryId)
                        .navigation();

                setPreAnalysisData(view, "store_address", "mall_store_map", null, null);
            }
        } else if (view.getId() == R.id.iv_vr) {
            if (mStoreDetailVo != null && !AbStringUtils.isNullOrEmpty(mStoreDetailVo.getVrUrl())) {
                WebViewConfig.builder()
                        .setWebUrl(mStoreDetailVo.getVrUrl())
                        .start();
            }
        } else if (view.getId() == R.id.mall_iv_share) {
            if (mStoreDetailVo != null) {
                // The analytics event carries the share link and store id before the share screen
                // opens.
                HashMap<String, String> params = new HashMap<>();
                params.put("link", mStoreDetailVo.getShareUrl());
                params.put("storeId", mStoreId);
                AnalysisUtils.getInstance().setBuryingPoint(view, "share_button", params);
                JHRoute.startShare("/socialization/ShareActivity",
                        AbStringUtils.nullOrString(mStoreDetailVo.getName()),
                        getString(R.string.mall_store_share_content),
                        mStoreDetailVo.getShareUrl(),
                        ImgLoadHelper.loadImg(AbStringUtils.nullOrString(mStoreDetailVo.getLogo()), ImgCropRuleEnum.RULE_150)
                );

            }
        } else if (view.getId() == R.id.tv_rank || view.getId() == R.id.tv_rank_hotel) {
            // Opens the ranking page only when a non-empty top link exists; the same branch serves
            // the common and hotel ranking views.
            if (mStoreDetailVo != null && mStoreDetailVo.getHotspot() != null && !AbStringUtils.isNullOrEmpty(mStoreDetailVo.getHotspot().getTopSrc())) {
                setPreAnalysisData(view, "store_rank", "mall_store_ranking", null, mStoreDetailVo.getHotspot().getTopSrc());
                WebViewConfig.builder()
                        .setWebUrl(mStoreDetailVo.getHotspot().getTopSrc())
                        .start();
            }
        } else if (view.getId() == R.id.iv_store_logo) {
            if (mStoreDetailVo != null) {
                // Builds a full-screen viewer config for the logo; it is only started through
                // AlbumService, and nothing happens when that service is not registered.
                Diooto diooto = new Diooto(mContext)
                        .urls(mStoreDetailVo.getLogo())//设置显示的图片地址
                        .immersive(true)
                        .position(0)
                        .isAnim(true)
                        .views(view)
                        .loadPhotoBeforeShowBigImage((photoview, imageUrl) -> {
                            photoview.displayImage(mStoreDetailVo.getLogo());
                        })
                        .start();
                ComponentManager componentManager = ComponentManager.getInstance();
                if (componentManager.getService(AlbumService.class.getSimpleName()) != null) {
                    ((AlbumService) componentManager.getService(AlbumService.class.getSimpleName())).startNormalImageActivity(mContext, diooto.getConfig());
                }
            }
        } else if (view.getId() == R.id.tv_shop_count) {
            if (mStoreDetailVo != null) {
                setPreAnalysisData(view, "store_shop_list", null, null, null);
                // Same branch list as the address route, but passed as Serializable under the same
                // key.
                ARouter.getInstance().build("/mall/storedetails/ShopListActivity")
                        .withSerializable("latlng", new ArrayList<>(mLList))
                        .withString("title", AbStringUtils.nullOrString(mStoreDetailVo.getName()))
                        .withString("industryId", mIndustryId)
                        .withString("storeId", mStoreId)
                        .navigation(mContext);
            }
        } else if (view.getId() == R.id.tv_go_to_home) {
            Bundle bundle = new Bundle();
            // Goes to the main tab screen with tab key "index" and closes this page.
            bundle.putString("KEY_TAB_INDEX", "index");
            ARouter.getInstance().build("/app/MainTabActivity").with(bundle).navigation();
            finish();
        } else if (view.getId() == R.id.ll_default_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player reports that it handled the back press, the page stays open.
        if (Jzvd.backPress()) {
            return;
        }
        releaseVideo();
        super.onBackPressed();
    }

    /**
     * Only acts when a video url was found and the view exists; it releases playback and clears
     * the progress saved for that url.
     */
    public void releaseVideo() {
        if (!AbStringUtils.isEmpty(mVideoUrl) && getVideoView() != null) {
            getVideoView().releaseAll();
            Jzvd.clearSavedProgress(this, mVideoUrl);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed on every pause and added again in onResume, so the accelerometer
        // is used only while visible.
        mSensorManager.unregisterListener(mSensorEventListener);
        //保存播放进度
        CustomVideoView video = getVideoView();
        if (video != null) {
            // The current frame and position are saved before release, and a later non-cached
            // success gives them back to the video.
            if (JZMediaManager.textureView != null && JZMediaManager.textureView.getBitmap() != null) {
                mThumbImage = JZMediaManager.textureView.getBitmap();
            }

            mSeekToInAdvance = video.getCurrentPositionWhenPlaying();
            video.releaseAll();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accelerometer events go to the video's auto-fullscreen listener at game rate while the
        // page is in the foreground.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomButtonView != null) {
            // Stops the bottom bar, which exists only after a demand callback has run.
            bottomButtonView.stop();
        }
    }

    @Override
    public void onChangeListener(int networkTag) {
        //移动网络切到wifi则不显示提示框
        if ((networkTag == 0 && mNetWorkStatus == 1) || (networkTag == -1 && mNetWorkStatus == 1)) {
            CustomVideoView video = getVideoView();
            if (video != null) {
                // Skipped when buffering is already at 100 or the video's wifi tip has already
                // been shown.
                if (video.progressBar.getSecondaryProgress() != 100 && !CustomVideoView.WIFI_TIP_DIALOG_SHOWED) {
                    long currentPosition = video.getCurrentPositionWhenPlaying();
                    Bitmap bitmap = null;
                    if (JZMediaManager.textureView != null && JZMediaManager.textureView.getBitmap() != null) {
                        bitmap = JZMediaManager.textureView.getBitmap();
                    }
                    // The video is restarted through startVideoCheckNet from the same position and
                    // frame, so the network check runs again without losing progress.
                    video.releaseAll();
                    video.seekToInAdvance = currentPosition;
                    if (bitmap != null) {
                        video.thumbImageView.setImageBitmap(bitmap);
                    }
                    video.startVideoCheckNet();
                }
            }
        }
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        // Command 101 asks only for the base data again, with isFirst now false; the extended data
        // is not requested again.
        if (response.getCmd() == 101) {
            mPresenter.doRequestData(mStoreId, isFirst);
        }
    }
}
