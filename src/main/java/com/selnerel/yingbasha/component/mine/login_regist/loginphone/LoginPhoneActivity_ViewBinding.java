/*
 * Wires the phone login screen. It finds the phone and code inputs and three buttons (get code,
 * next and register), stores them in the activity's fields, and sends every button tap to the
 * activity's single onClick, which must tell them apart by view id. Each button is also kept in a
 * private field so that unbind can clear its listener. Binding runs on the UI thread, on a view
 * whose layout is already inflated.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.ClearEditText;

public class LoginPhoneActivity_ViewBinding<T extends LoginPhoneActivity> implements Unbinder {
  protected T target;

  private View view_mine_login_phonecode;

  private View view_mine_next;

  private View view_mine_regist;

  @UiThread
  public LoginPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain inputs need only a typed lookup, while clickable views use findRequiredView followed
    // by castView so that the same View can carry the listener.
    target.mine_phone_login = Utils.findRequiredViewAsType(source, R.id.mine_phone_login, "field 'mine_phone_login'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mine_login_phonecode, "field 'mine_login_phonecode' and method 'onClick'");
    target.mine_login_phonecode = Utils.castView(view, R.id.mine_login_phonecode, "field 'mine_login_phonecode'", TextView.class);
    view_mine_login_phonecode = view;
    // Each button gets its own debounced listener, but all of them forward to target.onClick
    // through the captured final target, for as long as the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_next, "field 'mine_next' and method 'onClick'");
    target.mine_next = Utils.castView(view, R.id.mine_next, "field 'mine_next'", TextView.class);
    view_mine_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_phone_code = Utils.findRequiredViewAsType(source, R.id.mine_phone_code, "field 'mine_phone_code'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mine_regist, "field 'mine_regist' and method 'onClick'");
    target.mine_regist = Utils.castView(view, R.id.mine_regist, "field 'mine_regist'", TextView.class);
    view_mine_regist = view;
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
    // A null target means unbind has already run, and the exception flags a double unbind instead
    // of letting it touch views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mine_phone_login = null;
    target.mine_login_phonecode = null;
    target.mine_next = null;
    target.mine_phone_code = null;
    target.mine_regist = null;

    view_mine_login_phonecode.setOnClickListener(null);
    view_mine_login_phonecode = null;
    view_mine_next.setOnClickListener(null);
    view_mine_next = null;
    view_mine_regist.setOnClickListener(null);
    view_mine_regist = null;

    this.target = null;
  }
}
