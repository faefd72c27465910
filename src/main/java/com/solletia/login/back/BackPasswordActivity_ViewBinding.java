/*
 * Butter Knife binding for BackPasswordActivity. The constructor looks up each annotated view
 * under the given root and assigns it to the activity's field. unbind clears those fields and its
 * own target reference. The one-argument constructor uses the window's decor view as the root, so
 * the layout must already be set when it runs.
 */
package com.solletia.login.back;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.component.widgets.DelContentEditText;
import com.solletia.login.R;

public class BackPasswordActivity_ViewBinding implements Unbinder {
  private BackPasswordActivity target;

  @UiThread
  public BackPasswordActivity_ViewBinding(BackPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackPasswordActivity_ViewBinding(BackPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted field
    // name is used in that error message.
    target.ivCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_close_btn, "field 'ivCloseBtn'", ImageView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", DelContentEditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    target.tvGetVerCodeBtn = Utils.findRequiredViewAsType(source, R.id.tv_get_ver_code_btn, "field 'tvGetVerCodeBtn'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.tvEye = Utils.findRequiredViewAsType(source, R.id.tv_eye, "field 'tvEye'", TextView.class);
    target.tvOkBtn = Utils.findRequiredViewAsType(source, R.id.tv_ok_btn, "field 'tvOkBtn'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPasswordActivity target = this.target;
    // Because the first unbind nulls target, a second call fails fast here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseBtn = null;
    target.etPhoneNum = null;
    target.etVerCode = null;
    target.tvGetVerCodeBtn = null;
    target.etNewPassword = null;
    target.tvEye = null;
    target.tvOkBtn = null;
    target.tvAgreement = null;
  }
}
