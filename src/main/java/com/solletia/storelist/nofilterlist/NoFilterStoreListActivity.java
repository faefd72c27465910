/*
 * Shows a paged, pull-to-refresh list of the stores a coupon applies to, using the coupon id from
 * the launching intent. initViews builds the refresh helper, the empty-view helper and the
 * adapter, and must run before initData, which reads the id and asks for the first page. Every
 * request goes through doRequestData: refresh and load-more take their page numbers from the
 * shared PullRefreshHelper, and each response either replaces the adapter contents (initial page)
 * or appends to them. Tapping a row opens the store detail route with that row's store id.
 */
package com.solletia.storelist.nofilterlist;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠券适用店铺列表
 */
@Route(path = "/app/storelist/NoFilterStoreListActivity")
public class NoFilterStoreListActivity extends JHBaseTitleActivity implements IPullRefreshLister {
    @BindView(R.id.recycler_view)
    RecyclerView storeRv;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    private PullRefreshHelper mPullRefreshHelper;
    private NoFilterStoreListAdapter mStoreAdapter;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    /**
     * Coupon id sent with every request. It stays 0 until initData reads it, and it is 0 when the
     * intent has no "couponId" extra.
     */
    private long coupleId = 0;


    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("适用店铺");
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, this);
        // A retry from the network-error view reloads the initial page as a first load, so it
        // takes the request-dialog path.
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doRequestData(mPullRefreshHelper.getInitPageNum(), coupleId, true);
            }
        });
        mStoreAdapter = new NoFilterStoreListAdapter(mContext);
        new RecyclerBuild(storeRv)
                .bindAdapter(mStoreAdapter, true)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1, -1, false, true)
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                        // Rows whose store id is null are ignored instead of routed.
                        if(mStoreAdapter.getItem(position).getStoreId() != null){
                            JHRoute.start("/mall/store/HotelDetailActivity", "store_id", mStoreAdapter.getItem(position).getStoreId());

                        }

                    }
                });
    }

    @Override
    public void initData() {
        // Kept in the field so that later refresh, load-more and retry calls reuse the same
        // coupon.
        coupleId = getIntent().getLongExtra("couponId", 0);
        doRequestData(mPullRefreshHelper.getInitPageNum(), coupleId, true);
    }

    @Override
    public void onLoadMore() {
        doRequestData(mPullRefreshHelper.getLoadMorePageNum(), coupleId, false);
    }

    @Override
    public void onRefresh() {
        // Restarts at the initial page but passes isFirst false, so no request dialog is attached.
        doRequestData(mPullRefreshHelper.getInitPageNum(), coupleId, false);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_no_filter_store_list;
    }

    /**
     * Sends couponId, pageNum and pageSize. isFirst only decides whether doOnSubscribe(this) is
     * added and whether mRequestDialog is handed to the subscriber.
     */
    public void doRequestData(int pageIndex, long couponId, final boolean isFirst) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);
        params.put("pageNum", pageIndex);
        params.put("pageSize", mPullRefreshHelper.getPageSize());
        AbRxJavaUtils.toSubscribe(isFirst ? ApiManager.getInstance().getCouponStoreList(params).doOnSubscribe(this) : ApiManager.getInstance().getCouponStoreList(params), bindToLifecycleDestroy(), new NetSubscriber<List<SearchVo.StoreList>>(isFirst ? mRequestDialog : null) {
            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // Gives the empty-view helper the adapter's current rows together with the error,
                // so it can pick the list, empty or error view.
                mAbEmptyViewHelper.endRefresh(mStoreAdapter.getDatas(), e, null);
            }

            @Override
            public void onNext(HttpResult<List<SearchVo.StoreList>> emptyResult) {
                // An empty first page clears the list; an empty later page ends loading more.
                // Both are logged.
                if (AbPreconditions.checkNotEmptyList(emptyResult.getData())) {
                    // Replace versus append is decided by the page number, not by isFirst, so a
                    // pull-to-refresh still replaces the list.
                    if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                        mStoreAdapter.replaceAll(emptyResult.getData());
                        mPullRefreshHelper.listViewNotifyDataSetChanged(true, emptyResult.getData(), mRfLayout);

                    } else {
                        mStoreAdapter.addAll(emptyResult.getData());
                        mPullRefreshHelper.listViewNotifyDataSetChanged(false, emptyResult.getData(), mRfLayout);
                    }
                } else {
                    Log.e("sss", "空");
                    // A new empty list is passed so the helper sees zero rows for this page. For
                    // example, a coupon with no stores ends up with an empty first page.
                    List<SearchVo.StoreList> emptyList = new ArrayList<>();
                    if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                        mStoreAdapter.replaceAll(emptyList);
                        mPullRefreshHelper.listViewNotifyDataSetChanged(true, emptyList, mRfLayout);
                    } else {
                        mPullRefreshHelper.listViewNotifyDataSetChanged(false, emptyList, mRfLayout);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Lets the refresh helper leave its refresh or load-more state for the failed
                // page.
                mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
            }
        });
    }
}
