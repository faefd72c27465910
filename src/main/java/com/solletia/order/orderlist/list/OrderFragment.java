/*
 * Shows a list of orders, filtered by one status, in a pull-to-refresh RecyclerView and keeps it
 * in step with presenter results. initViews builds the refresh helper, empty view and adapter, and
 * initData then reads the status and gives one presenter to the adapter. Every fetch goes through
 * getOrderList with a page number from the refresh helper, and results return through the
 * OrderListView callbacks.
 */
package com.solletia.order.orderlist.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.order.R;
import com.solletia.order.orderlist.OrderAdapter;
import com.solletia.order.presenter.OrderListPresenter;
import com.solletia.order.presenter.impl.OrderListPresenterImpl;
import com.solletia.order.ui.view.OrderListView;

/**
 * 订单列表
 */
public class OrderFragment extends JHBaseFragment implements OrderListView, IPullRefreshLister {

    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;

    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;


    /**
     * Read from the "orderStatus" argument; it stays null when the fragment has no arguments and
     * is passed unchanged to every request.
     */
    private String orderStatus;
    private OrderListPresenter mOrderListPresenter;
    private OrderAdapter mAdapter;
    private AbEmptyViewHelper abEmptyViewHelper;
    private PullRefreshHelper mPullRefreshHelper;

    @Override
    public int layoutId() {
        return R.layout.order_fragment_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The fragment is passed as the IPullRefreshLister, whose onRefresh and onLoadMore below
        // start the matching requests.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        abEmptyViewHelper.setEmptyAnErrorViewData(getString(R.string.order_default_order), R.drawable.order_ic_order_empty);
        mAdapter = new OrderAdapter(mContext);
        new RecyclerBuild(mRvOrder)
                .bindAdapter(mAdapter, true)
                .setLinerLayout(true)
                .setItemSpace(AbDisplayUtil.dip2px(12), AbDisplayUtil.dip2px(12), AbDisplayUtil.dip2px(12), true);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            orderStatus = arguments.getString("orderStatus");
        }
        // The presenter is created only once, so later initData calls reuse it; the cast requires
        // the host context to be a BaseActivity, or a ClassCastException follows.
        if (mOrderListPresenter == null) {
            mOrderListPresenter = new OrderListPresenterImpl((BaseActivity) mContext, OrderFragment.this);
        }
        // This uses mAdapter, so initViews must already have run; the adapter and the fragment
        // then share one presenter.
        mAdapter.setOrderListPresenter(mOrderListPresenter);
    }

    @Override
    public void onLazyLoad() {
        // This relies on initData having created the presenter; like the other reloads it passes
        // true, while the two pull gestures pass false.
        mOrderListPresenter.getOrderList(mPullRefreshHelper.getInitPageNum(), orderStatus, true);
    }

    @Override
    public void setCancelOrderResult(HttpResult<Object> data) {
        mOrderListPresenter.getOrderList(mPullRefreshHelper.getInitPageNum(), orderStatus, true);
    }

    @Override
    public void setSureGetResult(HttpResult<Object> data) {
        mOrderListPresenter.getOrderList(mPullRefreshHelper.getInitPageNum(), orderStatus, true);
    }

    @Override
    public void setCancelSaleAfter(HttpResult<Boolean> data) {
        // The list reloads only when the returned flag is true; a false result leaves it
        // unchanged.
        if (data.getData()) {
            mOrderListPresenter.getOrderList(mPullRefreshHelper.getInitPageNum(), orderStatus, true);
        }
    }

    @Override
    public void setDataSuccess(int page, OrderListResult data) {
        if (null != data) {
            // The page number decides between replacing and appending: a response for the initial
            // page replaces every row, while any later page is appended, and the helper is told
            // which case applied.
            if (page == mPullRefreshHelper.getInitPageNum()) {
                mAdapter.replaceAll(data.getList());
                mPullRefreshHelper.listViewNotifyDataSetChanged(true, data.getList(), mRfLayout);
            } else {
                mAdapter.addAll(data.getList());
                mPullRefreshHelper.listViewNotifyDataSetChanged(false, data.getList(), mRfLayout);
            }
        } else {
            // A null body adds no rows and only ends the refresh against the rows the adapter
            // already holds.
            abEmptyViewHelper.endRefresh(mAdapter.getDatas(), null, null);
        }
    }

    @Override
    public void setDataError(int page, Throwable throwable) {
        mPullRefreshHelper.listViewNotifyDataSetChanged(throwable, mRfLayout);
    }

    @Override
    public void setDataCommonCall(int page, Throwable throwable) {
        abEmptyViewHelper.endRefresh(mAdapter.getDatas(), throwable, null);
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
    public void onLoadMore() {
        // Only load-more asks the helper for the next page number; every other fetch starts again
        // from the initial page.
        mOrderListPresenter.getOrderList(mPullRefreshHelper.getLoadMorePageNum(), orderStatus, false);
    }

    @Override
    public void onRefresh() {
        // A pull refresh starts again at the initial page, so setDataSuccess replaces the rows
        // rather than appending them.
        mOrderListPresenter.getOrderList(mPullRefreshHelper.getInitPageNum(), orderStatus, false);
    }

    @Override
    public void onReceive(BaseResponse response) {
        // Base handling runs first, and only command 602 is acted on here.
        super.onReceive(response);
        // reload the first page when the list refresh event arrives
        switch (response.getCmd()) {
            case 602:
                mOrderListPresenter.getOrderList(mPullRefreshHelper.getInitPageNum(), orderStatus, true);
                break;
            default:
                break;
        }
    }
}
