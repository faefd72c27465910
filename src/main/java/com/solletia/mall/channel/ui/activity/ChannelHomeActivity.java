/*
 * Builds an industry channel home screen from one server response and lays its views out inside a
 * ScrollableLayout. onCreate injects the industry id, initViews wires the title, the IM entries
 * and the scroll listeners, and initData asks NewChannelPresenter for the channel data.
 * onDataSuccess then fills, in order, the title and map button, the header gradient, the module
 * views in llHead, the tab pager, and an optional popup ad. Scrolling cross-fades the plain title
 * with a tab strip in the title bar. Event 702 scrolls the page so the tabs stick and, through
 * mClickToExpanded, makes the next scroll post event 701 to the current tab's fragment.
 */
package com.solletia.mall.channel.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.dialog.AdvertisingDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.miduoke.MiDuoKeHelper;
import com.solletia.componentservice.service.IMService;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.album.view.fragment.AlbumFragment;
import com.solletia.mall.channel.adapter.ChannelBannerAdapter;
import com.solletia.mall.channel.model.entity.ChannelModelVo;
import com.solletia.mall.channel.model.entity.HomeChannelVo;
import com.solletia.mall.channel.model.entity.TableVo;
import com.solletia.mall.channel.presenter.NewChannelPresenter;
import com.solletia.mall.channel.ui.view.CircleView;
import com.solletia.mall.channel.ui.view.INewChannelView;
import com.solletia.mall.channel.ui.view.NewChannelViewHelper;
import com.solletia.mall.channel.ui.view.WrapViewPager;
import com.solletia.mall.goods.ui.fragment.GoodsListFragment;
import com.solletia.mall.store.storelist.ChannelStoreListFragment;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Route target that takes an "industryId" long extra and implements INewChannelView, so the
 * presenter reports back through onDataSuccess and onDataError.
 */
@Route(path = "/ui/activity/ChannelHomeActivity")
public class ChannelHomeActivity extends JHBaseActivity implements INewChannelView {
    @BindView(R2.id.ll_head)
    LinearLayout llHead;
    @BindView(R2.id.tab_viewpager)
    ViewPager mViewPager;
    @BindView(R2.id.iv_map_find_store)
    ImageView ivMapFindStore;
    @BindView(R2.id.tabs)
    MagicIndicator mTabs;
    @BindView(R2.id.magic_tab_title)
    MagicIndicator magicTabTitle;

    @BindView(R2.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.circle_view)
    CircleView mCircleView;
    @BindView(R2.id.circle_view_sticky)
    ImageView mCircleViewSticky;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.ll_all)
    LinearLayout llAll;
    /**
     * Filled by route injection before anything reads it; it is the fallback category id for tabs
     * without their own cate_id and is passed to search, map, IM and ad screens.
     */
    @Autowired(name = "industryId")
    long mIndustryCateId;
    @BindView(R2.id.iv_im)
    ImageView mIvIm;

    @BindView(R2.id.ll_im_entrance)
    LinearLayout mLlImEntrance;
    private WrapViewPager vpImage;
    /**
     * These strings are matched against ChannelModelVo.getType() in initModel; a module whose type
     * matches none of them is dropped.
     */
    private final String TYPE_BANNER = "banner"; // banner
    private final String TYPE_CRUNCHIES = "crunchies"; // 品牌榜单
    private final String TYPE_DEPA = "depa"; // 科室
    private final String TYPE_BRAND = "brand"; // 人气品牌
    private final String TYPE_FORMAL = "formal"; // 礼服
    private final String TYPE_SAFEGUARD = "safeguard"; // 服务
    private final String TYPE_ACTIVITYD = "activity"; // 活动
    private NewChannelPresenter mPresenter;
    /**
     * Set by event 702 and cleared by the first onScroll after it, so each expand request posts
     * event 701 only once.
     */
    private boolean mClickToExpanded = false;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_channel_home;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has to come first because the report JSON built next reads mIndustryCateId.
        JHRoute.inject(this);
        ReportDataVo vo = new ReportDataVo();
        vo.setIndustryId(mIndustryCateId + "");
        // businessJson is set before super.onCreate so the base activity already has it when its
        // own creation runs.
        businessJson = AbJsonParseUtils.getJsonString(vo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initTitle goes first because it sizes mCircleView and the sticky header, which the
        // scroll listener added in initLisener later moves and fades.
        initTitle();
        initMiDuoKe();
        initLisener();
        initImEntrance();
    }

    private void initImEntrance() {
        // Looks up the IM service by its simple class name; when no such service is registered the
        // entry layout stays empty.
        IMService imService = (IMService) ComponentManager.getInstance().getService(IMService.class.getSimpleName());
        if (imService != null) {
            View customerServiceView = imService.getCustomerServiceView(this, mIndustryCateId, 2);
            mLlImEntrance.addView(customerServiceView);
        }
    }

    private void initMiDuoKe() {
        // If the helper's data is already there the icon is set up now; the listener below repeats
        // this whenever the helper reports new data.
        if (MiDuoKeHelper.isInitMiDuoKeData(mBaseActivity)) {
            showMiDuoKe();
        }
        // The helper holds one listener at a time, so this replaces any earlier one; onDestroy
        // puts a no-op listener back.
        MiDuoKeHelper.getInstance().setMiDuoKeHelperListener(new MiDuoKeHelper.MiDuoKeHelperListener() {
            @Override
            public void upData() {
                showMiDuoKe();
            }
        });
    }

    private void showMiDuoKe() {
        // With no stored "channelLink", or an empty one, the icon is hidden and gets no click
        // handler.
        final String channelLink = AbSharedPreferencesUtil.getString("channelLink", null);
        if (AbStringUtils.isNullOrEmpty(channelLink)) {
            mIvIm.setVisibility(View.GONE);
        } else {
            mIvIm.setVisibility(View.VISIBLE);
            // The handler captures the link read on this call; each later call to showMiDuoKe
            // reads the link again and sets a new handler.
            AbViewUtils.setOnclickLis(mIvIm, v -> {
                Map<String, String> params = new HashMap<>();
                params.put("link", channelLink);
                params.put("industryId", String.valueOf(mIndustryCateId));
                AnalysisUtils.getInstance().setBuryingPoint(v, "im_mdk", params);
                CiwHelper.startActivity(channelLink);
            });
        }
    }

    private void initLisener() {
        // Both views share one listener, which tells them apart by view id.
        setOnclickLis(tvBack, mOnClickListener);
        setOnclickLis(tvSearch, mOnClickListener);
        AnalysisUtils.getInstance().setPreAnalysisData(tvBack, "channel_back");
        AnalysisUtils.getInstance().setPreAnalysisData(tvSearch, "channel_search", "mall_channel_search");
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The gradient background moves up exactly as far as the content has scrolled, so
                // it scrolls along with the page.
                mCircleView.setTranslationY(-currentY);
                // At the maximum scroll the tabs stick under the title bar, so the bar shows only
                // the tab strip, fully opaque.
                if (maxY == currentY) {
                    magicTabTitle.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    magicTabTitle.setAlpha(1f);
                } else {
                    // alphaY is how far the page still is from being fully scrolled; within the
                    // last 45dp the two views cross-fade. Example at density 3: the limit is
                    // 135px, and alphaY of 54 gives the tab strip alpha 1 - 0.4 = 0.6 and the
                    // title alpha 0.4.
                    int alphaY = maxY - currentY;
                    if (alphaY < AbDisplayUtil.dip2px(45f)) {
                        magicTabTitle.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.VISIBLE);
                        magicTabTitle.setAlpha(1f - ((float) alphaY / (float) AbDisplayUtil.dip2px(45f)));
                        tvTitle.setAlpha((float) alphaY / (float) AbDisplayUtil.dip2px(45f));
                    } else {
                        magicTabTitle.setVisibility(View.GONE);
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setAlpha(1f);
                    }
                }
                // Once an expand request has scrolled the page, the current tab's fragment is told
                // through event 701, keyed by its hash code.
                if (mClickToExpanded) {
                    mClickToExpanded = false;
                    // FragmentPagerAdapter tags the fragments it adds as "android:switcher:" plus
                    // the pager id and the item id, which by default is the position, so this
                    // finds the fragment on the current page.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + mViewPager.getCurrentItem());
                    if (fragment != null) {
                        post(701, fragment.hashCode());
                    }
                }
            }
        });
        scrollableLayout.setOnScrollStateListener(new ScrollableLayout.OnScrollStateListener() {
            @Override
            public void onStop() {
                // The IM icon returns to full opacity when scrolling stops; onStart dims it to
                // 153, which is 60% of 255.
                mIvIm.setImageAlpha(255);

            }

            @Override
            public void onStart() {
                mIvIm.setImageAlpha((int) (255 * 0.6F));
            }
        });


    }

    /**
     * 处理标题，设置高度
     */
    private void initTitle() {
        // 沉浸式状态栏
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        // The rect is the screen width wide and twice 440/750 of that width tall. On a 1080px
        // screen its bottom is 1080 * 440 / 750 * 2 = 1267.2.
        mCircleView.setRectF(0, 0, PtrLocalDisplay.SCREEN_WIDTH_PIXELS, PtrLocalDisplay.SCREEN_WIDTH_PIXELS * 440 / 750f * 2, 100f,
                0);
        ((ViewGroup.MarginLayoutParams) mCircleView.getLayoutParams()).topMargin = -(int) (mCircleView.getRectF().bottom / 2);
        // The sticky header is made as tall as the status bar plus a 44dp title bar, so it covers
        // the translucent status bar and the title.
        int statusBarAndTitleHeight = AbDisplayUtil.getStatusBarHeight(mContext)
                + PtrLocalDisplay.dp2px(44);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCircleViewSticky.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarAndTitleHeight;
    }

    @Override
    public void initData() {
        // The presenter is created only once, so a later initData call reuses it and sends a new
        // request.
        if (mPresenter == null) {
            mPresenter = new NewChannelPresenter(this);
        }
        // The presenter reports the result through onDataSuccess or onDataError.
        mPresenter.getHomeChannel(getHomeChannelParam());
    }

    private HashMap<String, Object> getHomeChannelParam() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cate_id", mIndustryCateId);
        return params;
    }

    @Override
    public void onDataSuccess(HomeChannelVo homeChannelVo) {

        // A null response leaves the whole screen unchanged, and no tabs, modules or ad are built.
        if (homeChannelVo == null) {
            return;
        }
        setText(tvTitle, homeChannelVo.getPageTitle());

        //是否有地图
        if (AbStringUtils.isNullOrEmpty(homeChannelVo.getSearchStore())) {
            ivMapFindStore.setVisibility(View.GONE);
        } else {
            if ("0".equals(homeChannelVo.getSearchStore())) {
                ivMapFindStore.setVisibility(View.GONE);
            } else if ("1".equals(homeChannelVo.getSearchStore())) {
                ivMapFindStore.setVisibility(View.VISIBLE);
                AnalysisUtils.getInstance().setPreAnalysisData(ivMapFindStore, "channel_map");
                AbViewUtils.setOnclickLis(ivMapFindStore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map screen gets the same industry id under the key "industryCateId".
                        JHRoute.start("/mall/store/StoresInMapActivity", "industryCateId", mIndustryCateId);
                    }
                });
            } else {
                ivMapFindStore.setVisibility(View.GONE);
            }
        }
        //背景色
        setHeadBg(homeChannelVo);
        //model
        initModel(homeChannelVo);
        //tab
        initTabData(homeChannelVo);
        //弹框
        initAdDialog(homeChannelVo.getPopup_ad());
    }

    /**
     * Shows the popup at most once per UTC+8 calendar day across all channel pages, and never
     * twice for the same image and link.
     */
    private void initAdDialog(HomeChannelVo.PopupAd ad) {
        if (ad == null) {
            return;
        }
        // Adding 8 hours to epoch milliseconds moves day boundaries to midnight at UTC+8, so the
        // division below counts days in that zone.
        long now = System.currentTimeMillis() + 1000 * 60 * 60 * 8;
        long lastTime = UserInfoPreference.getInstance().getLastUseTime() + 1000 * 60 * 60 * 8;
        // Integer division gives a day index; two times on the same UTC+8 day give equal indexes,
        // and the popup is considered only when today's index is greater.
        int day = (int) (now / (1000 * 60 * 60 * 24));
        int homeDialogLastTime = (int) (lastTime / (1000 * 60 * 60 * 24));
        if (day > homeDialogLastTime) {
            String imgUrl = ad.getImg_url();
            String link = ad.getLink();
            // The popup needs both an image and a link; if either is missing nothing is shown and
            // no time is saved.
            if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(link)) {
                return;
            }
            // Image URL and link joined together form the key recorded in preferences, so a
            // changed image or link counts as a new ad.
            String dialogInfo = imgUrl + link;
            if (UserInfoPreference.getInstance().isNotContainAdDialogInfo(dialogInfo)) {
                new AdvertisingDialog(this, String.valueOf(mIndustryCateId)).showAd(imgUrl, link);
                // The key and the time are saved only after the dialog is shown, so a skipped
                // popup does not use up the day.
                UserInfoPreference.getInstance().saveAdDialogInfo(dialogInfo);
                UserInfoPreference.getInstance().saveLastUseTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * mType, the tab titles built in initTabData and fragmentList grow together, so index i in
     * each refers to the same tab.
     */
    private ArrayList<String> mType = new ArrayList<>();
    private ArrayList<JHBaseFragment> fragmentList = new ArrayList<>();

    private void initTabData(HomeChannelVo homeChannelVo) {
        if (isEmpty(homeChannelVo.getTables())) {
            mViewPager.setVisibility(View.GONE);
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            // Both lists are cleared so that a repeated onDataSuccess rebuilds the tabs instead of
            // adding to them.
            mType.clear();
            fragmentList.clear();
            List<String> tabData = new ArrayList<>();
            List<TableVo> tables = homeChannelVo.getTables();
            for (int i = 0; i < tables.size(); i++) {
                TableVo tableVo = tables.get(i);
                if (tableVo == null || isEmpty(tableVo.getTitle())) {
                    continue;
                }
                String type = tableVo.getType();
                // Only "album", "product" and "store" tables become tabs; other types and untitled
                // tables are skipped before anything is added, which keeps the lists aligned.
                if (!"album".equals(type) && !"product".equals(type) && !"store".equals(type)) {
                    continue;
                }
                mType.add(tableVo.getType());
                tabData.add(tableVo.getTitle());
                // A table's own cate_id overrides the page's industry id; a non-numeric value
                // makes Long.parseLong throw NumberFormatException.
                long cateId = mIndustryCateId;
                if (!AbStringUtils.isNullOrEmpty(tableVo.getCate_id())) {
                    cateId = Long.parseLong(tableVo.getCate_id());
                }
                if (type.equals("album")) {
                    fragmentList.add(AlbumFragment.getInstance(cateId, true));
                } else if (type.equals("product")) {
                    fragmentList.add(GoodsListFragment.newInstance(cateId, true, false));
                } else if (type.equals("store")) {
                    fragmentList.add(ChannelStoreListFragment.newFragment(cateId, 0, null, false));
                }
            }
            int tabTitlePadding = getTitlePadding(tabData);
            // Two indicators follow the same pager: mTabs inside the content at 15sp, and
            // magicTabTitle in the title bar at 13sp in white tones.
            MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, mViewPager, mTabs)
                    .setTabTitle(tabData)
                    .isAdjust(false)
                    .setTextSize(15)
                    .isLvPai(false)
                    .setTabTitlePadding(tabTitlePadding, 0, tabTitlePadding, 0)
                    .builder();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabs.getLayoutParams();
            // With a single tab the strip sits at the left; with more than one it is centred.
            if (tabData.size() > 1) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.LEFT;
            }
            mTabs.setLayoutParams(layoutParams);

            MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, mViewPager, magicTabTitle)
                    .setTabTitle(tabData)
                    .isAdjust(false)
                    .setTextSize(13)
                    .setNormalColor(R.color.service_cl_80ffffff)
                    .setSelectedColor(R.color.service_cl_ffffff)
                    .setIndicatorColor(R.color.service_cl_ffffff)
                    .setTabTitlePadding(8, 0, 8, 0)
                    .builder();
            // Pages within three positions of the current one stay attached, so switching among
            // nearby tabs does not recreate their views.
            mViewPager.setOffscreenPageLimit(3);
            // The adapter reads fragmentList each time it is called, so its count and items always
            // follow that list.
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }
            });

            // The cast requires every tab fragment to implement ScrollableContainer, or a
            // ClassCastException is thrown; the first tab becomes the container before any page is
            // selected.
            if (!fragmentList.isEmpty()) {
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(0));
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The outer layout always hands inner scrolling to the fragment of the
                    // selected page.
                    scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // indexOf gives -1 when showType is not among the kept tab types, and ViewPager then
            // clamps it to the first page.
            mViewPager.setCurrentItem(mType.indexOf(homeChannelVo.getShowType()));
        }
    }

    /**
     * Left and right padding by tab count: 2 tabs give 42, 3 give 25, 4 give 13; null, 1 tab or
     * more than 4 fall back to 15.
     */
    private int getTitlePadding(List<String> tabTitle) {
        if (tabTitle != null) {
            int size = tabTitle.size();
            if (size == 2) {
                return 42;
            } else if (size == 3) {
                return 25;
            } else if (size == 4) {
                return 13;
            }
        }
        return 15;
    }

    private void initModel(HomeChannelVo homeChannelVo) {
        NewChannelViewHelper helper = new NewChannelViewHelper(mBaseActivity);
        // When the response has no module list, llHead keeps the views from any earlier build.
        if (AbPreconditions.checkNotEmptyList(homeChannelVo.getList())) {
            List<ChannelModelVo> list = homeChannelVo.getList();
            llHead.removeAllViews();
            for (ChannelModelVo channelModelVo : list) {
                // Modules with no type or an empty item list are skipped and produce no view.
                if (channelModelVo == null || AbStringUtils.isNullOrEmpty(channelModelVo.getType())
                        || !AbPreconditions.checkNotEmptyList(channelModelVo.getList())) {
                    continue;
                }
                String type = channelModelVo.getType();
                View view = null;
                // A banner module makes the gradient background visible and is built here, because
                // addBanner keeps the banner pager for the pause and resume logic; every other
                // type is built by the helper.
                if (type.equals(TYPE_BANNER)) {
                    mCircleView.setVisibility(View.VISIBLE);
                    view = addBanner(channelModelVo);
                } else if (type.equals(TYPE_CRUNCHIES)) {
                    view = helper.addRanking(channelModelVo);
                } else if (type.equals(TYPE_DEPA)) {
                    view = helper.addChannelNav(channelModelVo.getList(), channelModelVo.getTitle());
                } else if (type.equals(TYPE_BRAND)) {
                    view = helper.addRecommend(channelModelVo);
                } else if (type.equals(TYPE_FORMAL)) {
                    view = helper.addDress(channelModelVo);
                } else if (type.equals(TYPE_SAFEGUARD)) {
                    view = helper.addGuarantee(channelModelVo);
                } else if (type.equals(TYPE_ACTIVITYD)){
                    view = helper.addActivityModel(channelModelVo.getList(), channelModelVo.getTitle());
                }
                // Unknown types leave view null and add nothing.
                if (view != null) {
                    llHead.addView(view);
                }
            }

        }
    }

    private void setHeadBg(HomeChannelVo homeChannelVo) {
        // Both backgrounds are shown even without colour data; the server's begin and end colours
        // make a left-to-right gradient, and without them both ends are opaque black.
        mCircleView.setVisibility(View.VISIBLE);
        mCircleViewSticky.setVisibility(View.VISIBLE);
        HomeChannelVo.ColorVo colors = homeChannelVo.getColors();
        if (colors != null) {
            mCircleView.setColor(colors.getBeginColor(), colors.getEndColor());
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{ParseUtil.parseColor(colors.getBeginColor()), ParseUtil.parseColor(colors.getEndColor())});
            mCircleViewSticky.setImageDrawable(gradientDrawable);
        } else {
            mCircleView.setColor("#ff000000", "#ff000000");
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{ParseUtil.parseColor("#ff000000"), ParseUtil.parseColor("#ff000000")});
            mCircleViewSticky.setImageDrawable(gradientDrawable);
        }

    }

    /**
     * Tracks whether the banner is auto-scrolling, so onPause and onResume each change the state
     * only once.
     */
    private boolean mIsBannerScrolling = false;

    /**
     * Each call replaces vpImage, so with several banner modules only the last one is stopped and
     * restarted by the lifecycle methods.
     */
    public View addBanner(ChannelModelVo channelModelVo) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_view_new_channel_banner, null);
        vpImage = (WrapViewPager) view.findViewById(R.id.vp_image);
        vpImage.setPageMargin(AbDisplayUtil.dip2px(10));
        vpImage.setOffscreenPageLimit(2);
        vpImage.setAdapter(new ChannelBannerAdapter(mContext, channelModelVo));
        // The flag is set here so that onPause stops the scroll that this call starts.
        mIsBannerScrolling = true;
        vpImage.startAutoScroll();

        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a scroll that was stopped, and only when a banner with an adapter has been
        // built.
        if (!mIsBannerScrolling) {
            if (vpImage != null && vpImage.getAdapter() != null) {
                mIsBannerScrolling = true;
                vpImage.startAutoScroll();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the banner while the screen is not in the foreground; onResume restarts it.
        if (mIsBannerScrolling) {
            mIsBannerScrolling = false;
            vpImage.stopAutoScroll();
        }
    }

    /**
     * A static no-op listener, so once it is installed the helper singleton no longer refers to
     * this activity through the anonymous listener from initMiDuoKe.
     */
    private static final MiDuoKeHelper.MiDuoKeHelperListener EMPTY_MIDUOKE_LISTENER = new MiDuoKeHelper.MiDuoKeHelperListener() {
        @Override
        public void upData() {
        }
    };

    @Override
    protected void onDestroy() {
        // The listener is swapped before super.onDestroy, so any later data update from the helper
        // does nothing instead of updating views of a destroyed screen.
        MiDuoKeHelper.getInstance().setMiDuoKeHelperListener(EMPTY_MIDUOKE_LISTENER);
        super.onDestroy();
    }

    @Override
    public void onDataError(Throwable e) {

    }


    @Override
    public HashMap<String, Object> getParams_2() {
        return null;
    }

    private View.OnClickListener mOnClickListener = v -> {
        int id = v.getId();
        if (id == R.id.tv_back) {
            onBackPressed();
        } else if (id == R.id.tv_search) {
            // Search opens with the current industry id, under the same "industryId" key that this
            // screen reads.
            ARouter.getInstance().build("/app/common/industrySearchActivity")
                    .withLong("industryId", mIndustryCateId)
                    .navigation();
        }
    };

    /**
     * Scrolls the outer layout down by llTop's measured height, which is 0 until llTop has been
     * measured.
     */
    public void setScrollTop() {
        scrollableLayout.scrollTo(0, llTop.getMeasuredHeight());
    }

    /**
     * Returns the llAll container, not the ScrollableLayout field.
     */
    public LinearLayout getScrollableLayout() {
        return llAll;
    }

    /**
     * 业务事件处理，比如被展开
     */
    @Override
    public void onReceive(BaseResponse baseResponse) {
        // The base class handles the event first; command 702 then sets mClickToExpanded and
        // scrolls, and the onScroll call that follows posts 701 to the current tab's fragment.
        super.onReceive(baseResponse);
        if (baseResponse.getCmd() == 702) {
            mClickToExpanded = true;
            setScrollTop();
        }
    }

}
