/*
 * Uses ButterKnife to bind ModifyPhoneActivity's two EditText fields and two clickable views.
 * tv_send_code and btn_submit both call the single onClick(View), which receives the clicked view.
 * unbind clears the four fields and detaches both listeners, and a second call throws.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifyphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
  protected T target;

  private View view_tv_send_code;

  private View view_btn_submit;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two inputs are bound as fields only, with no listener.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtGetCode = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'mEtGetCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    // castView throws IllegalStateException, with the description as its message, if tv_send_code
    // is not a TextView.
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view_tv_send_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners forward p0 unchanged, so onClick must tell send-code from submit by view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtGetCode = null;
    target.mTvSendCode = null;
    target.mBtnSubmit = null;

    // The view_ fields keep the views that have listeners, so their listeners can be removed after
    // the target's fields are nulled.
    view_tv_send_code.setOnClickListener(null);
    view_tv_send_code = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;

    this.target = null;
  }
}
