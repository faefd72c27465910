/*
 * Binds the activity's mRfLayout field to the rf_layout view and clears it again on unbind.
 */
package com.solletia.order.orderlist.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.order.R;

public class OtherOrderListActivity_ViewBinding implements Unbinder {

    private OtherOrderListActivity target;

    @UiThread
    public OtherOrderListActivity_ViewBinding(OtherOrderListActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherOrderListActivity_ViewBinding(OtherOrderListActivity target, View source) {
        this.target = target;

        // Fails with an error naming mRfLayout if rf_layout is missing or is not a JHPullLayout.
        target.mRfLayout = Utils.findRequiredViewAsType(
                source,
                R.id.rf_layout,
                "field 'mRfLayout'",
                JHPullLayout.class
        );
    }

    @CallSuper
    @Override
    public void unbind() {
        OtherOrderListActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRfLayout = null;
    }
}
