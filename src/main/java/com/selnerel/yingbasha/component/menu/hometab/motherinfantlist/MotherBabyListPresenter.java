/*
 * Fetches one page of mall inventory for a stage and reports the outcome to a MotherBabyListView.
 * getInfoTask posts stage_id and the page number _pn to Api.YBS_MALL_INVENTORY_LIST through
 * HttpTask, using the shared GsonHttp callback, which parses the reply into a
 * MotherBabyListResult. On success or server failure the refresh is stopped first. Data reaches
 * setData only when the result and its data are non-null, a server failure calls showDataError,
 * and a network failure calls showNetError.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.content.Context;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class MotherBabyListPresenter {
    private Context context;
    private MotherBabyListView view;
    private String motherBabyListTag = "motherBabyListTag";
    private GsonHttp<MotherBabyListResult> gsonHttp;

    /**
     * The callbacks read this.view when they run, so the assignment below is in place before any
     * request completes. getInfoTask casts the context to MotherInfantListActivity.
     */
    public MotherBabyListPresenter(Context context, MotherBabyListView view){
        gsonHttp = new GsonHttp<MotherBabyListResult>(context,MotherBabyListResult.class) {
            @Override
            protected void doExecuteBackground(MotherBabyListResult resultData) {

            }

            @Override
            protected void doExecuteSuccess(MotherBabyListResult resultData) {
                MotherBabyListPresenter.this.view.stopRef();
                if(resultData != null && resultData.getData() != null){
                    MotherBabyListPresenter.this.view.setData(resultData);
                }
            }

            @Override
            protected void doExecuteFailed(MotherBabyListResult resultData) {
                MotherBabyListPresenter.this.view.stopRef();
                MotherBabyListPresenter.this.view.showDataError();
            }

            @Override
            protected void doNetFailed() {
                MotherBabyListPresenter.this.view.showNetError();
            }
        };
        this.context = context;
        this.view = view;
    }

    public void getInfoTask(String tabTitle, String stage_id, int pn){
        HttpBean httpBean = new HttpBean();
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("stage_id",stage_id);
        map.put("_pn",pn);
        httpBean.setmPostData(map);
        httpBean.setBaseUrl(Api.YBS_MALL_INVENTORY_LIST);
        // Appending the tab title gives requests from different tabs distinct tags.
        httpBean.setHttp_tag(motherBabyListTag+tabTitle);
        new HttpTask(httpBean,gsonHttp,(MotherInfantListActivity)context,true);
    }

}
