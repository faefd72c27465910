/*
 * Hosts the activity list screen. onCreate reads group_id, region_id and sort from the launching
 * Intent, binds views, and hands the list, the pull-to-refresh layout and these values to an
 * ActivitiesPresenter. The presenter fetches pages and calls back through the ActivitiesView
 * methods implemented here, which toggle the filter bar, the loading or no-more footer, the
 * no-data view and the base error view. When a first response carries tag groups, initTabLayout
 * builds one tab per group. Later tab, filter or sort changes reset the presenter's page to 0 and
 * refetch.
 */
package com.selnerel.yingbasha.component.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.activities.vo.ActivitiesFragment;
import com.selnerel.yingbasha.component.activities.vo.ActivitiesListVo;
import com.selnerel.yingbasha.component.activities.vo.ActivitiesTabItem;
import com.selnerel.yingbasha.component.activities.vo.MyActivitiesPagerAdapter;
import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import com.selnerel.yingbasha.customview.ExpandTabView;
import com.obrirex.hunbasha.View.LoadingMoreFootView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends TitleBaseActivity implements ActivitiesView {
  @BindView(R.id.filter_layout) ExpandTabView filterLayout;
  @BindView(R.id.lv_activities_list) ListView lvActivitiesList;
  @BindView(R.id.refresh_layout) MyPtrFramLayout refreshLayout;
  @BindView(R.id.ll_no_data) View no_data_layout;
  private TextView noDataText;
  private LoadingMoreFootView loadingMoreFootView;
  private View footView;
  private ActivitiesPresenter presenter;
  /**
   * Raw Intent extras, any of which may be null; group_id also picks the tab selected at first.
   */
  private String group_id, region_id, sort;
  /**
   * Tag groups from the latest response; tab i matches element i, and onPageSelected reads the
   * group id from here.
   */
  private List<ActivitiesListVo.TagGroups> stringList;

  private TabLayout tabLayout;
  private ViewPager viewPager;
  ActivitiesTabItem[] tabs;
  private MyActivitiesPagerAdapter pagerAdapter;
  private List<ActivitiesFragment> fragments = new ArrayList<>();
  private ViewPager.OnPageChangeListener pageChangeListener;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_activities_list);
    tabLayout = (TabLayout) this.findViewById(R.id.sliding_tabs);
    viewPager = (ViewPager) this.findViewById(R.id.viewpager);
    // ButterKnife.bind must run before any use of the @BindView fields below, otherwise they are
    // still null.
    ButterKnife.bind(this);
    setMyTitle("全部活动");
    getIntentData();
    // The footer is added here, before initRefreshLayout calls setAdapter on the same ListView;
    // older platform versions reject addFooterView after an adapter is set.
    initLoadingMoreView();
    initNoDataLayout();
    filterLayout.setDistanceTop("50");
    presenter = new ActivitiesPresenter(this);
    presenter.initRefreshLayout(refreshLayout, lvActivitiesList);
    // getIntentData must have run before this point; initPrarmMap stores region and sort, while
    // group_id goes through setGroupId instead.
    presenter.initPrarmMap(group_id, region_id, sort);
    presenter.setGroupId(group_id);
    // Passing isFromCreate true lets the first-page response build the tabs; tab, filter and sort
    // reloads pass false so the tabs are not rebuilt.
    presenter.getActiveLists(true, true);
  }

  private void initNoDataLayout() {
    noDataText = (TextView) no_data_layout.findViewById(R.id.base_nodata_txt);
    noDataText.setText(R.string.active_list_nodata_text);
  }

  private void initLoadingMoreView() {
    footView = LayoutInflater.from(this).inflate(R.layout.home_list_footview, null);
    loadingMoreFootView = (LoadingMoreFootView) footView.findViewById(R.id.lm_foot_view);
    loadingMoreFootView.setVisibility(View.GONE);
    lvActivitiesList.addFooterView(footView);
  }

  @Override public void showFilterLayout() {
    filterLayout.setVisibility(View.VISIBLE);
  }

  @Override public void goneFilterLayout() {
    filterLayout.setVisibility(View.GONE);
  }

  @Override
  public void setDataOnFilterLayout(ArrayList<View> leftList, ArrayList<String> titleValue,
      List<StoreListResult.Data.FilterBean> filterBeans) {
    filterLayout.setValue(titleValue, leftList, filterBeans);
  }

  @Override public void onRefreshEnd() {
    refreshLayout.refreshComplete();
  }

  @Override public void setFilterTiltle(String title, int index) {
    filterLayout.setTitle(title, index);
    // Collapses the open drop-down after its tab title has been replaced with the chosen text.
    filterLayout.onPressBack();
  }

  @Override public void showLoadingMoreView() {
    loadingMoreFootView.setVisibility(View.VISIBLE);
    loadingMoreFootView.showBar();
  }

  @Override public void goneLoadingMoreView() {
    loadingMoreFootView.setVisibility(View.GONE);
  }

  @Override public void showNoMoreView() {
    loadingMoreFootView.setVisibility(View.VISIBLE);
    loadingMoreFootView.showNoMore();
  }

  @Override public void listToFirstItem() {
    lvActivitiesList.setSelection(0);
  }

  /**
   * Exactly one of the no-data view and the refresh layout is visible, so pull-to-refresh cannot
   * be used while the no-data view shows.
   */
  @Override public void noDatalayout(boolean isNoData) {
    if (isNoData) {
      no_data_layout.setVisibility(View.VISIBLE);
      refreshLayout.setVisibility(View.GONE);
    } else {
      no_data_layout.setVisibility(View.GONE);
      refreshLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void errlayout(boolean isError, ErrType errType) {
    if (isError) {
      showBaseErrDataView(errType);
    } else {
      showBaseBodyView();
    }
  }

  @Override public void showScorllView(List<ActivitiesListVo.TagGroups> stringList) {
    this.stringList = stringList;
    if (this.stringList != null && this.stringList.size() > 0) {
      /**
       * 初始化相应标签的函数
       */
      initTabLayout();
    }
  }

  @Override public void onClickNewOrHot(List<StoreListResult.Data.FilterBean> filter) {
    // The clicked position indexes into filter, that filter's first data entry id becomes the sort
    // value, and the list reloads from page 0.
    filterLayout.setClickPosition(new ExpandTabView.OnClickPositionListener() {
      @Override public void onClickCallBack(int position) {
        StoreListResult.Data.FilterBean filterBean = filter.get(position);
        // Requires a non-empty data list for the clicked filter; get(0) throws otherwise.
        String value = filterBean.getData().get(0).getId();
        presenter.setSort(value);
        presenter.set_pn(0);
        presenter.getActiveLists(true, false);
      }
    });
  }

  @Override public void onClickFilterAddGIo(String paramName, String paramValue) {
    switch (paramName) {
      case "region_id":
        break;
      case "charge_type":
        break;
    }
  }

  @Override public void refreshBtnClick(View view) {
    super.refreshBtnClick(view);
    // Reloads without resetting the page, so filters and tabs are rebuilt only when the
    // presenter's page is still 0.
    presenter.getActiveLists(true, true);
  }

  public void getIntentData() {
    Intent intent = getIntent();
    group_id = intent.getStringExtra("group_id");
    region_id = intent.getStringExtra("region_id");
    sort = intent.getStringExtra("sort");
  }

  /**
   * 初始化标签的函数。
   * <p/>
   * 主要关联的是标签的选择及点击处理。
   */
  private void initTabLayout() {
    // Clearing the list and detaching the old listener lets this run again on a later response
    // without stacking listeners or keeping stale fragments.
    fragments.clear();
    viewPager.removeOnPageChangeListener(pageChangeListener);

    for (int i = 0; i < stringList.size(); i++) {
      ActivitiesFragment fragment = new ActivitiesFragment();
      fragments.add(fragment);
    }
    // The adapter gets one new fragment per tag group plus the stringList itself, so the page
    // count equals stringList.size().
    pagerAdapter = new MyActivitiesPagerAdapter(getSupportFragmentManager(), fragments, stringList);
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);

    // setupWithViewPager creates one tab per adapter page, so tabs[i] and stringList.get(i) line
    // up by index.
    tabs = new ActivitiesTabItem[tabLayout.getTabCount()];
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      tabs[i] = new ActivitiesTabItem(this);
      tab.setCustomView(tabs[i].getTabView(stringList.get(i), i));
    }
    // Selects the tab whose id equals the Intent group_id; with no match or a null group_id the
    // pager stays on page 0. This runs before the listener is attached, so the selection triggers
    // no extra fetch.
    for (int i = 0; i < stringList.size(); i++) {
      ActivitiesListVo.TagGroups tagGroups = stringList.get(i);
      String id = tagGroups.getId();
      if (group_id != null && group_id.equals(id)) {
        viewPager.setCurrentItem(i);
        break;
      }
    }

    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      // Switching tabs sets the group id, resets the page to 0 and reloads with isFromCreate
      // false, so the tabs themselves are not rebuilt.
      @Override public void onPageSelected(int position) {
        ActivitiesListVo.TagGroups groups = stringList.get(position);
        String id = groups.getId();
        presenter.setGroupId(id);
        presenter.set_pn(0);
        presenter.getActiveLists(true, false);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    };
    viewPager.addOnPageChangeListener(pageChangeListener);
  }


}
