/*
 * Finds the share panel's views by id in the inflated layout and stores them in a ShareFragment's
 * fields. Unbind clears those fields again. The constructor runs on the UI thread once the layout
 * exists. Unbind works only once, because it drops the target reference and a second call throws.
 */
package com.solletia.veigar.pta.testchannel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.veigar.pta.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  @UiThread
  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with that id or the
    // view has another type, so a layout change fails at bind time rather than showing up later as
    // a null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvWxCircle = Utils.findRequiredViewAsType(source, R.id.tv_wx_circle, "field 'mTvWxCircle'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'mTvSina'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    target.mTvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mClBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'mClBg'", ConstraintLayout.class);
    // The divider is bound as a plain View, so no type is checked for it.
    target.mVDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'mVDivide'");
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvWxCircle = null;
    target.mTvWx = null;
    target.mTvQq = null;
    target.mTvSina = null;
    target.mTvCopy = null;
    target.mTvSms = null;
    target.mClRoot = null;
    target.mClBg = null;
    target.mVDivide = null;
    target.mTvCancel = null;
  }
}
