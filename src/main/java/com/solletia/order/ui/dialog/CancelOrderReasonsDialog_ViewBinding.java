/*
 * Binds the dialog's views by id into its package-visible fields and routes clicks on the close
 * icon and the confirm button to onViewClicked. unbind reverses this. The one-argument constructor
 * searches the window's decor view, so the dialog's content must already be set when it runs.
 */
package com.solletia.order.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.order.R;

public class CancelOrderReasonsDialog_ViewBinding implements Unbinder {
    private CancelOrderReasonsDialog target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields have been cleared.
     */
    private View ivCancelView;
    private View tvCancelOrderView;

    @UiThread
    public CancelOrderReasonsDialog_ViewBinding(CancelOrderReasonsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelOrderReasonsDialog_ViewBinding(final CancelOrderReasonsDialog target, View source) {
        this.target = target;

        // ButterKnife's findRequiredView throws if an id is missing, so the layout must contain
        // all five views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
        target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        ivCancelView = view;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable has been
        // posted to the main thread, which limits rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRvReasons = Utils.findRequiredViewAsType(source, R.id.rv_reasons, "field 'mRvReasons'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onViewClicked'");
        target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
        tvCancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderReasonsDialog target = this.target;
        // A second unbind fails fast because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvCancel = null;
        target.mRvReasons = null;
        target.mTvCancelOrder = null;
        target.mLlLayout = null;

        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        tvCancelOrderView.setOnClickListener(null);
        tvCancelOrderView = null;
    }
}
