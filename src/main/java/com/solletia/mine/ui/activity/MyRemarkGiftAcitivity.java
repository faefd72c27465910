/*
 * Shows the user's remark-gift list in a pull-to-refresh RecyclerView with paging. initData loads
 * the initial page with the request dialog; onRefresh and onLoadMore, called through
 * IPullRefreshLister, reload the initial page or fetch the next one without it. Every request goes
 * through requestList, which sends pageSize and pageNum to ApiManager and then replaces the
 * adapter contents for the initial page or appends for later pages, toggling the no-data layout.
 * On error a retry action reloads the initial page.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mine.ui.adapter.MyRemarkGiftAdapter;
import com.solletia.vo.MyRemarkGiftListVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/app/mine/APP_MINE_MY_REMARK_GIFT_ACTIVITY")
public class MyRemarkGiftAcitivity extends JHBaseTitleActivity implements IPullRefreshLister {

    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.rf_layout)
    JHPullLayout rfLayout;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private MyRemarkGiftAdapter mAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.my_mark_gift_activty);
        // The helper supplies page size and page numbers to requestList, and this activity is its
        // listener for refresh and load-more.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(rfLayout);
        // Used on errors to show an empty state with a retry action.
        mAbEmptyViewHelper = new AbEmptyViewHelper(rfLayout, this);
        mAdapter = new MyRemarkGiftAdapter(this);
        new RecyclerBuild(rvRecyclerView).setLinerLayout(true).bindAdapter(mAdapter, true);
    }

    @Override
    public void initData() {
        requestList(mPullRefreshHelper.getInitPageNum(), true);
    }

    /**
     * pageNum decides replace versus append: only a value equal to the helper's initial page
     * replaces the list.
     */
    private void requestList(final int pageNum, boolean showDialog) {
        HashMap<String, Object> conditions = new HashMap<>(1);
        conditions.put("pageSize", mPullRefreshHelper.getPageSize());
        conditions.put("pageNum", pageNum);
        // Only the initial load and the retry pass showDialog true, which adds doOnSubscribe(this)
        // to the call; refresh and load-more send the plain request.
        AbRxJavaUtils.toSubscribe(showDialog ? ApiManager.getInstance().getMyRemarkGiftList(conditions).doOnSubscribe(this)
                        : ApiManager.getInstance().getMyRemarkGiftList(conditions),
                bindToLifecycleDestroy(), new NetSubscriber<MyRemarkGiftListVo>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<MyRemarkGiftListVo> responseData) {
                        // The pull indicator is stopped first, whatever the response holds.
                        rfLayout.refreshComplete();
                        if (responseData != null && responseData.getData() != null) {
                            // The first page replaces the list. A null or empty first page shows
                            // the no-data layout and clears the adapter contents. Later
                            // pages append.
                            if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                                if (responseData.getData().getLists() != null && responseData.getData().getLists().size() > 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                    mAdapter.replaceAll(responseData.getData().getLists());
                                    mPullRefreshHelper.listViewNotifyDataSetChanged(true, responseData.getData().getLists(), rfLayout);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    mAdapter.replaceAll(emptyIfNull(responseData.getData().getLists()));
                                    mPullRefreshHelper.listViewNotifyDataSetChanged(true, emptyIfNull(responseData.getData().getLists()), rfLayout);
                                }
                            } else {
                                // Later pages are appended, and false tells the helper this is not
                                // a first page.
                                mAdapter.addAll(responseData.getData().getLists());
                                mPullRefreshHelper.listViewNotifyDataSetChanged(false, responseData.getData().getLists(), rfLayout);
                            }
                        } else{
                            // A null response or null data shows the no-data layout but leaves the
                            // adapter contents as they were.
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // On error the indicator also stops before the empty-state helper runs.
                        rfLayout.refreshComplete();
                        mAbEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry always restarts from the initial page with the dialog,
                                // even if the failed call was a load-more.
                                requestList(mPullRefreshHelper.getInitPageNum(), true);
                            }
                        });

                    }
                });

    }

    /**
     * Gives replaceAll and the helper a non-null list when the server sends none.
     */
    private static <T> List<T> emptyIfNull(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches the helper's next page without the dialog.
        requestList(mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the initial page, which replaces the list.
        requestList(mPullRefreshHelper.getInitPageNum(), false);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_remark_gift_acitivity;
    }
}
