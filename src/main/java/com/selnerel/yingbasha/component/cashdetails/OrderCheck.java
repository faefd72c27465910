/*
 * Asks the server whether an order may go ahead, either for a product at a store or for a cash
 * coupon, and acts on the reply. The constructor builds one callback per check, and both behave
 * the same. A reply with data and an empty error opens the returned link; a non-empty error is
 * shown as a toast; a failed reply with err "hapn.u_login" opens LoginActivity; network failures
 * are ignored. The context must be a BaseActivity, because the callbacks and the request start
 * both cast it.
 */
package com.selnerel.yingbasha.component.cashdetails;

import android.content.Context;
import android.content.Intent;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单提交前的确认
 */
public class OrderCheck {

    /**
     * Callback for the cash-coupon check started by checkCashTask.
     */
    private GsonHttp<CheckResult> gsonHttp1;
    /**
     * Callback for the product check started by checkStoreTask.
     */
    private GsonHttp<CheckResult> gsonHttp;
    /**
     * Assigned at the end of the constructor, after both callbacks exist. The callbacks read it
     * only when a reply arrives, which can only follow a later check call, so it is set by then.
     */
    private Context context;

    /* 产品检测 */
    private String checkStoreTag = "CheckStoreTag";
    /* 现金券检测 */
    private String checkCashTag = "CheckCashTag";

    public OrderCheck(Context context) {

        gsonHttp = new GsonHttp<CheckResult>(context, CheckResult.class) {

            @Override
            protected void doExecuteSuccess(CheckResult result) {
                // A reply without data does nothing: no jump and no toast.
                if (result.getData() != null) {
                    String error = result.getData().getError();
                    String url = result.getData().getLink();

                    // A null error and an empty error both count as a pass. The link is passed on
                    // unchecked, so a pass without a link still reaches jumpToOtherPage.
                    if (error == null || "".equals(error)) {
                        /** 无异常 */
                        YbsJumpToOther.jumpToOtherPage(((BaseActivity) OrderCheck.this.context), url);
                    } else {
                        /** 有提示 */
                        ((BaseActivity) OrderCheck.this.context).showToast(error + "");
                    }
                }
            }

            @Override
            protected void doExecuteBackground(CheckResult result) {

            }

            @Override
            protected void doExecuteFailed(CheckResult result) {
                // Only the not-logged-in code is handled; any other failed reply, or a null one,
                // is dropped without notice.
                if (result != null && "hapn.u_login".equals(result.getErr())) {//用户未登录
                    Intent intent = new Intent(OrderCheck.this.context, LoginActivity.class);
                    OrderCheck.this.context.startActivity(intent);
                }
            }

            @Override
            protected void doNetFailed() {

            }

        };

        gsonHttp1 = new GsonHttp<CheckResult>(context, CheckResult.class) {

            @Override
            protected void doExecuteSuccess(CheckResult result) {
                // Same handling as the product-check callback, here for the cash-coupon check.
                if (result.getData() != null) {
                    String error = result.getData().getError();
                    String url = result.getData().getLink();

                    if (error == null || "".equals(error)) {
                        YbsJumpToOther.jumpToOtherPage(((BaseActivity) OrderCheck.this.context), url);
                    } else {
                        ((BaseActivity) OrderCheck.this.context).showToast(error + "");
                    }
                }
            }

            @Override
            protected void doExecuteBackground(CheckResult result) {

            }

            @Override
            protected void doExecuteFailed(CheckResult result) {
                if (result != null && "hapn.u_login".equals(result.getErr())) {//用户未登录
                    Intent intent = new Intent(OrderCheck.this.context, LoginActivity.class);
                    OrderCheck.this.context.startActivity(intent);
                }
            }

            @Override
            protected void doNetFailed() {

            }

        };

        this.context = context;

    }

    /** 产品检测 */
    private void checkStore(String storeId, String productId) {
        checkStoreTask(storeId, productId);
    }

    /** 现金券检测 */
    private void checkCash(String cashCouponId, String productId) {
        checkCashTask(cashCouponId, productId);
    }

    /**
     * 请求检测产品接口
     */
    public void checkStoreTask(String storeId, String productId) {

        HttpBean httpBean = new HttpBean();

        Map<String, Object> mPostData = new HashMap<String, Object>();
        // Each id is sent only when it is non-null and non-empty. For example, storeId "" with
        // productId "12" posts just product_id=12.
        if (productId != null && !"".equals(productId)) {
            mPostData.put("product_id", productId);
        }
        if (storeId != null && !"".equals(storeId)) {
            mPostData.put("store_id", storeId);
        }

        httpBean.setmPostData(mPostData);
        httpBean.setPost(true);
        httpBean.setBaseUrl( Api.YBS_MALL_ORDER_CHECK_RESERVE);
        httpBean.setHttp_tag(checkStoreTag);

        // Constructing HttpTask is the dispatch step, and the instance is not kept. The cast
        // throws ClassCastException if the context is not a BaseActivity.
        new HttpTask(httpBean, gsonHttp, (BaseActivity) context, false, false);
    }

    /**
     * 请求检测现金券接口
     */
    public void checkCashTask(String cashCouponId, String productId) {

        HttpBean httpBean = new HttpBean();

        Map<String, Object> mPostData = new HashMap<String, Object>();
        if (productId != null && !"".equals(productId)) {
            mPostData.put("product_id", productId);
        }

        // Unlike product_id, cash_coupon_id is put unconditionally, so a null or empty coupon id
        // is still sent under that key.
        mPostData.put("cash_coupon_id", cashCouponId);
        httpBean.setmPostData(mPostData);
        httpBean.setBaseUrl(Api.YBS_MALL_ORDER_CHECK_RESERVE_CASH);
        httpBean.setHttp_tag(checkCashTag);
        httpBean.setPost(true);

        new HttpTask(httpBean, gsonHttp1, (BaseActivity) context, false, false);

    }

}
