/*
 * Binds the Alipay info screen's views to fields of AlipayInfoActivity and sends clicks on the
 * modify-binding text view to its onViewClicked(). unbind() reverses every assignment and detaches
 * that listener. Construction must happen on the UI thread after the layout is set. unbind() may
 * run only once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class AlipayInfoActivity_ViewBinding implements Unbinder {
    private AlipayInfoActivity target;
    /**
     * Kept only so unbind() can clear the click listener set on that view.
     */
    private View modifyTheBindingView;

    @UiThread
    public AlipayInfoActivity_ViewBinding(AlipayInfoActivity target) {
        // Uses the window's decor view as the search root, so every id below must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlipayInfoActivity_ViewBinding(final AlipayInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout change fails here rather than at first use.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvRealNameTag = Utils.findRequiredViewAsType(source, R.id.tv_real_name_tag, "field 'mTvRealNameTag'", TextView.class);
        target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
        target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_modify_the_binding, "field 'tvModifyTheBinding' and method 'onViewClicked'");
        target.tvModifyTheBinding = Utils.castView(view, R.id.tv_modify_the_binding, "field 'tvModifyTheBinding'", TextView.class);
        modifyTheBindingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlipayInfoActivity target = this.target;
        // target is nulled right after this check, so a second unbind() call throws here instead
        // of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvRealNameTag = null;
        target.mTvIdCard = null;
        target.mLlData = null;
        target.tvModifyTheBinding = null;

        // Dropping the listener releases the anonymous class's reference to the activity.
        modifyTheBindingView.setOnClickListener(null);
        modifyTheBindingView = null;
    }
}
