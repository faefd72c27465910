/*
 * Binds the reason label and the back-to-cart button of SubmitFailedActivity by id, and clears
 * them on unbind. The one-argument constructor searches the activity's decor view. unbind copies
 * the target to a local and nulls the stored reference before clearing the fields, so calling it
 * again throws IllegalStateException.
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
 * Description: SubmitFailedActivity_ViewBinding
 */
public class SubmitFailedActivity_ViewBinding implements Unbinder {
    private SubmitFailedActivity target;

    @UiThread
    public SubmitFailedActivity_ViewBinding(SubmitFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitFailedActivity_ViewBinding(SubmitFailedActivity target, View source) {
        this.target = target;

        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        // Throws, naming the field in the message, if the layout has no tv_back_to_shopping_cart
        // TextView.
        target.mTvBackToShoppingCart = Utils.findRequiredViewAsType(source, R.id.tv_back_to_shopping_cart, "field 'mTvBackToShoppingCart'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReason = null;
        target.mTvBackToShoppingCart = null;
    }
}
