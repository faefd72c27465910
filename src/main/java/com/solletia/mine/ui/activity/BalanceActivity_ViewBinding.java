/*
 * Binds BalanceActivity's three text views and sends clicks on the back, detail and withdraw views
 * to its single onViewClicked(View). The clicked view is passed along so the activity can branch
 * on its id. Each clickable view is kept in a field so unbind() can detach its listener. unbind()
 * also nulls the bound fields and may run only once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;
    private View ivBackView;
    private View clDetailView;
    private View clWithdrawView;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Searches the whole decor view, so all six ids must exist in the activity's layout or
        // construction throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'mTvQuota'", TextView.class);
        View view;
        // Only the click is bound for these three views; no field in the activity holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a double tap from routing
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_detail, "method 'onViewClicked'");
        clDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_withdraw, "method 'onViewClicked'");
        clWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        // Nulling target right after this check makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAccountBalance = null;
        target.mTvBalance = null;
        target.mTvQuota = null;

        // Clearing each listener drops the anonymous classes' references to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        clDetailView.setOnClickListener(null);
        clDetailView = null;
        clWithdrawView.setOnClickListener(null);
        clWithdrawView = null;
    }
}
