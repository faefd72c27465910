/*
 * Shows the shopping cart as a pull-to-refresh list and acts as the view for a presenter that
 * loads items, changes quantities, removes items and validates checkout. initViews builds the
 * refresh helper, the empty view and the adapter. initData then creates the presenter, hands it to
 * the adapter and starts the first load, so it relies on initViews having run. Presenter results
 * come back through the ShoppingCartView callbacks, which refill the adapter, open order
 * confirmation, or post an event after a quantity change or removal.
 */
package com.solletia.order.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.presenter.ShoppingCartPresenter;
import com.solletia.order.presenter.impl.ShoppingCartPresenterImpl;
import com.solletia.order.ui.adapter.ShoppingCartAdapter;
import com.solletia.order.ui.view.ShoppingCartView;
import com.solletia.order.vo.ShoppingCartGoodsVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 购物车
 */
@Route(path = "/order/shoppingCart")
public class ShoppingCartActivity extends JHBaseTitleActivity implements IPullRefreshLister
        , ShoppingCartView {
    @BindView(R2.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    private ShoppingCartAdapter mAdapter;
    private PullRefreshHelper mPullRefreshHelper;
    private ShoppingCartPresenter mShoppingCartPresenter;
    private AbEmptyViewHelper abEmptyViewHelper;

    @Override
    public int layoutId() {
        return R.layout.order_activity_shopping_cart;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.order_title_cart));
        // The activity is passed as the refresh listener, so pulling the layout calls onRefresh.
        mPullRefreshHelper = new PullRefreshHelper(20,
                1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, this);
        // The button on the empty or error view opens the main tabs with "KEY_TAB_INDEX" set to
        // "index".
        abEmptyViewHelper.setEmptyAndErrorWithJump(getString(R.string.order_default_cart),
                getString(R.string.order_to_main),
                R.drawable.order_ic_shopping_cart, R.color.service_cl_FF6363,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JHRoute.start("/app/MainTabActivity", "KEY_TAB_INDEX",
                                "index");
                    }
                });
        mAdapter = new ShoppingCartAdapter(mContext);
        new RecyclerBuild(mRvGoods).bindAdapter(mAdapter, true)
                .setLinerLayout(true);
    }

    @Override
    public void initData() {
        mShoppingCartPresenter = new ShoppingCartPresenterImpl(this, this);
        mAdapter.setShoppingCartPresenter(mShoppingCartPresenter);
        // The first load passes true and later reloads pass false; the presenter decides what the
        // flag does.
        mShoppingCartPresenter.loadShoppingCartData(mPullRefreshHelper.getInitPageNum(), true);
    }

    @Override
    public void onRefresh() {
        // Restarts from the initial page, so a refresh replaces the list rather than appending.
        mShoppingCartPresenter.loadShoppingCartData(mPullRefreshHelper.getInitPageNum(), false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void setDataSuccess(int currentPage, List<ShoppingCartGoodsVo> data) {
        // A result for the initial page replaces the adapter contents; any other page is appended
        // to them.
        if (currentPage == mPullRefreshHelper.getInitPageNum()) {
            mAdapter.replaceAll(data);
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, data, mRfLayout);
        } else {
            mAdapter.addAll(data);
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, data, mRfLayout);
        }
    }

    @Override
    public void setDataError(int currentPage, Throwable e) {
        // Only a page number of 0 updates the refresh helper here; other pages leave it untouched.
        if (currentPage == 0) {
            mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
        }
    }

    @Override
    public void setDataCommonCall(int currentPage, Throwable e) {
        if (currentPage == 0) {
            abEmptyViewHelper.endRefresh(mAdapter.getDatas(), e, null);
        }
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    /**
     * 验证商品,跳转到"确认订单"
     */
    @Override
    public void validResult(HttpResult<Object> result, int orderType) {
        // Code 0 reloads the cart and opens order confirmation with the adapter's goods map,
        // coupon data, store id and cart ids. 51001 and 51005 show a toast and refresh. Any other
        // code does nothing.
        if (result.getCode() == 0) {
            mShoppingCartPresenter.loadShoppingCartData(mPullRefreshHelper.getInitPageNum(),
                    false);
            ARouter.getInstance().build("/order/confirmOrder")
                    .withInt("order_type", orderType)
                    .withSerializable("goods_info", mAdapter.getGoodsMap())
                    .withSerializable("post_coupon", mAdapter.getPostCouponVo())
                    .withLong("store_id", mAdapter.getPostCouponVo().getStoreId())
                    .withString("cart_ids", mAdapter.getCartIds())
                    .navigation();
        } else if (result.getCode() == 51001) {
            AbToast.show("商品库存不足");
            onRefresh();
        } else if (result.getCode() == 51005) {
            AbToast.show("您提交的商品中有已失效的商品");
            onRefresh();
        }
    }

    @Override
    public void setGoodsNum(int position, int num) {
        // Changes the quantity in place and redraws the whole list without reloading from the
        // presenter.
        mAdapter.getDatas().get(position).setProductSkuQty(num);
        mAdapter.notifyDataSetChanged();
        notifyChangeNum();
    }

    @Override
    public void removeGoodsResult(int position, boolean isSuccess) {
        // The cart is reloaded from the initial page whether or not the removal succeeded.
        mShoppingCartPresenter.loadShoppingCartData(mPullRefreshHelper.getInitPageNum(), false);
        notifyChangeNum();
    }

    /**
     * Posts a BaseResponse with cmd 601 on the default EventBus; it is sent after each quantity
     * change and each removal.
     */
    private void notifyChangeNum() {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCmd(601);
        EventBus.getDefault().post(baseResponse);
    }
}
