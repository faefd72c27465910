/*
 * Butter Knife view binding for ApplyForActivity: the constructor finds each required view in the
 * layout by resource id and stores it in the activity's package-visible field, and unbind() later
 * clears those fields. The activity keeps this object as an Unbinder. The lookups must run after
 * the content view is set, and unbind() may be called only once.
 */
package com.solletia.veigar.pta.testchannel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.veigar.pta.R;

public class ApplyForActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the fields. It is set to null on unbind, which is how a second
   * call is detected.
   */
  private ApplyForActivity target;

  @UiThread
  public ApplyForActivity_ViewBinding(ApplyForActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForActivity_ViewBinding(ApplyForActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another class. A layout change that removes or retypes one of these views therefore breaks
    // the screen at bind time.
    target.mIvAddressRequire = Utils.findRequiredViewAsType(source, R.id.iv_address_require, "field 'mIvAddressRequire'", ImageView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mClAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'mClAddress'", ConstraintLayout.class);
    target.mTvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'mTvNoAddress'", TextView.class);
    target.mGAddress = Utils.findRequiredViewAsType(source, R.id.g_address, "field 'mGAddress'", Group.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Divider views are bound with findRequiredView, which checks only that the view is present,
    // because the field is a plain View.
    target.mDivideAddress = Utils.findRequiredView(source, R.id.v_divide1, "field 'mDivideAddress'");
    target.mGContact = Utils.findRequiredViewAsType(source, R.id.g_contact, "field 'mGContact'", Group.class);
    target.mIvContactRequire = Utils.findRequiredViewAsType(source, R.id.iv_contact_require, "field 'mIvContactRequire'", ImageView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvWxTitle = Utils.findRequiredViewAsType(source, R.id.tv_wx_title, "field 'mTvWxTitle'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", EditText.class);
    target.mVDivide2 = Utils.findRequiredView(source, R.id.v_divide2, "field 'mVDivide2'");
    target.mGReason = Utils.findRequiredViewAsType(source, R.id.g_reason, "field 'mGReason'", Group.class);
    target.mIvReasonRequire = Utils.findRequiredViewAsType(source, R.id.iv_reason_require, "field 'mIvReasonRequire'", ImageView.class);
    target.mClReason = Utils.findRequiredViewAsType(source, R.id.cl_reason, "field 'mClReason'", ConstraintLayout.class);
    target.mTvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'mTvReasonTitle'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mApplySuccessCl = Utils.findRequiredViewAsType(source, R.id.cl_apply_success, "field 'mApplySuccessCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released even if the activity object outlives its
    // layout. Any code that reads these fields after unbind gets null.
    target.mIvAddressRequire = null;
    target.mTvAddressTitle = null;
    target.mClAddress = null;
    target.mTvNoAddress = null;
    target.mGAddress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mDivideAddress = null;
    target.mGContact = null;
    target.mIvContactRequire = null;
    target.mTvContact = null;
    target.mTvWxTitle = null;
    target.mTvWx = null;
    target.mVDivide2 = null;
    target.mGReason = null;
    target.mIvReasonRequire = null;
    target.mClReason = null;
    target.mTvReasonTitle = null;
    target.mTvReason = null;
    target.mTvCount = null;
    target.mTvConfirm = null;
    target.mApplySuccessCl = null;
  }
}
