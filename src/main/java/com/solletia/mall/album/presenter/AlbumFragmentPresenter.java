/*
 * Loads one page of industry albums for a list screen and routes the outcome to the AlbumView
 * callbacks. getList builds the query and subscribes to ApiManager.getIndustryAlbumList through
 * AbRxJavaUtils.toSubscribe. The context passed in must be a BaseActivity, since it is cast for
 * doOnSubscribe, the lifecycle binding and the request dialog.
 */
package com.solletia.mall.album.presenter;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.album.ui.AlbumView;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.api.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumFragmentPresenter {
    private AlbumView view;
    private Context context;

    public AlbumFragmentPresenter(Context context, AlbumView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * cate_id is omitted when null or empty, the page size is fixed at 10, and filter and sortType
     * are put even when null. pageIndex is final so the subscriber can pass it back, e.g.
     * showList(result, 3) for a request with pageIndex 3.
     */
    public void getList(final int pageIndex, String cateId, ArrayMap<String, ArrayList<String>> filter, String sortType) {
        HashMap<String, Object> params = new HashMap<>();
        if (cateId != null && !"".equals(cateId)) {
            params.put("cate_id", cateId);
        }
        params.put("pageNum", pageIndex);
        params.put("pageSize", 10);
        params.put("filter", filter);
        params.put("sortType", sortType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                        .getIndustryAlbumList(params)
                        .doOnSubscribe((BaseActivity) context),
                ((BaseActivity) context).bindToLifecycleDestroy(),
                new NetSubscriber<AlbumCaseResult>(((BaseActivity) context).mRequestDialog) {

                    @Override
                    public void onNext(HttpResult<AlbumCaseResult> albumCaseResultHttpResult) {
                        // A null result or null data is dropped silently, with no view callback.
                        if (albumCaseResultHttpResult != null && albumCaseResultHttpResult.getData() != null) {
                            view.showList(albumCaseResultHttpResult, pageIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError reaches view.error while commonCall reaches view.fail, so the
                        // view receives the two failure paths separately.
                        super.onError(e);
                        view.error(e);
                    }

                    @Override
                    public void commonCall(Throwable ac) {
                        super.commonCall(ac);
                        view.fail(ac);
                    }
                });
    }
}
