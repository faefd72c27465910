/*
 * Wires SystemNoticeActivity's view fields to the views found under a layout root and routes
 * clicks on the read and unread tab buttons to the activity's onClick. The constructor looks up
 * each required id under source and assigns it to the matching field, and Utils fails if any id is
 * missing or has the wrong type. unbind reverses this: it nulls every field, detaches the two
 * click listeners and drops the target, so it can succeed only once.
 */
package com.selnerel.yingbasha.component.message.systemnotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class SystemNoticeActivity_ViewBinding<T extends SystemNoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the read tab button.
     */
    private View view2131165795;

    /**
     * Same role for the unread tab button.
     */
    private View view2131166136;

    @UiThread
    public SystemNoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_readText = Utils.findRequiredViewAsType(source, R.id.read_text, "field 'tv_readText'", TextView.class);
        target.tv_readBtnIndicator = Utils.findRequiredViewAsType(source, R.id.read_btn_indicator, "field 'tv_readBtnIndicator'", TextView.class);
        // The button is first looked up untyped because the same view is both stored in a field
        // and given a listener; castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.read_btn, "field 'll_readBtn' and method 'onClick'");
        target.ll_readBtn = Utils.castView(view, R.id.read_btn, "field 'll_readBtn'", LinearLayout.class);
        view2131165795 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, then passes the clicked view to
        // the activity's shared onClick, which tells the two buttons apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_unreadText = Utils.findRequiredViewAsType(source, R.id.unread_text, "field 'tv_unreadText'", TextView.class);
        target.tv_unreadBtnIndicator = Utils.findRequiredViewAsType(source, R.id.unread_btn_indicator, "field 'tv_unreadBtnIndicator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.unread_btn, "field 'll_unreadBtn' and method 'onClick'");
        target.ll_unreadBtn = Utils.castView(view, R.id.unread_btn, "field 'll_unreadBtn'", LinearLayout.class);
        view2131166136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_noticeList = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'lv_noticeList'", ListView.class);
        target.fl_RefreshLayout = Utils.findRequiredViewAsType(source, R.id.fl_refresh_layout, "field 'fl_RefreshLayout'", MyPtrFramLayout.class);
        target.ll_noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'll_noDataLayout'", LinearLayout.class);
        target.ll_ErrLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'll_ErrLayout'", LinearLayout.class);
        target.tv_baseErrTip = Utils.findRequiredViewAsType(source, R.id.base_err_txt, "field 'tv_baseErrTip'", TextView.class);
        target.tv_baseErrBtn = Utils.findRequiredViewAsType(source, R.id.base_err_btn, "field 'tv_baseErrBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing the already-cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_readText = null;
        target.tv_readBtnIndicator = null;
        target.ll_readBtn = null;
        target.tv_unreadText = null;
        target.tv_unreadBtnIndicator = null;
        target.ll_unreadBtn = null;
        target.lv_noticeList = null;
        target.fl_RefreshLayout = null;
        target.ll_noDataLayout = null;
        target.ll_ErrLayout = null;
        target.tv_baseErrTip = null;
        target.tv_baseErrBtn = null;

        view2131165795.setOnClickListener(null);
        view2131165795 = null;
        view2131166136.setOnClickListener(null);
        view2131166136 = null;

        // Clearing target last is what lets the guard above catch a repeated call.
        this.target = null;
    }
}
