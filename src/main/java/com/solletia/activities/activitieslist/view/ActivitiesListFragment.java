/*
 * Shows one group's activities as a paged list, with load-more, an empty or network-error view and
 * an optional loading dialog. getInstance stores the group id in the fragment arguments. initData
 * reads the id back and creates the presenter, onLazyLoad requests the first page, and onLoadMore
 * requests the next one. The presenter answers through onGetListSuccess, onError and onCommonCall,
 * and PullRefreshHelper supplies the page numbers and receives each loaded page.
 */
package com.solletia.activities.activitieslist.view;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.activities.ICouponListView;
import com.solletia.activities.activitieslist.ActivitiesListController;
import com.solletia.activities.activitieslist.adapter.ActivitiesListAdapter;
import com.solletia.activities.activitieslist.presenter.ActivitiesListPresenterImpl;
import com.solletia.activities.activitieslist.vo.ActivitiesListVo;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

import java.util.List;

public class ActivitiesListFragment extends JHBaseFragment implements IPullRefreshLister,ICouponListView<ActivitiesListVo.ActivityListsBean> {
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R.id.ll_default)
    LinearLayout mLlDefault;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private PullRefreshHelper mPullRefreshHelper;
    private ActivitiesListAdapter mAdapter;
    private ActivitiesListController.ActivitiesListPresenter mPresenter;
    private static final String GROUP_ID="group_id";
    private String group_id;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;

    /**
     * The id travels in the arguments Bundle, which Android keeps if it recreates the fragment. It
     * is stored with putSerializable and read back with getString, which works because the value
     * is a String.
     */
    public static ActivitiesListFragment getInstance(String group_id){
        ActivitiesListFragment activitiesListFragment = new ActivitiesListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_ID,group_id);
        activitiesListFragment.setArguments(bundle);
        return activitiesListFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_activitieslist;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The helper is built with 20, the same page size the presenter requests, and
        // setRreshEnable(false) is called right after setup.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mPullRefreshHelper.setRreshEnable(false);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mLlDefault, getActivity());
        mAbEmptyViewHelper.setEmptyViewData("暂无数据", R.drawable.ic_no_store);
        mAdapter = new ActivitiesListAdapter(getActivity());
        new RecyclerBuild(rvRecyclerView).bindAdapter(mAdapter, true).setLinerLayout(true);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Uses mPresenter and group_id, both set in initData, so initData must have run first. The
        // first page loads with the dialog shown.
        mPresenter.getActivitiesListInfo(mPullRefreshHelper.getInitPageNum(),group_id,true);
    }

    @Override
    public void initData() {
        // The arguments must be present, as they are when the fragment comes from getInstance,
        // because getArguments is used without a null check.
        group_id = getArguments().getString(GROUP_ID);
        // The presenter is created only once, so running initData again keeps the existing one.
        if (mPresenter == null) {
            mPresenter = new ActivitiesListPresenterImpl(this);
        }
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the network-error view reloads the first page with the dialog.
                mPresenter.getActivitiesListInfo(mPullRefreshHelper.getInitPageNum(),group_id,true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        mRfLayout.setHoldFootView(true);
        // Load-more and refresh pass false, so no dialog covers the list while they run.
        mPresenter.getActivitiesListInfo(mPullRefreshHelper.getLoadMorePageNum(),group_id,false);
    }

    @Override
    public void onRefresh() {
        mPresenter.getActivitiesListInfo(mPullRefreshHelper.getInitPageNum(),group_id,false);
    }

    @Override
    public void onGetListSuccess(int pageIndex, List<ActivitiesListVo.ActivityListsBean> list) {
        // The first page replaces the adapter contents and later pages are appended. For example,
        // if the initial page number is 1, a reply for page 1 after a retry clears the old items,
        // while a reply for page 2 adds to them.
        if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
            mAdapter.replaceAll(list);
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, list, mRfLayout);
        } else {
            mAdapter.addAll(list);
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, list, mRfLayout);
        }
    }

    @Override
    public void onCommonCall(Throwable e) {
        // The empty-view helper gets the current items and the error. With no items the scroll
        // view is shown in place of the pull layout; otherwise the pull layout is shown.
        mAbEmptyViewHelper.endRefresh(mAdapter.getDatas(),e,null);
        if (!AbPreconditions.checkNotEmptyList(mAdapter.getDatas())){
            mRfLayout.setVisibility(View.GONE);
            mNsvScroll.setVisibility(View.VISIBLE);
        }else {
            mRfLayout.setVisibility(View.VISIBLE);
            mNsvScroll.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(Throwable e) {
        // The error is passed to the helper together with the pull layout.
        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(TAG_LOG,"onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG_LOG,"onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG_LOG,"onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.v(TAG_LOG,"onDetach");
    }
}
