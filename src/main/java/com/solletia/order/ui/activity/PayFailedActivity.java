/*
 * Shows the payment-failed screen for one order, with a retry button and a way back. initData
 * reads the order id from the intent extras. The retry click later uses that id to open the order
 * detail page and then closes this screen. The title-bar back arrow and the system back key both
 * go to the order list through backEvent, so these two exits stay in step.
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
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;

import java.util.concurrent.TimeUnit;

/**
 * Description: 支付失败
 */
@Route(path = "/order/payFailed")
public class PayFailedActivity extends JHBaseTitleActivity {
    /**
     * Stays 0 when the launching intent has no "order_id" extra; the retry handler then sends "0"
     * as the detail id.
     */
    @Param(name = "order_id")
    private long orderId;

    @BindView(R2.id.tv_repay)
    TextView mTvRepay;

    @Override
    public int layoutId() {
        return R.layout.order_activity_pay_failed;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("支付失败");
        mTitleBar.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent();
            }
        });
        // throttleFirst keeps only the first click in each 600 ms window, so a double tap opens
        // the detail page once. The lifecycle binding ends the subscription when the activity is
        // destroyed.
        RxView.clicks(mTvRepay)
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
                        // The detail route takes the id as a string, so the long is concatenated
                        // with "".
                        ARouter.getInstance().build("/order/orderDetail")
                                .withString("order_id", orderId + "")
                                .navigation();
                        finish();
                    }
                });
        mTvRepay.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
    }

    @Override
    public void initData() {
        orderId = getIntent().getLongExtra("order_id",0);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; backEvent then still starts the order
        // list.
        super.onBackPressed();
        backEvent();
    }

    private void backEvent(){
        // Opens the order list with "order_index" set to 1, whatever the order was.
        JHRoute.start("/order/orderList","order_index",
                1);
    }
}
