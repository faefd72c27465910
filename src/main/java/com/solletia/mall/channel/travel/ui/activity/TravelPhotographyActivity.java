/*
 * Shows the travel photography channel page. On start it records a fixed industry id for
 * analytics, sets up views and listeners, then has the presenter load the whole page in one
 * request. loadData rebuilds the header sections from the response, may show a once-a-day
 * advertising dialog, and fills the recycler with the first recommended theme's stores or
 * products; tapping a theme tag swaps that list. A scroll callback shows a sticky tag bar near the
 * list top and dims the customer-service icon while scrolling, and a delayed handler message
 * restores it. Pull-to-refresh and error retry re-run the same request.
 */
package com.solletia.mall.channel.travel.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.dialog.AdvertisingDialog;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.miduoke.MiDuoKeHelper;
import com.solletia.componentservice.service.IMService;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.channel.model.entity.HomeChannelVo;
import com.solletia.mall.channel.travel.presenter.impl.TravelPhotographyPresenterImpl;
import com.solletia.mall.channel.travel.ui.view.ChannelModelHelper;
import com.solletia.mall.channel.travel.ui.view.HorizontalScrollViewNav;
import com.solletia.mall.channel.travel.ui.view.TravelPhotoGraphyView;
import com.solletia.mall.channel.travel.vo.ThemeVo;
import com.solletia.mall.channel.travel.vo.TravelItemVo;
import com.solletia.mall.channel.travel.vo.TravelModelVo;
import com.solletia.mall.goods.ui.adapter.GoodsListNewAdapter;
import com.solletia.mall.store.storelist.ChannelStoreListAdapter;
import com.norrorio.lib.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/channel/travelphotography/TravelPhotographyActivity.java")
public class TravelPhotographyActivity extends JHBaseActivity implements TravelPhotoGraphyView {
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.hsv_top_label)
    HorizontalScrollViewNav hsvTopLabel;
    @BindView(R2.id.ll_top_label)
    LinearLayout llTopLabel;
    /**
     * 刷新布局
     */
    @BindView(R2.id.refreshLayout)
    JHSmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_travel)
    RecyclerView rvTravel;
    /**
     * Holds the header sections; initHeadData empties and refills it on every load.
     */
    @BindView(R2.id.ll_top_item)
    LinearLayout headerView;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R2.id.ob_scrollView)
    ObservableScrollView obScrollView;
    @BindView(R2.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R2.id.tv_nomore)
    TextView tvNomore;

    @BindView(R2.id.iv_im)
    ImageView mIvIm;
    @BindView(R2.id.ll_im_entrance)
    LinearLayout mLlImEntrance;
    /**
     * Spacer under the translucent status bar; initViews sets its height to the status bar height.
     */
    @BindView(R2.id.view_status_bar_bg)
    View viewStatusBarBg;

    private AbEmptyViewHelper mAbEmptyViewHelper;
    private RecyclerBuild recyclerBuild;
    private GoodsListNewAdapter goodsListNewAdapter;
    private ChannelStoreListAdapter channelStoreListAdapter;
    private TravelPhotographyPresenterImpl presenter;
    /**
     * Reused for the analytics report, the search route, both list adapters, the icon click event
     * and the ad dialog.
     */
    private final Long industryId = 2071L;
    private final static String TAG = "scrollstate";
    /**
     * what code of the delayed message that brings the icon back to full opacity after scrolling
     * stops.
     */
    private final int IDLE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //埋点行业信息
        ReportDataVo report = new ReportDataVo();
        // The report is built before super.onCreate, so businessJson already holds the industry id
        // while the base class runs its own setup.
        report.setIndustryId("" + industryId);
        businessJson = AbJsonParseUtils.getJsonString(report);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_activity_travel_photography;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The status bar is made translucent so content draws under it; the spacer below is sized
        // to cover that strip.
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        int statusHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        viewStatusBarBg.setLayoutParams(layoutParams);

        // Empty-state helper over the refresh layout; addListener and commonCall both register
        // retry actions on it.
        mAbEmptyViewHelper = new AbEmptyViewHelper(refreshLayout, this);
        // The recycler is set up as a non-scrolling linear list. The scroll position used for the
        // tag bar comes from obScrollView, which also scrolls to the list in the label callback.
        recyclerBuild = new RecyclerBuild(rvTravel)
                .setLinerLayout(true).setLinearLayouNoScroll();

        // addListener has to run after the helper is created because it registers the
        // network-error retry on mAbEmptyViewHelper.
        addListener();
        initMiDuoKe();
        initImEntrance();
    }

    private void initMiDuoKe() {
        // Shows the entry at once if its data is already loaded, and also registers a listener so
        // it appears when the data arrives later. onDestroy clears this listener on the shared
        // helper.
        if (MiDuoKeHelper.isInitMiDuoKeData(mBaseActivity)) {
            showMiDuoKe();
        }
        MiDuoKeHelper.getInstance().setMiDuoKeHelperListener(new MiDuoKeHelper.MiDuoKeHelperListener() {
            @Override
            public void upData() {
                //获取数据成功 展示糜多客入口
                showMiDuoKe();
            }
        });
    }

    private void initImEntrance() {
        // The IM service is looked up by its simple class name and may be absent, in which case no
        // entrance view is added.
        IMService imService = (IMService) ComponentManager.getInstance().getService(IMService.class.getSimpleName());
        if (imService != null) {
            View childImImage = imService.getCustomerServiceView(mContext, 0L, 2);
            mLlImEntrance.addView(childImImage);
        }
    }

    private void showMiDuoKe() {
        // The stored channelLink decides the icon: null or empty hides it; otherwise a tap logs an
        // analytics event and opens the link.
        String channelLink = AbSharedPreferencesUtil.getString("channelLink", null);
        if (AbStringUtils.isNullOrEmpty(channelLink)) {
            mIvIm.setVisibility(View.GONE);
        } else {
            mIvIm.setVisibility(View.VISIBLE);
            AbViewUtils.setOnclickLis(mIvIm, view -> {
                Map<String, String> map = new HashMap<>();
                map.put("link", channelLink);
                map.put("industryId", String.valueOf(industryId));
                AnalysisUtils.getInstance().setBuryingPoint(view, "im_mdk", map);
                CiwHelper.startActivity(channelLink);
            });
        }
    }

    private void addListener() {
        AnalysisUtils.getInstance().setPreAnalysisData(rlBack,"channel_lp_back");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AnalysisUtils.getInstance().setPreAnalysisData(rlSearch,"channel_lp_search");
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/common/industrySearchActivity")
                        .withLong("industryId", industryId)
                        .navigation();
            }
        });
        // Load-more is turned off because the page has only one whole-page request;
        // pull-to-refresh is the only reload gesture.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false so the pull indicator is the only progress shown. The null check
                // covers a refresh before initData creates the presenter.
                if (presenter != null) presenter.getTravelPhotoGraphyData(false);
            }
        });
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the network-error view shows the dialog, as the first load does.
                if (presenter != null) presenter.getTravelPhotoGraphyData(true);
            }
        });
        obScrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                Log.e("scrolly", "onScrollChanged: " + scrollY);
                // The tag bar appears once scrollY passes the list top minus the bar height plus
                // 11dp. For example, with the list top at 1200px, a 120px bar and 11dp = 33px at
                // 3x density, it shows when scrollY exceeds 1113 and hides at or below that.
                if (scrollY > (rvTravel.getTop() - hsvTopLabel.getHeight() + AbDisplayUtil.dip2px(11))) {
                    hsvTopLabel.setVisibility(View.VISIBLE);
                } else {
                    hsvTopLabel.setVisibility(View.GONE);
                }

                //滑动时半透明，静止后恢复
                mIvIm.setImageAlpha(0x99);
                // Every scroll event cancels the pending restore and schedules a new one 200 ms
                // later, so full opacity returns only after 200 ms without scrolling. 0x99 is 153
                // of 255, about 60% opacity.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(IDLE, 200);
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is created only once; the refresh and retry listeners check for null
        // because they are registered before this runs.
        if (presenter == null) presenter = new TravelPhotographyPresenterImpl(mBaseActivity, this);
        presenter.getTravelPhotoGraphyData(true);
    }

    /**
     * 频道页数据加载
     *
     * @param data
     */
    @Override
    public void loadData(TravelModelVo data) {
        // The refresh indicator is stopped first so it ends even when data is null.
        refreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
        // initHeadData empties the containers before adding sections, so a refresh replaces the
        // header instead of duplicating it.
        initHeadData(headerView, data);
        initAdDialog(data.getPopup_ad());
        // The recycler is filled only for a non-empty theme list, starting with theme 0; otherwise
        // the previously shown list stays as it was.
        if (data.getRecommend_theme() != null && data.getRecommend_theme().getTheme() != null && AbPreconditions.checkNotEmptyList(data.getRecommend_theme().getTheme())) {
            initListData(data.getRecommend_theme(), 0);
        }
    }

    /**
     * Builds a new adapter for the chosen theme's type and binds it in place of the current one.
     * Store themes get no padding and product themes get 20dp side padding. Any other type leaves
     * the current adapter and padding as they were, though the end-of-list label is still shown.
     * position must be a valid index into the theme list.
     */
    private void initListData(TravelItemVo data, int position) {
        final List<ThemeVo> theme = data.getTheme();
        if ("store".equals(theme.get(position).getType())) {
            channelStoreListAdapter = new ChannelStoreListAdapter(this, 3, industryId);
            // The store adapter is only told whether fine location is already granted; no
            // permission is requested here.
            channelStoreListAdapter.setLocationPermissonState(AbRxPermission.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION));
            recyclerBuild.bindAdapter(channelStoreListAdapter, true);
            rvTravel.setPadding(0, 0, 0, 0);
            channelStoreListAdapter.replaceAll(theme.get(position).getStore_data());
        } else if ("product".equals(theme.get(position).getType())) {
            goodsListNewAdapter = new GoodsListNewAdapter(mContext, false, 7, false);
            goodsListNewAdapter.setIndustryType(industryId);
            recyclerBuild.bindAdapter(goodsListNewAdapter, true);
            rvTravel.setPadding(AbDisplayUtil.dip2px(20), 0, AbDisplayUtil.dip2px(20), 0);
            goodsListNewAdapter.replaceAll(theme.get(position).getProduct_data());
        }
        tvNomore.setVisibility(View.VISIBLE);
    }


    /**
     * Adds each header section only when its data passes the check for it, in this fixed order. A
     * new ChannelModelHelper is made on every call, and the label callback closes over this load's
     * data.
     */
    private void initHeadData(LinearLayout headerView, TravelModelVo data) {
        ChannelModelHelper channelModelHelper = new ChannelModelHelper(mBaseActivity);
        // Both containers are emptied so repeated loads replace their sections rather than append
        // to them.
        llTopLabel.removeAllViews();
        headerView.removeAllViews();

        if (AbPreconditions.checkNotEmptyList(data.getBanner())) {//banner
            headerView.addView(channelModelHelper.addTravelBanner(data.getBanner()));
        }

        // The nav row needs 3 to 5 entries; with 2 or 6, for example, it is left out entirely.
        if (AbPreconditions.checkNotEmptyList(data.getNav()) && data.getNav().size() >= 3 && data.getNav().size() <= 5) {//导航栏
            headerView.addView(channelModelHelper.addNav(data.getNav()));
        }

        if (data.getCity_area() != null && AbPreconditions.checkNotEmptyList(data.getCity_area().getData())) {
            headerView.addView(channelModelHelper.addTravelCity(data.getCity_area()));
        }

        if (data.getExpo_area() != null && !AbStringUtils.isNullOrEmpty(data.getExpo_area().getImg_url())) {
            headerView.addView(channelModelHelper.addTravelAdv(data.getExpo_area()));
        }

        if (data.getRecommend_dest() != null && AbPreconditions.checkNotEmptyList(data.getRecommend_dest().getData())) {
            headerView.addView(channelModelHelper.addTravelAddressSelect(data.getRecommend_dest()));
        }

        // Added if getHuati() has a non-empty ciw link or getGonglve() is a non-empty list. &&
        // binds tighter than ||, so either condition is enough on its own.
        if (data.getRecommend_content() != null &&
                (data.getRecommend_content().getHuati() != null
                        && !AbStringUtils.isNullOrEmpty(data.getRecommend_content().getHuati().getCiw_link())
                        || AbPreconditions.checkNotEmptyList(data.getRecommend_content().getGonglve()))) {
            headerView.addView(channelModelHelper.addTravelStrategy(data.getRecommend_content()));
        }

        // Unlike the other sections, this one needs only non-null data, not a non-empty list.
        if (data.getMicrofilm_area() != null && data.getMicrofilm_area().getData() != null) {
            headerView.addView(channelModelHelper.addMicroFilm(data.getMicrofilm_area()));
        }

        if (data.getRecommend_theme() != null && data.getRecommend_theme().getTheme() != null && AbPreconditions.checkNotEmptyList(data.getRecommend_theme().getTheme())) {//标签

            // The same theme list fills both the sticky tag bar and a label row inside the header.
            channelModelHelper.addTagItem(llTopLabel, hsvTopLabel, data.getRecommend_theme().getTheme());
            headerView.addView(channelModelHelper.addTravelLabel(data.getRecommend_theme()));
            // Tag taps come back here. With isScroll true, the page first scrolls so the list top
            // sits just under the sticky bar, and then the list is rebuilt for that tag's theme.
            channelModelHelper.setmLabelCallBack(new ChannelModelHelper.LabelCallBack() {
                @Override
                public void setListData(int position, boolean isScroll) {
                    if (isScroll) {
                        obScrollView.smoothScrollTo(0, rvTravel.getTop() - hsvTopLabel.getHeight());
                    }
                    initListData(data.getRecommend_theme(), position);
                }
            });
        }
        // ivBg is made visible once a non-null response has been rendered.
        ivBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog() {
        mBaseActivity.showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        mBaseActivity.dismissRequestDialog();
    }

    @Override
    public void setOnError(Throwable e) {
        // Only stops the refresh indicator; the error view is handled through commonCall.
        refreshLayout.finishRefresh();
    }

    @Override
    public void commonCall(Throwable e) {
        // Hands the error to the empty-view helper along with a retry that reloads and shows the
        // dialog.
        mAbEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.getTravelPhotoGraphyData(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending opacity messages and clears the listener on the shared helper, so neither
        // runs against this destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        MiDuoKeHelper.getInstance().setMiDuoKeHelperListener(null);
    }

    /**
     * Its only job is to set the icon back to full opacity, 0xff, when the delayed IDLE message
     * arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == IDLE) {
                mIvIm.setImageAlpha(0xff);
            }
        }
    };

    /**
     * Shows the popup ad at most once per day, counted in UTC+8, and only if this image-plus-link
     * key has not already been stored.
     */
    private void initAdDialog(HomeChannelVo.PopupAd ad) {
        if (ad == null) {
            return;
        }

        // 按东八区(UTC+8)计算日期
        double currentTime = System.currentTimeMillis() + 28800000L;
        double lastTime = UserInfoPreference.getInstance().getLastUseTime() + 28800000L;
        // Adding 28,800,000 ms (8 h) before dividing by 86,400,000 ms per day gives a UTC+8 day
        // number. For example, 23:00 UTC counts as the next day because it is 07:00 in UTC+8.
        int currentDay = (int) (currentTime / (24 * 60 * 60 * 1000));
        int lastDay = (int) (lastTime / (24 * 60 * 60 * 1000));
        // The stored time is saved as raw millis and shifted again when read, so both day numbers
        // use the same offset.
        if (currentDay > lastDay) {
            String img_url = ad.getImg_url();
            String link = ad.getLink();
            // Both the image and the link must be present; their concatenation is the key that is
            // checked and stored.
            if (!TextUtils.isEmpty(img_url) && !TextUtils.isEmpty(link)) {
                String dialogInfo = img_url + link;
                if (UserInfoPreference.getInstance().isNotContainAdDialogInfo(dialogInfo)) {
                    AdvertisingDialog dialog = new AdvertisingDialog(this, String.valueOf(industryId));
                    dialog.showAd(img_url, link);
                    // The key and time are saved only after the dialog is shown, so a skipped ad
                    // does not use up the day.
                    UserInfoPreference.getInstance().saveAdDialogInfo(dialogInfo);
                    UserInfoPreference.getInstance().saveLastUseTime(System.currentTimeMillis());
                }
            }
        }
    }
}
