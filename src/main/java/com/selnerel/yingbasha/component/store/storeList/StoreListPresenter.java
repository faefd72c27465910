/*
 * Loads one page of the store list and reports the outcome to a StoreListView. getData packs
 * paired key and value filters, the page index and a page size of 20 into post data, then starts
 * an HttpTask. Its GsonHttp callback parses a StoreListResult and picks which view method to call.
 */
package com.selnerel.yingbasha.component.store.storeList;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListPresenter {

    public String Store_List_Tag = "Store_List_Tag";

    private BaseActivity mActivity;
    private StoreListView mView;

    /**
     * StoreListActivity serves both as the view and as the BaseActivity that the HTTP classes
     * need.
     */
    public StoreListPresenter(StoreListActivity view) {
        this.mView = view;
        this.mActivity = view;
    }

    /**
     * Passing showTab as true skips initTab, and isShowDig is handed to HttpTask unchanged.
     */
    public void getData(final List<String> key, final List<String> value, int pageIndex, final boolean showTab , boolean isShowDig) {
        GsonHttp callback = new GsonHttp<StoreListResult>(mActivity, StoreListResult.class) {


            @Override
            protected void doExecuteBackground(StoreListResult t) {

            }

            @Override
            protected void doExecuteSuccess(StoreListResult t) {
                StoreListResult.Data data  = t.getData();
                // This runs first, so every successful reply ends the refresh, even an empty or
                // bad one.
                mView.completeRefresh();
                if (data == null) {
                    mView.showDataErr();
                    return ;
                }

                // Tabs are built before the empty check, so filters still appear for a page with
                // no stores.
                if (!showTab) {
                    mView.initTab(data);
                }
                if (data.getData() == null || data.getData().size() == 0) {
                    mView.showNoData();
                    return;
                }
                mView.initList(data);
            }

            @Override
            protected void doNetFailed() {
                mView.showNetErr();
            }

            @Override
            protected void doExecuteFailed(StoreListResult t) {
                mView.showDataErr();

            }


        };

        HttpBean httpBean = new HttpBean();
        Map map = new HashMap();
        // Pairs are matched by index, and a null key or value, or a key with no value, is skipped.
        // For example, keys [a,b,c] with values [1,null] send only a=1.
        if (key != null && key.size() > 0  && value != null && value.size() > 0) {
            for (int i = 0; i < key.size(); i++ ) {
                if (key.get(i) != null && value.size() > i && value.get(i) != null) {
                    map.put(key.get(i), value.get(i));
                }
            }
        }
        // These are put last, so they override any caller keys with the same name.
        map.put("_pn" , pageIndex);
        map.put("_sz", 20);
        httpBean.setmPostData(map);
        httpBean.setHttp_tag(Store_List_Tag);
        httpBean.setBaseUrl(Api.MALL_STORE_LISTS);
        new HttpTask(httpBean, callback, mActivity , isShowDig);
    }

}
