/*
 * Binds and releases the retry TextView of PayFailedActivity. The one-argument constructor
 * searches the activity's decor view, so the layout must already be set. unbind clears the field
 * and its own target, and a second unbind throws IllegalStateException.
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
 * Description: binder
 */
public class PayFailedActivity_ViewBinding implements Unbinder {
    private PayFailedActivity target;

    @UiThread
    public PayFailedActivity_ViewBinding(PayFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayFailedActivity_ViewBinding(PayFailedActivity target, View source) {
        this.target = target;

        // Throws with the field name in the message if the layout lacks tv_repay or that view is
        // not a TextView.
        target.mTvRepay = Utils.findRequiredViewAsType(source, R.id.tv_repay, "field 'mTvRepay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRepay = null;
    }
}
