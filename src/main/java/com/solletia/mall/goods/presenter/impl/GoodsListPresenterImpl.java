/*
 * Serves a goods list screen with two kinds of request: paged list loads and filter lookups. Each
 * method optionally shows the view's dialog, calls the model built in the constructor with a
 * NetSubscriber, and routes the reply to a view method chosen per request. List loads report
 * success with the caller's pageIndex and report errors and common calls with tag 0. Filter
 * lookups forward only a successful result and otherwise just dismiss the dialog.
 */
package com.solletia.mall.goods.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.goods.model.GoodsListModel;
import com.solletia.mall.goods.model.impl.GoodsListModelImpl;
import com.solletia.mall.goods.presenter.GoodsListPresenter;
import com.solletia.mall.goods.ui.view.IGoodsListView;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;
import com.solletia.mall.goods.vo.TravelFilterVo;

import java.util.HashMap;
import java.util.List;

public class GoodsListPresenterImpl implements GoodsListPresenter {
    private BaseActivity      mActivity;
    private IGoodsListView    mIGoodsListView;
    private GoodsListModel mGoodsListModel;

    public GoodsListPresenterImpl(BaseActivity mActivity, IGoodsListView mIGoodsListView) {
        this.mActivity = mActivity;
        this.mIGoodsListView = mIGoodsListView;
        mGoodsListModel = new GoodsListModelImpl(this.mActivity);
    }

    /**
     * The request is built from params alone. pageIndex never reaches the model and is only handed
     * back to the view with the data, so the caller has to put any paging fields in params.
     */
    @Override
    public void getGoodsList(final int pageIndex, HashMap<String, Object> params, boolean showLoading) {
        if (showLoading) {
            mIGoodsListView.showDialog();
        }
        mGoodsListModel.getGoodsList(params, new NetSubscriber<List<GoodsListItemVo>>() {
            @Override
            public void onNext(HttpResult<List<GoodsListItemVo>> result) {
                mIGoodsListView.setDataSuccess(pageIndex, result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every setDataError and setDataCommonCall in this presenter uses tag 0, so the
                // view cannot tell these requests apart by tag.
                mIGoodsListView.setDataError(0, e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIGoodsListView.dismissDialog();
                mIGoodsListView.setDataCommonCall(0, e);
            }
        });
    }

    /**
     * Follows the same flow as getGoodsList but goes through the model's getNewGoodsList.
     */
    @Override
    public void getNewGoodsList(final int pageIndex, HashMap<String, Object> params,
                                boolean showLoading) {
        if (showLoading) {
            mIGoodsListView.showDialog();
        }
        mGoodsListModel.getNewGoodsList(params, new NetSubscriber<List<GoodsListItemVo>>() {
            @Override
            public void onNext(HttpResult<List<GoodsListItemVo>> result) {
                mIGoodsListView.setDataSuccess(pageIndex, result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIGoodsListView.setDataError(0, e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIGoodsListView.dismissDialog();
                mIGoodsListView.setDataCommonCall(0, e);
            }
        });
    }

    /**
     * onError is not overridden, so on failure this class reports nothing to the view beyond
     * closing the dialog in commonCall.
     */
    @Override
    public void getGoodsFilters(long typeId, long styleId, long categoryId, boolean showLoading) {
        if (showLoading) {
            mIGoodsListView.showDialog();
        }
        mGoodsListModel.getGoodsFilter(typeId, styleId, categoryId, new NetSubscriber<ProductFilterVo>() {
            @Override
            public void onNext(HttpResult<ProductFilterVo> result) {
                mIGoodsListView.setGoodsFilterResult(result);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIGoodsListView.dismissDialog();
            }
        });
    }

    /**
     * styleId is an int here but a long in getGoodsFilters. The result goes to the same
     * setGoodsFilterResult callback.
     */
    @Override
    public void getNewGoodsFilters(long typeId, int styleId, boolean showLoading) {
        if (showLoading) {
            mIGoodsListView.showDialog();
        }
        mGoodsListModel.getNewGoodsFilters(typeId, styleId, new NetSubscriber<ProductFilterVo>() {
            @Override
            public void onNext(HttpResult<ProductFilterVo> result) {
                mIGoodsListView.setGoodsFilterResult(result);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIGoodsListView.dismissDialog();
            }
        });
    }

    /**
     * Reuses the model's getGoodsFilter with goodsId in the typeId slot and 0 as styleId, but
     * sends the reply to setFilterByCategory rather than setGoodsFilterResult.
     */
    @Override
    public void getFiltersByCategory(long goodsId, long categoryId, boolean showLoading) {
        if (showLoading) {
            mIGoodsListView.showDialog();
        }
        mGoodsListModel.getGoodsFilter(goodsId, 0, categoryId, new NetSubscriber<ProductFilterVo>() {
            @Override
            public void onNext(HttpResult<ProductFilterVo> result) {
                mIGoodsListView.setFilterByCategory(result);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIGoodsListView.dismissDialog();
            }
        });
    }

    /**
     * Unlike the other list loads, this passes the whole HttpResult of GoodsListNewInfo to the
     * view with pageIndex, not just its data.
     */
    @Override
    public void getNewGoodsListInfo(final int pageIndex, HashMap<String, Object> params, boolean showLoading) {
        if (showLoading) {
            mIGoodsListView.showDialog();
        }
        mGoodsListModel.getNewGoodsListInfo(params, new NetSubscriber<GoodsListNewInfo>() {
            @Override
            public void onNext(HttpResult<GoodsListNewInfo> result) {
                mIGoodsListView.setNewGoodsListResult(pageIndex, result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIGoodsListView.setDataError(0, e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIGoodsListView.dismissDialog();
                mIGoodsListView.setDataCommonCall(0, e);
            }
        });
    }

    @Override
    public void getTravelProductFilterResult(HashMap<String, Object> params, boolean showLoading) {
        if (showLoading) {
            mIGoodsListView.showDialog();
        }
        mGoodsListModel.getTravelProductFilterResult(params, new NetSubscriber<TravelFilterVo>() {
            @Override
            public void onNext(HttpResult<TravelFilterVo> result) {
                // The view is called only when both the result and its data are non-null. An empty
                // reply leaves the view untouched apart from the commonCall below.
                if (result != null && result.getData() != null) {
                    mIGoodsListView.setTravelProductFilterResult(result.getData());
                }
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIGoodsListView.dismissDialog();
                // setTravelProductFilterCommonCall takes no error argument, unlike
                // setDataCommonCall.
                mIGoodsListView.setTravelProductFilterCommonCall();
            }
        });
    }


}
