/*
 * Routed screen listing the user's "other orders" with pull-to-refresh and paging. The presenter
 * fetches a page for the stored city id and calls back showList or fail. A page-1 response
 * replaces the adapter contents and later pages are appended. An empty or error view offers a
 * retry that asks for page 1 again.
 */
package com.solletia.order.orderlist.other;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.order.R;

@Route(path = "/voucher/order/getlist")
public class OtherOrderListActivity  extends JHBaseTitleActivity implements IPullRefreshLister, OtherListView {
  @BindView(R.id.rf_layout)
  JHPullLayout mRfLayout;

  private PullRefreshHelper mPullRefreshHelper;
  private RecyclerView rv_order;
  private AbEmptyViewHelper abEmptyViewHelper;
  private OtherOrderListPersenter persenter;
  private OtherOrderAdapter adapter;
  /**
   * Never changed in this class, so showList treats a response for page 1 as a fresh list.
   */
  private int pageIndex = 1;
  /**
   * Read once when the activity object is constructed, so every request from this screen uses that
   * city id.
   */
  String cityId = BaseApplication.mUserInfoVo.getCity_id();

  @Override
  public int layoutId() {
    return R.layout.activity_other_order_list;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    mTitleBar.setTitle("其他订单");
    rv_order = (RecyclerView) findViewById(R.id.rv_order);
    // The helper supplies the page numbers that initData, onRefresh and onLoadMore pass to the
    // presenter.
    mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
    mPullRefreshHelper.initRefreshView(mRfLayout);
    abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, this);
    abEmptyViewHelper.setEmptyAnErrorViewData(getString(R.string.order_default_order), R.drawable.order_ic_order_empty);

    adapter = new OtherOrderAdapter(mContext);
    persenter = new OtherOrderListPersenter(this, this);
    new RecyclerBuild(rv_order).bindAdapter(adapter, true).setLinerLayout(true);
    abEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry asks for page 1 with the third argument true, as initData does; refresh and
        // load-more pass false.
        persenter.getList(1, cityId, true);
      }
    });
  }

  @Override
  public void initData() {

    persenter.getList(mPullRefreshHelper.getInitPageNum(), cityId, true);

  }

  @Override
  public void onLoadMore() {
    // Asks the helper for the next page number rather than tracking it here.
    persenter.getList(mPullRefreshHelper.getLoadMorePageNum(), cityId, false);

  }

  @Override
  public void onRefresh() {
    persenter.getList(mPullRefreshHelper.getInitPageNum(), cityId, false);
  }


  @Override
  public void showList(int pageIndex, OtherOrderResult result) {

    if (result != null) {
      // Example: a page-1 response replaces the adapter data and passes true to the helper, while
      // a page-2 response is appended and passes false.
      if (this.pageIndex == pageIndex) {
        // A null list leaves the adapter and refresh state untouched.
        if (result.getList() != null) {
          adapter.replaceAll(result.getList());
          mPullRefreshHelper.listViewNotifyDataSetChanged(true, result.getList(), mRfLayout);
        }
      } else {
        if (result.getList() != null) {
          adapter.addAll(result.getList());
          mPullRefreshHelper.listViewNotifyDataSetChanged(false, result.getList(), mRfLayout);

        }

      }
    } else {
      // A null result hands the current adapter data to the empty-view helper so it can end the
      // refresh.
      abEmptyViewHelper.endRefresh(adapter.getDatas(), null, null);
    }
  }

  @Override
  public void fail(Throwable e) {
    // Stops the pull animation before the error view takes over.
    mRfLayout.refreshComplete();
    abEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        persenter.getList(1, cityId, true);
      }
    });
  }

  @Override
  public void showDialog() {
    showRequestDialog();
  }

  @Override
  public void hideDialog() {
    dismissRequestDialog();
  }
}
