/*
 * Hosts a web payment page and turns its outcome into navigation to a success or failure screen.
 * initViews reads the order details from the intent, then initFragment adds the WebviewService pay
 * fragment (if the service is registered) and loads orderPayUrl. URL loads pass through
 * WebViewUtil and onInterceptUrl, and the page can send a JSON payment request over the JS bridge
 * to toPay, which starts a WeChat app payment with PayUtil. Both that payment response and a
 * return URL end in checkSuccess, which asks the server for the pay status, navigates, and
 * finishes the activity in every outcome. Back navigation also goes through checkSuccess.
 */
package com.solletia.order.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.callback.OnWebClientListener;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.order.R;
import com.solletia.order.api.ApiManager;
import com.solletia.order.utils.WebViewUtil;
import com.solletia.order.vo.OderPayStatusVo;
import com.norrorio.socialization.pay.PayUtil;
import com.norrorio.socialization.pay.callback.PayListener;
import com.norrorio.socialization.pay.model.PayParam;
import com.norrorio.socialization.pay.model.PayResult;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@Route(path = "/order/pay")
public class PayActivity extends JHBaseTitleActivity {
    private static final String TAG = "PayActivity";
    /**
     * Payment record id, sent as orderPaymentMainId in checkSuccess and as order_id to the success
     * screen. It is 0 when the extra is absent.
     */
    @Param(name = "pay_order_id")
    private long payOrderId;
    // 订单号
    @Param(name = "order_no")
    private String orderNo;
    @Param(name = "pay_way")
    private String payWay;
    //支付微信配置id
    @Param(name = "pay_config_id ")
    private String wxConfigId;
    @Param(name = "pay_money")
    private String money;
    @Param(name = "order_type")
    private int orderType;
    /**
     * Passed on to both the success and failure screens. It is 0 when the extra is absent.
     */
    @Param(name = "order_store_id")
    private long orderStoreId;
    /**
     * Value of the bridge JSON's type field that selects the app payment path in toPay; any other
     * type is ignored there.
     */
    private final String WEICHAT_PAY = "wechatpay";
    private final String ALI_PAY = "alipay";
    @Param(name = "order_pay_url")
    private String orderPayUrl;
    /**
     * A substring, not a full URL: any URL the page loads that contains it counts as a return from
     * the payment page.
     */
    public static final String ORDER_PAYMENT_RETURN = "alipay/wap/return";
    private boolean paySuccess;

    @Override
    public int layoutId() {
        return R.layout.order_pay_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("支付");
        // The title-bar back, like the system back, checks the payment status instead of simply
        // closing, so leaving always lands on a result screen.
        mTitleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Extras are read here, before initFragment, because initFragment loads orderPayUrl
        // straight away.
        payOrderId = getIntent().getLongExtra("pay_order_id", 0L);
        orderNo = getIntent().getStringExtra("order_no");
        payWay = getIntent().getStringExtra("pay_way");
        money = getIntent().getStringExtra("pay_money");
        orderType = getIntent().getIntExtra("order_type", 0);
        orderStoreId = getIntent().getLongExtra("order_store_id", 0L);
        orderPayUrl = getIntent().getStringExtra("order_pay_url");
        initFragment();
    }

    @Override
    public void initData() {

    }

    /**
     * If no WebviewService is registered, no fragment is added and no page is loaded.
     */
    public void initFragment() {
        ComponentManager componentManager = ComponentManager.getInstance();
        if (componentManager.getService(WebviewService.class.getSimpleName()) != null) {
            WebviewService webviewService = (WebviewService) componentManager.getService(WebviewService.class.getSimpleName());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            Fragment fgWeb = webviewService.getPayFragment();
            // setWebClient returns the fragment to add, wired to this listener, which decides what
            // happens to each URL the page tries to open.
            fragmentTransaction.add(R.id.fl_web, webviewService.setWebClient(
                    fgWeb, new OnWebClientListener() {
                        @Override
                        public void shouldOverrideUrlLoading(String url) {
                            // URLs that WebViewUtil handles as intents are not loaded. Other URLs
                            // are checked for the return marker and loaded in the fragment only if
                            // not intercepted.
                            if (!WebViewUtil.shouldOverrideIntentUrl(mContext, url)) {
                                if (onInterceptUrl(url)) {
                                    return;
                                }
                                webviewService.loadUrl(fgWeb, url);
                            }
                        }
                    }));

            // Each JS bridge call hands its JSON object straight to toPay.
            webviewService.setOnJsBridgeCall(fgWeb, pager -> toPay(pager));
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the transaction possibly not being restored.
            fragmentTransaction.commitAllowingStateLoss();
            webviewService.loadUrl(fgWeb, orderPayUrl);
        }
    }

    /**
     * Reads the app-pay fields with optString, which does not throw on a missing key. It acts only
     * when type equals WEICHAT_PAY.
     */
    public void toPay(JSONObject pager) {
        String appId = pager.optString("appid");
        String partnerId = pager.optString("partnerid");
        String prepayId = pager.optString("prepayid");
        String nonceStr = pager.optString("noncestr");
        String timeStamp = pager.optString("timestamp");
        String sign = pager.optString("sign");
        String type = pager.optString("type");
        String packageValue = pager.optString("package");
        if (WEICHAT_PAY.equals(type)) {
            PayParam payParam = new PayParam();
            payParam.setAppId(appId);
            payParam.setPartnerId(partnerId);
            payParam.setPrepayId(prepayId);
            payParam.setNonceStr(nonceStr);
            // The timestamp arrives as a string and is converted with ParseUtil.parseLong.
            payParam.setTimeStamp(ParseUtil.parseLong(timeStamp));
            payParam.setPackageValue(packageValue);
            payParam.setSign(sign);

            PayUtil.pay(mContext, 3, payParam, new PayListener() {
                @Override
                public void onPayResponse(PayResult pay) {
                    // The status check runs first and for every response code, so even a cancelled
                    // or failed payment is confirmed with the server and ends on a result screen.
                    checkSuccess(payOrderId);
                    if (pay.getResponse().equals("RESPONSE_PAY_SUCCESS")) {
                        showToast("支付成功");
                    } else if (pay.getResponse().equals("RESPONSE_PAY_HAS_CANCEL")) {
                        showToast("取消支付");
                    } else if (pay.getResponse().equals("RESPONSE_PAY_FAILURE")) {
                        showToast("支付失败");
                    } else if (pay.getResponse().equals("RESPONSE_PAY_NOT_INSTALL")) {
                        // Shown when the payment library reports that the WeChat client is not
                        // installed.
                        showToast("请安装微信客户端");
                    }

                }
            });
        }
    }

    /**
     * 判断url当中是否含支付宝支付返回地址，含则查询支付结果
     */
    protected boolean onInterceptUrl(String url) {
        // Returning true keeps the URL from loading in the web view; the status query takes its
        // place.
        if (!url.contains(ORDER_PAYMENT_RETURN)) {
            return false;
        }
        checkSuccess(payOrderId);
        return true;
    }

    /**
     * Sends orderPaymentMainId to checkPaySuccess, tied to the activity lifecycle, with
     * mRequestDialog shown. Only server code 0 with payStatus 1 counts as paid; for example, code
     * 0 with payStatus 0 opens /order/payFailed.
     */
    private void checkSuccess(long payOrderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderPaymentMainId", payOrderId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().checkPaySuccess(params).doOnSubscribe(this),
                bindToLifecycle(), new NetSubscriber<OderPayStatusVo>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<OderPayStatusVo> value) {
                        if (value.getCode() == 0) {
                            if (value.getData().getPayStatus() == 1) {
                                //支付成功
                                paySuccess = true;
                                // Posts an event with cmd 5001 on EventBus for its subscribers
                                // before navigating to the success screen.
                                BaseResponse baseResponse = new BaseResponse();
                                baseResponse.setCmd(5001);
                                EventBus.getDefault().post(baseResponse);
                                // The pay_way sent onward is the server's paymentType int, not the
                                // payWay string from the intent.
                                ARouter.getInstance().build("/order/paySuccess")
                                        .withLong("order_id", payOrderId)
                                        .withString("order_no", orderNo)
                                        .withInt("pay_way", value.getData().getPaymentType())
                                        .withString("pay_money", money)
                                        .withInt("order_type", orderType)
                                        .withLong("order_store_id", orderStoreId)
                                        .navigation();
                            } else {
                                paySuccess = false;
                                ARouter.getInstance().build("/order/payFailed")
                                        .withLong("order_id", orderStoreId)
                                        .navigation();
                            }
                        } else {
                            paySuccess = false;
                            ARouter.getInstance().build("/order/payFailed")
                                    .withLong("order_id", orderStoreId)
                                    .navigation();
                        }
                        // Finishing after either navigation removes the pay page from the back
                        // stack, so leaving the result screen does not reopen it.
                        PayActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors also take the failure route, after the base
                        // NetSubscriber handling in super.onError.
                        super.onError(e);
                        paySuccess = false;
                        ARouter.getInstance().build("/order/payFailed")
                                .withLong("order_id", orderStoreId)
                                .navigation();
                        PayActivity.this.finish();
                    }

                    @Override
                    public void commonCall(Throwable throwable) {
                        super.commonCall(throwable);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back is sent to back() and not to super, so the activity closes only through the finish
        // calls in checkSuccess.
        back();
    }

    private void back() {
        checkSuccess(payOrderId);
    }
}
