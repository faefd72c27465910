/*
 * Binds the seven view fields of StoreCommentFragment to their views in an inflated layout,
 * looking up each one by ID and casting it to the field's type. unbind clears those fields and can
 * run only once; a second call throws.
 */
package com.solletia.comment.list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.comment.R;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

public class StoreCommentFragment_ViewBinding implements Unbinder {
    private StoreCommentFragment target;

    @UiThread
    public StoreCommentFragment_ViewBinding(StoreCommentFragment target, View source) {
        this.target = target;

        target.mLlCommentList = Utils.findRequiredViewAsType(source, R.id.ll_comment_list, "field 'mLlCommentList'", LinearLayout.class);
        target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);
        target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
        target.mSuspensionBtn = Utils.findRequiredViewAsType(source, R.id.tv_suspension_btn, "field 'mSuspensionBtn'", LinearLayout.class);
        target.mCommentBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mCommentBtn'", LinearLayout.class);
        target.mCommentBtnText = Utils.findRequiredViewAsType(source, R.id.tv_comment_btn_text, "field 'mCommentBtnText'", TextView.class);
        target.mRemandBtnText = Utils.findRequiredViewAsType(source, R.id.tv_remand_btn_text, "field 'mRemandBtnText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCommentFragment target = this.target;
        // The target is cleared before the fields, so the first call sets up the failure of any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the fragment drops its references to the old view hierarchy.
        target.mLlCommentList = null;
        target.mRvCommentList = null;
        target.mRfLayout = null;
        target.mSuspensionBtn = null;
        target.mCommentBtn = null;
        target.mCommentBtnText = null;
        target.mRemandBtnText = null;
    }
}
