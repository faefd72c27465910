/*
 * Lists a store's banquet halls, one pager page for each hall tag returned by the server. Route
 * extras give the store id, the hall type to preselect, the industry id and the title. onCreate
 * builds the report JSON before the base class starts up. initData sets the title and requests the
 * tag list for the store. A non-empty list gets a tab strip and one HallListFragment per tag; an
 * empty list gets a single page with no tab; a failed request shows the gray empty view.
 */
package com.solletia.mall.goods.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.tabview.WrapPagerIndicator;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.ui.adapter.HallListPagerAdapter;
import com.solletia.mall.goods.ui.fragment.HallListFragment;
import com.solletia.mall.goods.vo.HallTagVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @desc 更多专场列表
 */
@Route(path = "/mall/goods/hall_list")
public class HallListActivity extends JHBaseTitleActivity {

    @BindView(R2.id.tab_hall)
    MagicIndicator tabHall;
    @BindView(R2.id.vp_hall_list)
    ViewPager vpHallList;
    @BindView(R2.id.rl_hall_list)
    RelativeLayout mRlHallList;
    /**
     * Stays 0 unless the route supplies "store_id"; it is sent both in the report data and in the
     * tag request.
     */
    @Autowired(desc = "店铺id", name = "store_id")
    long storeId;
    /**
     * Only used to choose which tab opens first; a null or empty value leaves the first tab
     * selected.
     */
    @Autowired(desc = "宴会厅类型", name = "hall_type")
    String hallType;
    /**
     * Only used in the report data built in onCreate.
     */
    @Autowired(desc = "行业id", name = "industryId")
    String mIndustryId;
    @Autowired(desc = "宴会厅名称", name = "hall_title")
    String hallTitle;
    private AbEmptyViewHelper mAbEmptyViewHelper;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_hall_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has to come first because the report data below reads storeId and mIndustryId.
        // businessJson is also set before super.onCreate, so it is already in place when the base
        // class's onCreate runs.
        ARouter.getInstance().inject(this);
        ReportDataVo dataVo = new ReportDataVo();
        // Turns the long into text, so a missing store id is reported as "0".
        dataVo.setStoreId("" + storeId);
        dataVo.setIndustryId(mIndustryId);
        businessJson = AbJsonParseUtils.getJsonString(dataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRlHallList, this);
        mAbEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_content), R.drawable.mall_ic_no_goods);
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("全部" + AbStringUtils.nullOrString(hallTitle));
        getHallList();
    }

    private void getHallList() {
        // Only storeId is sent; the capacity of 2 is just a sizing hint.
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("storeId", storeId);
        // The request shows the dialog from getRequestDialog and is bound to the activity's
        // lifecycle through bindToLifecycle().
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getHallTagList(params).doOnSubscribe(HallListActivity.this),
                bindToLifecycle(), new NetSubscriber<List<HallTagVo>>(getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<List<HallTagVo>> value) {
                        // A null or empty tag list falls through to a single page showing all
                        // halls with no tab strip.
                        if (AbPreconditions.checkNotEmptyList(value.getData())) {
                            mAbEmptyViewHelper.hideEmptyView();
                            initMagicIndicator(value.getData());
                        } else {
                            initHallListNoFilter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the gray empty
                        // view is shown over mRlHallList.
                        super.onError(e);
                        mAbEmptyViewHelper.showGrayView(true);
                    }
                });
    }

    private void initMagicIndicator(List<HallTagVo> hallTagVoList) {
        tabHall.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null list, so the navigator shows no tabs.
                return hallTagVoList == null ? 0 : hallTagVoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(mContext);
                // The tab label is the tag and its total joined by a space, for example a tag with
                // total 12 reads "<tag> 12".
                commonPagerTitleView.setText(hallTagVoList.get(position).getTag() + " " + hallTagVoList.get(position).getTotal());
                commonPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.service_cl_666666));
                commonPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.white));
                commonPagerTitleView.setPadding(AbDisplayUtil.dip2px(15.0f), AbDisplayUtil.dip2px(6.0f),
                        AbDisplayUtil.dip2px(15.0f), AbDisplayUtil.dip2px(6.0f));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalysisUtils.getInstance().setPreAnalysisData(view, "tab", "");
                        // A tap moves the pager; the reverse direction, pager swipes updating the
                        // tabs, comes from ViewPagerHelper.bind below.
                        vpHallList.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(mContext);
                indicator.setFillColor(mContext.getResources().getColor(R.color.service_cl_F6F6F6));
                indicator.setStartColor(mContext.getResources().getColor(R.color.service_cl_FF3B50));
                indicator.setEndColor(mContext.getResources().getColor(R.color.service_cl_ff5542));
                return indicator;
            }
        });

        tabHall.setNavigator(commonNavigator);

        // Defaults to the first tab. If several tags equal hallType, the last match wins. With
        // tags X, Y, Z and hallType "Y", currentItem becomes 1.
        int currentItem = 0;
        List<Fragment> hallFragmentList = new ArrayList<>();
        for (int i = 0; i < hallTagVoList.size(); i++) {
            if (!AbStringUtils.isNull(hallType) &&
                    hallTagVoList.get(i).getTag().equals(hallType)) {
                currentItem = i;
            }
            // Fragments are added in the same order as the tab titles, so tab i always maps to
            // page i.
            hallFragmentList.add(HallListFragment.newInstance(storeId, hallTagVoList.get(i).getTag()));
        }

        HallListPagerAdapter hallListPagerAdapter = new HallListPagerAdapter(getSupportFragmentManager(), hallFragmentList);
        vpHallList.setAdapter(hallListPagerAdapter);
        // Binding comes before setCurrentItem, so the tab strip follows the jump to the
        // preselected page.
        ViewPagerHelper.bind(tabHall, vpHallList);
        vpHallList.setCurrentItem(currentItem);
    }

    /**
     * 类型不需要筛选
     */
    private void initHallListNoFilter() {
        // The tab strip is hidden and never bound to the pager, so the single page has no
        // indicator.
        tabHall.setVisibility(View.GONE);
        List<Fragment> hallFragmentList = new ArrayList<>();
        // An empty tag is passed to the fragment in place of a real hall tag.
        hallFragmentList.add(HallListFragment.newInstance(storeId, ""));
        HallListPagerAdapter hallListPagerAdapter = new HallListPagerAdapter(getSupportFragmentManager(), hallFragmentList);
        vpHallList.setAdapter(hallListPagerAdapter);
    }
}
