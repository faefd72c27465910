/*
 * Binds the seven MemberFestivalDialog view fields by id with Butter Knife and nulls them on
 * unbind. tv_title goes to mMemberFestivalTv, while the dialog title comes from tv_dialog_title
 * into mDialogTitle. No click listeners are attached here; the dialog sets them in its setters.
 */
package com.solletia.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class MemberFestivalDialog_ViewBinding implements Unbinder {
  private MemberFestivalDialog target;

  @UiThread
  public MemberFestivalDialog_ViewBinding(MemberFestivalDialog target) {
    // Uses the window's decor view as the search root, which needs the dialog content to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberFestivalDialog_ViewBinding(MemberFestivalDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so a layout missing any of these ids fails at bind time rather than later.
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mMemberFestivalTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mMemberFestivalTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'",
            LinearLayout.class);
    target.mForwardIv = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'mForwardIv'", ImageView.class);
    target.mFreeConsultationTv = Utils.findRequiredViewAsType(source, R.id.tv_free_consultation, "field 'mFreeConsultationTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFestivalDialog target = this.target;
    // Guards against a second unbind, since target is null after the first.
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
