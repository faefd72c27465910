/*
 * Uses ButterKnife to bind AccountSafeActivity's views: three clickable rows and two text fields.
 * All three rows share one handler, onClick(View), which receives the clicked row, so the activity
 * tells them apart by view id. unbind clears the fields and detaches the three listeners.
 */
package com.selnerel.yingbasha.component.setting.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * The three view_ fields keep each row that has a listener, so unbind can still detach it after
   * the target's fields are nulled.
   */
  private View view_ll_modify_password;

  private View view_ll_modify_phone;

  private View view_ll_modify_qq;

  @UiThread
  public AccountSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes the message of the IllegalStateException thrown if
    // ll_modify_password is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "field 'mLlModifyPassword' and method 'onClick'");
    target.mLlModifyPassword = Utils.castView(view, R.id.ll_modify_password, "field 'mLlModifyPassword'", LinearLayout.class);
    view_ll_modify_password = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a quick
    // second tap on any bound view is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_phone, "field 'mLlModifyPhone' and method 'onClick'");
    target.mLlModifyPhone = Utils.castView(view, R.id.ll_modify_phone, "field 'mLlModifyPhone'", LinearLayout.class);
    view_ll_modify_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_qq, "field 'mLlModifyQq' and method 'onClick'");
    target.mLlModifyQq = Utils.castView(view, R.id.ll_modify_qq, "field 'mLlModifyQq'", LinearLayout.class);
    view_ll_modify_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // account_phone and account_qq are display fields only and get no listener.
    target.account_phone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'account_phone'", TextView.class);
    target.account_qq = Utils.findRequiredViewAsType(source, R.id.account_qq, "field 'account_qq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlModifyPassword = null;
    target.mLlModifyPhone = null;
    target.mLlModifyQq = null;
    target.account_phone = null;
    target.account_qq = null;

    view_ll_modify_password.setOnClickListener(null);
    view_ll_modify_password = null;
    view_ll_modify_phone.setOnClickListener(null);
    view_ll_modify_phone = null;
    view_ll_modify_qq.setOnClickListener(null);
    view_ll_modify_qq = null;

    this.target = null;
  }
}
