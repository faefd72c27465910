/*
 * Wires the forgot-password screen. It finds the phone and code inputs and the next and get-code
 * buttons, stores them in the activity's fields, and routes both buttons' taps to the activity's
 * onClick. The button views are also kept here so that unbind can detach their listeners. unbind
 * clears the activity's fields, removes the listeners and drops target; calling it a second time
 * throws IllegalStateException.
 */
package com.selnerel.yingbasha.component.mine.login_regist.forgetpawd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.ClearEditText;

public class ForgetPawdActivity_ViewBinding<T extends ForgetPawdActivity> implements Unbinder {
  protected T target;

  private View view_mine_next;

  private View view_mine_forget_code;

  @UiThread
  public ForgetPawdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ClearEditText.class);
    // findRequiredView throws with a message naming the field and method when the id is absent
    // from the layout, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.mine_next, "field 'mine_next' and method 'onClick'");
    target.mine_next = Utils.castView(view, R.id.mine_next, "field 'mine_next'", TextView.class);
    view_mine_next = view;
    // The debouncing listener ignores a further tap that arrives while an earlier one is still
    // pending on the main thread, so a quick double tap on next calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_forget_code, "field 'mine_forget_code' and method 'onClick'");
    target.mine_forget_code = Utils.castView(view, R.id.mine_forget_code, "field 'mine_forget_code'", TextView.class);
    view_mine_forget_code = view;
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

    target.phone = null;
    target.code = null;
    target.mine_next = null;
    target.mine_forget_code = null;

    // These saved references let unbind remove the listeners even after the activity's fields have
    // been set to null above.
    view_mine_next.setOnClickListener(null);
    view_mine_next = null;
    view_mine_forget_code.setOnClickListener(null);
    view_mine_forget_code = null;

    this.target = null;
  }
}
