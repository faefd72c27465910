/*
 * Fetches one inventory's detail and routes the outcome to ShoppingListDetailView. qustDatas
 * builds a GsonHttp callback that parses the response into InventorDetailResult, then hands a bean
 * posting inventory_id to Api.YBS_MALL_INVENTOR_DETAIL to HttpTask. Success, server failure and
 * network failure map to bindDataOnLayout, showErrpager and showNetFailedPage.
 */
package com.selnerel.yingbasha.component.shoppinglist;

import android.app.Activity;
import android.content.Context;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class ShoppingListDetailPresenter {

    /**
     * Tag attached to the request bean; it has the same value for every call.
     */
    private final String INVENTOR_DETAIL_TAG = "inventor_detail_tag";
    private Context mContext;
    private ShoppingListDetailView mView;

    /**
     * The activity serves as both the context and the view, which is why the cast to Activity
     * below holds.
     */
    public ShoppingListDetailPresenter(ShoppingListDetailActivity activity) {
        mContext = activity;
        mView = activity;
    }

    public void qustDatas(String inventory_id) {

        GsonHttp http = new GsonHttp<InventorDetailResult>(mContext, InventorDetailResult.class) {
            @Override
            protected void doExecuteSuccess(InventorDetailResult inventorDetailResult) {
                // A success without a data payload calls nothing, so the page stays as it was.
                if (inventorDetailResult != null && inventorDetailResult.getData() != null) {
                    mView.bindDataOnLayout(inventorDetailResult.getData());
                }
            }

            @Override
            protected void doExecuteFailed(InventorDetailResult inventorDetailResult) {
                mView.showErrpager();
            }

            @Override
            protected void doNetFailed() {
                mView.showNetFailedPage();
            }

            @Override
            protected void doExecuteBackground(InventorDetailResult inventorDetailResult) {

            }
        };

        HttpBean bean = new HttpBean();
        Map<String, Object> map = new HashMap<>();
        // The only posted parameter; a null id is put into the map as is.
        map.put("inventory_id", inventory_id);
        bean.setmPostData(map);
        bean.setHttp_tag(INVENTOR_DETAIL_TAG);
        bean.setBaseUrl(Api.YBS_MALL_INVENTOR_DETAIL);
        new HttpTask(bean, http, (Activity) mContext, true);
    }


}
