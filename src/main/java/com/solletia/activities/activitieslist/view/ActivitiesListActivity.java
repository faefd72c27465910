/*
 * Shows activity lists in a ViewPager, in one of two modes. With a tag id from the router there is
 * a single page. Without one, there is one page per group fetched from the server, with a tab
 * strip above the pages. initViews runs injection and finds the views, and initData picks the
 * mode. In tab mode the presenter calls back into bindDataOnTab, which builds the tab titles and
 * one list fragment per group in the same order. Tabs and pages are then tied together with
 * ViewPagerHelper, and tab clicks set the pager's current item.
 */
package com.solletia.activities.activitieslist.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.activities.activitieslist.ActivitiesListController;
import com.solletia.activities.activitieslist.OnFragmentRefreshListener;
import com.solletia.activities.activitieslist.presenter.ActivitiesPresenterImpl;
import com.solletia.activities.activitieslist.vo.ActivitiesListVo;
import com.solletia.activities.activitieslist.vo.ActivitiesTabListVo;
import com.solletia.activities.tryoutcenter.view.ViewPagerAdapter;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.widget.CommonNavigator;
import com.solletia.widget.WrapPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 活动列表页面
 */
@Route(path = "/app/activities/ActivitiesListActivity")
public class ActivitiesListActivity extends
    JHBaseTitleActivity implements ActivitiesListController.ActivitiesListView,
    OnFragmentRefreshListener {


    ViewPager mViewPager;
    private MagicIndicator mTab;
    @Autowired(name = "tag_id")
    String mTagId;
    private ActivitiesListController.ActivitiesPresenter mPresenter;
    /**
     * Replaced by the clicked tab's group id on each tab click, and it keeps its initial value
     * until the first click.
     */
    String group_id="-10001";

    @Override
    public int layoutId() {
        return R.layout.activity_activitieslist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Fills mTagId from the intent; initData reads it to choose between the single-page mode
        // and the tab mode.
        JHRoute.inject(this);
        mViewPager = findViewById(R.id.vp_view_pager);
        mTab = findViewById(R.id.tab_layout);

        mTab.setBackgroundColor(Color.WHITE);
        mTitleBar.setTitle(getResources().getString(R.string.activities_list_title));
        hideTitleBottomLine();
    }

    @Override
    public void initData() {
        mPresenter = new ActivitiesPresenterImpl(this, this);
        // With no tag id, the strip is shown and the groups are requested with a loading dialog.
        // The pager stays empty until bindDataOnTab runs.
        if (AbStringUtils.isNullOrEmpty(mTagId)){
            mTab.setVisibility(View.VISIBLE);
            mPresenter.getActivitiesTabListInfo(true);
        }else {
            // With a tag id, the strip is hidden and the pager holds one fragment for that id. No
            // group request is made.
            mTab.setVisibility(View.GONE);
            List<JHBaseFragment> fragments = new ArrayList<>();
            fragments.add(ActivitiesListFragment.getInstance(mTagId));
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
            mViewPager.setAdapter(adapter);
        }
    }

    /**
     * Builds the tab strip from the group list. Titles use each group's name, and tab index i maps
     * to pager page i, so this list must stay in the same order as the fragments in bindDataOnTab.
     */
    private void initMagicIndicator(List<ActivitiesTabListVo.GroupsBean> list) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list gives zero tabs, which matches the empty fragment list that
                // bindDataOnTab builds in that case.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(i).getGroup_name());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.service_cl_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.service_cl_ffffff));
                // A click moves the pager to the same index and records that group's id. It then
                // calls onFragmentRefresh, which has an empty body here.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(i);
                    Log.e(TAG_LOG,"mViewPager当前切换到了第："+i);
                    group_id = list.get(i).getGroup_id();
                    onFragmentRefresh();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setStartColor(getResources().getColor(R.color.service_cl_FF1B4E));
                indicator.setEndColor(getResources().getColor(R.color.service_cl_FF4870));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTab, mViewPager);
    }

    @Override
    public void bindDataOnTab(ActivitiesTabListVo data) {
        // Data must not be null, because getGroups is called on it without a check.
        List<ActivitiesTabListVo.GroupsBean> list = data.getGroups();
        initMagicIndicator(list);

        List<JHBaseFragment> fragments = new ArrayList<>();
        // Each group gets one fragment holding its group id, in list order. For example, three
        // groups give three tabs and pages 0 to 2.
        for (int i = 0; list != null && i < list.size(); i++) {
            String groupId = list.get(i).getGroup_id();
            fragments.add(ActivitiesListFragment.getInstance(groupId));
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // An offscreen limit of 10 keeps up to 10 pages on each side of the current one
        // instantiated. Switching between nearby tabs therefore need not recreate those pages.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(viewPagerAdapter);
    }



    @Override
    public void showDialog() {
        // The view interface's dialog calls map straight onto the base activity's request dialog.
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    /**
     * Left empty here, because list pages are loaded and bound inside each ActivitiesListFragment
     * through its own presenter.
     */
    @Override
    public void setDataSuccess(int pageIndex, ActivitiesListVo data) {

    }

    @Override
    public void setDataError(int pageIndex, Throwable e) {
        // Only logs. The tab strip and pager keep whatever state they already had.
        Log.v(TAG_LOG, e.getMessage() + "," + e.toString());

    }

    @Override
    public void setDataCommonCall(int pageIndex, Throwable e) {

    }

    @Override
    public void onFragmentRefresh() {

    }

}
