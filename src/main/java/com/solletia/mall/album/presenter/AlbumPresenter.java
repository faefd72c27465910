/*
 * Fetches album case lists for AlbumCaseActivity in two forms. getList calls getIndustryAlbumList
 * with filter and sort, while getWapList calls getWapList with only store, category and page. Both
 * build the same store and category keys and subscribe through AbRxJavaUtils.toSubscribe with the
 * activity's doOnSubscribe hook, destroy binding and request dialog. Results go to
 * AlbumView.showList, and every failure, whether through onError or commonCall, ends at view.fail.
 */
package com.solletia.mall.album.presenter;

import android.support.v4.util.ArrayMap;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.album.ui.AlbumView;
import com.solletia.mall.album.ui.activity.AlbumCaseActivity;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.api.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumPresenter {
    private AlbumView view;
    /**
     * Typed as AlbumCaseActivity, so no cast is needed for the lifecycle and dialog access.
     */
    private AlbumCaseActivity context;

    public AlbumPresenter(AlbumCaseActivity context, AlbumView view) {
        this.context = context;
        this.view = view;
    }


    public void getList(final int pageIndex, String cateId, String relateStoreId, String storeType, ArrayMap<String, ArrayList<String>> filter, String sortType) {
        HashMap<String, Object> params = new HashMap<>();
        // The store id goes under relate_store when storeType is exactly "1" and under store_id
        // for any other value, including null; a null or empty relateStoreId sends neither key.
        // Example: ("42", "1") sends relate_store=42, while ("42", "2") sends store_id=42.
        if (relateStoreId != null && !"".equals(relateStoreId)) {
            if ("1".equals(storeType)) {
                params.put("relate_store", relateStoreId);
            } else {
                params.put("store_id", relateStoreId);
            }
        }
        if (cateId != null && !"".equals(cateId)) {
            params.put("cate_id", cateId);
        }
        // No pageSize key is sent here, unlike AlbumFragmentPresenter which fixes 10; filter and
        // sortType are put even when null.
        params.put("pageNum", pageIndex);
        params.put("filter", filter);
        params.put("sortType", sortType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                        .getIndustryAlbumList(params)
                        .doOnSubscribe(context),
                context.bindToLifecycleDestroy(),
                new NetSubscriber<AlbumCaseResult>(context.mRequestDialog) {

                    @Override
                    public void onNext(HttpResult<AlbumCaseResult> albumCaseResultHttpResult) {
                        // A null result or null data is ignored; the final pageIndex is echoed so
                        // showList knows which page the data fills.
                        if (albumCaseResultHttpResult != null && albumCaseResultHttpResult.getData() != null) {
                            view.showList(albumCaseResultHttpResult, pageIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.fail(e);
                    }

                    @Override
                    public void commonCall(Throwable ac) {
                        super.commonCall(ac);
                        view.fail(ac);
                    }
                });
    }

    /**
     * Uses the same store and category keys as getList, but sends no filter or sortType and calls
     * a different endpoint.
     */
    public void getWapList(final int pageIndex, String cateId, String relateStoreId, String storeType) {
        HashMap<String, Object> params = new HashMap<>();
        if (relateStoreId != null && !"".equals(relateStoreId)) {
            if ("1".equals(storeType)) {
                params.put("relate_store", relateStoreId);
            } else {
                params.put("store_id", relateStoreId);
            }
        }
        if (cateId != null && !"".equals(cateId)) {
            params.put("cate_id", cateId);
        }
        params.put("pageNum", pageIndex);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                        .getWapList(params)
                        .doOnSubscribe(context),
                context.bindToLifecycleDestroy(),
                new NetSubscriber<AlbumCaseResult>(context.mRequestDialog) {

                    @Override
                    public void onNext(HttpResult<AlbumCaseResult> albumCaseResultHttpResult) {
                        // Applies the same null guard and page echo as getList.
                        if (albumCaseResultHttpResult != null && albumCaseResultHttpResult.getData() != null) {
                            view.showList(albumCaseResultHttpResult, pageIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.fail(e);
                    }

                    @Override
                    public void commonCall(Throwable ac) {
                        super.commonCall(ac);
                        view.fail(ac);
                    }
                });
    }
}
