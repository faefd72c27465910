/*
 * Binds UploadExperienceActivity's ButterKnife fields to views found by ID under a source view,
 * and clears them again on unbind. Every lookup is required, so a layout missing any of these IDs
 * fails at binding time instead of leaving a null field. mVDiv is kept as a plain View, and the
 * other fields are cast to their declared types.
 */
package com.solletia.ybsbbs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.richtext.RichTextEditor;
import com.solletia.ybsbbs.R;

public class UploadExperienceActivity_ViewBinding implements Unbinder {
    private UploadExperienceActivity target;

    @UiThread
    public UploadExperienceActivity_ViewBinding(UploadExperienceActivity target) {
        // The single-argument form searches the whole window through the decor view, so binding
        // only works once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadExperienceActivity_ViewBinding(UploadExperienceActivity target, View source) {
        this.target = target;

        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mTvTitleRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_title_remain_count, "field 'mTvTitleRemainCount'", TextView.class);
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mVDiv = Utils.findRequiredView(source, R.id.v_div, "field 'mVDiv'");
        target.mEtNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mEtNewContent'", RichTextEditor.class);
        target.mIvPickPhoto = Utils.findRequiredViewAsType(source, R.id.iv_pick_photo, "field 'mIvPickPhoto'", ImageView.class);
        target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        target.mClToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'mClToolbar'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadExperienceActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks the binding as used; then each field is nulled so the
        // activity no longer holds the views after unbind.
        this.target = null;

        target.mEtTitle = null;
        target.mTvTitleRemainCount = null;
        target.mClTitle = null;
        target.mVDiv = null;
        target.mEtNewContent = null;
        target.mIvPickPhoto = null;
        target.mTvComplete = null;
        target.mClToolbar = null;
    }
}
