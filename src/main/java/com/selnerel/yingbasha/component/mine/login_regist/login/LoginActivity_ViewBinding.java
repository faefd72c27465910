/*
 * Connects LoginActivity's views and clicks. The constructor finds seven views in source and
 * assigns them to the target's fields. Four of those views get a DebouncingOnClickListener that
 * calls target.onClick. unbind clears the fields and listeners and may run once; a second call
 * throws IllegalStateException.
 */
package com.selnerel.yingbasha.component.mine.login_regist.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131165678;

  private View view2131165673;

  private View view2131165676;

  private View view2131165674;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.title_bar_right_btn = Utils.findRequiredViewAsType(source, R.id.title_bar_right_btn, "field 'title_bar_right_btn'", LinearLayout.class);
    target.mine_login_name = Utils.findRequiredViewAsType(source, R.id.mine_login_name, "field 'mine_login_name'", ClearEditText.class);
    target.mine_login_passwd = Utils.findRequiredViewAsType(source, R.id.mine_login_passwd, "field 'mine_login_passwd'", ClearEditText.class);
    // Each clickable view is fetched as a plain View first. The same reference is then cast for
    // the field and also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.mine_login_forget_pawd, "field 'mine_login_forget_pawd' and method 'onClick'");
    target.mine_login_forget_pawd = Utils.castView(view, R.id.mine_login_forget_pawd, "field 'mine_login_forget_pawd'", TextView.class);
    view2131165674 = view;
    // The debouncing listener ignores rapid repeat clicks. doClick sends every bound view to the
    // single onClick switch in LoginActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login, "field 'mine_login' and method 'onClick'");
    target.mine_login = Utils.castView(view, R.id.mine_login, "field 'mine_login'", TextView.class);
    view2131165673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_newregist, "field 'mine_login_newregist' and method 'onClick'");
    target.mine_login_newregist = Utils.castView(view, R.id.mine_login_newregist, "field 'mine_login_newregist'", TextView.class);
    view2131165676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_phone, "field 'mine_login_phone' and method 'onClick'");
    target.mine_login_phone = Utils.castView(view, R.id.mine_login_phone, "field 'mine_login_phone'", TextView.class);
    view2131165678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_right_btn = null;
    target.mine_login_name = null;
    target.mine_login_passwd = null;
    target.mine_login_forget_pawd = null;
    target.mine_login = null;
    target.mine_login_newregist = null;
    target.mine_login_phone = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view2131165674.setOnClickListener(null);
    view2131165674 = null;
    view2131165673.setOnClickListener(null);
    view2131165673 = null;
    view2131165676.setOnClickListener(null);
    view2131165676 = null;
    view2131165678.setOnClickListener(null);
    view2131165678 = null;
  }
}
