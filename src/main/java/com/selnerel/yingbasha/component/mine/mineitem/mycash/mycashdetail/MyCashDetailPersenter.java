/*
 * Sends the coupon detail and cancel requests for MyCashDetailActivity and passes each successful
 * reply back to it. Each method builds a GsonHttp callback that parses the reply into a result
 * class. It then puts the coupon code into a post-data map on an HttpBean with an endpoint and a
 * tag, and hands the bean and callback to HttpTask. Only the success callbacks do anything;
 * background work, server failures and network failures are left empty. The cancel call runs twice
 * per cancellation, first with mode "tips" to build the dialog and then with "confirm" from that
 * dialog.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.mycashdetail;

import android.text.TextUtils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.CashCancleResult;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashDetailsResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 现金券详情界面
 */
public class MyCashDetailPersenter {

    /**
     * These labels are passed to setHttp_tag to tag each request.
     */
    public String MY_COUPON_DETAIL_TAG = "my_coupon_detail_tag";
    public String YBS_MY_CASH_EXPO_CANCEL_TAG = "ybs_my_cash_expo_cancel_tag";
    /**
     * Both fields refer to the same activity, one through the view interface and one as the
     * BaseActivity used for HTTP, toasts and finish.
     */
    private MyCashDetailView view;
    private BaseActivity mContext;

    public MyCashDetailPersenter(MyCashDetailActivity myCashDetailActivity) {
        view=myCashDetailActivity;
        mContext=myCashDetailActivity;
    }

    //现金券详情接口
    public void doCouponDetailRequst(String coupon_code){
        GsonHttp<MineCashDetailsResult> http = new GsonHttp<MineCashDetailsResult>(mContext, MineCashDetailsResult.class) {
            @Override
            protected void doExecuteBackground(MineCashDetailsResult cashlist) {

            }

            @Override
            protected void doExecuteSuccess(MineCashDetailsResult cashlist) {
                // The reply is passed on only when both the result and its data are non-null;
                // otherwise the screen stays unchanged.
                if (cashlist!=null){
                    if (cashlist.getData()!=null){
                        view.setDataOnView(cashlist.getData());
                    }

                }
            }

            @Override
            protected void doExecuteFailed(MineCashDetailsResult cashlist) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();

        Map<String, Object> map = new HashMap<>();
        map.put("coupon_code", coupon_code);
        httpBean.setmPostData(map);
        httpBean.setBaseUrl(Api.MY_MALL_COUPON_DETAIL);
        httpBean.setHttp_tag(MY_COUPON_DETAIL_TAG);
        new HttpTask(httpBean, http, mContext, true);


    }
    //现金券取消接口
    public void doCancelCashRequst(final String mode, String coupon_code){
        // The callback captures mode, so one handler serves both steps. A reply to any mode other
        // than "tips" or "confirm" is ignored.
        GsonHttp<CashCancleResult> http = new GsonHttp<CashCancleResult>(mContext, CashCancleResult.class) {
            @Override
            protected void doExecuteBackground(CashCancleResult cashlist) {

            }

            @Override
            protected void doExecuteSuccess(CashCancleResult cashlist) {
                if (cashlist!=null){
                    if (mode.equals("tips")){
                        if (cashlist.getData()!=null){
                            // The cancel tips are appended after the line break, for example
                            // giving "取消后不可恢复<br/>" followed by the server's hint.
                            String messageWei="取消后不可恢复<br/>";
                            int colorInt= R.color.light_gray;
                            boolean isExpo=false;
                            if (cashlist.getData().getTips()!=null &&!TextUtils.isEmpty(cashlist.getData().getTips().getCancel_tips())){
                                messageWei=messageWei+cashlist.getData().getTips().getCancel_tips();
                            }
                            // cancel_left decides whether cancelling is possible. Any value other
                            // than "0", such as "2", makes the confirm label pink and sets isExpo
                            // to true. "0" or a missing value keeps it gray and leaves confirm
                            // doing nothing.
                            if (cashlist.getData().getTips()!=null &&cashlist.getData().getTips().getCancel_left()!=null ){
                                if(!cashlist.getData().getTips().getCancel_left().equals("0")){
                                    colorInt=R.color.pink;
                                    isExpo=true;
                                }
                            }
                            view.showCancelDialog(null,messageWei,colorInt,isExpo);
                        }
                    }else if(mode.equals("confirm")){
                        // After a confirmed cancel, the activity shows a toast and closes itself.
                        mContext.showToast("操作成功");
                        mContext.finish();

                    }


                }
            }

            @Override
            protected void doExecuteFailed(CashCancleResult cashlist) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();

        Map<String, Object> map = new HashMap<>();
        map.put("coupon_code", coupon_code);
        map.put("mode", mode);
        // Only the cancel request is marked as POST, and it carries mode alongside the coupon
        // code.
        httpBean.setPost(true);
        httpBean.setmPostData(map);
        httpBean.setBaseUrl(Api.YBS_MY_CASH_EXPO_CANCEL);
        httpBean.setHttp_tag(YBS_MY_CASH_EXPO_CANCEL_TAG);
        new HttpTask(httpBean, http, mContext, true);


    }

}
