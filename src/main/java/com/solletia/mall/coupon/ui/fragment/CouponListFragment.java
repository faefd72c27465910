/*
 * Shows cash coupons grouped by industry: a tab strip and a ViewPager of CouponSubListFragment
 * pages, plus a popup grid of the same titles, an optional ad banner and pull-to-refresh.
 * initViews sets up the header and the popup and starts the presenter's first load. When
 * onGetCouponTitleSuccess is called, it builds the pages, tabs and tags from two parallel lists.
 * Tab taps, tag taps, page swipes and command 803 events all keep the ViewPager page and
 * CouponTagAdapter.checkedPosition in step. reportDataVo and businessJson hold the industry name
 * on show and are rebuilt whenever it changes, and command 401 is posted when titles load and on
 * tab taps.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.coupon.adapter.CouponListPagerAdapter;
import com.solletia.mall.coupon.presenter.CouponListPresenter;
import com.solletia.mall.coupon.view.ICouponListView;
import com.solletia.mall.coupon.weight.BgRectangleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Describe:优惠券-现金券
 */
public class CouponListFragment extends JHBaseFragment implements ICouponListView,
        IPullRefreshLister, AppBarLayout.OnOffsetChangedListener {

    @BindView(R2.id.tab_coupon)
    MagicIndicator mTabCoupon;
    @BindView(R2.id.coupon_tag_img)
    ImageView mCouponTagImg;
    @BindView(R2.id.coupon_tag)
    RelativeLayout mCouponTag;
    @BindView(R2.id.vp_coupon)
    ViewPager mVpCoupon;
    @BindView(R2.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R2.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R2.id.refreshLayout)
    JHSmartRefreshLayout refreshLayout;
    @BindView(R2.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R2.id.sdv_coupon_ad)
    SimpleDraweeView mSdvCouponAd;

    /**
     * Scene string passed unchanged to every presenter load and to each sub-page.
     */
    @Autowired(name = "scene")
    String mScene;

    /**
     * Industry to open on. It is the report name before titles load and, if not null, selects the
     * matching tab once they arrive.
     */
    @Autowired(name = "industry_name")
    String industryName;

    @Autowired(name = "ad_link")
    String mAdLink;  //广告跳转地址
    @Autowired(name = "ad_image")
    String mAdImage;  //广告图片地址
    /**
     * Full-screen popup holding the tag grid. It is created in initViews and closed by tab taps,
     * tag taps, the mask, hiding the fragment and a second tap on the toggle.
     */
    private PopupWindow popupWindow;
    private TagFlowLayout mTflCoupon;
    /**
     * Null until titles load; the tab, tag and page listeners that use it are attached only after
     * it is created.
     */
    private CouponTagAdapter couponTagAdapter;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private CouponListPresenter mCouponListPresenter;
    /**
     * Parallel to mIndustryCateIdList by index. Both stay null until titles arrive, which is what
     * scroll2IndustryName and onPageSelected guard against.
     */
    private List<String> mIndustryNameList;
    private List<String> mIndustryCateIdList;
    /**
     * One report object is reused for every update; only its coupon list name changes, and
     * businessJson is serialised again from it after each change.
     */
    private ReportDataVo reportDataVo = new ReportDataVo();

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_coupon_list;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs before the report data is built because the next line reads industryName, one of
        // the @Autowired fields.
        JHRoute.inject(this);
        reportDataVo.setCouponListName(industryName);
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mSdvCouponAd.setAspectRatio(4.251497f);
        // With no ad image, the banner is hidden and the coupon header row takes the scroll and
        // exit-until-collapsed flags in its place.
        if (isEmpty(mAdImage)) {
            mSdvCouponAd.setVisibility(View.GONE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mRlCoupon.getLayoutParams();
            //开启scroll but exit until collapsed
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            // With an ad, the banner carries the exit-until-collapsed flags and the header row
            // gets plain scroll only.
            mSdvCouponAd.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mSdvCouponAd.getLayoutParams();
            //开启scroll but exit until collapsed
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            AppBarLayout.LayoutParams paramsSdv = (AppBarLayout.LayoutParams) mRlCoupon.getLayoutParams();
            //开启scroll
            paramsSdv.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            // The image is requested at 335 by 83.5 dp converted to pixels, with a placeholder
            // colour and rounded corners.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvCouponAd)
                    .setUrl(mAdImage, AbDisplayUtil.dip2px(335), AbDisplayUtil.dip2px(83.5f))
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(10)
                    .builder();
            // A banner without a link is still shown but does nothing when tapped.
            if (!isEmpty(mAdLink)) {
                AbViewUtils.setOnclickLis(mSdvCouponAd, (View view) -> CiwHelper.startActivity(mAdLink));
            }
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only posts command 801; the spinner stops when a command 802 event reaches
                // onReceive.
                CouponListFragment.this.post(801);  //下拉刷新
            }
        });
        refreshLayout.setEnableLoadMore(false);
        //AppBarLayout监听
        mAppBarLayout.addOnOffsetChangedListener(this);
        mAbEmptyViewHelper = new AbEmptyViewHelper(refreshLayout, getActivity());
        mAbEmptyViewHelper.setEmptyViewData("暂无现金券", R.drawable.ic_coupon_empty);
        mCouponListPresenter = new CouponListPresenter(this);
        // First load. The network-error view and onCommonCall repeat this exact call, so a retry
        // sends the same arguments.
        mCouponListPresenter.dogetList(1, "", true, mScene);
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponListPresenter.dogetList(1, "", true, mScene);
            }
        });

        // The popup is built once and reused. Its tag grid gets an adapter only in
        // onGetCouponTitleSuccess, so it is empty until titles arrive.
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.mall_layout_coupon_tag_popup, null);
        mTflCoupon = AbViewUtils.findView(popupWindowView, R.id.tfl_coupon);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.service_cl_7F000000)));//这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // Focusable lets the back key dismiss it; outside touches are off, and the mask view
        // inside the layout closes it on tap instead.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Every way of dismissing, including back and mask taps, resets the toggle arrow to
        // unselected.
        popupWindow.setOnDismissListener(() -> mCouponTagImg.setSelected(false));
        AbViewUtils.setOnclickLis(AbViewUtils.findView(popupWindowView, R.id.mask), view -> popupWindow.dismiss());
    }

    @Override
    public void initData() {
        mCouponTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's selected state is the open/closed flag: it is toggled first, then
                // read to decide between show and dismiss.
                mCouponTagImg.setSelected(!mCouponTagImg.isSelected());
                if (mCouponTagImg.isSelected()) {
                    //7.0及以上手动设置弹出框高度，只铺满标签栏下方区域
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Rect rect = new Rect();
                        mRlLayout.getGlobalVisibleRect(rect);
                        // The popup covers from the bottom of the tab row to the screen bottom;
                        // for example, a 1920 px screen with the row ending at 600 gives a height
                        // of 1320.
                        int h = mRlLayout.getResources().getDisplayMetrics().heightPixels - rect.bottom;// 弹出框的高度
                        popupWindow.setHeight(h);
                        popupWindow.showAsDropDown(mRlLayout);
                    } else {
                        // Before API 24 the popup keeps its MATCH_PARENT height.
                        popupWindow.showAsDropDown(mRlLayout);
                    }
                } else {
                    popupWindow.dismiss();
                }
                mVpCoupon.setOffscreenPageLimit(0);
            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.e("main", "verticalOffset=" + verticalOffset);
        // Zero means the app bar is fully expanded. Any other offset, such as -40 after scrolling
        // up, disables pull-to-refresh, so refresh can start only from the top.
        if (verticalOffset == 0) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers the fragment being hidden before initViews has created the popup.
        if (hidden && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onGetCouponTitleSuccess(List<String> industryNameList, List<String> industryCateIdList) {
        mIndustryNameList = industryNameList;
        mIndustryCateIdList = industryCateIdList;
        // The report name is reset to the routed industry and broadcast as command 401 before any
        // tab is chosen.
        reportDataVo.setCouponListName(industryName);
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCmd(401);
        baseResponse.setData(businessJson);
        post(baseResponse);
        List<CouponSubListFragment> fragments = new ArrayList<>();
        for (int i = 0; i < industryNameList.size(); i++) {
            fragments.add(CouponSubListFragment.newInstance(industryNameList.get(i),
                    industryCateIdList.get(i), mScene));
        }
        CouponListPagerAdapter pagerAdapter = new CouponListPagerAdapter(getChildFragmentManager(), fragments);
        mVpCoupon.setAdapter(pagerAdapter);
        couponTagAdapter = new CouponTagAdapter(industryNameList);
        mTflCoupon.setAdapter(couponTagAdapter);
        // The tab strip uses the same title list, so tab position, page index and tag index all
        // refer to the same entry.
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, mVpCoupon, mTabCoupon)
                .setTabTitle(industryNameList)
                .isAdjust(false)
                .setTextSize(13)
                .isLvPai(false)
                .setMagicTabListener(new MagicIndicatorUtils.MagicTabListener() {
                    @Override
                    public void setMagicListener(View view, int position) {
                        // A tab tap closes the popup and moves the tag highlight. position indexes
                        // both lists, so each must hold at least position + 1 entries.
                        popupWindow.dismiss();
                        couponTagAdapter.checkedPosition = position;
                        couponTagAdapter.notifyDataChanged();
                        HashMap<String, String> buryingPoint = new HashMap<>();
                        if (mIndustryCateIdList != null) {
                            buryingPoint.put("industryId", mIndustryCateIdList.get(position));
                        }
                        if (mIndustryNameList != null) {
                            buryingPoint.put("itemName", mIndustryNameList.get(position));//用于埋点
                            reportDataVo.setCouponListName(mIndustryNameList.get(position));
                            businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
                            BaseResponse baseResponse = new BaseResponse();
                            baseResponse.setCmd(401);
                            baseResponse.setData(businessJson);
                            post(baseResponse);
                        }
                        // itemIndex is the zero-based tab position as text, for example "2" for
                        // the third tab.
                        buryingPoint.put("itemIndex", String.valueOf(position));//用于埋点
                        AnalysisUtils.getInstance().setBuryingPoint(view, "coupon_cate_tab", buryingPoint);//用于埋点
                    }
                })
                .builder();

        mTflCoupon.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag taps drive the pager. When the page actually changes, setCurrentItem fires
                // onPageSelected, which sets the same checkedPosition again and refreshes the
                // report name.
                couponTagAdapter.checkedPosition = position;
                couponTagAdapter.notifyDataChanged();
                mVpCoupon.setCurrentItem(position);
                // This flips the arrow, and the dismiss listener then sets it to unselected in any
                // case.
                mCouponTagImg.setSelected(!mCouponTagImg.isSelected());
                popupWindow.dismiss();
                return true;
            }
        });

        mVpCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Bounds check: with 3 names, position 3 is ignored. Unlike tab taps, swipes
                // update businessJson without posting command 401.
                if (AbPreconditions.checkNotEmptyList(mIndustryNameList) && mIndustryNameList.size() > position) {
                    reportDataVo.setCouponListName(mIndustryNameList.get(position));
                    businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
                    couponTagAdapter.checkedPosition = position;
                    couponTagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the routed industry now that the lists exist; earlier calls to
        // scroll2IndustryName return without effect.
        if(!AbStringUtils.isNull(industryName)){
            scroll2IndustryName(industryName);
        }
    }

    @Override
    public void onCommonCall(Throwable throwable) {
        // The click listener handed to the empty-view helper repeats the initial load with the
        // same arguments.
        mAbEmptyViewHelper.endRefreshNotList(throwable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponListPresenter.dogetList(1, "", true, mScene);
            }
        });
    }

    /**
     * 选中标签
     */
    private class CouponTagAdapter extends TagAdapter<String> {

        /**
         * Zero by default, so the first tag is highlighted until a tab, tag or page change sets
         * it. Callers must call notifyDataChanged afterwards so getView recolours the tags.
         */
        private int checkedPosition = 0;

        public CouponTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String name) {
            // A fresh view is inflated for each tag on every redraw; the checked position gets one
            // colour resource and every other tag gets another.
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.mall_item_coupon_title_tag, null);
            view.setBackgroundDrawable(BgRectangleView.getInstance().getCouponTagBg(mContext));
            view.setText(name);
            if (checkedPosition == position) {
                view.setTextColor(mContext.getResources().getColor(R.color.service_cl_FF6363));
            } else {
                view.setTextColor(mContext.getResources().getColor(R.color.service_cl_535353));
            }
            return view;
        }
    }

    @Override
    public boolean isIgnored() {  //忽略本界面
        return true;
    }

    /**
     * 滚到对应项
     */
    public void scroll2IndustryName(String industryName){
        // Selects the first title that equals industryName exactly; for example, titles [A, B, C]
        // with "B" select page 1. Before titles load it returns early. If nothing matches, the
        // page stays put but the report name is still changed.
        if (!AbPreconditions.checkNotEmptyList(mIndustryNameList)) {
            return;
        }
        reportDataVo.setCouponListName(industryName);
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        for (int i = 0; i < mIndustryNameList.size(); i++) {
            if (mIndustryNameList.get(i).equals(industryName)) {
                mVpCoupon.setCurrentItem(i);
                couponTagAdapter.checkedPosition = i;
                couponTagAdapter.notifyDataChanged();
                break;
            }
        }
    }

    @Override
    public void onReceive(BaseResponse baseResponse) {
        super.onReceive(baseResponse);
        // 802 ends the refresh started by command 801, and 803 carries an industry name in its
        // message to jump to.
        if(baseResponse.getCmd() == 802){
            refreshLayout.finishRefresh();
        }
        if(baseResponse.getCmd() == 803){
            // A null message matches no tab.
            scroll2IndustryName(baseResponse.getMessage());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
