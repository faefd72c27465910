/*
 * Callback contract between ActivitiesPresenter and the screen: the presenter calls these from its
 * request callbacks and filter listeners, and ActivitiesActivity implements them to toggle the
 * filter bar, footer, no-data and error views, and to build the tabs.
 */
package com.selnerel.yingbasha.component.activities;

import android.view.View;

import com.selnerel.yingbasha.component.activities.vo.ActivitiesListVo;
import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import com.obrirex.hunbasha.common.ErrType;

import java.util.ArrayList;
import java.util.List;

public interface ActivitiesView {
  void showFilterLayout();

  void goneFilterLayout();

  void setDataOnFilterLayout(ArrayList<View> list, ArrayList<String> value,
      List<StoreListResult.Data.FilterBean> filterBeens);

  void onRefreshEnd();

  void setFilterTiltle(String title, int potion);

  void showLoadingMoreView();

  void goneLoadingMoreView();

  void showNoMoreView();

  void listToFirstItem();

  /**
   * true shows the no-data view in place of the list; false restores the list.
   */
  void noDatalayout(boolean isNodata);

  void errlayout(boolean isError, ErrType errType);

  void showScorllView(List<ActivitiesListVo.TagGroups> stringList);

  void onClickNewOrHot(List<StoreListResult.Data.FilterBean> filterBeens);

  void onClickFilterAddGIo(String prarmName, String prarmValue);
}
