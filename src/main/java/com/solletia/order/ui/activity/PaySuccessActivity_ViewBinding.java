/*
 * Binds the five labels and buttons of PaySuccessActivity by resource id and releases them on
 * unbind. The single-argument constructor searches the activity's decor view, so the content view
 * must be set before it runs. unbind nulls every bound field and the target; a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.solletia.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.order.R;

/**
 * Description: PaySuccessActivity_ViewBinding
 */
public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView; the quoted string
        // names the field in that error.
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
        target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
        target.mTvSeeOrder = Utils.findRequiredViewAsType(source, R.id.tv_see_order, "field 'mTvSeeOrder'", TextView.class);
        target.mTvToBuy = Utils.findRequiredViewAsType(source, R.id.tv_to_buy, "field 'mTvToBuy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderNo = null;
        target.mTvPayWay = null;
        target.mTvPayAmount = null;
        target.mTvSeeOrder = null;
        // From here on, any use of these fields in the activity finds null.
        target.mTvToBuy = null;
    }
}
