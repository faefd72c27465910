/*
 * Binds mTvGetCode and the two input fields of BindPhoneActivity, and sends get-code clicks to
 * onViewClicked(View). unbind clears both fields and the listener and throws if called a second
 * time.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewSource;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the whole window from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can check its id.
        target.onViewClicked(p0);
      }
    });
    // Phone field first, code field second; the activity reads the fields by these indexes.
    target.mEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEditTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mEditTexts = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
