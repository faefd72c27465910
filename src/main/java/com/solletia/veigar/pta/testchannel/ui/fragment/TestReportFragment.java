/*
 * Shows a list of reports in a two-column staggered grid with pull-to-refresh and load-more.
 * PullRefreshHelper owns the paging: onRefresh and onLoadMore ask it for a page number and the
 * presenter fetches that page. success compares the returned loadDataType with the initial page
 * number to choose between replacing and appending items. The helper is told of every result,
 * including null ones, so it can close the refresh or load-more state.
 */
package com.solletia.veigar.pta.testchannel.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.solletia.component.http.HttpResult;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.testchannel.adapter.TestReportAdapter;
import com.solletia.veigar.pta.testchannel.model.TestReportResult;
import com.solletia.veigar.pta.testchannel.presenter.TestReportPresenter;
import com.solletia.veigar.pta.testchannel.ui.view.TestReportView;

/**
 * 测评报告列表
 */
public class TestReportFragment extends JHBaseFragment implements TestReportView, IPullRefreshLister {
   @BindView(R2.id.recycler_view)
   RecyclerView mRecyclerView;

   @BindView(R2.id.rf_layout)
   JHPullLayout mRfLayout;

   private TestReportAdapter mAdapter;

   private PullRefreshHelper mPullRefreshHelper;

   private TestReportPresenter mPresenter;

   @Override
   public int layoutId() {
      return R.layout.pta_fragment_test_report;
   }

   @Override
   public void initData() {

   }

   @Override
   public void initViews(Bundle savedInstanceState) {
      mAdapter = new TestReportAdapter(mContext);
      new RecyclerBuild(mRecyclerView)
              .bindAdapter(mAdapter,true)
              .setStaggeredGridLayoutManager(2)
              .reLayoutStaggeredGridHeaderView();
      mPresenter = new TestReportPresenter(this);
      // Requests page 1 with the second argument true, unlike the later refresh and load-more
      // calls, which pass false.
      mPresenter.getTestReportList(1, true);

      mPullRefreshHelper = new PullRefreshHelper(10, 1, this);
      mPullRefreshHelper.initRefreshView(mRfLayout);
      // The lines below turn off change animations and set the change duration to zero, so an
      // updated item is redrawn in place. The first cast assumes the animator is the default
      // DefaultItemAnimator.
      mRfLayout.setHoldFootView(true);
      ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      mRecyclerView.getItemAnimator().setChangeDuration(0);
   }

   @Override
   public void success(HttpResult<TestReportResult> result, int loadDataType) {
      // A page equal to the initial page means a refresh, so the list is replaced; any other page
      // is appended. For example, with an initial page of 1, a result for page 3 goes to addAll.
      if (loadDataType == mPullRefreshHelper.getInitPageNum()) { // 下拉刷新
         if (result != null && result.getData() != null) {
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, result.getData().getList(), mRfLayout);
            mAdapter.replaceAll(result.getData().getList());
         } else {
            // A null result or null data still reaches the helper, with a null list, so the pull
            // state is ended.
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, null, mRfLayout);
         }

      } else {
         if (result != null && result.getData() != null) {
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, result.getData().getList(), mRfLayout);
            mAdapter.addAll(result.getData().getList());
         } else {
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, null, mRfLayout);
         }
      }
   }

   @Override
   public void getListFinish(int type) {
   }

   @Override
   public void onLoadMore() {
      mPresenter.getTestReportList(mPullRefreshHelper.getLoadMorePageNum(), false);
   }

   @Override
   public void onRefresh() {
      mPresenter.getTestReportList(mPullRefreshHelper.getInitPageNum(), false);
   }
}
