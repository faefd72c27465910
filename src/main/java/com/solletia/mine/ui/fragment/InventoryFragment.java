/*
 * Shows a paged inventory list for the stage id passed as the type argument of newFragment.
 * initData builds the pull-refresh helper, empty-view helper and adapter. onLazyLoad then loads
 * the first page with the request dialog, and pull-to-refresh and load-more fetch without it.
 * getData requests 20 items per page. A result for the helper's initial page replaces the list,
 * and any other page is appended. The helpers then update the refresh and empty or error states.
 */
package com.solletia.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mine.model.InventoryVo;
import com.solletia.mine.ui.adapter.InventoryAdapter;

import java.util.HashMap;

public class InventoryFragment extends JHBaseFragment implements IPullRefreshLister {

    public static final String TYPE = "type";
    @BindView(R.id.recycler_view)
    RecyclerView storeRv;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;

    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper mAbEmptyViewHelper;

    private int mType;

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // Defaults to -1 when no type argument exists, and onLazyLoad then skips loading.
        mType = getArguments().getInt(TYPE, -1);
        // The 20 here matches the pageSize sent in getData.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        mAbEmptyViewHelper.setEmptyAnErrorViewData("\u6682\u65e0\u5185\u5bb9", R.drawable.ic_channel_default);
        // Retrying from the network-error view reloads the first page with the request dialog
        // shown.
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(mPullRefreshHelper.getInitPageNum(), true);
            }
        });
        // The adapter is created after the helpers, so a callback arriving before initData sees a
        // null adapter, which commonCall checks for.
        mAdapter = new InventoryAdapter(mContext);
        RecyclerBuild recyclerBuild = new RecyclerBuild(storeRv);
        recyclerBuild.bindAdapter(mAdapter, true).setLinerLayout(true);
    }

    private InventoryAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_inventory;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // With no type argument nothing is requested and the list stays empty.
        if (mType != -1) {
            getData(mPullRefreshHelper.getInitPageNum(), true);
        }
    }

    /**
     * Creates the fragment with the stage id in its arguments, which initData reads back.
     */
    public static InventoryFragment newFragment(int type){
        InventoryFragment fragment = new InventoryFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE,type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * With hasLoading true, the request is wrapped with doOnSubscribe(this), so the fragment's
     * subscribe action runs when the call starts. Refresh and load-more pass false.
     */
    private void getData(final int pageNum, boolean hasLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stage_id", mType);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        // bindToLifecycleDestroy ties the request to the fragment's destroy lifecycle.
        AbRxJavaUtils.toSubscribe(hasLoading ? (ApiManager.getInstance().getMuYingInventory(params).doOnSubscribe(this)) : ApiManager.getInstance().getMuYingInventory(params), bindToLifecycleDestroy(),
                new NetSubscriber<InventoryVo>(getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<InventoryVo> data) {
                        // A missing body or data leaves the adapter and refresh state untouched.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        // Page choice decides replace or append: a refresh asks for the initial
                        // page and replaces the list, while load-more asks for getLoadMorePageNum
                        // and adds to it.
                        if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                            mAdapter.replaceAll(data.getData().getList());
                            mPullRefreshHelper.listViewNotifyDataSetChanged(true,mAdapter.getDatas(),mRfLayout);
                        } else {
                            mAdapter.addAll(data.getData().getList());
                            mPullRefreshHelper.listViewNotifyDataSetChanged(false,mAdapter.getDatas(),mRfLayout);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to the refresh helper so it can finish the pull layout's
                        // refresh state.
                        mPullRefreshHelper.listViewNotifyDataSetChanged(e,mRfLayout);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // The current list and error are handed to the empty-view helper; if no
                        // adapter exists yet, null is passed as the list.
                        mAbEmptyViewHelper.endRefresh(mAdapter != null ? mAdapter.getDatas() : null, e, null);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches the next page without the request dialog.
        getData(mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from the initial page without the request dialog.
        getData(mPullRefreshHelper.getInitPageNum(), false);
    }
}
