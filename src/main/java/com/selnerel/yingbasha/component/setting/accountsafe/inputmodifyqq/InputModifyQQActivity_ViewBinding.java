/*
 * Binds InputModifyQQActivity's input field and submit button from the given view and routes
 * button clicks to the activity's onClick; unbind reverses this and may run only once.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.inputmodifyqq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class InputModifyQQActivity_ViewBinding<T extends InputModifyQQActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view2131165290;

  @UiThread
  public InputModifyQQActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtInputQq = Utils.findRequiredViewAsType(source, R.id.et_input_qq, "field 'mEtInputQq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131165290 = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs, so a fast
    // double tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtInputQq = null;
    target.mBtnSubmit = null;

    view2131165290.setOnClickListener(null);
    view2131165290 = null;

    this.target = null;
  }
}
