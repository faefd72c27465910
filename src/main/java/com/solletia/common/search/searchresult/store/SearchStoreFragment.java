/*
 * Shows store search results as a clickable list with paging and a no-results panel. A
 * SearchVo.Store bus event supplies the first rows and the keywords, which are kept in mKeywords.
 * onRefresh and onLoadMore then call doSearch, which requests a page from ApiManager with those
 * keywords and either replaces or appends rows depending on the page number. PullRefreshHelper
 * supplies the page numbers and is told of each result, and AbEmptyViewHelper is updated from the
 * adapter's rows. Tapping a row opens a store detail route chosen from the store's industry ids.
 */
package com.solletia.common.search.searchresult.store;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchresult.SearchCommonView;
import com.solletia.common.search.searchresult.StoreListAdapter;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStoreFragment extends JHBaseFragment implements IPullRefreshLister {

    @BindView(R.id.recycler_view)
    RecyclerView storeRv;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;

    @BindView(R.id.ll_container)
    LinearLayout mContainerLl;

    @BindView(R.id.hot_search_flow_layout)
    TagFlowLayout hotSearchFl;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    private PullRefreshHelper mPullRefreshHelper;
    private StoreListAdapter mStoreAdapter;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    /**
     * Set only by onStoreEvent when the event has results, and doSearch sends it as keywords with
     * every page.
     */
    private String mKeywords="";

    private SearchCommonView mSearchCommonView;

    @Override
    public int layoutId() {
        return R.layout.fragment_search_store;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        // Refresh is turned off, but doSearch still takes its page numbers from this helper.
        mPullRefreshHelper.setRreshEnable(false);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        mRfLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mStoreAdapter = new StoreListAdapter(mContext);
        new RecyclerBuild(storeRv)
                .bindAdapter(mStoreAdapter, true)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1)
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                        // If the item or its store id is null, the tap does nothing.
                        if (mStoreAdapter.getItem(position) != null &&
                                mStoreAdapter.getItem(position).getStoreId() != null) {
                            // Only the first industry id matters, and when checkNotEmptyList
                            // rejects the list the hotel detail route is used.
                            if (AbPreconditions.checkNotEmptyList(mStoreAdapter.getItem(position).getIndustryIds())) {
                                // stores of industry 2071 open the travel store page
                                if (mStoreAdapter.getItem(position).getIndustryIds().get(0).equals("2071")) {
                                    // This route takes store_id as a long parsed from the string
                                    // id, while the hotel route passes the string unchanged.
                                    ARouter.getInstance()
                                            .build("/mall/travelstoredetail/TravelStoreDetailActivity")
                                            .withLong("store_id", ParseUtil.parseLong(mStoreAdapter.getItem(position).getStoreId()))
                                            .navigation();
                                } else {
                                    ARouter.getInstance()
                                            .build("/mall/store/HotelDetailActivity")
                                            .withString("store_id", mStoreAdapter.getItem(position).getStoreId())
                                            .navigation();
                                }
                            } else {
                                ARouter.getInstance()
                                        .build("/mall/store/HotelDetailActivity")
                                        .withString("store_id", mStoreAdapter.getItem(position).getStoreId())
                                        .navigation();
                            }
                        }
                    }
                });

        mSearchCommonView = new SearchCommonView();
        // mContext must be a JHBaseActivity or this cast throws.
        mSearchCommonView.addNoResultView((JHBaseActivity) mContext, hotSearchFl);
        // The panel stays hidden until an event reports no results.
        mScrollView.setVisibility(View.GONE);
    }

    /**
     * Requests one page of stores for mKeywords and applies it to the list. A pageIndex equal to
     * getInitPageNum() replaces all rows, and any other index appends. For example, onRefresh
     * passes the initial page number and the list is replaced, while onLoadMore passes
     * getLoadMorePageNum() and the new rows follow the old ones.
     */
    public void doSearch(final int pageIndex) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Only keywords and pageNum change between calls, and the other three entries are fixed.
        map.put("accessToken", "");
        map.put("cityId", "");
        map.put("industryName", "");
        map.put("keywords", mKeywords);
        map.put("pageNum", pageIndex);
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getStoreList(map).doOnSubscribe(this), bindToLifecycleDestroy(),
                new NetSubscriber<List<SearchVo.StoreList>>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<List<SearchVo.StoreList>> data) {
                        // An empty page leaves the adapter untouched, but the helper is still
                        // notified, as a non-initial page.
                        if (AbPreconditions.checkNotEmptyList(data.getData())) {
                            Log.e("sss", "不为空");
                            if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                                mStoreAdapter.replaceAll(data.getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(true, data.getData(), mRfLayout);
                            } else {
                                mStoreAdapter.addAll(data.getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(false, data.getData(), mRfLayout);
                            }
                        } else {
                            Log.e("sss", "空");
                            mPullRefreshHelper.listViewNotifyDataSetChanged(false, data.getData(), mRfLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The helper receives the error together with the layout, and rows already
                        // in the adapter stay.
                        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // The empty-view helper decides from the adapter's current rows and the
                        // error, if any.
                        mAbEmptyViewHelper.endRefresh(mStoreAdapter.getDatas(), e, null);
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // Asks the helper for the next page number, and doSearch appends that page.
        doSearch(mPullRefreshHelper.getLoadMorePageNum());
    }

    @Override
    public void onRefresh() {
        // Reloads from the initial page, which replaces all rows.
        doSearch(mPullRefreshHelper.getInitPageNum());
    }

    /**
     * Delivered on the main thread because it changes the adapter and view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreEvent(SearchVo.Store store) {
        Log.e("hou", "total=" + store.getTotal());
        // A positive total replaces the rows and keeps the store's keywords for later paging. A
        // null or non-positive total only shows the panel and leaves the old rows and mKeywords
        // unchanged.
        if (store != null && store.getTotal() != null && store.getTotal() > 0) {
            mStoreAdapter.replaceAll(store.getList());
            mKeywords = store.getKeywords();
            mScrollView.setVisibility(View.GONE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
        }

    }

}
