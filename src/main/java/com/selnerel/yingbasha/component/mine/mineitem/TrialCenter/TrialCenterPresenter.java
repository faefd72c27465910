/*
 * Builds and sends the probation-list request for one trial tab and routes the parsed reply to a
 * TrialCenterView. getInfoTask stores the page and status in fields before sending, and the single
 * GsonHttp callback reads them when a reply comes. Those values therefore reflect the latest call,
 * not necessarily the one being answered. On success the view's refresh is stopped first; a reply
 * with rows goes to showData, and an empty page 0 goes to showErrorData. A network failure goes to
 * showNetError.
 */
package com.selnerel.yingbasha.component.mine.mineitem.TrialCenter;

import android.content.Context;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class TrialCenterPresenter {

    private Context context;
    private TrialCenterView view;
    /**
     * Prefix joined with the fragment's tag to form the request tag, e.g. tag "a" gives
     * "trialTaga".
     */
    private String HttP_tag = "trialTag";
    private String centerStatus;
    private int myPage =0;

    public TrialCenterPresenter(Context context, TrialCenterView view) {
        this.context = context;
        this.view = view;
        gsonHttp = createGsonHttp();
    }

    /**
     * context must be a BaseActivity, because HttpTask receives it through a cast. The boolean
     * picks between the two HttpTask constructors.
     */
    public void getInfoTask(String tag,String status,int page,boolean verifyHINTl) {
        this.myPage = page;
        this.centerStatus = status;
        HttpBean httpBean = new HttpBean();
        Map<String, Object> postData = new HashMap<String, Object>();
        postData.put("active_status",status);//0 进行中, 1预告, 2往期
        postData.put("_pn", page);
        httpBean.setmPostData(postData);
        httpBean.setBaseUrl(Api.YBS_MALL_ACTIVE_V2_PROBATION_LIST);
        httpBean.setHttp_tag(HttP_tag+tag);
        if(verifyHINTl){
            new HttpTask(httpBean, gsonHttp, (BaseActivity) context, true);
        }else{
            new HttpTask(httpBean, gsonHttp, (BaseActivity) context);
        }
    }

    /**
     * Built once in the constructor and reused for every request.
     */
    private GsonHttp<TrialCenterResult> gsonHttp;

    private GsonHttp<TrialCenterResult> createGsonHttp() {
        return new GsonHttp<TrialCenterResult>(context, TrialCenterResult.class) {
        @Override
        protected void doExecuteSuccess(TrialCenterResult trialCenterResult) {
            view.stopRef();
            if(trialCenterResult!=null&&trialCenterResult.getData()!=null){
                if (trialCenterResult.getData().getList() != null&&trialCenterResult.getData().getList().size()>0) {
                    view.showData(trialCenterResult,centerStatus);
                }else{
                    // An empty later page leaves the view unchanged.
                    if(myPage==0){
                        view.showErrorData();
                    }
                }

            }
        }



        @Override
        protected void doExecuteBackground(TrialCenterResult trialCenterResult) {

        }

        @Override
        protected void doNetFailed() {
            view.showNetError();
        }

        @Override
        protected void doExecuteFailed(TrialCenterResult trialCenterResult) {

        }
    };
    }


}
