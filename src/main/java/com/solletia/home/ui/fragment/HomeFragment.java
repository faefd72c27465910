/*
 * Builds and drives the home screen: a pull-to-refresh list whose sections are built at run time
 * from a server response of module blocks, plus a city picker, a search entry, device install
 * registration and an update check. initViews sets up the refresh layout and sends the first
 * home-data, lead-ad, install and version requests through the presenters, which call back into
 * onGetHomePageInfoSuccess or onGetHomePageInfoFailure and onCheckVersionSuccess. On success,
 * switchBabyHomeModuleVo maps each block by its English name to one or more MyDelegateAdapter
 * sections built by the init*Adapter methods, and the list collected in mAdapters is handed to a
 * vlayout DelegateAdapter. A "global" block is read before any section is built because it sets
 * the navigator text colour and the top background image. backHeight, set together with that
 * background, limits the parallax scroll that the RecyclerView listener applies to the background
 * and copies into the top bar.
 */
package com.solletia.home.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.AutoScrollViewPager;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.selnerel.update.entity.AppUpdate;
import com.selnerel.update.utils.UpdateManager;
import com.solletia.R;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbMD5;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.tabview.CircleNavigator;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.cityselectlist.CitySelectListActivity;
import com.solletia.home.presenter.impl.BabyHomeFragmentPresenter;
import com.solletia.home.ui.adapter.HomeExhibitBannerAdapter;
import com.solletia.home.ui.adapter.HomeNavigatorAdapter;
import com.solletia.home.ui.adapter.HomeRecommendActivityAdapter;
import com.solletia.home.ui.view.FixedSpeedScroller;
import com.solletia.home.ui.view.IBabyHomeView;
import com.solletia.home.ui.view.NavUnderLine;
import com.solletia.home.ui.view.PageTransformerScale;
import com.solletia.home.vo.HomeModuleItemVo;
import com.solletia.home.vo.HomeModuleListVo;
import com.solletia.home.vo.HomeNavigatorVo;
import com.solletia.mine.model.VersionVo;
import com.solletia.mine.presenter.CheckVersionPresenter;
import com.solletia.mine.ui.dialog.DownloadingDialog;
import com.solletia.mine.ui.dialog.VersionInfoDialog;
import com.solletia.mine.ui.view.ICheckVersionView;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends JHBaseFragment implements IBabyHomeView, ICheckVersionView {

    /**
     * Shows the current city name, filled from preferences in initData and replaced in
     * onActivityResult; tapping it opens the city picker through onViewClicked.
     */
    @BindView(R.id.tv_city)
    TextView mTvCity;
    /**
     * Tapping this area records a home_search event and routes to the search screen (see
     * onViewClicked).
     */
    @BindView(R.id.v_search_bg)
    View     mVSearchBg;
    /**
     * Top bar that turns transparent when the list is at its top and otherwise shows a 65dp
     * snapshot drawn from the background image, both set by the listener in setOnScrollListener.
     */
    @BindView(R.id.cv_header)
    ConstraintLayout mCvHeader;
    /**
     * Hosts every home section; its layout manager, view pool, adapter and scroll listeners are
     * all replaced on each successful load.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    /**
     * Sends the home-data, lead-ad and install requests. It is created at the start of initViews,
     * before anything else uses it.
     */
    private BabyHomeFragmentPresenter mPresenter;
    /**
     * 顶部背景图
     */
    @BindView(R.id.sdv_background)
    SimpleDraweeView   mSdvBackground;
    /**
     * Section adapters in display order. They are cleared and rebuilt on each successful load,
     * then passed to DelegateAdapter.setAdapters.
     */
    private List<DelegateAdapter.Adapter> mAdapters             = new LinkedList<>();
    /**
     * Matched in onActivityResult to pick out the city picker's result.
     */
    private static final int REQUEST_CODE_GET_CITY = 1;
    /**
     * Kept so setOnScrollListener can remove the previous listener before adding a new one;
     * otherwise each reload would add another listener and each dy would be added to distance more
     * than once.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = null;
    /**
     * Kept for the same reason as mOnScrollListener, so each successful load replaces the
     * image-pipeline pause/resume listener instead of adding a second one.
     */
    private RecyclerView.OnScrollListener mFrescoScrollListener = null;
    /**
     * Vertical scroll in pixels summed since the list was last at its top. It is reset to 0 by
     * setOnScrollListener and whenever item 0 is fully visible.
     */
    private int distance;
    /**
     * Most recent header snapshot drawn from the background view; onDestroy recycles it.
     */
    private Bitmap mBitmap;
    /**
     * Pixel height of the top background image, and the largest scrollY the parallax listener
     * gives it. It is set by addDefaultBackground or by the global block in
     * switchBabyHomeModuleVo.
     */
    private int backHeight;
    /**
     * Colour string for navigation item titles, taken from the global block's first item
     * textColorKey, with "black" as the fallback. Navigation cells pass it to Color.parseColor, so
     * it must be a colour string that method accepts.
     */
    private String navigatorTextColor = "black";
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    private AutoScrollViewPager mVpExhibition;
    private boolean mIsExhibitionScrolling;
    private AutoScrollViewPager mVpBanner;
    private boolean mIsBannerScrolling;
    private AutoScrollViewPager mVpAd1;
    private boolean mIsAd1Scrolling;
    private AutoScrollViewPager mVpAd2;
    private boolean mIsAd2Scrolling;
    /**
     * Created on the first checkVersion call and reused for later calls.
     */
    private CheckVersionPresenter mCheckVersionPresenter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter must exist before the refresh listener can fire and before getClientId and
        // the initial requests below use it.
        mPresenter = new BabyHomeFragmentPresenter(this);
        // A pull only re-requests home data. The result arrives in onGetHomePageInfoSuccess or
        // onGetHomePageInfoFailure, and both call finishRefresh to end the pull animation.
        mRefreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // A pull passes false, while the first load further down in this method
                        // passes true.
                        mPresenter.getHomeData(false);
                    }
                })
                //自定义下拉刷新头部监听
                .setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                    @Override
                    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

                    }

                    @Override
                    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

                    }
                })
                //是否启用上拉加载功能
                .setEnableLoadMore(false)
                //是否启用越界拖动（仿苹果效果）
                .setEnableOverScrollDrag(false)
                //是否启用越界回弹
                .setEnableOverScrollBounce(false);
        // getClientId decides whether install registration is needed; it runs before the first
        // home request is sent.
        getClientId();
        mPresenter.getHomeData(true);
        mPresenter.getLeadAdData();
        //检查新版本
        checkVersion();
    }

    /**
     * set recyclerView OnScrollListener
     */
    private void setOnScrollListener() {
        // Starts from 0 because this runs right after a fresh adapter is set, and that adapter
        // shows its first item.
        distance = 0;
        if (mOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        // One listener covers both effects: it scrolls the background by the summed distance and,
        // away from the top, paints the top bar from that background.
        mOnScrollListener  = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // 当前RecyclerView滑动的距离
                distance += dy;
                // Parallax: the background scrolls with the list until it has moved its full
                // height, then stays at backHeight. E.g. with backHeight 495 and two scrolls of dy
                // 300, distance reaches 600 and the background's scrollY stops at 495.
                if (distance <= backHeight) {
                    mSdvBackground.setScrollY(distance);
                } else if (distance > backHeight) {
                    mSdvBackground.setScrollY(backHeight);
                }
                // 判断是否滑到顶部（第一个item位于屏幕上端）
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                // The cast needs the layout manager set in onGetHomePageInfoSuccess to be a
                // LinearLayoutManager subtype. A result of 0 means the first section is fully on
                // screen, so the summed distance is thrown away rather than trusted.
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    distance = 0;
                    mSdvBackground.setScrollY(distance);
                    // At the top the bar is transparent, so the unscrolled background shows
                    // through it.
                    mCvHeader.setBackgroundResource(R.color.transparent);
                } else {
                    // Away from the top, a bitmap as wide as the background view and 65dp tall is
                    // drawn from that view and set as the bar's background. A new bitmap is
                    // created on every scroll event while the list is away from the top, and
                    // mBitmap holds the latest one.
                    mBitmap = Bitmap.createBitmap(mSdvBackground.getWidth(), AbDisplayUtil.dip2px(65f),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mBitmap);
                    mSdvBackground.draw(canvas);
                    mCvHeader.setBackground(new BitmapDrawable(getResources(), mBitmap));
                }
            }

        };
        // Added only after the old listener has been removed above, so exactly one parallax
        // listener is active at a time.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 检查新版本
     */
    private void checkVersion(){
        // Created lazily so repeated checks reuse the same presenter.
        if(mCheckVersionPresenter == null){
            mCheckVersionPresenter = new CheckVersionPresenter();
        }
        // The result comes back to this fragment through onCheckVersionSuccess or
        // onCheckVersionFailure.
        mCheckVersionPresenter.checkVersion(this);
    }

    /**
     * 首页 - 获取设备id
     */
    private void getClientId() {
        // Registration is sent when no client id is stored yet, or when the current OS release
        // string differs from the stored last version, e.g. after a system upgrade.
        if (TextUtils.isEmpty(UserInfoPreference.getInstance().getClientId()) || !Build.VERSION.RELEASE
                  .equals(UserInfoPreference.getInstance().getLastVersion())) {
            mPresenter.appInstall(getInstallParam());
        }
    }

    /**
     * 首页 - 请求设备参数
     */
    private HashMap<String, Object> getInstallParam() {
        HashMap<String, Object> params = new HashMap<>();
        // machine_id carries an MD5 digest of the whole device id, while idfa carries the first
        // ';'-separated part of it as is.
        params.put("machine_id", AbMD5.stringToMD5(BaseApplication.deviceId));
        params.put("machine_name", Build.BRAND);
        params.put("machine_version", Build.MODEL);
        params.put("os_name", "Android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("idfa", splitDeviceId(0));
        return params;
    }

    /**
     * 首页 - 按分号拆分设备id，取指定位置的值
     *
     * @param index 0是idfa
     * @return 不存在时返回空字符串
     */
    private String splitDeviceId(int index) {
        // Example: a device id of "a;b" gives "a" for index 0 and "" for index 2.
        String[] split = BaseApplication.deviceId.split(";");
        if (split.length > index) {
            return split[index];
        }
        return "";
    }

    @Override
    public void initData() {
        // If preferences hold no city name, the label keeps whatever the layout shows.
        String cityName = UserInfoPreference.getInstance().getCurrentCityShowName();
        if(cityName != null){
            mTvCity.setText(cityName);
        }
    }

    /**
     * 首页 - Banner
     *
     * @param blockName 模块名称
     */
    private MyDelegateAdapter initBannerAdapter(List<HomeModuleItemVo> list, String blockName) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // One full-width row that holds a pager over all banner items. The count is 1 and the type
        // is BANNER, which matches the single BANNER slot in the view pool.
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_baby_home_banner, 1, ViewType.BANNER) {
            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                final MagicIndicator magicIndicator = helper.getView(R.id.magic_indicator);
                final AutoScrollViewPager viewPager = helper.getView(R.id.vp_image);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                // The pager keeps a 345:107 shape. E.g. if getDisplayWidth(30) returns 1035, the
                // height is 107 * 1035 / 345 = 321 px.
                layoutParams.height = (int) ((107 * AbDisplayUtil.getDisplayWidth(30)) / 345F);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                viewPager.setLayoutParams(layoutParams);
                // A new pager adapter is built on every bind, over the list captured when this
                // section was created.
                final BannerImageAdapter adapter = new BannerImageAdapter(mContext, list, blockName);
                viewPager.setAdapter(adapter);
                // A single banner hides the dots and stops auto scroll. With more items, a dot
                // indicator with one circle per item is attached and the pager advances every 3000
                // ms.
                if (list.size() == 1) {
                    magicIndicator.setVisibility(View.INVISIBLE);
                    viewPager.stopAutoScroll();
                } else {
                    magicIndicator.setVisibility(View.VISIBLE);
                    CircleNavigator circleNavigator = new CircleNavigator(mContext);
                    circleNavigator.setCircleColor(Color.parseColor("#80FFFFFF"));
                    circleNavigator.setStrokeWidth(0);
                    circleNavigator.setIndicatorColor(Color.WHITE);
                    circleNavigator.setRadius(AbDisplayUtil.dip2px(3.5F));
                    circleNavigator.setCircleCount(list.size());
                    circleNavigator.setCircleSpacing(AbDisplayUtil.dip2px(4F));
                    magicIndicator.setNavigator(circleNavigator);
                    // The pager adapter is infinite, so raw pager positions go through
                    // adapter.getPosition to get list indexes before they reach the indicator.
                    // This keeps the highlighted dot in step with the shown image.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            magicIndicator.onPageScrolled(adapter.getPosition(position), positionOffset, positionOffsetPixels);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            magicIndicator.onPageSelected(adapter.getPosition(position));
                        }

                        @Override
                        public void onPageScrollStateChanged(int position) {
                            magicIndicator.onPageScrollStateChanged(position);
                        }
                    });
                    viewPager.startAutoScroll(3000);
                }
            }
        };
    }

    /**
     * 首页 - 导航宫格
     *
     * @param blockName 模块名称
     */
    private MyDelegateAdapter initNavigationAdapter(List<HomeModuleItemVo> list, String fontColor, String blockName) {
        // Five-column icon grid with one cell per item. The caller trims the list to a whole
        // number of rows, so every row is full.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        gridLayoutHelper.setPadding(dip2px(mContext, 20), dip2px(mContext, 20), dip2px(mContext, 20), 0);
        gridLayoutHelper.setAutoExpand(false); //是否自动填充
        gridLayoutHelper.setHGap(AbDisplayUtil.dip2px(20F)); //水平间距
        gridLayoutHelper.setVGap(AbDisplayUtil.dip2px(15F)); //垂直间距

        // Item count equals the list size, so each cell is its own outer-list item of type
        // NAVIGATION; the pool keeps up to 10 of them.
        return new MyDelegateAdapter(getContext(), gridLayoutHelper, R.layout.item_baby_home_gridview, list.size(),
                ViewType.NAVIGATION) {
            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                SimpleDraweeView sdvIcon = helper.getView(R.id.sv_icon);
                TextView tvTitle = helper.getView(R.id.tv_title);
                final HomeModuleItemVo data = list.get(position);
                if (data != null) {
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvIcon).setUrl(data.getImgUrl(), null).builder();
                    setText(tvTitle, data.getTitle());
                    // fontColor is navigatorTextColor at build time and is parsed again on every
                    // bind.
                    helper.setTextColor(R.id.tv_title, Color.parseColor(fontColor));
                    // A tap records two analytics events: a home_nav pre-analysis event, then a
                    // cms burying point with the link, block name, title and position id. It then
                    // opens the item's link through CiwHelper.
                    helper.itemView.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onCanClick(View v) {
                            setPreAnalysisData(v, "home_nav", "cms", null, data.getLink());
                            HashMap<String, String> param = new HashMap<>();
                            param.put("link", data.getLink());
                            param.put("blockName", blockName);
                            param.put("itemName", data.getTitle());
                            AnalysisUtils.getInstance().setBuryingPoint(v,"cms", param, data.getPositionId());
                            CiwHelper.startActivity(data.getLink());
                        }
                    });
                }
            }
        };
    }

    /**
     * 首页 - 导航
     */
    private MyDelegateAdapter initNavigatorAdapter(List<HomeModuleItemVo> list, String fontColor, String blockName) {
        // Only lists of more than ten items are laid out here, as a horizontally scrolling strip
        // of two-row columns. Any other input returns null; the channel case checks the size
        // first, so it never receives that null.
        if(AbPreconditions.checkNotEmptyList(list) && list.size() > 10){
            List<HomeNavigatorVo> voList = new ArrayList<>();
            // The first ten items fill five columns with item i on top and item i + 5 below, so
            // items 0-4 form the top row and 5-9 the bottom row.
            for(int i =0;i < 5 ; i ++){
                HomeNavigatorVo vo = new HomeNavigatorVo();
                vo.setImgUrlTop(list.get(i).getImgUrl());
                vo.setLinkTop(list.get(i).getLink());
                vo.setTitleTop(list.get(i).getTitle());
                vo.setPositionIdTop(list.get(i).getPositionId());
                vo.setImgUrlBottom(list.get(i + 5).getImgUrl());
                vo.setLinkBottom(list.get(i + 5).getLink());
                vo.setTitleBottom(list.get(i + 5).getTitle());
                vo.setPositionIdBottom(list.get(i + 5).getPositionId());
                voList.add(vo);
            }
            // Items after the tenth are paired in order, two per column, and an odd leftover gets
            // a column with no bottom half. E.g. 13 items give 5 + 2 = 7 columns, the extra two
            // being (10, 11) and (12, empty).
            for(int i =10; i < list.size(); i= i+2){
                HomeNavigatorVo vo = new HomeNavigatorVo();
                vo.setImgUrlTop(list.get(i).getImgUrl());
                vo.setLinkTop(list.get(i).getLink());
                vo.setTitleTop(list.get(i).getTitle());
                vo.setPositionIdTop(list.get(i).getPositionId());
                if(i + 1 < list.size()){
                    vo.setImgUrlBottom(list.get(i + 1).getImgUrl());
                    vo.setLinkBottom(list.get(i + 1).getLink());
                    vo.setTitleBottom(list.get(i + 1).getTitle());
                    vo.setPositionIdBottom(list.get(i + 1).getPositionId());
                }
                voList.add(vo);
            }
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // The whole strip is one row of the outer list and reuses type NAVIGATION, so it
            // shares that pool slot with the grid form.
            return new MyDelegateAdapter(getContext(), helper, R.layout.layout_navigator_new, 1,ViewType.NAVIGATION){
                @Override
                public void onBindViewHolder(ViewHolderHelper helper, int position) {
                    super.onBindViewHolder(helper, position);
                    RecyclerView rvNavigator = helper.getView(R.id.rv_navigator);
                    NavUnderLine navUnderLine = helper.getView(R.id.nav_under_line);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navUnderLine.getLayoutParams();
                    // Underline width is dip2px(50) plus 20 raw pixels.
                    layoutParams.width = AbDisplayUtil.dip2px(50f) + 20;
                    navUnderLine.setLayoutParams(layoutParams);
                    HomeNavigatorAdapter adapter = new HomeNavigatorAdapter(getContext(), fontColor, blockName);
                    // A new inner adapter is bound and refilled with voList on every bind of this
                    // row.
                    new RecyclerBuild(rvNavigator)
                            .setLinerLayout(false)
                            .bindAdapter(adapter,true);
                    adapter.replaceAll(voList);
                    // A one-element array lets the anonymous listener below add up the horizontal
                    // offset, because captured locals must be effectively final.
                    int[] distance = {0};
                    // length estimates how far the strip can scroll: all column widths plus gaps,
                    // minus the screen width. E.g. 7 columns, getDisplayWidth(120) = 960,
                    // dip2px(20) = 60 and a 1080 px screen give 1344 + 480 - 1080 = 744.
                    int length = (voList.size() * (AbDisplayUtil.getDisplayWidth(120))) / 5 + (voList.size() + 1)*AbDisplayUtil.dip2px(20) - AbDisplayUtil.getScreenWidth();
                   rvNavigator.addOnScrollListener(new RecyclerView.OnScrollListener() {
                       @Override
                       public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                           super.onScrolled(recyclerView, dx, dy);
                           // The underline moves in proportion to the scroll and reaches
                           // dip2px(25) when distance equals length. E.g. with dip2px(25) = 75 and
                           // length 744, a scroll of 372 px puts it at 37.
                           distance[0] += dx;
                           navUnderLine.setPosition((int) ((float) (AbDisplayUtil.dip2px(25f)*distance[0])/ length) );
                       }
                   });
                }
            };
        }
        return null;
    }


    /**
     * 首页 - 广告
     *
     * @param type      广告类型
     * @param blockName 模块名称
     */
    private MyDelegateAdapter initAdAdapter(List<HomeModuleItemVo> list, int type, String blockName) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The view type is passed in, so the two ad blocks use AD and AD2 and keep separate pool
        // slots of one view each.
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_baby_home_ad, 1, type) {
            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                AutoScrollViewPager viewPager = helper.getView(R.id.vp_image);
                // Height is a 345:60 strip of the screen width less 30dp, plus 20dp. E.g. a 1080
                // px screen with dip2px(30) = 90 and dip2px(20) = 60 gives 990 * 60 / 345 + 60 =
                // 232 px.
                int height = (int) ((PtrLocalDisplay.SCREEN_WIDTH_PIXELS - dip2px(mContext, 30)) * 60 / 345f + dip2px
                        (mContext,
                        20));
                viewPager.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height));
                AdImageAdapter adapter = new AdImageAdapter(mContext, list, blockName);
                viewPager.setAdapter(adapter);
                // One image stays still; with more images the pager advances every 3000 ms.
                if (list.size() == 1) {
                    viewPager.stopAutoScroll();
                } else {
                    viewPager.startAutoScroll(3000);
                }
            }
        };
    }

    /**
     * 首页 - 展会标题
     */
    private MyDelegateAdapter initExhibitionModuleTitleAdapter(HomeModuleListVo homeModuleListVo) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Single row showing the exhibition block's header image.
        return new MyDelegateAdapter(getContext(), helper, R.layout.item_baby_home_exhibition_module_title, 1, ViewType.EXHIBITION_TITLE) {

            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                SimpleDraweeView sdvExhibit = helper.getView(R.id.sdv_exhibit);
                // The image is half the server's exhibition image size, read as dp and converted
                // to pixels. E.g. 300 x 100 becomes dip2px(150) x dip2px(50).
                sdvExhibit.getLayoutParams().height = AbDisplayUtil.dip2px((homeModuleListVo.getExhibitionImageHeight())/2);
                sdvExhibit.getLayoutParams().width= AbDisplayUtil.dip2px((homeModuleListVo.getExhibitionImageWidth())/2);
                if(homeModuleListVo!=null){
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvExhibit).setUrl(homeModuleListVo.getExhibitionImage()
                            ,null).builder();
                }
            }
        };
    }

    /**
     * 设置滚动速度
     * @param viewPager 需要设置的viewPager
     * @param speedTime 滚动的速度（毫秒表示）
     */
    private void controlViewPagerSpeed(Context context, ViewPager viewPager, int speedTime) {
        try {
            // ViewPager has no public setter for its scroll animation. Its private mScroller field
            // is replaced by reflection with a FixedSpeedScroller that uses an accelerate curve
            // and the given duration.
            Field viewPagerFiled = ViewPager.class.getDeclaredField("mScroller");
            viewPagerFiled.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(context, new AccelerateInterpolator());
            fixedSpeedScroller.setmDuration(speedTime);
            viewPagerFiled.set(viewPager, fixedSpeedScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页 - 展会模块
     *
     * @param blockName 模块名称
     */
    private MyDelegateAdapter initExhibitionModuleAdapter(List<HomeModuleItemVo> list, String blockName) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Count is 1: the whole exhibition list lives in one pager row. The view pool still allows
        // 3 EXHIBITION views.
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_baby_home_exhibition_module, 1, ViewType.EXHIBITION) {

            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                // The ratio is passed to PageTransformerScale below.
                float pagerWidthRatio = 0.8806818F;
                // The middle page is a fixed fraction of the width, and equal side padding centres
                // it so the neighbouring pages show at the edges. E.g. getDisplayWidth(44) = 1036
                // and getDisplayWidth(30) = 1050 give pageWidth 375, sidePadding 337 and height 88
                // * 375 / 121 = 272.
                int pageWidth = (int) (AbDisplayUtil.getDisplayWidth(44) / 2.7613635F);
                int sidePadding = (AbDisplayUtil.getDisplayWidth(30) - pageWidth) / 2;
                int height = (int) ((88 * pageWidth) / 121F);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, height);
                AutoScrollViewPager viewPager = helper.getView(R.id.vp_exhibit_banner);
                viewPager.setLayoutParams(params);
                viewPager.setPadding(sidePadding, 0, sidePadding, 0);
                // With clipping off, pages under the side padding are still drawn. The offscreen
                // limit keeps up to five pages alive on each side, so the neighbours stay visible.
                viewPager.setClipToPadding(false);
                viewPager.setOffscreenPageLimit(5);
                viewPager.setAdapter(new HomeExhibitBannerAdapter(mContext, list, blockName));
                // Each page change animates over 300 ms.
                controlViewPagerSpeed(mContext, viewPager, 300);
                viewPager.setPageTransformer(true,new PageTransformerScale(viewPager, pagerWidthRatio));
                // Auto scroll runs only with more than three items; with three or fewer the pager
                // stays where the user leaves it.
                if(list.size() > 3){
                    viewPager.startAutoScroll(3000);
                }
            }
        };
    }

    /**
     * 首页 - 专场
     */
    private MyDelegateAdapter initSpecialColumnAdapter(List<HomeModuleItemVo> list, String blockName) {
        // Four-column grid with square cells. E.g. getDisplayWidth(45) = 1035 gives 258 px per
        // side.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setPadding(dip2px(mContext, 15), dip2px(mContext, 20), dip2px(mContext, 15), 0);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setHGap(AbDisplayUtil.dip2px(5));

        return new MyDelegateAdapter(getContext(), gridLayoutHelper, R.layout.item_special_column_gridview, list.size
                (), ViewType.SPECIAL_COLUMN) {

            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                SimpleDraweeView sdvImage = helper.getView(R.id.sdv_image);
                TextView tvTitle = helper.getView(R.id.tv_title);
                int width = AbDisplayUtil.getDisplayWidth(45) / 4;
                //专场params
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                helper.getView(R.id.ll_special_column).setLayoutParams(params);
                GradientDrawable drawable = new AbDrawableUtil(mContext)
                        .setCornerRadii(7)
                        .build();
                helper.getView(R.id.ll_special_column).setBackground(drawable);
                final HomeModuleItemVo data = list.get(position);

                if (data != null) {
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage).setUrl(data.getImgUrl(), null).builder();
                    setText(tvTitle, data.getTitle());
                    int color;
                    // The title strip colour depends on position: the first three cells get their
                    // own colours and every later cell shares the default.
                    switch (position) {
                        case 0:
                            color = R.color.cl_ff64a1;
                            break;
                        case 1:
                            color = R.color.cl_f7b500;
                            break;
                        case 2:
                            color = R.color.cl_6a67d5;
                            break;
                        default:
                            color = R.color.cl_fa6400;
                            break;
                    }
                    // A colour resource id, not a colour value, is passed to AbDrawableUtil here.
                    tvTitle.setBackground(new AbDrawableUtil(mContext)
                            .setBackgroundColor(color)
                            .setCornerRadii(new float[]{0, 0, 0, 0, 7, 7, 7, 7})
                            .build());

                    // Unlike the navigation grid, no pre-analysis event is recorded; only the cms
                    // burying point is sent before the link opens.
                    helper.itemView.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onCanClick(View v) {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("link", data.getLink());
                            param.put("blockName", blockName);
                            param.put("itemName", data.getTitle());
                            AnalysisUtils.getInstance().setBuryingPoint(v,"cms", param, data.getPositionId());
                            CiwHelper.startActivity(data.getLink());

                        }
                    });
                }
            }
        };

    }

    /**
     * 首页 - 限时折扣
     */
    private MyDelegateAdapter initLimitedTimeAdapter(List<HomeModuleItemVo> list, String blockName) {
        // Two-column grid; each cell is one outer-list item of type LIMITED_TIME, and the pool
        // keeps up to 10.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(dip2px(mContext, 9), dip2px(mContext, 20), dip2px(mContext, 9), 0);
        return new MyDelegateAdapter(getContext(), gridLayoutHelper, R.layout.item_limited_time_gridview, list.size
                (), ViewType.LIMITED_TIME) {

            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                //限时PARAMS
                RelativeLayout.LayoutParams paramsL = new RelativeLayout.LayoutParams(AbDisplayUtil.getDisplayWidth(18)/2,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Each cell is half of getDisplayWidth(18) wide and holds two halves, rl_left and
                // rl_right. Each half is getDisplayWidth(88) / 4 px wide, and the right half sits
                // to the right of the left one with a 9dp gap.
                helper.getView(R.id.rl_limited_time).setLayoutParams(paramsL);
                int width = AbDisplayUtil.getDisplayWidth(88) / 4;
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.leftMargin = AbDisplayUtil.dip2px(11);
                helper.getView(R.id.rl_left).setLayoutParams(params1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.RIGHT_OF,R.id.rl_left);
                params.leftMargin = AbDisplayUtil.dip2px(9);
                helper.getView(R.id.rl_right).setLayoutParams(params);
                // Positions 0 and 1 get different rounded corners on a white background; every
                // other cell has square corners.
                if(position == 0){
                    GradientDrawable drawable = new AbDrawableUtil(mContext)
                            .setBackgroundColor(R.color.white)
                            .setCornerRadii(new float[]{5f,5f,0f,0f,0f,0f,0f,0f})
                            .build();
                    helper.getView(R.id.rl_limited_time).setBackground(drawable);
                }else if(position == 1){
                    GradientDrawable drawable = new AbDrawableUtil(mContext)
                            .setBackgroundColor(R.color.white)
                            .setCornerRadii(new float[]{0,0,5,5,0,0,0,0})
                            .build();
                    helper.getView(R.id.rl_limited_time).setBackground(drawable);
                }else{
                    GradientDrawable drawable = new AbDrawableUtil(mContext)
                            .setBackgroundColor(R.color.white)
                            .setCornerRadii(0)
                            .build();
                    helper.getView(R.id.rl_limited_time).setBackground(drawable);
                }
                //顶部分割线的显示/隐藏
                if(position/2 == 0){
                    helper.setVisibility(R.id.line_h, View.GONE);
                }else{
                    helper.setVisibility(R.id.line_h, View.VISIBLE);
                }

                //右侧分割线的显示/隐藏
                if(position%2 == 1){
                    helper.setVisibility(R.id.line_v, View.GONE);
                }else{
                    helper.setVisibility(R.id.line_v, View.VISIBLE);
                }
                // The vertical divider depends on the cell's measured height, so it is sized in a
                // runnable posted to run after layout.
                helper.getView(R.id.rl_limited_time).post(new Runnable() {
                    @Override
                    public void run() {
                        int height;
                        // Position 0 loses 44dp at the top, except when it is also getItemCount()
                        // - 2, where it uses width. A later cell at getItemCount() - 2 loses 31dp
                        // at the bottom. E.g. with 4 items, position 0 starts 44dp down and
                        // position 2 is 31dp shorter with a 31dp bottom margin.
                        if(position == 0){
                            if(position == getItemCount() - 2){
                                height = width;
                            }else{
                                height = helper.getView(R.id.rl_limited_time).getHeight() - AbDisplayUtil.dip2px(44);
                            }
                        }else{
                            if(position == getItemCount() - 2){
                                height = helper.getView(R.id.rl_limited_time).getHeight() - AbDisplayUtil.dip2px(31);
                            }else{
                                height = helper.getView(R.id.rl_limited_time).getHeight();
                            }
                        }
                        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(1,
                                height);
                        linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        if(position == 0 ){
                            linearParams.topMargin = AbDisplayUtil.dip2px(44);
                        }else{
                            linearParams.topMargin = 0;
                        }
                        if(position != 0 && position == getItemCount() - 2 ){
                            linearParams.bottomMargin = AbDisplayUtil.dip2px(31);
                        }else{
                            linearParams.bottomMargin  = 0;
                        }
                        helper.getView(R.id.line_v).setLayoutParams(linearParams);
                    }
                });
                // The left half shows title, imgUrl and tag1 and opens getLink(). The right half
                // shows getPayTitle(), getPayImgId() and tag2.
                final HomeModuleItemVo data = list.get(position);
                helper.setText(R.id.tv_title_left, AbStringUtils.nullOrString(data.getTitle()));
                RelativeLayout.LayoutParams paramsImage = (RelativeLayout.LayoutParams) helper.getView(R.id
                        .sdv_left).getLayoutParams();
                paramsImage.width = width;
                paramsImage.height = width;
                helper.getView(R.id.sdv_left).setLayoutParams(paramsImage);
                FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) helper.getView(R.id.sdv_left))
                        .setUrl(data.getImgUrl(), width, width).builder();
                // One bordered drawable instance serves both tags of the cell.
                GradientDrawable drawable = new AbDrawableUtil(mContext)
                        .setCornerRadii(4f)
                        .setStroke(1,R.color.cl_ff64a1)
                        .setBackgroundColor(R.color.white)
                        .build();
                // A tag is hidden when its text is null or empty and shown with the bordered
                // background otherwise.
                if(AbStringUtils.isNullOrEmpty(data.getTag1()) ){
                    helper.setVisibility(R.id.tv_tag_left, View.GONE);

                }else{
                    helper.setVisibility(R.id.tv_tag_left, View.VISIBLE);
                    helper.setText(R.id.tv_tag_left, data.getTag1());
                    helper.getView(R.id.tv_tag_left).setBackground(drawable);
                }
                helper.setText(R.id.tv_title_right, AbStringUtils.nullOrString(data.getPayTitle()));
                RelativeLayout.LayoutParams paramsImage1 = (RelativeLayout.LayoutParams) helper.getView(R.id
                        .sdv_right).getLayoutParams();
                paramsImage1.width = width;
                paramsImage1.height = width;
                helper.getView(R.id.sdv_right).setLayoutParams(paramsImage1);
                FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) helper.getView(R.id.sdv_right))
                        .setUrl(data.getPayImgId(), width, width).builder();
                if(AbStringUtils.isNullOrEmpty(data.getTag2()) ){
                    helper.setVisibility(R.id.tv_tag_right, View.GONE);

                }else{
                    helper.setVisibility(R.id.tv_tag_right , View.VISIBLE);
                    helper.setText(R.id.tv_tag_right, data.getTag2());
                    helper.getView(R.id.tv_tag_right).setBackground(drawable);
                }
                AbViewUtils.setOnclickLis(helper.getView(R.id.rl_left), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("link", data.getLink());
                        param.put("blockName", blockName);
                        param.put("itemName", data.getTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(v,"cms", param, data.getPositionId());
                        CiwHelper.startActivity(data.getLink());
                    }
                });
                // The right half reports getPayLink() and getPayTitle() to analytics and opens
                // getPayLink().
                AbViewUtils.setOnclickLis(helper.getView(R.id.rl_right), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("link", data.getPayLink());
                        param.put("blockName", blockName);
                        param.put("itemName", data.getPayTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(v,"cms", param, data.getPositionId());
                        CiwHelper.startActivity(data.getPayLink());
                    }
                });
            }
        };

    }

    /**
     * 检查新版本成功后的回调
     */
    @Override
    public void onCheckVersionSuccess(HttpResult<VersionVo> result) {
        // A missing result or missing data leaves the screen unchanged.
        if(result == null || result.getData() == null) return;
        VersionVo versionVo = result.getData();
        //需要更新版本
        if(versionVo.getUpdate()> 0) {
            AppUpdate appUpdate = new AppUpdate.Builder()
                    .newVersionUrl(versionVo.getDown_url())
                    .updateResourceId(R.layout.update_dialog_update)
                    .updateTitle(R.string.update_title)
                    .updateInfo(versionVo.getMsg())
                    .isSilentMode(false)
                    .forceUpdate(versionVo.getIs_force())
                    .build();
            // UpdateManager takes over from here and uses the update_dialog_update layout as the
            // dialog.
            new UpdateManager().startUpdate(getActivity(),appUpdate);
        }
    }

    /**
     * Packs a fixed title, the download url and the server message into a UIData. The dialog
     * builders below read its content back through getContent.
     */
    private UIData createUIData(VersionVo versionVo) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.please_update_to_the_new_version));
        uiData.setDownloadUrl(versionVo.getDown_url());
        uiData.setContent(versionVo.getMsg());
        return uiData;
    }
    //自定义非强制更新的版本弹窗
    private CustomVersionDialogListener customVersionDialogListener(){
        // Builds a VersionInfoDialog whose description is the UIData content; the force flag is
        // left as it is.
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                VersionInfoDialog baseDialog = new VersionInfoDialog(context);
                baseDialog.setDesc(versionBundle.getContent());
                return baseDialog;
            }
        };
    }
    //自定义强制更新的版本弹窗
    private CustomVersionDialogListener forceVersionDialogListener(){
        // Same dialog as above, with setForce(true) added.
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                VersionInfoDialog baseDialog = new VersionInfoDialog(context);
                baseDialog.setDesc(versionBundle.getContent());
                baseDialog.setForce(true);
                return baseDialog;
            }
        };
    }

    //自定义更新下载进度弹窗
    private CustomDownloadingDialogListener createCustomDownloadingDialog(){
        // Creates a DownloadingDialog; updateUI then writes each progress value into its pb and
        // tv_progress views, found by id on the dialog.
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new DownloadingDialog(context);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                // The progress number is formatted into the versionchecklib_progress string.
                tvProgress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    @Override
    public void onCheckVersionFailure(Throwable e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last header snapshot and clears the reference.
        if(mBitmap != null){
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * 首页 - 推荐活动标题
     */
    private MyDelegateAdapter initRecommendedActivityTitleAdapter(HomeModuleListVo homeModuleListVo) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Single header row for the activity block; the "activity" case always adds it directly
        // above the activity list.
        return new MyDelegateAdapter(getContext(), helper, R.layout.item_baby_home_recommended_activity_title, 1, ViewType
                .RECOMMENDED_ACTIVITY_TITLE) {

            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                // Only the first four radius values are non-zero, and the row gets a white
                // background with 5dp/10dp padding.
                GradientDrawable drawable = new AbDrawableUtil(mContext)
                        .setCornerRadii(new float[]{5f,5f,5f,5f,0f,0f,0f,0f})
                        .setBackgroundColor(R.color.white)
                        .build();
                helper.getView(R.id.rl_back).setPadding(dip2px(mContext, 5),dip2px(mContext, 10),dip2px(mContext, 5),dip2px(mContext, 10));
                helper.getView(R.id.rl_back).setBackground(drawable);
                TextView tvTitle = helper.getView(R.id.tv_title);
                // The title text is the block name.
                if(homeModuleListVo!=null) {
                    setText(tvTitle,homeModuleListVo.getBlockName());
                }
                TextView tvMore = helper.getView(R.id.tv_more);
                // The "more" tap logs a fixed link string and the label's text, then routes to the
                // activities list screen by path instead of through CiwHelper.
                AbViewUtils.setOnclickLis(tvMore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("link","ybs://muying/get-activity-list");
                        param.put("blockName",homeModuleListVo.getBlockName());
                        param.put("itemName",tvMore.getText().toString());
                        AnalysisUtils.getInstance().setBuryingPoint(v,"cms", param, homeModuleListVo.getPositionId());
                        JHRoute.start("/app/activities/ActivitiesListActivity");
                    }
                });
            }
        };
    }

    /**
     * 首页 - 活动推荐
     */
    private MyDelegateAdapter initRecommendedActivityAdapter(List<HomeModuleItemVo> list, String blockName) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // White background row holding all activity items in one inner list.
        linearLayoutHelper.setBgColor(Color.WHITE);
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_home_recommend, 1,
                ViewType.RECOMMENDED_ACTIVITY) {
            @Override
            public void onBindViewHolder(ViewHolderHelper helper, int position) {
                super.onBindViewHolder(helper, position);
                RecyclerView recyclerView = helper.getView(R.id.rv_activity);
                HomeRecommendActivityAdapter adapter = new HomeRecommendActivityAdapter(mContext,blockName);
                // The inner list is bound and refilled with the full list on every bind, so the
                // outer row counts as a single item.
                new RecyclerBuild(recyclerView)
                        .bindAdapter(adapter,true)
                        .setStaggeredGridLayoutNoScrollVertical(2);
                adapter.replaceAll(list);
            }
        };
    }

    @Override
    public void onGetHomePageInfoSuccess(HttpResult<List<HomeModuleListVo>> httpResult) {
        // The refresh animation is stopped first, so both branches below end it.
        mRefreshLayout.finishRefresh();
        if (httpResult != null && httpResult.getData() != null && !isEmpty(httpResult.getData())) {
            // A new VirtualLayoutManager is set on every successful load; the parallax listener's
            // cast depends on it.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            if (mFrescoScrollListener != null) {
                mRecyclerView.removeOnScrollListener(mFrescoScrollListener);
            }
            // Image loading is paused while the list is dragged or flinging and resumed once it is
            // idle.
            mFrescoScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:  //滚动停止
                            // do Fresco load image work
                            Fresco.getImagePipeline().resume();  //恢复加载任务
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:  // 拖动
                            //开始拖拽，pause 加载任务
                            Fresco.getImagePipeline().pause();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:  //惯性滚动
                            Fresco.getImagePipeline().pause();
                            break;
                        default:
                            break;
                    }
                }
            };
            mRecyclerView.addOnScrollListener(mFrescoScrollListener);

            // A new pool caps recycled views per section. The keys are the ViewType constants each
            // MyDelegateAdapter returns from getItemViewType, e.g. up to 20 recommended-activity
            // views but only 1 banner.
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(ViewType.BANNER, 1);
            viewPool.setMaxRecycledViews(ViewType.NAVIGATION, 10);
            viewPool.setMaxRecycledViews(ViewType.AD, 1);
            viewPool.setMaxRecycledViews(ViewType.EXHIBITION_TITLE,1);
            viewPool.setMaxRecycledViews(ViewType.EXHIBITION,3);
            viewPool.setMaxRecycledViews(ViewType.SPECIAL_COLUMN,4);
            viewPool.setMaxRecycledViews(ViewType.AD2,1);
            viewPool.setMaxRecycledViews(ViewType.LIMITED_TIME,10);
            viewPool.setMaxRecycledViews(ViewType.RECOMMENDED_ACTIVITY_TITLE,1);
            viewPool.setMaxRecycledViews(ViewType.RECOMMENDED_ACTIVITY,20);
            mRecyclerView.setRecycledViewPool(viewPool);

            // Keeps up to 52 off-screen item views attached to the list before they go to the
            // pool.
            mRecyclerView.setItemViewCacheSize(52);
            // With the second argument true, the sub-adapters' view types are used as they report
            // them, so the pool limits above apply per ViewType.
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
            mRecyclerView.setAdapter(delegateAdapter);
            // The old sections are dropped before the new set is built.
            mAdapters.clear();
            List<HomeModuleListVo> vos = httpResult.getData();
            // First pass: the global block is found before any section is built, because its first
            // item's textColorKey sets navigatorTextColor, which channel sections read. The scan
            // stops at the first global block that has items. If the last block is not global, the
            // default background is applied. E.g. blocks [banner, channel, global] still set the
            // colour.
            for(int i=0;i<vos.size();i++){
                HomeModuleListVo moduleListVo1 = vos.get(i);
                if (moduleListVo1 != null && !isEmpty(moduleListVo1.getBlockEname())) {
                    if(moduleListVo1.getBlockEname().equals("global")&& AbPreconditions.checkNotEmptyList(moduleListVo1.getDataList())){
                        navigatorTextColor = AbStringUtils.isNullOrEmpty(moduleListVo1.getDataList().get(0).getTextColorKey())?"black":
                                moduleListVo1.getDataList().get(0).getTextColorKey();
                        break;
                    }else if(i == vos.size() -1 && !moduleListVo1.getBlockEname().equals("global")){
                        addDefaultBackground();
                    }
                }
            }
            // Second pass builds sections in server order. The global block builds no section
            // here; it only sets the background.
            for(HomeModuleListVo moduleListVo : vos) {
                if (moduleListVo != null &&  !isEmpty(moduleListVo.getBlockEname())) {
                    switchBabyHomeModuleVo(moduleListVo);
                }
            }
            delegateAdapter.setAdapters(mAdapters);
            // The parallax listener is added last, which resets distance for the new list.
            setOnScrollListener();
        } else {
            // Empty or missing data shows the default background, and any sections already shown
            // are cleared.
            addDefaultBackground();
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if(adapter != null){
                // The cast expects the DelegateAdapter set by an earlier successful load.
                DelegateAdapter delegateAdapter = (DelegateAdapter) mRecyclerView.getAdapter();
                delegateAdapter.clear();
                delegateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetHomePageInfoFailure(Throwable error) {
        // On failure the current sections stay and only the background falls back to the default.
        mRefreshLayout.finishRefresh();
        addDefaultBackground();
    }

    private void addDefaultBackground() {
        // The default is a bundled drawable sized to screen width x 165dp. backHeight follows it,
        // so the parallax stops after 165dp.
        String defaultBackgroundUrl = FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_bg_baby_home_top);
        int imgWidth = AbDisplayUtil.getScreenWidth();
        int imgHeight = AbDisplayUtil.dip2px(165f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AbDisplayUtil.getScreenWidth(), imgHeight);
        backHeight = imgHeight;
        mSdvBackground.setLayoutParams(layoutParams);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvBackground).setUrl(defaultBackgroundUrl, imgWidth, imgHeight).builder();
    }

    @OnClick({R.id.tv_city, R.id.v_search_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                setPreAnalysisData(view,"home_switch_city");
                // The picked city comes back in onActivityResult, and the picker opens with its
                // own enter animation.
                startActivityForResult(new Intent(getActivity(), CitySelectListActivity.class),REQUEST_CODE_GET_CITY);
                getActivity().overridePendingTransition(R.anim.city_list_activity_open,0);
                break;
            case R.id.v_search_bg:
                setPreAnalysisData(view,"home_search");
                //首页 - 搜索
                JHRoute.start("/app/common/SearchBeforeActivity");
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is handled; data is read only in that
        // case.
        if (requestCode == REQUEST_CODE_GET_CITY && resultCode == Activity.RESULT_OK) {
            String cityName = data.getStringExtra("selectCityName");
            // 城市变化后刷新首页并通知其他页面
            if (cityName != null && !cityName.contains(mTvCity.getText().toString())) {
                mTvCity.setText(cityName);
                // autoRefresh fires the refresh listener from initViews, so the new city's data
                // arrives through onGetHomePageInfoSuccess.
                mRefreshLayout.autoRefresh();
                BaseResponse response = new BaseResponse();
                // Event command 201 is broadcast on the default EventBus for any other
                // subscribers.
                response.setCmd(201);
                EventBus.getDefault().post(response);
            }
        }
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_baby_home;
    }

    /**
     * Turns one block into zero, one or two sections added to mAdapters, so the screen follows the
     * server's block order. Unknown names and blocks with no items add nothing.
     */
    private void switchBabyHomeModuleVo(HomeModuleListVo moduleListVo) {
        MyDelegateAdapter adapter;
        switch (moduleListVo.getBlockEname()) {
            case "banner":
                if(!isEmpty(moduleListVo.getDataList())) {
                    adapter = initBannerAdapter(moduleListVo.getDataList(),moduleListVo.getBlockName());
                    mAdapters.add(adapter);
                }
                break;
            case "channel":
                // A channel block needs at least five items. More than ten use the scrolling
                // strip; five to ten are cut to whole rows of five, e.g. 8 items keep 5 and 10
                // keep 10.
                if(!isEmpty(moduleListVo.getDataList()) && moduleListVo.getDataList().size() >= 5) {
                    if(moduleListVo.getDataList().size() > 10){
                        adapter = initNavigatorAdapter(moduleListVo.getDataList(),navigatorTextColor,moduleListVo.getBlockName());
                        mAdapters.add(adapter);
                    }else{
                        int size = moduleListVo.getDataList().size() / 5;
                        adapter = initNavigationAdapter(moduleListVo.getDataList().subList(0,size * 5),
                                navigatorTextColor, moduleListVo.getBlockName());
                        mAdapters.add(adapter);
                    }
                }
                break;
            case "home_adv":
                if(!isEmpty(moduleListVo.getDataList())) {
                    // The two ad blocks differ only in view type: AD here, AD2 for home_adv2.
                    adapter = initAdAdapter(moduleListVo.getDataList(), ViewType.AD,moduleListVo.getBlockName());
                    mAdapters.add(adapter);
                }
                break;
            case "home_adv2":
                if(!isEmpty(moduleListVo.getDataList())) {
                    adapter = initAdAdapter(moduleListVo.getDataList(), ViewType.AD2,moduleListVo.getBlockName());
                    mAdapters.add(adapter);
                }
                break;
            case "exhibition":
                // The title section is added only when the block has an exhibition image; the
                // pager section depends only on the item list.
                if(!AbStringUtils.isNullOrEmpty(moduleListVo.getExhibitionImage())) {
                    adapter = initExhibitionModuleTitleAdapter(moduleListVo);
                    mAdapters.add(adapter);
                }
                if(!isEmpty(moduleListVo.getDataList())) {
                    // The first item is moved to the end before paging; e.g. [A, B, C, D] becomes
                    // [B, C, D, A].
                    List<HomeModuleItemVo> list = new ArrayList<>();
                    list.addAll(moduleListVo.getDataList().subList(1,moduleListVo.getDataList().size()));
                    list.add(moduleListVo.getDataList().get(0));
                    adapter = initExhibitionModuleAdapter(list, moduleListVo.getBlockName());
                    mAdapters.add(adapter);
                }
                break;
            case "generic":
                if(!isEmpty(moduleListVo.getDataList())) {
                    adapter = initLimitedTimeAdapter(moduleListVo.getDataList(),moduleListVo.getBlockName());
                    mAdapters.add(adapter);
                }
                break;
            case "activity":
                if(!isEmpty(moduleListVo.getDataList())) {
                    // The title and the list are built together, so they are always added next to
                    // each other.
                    adapter = initRecommendedActivityTitleAdapter(moduleListVo);
                    MyDelegateAdapter recommendedActivityAdapter = initRecommendedActivityAdapter(moduleListVo.getDataList(),moduleListVo.getBlockName());

                    mAdapters.add(adapter);
                    mAdapters.add(recommendedActivityAdapter);
                }
                break;
            case "thematic":
                if(AbPreconditions.checkNotEmptyList(moduleListVo.getDataList())) {
                    adapter = initSpecialColumnAdapter(moduleListVo.getDataList(),moduleListVo.getBlockName());
                    mAdapters.add(adapter);
                }
                break;
            case "global":
                if(AbPreconditions.checkNotEmptyList(moduleListVo.getDataList())){
                    String imgUrl;
                    int imgWidth;
                    int imgHeight;
                    // Without an image url, the bundled default is used at screen width x 165dp.
                    if(AbStringUtils.isNullOrEmpty(moduleListVo.getDataList().get(0).getImgUrl())){
                        imgUrl = FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_bg_baby_home_top);
                        imgWidth = AbDisplayUtil.getScreenWidth();
                        imgHeight = AbDisplayUtil.dip2px(165f);
                    }else{
                        // The server image is scaled to the screen width and its height scaled to
                        // match. E.g. a 1080 px screen and a 750 x 400 image give scale 1.44 and
                        // height 576.
                        float scale = (float)AbDisplayUtil.getScreenWidth() / moduleListVo.getDataList().get(0).getImgWidth();
                        imgUrl = moduleListVo.getDataList().get(0).getImgUrl();
                        imgWidth = AbDisplayUtil.getScreenWidth();
                        imgHeight = (int) (moduleListVo.getDataList().get(0).getImgHeight() * scale);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AbDisplayUtil.getScreenWidth(), imgHeight);
                    // The new height becomes the parallax limit used by the scroll listener.
                    backHeight = imgHeight;
                    mSdvBackground.setLayoutParams(layoutParams);
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvBackground).setUrl(imgUrl, imgWidth, imgHeight)
                            .builder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 首页 - 广告页面内部类
     */
    private class AdImageAdapter extends InfinitePagerAdapter {

        private Context    mContext;
        private List<HomeModuleItemVo> mList;
        private String     mBlockName;

        /**
         * Keeps the list as given; the item count follows its size, and a null list counts as 0.
         */
        AdImageAdapter(Context context, List<HomeModuleItemVo> list, String blockName) {
            this.mContext = context;
            this.mList = list;
            this.mBlockName = blockName;

        }

        @Override
        public int getItemCount() {
            return (mList == null) ? 0 : mList.size();
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup container) {
            // A new view is inflated on every call; convertView is not used.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_baby_home_ad_item, null);
            final SimpleDraweeView imageView = view.findViewById(R.id.sv_ad);
            final HomeModuleItemVo data = mList.get(position);
            if (data != null) {
                FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView).setUrl(data.getImgUrl(), null).builder();
                // A tap sends the cms burying point with link, block name, title and position id,
                // then opens the link through CiwHelper.
                imageView.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onCanClick(View v) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("link", data.getLink());
                        param.put("blockName", mBlockName);
                        param.put("itemName", data.getTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(v,"cms", param, data.getPositionId());
                        CiwHelper.startActivity(data.getLink());
                    }
                });
            }
            return view;
        }
    }

    /**
     * Generic section adapter: all items of one instance share a single view type and are inflated
     * from one layout. Subclasses made in the init*Adapter methods override onBindViewHolder to
     * fill each item. The count and type are fixed at construction, so changing a section means
     * building a new instance.
     */
    public static class MyDelegateAdapter extends DelegateAdapter.Adapter<ViewHolderHelper> {

        private Context       mContext;
        private LayoutHelper  mLayoutHelper;
        private int           mLayoutId;
        private int           mCount;
        private int           mViewTypeItem;

        public MyDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
            this.mContext = context;
            this.mLayoutHelper = layoutHelper;
            this.mLayoutId = layoutId;
            this.mCount = count;
            this.mViewTypeItem = viewType;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the instance's own view type gets a holder; any other type returns null.
            if (viewType == mViewTypeItem) {
                return new ViewHolderHelper(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            }
            return null;
        }

        /**
         * The base bind does nothing; each section's subclass fills its views here.
         */
        @Override
        public void onBindViewHolder(ViewHolderHelper holder, int position) {
            // binding data on view in subClasses
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderHelper holder, int position, @NonNull List<Object> payloads) {
            // The superclass turns the payload variant into a call to the two-argument
            // onBindViewHolder, so payloads are ignored and the subclass override runs.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the same ViewType constant, which is also the key used for
            // this section in the recycled view pool.
            return mViewTypeItem;
        }

        @Override
        public int getItemCount() {
            // The count set at construction: 1 for pager and single-row sections, the list size
            // for grid sections.
            return mCount;
        }
    }

    /**
     * 首页 - 各模块的viewType
     */
    public interface ViewType {
        /**
         * banner recyclerView
         */
        int BANNER   = 0x1;
        /**
         * 导航recyclerView
         */
        int NAVIGATION = 0x2;
        /**
         * 广告recyclerView
         */
        int AD = 0x3;
        /**
         * 展会标题recyclerView
         */
        int EXHIBITION_TITLE = 0x4;
        /**
         * 展会位recyclerView
         */
        int EXHIBITION = 0x5;
        /**
         * 专场位recyclerView
         */
        int SPECIAL_COLUMN = 0x6;
        /**
         * 广告2recyclerView
         */
        int AD2 = 0x7;
        /**
         * 限时折扣recyclerView
         */
        int LIMITED_TIME = 0x8;
        /**
         * 推荐活动标题recyclerView
         */
        int RECOMMENDED_ACTIVITY_TITLE = 0x9;
        /**
         * 推荐活动recyclerView
         */
        int RECOMMENDED_ACTIVITY = 10;

    }

    /**
     * 首页 - Banner
     */
    private class BannerImageAdapter extends InfinitePagerAdapter {

        private List<HomeModuleItemVo> mList;
        private Context            mContext;
        private String             mBlockName;

        /**
         * Keeps the list as given; the item count follows its size, and a null list counts as 0.
         */
        BannerImageAdapter(Context context, List<HomeModuleItemVo> list, String blockName) {
            this.mContext = context;
            this.mList = list;
            this.mBlockName = blockName;
        }

        @Override
        public int getItemCount() {return (mList == null) ? 0 : mList.size();}

        @Override
        public View getItemView(int position, View convertView, ViewGroup container) {
            // A new view is inflated on every call. Its width of -1 equals MATCH_PARENT, and its
            // height uses the same 345:107 formula as the banner pager, so the image fills a page.
            View view = View.inflate(mContext, R.layout.item_channel_banner, null);
            SimpleDraweeView imageView = view.findViewById(R.id.sv_banner);
            imageView.getLayoutParams().width = -1;
            imageView.getLayoutParams().height = (int) ((107 * AbDisplayUtil.getDisplayWidth(30)) / 345F);
            final HomeModuleItemVo data = mList.get(position);
            if (data != null) {
                FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView).setUrl(data.getImgUrl(), null).builder();
                // A tap sends the cms burying point with link, block name, title and position id,
                // then opens the link through CiwHelper.
                imageView.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onCanClick(View v) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("link", data.getLink());
                        param.put("blockName", mBlockName);
                        param.put("itemName", data.getTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(v,"cms", param, data.getPositionId());
                        CiwHelper.startActivity(data.getLink());
                    }
                });
            }
            return view;
        }
    }

}
