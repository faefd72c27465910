/*
 * Shows one store's goods as a paged list in a pull-to-refresh layout, optionally narrowed to a
 * single hall-type tag. newInstance stores the store id and tag as arguments, and initData reads
 * them back into fields. initViews wires up the refresh helper, the empty-view helper and the
 * adapter. onLazyLoad, onRefresh, onLoadMore and the network-error retry each call getHallList
 * with a page number taken from the refresh helper. The response replaces the list for the initial
 * page and appends to it for later pages; commonCall then hides or shows the layout and hands the
 * current data to the empty-view helper.
 */
package com.solletia.mall.goods.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.ui.adapter.HallListAdapter;
import com.solletia.mall.goods.vo.GoodsListNewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallListFragment extends JHBaseFragment implements IPullRefreshLister {

    /**
     * Argument key for the hall-type filter; newInstance writes it and initData reads it back, so
     * both must use the same key.
     */
    private static final String FILTER_TAG = "filter_tag";
    @BindView(R2.id.rv_hall)
    RecyclerView mRvHall;

    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;

    private HallListAdapter mHallListNewAdapter;

    /**
     * Read in initData and sent as "storeId" with every request; it is 0 when no "store_id"
     * argument was supplied.
     */
    private long storeId;

    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper abEmptyViewHelper;
    /**
     * Empty or null means no filter, and the request then carries no "catePropertyFilter" entry.
     */
    private String filterTag;

    public HallListFragment() {
    }

    /**
     * Returns the base Fragment type, so callers need a cast to reach HallListFragment members;
     * the values only reach the fields once initData runs.
     */
    public static Fragment newInstance(long storeId, String filterTag) {
        Fragment fragment = new HallListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("store_id", storeId);
        bundle.putString(FILTER_TAG, filterTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_hall_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPullRefreshHelper = new PullRefreshHelper(10, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        abEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_content), R.drawable.mall_ic_no_goods);
        // On a network error the retry reloads the initial page with isShow true, so the request
        // dialog appears just as it does on the first lazy load.
        abEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().setPreAnalysisData(v, "default",
                        "");
                getHallList(mPullRefreshHelper.getInitPageNum(), true);
            }
        });
        mHallListNewAdapter = new HallListAdapter(mContext);
        new RecyclerBuild(mRvHall)
                .setLinerLayout(true)
                .bindAdapter(mHallListNewAdapter, true);
    }

    @Override
    public void initData() {
        // getHallList reads storeId and filterTag, so these reads must happen before any load;
        // missing arguments fall back to 0 and "".
        storeId = getArguments().getLong("store_id", 0);
        filterTag = getArguments().getString(FILTER_TAG, "");
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first load passes isShow true, so the request dialog appears; pull-to-refresh and
        // load-more pass false and rely on the layout's own indicators.
        getHallList(mPullRefreshHelper.getInitPageNum(), true);
    }

    @Override
    public void onLoadMore() {
        // Load-more sets the foot-view hold flag to true and refresh sets it to false, so each
        // gesture leaves the flag in its own state before the request starts.
        mRfLayout.setHoldFootView(true);
        getHallList(mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        mRfLayout.setHoldFootView(false);
        getHallList(mPullRefreshHelper.getInitPageNum(), false);
    }

    /**
     * pageIndex chooses between replacing and appending when the result arrives, and isShow
     * chooses whether the request dialog is used.
     */
    private void getHallList(final int pageIndex, final boolean isShow) {
        HashMap<String, Object> rqData = new HashMap<>();
        rqData.put("storeId", storeId);
        rqData.put("sortType", 5);
        rqData.put("pageSize", 20);
        rqData.put("pageNum", pageIndex);
        //筛选
        if (!AbStringUtils.isNull(filterTag)) {
            Map<String, List<String>> mCatePropertyFilter = new ArrayMap<>();
            List<String> hallTypeList = new ArrayList<>();
            if (!AbStringUtils.isNull(filterTag)) {
                hallTypeList.add(filterTag);
            }
            mCatePropertyFilter.put("halltype", hallTypeList);
            rqData.put("catePropertyFilter", mCatePropertyFilter);
        }
        // When isShow is true the observable gets doOnSubscribe(this) and the subscriber gets
        // mRequestDialog; otherwise the plain observable and a null dialog are used.
        AbRxJavaUtils.toSubscribe(isShow ? ApiManager.getInstance().getNewGoodsListInfo(rqData).doOnSubscribe
                (this) : ApiManager.getInstance().getNewGoodsListInfo(rqData), bindToLifecycle(),
                new NetSubscriber<GoodsListNewInfo>(isShow ? mRequestDialog : null) {
                    @Override
                    public void onNext(HttpResult<GoodsListNewInfo> result) {
                        if (result.getData() != null) {
                            // Comparing against the initial page number tells a first load or
                            // refresh, which replaces the adapter data, apart from a load-more,
                            // which appends to it.
                            if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                                mHallListNewAdapter.replaceAll(result.getData().getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(true, result.getData
                                        ().getData(), mRfLayout);
                            } else {
                                mHallListNewAdapter.addAll(result.getData().getData());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(false, result
                                        .getData().getData(), mRfLayout);
                            }
                        } else {
                            // A response with null data is reported as an initial-page result with
                            // a null list, so the helper treats it like a first page that came
                            // back empty.
                            mPullRefreshHelper.listViewNotifyDataSetChanged(true, null, mRfLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error is passed to the refresh helper after the base class has
                        // handled it, so the helper can end the refresh or load-more state.
                        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // When the adapter holds no items the whole refresh layout is hidden, and
                        // the empty-view helper then shows the no-content view or the error view.
                        if (mHallListNewAdapter != null && !AbPreconditions.checkNotEmptyList
                                (mHallListNewAdapter.getDatas())) {
                            mRfLayout.setVisibility(View.GONE);
                        } else {
                            mRfLayout.setVisibility(View.VISIBLE);
                        }
                        abEmptyViewHelper.endRefresh(mHallListNewAdapter != null ?
                                mHallListNewAdapter.getDatas() : null, e, null);
                    }
                });
    }
}
