/*
 * Screen that shows the user's shopping allowance total and a paged list of its entries. The total
 * comes from an intent extra that is injected into mShippingAllowance. Pull-to-refresh and
 * load-more each ask WalletPresenter for a page. The presenter reports back through
 * onGetWalletDetailSuccess, which feeds RefreshHelper, and RefreshHelper fills DataAdapter.
 * initViews must build the list, listener and helper before initData starts the first refresh.
 */
package com.solletia.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.model.AllowanceVo;
import com.solletia.mine.model.WalletDetailVo;
import com.solletia.mine.presenter.WalletPresenter;
import com.solletia.mine.ui.view.IWalletDetailView;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.norrorio.lib.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * MyWalletActivity opens this screen through this path and passes the allowance in the bundle.
 */
@Route(path = "/app/mine/MyShoppingAllowanceActivity")
public class MyShoppingAllowanceActivity extends JHBaseActivity implements IWalletDetailView {

    @BindView(R.id.iv_bg_top)
    ImageView mIvBgTop;
    @BindView(R.id.tv_allowance_title)
    TextView mTvAllowanceTitle;
    @BindView(R.id.tv_allowance)
    TextView mTvAllowance;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    /**
     * Set by the generated injector from the "KEY_SHOPPING_ALLOWANCE" extra. It is null if the
     * caller did not supply it.
     */
    @Autowired(name = "KEY_SHOPPING_ALLOWANCE")
    String mShippingAllowance;

    /**
     * Built at the end of initViews from the refresh layout and the list adapter. It is passed to
     * every presenter call and used in each success callback.
     */
    private RefreshHelper mRefreshHelper;
    private WalletPresenter mWalletPresenter;

    @Override
    public int layoutId() {
        return R.layout.activity_my_shopping_allowance;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        JHRoute.inject(this);
        StatusBarCompat.translucentStatusBar(
                (((Activity) mContext).getWindow()), true);
        mWalletPresenter = new WalletPresenter();
        // Puts the injected allowance into the amount_num string format for the header total.
        setText(mTvAllowance, getString(R.string.amount_num, mShippingAllowance));
        UniversalWrap universalWrap = new UniversalWrap.Builder()
                .bindAdapter(new DataAdapter(), mRvData)
                .setLinearLayoutManager()
                .addItemDecoration(new DividerItemDecoration(mContext,
                        R.drawable.service_div_common_shape,false, false))
                .build();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true marks a refresh from the first page, so existing rows are replaced.
                mWalletPresenter.getWalletDetail(true, mRefreshHelper, 0, MyShoppingAllowanceActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false asks for the next page, which is appended to the loaded rows.
                mWalletPresenter.getWalletDetail(false, mRefreshHelper, 0, MyShoppingAllowanceActivity.this);
            }
        });
        mRefreshHelper = new RefreshHelper(mRefreshLayout, universalWrap.getAdapter());
    }

    @Override
    public void initData() {
        // Triggers onRefresh, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Both views are routed here, but only iv_back acts on a click. A tap on the top background
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_bg_top})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    @Override
    public void onGetWalletDetailSuccess(HttpResult<WalletDetailVo> datas) {
        // Only a response with a non-empty list reaches handleData, together with its hasNextPage
        // flag. A null body or an empty list skips that call.
        if(datas != null && datas.getData() != null && !CollectionUtils.isEmpty(datas.getData().getList())){
            mRefreshHelper.handleData(datas.getData().isHasNextPage(),datas.getData().getList());
            // In either branch, the state layout checks the adapter afterwards, so an adapter with
            // no rows shows the empty view.
            mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
        }else{
            mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
        }
    }

    @Override
    public void onGetWalletDetailFailure(Throwable t) {
    }

    /**
     * Row adapter for allowance entries. It starts with an empty list, and RefreshHelper fills it
     * from presenter results.
     */
    class DataAdapter extends ListBasedAdapterWrap<AllowanceVo, ViewHolderHelper>{

        DataAdapter() {
            super(new ArrayList());
            addItemLayout(R.layout.item_shopping_allowance);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper helper, AllowanceVo itemBean, int position) {
            if(itemBean == null){
                return;
            }
            helper.setText(R.id.tv_detail,itemBean.getWalletContent());
            // The creation time is shown as, for example, "2020.01.31 14:05:09".
            helper.setText(R.id.tv_date, AbDateTimeUtils.getStringByFormat(itemBean.getCreatedAt(), "yyyy.MM.dd HH:mm:ss"));
            TextView textView = helper.getView(R.id.tv_price);
            // Uses the balance_num string format with the entry's amount.
            textView.setText(MyShoppingAllowanceActivity.this.getString(R.string.balance_num, itemBean.getWalletMoney()));
            Context context = MyShoppingAllowanceActivity.this.mContext;
            // An entry with money type 0 is drawn in service_cl_FF6363. Any other type is drawn in
            // service_cl_333333.
            textView.setTextColor(getCompatColor(context,
                    itemBean.getWalletMoneyType() == 0 ? R.color.service_cl_FF6363 : R.color.service_cl_333333));
        }
    }
}
