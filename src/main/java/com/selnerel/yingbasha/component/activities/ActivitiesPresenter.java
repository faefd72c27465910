/*
 * Loads activity lists page by page for ActivitiesActivity and reports every outcome through
 * ActivitiesView. Each request merges the stored filter parameters with sort, group_id and the
 * paging values. On success, page 0 rebuilds the filter bar and possibly the tabs, then items are
 * appended and _pn advances. Filter selections, sort clicks, tab changes and pull-to-refresh reset
 * _pn to 0 first, while loadMore fetches with the current _pn. initRefreshLayout must run before
 * any response arrives, because ininListDatas uses the adapter and bottomUpdataManager it creates.
 */
package com.selnerel.yingbasha.component.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.activities.vo.ActiveVo;
import com.selnerel.yingbasha.component.activities.vo.ActivitiesListResult;
import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import com.selnerel.yingbasha.customview.GiaTitleLayout;
import com.selnerel.yingbasha.customview.Selected_vo;
import com.selnerel.yingbasha.customview.ViewLeft;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitiesPresenter {
  /**
   * Zero-based page index sent as _pn; advanced only after a non-empty page has been applied.
   */
  private int _pn = 0;
  private int _sz = 20;
  private String sort = "new";
  private String groupId = "";
  private ArrayList<View> leftList;
  private ArrayList<String> titleValue;
  private List<ActiveVo> listDatas;
  private ActivitiesActivity mContext;
  private ActivitiesListAdapter adapter;
  private ActivitiesView view;
  private BottomUpdataManager bottomUpdataManager;
  /**
   * Filter parameters copied into every request; filled by initPrarmMap and by filter selections.
   */
  private Map<String, String> prarmMap;
  public String ACTIVE_LIST_TAG = "active_list_tag";

  public ActivitiesPresenter(ActivitiesActivity context) {
    this.mContext = context;
    this.view = context;
    leftList = new ArrayList<>();
    prarmMap = new HashMap<>();
    titleValue = new ArrayList<>();
    listDatas = new ArrayList<>();
  }

  public int get_pn() {
    return _pn;
  }

  public void set_pn(int _pn) {
    this._pn = _pn;
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getSort() {
    return sort;
  }

  public void setSort(String sort) {
    this.sort = sort;
  }

  public void getActiveLists(boolean showDiaglog, boolean isFromCreate) {
    // For a later page the footer shows a loading bar until one of the callbacks hides it.
    if (_pn > 0) {
      view.showLoadingMoreView();
    }
    GsonHttp<ActivitiesListResult> http =
        new GsonHttp<ActivitiesListResult>(mContext, ActivitiesListResult.class) {
          @Override protected void doExecuteSuccess(ActivitiesListResult result) {
            // Every outcome hides the footer and ends the pull-to-refresh animation; success also
            // restores the body view.
            view.errlayout(false, null);
            view.goneLoadingMoreView();
            view.onRefreshEnd();
            if (result != null
                && result.getData() != null) {
              // Filters and tags are applied only from the first page; later pages just append
              // items.
              if (_pn == 0) {
                if (result.getData().getFilter() != null && result.getData().getFilter().size() > 0) {
                  view.showFilterLayout();
                  initFilterLayout(result.getData().getFilter());
                } else {
                  view.goneFilterLayout();
                }
                if (result.getData().getTag_groups() != null && isFromCreate) {
                  view.showScorllView(result.getData().getTag_groups());
                }
              }
              ininListDatas(result.getData().getList(), result.getData().getTotal());
            }
          }

          @Override protected void doExecuteBackground(ActivitiesListResult result) {
          }

          @Override protected void doExecuteFailed(ActivitiesListResult result) {
            view.goneLoadingMoreView();
            view.onRefreshEnd();
            view.errlayout(true, ErrType.DATA_ERR);
          }

          @Override protected void doNetFailed() {
            view.goneLoadingMoreView();
            view.onRefreshEnd();
            view.errlayout(true, ErrType.NET_ERR);
          }
        };

    HttpBean httpBean = new HttpBean();
    HashMap<String, Object> params = new HashMap<>();
    for (String key : prarmMap.keySet()) {
      params.put(key, prarmMap.get(key));
    }
    // sort is written after the copied map entries, so it replaces any sort stored by
    // initPrarmMap; group_id is sent only when non-empty.
    params.put("sort", sort);
    if (!TextUtils.isEmpty(groupId)) {
      params.put("group_id", groupId);
    }
    params.put("_pn", _pn);
    params.put("_sz", _sz);
    httpBean.setmPostData(params);
    httpBean.setBaseUrl(Api.MALL_ACTIVE_LISTS);
    httpBean.setHttp_tag(ACTIVE_LIST_TAG);
    new HttpTask(httpBean, http, mContext, showDiaglog);
  }

  /**
   * A total of 0, or an empty first page, shows the no-data view; an empty later page is ignored
   * and _pn stays put. Example with _sz 20 and total 45: pages 0 and 1 leave 20 and then 40 items,
   * below total, so setLoading(false) is called; page 2 brings 45, total is reached,
   * setLoading(true) is called, and since 45 exceeds 4 the no-more footer shows.
   */
  private void ininListDatas(List<ActiveVo> list, int total) {
    if (total == 0) {
      view.noDatalayout(true);
      return;
    }
    if (list == null || list.size() <= 0) {
      if (_pn == 0) {
        view.noDatalayout(true);
        return;
      }
      return;
    }
    view.noDatalayout(false);
    if (_pn == 0) {
      // Page 0 replaces the previous items, so a refresh or filter change does not append to old
      // data.
      listDatas.clear();
    }
    listDatas.addAll(list);
    if (total <= listDatas.size()) {
      bottomUpdataManager.setLoading(true);
      // Lists of four or fewer items hide the footer instead of showing no-more.
      if (listDatas.size() > 4) {
        view.showNoMoreView();
      } else {
        view.goneLoadingMoreView();
      }
    } else {
      bottomUpdataManager.setLoading(false);
      view.goneLoadingMoreView();
    }
    adapter.setDatas(listDatas);
    if (_pn == 0) {
      view.listToFirstItem();
    }
    _pn++;
  }

  /**
   * Builds one drop-down view per filter group, in order, so the indexes of titleValue and
   * leftList match the filter list; type "4" groups get a GiaTitleLayout with no select listener
   * here, all others a ViewLeft.
   */
  private void initFilterLayout(final List<StoreListResult.Data.FilterBean> data) {
    view.onClickNewOrHot(data);
    titleValue.clear();
    leftList.clear();
    for (int j = 0; j < data.size(); j++) {
      if ("4".equals(data.get(j).getType())) {
        GiaTitleLayout moreChoose = new GiaTitleLayout(mContext);
        leftList.add(moreChoose);
        titleValue.add(data.get(j).getGroup_name());
      } else {
        ViewLeft viewLeft = new ViewLeft(mContext);
        viewLeft.setData(formatData(data.get(j).getData()));
        viewLeft.setSelectedPosition(getSelectPosition(data.get(j).getData()));
        titleValue.add(data.get(j).getGroup_name());
        // The loop index is captured so the listener updates the matching title slot.
        final int position = j;
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
          @Override
          public void getValue(String distance, String showText) {
            titleValue.set(position, showText);
            view.setFilterTiltle(showText, position);
          }

          @Override public void getParamValue(String fielterName, String filterValue,
              String filterGio) {
            // A null name or value leaves the map unchanged, but the list still reloads from page
            // 0.
            if (fielterName != null && filterValue != null) {
              prarmMap.put(fielterName, filterValue);
              view.onClickFilterAddGIo(fielterName, filterGio);
            }
            _pn = 0;
            getActiveLists(true, false);
          }
        });
        leftList.add(viewLeft);
      }
    }
    view.setDataOnFilterLayout(leftList, titleValue, data);
  }

  private ArrayList<Selected_vo> formatData(List<StoreListResult.Data.FilterBean.DataBean> data) {
    ArrayList<Selected_vo> Selected_vos = new ArrayList<>();
    Selected_vo vo;
    for (StoreListResult.Data.FilterBean.DataBean dataBean : data) {
      vo = new Selected_vo();
      vo.setId(dataBean.getId());
      vo.setName(dataBean.getName());
      vo.setParamName(dataBean.getParam_name());
      Selected_vos.add(vo);
    }
    return Selected_vos;
  }

  public void initRefreshLayout(MyPtrFramLayout refreshLayout, ListView listView) {
    bottomUpdataManager = new BottomUpdataManager();
    bottomUpdataManager.setLoadListener(listView, new BottomUpdataListener() {
      @Override public void showTop(boolean isShow) {
      }

      @Override public void loadMore() {
        // Uses the current _pn, which ininListDatas has already moved past the last applied page.
        getActiveLists(false, false);
      }

      @Override public void onScroll() {
      }
    });
    refreshLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh restarts from page 0 without the blocking dialog.
        _pn = 0;
        getActiveLists(false, false);
      }
    });
    adapter = new ActivitiesListAdapter(mContext);
    listView.setAdapter(adapter);
  }

  /**
   * Returns the index of the first checked entry, or 0 when none is checked or the list is empty.
   */
  public int getSelectPosition(List<StoreListResult.Data.FilterBean.DataBean> list) {
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i) != null && list.get(i).isChecked()) {
        return i;
      }
    }
    return 0;
  }


  /**
   * group_id is not stored here but goes through setGroupId; a null or empty region or sort is
   * skipped.
   */
  public void initPrarmMap(String group_id, String region, String sort) {
    if (prarmMap == null) {
      prarmMap = new HashMap<>();
    }
    if (!TextUtils.isEmpty(region)) {
      prarmMap.put("region_id", region);
    }
    if (!TextUtils.isEmpty(sort)) {
      prarmMap.put("sort", sort);
    }
  }
}
