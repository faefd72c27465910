/*
 * Butter Knife binding for MemberFestivalDialog that looks up its seven views by id beneath a root
 * view, casts each to its field's type and stores it in the dialog's fields. unbind resets all
 * seven to null and can run only once.
 */
package com.solletia.mall.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class MemberFestivalDialog_ViewBinding implements Unbinder {
    private MemberFestivalDialog target;

    @UiThread
    public MemberFestivalDialog_ViewBinding(MemberFestivalDialog target) {
        // Defaults the root to the window's decor view, so the dialog's content must already be
        // set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberFestivalDialog_ViewBinding(MemberFestivalDialog target, View source) {
        this.target = target;

        target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mDialogTitle'", TextView.class);
        // tv_title backs mMemberFestivalTv, while the dialog title field uses tv_dialog_title;
        // swapping them would put text in the wrong view.
        target.mMemberFestivalTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mMemberFestivalTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
        target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'", LinearLayout.class);
        target.mForwardIv = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'mForwardIv'", ImageView.class);
        target.mFreeConsultationTv = Utils.findRequiredViewAsType(source, R.id.tv_free_consultation, "field 'mFreeConsultationTv'", TextView.class);
        // A missing or wrongly typed view makes findRequiredViewAsType throw, naming the field
        // from the quoted string.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberFestivalDialog target = this.target;
        // Guards against unbinding twice, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogTitle = null;
        target.mMemberFestivalTv = null;
        target.mContentTv = null;
        target.mContainerLl = null;
        target.mForwardIv = null;
        target.mFreeConsultationTv = null;
        target.mScrollView = null;
    }
}
