/*
 * Shows a two-column grid of goods for one coupon, whose id comes from the route extra
 * "coupon_id". initViews sets up the pull-refresh helper, the empty view and the adapter. initData
 * then creates the presenter and requests the first page; onRefresh, onLoadMore and the
 * network-error retry ask for further pages using page numbers from PullRefreshHelper. The
 * presenter reports back through setDataSuccess, setDataError and setDataCommonCall, which fill
 * the adapter and update the refresh and empty-view state. initData reads mPullRefreshHelper, so
 * it relies on initViews having run first.
 */
package com.solletia.mall.goods.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.http.HttpResult;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.goods.presenter.CouponFitGoodsPresenter;
import com.solletia.mall.goods.presenter.impl.CouponFitGoodsPresenterImpl;
import com.solletia.mall.goods.ui.adapter.CouponFitGoodsAdapter;
import com.solletia.mall.goods.ui.view.ICouponFitGoodsView;
import com.solletia.mall.goods.vo.CouponFitGoodsVo;

import java.util.List;

/**
 * 优惠券适合商品
 */
@Route(path = "/mall/goods/couponFitGoods")
public class CouponFitGoodsActivity extends JHBaseTitleActivity implements IPullRefreshLister, ICouponFitGoodsView {

    @BindView(R2.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    private CouponFitGoodsAdapter mAdapter;
    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private CouponFitGoodsPresenter mCouponFitGoodsPresenter;
    /**
     * Stays at the long default of 0 until ARouter injection in initViews copies "coupon_id" from
     * the route extras.
     */
    @Autowired(name = "coupon_id")
    long couponId;

    @Override
    public int layoutId() {
        return R.layout.mall_layout_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection must come before any presenter call, because every request reads couponId.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitle(getString(R.string.mall_goods_fit_goods));

        // The helper supplies the initial and load-more page numbers and moves mRfLayout out of
        // its refreshing or loading state once results arrive.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, this);
        mAbEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_goods), R.drawable.mall_ic_no_goods);
        // Retrying after a network error makes the same first-page request as initData, with the
        // third argument true.
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysisUtils.getInstance().setPreAnalysisData(view, "default", null);
                mCouponFitGoodsPresenter.getCouponFitGoods(couponId, mPullRefreshHelper.getInitPageNum(), true);
            }
        });
        mAdapter = new CouponFitGoodsAdapter(mContext);
        // Shows the goods two per row.
        new RecyclerBuild(mRvGoods).setGridLayout(2).bindAdapter(mAdapter, true);
    }

    @Override
    public void initData() {
        mCouponFitGoodsPresenter = new CouponFitGoodsPresenterImpl(this, this);
        // Passes true as the third argument, while onRefresh and onLoadMore pass false.
        mCouponFitGoodsPresenter.getCouponFitGoods(couponId, mPullRefreshHelper.getInitPageNum(), true);
    }

    @Override
    public void onLoadMore() {
        // Asks the helper for the next page number rather than keeping a counter here.
        mCouponFitGoodsPresenter.getCouponFitGoods(couponId, mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        mCouponFitGoodsPresenter.getCouponFitGoods(couponId, mPullRefreshHelper.getInitPageNum(), false);
    }

    @Override
    public void setDataSuccess(int pageNum, HttpResult<List<CouponFitGoodsVo>> data) {
        // A response with null data changes neither the adapter nor the refresh layout here.
        if (data.getData() != null) {
            // A response for the initial page, from the first load, a refresh or a retry, replaces
            // the whole list; any other page number appends. With an initial page of 1, page 1
            // triggers replaceAll and page 2 triggers addAll.
            if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                mAdapter.replaceAll(data.getData());
                mPullRefreshHelper.listViewNotifyDataSetChanged(true, data.getData(), mRfLayout);
            } else {
                mAdapter.addAll(data.getData());
                mPullRefreshHelper.listViewNotifyDataSetChanged(false, data.getData(), mRfLayout);
            }
        }
    }

    @Override
    public void setDataError(int pageNum, Throwable error) {
        // Gives the error to the helper so it can end the refresh or load-more state of mRfLayout.
        mPullRefreshHelper.listViewNotifyDataSetChanged(error, mRfLayout);
    }

    @Override
    public void setDataCommonCall(int pageNum, Throwable error) {
        // Passes the adapter's full current list, not just the last page, together with the error,
        // so the empty-view helper judges by everything that is shown.
        mAbEmptyViewHelper.endRefresh(mAdapter.getDatas(), error, null);
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }
}
