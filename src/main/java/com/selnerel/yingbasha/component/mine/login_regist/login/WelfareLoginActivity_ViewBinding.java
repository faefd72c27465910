/*
 * Wires WelfareLoginActivity's annotated fields to views found in a source view and routes clicks
 * from the four tappable text views to the activity's onClick. The constructor looks up each
 * required view, casts it into the matching field, keeps a reference to each clickable one and
 * attaches a debouncing listener. unbind reverses this: it nulls the activity's fields, detaches
 * and drops the four listeners and clears the target, so a second unbind fails.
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

public class WelfareLoginActivity_ViewBinding<T extends WelfareLoginActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener attached to it; the other three click fields serve
   * the same role.
   */
  private View forgetPawdClickView;

  private View loginClickView;

  private View newRegistClickView;

  private View phoneClickView;

  @UiThread
  public WelfareLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // title_bar_right_btn only gets its field set; no listener is attached here.
    target.title_bar_right_btn = Utils.findRequiredViewAsType(source, R.id.title_bar_right_btn, "field 'title_bar_right_btn'", LinearLayout.class);
    target.mine_login_name = Utils.findRequiredViewAsType(source, R.id.mine_login_name, "field 'mine_login_name'", ClearEditText.class);
    target.mine_login_passwd = Utils.findRequiredViewAsType(source, R.id.mine_login_passwd, "field 'mine_login_passwd'", ClearEditText.class);
    // The description names both the field and onClick, so a missing view's error says which
    // bindings need it.
    view = Utils.findRequiredView(source, R.id.mine_login_forget_pawd, "field 'mine_login_forget_pawd' and method 'onClick'");
    target.mine_login_forget_pawd = Utils.castView(view, R.id.mine_login_forget_pawd, "field 'mine_login_forget_pawd'", TextView.class);
    forgetPawdClickView = view;
    // DebouncingOnClickListener drops a second click delivered in quick succession, so a double
    // tap on login does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login, "field 'mine_login' and method 'onClick'");
    target.mine_login = Utils.castView(view, R.id.mine_login, "field 'mine_login'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_newregist, "field 'mine_login_newregist' and method 'onClick'");
    target.mine_login_newregist = Utils.castView(view, R.id.mine_login_newregist, "field 'mine_login_newregist'", TextView.class);
    newRegistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_phone, "field 'mine_login_phone' and method 'onClick'");
    target.mine_login_phone = Utils.castView(view, R.id.mine_login_phone, "field 'mine_login_phone'", TextView.class);
    phoneClickView = view;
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

    target.title_bar_right_btn = null;
    target.mine_login_name = null;
    target.mine_login_passwd = null;
    target.mine_login_forget_pawd = null;
    target.mine_login = null;
    target.mine_login_newregist = null;
    target.mine_login_phone = null;

    // Detaching first stops the views' listeners from keeping the activity reachable through
    // target.
    forgetPawdClickView.setOnClickListener(null);
    forgetPawdClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    newRegistClickView.setOnClickListener(null);
    newRegistClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;

    this.target = null;
  }
}
