/*
 * Looks up six views by id inside a source view and stores each one in a field of a
 * BindPhoneToWeixinActivity. unbind later sets those same fields back to null. The one-argument
 * constructor uses the activity's window as the source. Each binding can be unbound only once.
 */
package com.solletia.loginv2.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.component.widgets.DelContentEditText;
import com.solletia.login.R;

public class BindPhoneToWeixinActivity_ViewBinding implements Unbinder {
  private BindPhoneToWeixinActivity target;

  @UiThread
  public BindPhoneToWeixinActivity_ViewBinding(BindPhoneToWeixinActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it. findRequiredViewAsType fails when an id is absent, so the layout must
    // already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneToWeixinActivity_ViewBinding(BindPhoneToWeixinActivity target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.tv_get_code_btn, "field 'tvGetCodeBtn'", TextView.class);
    target.tvBindBtn = Utils.findRequiredViewAsType(source, R.id.tv_bind_btn, "field 'tvBindBtn'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", DelContentEditText.class);
    target.etUnbindPhone = Utils.findRequiredViewAsType(source, R.id.et_unbind_phone, "field 'etUnbindPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneToWeixinActivity target = this.target;
    // A second call finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the binding drops its activity reference even
    // though the fields are reset afterwards.
    this.target = null;

    target.etCode = null;
    target.tvGetCodeBtn = null;
    target.tvBindBtn = null;
    target.tvTips = null;
    target.etBindPhone = null;
    target.etUnbindPhone = null;
  }
}
