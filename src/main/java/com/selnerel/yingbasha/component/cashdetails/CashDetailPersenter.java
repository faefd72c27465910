/*
 * Fetches one coupon's details over HTTP and forwards the outcome to a CashDetailView. getInfoTask
 * posts the coupon id as "coupon_id" to the coupon detail endpoint. The GsonHttp callbacks then
 * send a result with data to showData, a failed result to showDataError and a network failure to
 * showNetError.
 */
package com.selnerel.yingbasha.component.cashdetails;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class CashDetailPersenter {
   private GsonHttp<CashDetailResult> gsonHttp ;

    private String cashDetailTag = "cashDetailTag";
    private CashDetailView view;
    private BaseActivity  context;
    public CashDetailPersenter(CashDetailView view) {
        gsonHttp =new GsonHttp<CashDetailResult>(context,CashDetailResult.class) {
            @Override
            protected void doExecuteSuccess(CashDetailResult result) {
                // A successful reply whose result or data is null triggers no callback, so the
                // view stays as it was.
                if (result!=null&&result.getData()!=null){
                    CashDetailPersenter.this.view.showData(result);
                }

            }

            @Override
            protected void doExecuteFailed(CashDetailResult result) {
                CashDetailPersenter.this.view.showDataError();
            }

            @Override
            protected void doNetFailed() {
                CashDetailPersenter.this.view.showNetError();
            }

            @Override
            protected void doExecuteBackground(CashDetailResult result) {

            }
        };
        this.view = view;
        // The view must also be a BaseActivity, or this cast throws ClassCastException.
        this.context=(BaseActivity) view;

    }

    public void getInfoTask(String cashId) {
        HttpBean bean=new HttpBean();
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("coupon_id",cashId);
        bean.setmPostData(map);
        bean.setBaseUrl(Api.YBS_MALL_COUPON_DETAIL);
        // Every request is tagged with the same fixed tag.
        bean.setHttp_tag(cashDetailTag);
        new HttpTask(bean,gsonHttp,context,true,false);
    }



}
