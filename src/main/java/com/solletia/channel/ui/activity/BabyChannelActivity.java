/*
 * Shows one channel page built from blocks returned by a presenter for the routed template.
 * onCreate first injects the routing extras and builds the report JSON. initData then sets up the
 * title, header sizing and scroll listener, and requests the data. setDataSuccess fills a header
 * column with a gradient background, a banner, an activity grid and a strategy list, and builds a
 * tabbed pager of store-list fragments. One scroll listener cross-fades the title and the sticky
 * tab strip, and pauses or resumes banner auto-scroll. It also hands off to the visible fragment
 * after a cmd 702 event collapses the header.
 */
package com.solletia.channel.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.demono.AutoScrollViewPager;
import com.solletia.R;
import com.solletia.channel.presenter.IChannelPresenter;
import com.solletia.channel.presenter.impl.ChannelPresenterImpl;
import com.solletia.channel.ui.adapter.BannerImageAdapter;
import com.solletia.channel.ui.adapter.ChannelActivityAdapter;
import com.solletia.channel.ui.adapter.ChannelStrategyAdapter;
import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.channel.ui.view.CircleView;
import com.solletia.channel.ui.view.IChannelView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.component.widgets.tabview.CircleNavigator;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.service.MallService;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/baby/channel/baby_channel")
public class BabyChannelActivity extends JHBaseActivity implements IChannelView {
    @BindView(R.id.scrollableLayout)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.iv_top_bag_sticky)
    ImageView mCircleViewSticky;
    @BindView(R.id.iv_top_bag)
    CircleView mCircleView;
    @BindView(R.id.magic_tab)
    MagicIndicator mMagicTab;
    @BindView(R.id.vp_list)
    ViewPager mVpList;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.magic_tab_title)
    MagicIndicator mMagicTabTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_default)
    RelativeLayout mRlDefault;

    /**
     * Set by addBanner. If several banner blocks arrive, the last one wins, and the scroll flags
     * below describe that one.
     */
    private AutoScrollViewPager mVpBanner;
    /**
     * Tracks whether auto-scroll was last started (true) or stopped (false), so start and stop are
     * not called twice. It is only set true where mVpBanner is non-null.
     */
    private boolean mIsBannerScrolling;
    /**
     * True when the current banner has more than one image and may auto-scroll.
     */
    private boolean mBannerCanScroll;
    @Autowired(name = "industryId")
    long mIndustryCateId;
    @Autowired(name = "channel_template")
    String mChannelTemplate;
    @Autowired(name = "channel_title")
    String mChannelTitle;
    @Autowired(name = "channel_index")
    int mChannelIndex;

    /**
     * Created in initViews and first used in initData, so initViews must run before initData.
     */
    private IChannelPresenter mIChannelPresenter;
    /**
     * One-shot flag. onReceive sets it for cmd 702 just before scrolling, and the next onScroll
     * callback clears it and notifies the current tab fragment.
     */
    private boolean mClickToExpanded = false;

    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    };
    /**
     * Shared by initTabInfo, which fills it; the pager adapter, which serves from it; and the
     * scroll listener, which reads its size. Its indices line up with the tab titles.
     */
    private ArrayList<JHBaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come first because the report JSON below reads mIndustryCateId.
        // businessJson is assigned before super.onCreate, so the base onCreate already sees it.
        // For example, id 12 becomes the string "12", and a missing extra gives "0".
        JHRoute.inject(this);
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setIndustryId(mIndustryCateId + "");
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIChannelPresenter = new ChannelPresenterImpl(this, this);
    }


    private void initListener() {
        // Uses the same formula as the banner height in addBanner, so auto-scroll stops once the
        // banner has scrolled out of view. For example, if getDisplayWidth(30) returns 690, height
        // = 690 * 107 / 345 = 214.
        final int height = (int) (AbDisplayUtil.getDisplayWidth(30) * 107 / 345f);
        setOnclickLis(mTvBack, mOnClickListener);
        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Moves the curved header background up with the content so it scrolls away at the
                // same rate.
                mCircleView.setTranslationY(-currentY);
                // When fully collapsed with two or more tabs, only the title-bar tab strip shows.
                // With a single tab, the title always stays visible.
                if (maxY == currentY && mFragmentList.size() > 1) {
                    mMagicTabTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.GONE);
                    mMagicTabTitle.setAlpha(1f);
                } else {
                    // Within 45dp of full collapse, the title and tab strip cross-fade. For
                    // example, with dip2px(45) = 135 and distance 45, the tab alpha is 1 - 45/135
                    // ≈ 0.67 and the title alpha ≈ 0.33.
                    int distance = maxY - currentY;
                    if (distance < AbDisplayUtil.dip2px(45) && mFragmentList.size() > 1) {
                        mMagicTabTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mMagicTabTitle.setAlpha(1f - distance / (float) AbDisplayUtil.dip2px(45));
                        mTvTitle.setAlpha(distance / (float) AbDisplayUtil.dip2px(45));
                    } else {
                        mMagicTabTitle.setVisibility(View.GONE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setAlpha(1f);
                    }
                }
                // Auto-scroll pauses once the page scrolls past the banner height and resumes when
                // it comes back. The mBannerCanScroll check keeps a single-image banner still.
                if (currentY > height) {
                    if (mIsBannerScrolling) {
                        mIsBannerScrolling = false;
                        mVpBanner.stopAutoScroll();
                    }
                } else {
                    if (!mIsBannerScrolling && mBannerCanScroll && mVpBanner != null && mVpBanner.getAdapter() != null) {
                        mIsBannerScrolling = true;
                        mVpBanner.startAutoScroll();
                    }
                }
                // The tag follows FragmentPagerAdapter's "android:switcher:<pagerId>:<position>"
                // naming, with the position used as the item id. Through it the current tab's
                // fragment is found and receives a cmd 701 event carrying its hashCode, so it can
                // tell the event is meant for it.
                if (mClickToExpanded) {
                    mClickToExpanded = false;
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mVpList.getId() + ":" + mVpList.getCurrentItem());
                    if (fragment != null) {
                        post(701, fragment.hashCode());
                    }
                }
            }
        });
    }

    private void initTitle() {
        mTvTitle.setText(AbStringUtils.nullOrString(mChannelTitle));
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        // The header rect is as wide as the screen and twice a 360:750 image height tall. For
        // example, a 750px screen gives a rect 720px tall. The negative top margin of half that
        // height (-360) pushes the upper half off-screen, so only the lower curved half shows.
        mCircleView.setRectF(0, 0, PtrLocalDisplay.SCREEN_WIDTH_PIXELS, (PtrLocalDisplay.SCREEN_WIDTH_PIXELS * 360) / 750f * 2,
                300, 0);
        ((ViewGroup.MarginLayoutParams) mCircleView.getLayoutParams()).topMargin = (int) -(mCircleView.getRectF().bottom / 2);
        int statusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        int actionBarHeight = PtrLocalDisplay.dp2px(44);
        // The sticky copy of the background covers the status bar plus a 44dp action bar, matching
        // the translucent status bar set above.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCircleViewSticky.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarHeight + actionBarHeight;
    }

    @Override
    public void initData() {
        // Views and listeners are set up before the request, so a result can be shown as soon as
        // it arrives.
        initTitle();
        initListener();
        mIChannelPresenter.getChannelDataInfo(mChannelTemplate);
    }

    @Override
    public void setDataSuccess(int cmd, List<ChannelDataVo> channelDataVoList) {
        // A null or empty list takes the else branch and shows the default view instead of the
        // content.
        if (AbPreconditions.checkNotEmptyList(channelDataVoList)) {
            mRlDefault.setVisibility(View.GONE);
            mScrollableLayout.setVisibility(View.VISIBLE);
            // Clears earlier header blocks so a repeated result does not duplicate them. Blocks
            // are then added in the order the list gives.
            mLlHead.removeAllViews();
            // Records whether a "global" block supplied colors. Without one, the fixed default
            // gradient is applied after the loop.
            boolean isColor = false;
            for (ChannelDataVo channelDataVo : channelDataVoList) {
                if (channelDataVo == null) {
                    continue;
                }
                switch (channelDataVo.getBlockEname()) {
                    case "global":
                        if (AbPreconditions.checkNotEmptyList(channelDataVo.getDataList())) {
                            setHeadBg(channelDataVo.getDataList());
                            isColor = true;
                        }
                        break;
                    case "industry_cate":
                        initTabInfo(channelDataVo.getDataList(), channelDataVo.getBlockName());
                        break;
                    case "banner":
                        if (AbPreconditions.checkNotEmptyList(channelDataVo.getDataList())) {
                            // Empty banner lists are skipped. Activity and strategy blocks are
                            // added even when their data list is empty.
                            mLlHead.addView(addBanner(channelDataVo.getDataList(), channelDataVo.getBlockName()));
                        }
                        break;
                    case "activity_column":
                        mLlHead.addView(addActivity(channelDataVo.getDataList(), channelDataVo.getBlockName()));
                        break;
                    case "strategy":
                        mLlHead.addView(addStrategy(channelDataVo));
                        break;
                    default:
                        break;
                }
            }
            if (!isColor) {
                setHeadBg(null);
            }
        } else {
            mRlDefault.setVisibility(View.VISIBLE);
            mScrollableLayout.setVisibility(View.GONE);
            setHeadBg(null);
        }
    }

    /**
     * Only the first entry's start and end colors are used. Both the curved header and the sticky
     * strip get the same left-to-right gradient. A null list selects the fixed default colors.
     */
    private void setHeadBg(List<ChannelDataVo.ChannelDataListVo> channelDataListVos) {
        mCircleView.setVisibility(View.VISIBLE);
        mCircleViewSticky.setVisibility(View.VISIBLE);
        if (channelDataListVos != null) {
            ChannelDataVo.ChannelDataListVo channelDataListVo = channelDataListVos.get(0);
            mCircleView.setColor(channelDataListVo.getStartColor(), channelDataListVo.getEndColor());
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{ParseUtil.parseColor(channelDataListVo.getStartColor()), ParseUtil.parseColor(channelDataListVo.getEndColor())});
            mCircleViewSticky.setImageDrawable(gradientDrawable);
        } else {
            int startColor = ParseUtil.parseColor("#fff9a9af");
            int endColor = ParseUtil.parseColor("#ffff79a6");
            mCircleView.setColor("#fff9a9af", "#ffff79a6");
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{startColor, endColor});
            mCircleViewSticky.setImageDrawable(gradientDrawable);
        }
    }

    /**
     * Inflates a banner whose height follows the 107:345 ratio that initListener also uses, with a
     * 10dp top gap. It sets the flags that the scroll listener, onResume and onPause check before
     * starting auto-scroll.
     */
    private View addBanner(List<ChannelDataVo.ChannelDataListVo> channelDataListVos, String blockName) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_channel_banner, null);
        mVpBanner = (AutoScrollViewPager) view.findViewById(R.id.vp_banner);
        final MagicIndicator indicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVpBanner.getLayoutParams();
        params.height = (int) (AbDisplayUtil.getDisplayWidth(30) * 107 / 345f);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(0, AbDisplayUtil.dip2px(10), 0, 0);
        mVpBanner.setLayoutParams(params);
        final BannerImageAdapter imageAdapter = new BannerImageAdapter(mContext, channelDataListVos, blockName);
        mVpBanner.setAdapter(imageAdapter);
        // A single image gets no dot indicator, and auto-scroll is switched off for good.
        if (channelDataListVos.size() == 1) {
            indicator.setVisibility(View.INVISIBLE);
            mBannerCanScroll = false;
            mIsBannerScrolling = false;
            mVpBanner.stopAutoScroll();
        } else {
            mIsBannerScrolling = true;
            mBannerCanScroll = true;
            indicator.setVisibility(View.VISIBLE);
            // One dot per image. Pager positions go through imageAdapter.getPosition before
            // reaching the indicator, so the dots follow the data index rather than the raw pager
            // position.
            CircleNavigator circleNavigator = new CircleNavigator(mContext);
            circleNavigator.setCircleColor(Color.parseColor("#80FFFFFF"));
            circleNavigator.setStrokeWidth(0);
            circleNavigator.setIndicatorColor(0xffffffff);
            circleNavigator.setRadius(AbDisplayUtil.dip2px(3.5f));
            circleNavigator.setCircleCount(channelDataListVos.size());
            circleNavigator.setCircleSpacing(AbDisplayUtil.dip2px(4));
            indicator.setNavigator(circleNavigator);
            mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    indicator.onPageScrolled(imageAdapter.getPosition(position), positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    indicator.onPageSelected(imageAdapter.getPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    indicator.onPageScrollStateChanged(state);
                }
            });
            mVpBanner.startAutoScroll(3000);
        }
        return view;
    }

    /**
     * Builds a three-column grid with 9dp side margins and an 8dp top margin, using
     * RecyclerBuild's no-scroll grid so the outer layout does the scrolling.
     */
    private View addActivity(List<ChannelDataVo.ChannelDataListVo> channelDataListVos, String blockName) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(AbDisplayUtil.dip2px(9), AbDisplayUtil.dip2px(8), AbDisplayUtil.dip2px(9), 0);
        recyclerView.setLayoutParams(params);
        ChannelActivityAdapter adapter = new ChannelActivityAdapter(mContext, blockName);
        new RecyclerBuild(recyclerView).bindAdapter(adapter, true).setGridLayoutNoScroll(3);
        adapter.replaceAll(channelDataListVos);
        return recyclerView;
    }

    /**
     * The block title is always shown. The list is only given an adapter when the block has data,
     * so an empty block shows just its title.
     */
    private View addStrategy(ChannelDataVo channelDataVo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_channel_strategy, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_strategy);
        tvTitle.setText(AbStringUtils.nullOrString(channelDataVo.getBlockName()));
        if (AbPreconditions.checkNotEmptyList(channelDataVo.getDataList())) {
            ChannelStrategyAdapter adapter = new ChannelStrategyAdapter(mContext, channelDataVo.getBlockName());
            recyclerView.setItemViewCacheSize(6);
            new RecyclerBuild(recyclerView).setLinerLayout(false).bindAdapter(adapter, true)
                    .setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(15), AbDisplayUtil.dip2px(15), true);
            adapter.replaceAll(channelDataVo.getDataList());
        }
        return view;
    }

    /**
     * With no entries, both the tab strip and the pager are hidden. The strip is only shown when
     * there are two or more entries.
     */
    private void initTabInfo(final List<ChannelDataVo.ChannelDataListVo> data, final String blockName) {
        if (AbPreconditions.checkNotEmptyList(data)) {
            if (data.size() > 1) {
                mMagicTab.setVisibility(View.VISIBLE);
            } else {
                mMagicTab.setVisibility(View.GONE);
            }
            mVpList.setVisibility(View.VISIBLE);
            mFragmentList.clear();
            ComponentManager componentManager = ComponentManager.getInstance();
            // Tabs and fragments are only built when a MallService is registered. Otherwise the
            // pager stays visible but gets no adapter.
            if (componentManager.getService(MallService.class.getSimpleName()) != null) {
                MallService mallService = (MallService) componentManager.getService(MallService.class.getSimpleName());
                List<String> stringList = new ArrayList<>();
                final List<ChannelDataVo.ChannelDataListVo> tabData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ChannelDataVo.ChannelDataListVo channelDataListVo = data.get(i);
                    // Entries with a null or empty title are skipped here. This keeps stringList,
                    // tabData and mFragmentList at the same indices. An industry id that is not a
                    // valid long throws NumberFormatException from Long.parseLong.
                    if (channelDataListVo == null || AbStringUtils.isNullOrEmpty(channelDataListVo.getTitle())) {
                        continue;
                    }
                    stringList.add(channelDataListVo.getTitle());
                    tabData.add(channelDataListVo);
                    mFragmentList.add(mallService.getStoreListFragment(Long.parseLong(channelDataListVo.getIndustryId()), 0, null, false));
                }
                // Two indicators are bound to the same pager: mMagicTab in the body and
                // mMagicTabTitle in the title bar. The scroll listener swaps between them.
                setTab(stringList, mMagicTab);
                MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, mVpList, mMagicTabTitle)
                        .setTabTitle(stringList).isAdjust(false).setTextSize(13).setNormalColor(R.color.service_cl_80ffffff)
                        .setSelectedColor(R.color.service_cl_ffffff).setIndicatorColor(R.color.service_cl_ffffff)
                        .setTabTitlePadding(8, 0, 8, 0).builder();
                // Keeps up to three pages on each side of the current one alive, so switching tabs
                // does not recreate nearby store lists.
                mVpList.setOffscreenPageLimit(3);
                mVpList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return mFragmentList.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mFragmentList.size();
                    }
                });
                // The cast requires every store-list fragment to implement ScrollableContainer.
                // The first fragment is the initial inner scroll target, and each page selection
                // updates it.
                mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer)
                        mFragmentList.get(0));
                mVpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each tab selection sends a "cms" analytics point with the tab's link,
                        // block name, title and positionId, all read from tabData at the selected
                        // index.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("link", tabData.get(position).getLink());
                        hashMap.put("blockName", blockName);
                        hashMap.put("itemName", tabData.get(position).getTitle());
                        AnalysisUtils.getInstance().setBuryingPoint(mVpList, "cms", hashMap, tabData.get(position).getPositionId());
                        mScrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer)
                                mFragmentList.get(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Opens the routed tab. ViewPager clamps an out-of-range index into 0..count-1.
                mVpList.setCurrentItem(mChannelIndex);
            }
        } else {
            mMagicTab.setVisibility(View.GONE);
            mVpList.setVisibility(View.GONE);
        }
    }

    private void setTab(List<String> tabList, MagicIndicator indicator) {
        // Tabs spread to fill the width only when there are four or fewer. Beyond that they keep
        // their natural width.
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, mVpList, indicator)
                .setTabTitle(tabList).isAdjust(tabList.size() <= 4).setTextSize(14).setNormalColor(R.color.service_cl_333333)
                .setSelectedColor(R.color.cl_ff79b5).setIndicatorColor(R.color.service_cl_ff79b5).setIndicatorWidth(20)
                .setIndicatorHeight(8).builder();
    }

    @Override
    public void setDataError(int cmd, Throwable e) {
        mRlDefault.setVisibility(View.VISIBLE);
        mScrollableLayout.setVisibility(View.GONE);
        setHeadBg(null);
    }

    @Override
    public void setDataCommonCall(int cmd, Throwable e) {
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsBannerScrolling && mBannerCanScroll && mVpBanner != null && mVpBanner.getAdapter() != null) {
            mIsBannerScrolling = true;
            mVpBanner.startAutoScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIsBannerScrolling) {
            mIsBannerScrolling = false;
            mVpBanner.stopAutoScroll();
        }
    }

    /**
     * Scrolls by the top section's measured height so the tab area is pinned. Before the first
     * layout pass, that height is 0.
     */
    public void setScrollTop() {
        mScrollableLayout.scrollTo(0, mLlTop.getMeasuredHeight());
    }

    /**
     * Returns the outer mLlAll container, not mScrollableLayout.
     */
    public LinearLayout getScrollableLayout() {
        return mLlAll;
    }

    @Override
    public void onReceive(BaseResponse response) {
        super.onReceive(response);
        switch (response.getCmd()) {
            case 702:
                // The flag must be set before setScrollTop, so the scroll callback that follows
                // can post cmd 701 to the current tab fragment.
                mClickToExpanded = true;
                setScrollTop();
                break;
            default:
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_channel_baby;
    }
}
