/*
 * Looks up each of the dialog's seven annotated views by id and assigns them to its fields, then
 * clears them all again on unbind. Both constructors are marked for the UI thread, and unbind may
 * be called only once per binding.
 */
package com.solletia.mall.goods.dialog;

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
    // Searches the dialog window's decor view, so the window must exist and already hold the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberFestivalDialog_ViewBinding(MemberFestivalDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change breaks binding at once.
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mMemberFestivalTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mMemberFestivalTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'", LinearLayout.class);
    target.mForwardIv = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'mForwardIv'", ImageView.class);
    target.mFreeConsultationTv = Utils.findRequiredViewAsType(source, R.id.tv_free_consultation, "field 'mFreeConsultationTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFestivalDialog target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields twice.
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
