/*
 * Builds detached Android view trees for a channel home page and a travel page from server block
 * data; the host adds the returned views to its own container. getModelViews walks ChannelDataVo
 * blocks and routes each block, by its template string, to one add* builder. The host calls the
 * travel builders directly with TravelVo and TravelItemVo data. Most builders inflate a layout,
 * size it from the screen width, bind an adapter or child views, and wire clicks that log a "tap"
 * event and open a link through CiwHelper. State persists across calls: the latest banner
 * indicator, plus registered label rows kept in step.
 */
package com.solletia.channel;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.adapter.AddressMediumTravelAdapter;
import com.solletia.channel.adapter.AddressSmallTravelAdapter;
import com.solletia.channel.adapter.HomeCountDownAdapter;
import com.solletia.channel.adapter.HomeLittleToolAdapter;
import com.solletia.channel.adapter.HomeLvPaiAdapter;
import com.solletia.channel.adapter.HotOrderAdapter;
import com.solletia.channel.adapter.InterestedAdapter;
import com.solletia.channel.adapter.MicroFilmAdapter;
import com.solletia.channel.adapter.NavTravelAdapter;
import com.solletia.channel.adapter.NewHomeBannerAdapter;
import com.solletia.channel.adapter.TravelHomeBannerAdapter;
import com.solletia.channel.adapter.TravelNavAdapter;
import com.solletia.channel.adapter.WeekChoicenessAdapter;
import com.solletia.mall.channel.model.entity.ChannelDataVo;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.channel.travelphotography.vo.ThemeVo;
import com.solletia.channel.travelphotography.vo.TravelItemVo;
import com.solletia.channel.travelphotography.vo.TravelVo;
import com.solletia.channel.view.NavigationView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.adapter.HomeNewbannerAdapter;
import com.solletia.home.ui.view.HorizontalScrollViewNav;
import com.solletia.componentservice.utils.IndicateImageUtil;
import com.solletia.home.ui.view.NavUnderLine;
import com.solletia.storelist.view.UnscrollableGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one BaseActivity and keeps state across builder calls. That state is the
 * banner indicator, the label callback, and the registered label rows with their scroll views.
 * Helpers that share rows must therefore be the same instance.
 */
public class ModelHelper {

    /**
     * Created once in the constructor. Every layout is inflated with a null parent, so the root
     * layout_* attributes of a returned view are not applied until the host adds it with its own
     * LayoutParams.
     */
    private LayoutInflater mInflater;
    /**
     * Used for inflation, resources, colours, adapter construction and CiwHelper navigation. It is
     * held for as long as the helper lives.
     */
    private BaseActivity mBaseActivity;
    /**
     * The dot indicator and auto-scroll driver of the most recent multi-page banner built by
     * addBanner. A newer banner stops the older one's task and overwrites this field, so at most
     * one indicator created here keeps running.
     */
    private IndicateImageUtil indicateImageUtil = null;
    /**
     * Receives each new IndicateImageUtil. It must be set before addBanner gets more than one
     * item, because addBanner calls it directly at that point.
     */
    private OnAddBannerListener onAddBannerListener;
    /**
     * Optional. When it is null, label clicks still sync selection and scroll across rows but
     * report nothing to the host.
     */
    private LabelCallBack mLabelCallBack;

    /**
     * These are the template strings that addTopStore compares its type argument against to choose
     * among its three fills. getModelViews passes exactly these block_tmpl values to addTopStore.
     */
    private static String TOP_STORE = "store_top";
    private static String ALL_PHOTO = "lvpai";
    private static String GONG_LUE = "community";

    private String COUNTDOWNTYPE = "count_down";
    private String COUNTDOWNADVTYPE = "count_down_text";


    /**
     * Stores the listener that addBanner calls with each newly started indicator. Call this before
     * building any banner that has two or more items.
     */
    public void setOnAddBannerListener(OnAddBannerListener onAddBannerListener) {

        this.onAddBannerListener = onAddBannerListener;
    }

    /**
     * Called once for each multi-page banner, after its indicator has been created, set up and
     * started. The host gets the same instance that the field indicateImageUtil now holds.
     */
    public interface OnAddBannerListener {
        /**
         * 当banner添加完后返回对象
         */
        public void onAddListener(IndicateImageUtil indicateImageUtil);
    }

    /**
     * The inflater is derived from the activity once and reused by every builder that goes through
     * mInflater. Others call LayoutInflater.from(mBaseActivity) themselves.
     */
    public ModelHelper(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        mInflater = LayoutInflater.from(mBaseActivity);
    }

    /**
     * Turns blocks into views in list order, with at most one view per block. A null or empty
     * models list returns an empty list. The time argument reaches only the two countdown
     * templates, where it becomes the adapter's remaining time.
     */
    public List<View> getModelViews(List<ChannelDataVo> models, long time) {
        List<View> viewList = new ArrayList<>();
        if (AbPreconditions.checkNotEmptyList(models)) {
            for (int i = 0; i < models.size(); i++) {
                ChannelDataVo modelsBean = models.get(i);
                // The skip runs before the switch. So templates that only render a title, such as
                // "guess" and "carefully_selected", also need non-empty data to appear. Every kept
                // block also needs a non-null block_tmpl, because a switch on a null String throws
                // NullPointerException.
                if (modelsBean == null || !AbPreconditions.checkNotEmptyList(modelsBean.getData())) {
                    continue;
                }
                View view = null;
                // Templates are matched as exact, case-sensitive strings. A template not listed
                // leaves view null, so that block produces nothing.
                switch (modelsBean.getBlock_tmpl()) {
                    case "banner":
                        view = addBanner(modelsBean.getData(), "banner");
                        break;
                    case "home_adv_banner"://广告页面
                        // Both advert templates render only the first data item; any further items
                        // in the block are ignored. The second argument picks the height ratio
                        // inside addAdv.
                        view = addAdv(modelsBean.getData().get(0), "banner");
                        break;
                    case "home_adv"://广告页面
                        view = addAdv(modelsBean.getData().get(0), "adv");
                        break;
                    case "home_broadcast"://新闻播报
                        view = addBroadcast(modelsBean.getData());
                        break;
                    case "count_down"://限时抢购
                        view = addHomeCountDown(modelsBean, time, "count_down");
                        break;
                    case "count_down_text"://限时抢购
                        view = addHomeCountDown(modelsBean, time, "count_down_text");
                        break;
                    case "home_week"://每周精选
                        view = addWeekChoiceness(modelsBean.getData(), modelsBean.getBlock_name());
                        break;
                    case "home_activity"://喜欢
                        view = addInterested(modelsBean.getData(), modelsBean.getBlock_name());
                        break;
                    case "home_order"://热门排行
                        view = addHotOrder(modelsBean.getData(), modelsBean.getBlock_name());
                        break;
                    case "home_nav"://nav
                        // The third argument is true only when a next block exists, is non-null
                        // and has the template "home_broadcast". The nav then drops its bottom
                        // divider above the broadcast strip. For example, [home_nav,
                        // home_broadcast] gives true, while a trailing home_nav gives false
                        // because i + 1 equals the size. This case passes hideLine as true;
                        // "home_online_nav" below passes false.
                        view = addNavigationView(modelsBean.getData(), true, i + 1 < models.size() && models.get(i + 1) != null && "home_broadcast".equals(models.get(i + 1).getBlock_tmpl()));
                        break;
                    case "home_online_nav":
                        view = addNavigationView(modelsBean.getData(), false, i + 1 < models.size() && models.get(i + 1) != null && "home_broadcast".equals(models.get(i + 1).getBlock_tmpl()));
                        break;
                    case "solletia_tool"://结婚小工具
                        view = addLittleTool(modelsBean);
                        break;
                    case "home_online_adv":
                        view = addOther(modelsBean.getData().get(0));
                        break;
                    case "store_top":
                        // All three templates pass their own template string, which addTopStore
                        // matches against TOP_STORE, ALL_PHOTO and GONG_LUE to choose which part
                        // of its layout to fill.
                        view = addTopStore(modelsBean, modelsBean.getBlock_tmpl());
                        break;
                    case "lvpai":
                        view = addTopStore(modelsBean, modelsBean.getBlock_tmpl());
                        break;
                    case "community":
                        view = addTopStore(modelsBean, modelsBean.getBlock_tmpl());
                        break;
                    case "guess"://猜你喜欢
                        view = addGuessTitle(modelsBean);
                        break;
                    case "today_rec":
                        view = addNewBanner(modelsBean);
                        break;
                    case "carefully_selected":
                        view = addCarefullySelectedTitle(modelsBean);
                        break;
                }

                // A null view is dropped, so unmatched templates leave no gap. The indices of the
                // result then no longer line up with the indices of models.
                if (view != null) {
                    viewList.add(view);
                }

            }
        }
        return viewList;
    }

    /**
     * Header with the block name and description. Each text is hidden with GONE when empty, and
     * the whole title row is hidden when the block is null.
     */
    private View addCarefullySelectedTitle(ChannelDataVo vo) {
        View layout = mInflater.inflate(R.layout.home_carefully_selected_title_layout, null);
        LinearLayout llTitle = (LinearLayout) layout.findViewById(R.id.ll_title_layout);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) layout.findViewById(R.id.tv_desc);
        if (vo != null) {
            llTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo.getBlock_name())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(vo.getBlock_name());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(vo.getBlock_desc())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(vo.getBlock_desc());
            } else {
                tvDesc.setVisibility(View.GONE);
            }
        } else {
            llTitle.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * Title row for the "guess" block. The text is hidden when the block is null or its name is
     * empty, but the inflated layout is still returned.
     */
    private View addGuessTitle(ChannelDataVo vo) {
        View layout = mInflater.inflate(R.layout.home_guess_title_layout, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        if (vo != null && !TextUtils.isEmpty(vo.getBlock_name())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(vo.getBlock_name());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return layout;
    }

    // 添加10dp的空白间隔
    public View add10BlankSpace() {
        return mInflater.inflate(R.layout.model_helper_10_blank_space_view, null);
    }

    /**
     * vo must be non-null, because its name is read first. Name and description are set only when
     * non-empty; otherwise the layout's default text remains. With empty data the pager gets no
     * adapter, and its frame keeps the layout height.
     */
    public View addNewBanner(ChannelDataVo vo) {
        View layout = mInflater.inflate(R.layout.home_model_new_banner_layout, null);
        ViewPager vpViewPager = (ViewPager) layout.findViewById(R.id.vp_view_pager);
        final TextView tvCurrentCount = (TextView) layout.findViewById(R.id.tv_current_count);
        TextView tvItemCount = (TextView) layout.findViewById(R.id.tv_item_count);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) layout.findViewById(R.id.tv_desc);
        FrameLayout flPagerParent = (FrameLayout) layout.findViewById(R.id.fl_pager_parent);
        if (!TextUtils.isEmpty(vo.getBlock_name())) {
            tvTitle.setText(vo.getBlock_name());
        }
        if (!TextUtils.isEmpty(vo.getBlock_desc())) {
            tvDesc.setText(vo.getBlock_desc());
        }
        List<DataListVo> data = vo.getData();
        if (AbPreconditions.checkNotEmptyList(data)) {
            vpViewPager.setPageMargin(AbDisplayUtil.dip2px(10));
            // Pages get a 10 dp gap, and up to three pages on each side of the current page are
            // kept alive.
            vpViewPager.setOffscreenPageLimit(3);
            // 根据图片宽高比2.1130953算出高度
            int deviceWidth = AbDisplayUtil.getDisplayWidth(40);
            // Height is the width from getDisplayWidth(40) divided by the image aspect ratio, plus
            // 68 dp for the text under the image. With 1000 px and 68 dp at 204 px, the height is
            // (int)(1000 / 2.1130953) + 204 = 473 + 204 = 677 px.
            int height = (int) (deviceWidth / 2.1130953f) + AbDisplayUtil.dip2px(68);
            ViewGroup.LayoutParams layoutParams = flPagerParent.getLayoutParams();
            layoutParams.height = height;
            flPagerParent.setLayoutParams(layoutParams);
            // The total shows as "/n", for example "/4" next to the current-page number. With
            // exactly one item, both counters are hidden.
            tvItemCount.setText("/" + vo.getData().size());
            if (vo.getData().size() == 1) {
                tvCurrentCount.setVisibility(View.GONE);
                tvItemCount.setVisibility(View.GONE);
            } else {
                tvCurrentCount.setVisibility(View.VISIBLE);
                tvItemCount.setVisibility(View.VISIBLE);
            }
            vpViewPager.setAdapter(new HomeNewbannerAdapter(mBaseActivity, vo.getData()));
            vpViewPager.setCurrentItem(0);
            vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled reports the first visible page, so the counter changes while
                    // dragging and settles on the selected page when scrolling stops. Index 2
                    // shows "3".
                    tvCurrentCount.setText(String.valueOf(position + 1));
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        return layout;
    }

    /**
     * 显示图片
     *
     * @param type     banner 或是adv
     */
    public View addBanner(List<DataListVo> dataList, String type) {
        // Banner pager whose frame height depends on type; any type other than "banner" or "adv"
        // keeps the layout height. With more than one item it creates, starts and reports the
        // shared indicator. With one item it only stops an existing indicator, and the field still
        // refers to it.
        View layout = mInflater.inflate(R.layout.model_banner_view, null);
        final LinearLayout ll_vp_point = (LinearLayout) layout.findViewById(R.id.ll_vp_point);
        ViewPager vp_banner = (ViewPager) layout.findViewById(R.id.vp_banner);
        FrameLayout flPagerParent = (FrameLayout) layout.findViewById(R.id.fl_pager_parent);
        vp_banner.setPageMargin(AbDisplayUtil.dip2px(10));
        vp_banner.setOffscreenPageLimit(3);
        // 根据图片宽高比算出高度
        if ("banner".equals(type)) {
            int deviceWidth = AbDisplayUtil.getDisplayWidth(40);
            // With getDisplayWidth(40) at 1000 px and 10 dp at 30 px, the height is (int)(1000 /
            // 1.9940476) + 30 = 501 + 30 = 531 px.
            int height = (int) (deviceWidth / 1.9940476f) + AbDisplayUtil.dip2px(10);
            ViewGroup.LayoutParams layoutParams = flPagerParent.getLayoutParams();
            layoutParams.height = height;
            flPagerParent.setLayoutParams(layoutParams);
        } else if ("adv".equals(type)) {
            int deviceWidth = AbDisplayUtil.getDisplayWidth(40);
            // Same rule with the wider adv ratio and 22 dp of extra space. For example, (int)(1000
            // / 3.9893618) + 66 = 250 + 66 = 316 px when 22 dp is 66 px.
            int height = (int) (deviceWidth / 3.9893618f) + AbDisplayUtil.dip2px(22);
            ViewGroup.LayoutParams layoutParams = flPagerParent.getLayoutParams();
            layoutParams.height = height;
            flPagerParent.setLayoutParams(layoutParams);
        }
        vp_banner.setAdapter(new NewHomeBannerAdapter(mBaseActivity, dataList));
        if (dataList.size() > 1) {
            // The previous banner's task is stopped before the field is overwritten, so the older
            // pager stops auto-advancing once a newer banner takes over.
            if (indicateImageUtil != null) {
                indicateImageUtil.stopTask();
                indicateImageUtil = null;
            }
            indicateImageUtil = new IndicateImageUtil(mBaseActivity, vp_banner, ll_vp_point);
            // Dots are created for each page. The two drawables are the selected and unselected
            // dot shapes, passed in that order.
            indicateImageUtil.initPointView(30, dataList.size(), R.drawable.shape_ff6363_width_6_height_6_oval
                    , R.drawable.shape_ffffff_width_6_height_6_oval);
            indicateImageUtil.initTask();
            // Auto-advance starts with 5000 ms for both arguments, right after initTask, which
            // must come first.
            indicateImageUtil.startRepeat(5000L, 5000L);
            // setOnAddBannerListener must have been called by now, because the listener is invoked
            // directly. The host receives the indicator that is already running.
            onAddBannerListener.onAddListener(indicateImageUtil);
        } else {
            if (indicateImageUtil != null) {
                indicateImageUtil.stopTask();
            }
            ll_vp_point.setVisibility(View.INVISIBLE);
        }
        // This runs after both branches, so the dot row always ends up GONE, whatever the item
        // count.
        ll_vp_point.setVisibility(View.GONE);
        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The listeners read the field, not a captured local. They act on whichever
                // indicator this helper created last, which can belong to a newer banner than this
                // pager.
                if (indicateImageUtil != null) {
                    indicateImageUtil.onPagerSelected(position);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-play stops while the user drags the pager and restarts once it comes to rest.
                if (indicateImageUtil != null) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        indicateImageUtil.stopTask();
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // After a drag ends, initTask runs again before startRepeat(), the same
                        // order used when the indicator was first built. The no-argument
                        // startRepeat relies on IndicateImageUtil's own defaults.
                        indicateImageUtil.initTask();
                        indicateImageUtil.startRepeat();
                    }
                }
            }
        });
        return layout;
    }

    /**
     * 攻略 头部轮播图
     */
    public View addTravelBanner(List<TravelVo> bannerData) {
        // Pager of TravelVo pages with no indicator, counter or auto-advance. bannerData goes to
        // the adapter unchanged.
        View layout = mInflater.inflate(R.layout.model_travel_photography_banner_view, null);
        ViewPager vp_banner = (ViewPager) layout.findViewById(R.id.vp_banner);
        FrameLayout flPagerParent = (FrameLayout) layout.findViewById(R.id.fl_pager_parent);
        vp_banner.setPageMargin(AbDisplayUtil.dip2px(10));
        vp_banner.setOffscreenPageLimit(3);
        // 根据图片宽高比1.8406594算出高度
        int deviceWidth = AbDisplayUtil.getDisplayWidth(40);
        // For example, 1000 px and 19 dp at 57 px give (int)(1000 / 1.8406594) + 57 = 543 + 57 =
        // 600 px.
        int height = (int) (deviceWidth / 1.8406594f) + AbDisplayUtil.dip2px(19);
        ViewGroup.LayoutParams layoutParams = flPagerParent.getLayoutParams();
        layoutParams.height = height;
        flPagerParent.setLayoutParams(layoutParams);
        vp_banner.setAdapter(new TravelHomeBannerAdapter(mBaseActivity, bannerData));
        return layout;
    }

    /**
     * 攻略 nav，只支持3到5项
     */
    public View addTravelNav(List<TravelVo> navData) {
        // The layout is inflated before the size check. Fewer than 3 or more than 5 items return
        // null, so callers must handle a null view. navData must be non-null.
        View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_nav, null);
        RecyclerView rvTravelNav = (RecyclerView) layout.findViewById(R.id.rv_nav_travel);
        if (navData.size() < 3 || navData.size() > 5) {
            return null;
        }
        NavTravelAdapter navTravelAdapter = new NavTravelAdapter(mBaseActivity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvTravelNav.getLayoutParams();
        RecyclerBuild recyclerBuild = new RecyclerBuild(rvTravelNav).bindAdapter(navTravelAdapter, true);
        // The column count equals the item count, so every item sits in one non-scrolling row. All
        // three sizes get the same 11 dp top and 20 dp bottom margins.
        if (navData.size() == 3) {
            recyclerBuild.setGridLayoutNoScroll(3);
            layoutParams.setMargins(0, AbDisplayUtil.dip2px(11), 0, AbDisplayUtil.dip2px(20));
        } else if (navData.size() == 4) {
            recyclerBuild.setGridLayoutNoScroll(4);
            layoutParams.setMargins(0, AbDisplayUtil.dip2px(11), 0, AbDisplayUtil.dip2px(20));
        } else if (navData.size() == 5) {
            recyclerBuild.setGridLayoutNoScroll(5);
            layoutParams.setMargins(0, AbDisplayUtil.dip2px(11), 0, AbDisplayUtil.dip2px(20));
        }
        rvTravelNav.setLayoutParams(layoutParams);
        // replaceAll runs after bindAdapter, so the adapter is already attached when the data
        // arrives.
        navTravelAdapter.replaceAll(navData);
        return layout;
    }

    /**
     * 攻略 热门分类
     */
    public View addTravelCity(TravelItemVo itemVo) {

        // Horizontal row of cards, one for each TravelVo in itemVo's data. Each card is 200/375 of
        // the screen width. itemVo must be non-null. A null or empty data list leaves just the
        // title.
        View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_city, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }
        LinearLayout llItem = (LinearLayout) layout.findViewById(R.id.ll_item);
        final List<TravelVo> data = itemVo.getData();
        if (AbPreconditions.checkNotEmptyList(data)) {
            for (int i = 0; i < data.size(); i++) {
                final TravelVo travelVo = data.get(i);
                final View itemView = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_city_item, null);
                SimpleDraweeView sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
                TextView tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title);
                final LinearLayout ll_label = (LinearLayout) itemView.findViewById(R.id.ll_label);
                TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                ImageView iv_play = (ImageView) itemView.findViewById(R.id.iv_play);

                // Only "1" shows the play icon. "0", null and any other value hide it.
                if ("0".equals(travelVo.getHasVideo())) {
                    iv_play.setVisibility(View.GONE);
                } else if ("1".equals(travelVo.getHasVideo())) {
                    iv_play.setVisibility(View.VISIBLE);
                } else {
                    iv_play.setVisibility(View.GONE);
                }
                // Integer arithmetic truncates. On a 1080 px screen, 1080 * 200 / 375 = 576 px per
                // card.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AbDisplayUtil.getScreenWidth() * 200 / 375, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 设置控件4个方向的margin值
                if (i == 0) {
                    // The first card gets a 20 dp left inset, the last gets 10 dp left and 15 dp
                    // right, and the rest get 10 dp left. A single card matches the first rule
                    // only, so it has no right inset.
                    params.setMargins(AbDisplayUtil.dip2px(20), 0, 0, 0);
                } else if (i == data.size() - 1) {
                    params.setMargins(AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(15), 0);
                } else {
                    params.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
                }
                itemView.setLayoutParams(params);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdv.getLayoutParams();
                layoutParams.width = AbDisplayUtil.getScreenWidth() * 200 / 375;
                // The image keeps a 4:3 shape at the card width, for example 576 x 432 px on a
                // 1080 px screen.
                layoutParams.height = AbDisplayUtil.getScreenWidth() * 150 / 375;
                sdv.setLayoutParams(layoutParams);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv).setUrl(travelVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                        .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(10).builder();
                // label区域宽度为图片宽度减去价格宽度，放不下的label不再添加
                int labelWidth = AbDisplayUtil.getScreenWidth() * 200 / 375 - getTextViewWidth(tv_price);
                // This first width is measured before any price is set, so it uses whatever text
                // the price view has from its layout. The product branch recomputes it once the
                // price is known.
                RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) ll_label.getLayoutParams();
                labelLayoutParams.width = labelWidth;
                ll_label.setLayoutParams(labelLayoutParams);
                if ("product".equals(travelVo.getType())) {
                    tvTitle1.setLines(1);
                    tvTitle1.setLineSpacing(0, 1);
                    if (AbStringUtils.isNullOrEmpty(travelVo.getPrice())) {
                        tv_price.setVisibility(View.GONE);
                    } else {
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(travelVo.getPrice());
                    }
                    // Recomputed with the real price width, or with zero when the price is hidden.
                    // For example, a 576 px card and a 150 px price leave 426 px for labels.
                    labelWidth = AbDisplayUtil.getScreenWidth() * 200 / 375 - (tv_price.getVisibility() == View.VISIBLE ? getTextViewWidth(tv_price) : 0);
                    labelLayoutParams.width = labelWidth;
                    ll_label.setLayoutParams(labelLayoutParams);
                    ll_label.setVisibility(View.VISIBLE);
                    int width = 0;
                    // For product items getDests must be non-null, because the loop reads its size
                    // directly.
                    List<String> strings = travelVo.getDests();
                    // Labels are added left to right while their running width stays below
                    // labelWidth; every label after the first counts a 6 dp gap. The first label
                    // that does not fit ends the loop, so shorter labels after it are not tried.
                    // For example, with labelWidth 300 px, widths 100, 120 and 90, and an 18 px
                    // gap: 100 fits, 238 fits, 346 stops.
                    for (int j = 0; j < strings.size(); j++) {
                        TextView view = (TextView) mInflater.inflate(R.layout.view_travel_city_label_item, null);
                        //创建对象布局参数
                        LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AbDisplayUtil.getScreenWidth() * 15 / 375);
                        if (j == 0) {
                            childParam.setMargins(0, 0, 0, 0);
                        } else {
                            childParam.setMargins(AbDisplayUtil.dip2px(6), 0, 0, 0);
                        }
                        view.setPadding(AbDisplayUtil.dip2px(4), 0, AbDisplayUtil.dip2px(4), 0);
                        view.setLayoutParams(childParam);
                        if (!AbStringUtils.isNullOrEmpty(strings.get(j))) {
                            view.setText(strings.get(j));
                        }
                        // Measured after its text and 4 dp side padding are set, so the width
                        // includes both.
                        int childWidth = getTextViewWidth(view);
                        if (j > 0) {
                            width += childWidth + AbDisplayUtil.dip2px(6);
                        } else {
                            width += childWidth;
                        }
                        if (width < labelWidth) {
                            ll_label.addView(view);
                        } else {
                            break;
                        }
                    }
                } else if ("gonglve".equals(travelVo.getType())) {
                    // Types other than "product" and "gonglve" keep the layout defaults for title
                    // lines, the label row and the price.
                    ll_label.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                    tvTitle1.setMaxLines(2);
                    tvTitle1.setLineSpacing(AbDisplayUtil.dip2px(8), 1);
                }
                if (AbStringUtils.isNullOrEmpty(travelVo.getTitle())) {
                    // An empty title uses INVISIBLE rather than GONE, so cards without titles keep
                    // the same height as their neighbours.
                    tvTitle1.setVisibility(View.INVISIBLE);
                } else {
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setText(travelVo.getTitle());
                }

                // A card click logs a "tap" with the card's position id and link, then opens the
                // link in this activity.
                AbViewUtils.setOnclickLis(itemView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(itemView, "tap", "cms",
                                AbStringUtils.nullOrString(travelVo.getPosition_id()), travelVo.getCiw_link());
                        CiwHelper.startActivity(mBaseActivity, travelVo.getCiw_link());
                    }
                });
                llItem.addView(itemView);
            }
        }
        return layout;
    }

    /**
     * Both axes use UNSPECIFIED specs, so the result is the text's natural single-pass width with
     * no parent limit. This works on views not yet attached or laid out, which lets the builders
     * measure labels and prices while constructing cards.
     */
    private int getTextViewWidth(TextView textView) {
        int w = View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        return textView.getMeasuredWidth();
    }

    /**
     * 攻略 广告位
     */
    public View addTravelAdv(final TravelVo travelVo) {
        // Full-width advert card sized from getDisplayWidth(40) with a 345:120 shape. For example,
        // 1000 px gives 1000 * 120 / 345 = 347 px high. travelVo must be non-null. The click uses
        // the CiwHelper overload without the activity.
        View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_adv, null);
        final SimpleDraweeView sdv = (SimpleDraweeView) layout.findViewById(R.id.giv_adv);
        int width = AbDisplayUtil.getDisplayWidth(40);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 120 / 345;
        sdv.setLayoutParams(layoutParams);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv).setUrl(travelVo.getImg_url(), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(10).builder();
        AbViewUtils.setOnclickLis(sdv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEvent(sdv, "tap", "cms",
                        AbStringUtils.nullOrString(travelVo.getPosition_id()), travelVo.getCiw_link());
                CiwHelper.startActivity(travelVo.getCiw_link());
            }
        });
        return layout;
    }

    /**
     * 攻略 结婚地址
     */
    public View addTravelAddressSelect(TravelItemVo itemVo) {
        // The first TravelVo fills the large card, items 1 to 3 go to the medium grid, and items
        // from index 4 go to the small grid. itemVo and its data must be non-null. An empty list
        // leaves the large card with its layout defaults and the grids as inflated.
        View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_address, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        final RelativeLayout rlBig = (RelativeLayout) layout.findViewById(R.id.rl_big);
        TextView tvAddress = (TextView) layout.findViewById(R.id.tv_address);
        TextView tvDesc = (TextView) layout.findViewById(R.id.tv_desc);
        TextView tvComment = (TextView) layout.findViewById(R.id.tv_comment);
        SimpleDraweeView sdvBig = (SimpleDraweeView) layout.findViewById(R.id.sdv_big);
        RecyclerView rvMedium = (RecyclerView) layout.findViewById(R.id.rv_medium);
        RecyclerView rvSmall = (RecyclerView) layout.findViewById(R.id.rv_small);
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }
        // The large card's background is built in code: a filled colour with 8 rounded corners and
        // a 1-width white stroke.
        rlBig.setBackgroundDrawable(new AbDrawableUtil(mBaseActivity).setBackgroundColor(R.color.service_cl_eff6ff)
                .setCornerRadii(8.0f).setShape(0).setStroke(1, R.color.white).build());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBig.getLayoutParams();
        // The card height is 147/375 of the screen, for example 1080 * 147 / 375 = 423 px.
        layoutParams.height = AbDisplayUtil.getScreenWidth() * 147 / 375;
        rlBig.setLayoutParams(layoutParams);
        List<TravelVo> data = itemVo.getData();
        AddressMediumTravelAdapter mediumTravelAdapter = new AddressMediumTravelAdapter(mBaseActivity);
        // Both adapters are new and start empty. They are filled by add() as the loop meets items
        // of their range.
        mediumTravelAdapter.clear();
        AddressSmallTravelAdapter smallTravelAdapter = new AddressSmallTravelAdapter(mBaseActivity);
        smallTravelAdapter.clear();
        for (int i = 0; i < data.size(); i++) {
            final TravelVo travelVo = data.get(i);
            if (i == 0) {
                // Item 0 hides both grids. They become visible only when later items exist, so a
                // one-item list shows just the large card.
                rvMedium.setVisibility(View.GONE);
                rvSmall.setVisibility(View.GONE);
                if (AbStringUtils.isNullOrEmpty(travelVo.getDest_name())) {
                    tvAddress.setVisibility(View.INVISIBLE);
                } else {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(travelVo.getDest_name());
                }
                if (AbStringUtils.isNullOrEmpty(travelVo.getDesc())) {
                    tvDesc.setVisibility(View.INVISIBLE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(travelVo.getDesc());
                }
                if (AbStringUtils.isNullOrEmpty(travelVo.getRemark_num())) {
                    tvComment.setVisibility(View.INVISIBLE);
                } else {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText(travelVo.getRemark_num() + travelVo.getRemark_desc());
                }
                int bigImgWidth = AbDisplayUtil.getScreenWidth() * 220 / 375;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sdvBig.getLayoutParams();
                lp.width = bigImgWidth;
                // The image width is 220/375 of the screen, and the height keeps 220:147. On a
                // 1080 px screen that is 633 px wide and 633 * 147 / 220 = 422 px high.
                lp.height = bigImgWidth * 147 / 220;
                sdvBig.setLayoutParams(lp);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvBig).setUrl(travelVo.getImg_url(), ImgCropRuleEnum.RULE_690)
                        .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(new float[]{0, 0, 8, 8, 8, 8, 0, 0}).setStroke(R.color.cl_d8d8d8, 1).builder();
                AbViewUtils.setOnclickLis(rlBig, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(rlBig, "tap", "cms",
                                AbStringUtils.nullOrString(travelVo.getPosition_id()), travelVo.getCiw_link());
                        CiwHelper.startActivity(mBaseActivity, travelVo.getCiw_link());
                    }
                });
            } else if (i > 0 && i < 4) {
                rvMedium.setVisibility(View.VISIBLE);
                // The medium grid is rebound to the same adapter on each item from 1 to 3, and the
                // item is then appended. The grid ends with up to three items in three columns.
                new RecyclerBuild(rvMedium).setGridLayoutNoScroll(3).bindAdapter(mediumTravelAdapter, true);
                mediumTravelAdapter.add(travelVo);
            } else if (i > 3) {
                rvSmall.setVisibility(View.VISIBLE);
                // Every item from index 4 goes to the small grid, in rows of three, with no upper
                // limit on the count.
                new RecyclerBuild(rvSmall).setGridLayoutNoScroll(3).bindAdapter(smallTravelAdapter, true);
                smallTravelAdapter.add(travelVo);
            }
        }
        return layout;
    }

    /**
     * 攻略 逛逛攻略
     */
    public View addTravelStrategy(TravelItemVo itemVo) {

        // Strategy section: an optional header from getHuati, then one card for each TravelVo from
        // getGonglve, added to the strategy row. itemVo must be non-null.
        View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_trave_strategy, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }
        LinearLayout llStrategy = (LinearLayout) layout.findViewById(R.id.ll_strategy);
        final LinearLayout llItem = (LinearLayout) layout.findViewById(R.id.ll_item);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llItem.getLayoutParams();
        // The item area height is 216/375 of the screen, for example 1080 * 216 / 375 = 622 px.
        int layoutHeight = AbDisplayUtil.getScreenWidth() * 216 / 375;
        layoutParams.height = layoutHeight;
        llItem.setLayoutParams(layoutParams);
        final TravelVo huati = itemVo.getHuati();
        // The header texts and the "look all" link are filled only when huati is present;
        // otherwise they keep their layout defaults. The description width is 76/375 of the
        // screen.
        if (huati != null) {
            TextView tvTitle2 = (TextView) layout.findViewById(R.id.tv_title_head);
            TextView tvDesc = (TextView) layout.findViewById(R.id.tv_desc);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
            lp2.width = AbDisplayUtil.getScreenWidth() * 76 / 375;
            tvDesc.setLayoutParams(lp2);
            final TextView tvLookAll = (TextView) layout.findViewById(R.id.tv_look_all);
            if (AbStringUtils.isNullOrEmpty(huati.getTitle())) {
                tvTitle2.setVisibility(View.GONE);
            } else {
                tvTitle2.setText(huati.getTitle());
                tvTitle2.setVisibility(View.VISIBLE);
            }
            if (AbStringUtils.isNullOrEmpty(huati.getSubtitle())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setText(huati.getSubtitle());
                tvDesc.setVisibility(View.VISIBLE);
            }
            // "Look all" is hidden when there is no link, but its click listener is set either
            // way.
            if (AbStringUtils.isNullOrEmpty(huati.getCiw_link())) {
                tvLookAll.setVisibility(View.GONE);
            } else {
                tvLookAll.setVisibility(View.VISIBLE);
            }
            AbViewUtils.setOnclickLis(tvLookAll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(tvLookAll, "tap", "cms",
                            AbStringUtils.nullOrString(huati.getPosition_id()), huati.getCiw_link());
                    CiwHelper.startActivity(mBaseActivity, huati.getCiw_link());
                }
            });

        }
        List<TravelVo> gangLveData = itemVo.getGonglve();
        if (AbPreconditions.checkNotEmptyList(gangLveData)) {
            for (int i = 0; i < gangLveData.size(); i++) {
                final TravelVo travelVo = gangLveData.get(i);
                final View itemView = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_strategy_item, null);
                SimpleDraweeView sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
                TextView tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title);
                TextView tvDesc1 = (TextView) itemView.findViewById(R.id.tv_desc);
                TextView tvSupportNum = (TextView) itemView.findViewById(R.id.tv_support_num);
                TextView tvSupportDesc = (TextView) itemView.findViewById(R.id.tv_support_desc);
                LinearLayout llSupport = (LinearLayout) itemView.findViewById(R.id.ll_support);
                // Each card is 140/375 by 187/375 of the screen, with a 10 dp right margin. On a
                // 1080 px screen that is 403 x 538 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AbDisplayUtil.getScreenWidth() * 140 / 375, AbDisplayUtil.getScreenWidth() * 187 / 375);
                params.setMargins(0, 0, AbDisplayUtil.dip2px(10), 0);

                itemView.setLayoutParams(params);
                RelativeLayout.LayoutParams sdvParams = (RelativeLayout.LayoutParams) sdv.getLayoutParams();
                sdvParams.width = AbDisplayUtil.getScreenWidth() * 140 / 375;
                // The image height keeps 140:94 from its width, for example 403 * 94 / 140 = 270
                // px.
                sdvParams.height = sdvParams.width * 94 / 140;
                sdv.setLayoutParams(sdvParams);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv).setUrl(travelVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                        .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(new float[]{5, 5, 5, 5, 0, 0, 0, 0}).builder();
                if (!AbStringUtils.isNullOrEmpty(travelVo.getTitle())) {
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setText(travelVo.getTitle());
                } else {
                    tvTitle1.setVisibility(View.INVISIBLE);
                }
                if (!AbStringUtils.isNullOrEmpty(travelVo.getSubtitle())) {
                    tvDesc1.setVisibility(View.VISIBLE);
                    tvDesc1.setText(travelVo.getSubtitle());
                } else {
                    tvDesc1.setVisibility(View.INVISIBLE);
                }
                // The support row appears only when support_num is non-empty. Its description is
                // then set even if that text is empty.
                if (!AbStringUtils.isNullOrEmpty(travelVo.getSupport_num())) {
                    llSupport.setVisibility(View.VISIBLE);
                    tvSupportNum.setText(travelVo.getSupport_num());
                    tvSupportDesc.setText(travelVo.getSupport_desc());
                } else {
                    llSupport.setVisibility(View.INVISIBLE);
                }
                AbViewUtils.setOnclickLis(itemView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CiwHelper.startActivity(mBaseActivity, travelVo.getCiw_link());
                    }
                });
                llStrategy.addView(itemView);

            }
        }
        return layout;
    }

    /**
     * Two-column grid of micro-film items, with an optional "more" link. itemVo must be non-null.
     * Its data list goes to replaceAll unchanged.
     */
    public View addMicroFilm(final TravelItemVo itemVo) {
        View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_micro_film, null);
        final TextView tvMore = (TextView) layout.findViewById(R.id.tv_more);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        if (!AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The "more" link is shown and clickable only when more_title is non-empty. Its click logs
        // the block's position id with more_link before opening it.
        if (!AbStringUtils.isNullOrEmpty(itemVo.getMore_title())) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(itemVo.getMore_title());
            AbViewUtils.setOnclickLis(tvMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(tvMore, "tap", "cms",
                            AbStringUtils.nullOrString(itemVo.getPosition_id()), itemVo.getMore_link());
                    CiwHelper.startActivity(itemVo.getMore_link());
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }
        MicroFilmAdapter microFilmAdapter = new MicroFilmAdapter(mBaseActivity);
        new RecyclerBuild(recyclerView).setGridLayoutNoScroll(2).bindAdapter(microFilmAdapter, true);
        microFilmAdapter.replaceAll(itemVo.getData());
        return layout;
    }

    /**
     * 攻略 标签
     */
    public View addTravelLabel(TravelItemVo itemVo) {
        // Title plus a scrollable row of theme chips. addTagItem also registers the row so it
        // stays in sync with other label rows built by this helper.
        View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_label, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        LinearLayout llLabel = (LinearLayout) layout.findViewById(R.id.ll_label);
        HorizontalScrollViewNav horizontalScrollViewNav = (HorizontalScrollViewNav) layout.findViewById(R.id.hsv_label);
        if (AbStringUtils.isNullOrEmpty(itemVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemVo.getTitle());
        }
        addTagItem(llLabel, horizontalScrollViewNav, itemVo.getTheme());
        return layout;
    }

    /**
     * Builds one chip for each ThemeVo, marks the first as selected, then registers the row and
     * scroll view through setOnClick. A null or empty list adds nothing and registers nothing. The
     * scroll view must be a HorizontalScrollViewNav, since setOnClick casts it.
     */
    public void addTagItem(final LinearLayout llLabel, HorizontalScrollView horizontalScrollViewNav, final List<ThemeVo> dataList) {

        if (AbPreconditions.checkNotEmptyList(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                final View itemView = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_label_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 设置控件4个方向的margin值
                if (i == 0) {
                    // Insets match addTravelCity: 20 dp before the first chip, 10 dp between
                    // chips, and 15 dp after the last. scrollToMiddle's offsets are based on these
                    // gaps.
                    params.setMargins(AbDisplayUtil.dip2px(20), 0, 0, 0);
                } else if (i == dataList.size() - 1) {
                    params.setMargins(AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(15), 0);
                } else {
                    params.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
                }
                itemView.setLayoutParams(params);
                itemView.setPadding(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(6), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(7));
                itemView.setBackgroundDrawable(mBaseActivity.getResources().getDrawable(R.drawable.bg_label_selector));
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_label_title);
                LinearLayout llLabelItem = (LinearLayout) itemView.findViewById(R.id.ll_label_item);
                TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
                ThemeVo travelVo = dataList.get(i);
                if (AbStringUtils.isNullOrEmpty(travelVo.getTitle())) {
                    tvTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(travelVo.getTitle());
                }
                if (AbStringUtils.isNullOrEmpty(travelVo.getSubtitle())) {
                    tvDesc.setVisibility(View.INVISIBLE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(travelVo.getSubtitle());
                }

                // Chip 0 starts selected with white text; the others keep their layout text
                // colours until setStatus recolours them on a click. The first two children of
                // ll_label_item must be TextViews.
                if (i == 0) {
                    llLabelItem.setSelected(true);
                    TextView childAt0 = (TextView) llLabelItem.getChildAt(0);
                    TextView childAt1 = (TextView) llLabelItem.getChildAt(1);
                    childAt0.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
                    childAt1.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
                } else {
                    llLabelItem.setSelected(false);
                }
                llLabel.addView(itemView);
            }

            setOnClick(llLabel, horizontalScrollViewNav, dataList);

        }
    }

    /**
     * Every label row passed to setOnClick, in the order registered. It is read by index together
     * with horizontalScrollViewList, so each row and its scroll view must sit at the same index.
     * Neither list is cleared here, so rows from earlier builds stay in sync.
     */
    List<LinearLayout> linearLayoutList = new ArrayList<>();
    List<HorizontalScrollView> horizontalScrollViewList = new ArrayList<>();

    /**
     * Registers the row and scroll view, gives each chip in this row a click handler, then resets
     * scroll mirroring on every registered scroll view.
     */
    private void setOnClick(final LinearLayout llLabel, final HorizontalScrollView horizontalScrollViewNav, final List<ThemeVo> dataList) {
        // View does not override equals, so contains compares by identity and the same row is
        // registered only once.
        if (!linearLayoutList.contains(llLabel)) {
            linearLayoutList.add(llLabel);
        }

        if (!horizontalScrollViewList.contains(horizontalScrollViewNav)) {
            horizontalScrollViewList.add(horizontalScrollViewNav);
        }

        for (int i = 0; i < llLabel.getChildCount(); i++) {
            final int position = i;
            llLabel.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(llLabel.getChildAt(position), "tap", "cms", AbStringUtils.nullOrString(dataList.get(position).getPosition_id()));
                    if (mLabelCallBack != null) {
                        // containTag is false only when the clicked row is the most recently
                        // registered one, and true for any earlier row. With a single registered
                        // row it is always false.
                        if (llLabel == linearLayoutList.get(linearLayoutList.size() - 1)) {
                            mLabelCallBack.setListData(position, false);
                        } else {
                            mLabelCallBack.setListData(position, true);
                        }
                    }
                    // 同步所有标签栏的选中状态和滚动位置
                    for (int j = 0; j < linearLayoutList.size(); j++) {
                        // Every registered row selects the same index. Each row needs at least
                        // position + 1 chips, because scrollToMiddle reads that many widths from
                        // it.
                        setStatus(linearLayoutList.get(j), position);
                        scrollToMiddle(linearLayoutList.get(j), position, horizontalScrollViewList.get(j));
                    }
                }
            });
        }
        // Each registered scroll view gets a listener that scrolls all the others to its offset,
        // so scrolling any label row moves them all. Each one must be a HorizontalScrollViewNav
        // for the cast.
        for (int j = 0; j < horizontalScrollViewList.size(); j++) {
            final int position = j;
            HorizontalScrollViewNav scrollViewNav = (HorizontalScrollViewNav) horizontalScrollViewList.get(j);
            scrollViewNav.setOnScrollChangeListenerNav(new HorizontalScrollViewNav.OnScrollChangeListenerNav() {
                @Override
                public void OnScrollChanged(HorizontalScrollViewNav nestedViewTop, int l, int t, int oldl, int oldt) {
                    for (int i = 0; i < horizontalScrollViewList.size(); i++) {
                        if (i != position) {
                            horizontalScrollViewList.get(i).scrollTo(l, t);
                        }
                    }
                }
            });
        }

    }

    /**
     * Centres the selected chip in the screen, using widths from the last layout pass. Position 0
     * always scrolls back to the start.
     */
    private void scrollToMiddle(LinearLayout llLabel, int position, HorizontalScrollView horizontalScrollViewNav) {
        // widthList is a shared scratch list, refilled on each call with this row's current chip
        // widths. The widths are 0 if the row has not been laid out yet.
        widthList.clear();
        for (int i = 0; i < llLabel.getChildCount(); i++) {
            widthList.add(llLabel.getChildAt(i).getWidth());
        }
        int width1 = 0;
        int width = AbDisplayUtil.getScreenWidth();
        if (position == 0) {
            horizontalScrollViewNav.smoothScrollTo(0, 0);
        } else {
            for (int i = 0; i < position + 1; i++) {
                if (i == 0) {
                    // The run starts at 15 dp plus the first width, then adds 10 dp plus the width
                    // of each chip in between. The selected chip adds only half its width, so
                    // width1 is its centre x.
                    width1 += AbDisplayUtil.dip2px(15) + widthList.get(i);
                } else if (i == position) {
                    width1 += AbDisplayUtil.dip2px(10) + widthList.get(i) / 2;
                } else {
                    width1 += AbDisplayUtil.dip2px(10) + widthList.get(i);
                }
            }
            // The centre is placed mid-screen, or the row scrolls to 0 when the centre is already
            // left of the middle. At 3x density with three 200 px chips and position 2: 245 + 230
            // + 130 = 605. Half of 1080 is 540, so the row scrolls to 65.
            if (width1 > width / 2) {
                horizontalScrollViewNav.smoothScrollTo(width1 - width / 2, 0);
            } else {
                horizontalScrollViewNav.smoothScrollTo(0, 0);
            }
        }
    }

    List<Integer> widthList = new ArrayList<>();

    /**
     * Each child of the row must be a LinearLayout whose first two children are TextViews. The
     * selected chip gets white text; the others get the two grey resource colours. An index past
     * the end deselects every chip.
     */
    private void setStatus(LinearLayout linearLayout, int index) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            final LinearLayout child = (LinearLayout) linearLayout.getChildAt(i);
            if (i == index) {
                linearLayout.getChildAt(i).setSelected(true);
                TextView childAt0 = (TextView) child.getChildAt(0);
                TextView childAt1 = (TextView) child.getChildAt(1);
                childAt0.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
                childAt1.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
            } else {
                linearLayout.getChildAt(i).setSelected(false);
                TextView childAt0 = (TextView) child.getChildAt(0);
                TextView childAt1 = (TextView) child.getChildAt(1);
                childAt0.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_333333));
                childAt1.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_666666));
            }
        }
    }

    /**
     * options is the index of the clicked chip. containTag follows the rule in setOnClick: false
     * for the most recently registered row.
     */
    public interface LabelCallBack {
        void setListData(int options, boolean containTag);
    }

    public void setmLabelCallBack(LabelCallBack mLabelCallBack) {
        this.mLabelCallBack = mLabelCallBack;
    }

    /**
     * 处理nav
     */
    public View addNavigationView(List<DataListVo> models, boolean hideLine, boolean isNextBroadCast) {

        // hideLine hides the top divider. isNextBroadCast hides the bottom line so it does not sit
        // against a following broadcast strip. models must be non-null.
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.home_nav_item, null);
        final NavUnderLine navUnderLine = (NavUnderLine) view.findViewById(R.id.nav_under_line);
        final HorizontalScrollViewNav hasNav = (HorizontalScrollViewNav) view.findViewById(R.id.hsv_nav);
        final LinearLayout llNav = (LinearLayout) view.findViewById(R.id.ll_nav);
        LinearLayout ll_nav_one = (LinearLayout) view.findViewById(R.id.ll_nav_one);
        LinearLayout ll_nav_two = (LinearLayout) view.findViewById(R.id.ll_nav_two);
        View v_line = view.findViewById(R.id.v_nav_line);
        View bottomLine = view.findViewById(R.id.bottom_line);
        if (hideLine) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }

        if (isNextBroadCast) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        // Both rows are emptied first, so they hold only the item views built below.
        ll_nav_one.removeAllViews();
        ll_nav_two.removeAllViews();
        List<View> viewlist = navViewList(models);

        // Up to 7 items share one row. 8 to 10 items put five on the first row and the rest on the
        // second, for example 8 gives 5 and 3. More than 10 split in half, with the larger half
        // first.
        if (viewlist.size() <= 7) {
            ll_nav_one.setVisibility(View.VISIBLE);
            ll_nav_two.setVisibility(View.GONE);
            for (int i = 0; i < viewlist.size(); i++) {
                ll_nav_one.addView(viewlist.get(i));
            }
        } else if (viewlist.size() > 7 && viewlist.size() <= 10) {
            ll_nav_one.setVisibility(View.VISIBLE);
            ll_nav_two.setVisibility(View.VISIBLE);
            for (int i = 0; i < viewlist.size(); i++) {
                if (i < 5) {
                    ll_nav_one.addView(viewlist.get(i));
                } else {
                    ll_nav_two.addView(viewlist.get(i));
                }
            }
        } else if (viewlist.size() > 10) {
            ll_nav_one.setVisibility(View.VISIBLE);
            ll_nav_two.setVisibility(View.VISIBLE);
            for (int i = 0; i < viewlist.size(); i++) {
                // Math.ceil(n / 2.0) gives the odd item to row one: 11 items become 6 and 5, and
                // 12 become 6 and 6.
                if (Math.ceil(viewlist.size() / 2.0) > i) {
                    ll_nav_one.addView(viewlist.get(i));
                } else {
                    ll_nav_two.addView(viewlist.get(i));
                }
            }
        }
        // The scroll underline is shown for 6 or 7 items and for more than 10. Counts up to 5 and
        // from 8 to 10 hide it.
        if (viewlist.size() > 10 || (viewlist.size() > 5 && viewlist.size() <= 7)) {
            navUnderLine.setVisibility(View.VISIBLE);
            hasNav.setOnScrollChangeListenerNav(new HorizontalScrollViewNav.OnScrollChangeListenerNav() {
                @Override
                public void OnScrollChanged(HorizontalScrollViewNav nestedScrollView, int l, int t, int oldl, int oldt) {
                    float difference = llNav.getWidth() - hasNav.getWidth();
                    Log.e("sss", "llNav=" + llNav.getWidth() + "--hasNav=" + hasNav.getWidth());
                    Log.e("sss", "x=" + l + "oldX=" + oldl);
                    int navMargin = AbDisplayUtil.dip2px(20);
                    // position = 20 dp × scrollX / (content width − viewport width), so the
                    // underline moves from 0 to 20 dp as the row scrolls from start to end. For
                    // example, a 60 px margin, a 400 px scroll range and scrollX 200 give 30 px.
                    float position = (navMargin * nestedScrollView.getScrollX()) / difference;
                    navUnderLine.setPosition(position);
                }
            });
        } else {
            navUnderLine.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * One tappable icon view for each item, in order. Each click logs the item's position id and
     * link, then opens the link.
     */
    private List<View> navViewList(List<DataListVo> models) {

        List<View> navList = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final DataListVo dataListVo = models.get(i);
            final View itemview = LayoutInflater.from(mBaseActivity).inflate(R.layout.home_nav_item_view, null);
            int imgWidth = 46 * AbDisplayUtil.getScreenWidth() / 375;
            // Icons are 46/375 of the screen, and the right padding spreads five icons across the
            // display width with four gaps. On a 1080 px screen the icons are 132 px. If
            // getDisplayWidth(40) returns 960 px, the padding is (960 − 660) / 4 = 75 px.
            itemview.setPadding(0, 0, (AbDisplayUtil.getDisplayWidth(40) - 5 * imgWidth) / 4, 0);
            SimpleDraweeView sdvNav = (SimpleDraweeView) itemview.findViewById(R.id.giv_nav);
            TextView homeItemTitle = (TextView) itemview.findViewById(R.id.home_item_title);
            ViewGroup.LayoutParams navParam = sdvNav.getLayoutParams();
            navParam.width = imgWidth;
            navParam.height = imgWidth;
            sdvNav.setLayoutParams(navParam);
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(sdvNav).setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_240)
                    .builder();
            if (!TextUtils.isEmpty(dataListVo.getTitle())) {
                homeItemTitle.setVisibility(View.VISIBLE);
                homeItemTitle.setText(dataListVo.getTitle());
            } else {
                // An empty title uses INVISIBLE, so the icon keeps its label space and stays
                // aligned with its neighbours.
                homeItemTitle.setVisibility(View.INVISIBLE);
            }
            AbViewUtils.setOnclickLis(itemview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(itemview, "tap", "cms",
                            AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                    CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                }
            });
            navList.add(itemview);
        }
        return navList;
    }

    /**
     * 添加广告带
     */
    public View addOther(final DataListVo dataListVo) {
        // Single advert image with a 335:84 shape. For example, 1000 px wide gives 1000 * 84 / 335
        // = 250 px high. The image is loaded only for a non-empty URL, but the click listener is
        // always attached. dataListVo must be non-null.
        View view = mInflater.inflate(R.layout.home_ad_adapter, null);
        final SimpleDraweeView sdvAd = (SimpleDraweeView) view.findViewById(R.id.sdv_ad);
        String imgUrl = dataListVo.getImg_url();
        int displayWidth = AbDisplayUtil.getDisplayWidth(40);
        ViewGroup.LayoutParams layoutParams = sdvAd.getLayoutParams();
        layoutParams.width = displayWidth;
        //     按宽高比335:84设置图片高度
        layoutParams.height = displayWidth * 84 / 335;
        sdvAd.setLayoutParams(layoutParams);
        if (!AbStringUtils.isNullOrEmpty(imgUrl)) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mBaseActivity, sdvAd).setUrl(imgUrl, ImgCropRuleEnum.RULE_690)
                    .setPlaceHolder(R.color.service_cl_eeeeee).builder();
        }
        AbViewUtils.setOnclickLis(sdvAd, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEvent(sdvAd, "tap", "cms",
                        AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
        return view;
    }

    /**
     * 广告页
     */
    public View addAdv(final DataListVo dataListVo, String type) {
        // Advert image whose height depends on type, while its width stays as the layout sets it.
        // Any type other than "banner" or "adv" keeps the layout height. dataListVo must be
        // non-null.
        View view = mInflater.inflate(R.layout.channel_adv_view, null);

        final SimpleDraweeView givAdv = (SimpleDraweeView) view.findViewById(R.id.giv_adv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) givAdv.getLayoutParams();
        int displayWidth = AbDisplayUtil.getDisplayWidth(40);
        if ("banner".equals(type)) {
            //     按宽高比335:83设置图片高度
            layoutParams.height = (int) ((displayWidth * 83) * 1.f / 335);
            layoutParams.setMargins(0, AbDisplayUtil.dip2px(16), 0, AbDisplayUtil.dip2px(1));
        } else if ("adv".equals(type)) {
            layoutParams.height = (int) ((displayWidth * 84) * 1.f / 335);
        }
        givAdv.setLayoutParams(layoutParams);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mBaseActivity, givAdv).setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_690)
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();

        AbViewUtils.setOnclickLis(givAdv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEvent(givAdv, "tap", "cms", AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
        return view;
    }

    /**
     * 你可能感兴趣的
     */
    public View addInterested(List<DataListVo> dataBeen, String title) {
        // Non-scrolling vertical list. Focus is turned off so the list does not take focus when
        // placed inside the host's scrolling container. The title is set only when non-empty.
        View view = mInflater.inflate(R.layout.home_model_interested_view, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rvInterested = (RecyclerView) view.findViewById(R.id.rv_interested);
        rvInterested.setFocusable(false);
        rvInterested.setFocusableInTouchMode(false);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        InterestedAdapter interestedAdapter = new InterestedAdapter(mBaseActivity);
        new RecyclerBuild(rvInterested).bindAdapter(interestedAdapter, false)
                .setLinerLayout(true).setItemSpaceWithMargin(true, true, -1, -1, -1, -1, false, true)
                .setLinearLayouNoScroll();
        // addAll runs after binding, so the list is laid out with the full data.
        interestedAdapter.addAll(dataBeen);
        return view;
    }

    /**
     * 热门排行
     */
    public View addHotOrder(List<DataListVo> dataBeen, String title) {
        // Ranked list using the same focus and title handling as addInterested. The items are
        // appended after the adapter is bound.
        View view = mInflater.inflate(R.layout.home_hot_order_view, null);
        RecyclerView rvHotOrder = (RecyclerView) view.findViewById(R.id.rv_hot_order);
        rvHotOrder.setFocusable(false);
        rvHotOrder.setFocusableInTouchMode(false);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        HotOrderAdapter hotOrderAdapter = new HotOrderAdapter(mBaseActivity);
        new RecyclerBuild(rvHotOrder).bindAdapter(hotOrderAdapter, false).setLinerLayout(false);
        hotOrderAdapter.addAll(dataBeen);
        return view;
    }

    /**
     * 每周精选
     */
    public View addWeekChoiceness(List<DataListVo> dataBeen, String title) {
        // Two-column, non-scrolling grid with 10 dp item spacing. The title is set only when
        // non-empty.
        View view = mInflater.inflate(R.layout.home_week_choiceness_view, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rvWeekChoiceness = (RecyclerView) view.findViewById(R.id.rv_week_choiceness);
        rvWeekChoiceness.setFocusable(false);
        rvWeekChoiceness.setFocusableInTouchMode(false);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        WeekChoicenessAdapter weekChoicenessAdapter = new WeekChoicenessAdapter(mBaseActivity);
        new RecyclerBuild(rvWeekChoiceness).setGridLayoutNoScroll(2).setItemSpace(AbDisplayUtil.dip2px(10)).bindAdapter(weekChoicenessAdapter, false);
        weekChoicenessAdapter.addAll(dataBeen);
        return view;
    }

    /**
     * 新闻播报
     */
    public View addBroadcast(List<DataListVo> dataBeen) {
        // Vertical ticker with one TextView for each entry. Flipping starts before any child is
        // added. A null entry still adds an empty TextView that takes a turn. dataBeen must be
        // non-null.
        View view = mInflater.inflate(R.layout.home_broadcast_view, null);
        ViewFlipper vfBroadcast = (ViewFlipper) view.findViewById(R.id.vf_broadcast);
        vfBroadcast.startFlipping();
        for (final DataListVo dataListVo : dataBeen) {
            final TextView textView = new TextView(mBaseActivity);
            if (dataListVo != null) {
                textView.setText(dataListVo.getTitle());
                textView.setTextColor(mBaseActivity.getResources().getColor(R.color.service_cl_333333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setClickable(true);
                AbViewUtils.setOnclickLis(textView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(textView, "tap", "cms",
                                AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                    }
                });
            }
            vfBroadcast.addView(textView);
        }
        // Slide animations are set only when there are at least two entries. A single entry is
        // shown without transitions.
        if (dataBeen.size() > 1) {
            vfBroadcast.setInAnimation(AnimationUtils.loadAnimation(mBaseActivity, R.anim.push_up_in));
            vfBroadcast.setOutAnimation(AnimationUtils.loadAnimation(mBaseActivity, R.anim.push_up_out));
        }
        return view;
    }


    /**
     * 限时抢购 倒计时
     */
    public View addHomeCountDown(ChannelDataVo modelsBean, long leftTimes, String type) {
        // Countdown list. leftTimes and type go to the adapter, which renders both countdown
        // templates. A null block yields an empty list under the layout's title. Items are added
        // only when the data is non-empty.
        View view = mInflater.inflate(R.layout.home_count_down_view, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rvHomeCountDown = (RecyclerView) view.findViewById(R.id.rv_home_count_down);
        HomeCountDownAdapter countDownAdapter = new HomeCountDownAdapter(mBaseActivity, leftTimes, type);
        new RecyclerBuild(rvHomeCountDown).setLinerLayout(true).bindAdapter(countDownAdapter, false);
        if (modelsBean != null) {
            if (!TextUtils.isEmpty(modelsBean.getBlock_name())) {
                tvTitle.setText(modelsBean.getBlock_name());
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (modelsBean.getData() != null && modelsBean.getData().size() > 0) {
                countDownAdapter.addAll(modelsBean.getData());
            }

        }

        return view;
    }

    /**
     * nav
     */
    public View addHomeNav(List<DataListVo> dataBeen) {
        // The layout's root must be a NavigationView, which renders the items itself through
        // getData.
        NavigationView navigationView = (NavigationView) mInflater.inflate(R.layout.home_nav_view, null);
        navigationView.getData(dataBeen);
        return navigationView;
    }

    /**
     * 攻略 nav
     */
    public View addNav(List<TravelVo> dataList) {
        // Non-scrolling grid for 3, 4 or 5 items, with margins and spacing chosen per count. Any
        // other count keeps the layout's columns and margins. setHorizontalSpacing takes raw
        // pixels, unlike the dip2px margins.
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.view_travel_nav_layout, null);
        UnscrollableGridView gridView = (UnscrollableGridView) view.findViewById(R.id.gridView);
        TravelNavAdapter adapter = new TravelNavAdapter(mBaseActivity, dataList);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        if (dataList.size() == 3) {
            layoutParams.setMargins(AbDisplayUtil.dip2px(68), 0, AbDisplayUtil.dip2px(68), 0);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(52);
        } else if (dataList.size() == 4) {
            layoutParams.setMargins(AbDisplayUtil.dip2px(21), 0, AbDisplayUtil.dip2px(20), 0);
            gridView.setNumColumns(4);
            gridView.setHorizontalSpacing(52);
        } else if (dataList.size() == 5) {
            layoutParams.setMargins(AbDisplayUtil.dip2px(20), 0, AbDisplayUtil.dip2px(20), 0);
            gridView.setNumColumns(5);
            gridView.setHorizontalSpacing(28);
        }
        gridView.setLayoutParams(layoutParams);
        gridView.setAdapter(adapter);
        return view;
    }

    /**
     * 结婚小工具
     */
    public View addLittleTool(ChannelDataVo modelsBean) {
        // Tool grid. modelsBean and its data must be non-null. Title and description are set even
        // when empty. The "more" text is always hidden here.
        View view = mInflater.inflate(R.layout.home_model_littlex_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvDesc = (TextView) view.findViewById(R.id.desc);
        TextView tvMore = (TextView) view.findViewById(R.id.more);
        UnscrollableGridView gridView = (UnscrollableGridView) view.findViewById(R.id.gridview);
        tvTitle.setText(modelsBean.getBlock_name());
        tvDesc.setText(modelsBean.getBlock_desc());
        tvMore.setVisibility(View.GONE);
        List<DataListVo> data = modelsBean.getData();
        HomeLittleToolAdapter littleToolAdapter = new HomeLittleToolAdapter(mBaseActivity, data);
        // Columns by count: 2 gives 2, and 3 or 6 give 3. Every other count, including 1, 4, 5, 7,
        // 8 and above, gives 4.
        if (data.size() == 2) {
            gridView.setNumColumns(2);
        } else if (data.size() == 3 || data.size() == 6) {
            gridView.setNumColumns(3);
        } else if (data.size() <= 8) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(4);
        }
        gridView.setAdapter(littleToolAdapter);
        return view;
    }

    /**
     * 婚司top
     */
    public View addTopStore(final ChannelDataVo itemData, String type) {
        // Shared layout for three block templates. The header is filled the same way each time,
        // then type chooses which lists or slots get data. itemData must be non-null.
        View view = mInflater.inflate(R.layout.home_model_topstore_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvDesc = (TextView) view.findViewById(R.id.desc);
        final TextView tvMore = (TextView) view.findViewById(R.id.more);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        // The title is set only when non-empty, so an empty name keeps the layout's default text.
        // The description and "more" are hidden with GONE when empty.
        if (!AbStringUtils.isNullOrEmpty(itemData.getBlock_name())) {
            tvTitle.setText(itemData.getBlock_name());
        }
        if (!AbStringUtils.isNullOrEmpty(itemData.getBlock_desc())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(itemData.getBlock_desc());
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        if (!AbStringUtils.isNullOrEmpty(itemData.getMore_title())) {
            tvMore.setText(itemData.getMore_title());
            AbViewUtils.setOnclickLis(tvMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(tvMore, "tap", "cms", itemData.getPosition_id(), itemData.getMore_link());
                    CiwHelper.startActivity(mBaseActivity, itemData.getMore_link());
                }
            });
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        RecyclerView recyclerViewLvPai = (RecyclerView) view.findViewById(R.id.recycler_lvpai_view);
        LinearLayout gongLue = (LinearLayout) view.findViewById(R.id.gonglue);
        final RelativeLayout gongLu1 = (RelativeLayout) view.findViewById(R.id.gonglue_layout1);
        final RelativeLayout gongLu2 = (RelativeLayout) view.findViewById(R.id.gonglue_layout2);
        final RelativeLayout gongLu3 = (RelativeLayout) view.findViewById(R.id.gonglue_layout3);
        TextView title = (TextView) view.findViewById(R.id.title1);
        TextView title2 = (TextView) view.findViewById(R.id.title2);
        TextView title3 = (TextView) view.findViewById(R.id.title3);
        TextView reply = (TextView) view.findViewById(R.id.reply1);
        TextView reply2 = (TextView) view.findViewById(R.id.reply2);
        TextView reply3 = (TextView) view.findViewById(R.id.reply3);
        List<DataListVo> data = itemData.getData();
        // Only one branch runs. The views a branch does not touch keep their layout visibility.
        if (TOP_STORE.equals(type)) {
            TopStoreItemAdapter itemAdapter = new TopStoreItemAdapter(mBaseActivity);
            new RecyclerBuild(recycler_view).bindAdapter(itemAdapter, true).setLinerLayout(false);
            itemAdapter.replaceAll(data);
        } else if (ALL_PHOTO.equals(type)) {
            if (AbPreconditions.checkNotEmptyList(data)) {
                recyclerViewLvPai.setVisibility(View.VISIBLE);
                HomeLvPaiAdapter homeLvPaiAdapter = new HomeLvPaiAdapter(mBaseActivity);
                new RecyclerBuild(recyclerViewLvPai).setLinerLayout(false).bindAdapter(homeLvPaiAdapter, true);
                homeLvPaiAdapter.replaceAll(data);
            } else {
                recyclerViewLvPai.setVisibility(View.GONE);
            }
            // Destinations fill a four-column grid with 20 dp side and 10 dp top margins. The grid
            // is hidden when there are none.
            if (AbPreconditions.checkNotEmptyList(itemData.getDests())) {
                recycler_view.setVisibility(View.VISIBLE);
                AllPhotoItemAdapter itemAdapter = new AllPhotoItemAdapter(mBaseActivity);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycler_view.getLayoutParams();
                layoutParams.setMargins(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(20), 0);
                recycler_view.setLayoutParams(layoutParams);
                new RecyclerBuild(recycler_view).bindAdapter(itemAdapter, true).setGridLayout(4);
                itemAdapter.replaceAll(itemData.getDests());
            } else {
                recycler_view.setVisibility(View.GONE);
            }
        } else if (GONG_LUE.equals(type)) {
            // The three fixed slots are filled and shown only when there are exactly three
            // communities. Any other count leaves the slots untouched, and the data list below is
            // filled either way.
            if (itemData.getCommunities() != null && itemData.getCommunities().size() == 3) {
                title.setText(itemData.getCommunities().get(0).getTitle());
                reply.setText(itemData.getCommunities().get(0).getShow_reply());
                title2.setText(itemData.getCommunities().get(1).getTitle());
                reply2.setText(itemData.getCommunities().get(1).getShow_reply());
                title3.setText(itemData.getCommunities().get(2).getTitle());
                reply3.setText(itemData.getCommunities().get(2).getShow_reply());
                AbViewUtils.setOnclickLis(gongLu1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(gongLu1, "tap", "cms",
                                itemData.getCommunities().get(0).getPosition_id(), itemData.getCommunities().get(0).getLink());
                        CiwHelper.startActivity(mBaseActivity, itemData.getCommunities().get(0).getLink());
                    }
                });
                AbViewUtils.setOnclickLis(gongLu2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(gongLu2, "tap", "cms",
                                itemData.getCommunities().get(1).getPosition_id(), itemData.getCommunities().get(1).getLink());
                        CiwHelper.startActivity(mBaseActivity, itemData.getCommunities().get(1).getLink());
                    }
                });
                AbViewUtils.setOnclickLis(gongLu3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(gongLu3, "tap", "cms",
                                itemData.getCommunities().get(2).getPosition_id(), itemData.getCommunities().get(2).getLink());
                        CiwHelper.startActivity(mBaseActivity, itemData.getCommunities().get(2).getLink());
                    }
                });
                gongLue.setVisibility(View.VISIBLE);
            }
            GongLueItemAdapter itemAdapter = new GongLueItemAdapter(mBaseActivity);
            new RecyclerBuild(recycler_view).bindAdapter(itemAdapter, true).setLinerLayout(false);
            itemAdapter.replaceAll(data);
        }
        return view;
    }

    /**
     * Adapter for the "store_top" list. It shows each item's title over one of five local
     * background images and opens its link on tap.
     */
    private class TopStoreItemAdapter extends CommonRecyclerViewAdapter<DataListVo> {

        public TopStoreItemAdapter(Context context) {
            super(context, R.layout.home_model_topstore_item_layout);
        }

        @Override
        protected void convert(final ViewRecycleHolder holder, final DataListVo dataBean, int position) {
            RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout);
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layout.getLayoutParams();
            // The first item gets a 20 dp left inset, the last gets 10 dp left and 20 dp right,
            // and the rest get 10 dp left. A single item matches the first rule only.
            if (position == 0) {
                layoutParams1.setMargins(AbDisplayUtil.dip2px(20), 0, 0, 0);
            } else if (position == getDatas().size() - 1) {
                layoutParams1.setMargins(AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(20), 0);
            } else {
                layoutParams1.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
            }
            TextView tvItem = (TextView) holder.getView(R.id.tv);
            tvItem.setText(dataBean.getTitle());
            // The backgrounds cycle every five positions. For example, position 7 gives 7 % 5 = 2,
            // which uses the third image.
            int i = position % 5;
            if (i == 0) {
                ((SimpleDraweeView) holder.getView(R.id.img)).setImageResource(R.drawable.top_store_bg1);
            } else if (i == 1) {
                ((SimpleDraweeView) holder.getView(R.id.img)).setImageResource(R.drawable.top_store_bg2);
            } else if (i == 2) {
                ((SimpleDraweeView) holder.getView(R.id.img)).setImageResource(R.drawable.top_store_bg3);
            } else if (i == 3) {
                ((SimpleDraweeView) holder.getView(R.id.img)).setImageResource(R.drawable.top_store_bg4);
            } else if (i == 4) {
                ((SimpleDraweeView) holder.getView(R.id.img)).setImageResource(R.drawable.top_store_bg5);
            }
            AbViewUtils.setOnclickLis(holder.getView(R.id.layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(holder.getView(R.id.layout), "tap", "cms",
                            AbStringUtils.nullOrString(dataBean.getPosition_id()), dataBean.getLink());
                    CiwHelper.startActivity(mBaseActivity, dataBean.getLink());
                }
            });
        }
    }

    /**
     * Adapter for the destination grid in the "lvpai" block. It sizes each text tile from the
     * screen width and opens its link on tap.
     */
    private class AllPhotoItemAdapter extends CommonRecyclerViewAdapter<DataListVo> {

        public AllPhotoItemAdapter(Context context) {
            super(context, R.layout.home_model_topstore_item_layout2);
        }

        @Override
        protected void convert(final ViewRecycleHolder holder, final DataListVo dataBean, int position) {
            TextView tvItem = (TextView) holder.getView(R.id.tv);
            int imgWidth = 76 * AbDisplayUtil.getScreenWidth() / 375;
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) tvItem.getLayoutParams();
            // The column is position % 4, and the left margin grows by 2.25 dp per column. For
            // example, position 6 is column 2 and gets 4.5 dp. Every tile gets an 8 dp bottom
            // margin.
            int i = position % 4;
            if (i == 0) {
                layoutParam.setMargins(0, 0, 0, AbDisplayUtil.dip2px(8));
            } else if (i == 1) {
                layoutParam.setMargins(AbDisplayUtil.dip2px(2.25f), 0, 0, AbDisplayUtil.dip2px(8));
            } else if (i == 2) {
                layoutParam.setMargins(AbDisplayUtil.dip2px(4.5f), 0, 0, AbDisplayUtil.dip2px(8));
            } else if (i == 3) {
                layoutParam.setMargins(AbDisplayUtil.dip2px(6.75f), 0, 0, AbDisplayUtil.dip2px(8));
            }
            layoutParam.width = imgWidth;
            // Tiles are 76/375 of the screen wide, with a 76:24 shape. On a 1080 px screen that is
            // 218 x 68 px.
            layoutParam.height = imgWidth * 24 / 76;
            tvItem.setLayoutParams(layoutParam);

            tvItem.setText(dataBean.getTitle());
            AbViewUtils.setOnclickLis(holder.getView(R.id.tv), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(holder.getView(R.id.tv), "tap", "cms",
                            dataBean.getPosition_id(), dataBean.getLink());
                    CiwHelper.startActivity(mBaseActivity, dataBean.getLink());
                }
            });
        }
    }

    /**
     * Adapter for the "community" list. It uses the same edge insets as TopStoreItemAdapter, but
     * loads each item's image from its URL and makes the image the tap target.
     */
    private class GongLueItemAdapter extends CommonRecyclerViewAdapter<DataListVo> {

        public GongLueItemAdapter(Context context) {
            super(context, R.layout.home_model_topstore_item_layout3);
        }

        @Override
        protected void convert(final ViewRecycleHolder holder, final DataListVo dataBean, int position) {
            RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout);
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layout.getLayoutParams();
            if (position == 0) {
                layoutParams1.setMargins(AbDisplayUtil.dip2px(20), 0, 0, 0);
            } else if (position == getDatas().size() - 1) {
                layoutParams1.setMargins(AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(20), 0);
            } else {
                layoutParams1.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
            }
            TextView tvItem = (TextView) holder.getView(R.id.tv);
            tvItem.setText(dataBean.getTitle());
            // A null crop rule is passed with the URL. The image gets a 5 corner radius and a grey
            // placeholder.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mBaseActivity, (SimpleDraweeView) holder.getView(R.id.img)).setUrl(dataBean.getImg_url(), null)
                    .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(5).builder();

            AbViewUtils.setOnclickLis(holder.getView(R.id.img), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(holder.getView(R.id.img), "tap", "cms", dataBean.getPosition_id(), dataBean.getLink());
                    CiwHelper.startActivity(mBaseActivity, dataBean.getLink());
                }
            });

        }
    }
}
