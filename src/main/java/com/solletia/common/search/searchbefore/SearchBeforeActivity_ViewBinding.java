/*
 * Binds the activity's views by id and sends clicks on the delete, history-delete and cancel views
 * to its onClick. The constructor assigns each field and listener, and unbind nulls the fields and
 * detaches the three listeners. It must be called once only; a second call throws. The
 * single-argument constructor binds against the activity window's decor view.
 */
package com.solletia.common.search.searchbefore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchBeforeActivity_ViewBinding implements Unbinder {
    private SearchBeforeActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View ivHistoryDeleteView;
    private View rlDeleteView;
    private View tvCancelView;

    @UiThread
    public SearchBeforeActivity_ViewBinding(SearchBeforeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchBeforeActivity_ViewBinding(final SearchBeforeActivity target, View source) {
        this.target = target;

        View view;
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mFlowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.flow_layout_history, "field 'mFlowLayoutHistory'", TagFlowLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        // This view fills the mHistoryDeleteIv field and also gets a click listener, so it is
        // looked up once and cast.
        view = Utils.findRequiredView(source, R.id.iv_history_delete, "field 'mHistoryDeleteIv' and method 'onClick'");
        target.mHistoryDeleteIv = Utils.castView(view, R.id.iv_history_delete, "field 'mHistoryDeleteIv'", ImageView.class);
        ivHistoryDeleteView = view;
        // The debouncing listener drops repeated taps that arrive close together, so onClick sees
        // fewer duplicate clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHintRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mHintRv'", RecyclerView.class);
        target.mHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_history_search, "field 'mHistoryTv'", TextView.class);
        target.mCleanIv = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'mCleanIv'", ImageView.class);
        target.mMayChooseTv = Utils.findRequiredViewAsType(source, R.id.tv_may_choose, "field 'mMayChooseTv'", TextView.class);
        target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onClick'");
        rlDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchBeforeActivity target = this.target;
        // target is nulled on the first call, so this check makes a second unbind fail rather than
        // clear things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mFlowLayoutHistory = null;
        target.mSearchEt = null;
        target.mHistoryDeleteIv = null;
        target.mHintRv = null;
        target.mHistoryTv = null;
        target.mCleanIv = null;
        target.mMayChooseTv = null;
        target.mRfLayout = null;

        ivHistoryDeleteView.setOnClickListener(null);
        ivHistoryDeleteView = null;
        rlDeleteView.setOnClickListener(null);
        rlDeleteView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
