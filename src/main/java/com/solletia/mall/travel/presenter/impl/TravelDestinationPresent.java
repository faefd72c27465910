/*
 * Issues the network requests behind a travel-destination feature and passes each result back to a
 * view interface. Every method follows the same steps: tag the view's request dialog with the
 * view's hash code, build an Observable from ApiManager using parameters the view supplies, wrap
 * it in a NetSubscriber that forwards success to a numbered callback and failure to onDataError,
 * and subscribe it together with the view's destroy lifecycle. The paged list methods also reset
 * paging on refresh, write pageNum and pageSize from IRefresh into the request, and close the
 * refresh or load-more state before notifying the view. The presenter has no fields, so all
 * request state lives in the views and IRefresh objects passed in.
 */
package com.solletia.mall.travel.presenter.impl;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.album.ui.IAtlasListView;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.album.vo.AtlasListResult;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.filter.vo.StoreFilterVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;
import com.solletia.mall.store.vo.StoreListVo;
import com.solletia.mall.travel.model.entity.TravelDestinationVo;
import com.solletia.mall.travel.model.entity.TravelStoreDestinationVo;
import com.solletia.mall.travel.view.ITravelAlbumView;
import com.solletia.mall.travel.view.ITravelDestinationView;
import com.solletia.mall.travel.view.ITravelProductView;
import com.solletia.mall.travel.view.ITravelStoreView;
import com.norrorio.adapter.refresh.IRefresh;

import java.util.HashMap;

import rx.Observable;

/**
 *  旅拍目的地
 */
public class TravelDestinationPresent {

    /**
     * 获取首页顶部的数据
     */
    public void getTravelDestination(final ITravelDestinationView view) {
        // The dialog is tagged with the view's hash code before the request is built, so every
        // request from the same view instance gives its dialog the same tag.
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // The view itself is passed to doOnSubscribe as the subscribe action, so it runs when the
        // request is subscribed; only this method and getTravelStoreDestination attach this hook.
        Observable mObservable = ApiManager.getInstance().getTravelDestination(view.getParams1())
                .doOnSubscribe(view);
        // The subscriber is built around the tagged dialog, which links the dialog to this
        // request's outcome.
        NetSubscriber mSubscriber = new NetSubscriber<TravelDestinationVo>(requestDialog) {
            @Override
            public void onNext(HttpResult<TravelDestinationVo> value) {
                view.onDataSuccess1(value);
            }

            @Override
            public void onError(Throwable e) {
                // The base class error handling runs first, then the view is told; the first
                // argument 0 marks this request as the top-data call among the view's three
                // requests.
                super.onError(e);
                view.onDataError(0,e);
            }
        };
        // The observable, the view's destroy lifecycle and the subscriber are handed over
        // together, which starts the request.
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }

    /**
     * 获取目的地里面所包含的商家
     */
    public void getTravelStoreDestination(final ITravelDestinationView view) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // This request uses the view's second parameter set, and the matching success callback is
        // onDataSuccess2.
        Observable mObservable = ApiManager.getInstance().getTravelStoreDestination(view.getParams2())
                .doOnSubscribe(view);
        NetSubscriber mSubscriber = new NetSubscriber<TravelStoreDestinationVo>(requestDialog) {
            @Override
            public void onNext(HttpResult<TravelStoreDestinationVo> value) {
                view.onDataSuccess2(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Index 1 lets the view's shared onDataError tell a failed store request apart
                // from the top data (0) and the bottom demand data (2).
                view.onDataError(1,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }

    /**
     * 获取底部需要的值
     */
    public void getAlbumBottomBtnData(final ITravelDestinationView view) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // Unlike the two requests above, no doOnSubscribe hook is attached here, so the view is
        // not run as a subscribe action for this call.
        Observable mObservable = ApiManager.getInstance().getDemand(view.getParams3());
        NetSubscriber mSubscriber = new NetSubscriber<DemandVo>(requestDialog) {
            @Override
            public void onNext(HttpResult<DemandVo> value) {
                view.onDataSuccess3(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Index 2 marks a failure of the demand request in the view's shared error
                // callback.
                view.onDataError(2,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }


    /**
     * 获取行业案例的筛选条件
     */
    public void getIndustryAlbumFilter(final ITravelAlbumView view) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // Album filter requests read getParams1 and report errors at slot 0, while the album list
        // methods below read getParams2 and report at slot 1.
        Observable mObservable = ApiManager.getInstance().getAlbumFilter(view.getParams1());
        NetSubscriber mSubscriber = new NetSubscriber<AlbumFilterVo>(requestDialog) {
            @Override
            public void onNext(HttpResult<AlbumFilterVo> value) {
                view.onDataSuccess1(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onDataError(0,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }

    /**
     * 获取行业案例的数据
     */
    public void getIndustryAlbumList(boolean isRefresh, IRefresh iRefresh, final ITravelAlbumView view) {
        // A null pager or view returns without a request, so no callback fires and the refresh
        // indicator is left as it was.
        if (iRefresh == null || view == null) {
            return;
        }
        if (isRefresh) {
            // The page is reset before getCurrentPageNum is read, so a refresh asks for the first
            // page; on load-more the current page number is sent unchanged, and any advancing of
            // it happens inside IRefresh.
            iRefresh.resetPageNum();
        }
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // The view's own map is filled in place, so the paging keys written below stay in that map
        // after the call; a null map is replaced by an empty one that is used only for this
        // request.
        HashMap<String, Object> params = view.getParams2();
        if (params == null) {
            params = new HashMap<>();
        }
        // put overwrites any pageNum or pageSize the view already set; for example {"id": 5} with
        // page 1 and size 20 is sent as {"id": 5, "pageNum": 1, "pageSize": 20}.
        params.put("pageNum", iRefresh.getCurrentPageNum());
        params.put("pageSize", iRefresh.getPageSize());
        Observable mObservable = ApiManager.getInstance().getIndustryAlbumList(params);
        NetSubscriber mSubscriber = new NetSubscriber<AlbumCaseResult>(requestDialog) {
            @Override
            public void onNext(HttpResult<AlbumCaseResult> value) {
                // The refresh or load-more state is closed with success before the view gets the
                // data, so the view handles a result with the pager already finished.
                iRefresh.finishRefreshOrLoadMore(true);
                view.onDataSuccess2(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The pager is closed with failure after the base error handling and before the
                // view's error callback at slot 1.
                iRefresh.finishRefreshOrLoadMore(false);
                view.onDataError(1,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }

    /**
     * 获取行业案例评论的数据
     */
    public void getIndustryAlbumCommentList(boolean isRefresh, IRefresh iRefresh, final ITravelAlbumView view) {
        if (iRefresh == null || view == null) {
            return;
        }
        if (isRefresh) {
            iRefresh.resetPageNum();
        }
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        HashMap<String, Object> params = view.getParams2();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pageNum", iRefresh.getCurrentPageNum());
        params.put("pageSize", iRefresh.getPageSize());
        // Comment lists share the AlbumCaseResult type, onDataSuccess2 and error slot 1 with the
        // industry album list, so a view using both cannot tell them apart from the callback
        // alone.
        Observable mObservable = ApiManager.getInstance().getIndustryAlbumCommentList(params);
        NetSubscriber mSubscriber = new NetSubscriber<AlbumCaseResult>(requestDialog) {
            @Override
            public void onNext(HttpResult<AlbumCaseResult> value) {
                iRefresh.finishRefreshOrLoadMore(true);
                view.onDataSuccess2(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iRefresh.finishRefreshOrLoadMore(false);
                view.onDataError(1,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }



    /**
     * 获取特点商家的案例
     */
    public void getStoreAlbumList(boolean isRefresh, IRefresh iRefresh, final ITravelAlbumView view) {
        if (iRefresh == null || view == null) {
            return;
        }
        if (isRefresh) {
            iRefresh.resetPageNum();
        }
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // The store album query reads the same getParams2 map as the other album lists, so
        // whatever narrows it to one store has to be in that map already.
        HashMap<String, Object> params = view.getParams2();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pageNum", iRefresh.getCurrentPageNum());
        params.put("pageSize", iRefresh.getPageSize());
        // Paging keys are added exactly as in the other list methods; only the endpoint differs.
        Observable mObservable = ApiManager.getInstance().getStoreAlbumList(params);
        NetSubscriber mSubscriber = new NetSubscriber<AlbumCaseResult>(requestDialog) {
            @Override
            public void onNext(HttpResult<AlbumCaseResult> value) {
                iRefresh.finishRefreshOrLoadMore(true);
                view.onDataSuccess2(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iRefresh.finishRefreshOrLoadMore(false);
                view.onDataError(1,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }

    /**
     * 获取共享图集
     */
    public void getAtlasList(boolean isRefresh, IRefresh iRefresh, final IAtlasListView view) {
        if (iRefresh == null || view == null) {
            return;
        }
        if (isRefresh) {
            iRefresh.resetPageNum();
        }
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // IAtlasListView supplies parameters through getParams_2 and takes single-argument success
        // and error callbacks, so there is no slot index in this method.
        HashMap<String, Object> params = view.getParams_2();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pageNum", iRefresh.getCurrentPageNum());
        params.put("pageSize", iRefresh.getPageSize());
        // The ApiManager method is named geAtlasList and has to be called by that exact name.
        Observable mObservable = ApiManager.getInstance().geAtlasList(params);
        NetSubscriber mSubscriber = new NetSubscriber<AtlasListResult>(requestDialog) {
            @Override
            public void onNext(HttpResult<AtlasListResult> value) {
                iRefresh.finishRefreshOrLoadMore(true);
                // On success the pager is finished first and the view is then given the whole
                // HttpResult through onDataSuccess.
                view.onDataSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iRefresh.finishRefreshOrLoadMore(false);
                view.onDataError(e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }


    /**
     * 获取行业商品的筛选条件
     */
    public void getIndustryProductFilter(final ITravelProductView view) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // Product filters come from getNewGoodsFilters using the product view's first parameter
        // set, with errors reported at slot 0.
        Observable mObservable = ApiManager.getInstance().getNewGoodsFilters(view.getParams1());
        NetSubscriber mSubscriber = new NetSubscriber<ProductFilterVo>(requestDialog) {
            @Override
            public void onNext(HttpResult<ProductFilterVo> value) {
                view.onDataSuccess1(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onDataError(0,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }

    /**
     * 获取行业商品的数据
     */
    public void getIndustryProductList(boolean isRefresh, IRefresh iRefresh, final ITravelProductView view) {
        if (iRefresh == null || view == null) {
            return;
        }
        if (isRefresh) {
            iRefresh.resetPageNum();
        }
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // The same in-place filling of the view's map applies here, so paging values written for
        // one page stay in the map until the next call overwrites them.
        HashMap<String, Object> params = view.getParams2();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pageNum", iRefresh.getCurrentPageNum());
        params.put("pageSize", iRefresh.getPageSize());
        // Product list pages come from getNewGoodsListInfo, and successes go to onDataSuccess2
        // with errors at slot 1, which matches the album views.
        Observable mObservable = ApiManager.getInstance().getNewGoodsListInfo(params);
        NetSubscriber mSubscriber = new NetSubscriber<GoodsListNewInfo>(requestDialog) {
            @Override
            public void onNext(HttpResult<GoodsListNewInfo> value) {
                iRefresh.finishRefreshOrLoadMore(true);
                view.onDataSuccess2(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iRefresh.finishRefreshOrLoadMore(false);
                view.onDataError(1,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }


    /**
     * 获取商家的筛选条件
     */
    public void getIndustryStoreFilter(final ITravelStoreView view) {
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // Store filters use the store view's first parameter set and report errors at slot 0, like
        // the other filter requests.
        Observable mObservable = ApiManager.getInstance().getStoreFilter(view.getParams1());
        NetSubscriber mSubscriber = new NetSubscriber<StoreFilterVo>(requestDialog) {
            @Override
            public void onNext(HttpResult<StoreFilterVo> value) {
                view.onDataSuccess1(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onDataError(0,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }

    /**
     * 获取商家的数据
     */
    public void getIndustryStoreList(boolean isRefresh, IRefresh iRefresh, final ITravelStoreView view) {
        if (iRefresh == null || view == null) {
            return;
        }
        if (isRefresh) {
            iRefresh.resetPageNum();
        }
        int hashCode = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(hashCode);
        // The store list reads getParams2 and gets the same pageNum and pageSize keys as every
        // paged request in this class.
        HashMap<String, Object> params = view.getParams2();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pageNum", iRefresh.getCurrentPageNum());
        params.put("pageSize", iRefresh.getPageSize());
        // Store pages come from getChannelStoreList, and each result is delivered as a StoreListVo
        // through onDataSuccess2.
        Observable mObservable = ApiManager.getInstance().getChannelStoreList(params);
        NetSubscriber mSubscriber = new NetSubscriber<StoreListVo>(requestDialog) {
            @Override
            public void onNext(HttpResult<StoreListVo> value) {
                iRefresh.finishRefreshOrLoadMore(true);
                view.onDataSuccess2(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iRefresh.finishRefreshOrLoadMore(false);
                // The pager is closed with failure before the view is told at slot 1, which keeps
                // the order used by all list methods here.
                view.onDataError(1,e);
            }
        };
        AbRxJavaUtils.toSubscribe(mObservable, view.getLifecycleDestroy(), mSubscriber);
    }
}
