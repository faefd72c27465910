/*
 * Wires the screen shown after phone login. It binds the name input, the two password inputs and
 * the submit button into the activity, and forwards submit taps to the activity's onClick through
 * a debounced listener. The submit view is also held here so that unbind can detach that listener
 * after setting the activity's fields to null. A second unbind throws IllegalStateException.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphonenext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.ClearEditText;

public class LoginPhoneNextActivity_ViewBinding<T extends LoginPhoneNextActivity> implements Unbinder {
  protected T target;

  private View view_mine_rubmit;

  @UiThread
  public LoginPhoneNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if its id is missing from the layout or the view is not a
    // ClearEditText.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", ClearEditText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mine_rubmit, "field 'mine_rubmit' and method 'onClick'");
    target.mine_rubmit = Utils.castView(view, R.id.mine_rubmit, "field 'mine_rubmit'", TextView.class);
    view_mine_rubmit = view;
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

    target.name = null;
    target.pwd = null;
    target.pwd2 = null;
    target.mine_rubmit = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer keeps the activity reachable.
    view_mine_rubmit.setOnClickListener(null);
    view_mine_rubmit = null;

    this.target = null;
  }
}
