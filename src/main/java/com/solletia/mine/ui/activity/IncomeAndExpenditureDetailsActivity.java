/*
 * Shows the wallet's income and expenditure entries as a paged pull-to-refresh list. A refresh
 * asks WalletPresenter for a page with true, and load-more asks with false. The presenter answers
 * through onGetWalletDetailSuccess, which hands the rows to RefreshHelper and then lets
 * StateLayout check the adapter for its empty view. DataAdapter draws each AllowanceVo row with
 * its text, formatted time and coloured amount.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.component.widgets.pullrefresh.RefreshHelper;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.component.widgets.recycleview.itemdecorator.DividerItemDecoration;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mine.model.AllowanceVo;
import com.solletia.mine.model.WalletDetailVo;
import com.solletia.mine.presenter.WalletPresenter;
import com.solletia.mine.ui.view.IWalletDetailView;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

@Route(path= "/app/mine/IncomeAndExpenditureDetailsActivity")
public class IncomeAndExpenditureDetailsActivity extends JHBaseTitleActivity implements IWalletDetailView{
    private WalletPresenter mWalletPresenter;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    private RefreshHelper mRefreshHelper;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    @Override
    public int layoutId() {
        return R.layout.activity_income_and_expenditure_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mWalletPresenter = new WalletPresenter();
        mTitleBar.setTitle(R.string.Income_and_expenditure_details);
        ListBasedAdapterWrap adapter = new UniversalWrap.Builder<>().bindAdapter(new DataAdapter(), mRvData)
                .setLinearLayoutManager()
                .addItemDecoration(new DividerItemDecoration(mContext, R.drawable.service_div_common_shape, false, false))
                .build().getAdapter();
        // The callbacks read mRefreshHelper when they fire, not now, so creating it a few lines
        // later works as long as no refresh fires before then.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mWalletPresenter.getWalletDetail(true, mRefreshHelper, 1, IncomeAndExpenditureDetailsActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mWalletPresenter.getWalletDetail(false, mRefreshHelper, 1, IncomeAndExpenditureDetailsActivity.this);
            }
        });
        // RefreshHelper ties the refresh layout to the adapter built above, and it is the object
        // handed to every getWalletDetail call.
        mRefreshHelper = new RefreshHelper<>(mRefreshLayout, adapter);
    }

    @Override
    public void initData() {
        // Triggers the first onRefresh, which loads the first page without any user gesture.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetWalletDetailSuccess(HttpResult<WalletDetailVo> httpResult) {
        // Rows reach the helper only when the response carries a non-empty list; a null result,
        // null data or an empty list leaves the adapter as it was.
        if (httpResult != null && httpResult.getData() != null && !CollectionUtils.isEmpty(httpResult.getData().getList())) {
            mRefreshHelper.handleData(httpResult.getData().isHasNextPage(), httpResult.getData().getList());
        }
        // checkEmptyView gets the adapter on every success, including the cases skipped above.
        mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
    }

    @Override
    public void onGetWalletDetailFailure(Throwable e) {

    }

    /**
     * An inner class, so it can use the activity's getString, mContext and colour lookup. It
     * starts from an empty list that RefreshHelper fills.
     */
    class DataAdapter extends ListBasedAdapterWrap<AllowanceVo, ViewHolderHelper> {

        DataAdapter() {
            super(new ArrayList<AllowanceVo>());
            addItemLayout(R.layout.item_income_and_expenditure);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper helper, AllowanceVo item, int position) {
            if (item == null) {
                return;
            }
            // createdAt is shown as year.month.day followed by hours:minutes:seconds on a 24-hour
            // clock.
            helper.setText(R.id.tv_detail, item.getWalletContent())
                    .setText(R.id.tv_date, AbDateTimeUtils.getStringByFormat(item.getCreatedAt(), "yyyy.MM.dd HH:mm:ss"));

            TextView view = (TextView) helper.getView(R.id.tv_price);
            view.setText(getString(R.string.balance_num, item.getWalletMoney()));
            // A money type of 0 picks the FF6363 colour resource; every other value picks the
            // 333333 one.
            view.setTextColor(getCompatColor(IncomeAndExpenditureDetailsActivity.this.mContext, item.getWalletMoneyType() == 0 ? R.color.service_cl_FF6363 : R.color.service_cl_333333));
        }
    }
}
