/*
 * Loads one page of a store's goods for GoodsListView. start builds the request from the store id,
 * the category id and the page, and gives the parsed GoodsListResult to the callbacks. A success
 * that carries data goes to initList. A data error or a network failure shows the activity's error
 * view with ErrType.DATA_ERR or ErrType.NET_ERR.
 */
package com.selnerel.yingbasha.component.goodslist;

import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;

/**
 * 商品列表
 */
public class GoodsListPresenter {
    private GoodsListView goodsListView;
    private TitleBaseActivity baseActivity;

    /**
     * The activity serves both as the host for the request and error views and as the view that
     * receives the results.
     */
    public GoodsListPresenter(GoodsListActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.goodsListView = baseActivity;
    }

    public void start(String stroeId,String scateId,int page){
        doListRequest(stroeId,scateId,page);
    }

    private void doListRequest(String stroeId,String scateId,int page) {
        GsonHttp<GoodsListResult> gsonHttp=new GsonHttp<GoodsListResult>(baseActivity,GoodsListResult.class) {
            @Override
            protected void doExecuteSuccess(GoodsListResult jsonBean) {
                // A response without data is ignored, and initList is not called.
                if (jsonBean.getData()!=null){
                    goodsListView.initList(jsonBean.getData());
                }
            }

            @Override
            protected void doExecuteBackground(GoodsListResult jsonBean) {

            }

            @Override
            protected void doExecuteFailed(GoodsListResult jsonBean) {
                baseActivity.showBaseErrDataView(ErrType.DATA_ERR);
            }

            @Override
            protected void doNetFailed() {
                baseActivity.showBaseErrDataView(ErrType.NET_ERR);
            }
        };
        HttpBean mHttpBean=new HttpBean();
        HashMap<String,Object> map=new HashMap<String,Object>();
        map.put("store_id",stroeId);
        // "_pn" carries the zero-based page number exactly as the activity counts it.
        map.put("_pn",page);
        map.put("scate_id",scateId);
        mHttpBean.setmPostData(map);
        mHttpBean.setBaseUrl("/ybs/mall/product/lists");
        mHttpBean.setHttp_tag("GoodsList_HTTP");
        new HttpTask(mHttpBean, gsonHttp,baseActivity);
    }
}
