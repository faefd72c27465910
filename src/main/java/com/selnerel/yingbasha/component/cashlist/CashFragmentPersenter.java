/*
 * Loads one category's coupon list and reports the outcome to a CashListView. A successful reply
 * goes to showData, a failed one to showDataError and a network failure to showNetError. The
 * callback is built before view is assigned, which works because it reads the field only when a
 * reply arrives.
 */
package com.selnerel.yingbasha.component.cashlist;

import android.content.Context;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class CashFragmentPersenter {

    private  String cashFragmentTag="CashFragmentTag";
    private CashListView view;
    private GsonHttp<CashListResult> gsonHttp;
    private Context context;

    public CashFragmentPersenter(CashListView view,Context context) {
        gsonHttp=new GsonHttp<CashListResult>(context,CashListResult.class) {
            @Override
            protected void doExecuteSuccess(CashListResult result) {
                CashFragmentPersenter.this.view.showData(result);
            }

            @Override
            protected void doExecuteBackground(CashListResult result) {

            }

            @Override
            protected void doExecuteFailed(CashListResult result) {
                CashFragmentPersenter.this.view.showDataError();
            }

            @Override
            protected void doNetFailed() {
                CashFragmentPersenter.this.view.showNetError();
            }
        };
        this.view = view;
        this.context = context;

    }

    /** 现金券列表 */
    public void getInfoTask(String cateid){
        HttpBean httpBean = new HttpBean();
        Map<String,Object> mPostData = new HashMap<String, Object>();
        // cate_id is always posted, even when it is null; no page key is sent with this request.
        mPostData.put("cate_id",cateid);
        httpBean.setmPostData(mPostData);
        httpBean.setBaseUrl(Api.YBS_MALL_COUPON_LISTS);
        httpBean.setHttp_tag(cashFragmentTag);
        // Passes true as the first HttpTask flag where OrderCheck passes false. The cast requires
        // the context to be a BaseActivity.
        new HttpTask(httpBean,gsonHttp,(BaseActivity) context,true,false);
    }


}
