/*
 * Shows a channel page of comment blocks that is built from a single request keyed by the routed
 * template. The response's blocks are walked in order. A "global" block sets the background image
 * and back-icon colour, "banner" blocks become auto-scrolling image pagers, and "hot_config" and
 * "store_config" become comment lists. A scroll listener fades in the title bar and pauses or
 * resumes the banner depending on how far the page has scrolled, and onResume/onPause do the same
 * on lifecycle changes. The response handler, the scroll listener and the lifecycle methods all
 * share mVpBanner, mIsBannerScrolling, mBannerCanScroll and mIsWhite.
 */
package com.solletia.channel.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.AutoScrollViewPager;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.channel.ui.adapter.ChannelSelectedCommentAdapter;
import com.solletia.channel.ui.adapter.ChannelStoreCommentAdapter;
import com.solletia.channel.ui.adapter.CommentBannerImageAdapter;
import com.solletia.channel.ui.model.vo.CommentChannelVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.tabview.CircleNavigator;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.vo.ReportDataVo;

import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @Desc: 口碑频道
 */
@Route(path = "/baby/channel/comment")
public class CommentChannelActivity extends JHBaseActivity {
    /**
     * Filled from the "industryId" extra by injection and stays 0 if the extra is missing; it is
     * used only to build the page report.
     */
    @Autowired(name = "industryId")
    long mIndustryCateId;
    /**
     * Sent as the "template" request parameter; null when the extra is absent.
     */
    @Autowired(name = "channel_template")
    String mChannelTemplate;

    @BindView(R.id.sdv_bg)
    SimpleDraweeView mSdvBg;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_back_normal)
    ImageView mIvBackNormal;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    @BindView(R.id.ll_default)
    LinearLayout mLlDefault;
    /**
     * Holds the most recently inflated banner; each "banner" block replaces it, so scroll and
     * lifecycle handling only start and stop the last banner added.
     */
    private AutoScrollViewPager mVpBanner;
    /**
     * True only after auto-scroll was started on mVpBanner, which then is non-null; the code reads
     * it to avoid repeated start or stop calls and to decide whether a stop is needed.
     */
    private boolean mIsBannerScrolling;
    /**
     * False when the current banner holds a single image, which is left without auto-scroll.
     */
    private boolean mBannerCanScroll;
    private boolean mIsWhite = true;//默认为白字-》显示白色icon

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first so that mIndustryCateId already holds the routed extra when the
        // report below is built.
        JHRoute.inject(this);

        //页面打点
        ReportDataVo vo = new ReportDataVo();
        // String concatenation gives the decimal form, for example "0" when no industry id was
        // passed.
        vo.setIndustryId("" + mIndustryCateId);
        businessJson = AbJsonParseUtils.getJsonString(vo);

        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.iv_back_normal})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comment_channel;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Each scroll event makes three separate decisions: back-icon and title-bar visibility,
        // title-bar alpha, and banner auto-scroll.
        mNsvScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // A scroll of at most 1 px counts as the top: the floating back icon is shown in the
            // colour mIsWhite selects and the title bar is hidden; past that, the title bar with
            // its own back icon takes over.
            if (scrollY <= 1) {
                mLlTitle.setVisibility(View.GONE);
                mIvBackNormal.setVisibility(View.VISIBLE);
                mIvBackNormal.setImageDrawable(getResources().getDrawable(mIsWhite ? R.drawable.ic_back_white : R.drawable.ic_back_black));
            } else {
                mLlTitle.setVisibility(View.VISIBLE);
                mIvBackNormal.setVisibility(View.GONE);
                mIvBackNormal.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_black));
            }

            // Alpha rises linearly over the first 45 dp; for example, if 45 dp is 135 px, scrollY
            // 54 gives 54 / 135 = 0.4, and anything beyond 135 px stays at 1.
            if (scrollY <= AbDisplayUtil.dip2px(45)) {
                mLlTitle.setAlpha(scrollY / (float) AbDisplayUtil.dip2px(45));
            } else {
                mLlTitle.setAlpha(1);
            }

            // The threshold is 100 dp plus the same height expression addBanner gives the banner;
            // scrolling past it stops auto-scroll, and scrolling back within it restarts
            // auto-scroll under the same conditions onResume checks.
            if (scrollY > AbDisplayUtil.dip2px(100) + AbDisplayUtil.getDisplayWidth(30) * 200 / 345f) {
                if (mIsBannerScrolling) {
                    mIsBannerScrolling = false;
                    mVpBanner.stopAutoScroll();
                }
            } else {
                //banner在可见范围内时恢复自动滚动
                if (!mIsBannerScrolling && mBannerCanScroll && mVpBanner != null && mVpBanner.getAdapter() != null) {
                    mIsBannerScrolling = true;
                    mVpBanner.startAutoScroll();
                }
            }
        });

    }

    @Override
    public void initData() {
        // Loads the page content for the routed template; the container is filled asynchronously
        // in the response handler.
        getCommentChannelInfo(mChannelTemplate);
    }

    /**
     * Inflates a banner and sizes its pager. It attaches the adapter and sets the auto-scroll
     * flags by image count, and it returns the view for the caller to add.
     */
    private View addBanner(List<CommentChannelVo.CommentChannelListVo> dataList, String moduleName) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_channel_banner, null);
        mVpBanner = view.findViewById(R.id.vp_banner);
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVpBanner.getLayoutParams();
        // Height follows a 345:200 ratio of the display-width value; for example, a value of 690
        // gives 400 px, and width -1 is MATCH_PARENT.
        layoutParams.height = (int) (AbDisplayUtil.getDisplayWidth(30) * 200 / 345f);
        layoutParams.width = -1;
        layoutParams.setMargins(0, AbDisplayUtil.dip2px(21.5f), 0, 0);
        mVpBanner.setLayoutParams(layoutParams);
        CommentBannerImageAdapter bannerImageAdapter = new CommentBannerImageAdapter(mContext, dataList, moduleName);
        mVpBanner.setAdapter(bannerImageAdapter);
        // One image hides the dots with INVISIBLE, which keeps their space, and clears both flags
        // so neither the scroll listener nor onResume restarts scrolling; any other size,
        // including zero, takes the else branch.
        if (dataList.size() == 1) {
            magicIndicator.setVisibility(View.INVISIBLE);
            mIsBannerScrolling = false;
            mBannerCanScroll = false;
            mVpBanner.stopAutoScroll();
        } else {
            mIsBannerScrolling = true;
            mBannerCanScroll = true;
            magicIndicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(mContext);
            circleNavigator.setCircleColor(Color.parseColor("#80FFFFFF"));
            circleNavigator.setStrokeWidth(0);
            circleNavigator.setIndicatorColor(Color.WHITE);
            int mRadius = AbDisplayUtil.dip2px(3.5f);
            circleNavigator.setRadius(mRadius);
            circleNavigator.setCircleCount(dataList.size());
            circleNavigator.setCircleSpacing(AbDisplayUtil.dip2px(4));
            magicIndicator.setNavigator(circleNavigator);

            // Page positions are mapped through the adapter's getPosition before they reach the
            // indicator, so the dots follow the adapter's data index rather than the raw pager
            // index.
            mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    magicIndicator.onPageScrolled(bannerImageAdapter.getPosition(i), v, i1);
                }

                @Override
                public void onPageSelected(int i) {
                    magicIndicator.onPageSelected(bannerImageAdapter.getPosition(i));
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    magicIndicator.onPageScrollStateChanged(i);
                }
            });

            // The first start uses a 3000 interval, while later restarts from the scroll listener
            // and onResume call the no-argument startAutoScroll.
            mVpBanner.startAutoScroll(3000);
        }
        return view;
    }


    //精选评论
    private View addComment(CommentChannelVo commentChannelVo) {
        // Builds one comment section with a label and title. Only "hot_config" and "store_config"
        // get a list, and they differ just in the label drawable and the adapter class; any other
        // block name returns the header without a list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choosed_comment, null);
        ImageView ivLabelTitle = (ImageView) AbViewUtils.findView(view, R.id.iv_label_title);
        TextView tvTitleFontSize = (TextView) AbViewUtils.findView(view, R.id.tv_title);
        RecyclerView rvComment = (RecyclerView) AbViewUtils.findView(view, R.id.rv_comment);
        tvTitleFontSize.setText(AbStringUtils.nullOrString(commentChannelVo.getSectionName()));
        if (commentChannelVo.getBlockEname().equals("hot_config")) {
            ivLabelTitle.setBackgroundResource(R.drawable.ic_label_comment_hot);
            ChannelSelectedCommentAdapter adapter = new ChannelSelectedCommentAdapter(mContext, commentChannelVo.getBlockName());
            new RecyclerBuild(rvComment).setLinearLayouNoScroll().bindAdapter(adapter, true).
                    setItemSpaceWithMargin(true, true, -1, -1, -1, -1, false);
            // Items are set after the adapter is bound to the list so they are shown at once.
            adapter.replaceAll(commentChannelVo.getDataList());
        } else if (commentChannelVo.getBlockEname().equals("store_config")) {
            ivLabelTitle.setBackgroundResource(R.drawable.ic_label_comment_store);
            ChannelStoreCommentAdapter adapter = new ChannelStoreCommentAdapter(mContext, commentChannelVo.getBlockName());
            new RecyclerBuild(rvComment).setLinearLayouNoScroll().bindAdapter(adapter, true).
                    setItemSpaceWithMargin(true, true, -1, -1, -1, -1, false);
            adapter.replaceAll(commentChannelVo.getDataList());
        }
        return view;
    }

    /**
     * Requests the channel blocks for the template and rebuilds the page from the response.
     */
    private void getCommentChannelInfo(String template) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("template", template);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentChannelInfo(params).
                doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<List<CommentChannelVo>>(getRequestDialog()) {
            @Override
            public void onNext(HttpResult<List<CommentChannelVo>> httpResult) {
                // The default background and the white back icon are applied before the data is
                // inspected, so an empty response still shows them, and a "global" block later
                // overrides both.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvBg)
                        .setUrl(FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_comment_bg_default), null)
                        .builder();
                mIvBackNormal.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
                // A null result, null data or an empty list switches to the default view: the
                // title bar is shown, the scroll content is hidden, and the floating back icon is
                // removed.
                if (null == httpResult || null == httpResult.getData() ||
                        !AbPreconditions.checkNotEmptyList(httpResult.getData())) {
                    mIvBackNormal.setVisibility(View.GONE);
                    mLlTitle.setVisibility(View.VISIBLE);
                    mNsvScroll.setVisibility(View.GONE);
                    mLlDefault.setVisibility(View.VISIBLE);
                    return;
                }
                // Clears earlier sections so that a repeated response replaces the page instead of
                // appending to it.
                mLlContainer.removeAllViews();
                for (CommentChannelVo commentChannelVo : httpResult.getData()) {
                    // Sections are added in response order, and block names not listed below are
                    // ignored.
                    switch (commentChannelVo.getBlockEname()) {
                        case "global":
                            // Only the first item of the global block is used: its image becomes
                            // the background, and a text colour key other than "white" switches to
                            // the black back icon.
                            if (commentChannelVo != null && AbPreconditions.checkNotEmptyList(commentChannelVo.getDataList())) {
                                FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvBg)
                                        .setUrl(commentChannelVo.getDataList().get(0).getImgUrl(), null)
                                        .setPlaceHolder(R.drawable.ic_comment_bg_default)
                                        .builder();
                                mIsWhite = "white".equals(commentChannelVo.getDataList().get(0).getTextColorKey());
                                if (mIsWhite) {
                                    mIvBackNormal.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
                                } else {
                                    mIvBackNormal.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_black));
                                }
                            }
                            break;
                        case "banner":
                            mLlContainer.addView(addBanner(commentChannelVo.getDataList(), commentChannelVo.getBlockName()));
                            break;
                        // Each store section gets its own 10 dp grey divider, then falls through
                        // to the shared case that adds the comment list.
                        case "store_config":
                            //门店评论前加分隔条
                            View bottomView = new View(mContext);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    AbDisplayUtil.dip2px(10));
                            bottomView.setLayoutParams(layoutParams);
                            bottomView.setBackgroundResource(R.color.service_cl_F5F5F5);
                            mLlContainer.addView(bottomView);
                            // fall through
                        case "hot_config":
                            mLlContainer.addView(addComment(commentChannelVo));
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts auto-scroll only when a banner with an adapter and more than one image exists.
        if (!mIsBannerScrolling && mBannerCanScroll && mVpBanner != null && mVpBanner.getAdapter() != null) {
            mIsBannerScrolling = true;
            mVpBanner.startAutoScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops only a banner that this class started; mVpBanner is set whenever the flag is true.
        if (mIsBannerScrolling) {
            mIsBannerScrolling = false;
            mVpBanner.stopAutoScroll();
        }
    }

}
