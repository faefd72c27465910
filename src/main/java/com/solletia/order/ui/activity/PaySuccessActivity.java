/*
 * Shows the payment-success screen: order number, payment method and paid amount, plus buttons to
 * view the order or keep shopping. initData copies the order details out of the intent extras and
 * fills the labels. The click handlers and backEvent then read those fields, so initData must run
 * before a click can use them. Leaving by the title bar or the back key goes through backEvent,
 * which picks an order-list tab from the order type and closes the screen.
 */
package com.solletia.order.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;

import java.util.concurrent.TimeUnit;

/**
 * Description: 支付成功
 */
@Route(path = "/order/paySuccess")
public class PaySuccessActivity extends JHBaseTitleActivity {
    @BindView(R2.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R2.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R2.id.tv_pay_amount)
    TextView mTvPayAmount;
    @BindView(R2.id.tv_see_order)
    TextView mTvSeeOrder;
    @BindView(R2.id.tv_to_buy)
    TextView mTvToBuy;
    @Param(name = "order_id")
    private long orderId;
    @Param(name = "order_no")
    private String orderNo;
    @Param(name = "pay_way")
    private int payWay;
    @Param(name = "pay_money")
    private String payMoney;
    @Param(name = "order_type")
    private int orderType;
    /**
     * The "view order" button sends this id to the detail page, not orderId.
     */
    @Param(name = "order_store_id")
    private long orderStoreId;

    @Override
    public int layoutId() {
        return R.layout.order_activity_pay_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        AbViewUtils.setOnclickLis(mTitleBar.getLeftLayout(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent();
            }
        });
        // One subscription is made per button, and the shared handler tells them apart by view id.
        // A new button needs its id both here and in the branch below.
        int[] ids = new int[]{R.id.tv_see_order,R.id.tv_to_buy};
        for (final int id : ids) {
            final View view=findViewById(id);
            // Each click stream keeps the first click in any 600 ms window and is disposed when
            // the activity is destroyed.
            RxView.clicks(view)
                    .compose(this.<Object>bindToLifecycleDestroy())
                    .throttleFirst(600L, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            if (view.getId()==R.id.tv_see_order) {
                                ARouter.getInstance().build("/order/orderDetail")
                                        .withString("order_id", orderStoreId + "")
                                        .navigation();
                            }else if (view.getId()==R.id.tv_to_buy){
                                // Opens the main tabs with "KEY_TAB_INDEX" set to the string
                                // "index".
                                JHRoute.start("/app/MainTabActivity", "KEY_TAB_INDEX", "index");
                            }
                            // Runs after either branch, so this screen closes whichever button was
                            // pressed.
                            finish();
                        }
                    });
        }
    mTvSeeOrder.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
    mTvToBuy.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
    }

    /**
     * payWay: 0 balance, 100 Alipay, 200 WeChat
     */
    @Override
    public void initData() {
        mTitleBar.setTitle("支付成功");
        orderId = getIntent().getLongExtra("order_id", 0);
        orderNo = getIntent().getStringExtra("order_no");
        // A missing "pay_way" defaults to 0, so the balance label is shown rather than the row
        // being hidden.
        payWay = getIntent().getIntExtra("pay_way", 0);
        payMoney = getIntent().getStringExtra("pay_money");
        orderType = getIntent().getIntExtra("order_type", 0);
        orderStoreId = getIntent().getLongExtra("order_store_id", 0);
        // Concatenating with "" turns a missing order number into the text "null" instead of
        // passing null to setText.
        mTvOrderNo.setText(orderNo + "");
        if (payWay == 100) {
            mTvPayWay.setText("支付宝支付");
        } else if (payWay == 200) {
            mTvPayWay.setText("微信支付");
        } else if (payWay == 0) {
            mTvPayWay.setText("余额支付");
        } else {
            // Any code other than the three handled ones hides the payment-method row altogether.
            mTvPayWay.setVisibility(View.GONE);
        }
        // payMoney passes through nullOrString twice before the ¥ prefix is added.
        mTvPayAmount.setText("¥" + AbStringUtils.nullOrString(AbStringUtils.nullOrString(payMoney)
        ));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; backEvent then routes to the list and calls finish
        // again.
        super.onBackPressed();
        backEvent();
    }

    private void backEvent() {
        int value=0;
        // Order types 1 or 2 give list tab 2, 3 or 4 give tab 3, and 5 gives tab 0. Any other
        // type, including the default 0, opens no list, and the screen only finishes.
        if (orderType==1||orderType==2){
            value=2;
            JHRoute.start("/order/orderList", "order_index", value);
        }else if (orderType==4||
                orderType==3){
            value=3;
            JHRoute.start("/order/orderList", "order_index", value);
        }else if (orderType==5) {
            value=0;
            JHRoute.start("/order/orderList", "order_index", value);
        }
        finish();
    }
}
