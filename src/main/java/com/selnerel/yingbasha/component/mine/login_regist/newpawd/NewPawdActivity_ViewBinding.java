/*
 * Wires NewPawdActivity's fields to views: the constructor looks up both password boxes and the
 * submit button in the source view tree and assigns them into the target. It also sends button
 * clicks to target.onClick through a debouncing listener. unbind reverses this and may run only
 * once.
 */
package com.selnerel.yingbasha.component.mine.login_regist.newpawd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.ClearEditText;

public class NewPawdActivity_ViewBinding<T extends NewPawdActivity> implements Unbinder {
  protected T target;

  private View mineRubmitView;

  @UiThread
  public NewPawdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, and the quoted text names the field in
    // the error.
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", ClearEditText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mine_rubmit, "field 'mine_rubmit' and method 'onClick'");
    target.mine_rubmit = Utils.castView(view, R.id.mine_rubmit, "field 'mine_rubmit'", TextView.class);
    // The button is kept separately so unbind can detach its listener after the target's field is
    // cleared.
    mineRubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pwd = null;
    target.pwd2 = null;
    target.mine_rubmit = null;

    // Removing the listener drops the anonymous class that holds a reference to target.
    mineRubmitView.setOnClickListener(null);
    mineRubmitView = null;

    this.target = null;
  }
}
