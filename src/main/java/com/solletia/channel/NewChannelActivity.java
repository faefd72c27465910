/*
 * Shows a category channel page. initViews sets up the header, status bar and listeners; initData
 * asks NewChannelPresenter for the channel by cate_id; onDataSuccess fills the title, gradient
 * header colours, an auto-scrolling banner, a horizontal recommend strip, and tabbed pages of
 * goods or store lists supplied by MallService. An AppBarLayout offset listener links header
 * collapse to the banner's auto-scroll and, after setExpanded(false), posts event 701 carrying the
 * current page fragment's hash. mType holds the tab types that the indicator titles and the pager
 * adapter both index by position.
 */
package com.solletia.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.HomeChannelVo;
import com.solletia.mall.channel.model.entity.IRecommend;
import com.solletia.mall.channel.model.entity.ITable;
import com.solletia.mall.channel.model.entity.TableVo;
import com.solletia.channel.presenter.impl.NewChannelPresenter;
import com.solletia.channel.view.CircleView;
import com.solletia.mall.channel.ui.view.WrapViewPager;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.componentservice.analysis.GoogleAnalyticsUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.MallService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.norrorio.adapter.UniversalBind;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/app/ui/activity/ChannelHomeActivity")
public class NewChannelActivity extends JHBaseActivity implements INewChannelView {

    /**
     * Filled from the industryId extra by JHRoute.inject in initViews; it is sent as cate_id, as
     * the analytics category and to the list fragments.
     */
    @Autowired(name = "industryId")
    long mIndustryCateId;

    @Autowired(name = "is_from_store")
    boolean mFromStore;//是否是从平台专区过来


    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * Gradient header background; initViews sizes it and shifts it up, and the offset listener
     * moves it with the collapsing app bar.
     */
    @BindView(R.id.iv_top_bag)
    CircleView mCircleView;
    /**
     * Sized in initViews to cover the status bar plus a 44dp bar, so it stays behind the top bar
     * once the header collapses.
     */
    @BindView(R.id.iv_top_bag_sticky)
    ImageView mCircleViewSticky;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.vp_image)
    WrapViewPager mVpImage;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;


    @BindView(R.id.tabs)
    MagicIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.fl_banner_wrap)
    FrameLayout mFlBannerWrap;
    @BindView(R.id.fl_tabs_wrap)
    FrameLayout mFlTabsWrap;

    /**
     * True while the banner is auto-scrolling, so the offset listener starts or stops it once per
     * transition instead of on every offset change.
     */
    private boolean mIsBannerScrolling;
    //如果他此时不是向下滑动状态，禁止调用onHeadReBuild方法
    private boolean mClickToExpanded = true;

    private NewChannelPresenter mPresenter;
    /**
     * Tab types in the same order as the tab titles; index i is the type of pager page i.
     */
    private ArrayList<String> mType = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Casts mContext to Activity, so mContext must be this activity's context here.
        StatusBarCompat.translucentStatusBar(((Activity) mContext).getWindow(), true);
        // Must come before anything reads mIndustryCateId: the analytics call below and initData's
        // request.
        JHRoute.inject(this);
        mPresenter = new NewChannelPresenter(this);
        // The rect is twice the 440/750 header height, e.g. a 1080 px wide screen gives 1080 * 440
        // / 750 * 2 = 1267.2; the negative top margin of half that (-633) hides the upper half, so
        // only the lower curve shows.
        mCircleView.setRectF(0, 0, PtrLocalDisplay.SCREEN_WIDTH_PIXELS,
                PtrLocalDisplay.SCREEN_WIDTH_PIXELS * 440 / 750f * 2, 100, 0);
        ((ViewGroup.MarginLayoutParams) mCircleView.getLayoutParams()).topMargin = (int) -(mCircleView.getRectF().bottom / 2f);


        int statusBar = AbDisplayUtil.getStatusBarHeight(mContext);
        int actionBar = PtrLocalDisplay.dp2px(44);
        ViewGroup.MarginLayoutParams stickyParams = (ViewGroup.MarginLayoutParams) mCircleViewSticky.getLayoutParams();
        stickyParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a 72 px status bar plus 44dp at density 3 (132 px) gives a 204 px tall
        // sticky image.
        stickyParams.height = statusBar + actionBar;


        // verticalOffset is 0 when fully expanded and falls to minus the total scroll range when
        // fully collapsed; the CircleView is shifted by the same amount so it moves with the
        // content.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            Log.e(TAG_LOG, "verticalOffset:" + verticalOffset);
            mCircleView.setTranslationY(verticalOffset);
            // Any offset short of full collapse counts as visible; the adapter check skips
            // starting the banner before onDataSuccess has set one.
            if (Math.abs(verticalOffset) < mAppBarLayout.getTotalScrollRange()) {
                //向下滚动
                if (!mIsBannerScrolling) {
                    mIsBannerScrolling = true;
                    if (mVpImage.getAdapter() != null) {
                        mVpImage.startAutoScroll();
                    }
                }
            } else {
                // 向上滚动到头
                if (mIsBannerScrolling) {
                    mIsBannerScrolling = false;
                    mVpImage.stopAutoScroll();
                }
                // mClickToExpanded is false only after setExpanded(false); it is reset here so the
                // event fires once per call, on the first full collapse.
                if (!mClickToExpanded) {
                    mClickToExpanded = true;
                    // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item
                    // id>", with item id equal to position by default, so this finds the current
                    // page's fragment, or null if it has not been created.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + mViewPager.getCurrentItem());
                    if (fragment != null)
                        // 通知当前页的 fragment 重建头部
                        post(701, fragment.hashCode());
                }
            }
        });

        setOnclickLis(mTvBack, mOnClickListener);
        setOnclickLis(mTvSearch, mOnClickListener);

        // The industry id becomes the event category string, e.g. 12 gives "12", or "0" when no
        // extra was passed.
        GoogleAnalyticsUtils.getInstance().sendGaEvent(mContext, "" +
                mIndustryCateId, null, null, null, null);
    }

    /**
     * Assigned during construction, so it already exists when initViews registers it on the back
     * and search views.
     */
    private View.OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                JHRoute.start("/app/common/SearchBeforeActivity");
                break;
        }
    };


    private void initTabData(ITable iTable) {
        // With no tables the tab strip and pager are hidden and nothing below runs, so any pager
        // adapter from an earlier response stays attached.
        if (isEmpty(iTable.getTables())) {
            mFlTabsWrap.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            return;
        } else {
            mFlTabsWrap.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }

        // Cleared so that types from an earlier response do not remain; the pager adapter reads
        // this same field.
        mType.clear();
        List<String> list = new ArrayList<>();
        List<TableVo> tables = iTable.getTables();
        for (int i = 0; i < tables.size(); i++) {
            TableVo tableVo = tables.get(i);
            // Entries with no title are dropped together with their type, keeping the title list
            // and mType the same length and aligned by index.
            if (tableVo == null || isEmpty(tableVo.getTitle())) {
                continue;
            }
            mType.add(tableVo.getType());
            list.add(tableVo.getTitle());
        }

        // The navigator's count is the title count and the pager's is mType.size(), which match
        // because both lists were filled in the same loop.
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Padding is 15dp left, 10dp top, 15dp right and 8dp bottom.
                simplePagerTitleView.setPadding(dip2px(mContext, 15), AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(15), AbDisplayUtil.dip2px(8));
                simplePagerTitleView.setNormalColor(getCompatColor(context, R.color.service_cl_cccccc));
                simplePagerTitleView.setSelectedColor(getCompatColor(context, R.color.service_cl_333333));
                simplePagerTitleView.setText(list.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                simplePagerTitleView.setTypeface(simplePagerTitleView.getTypeface(), Typeface.BOLD);
                // Collapses the header with animation through mAppBarLayout directly, not through
                // this class's setExpanded, so this path never sends the 701 rebuild event.
                simplePagerTitleView.setOnClickListener(view -> {
                    //折叠头部
                    mAppBarLayout.setExpanded(false, true);
                    // Posted so the page change runs after the collapse has started; i is the
                    // tab's index, which equals the pager position.
                    mViewPager.post(() -> mViewPager.setCurrentItem(i));
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT); //根据字数算宽度
                indicator.setLineHeight(AbDisplayUtil.dip2px(context, 2.5f));
                indicator.setRoundRadius(AbDisplayUtil.dip2px(context, 1f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getCompatColor(context, R.color.service_cl_FF6363));
                return indicator;
            }
        });
        mTabs.setNavigator(commonNavigator);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not torn down while switching among nearby tabs.
        mViewPager.setOffscreenPageLimit(3);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
        // under the page's tag, so a page's fragment is created once and then reused.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mType.size();
            }

            // Returns an empty fragment for an empty or unknown type, or when MallService is not registered.
            // "album" and "product" both map to the goods list.
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                String type = mType.get(position);
                if (isEmpty(type)) return new Fragment();
                ComponentManager componentManager = ComponentManager.getInstance();
                switch (type) {
                    case "album":
                    case "product":
                        if (componentManager.getService(MallService.class.getSimpleName()) != null) {
                            fragment = ((MallService) componentManager.getService(MallService.class.getSimpleName()))
                                    .getGoodsListFragment(mIndustryCateId, true, false);
                        }
                        break;
                    case "store":
                        MallService mallService = (MallService) componentManager.getService(MallService.class.getSimpleName());
                        if (mallService != null) {
                            fragment = mallService.getStoreListFragment(mIndustryCateId, 0, null,
                                    false, false, false);
                        }
                        break;
                }
                return fragment != null ? fragment : new Fragment();
            }
        });


        // Keeps the indicator's selection and scroll in step with pager swipes.
        ViewPagerHelper.bind(mTabs, mViewPager);
        // If showType matches none of the kept types, indexOf returns -1 and ViewPager clamps it
        // to the first page; with duplicate types the first match wins.
        mViewPager.setCurrentItem(mType.indexOf(iTable.getShowType()));
    }

    private HashMap<String, Object> getHomeChannelParam() {
        // The only request parameter is cate_id, the routed industry id (0 if none was passed).
        HashMap<String, Object> params = new HashMap<>();
        params.put("cate_id", mIndustryCateId);
        return params;
    }

    /**
     * setExpanded(false)调用后就关闭折叠了，
     * 这时需要调用onHeadReBuild
     */
    public void setExpanded(boolean expanded) {
        // The flag is set before the collapse starts, so the offset listener sees false when the
        // collapse completes and posts the rebuild event; passing true leaves that path disabled.
        this.mClickToExpanded = expanded;
        mAppBarLayout.setExpanded(expanded);
    }


    @Override
    public void initData() {
        // mPresenter is created in initViews with this activity as its view, so initViews must run
        // before this call.
        mPresenter.getHomeChannel(getHomeChannelParam());
    }

    @Override
    public void onDataSuccess(HomeChannelVo homeChannelVo) {
        // A null response leaves the screen as it was: no title, no header colours, no tabs.
        if (homeChannelVo == null) {
            return;
        }
        setText(mTvTitle, homeChannelVo.getPageTitle());
        // Both backgrounds are shown here, but the CircleView is hidden again below when there is
        // no banner data.
        mCircleView.setVisibility(View.VISIBLE);
        mCircleViewSticky.setVisibility(View.VISIBLE);
        HomeChannelVo.ColorVo colors = homeChannelVo.getColors();
        // With no colours, both gradient ends are opaque black, so the header and sticky bar are
        // solid black.
        if (colors == null) {
            mCircleView.setColor("#ff000000", "#ff000000");
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{ParseUtil.parseColor("#ff000000"), ParseUtil.parseColor("#ff000000")});
            mCircleViewSticky.setImageDrawable(gradientDrawable);
        } else {
            // CircleView takes the colour strings directly, while the sticky bar's drawable needs
            // them parsed to ints; both run begin to end, left to right.
            mCircleView.setColor(colors.getBeginColor(), colors.getEndColor());
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{ParseUtil.parseColor(colors.getBeginColor()), ParseUtil.parseColor(colors.getEndColor())});
            mCircleViewSticky.setImageDrawable(gradientDrawable);
        }


        List<HomeChannelVo.DataVo> datas = homeChannelVo.getDatas();
        if (!isEmpty(datas)) {
            mCircleView.setVisibility(View.VISIBLE);
            mFlBannerWrap.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(mBaseActivity, datas);
            mVpImage.setPageMargin(AbDisplayUtil.dip2px(10));
            mVpImage.setOffscreenPageLimit(2);
            mVpImage.setAdapter(imageAdapter);
            // The flag is set before starting so the offset listener does not start the banner a
            // second time.
            mIsBannerScrolling = true;
            mVpImage.startAutoScroll();
        } else {
            mCircleView.setVisibility(View.GONE);
            mFlBannerWrap.setVisibility(View.GONE);
        }

        List<? extends IRecommend> crunchies = homeChannelVo.getCrunchies();
        if (!isEmpty(crunchies)) {
            // Padding is 14dp left and right and 15dp top and bottom, applied only when there are
            // items.
            mRvRecommend.setPadding(dip2px(mContext, 14), dip2px(mContext, 15), dip2px(mContext, 14), dip2px(mContext, 15));
            mRvRecommend.setVisibility(View.VISIBLE);

            // Copied into a List<IRecommend> because crunchies is typed List<? extends
            // IRecommend>, which the adapter's constructor does not accept.
            List<IRecommend> recommendList = new ArrayList<>(crunchies);
            UniversalBind universalBind = new UniversalBind.Builder<>(mRvRecommend,
                    new RecommendAdapter(recommendList))
                    .setLinearLayoutManager(LinearLayoutManager.HORIZONTAL)
                    .build();
            universalBind.getAdapter();
        } else {
            mRvRecommend.setVisibility(View.GONE);
        }
        // The whole response is passed as the ITable, so tabs are built last, after the header,
        // banner and recommend strip.
        initTabData(homeChannelVo);
    }

    @Override
    public void onDataError(Throwable e) {

    }

    @Override
    public int layoutId() {
        return R.layout.activity_channel2;
    }

    @Override
    public HashMap<String, Object> getParams_2() {
        return null;
    }

    /**
     * Each card has a fixed size derived from the design width, e.g. UI_WIDTH 750 gives width 750
     * * 300 / 750 = 300 and height 300 / 1.5 = 200.
     */
    private class RecommendAdapter extends ListBasedAdapterWrap<IRecommend, ViewHolderHelper> {
        private float mScale = 3 / 2f;
        private int width;
        private int height;

        public RecommendAdapter(List<IRecommend> datas) {
            super(datas);
            addItemLayout(R.layout.item_new_channnel_recommend);
            width = (int) (BaseLibConfig.UI_WIDTH * 300 / 750f);
            height = (int) (width / mScale);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper holder, @Nullable IRecommend iRecommend, int position) {
            if (iRecommend == null) return;
            LinearLayout root = (LinearLayout) holder.getView(R.id.ll_root);
            SimpleDraweeView recommendImg = (SimpleDraweeView) holder.getView(R.id.sv_recommend);
            // Sizes are set on the layout params before loading so the Fresco request below reads
            // them as its target width and height.
            root.getLayoutParams().width = width;
            recommendImg.getLayoutParams().width = width;
            recommendImg.getLayoutParams().height = height;

            new FrescoLoaderUtils.FrescoBuilder(recommendImg)
                    .setUrl(iRecommend.getImageUrl(), recommendImg.getLayoutParams().width,
                            recommendImg.getLayoutParams().height)
                    .builder();

            // The debouncing listener drops repeat taps that arrive before the next frame, so one
            // tap opens the card's link only once.
            holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    CiwHelper.startActivity(iRecommend.getCiwLink());
                }
            });
        }
    }

    private class ImageAdapter extends InfinitePagerAdapter {
        private List<HomeChannelVo.DataVo> mDataVos;
        private Context mContext;

        ImageAdapter(Context context, List<HomeChannelVo.DataVo> dataVos) {
            this.mDataVos = dataVos;
            this.mContext = context;
        }


        @Override
        public int getItemCount() {
            // A null list is treated as zero banner items.
            return mDataVos == null ? 0 : mDataVos.size();
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup container) {
            // convertView is not used; every call inflates a new banner view.
            @SuppressLint("InflateParams")
            View view = View.inflate(mContext, R.layout.item_channel_banner, null);
            SimpleDraweeView svBanner = (SimpleDraweeView) view.findViewById(R.id.sv_banner);
            svBanner.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Banner height is half of the screen width minus 30dp, e.g. 1080 px minus 90 px at
            // density 3 gives 990 * 345 / 690 = 495 px.
            svBanner.getLayoutParams().height = (int) ((PtrLocalDisplay.SCREEN_WIDTH_PIXELS - PtrLocalDisplay.dp2px(30)) * 345 / 690f);
            HomeChannelVo.DataVo dataVo = mDataVos.get(position);
            // A null entry still returns the inflated view, just without an image.
            if (dataVo != null) {
                String img = dataVo.getImgUrl();
                new FrescoLoaderUtils.FrescoBuilder(svBanner)
                        .setUrl(img, ImgCropRuleEnum.RULE_750)
                        .builder();
            }
            return view;
        }
    }

    private List<HomeChannelVo.DataVo> getTestImage() {
        List<HomeChannelVo.DataVo> images = new ArrayList<>();
        images.add(new HomeChannelVo.DataVo("http://img5.imgtn.bdimg.com/it/u=3557778071,377051208&fm=27&gp=0.jpg"));
        images.add(new HomeChannelVo.DataVo("http://img5.imgtn.bdimg.com/it/u=3557778071,377051208&fm=27&gp=0.jpg"));
        images.add(new HomeChannelVo.DataVo("http://img5.imgtn.bdimg.com/it/u=3557778071,377051208&fm=27&gp=0.jpg"));
        images.add(new HomeChannelVo.DataVo("http://img5.imgtn.bdimg.com/it/u=3557778071,377051208&fm=27&gp=0.jpg"));
        return images;
    }


}
