/*
 * Wires RegistActivity's annotated fields and click handler to the views of a given source layout,
 * and undoes that wiring in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it to the target; the three clickable views also get a debouncing
 * listener that forwards to target.onClick. It keeps those three views so unbind can detach their
 * listeners.
 */
package com.selnerel.yingbasha.component.mine.login_regist.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.ClearEditText;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the other bound views need no such
   * reference.
   */
  private View mineRegistReadView;

  private View mineNextView;

  private View mineGetphonecodeView;

  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when a required view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.mine_regist_read, "field 'mine_regist_read' and method 'onClick'");
    target.mine_regist_read = Utils.castView(view, R.id.mine_regist_read, "field 'mine_regist_read'", TextView.class);
    mineRegistReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mine_next view is stored in the field named mine_regist.
    view = Utils.findRequiredView(source, R.id.mine_next, "field 'mine_regist' and method 'onClick'");
    target.mine_regist = Utils.castView(view, R.id.mine_next, "field 'mine_regist'", TextView.class);
    mineNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_getphonecode, "field 'mine_getphonecode' and method 'onClick'");
    target.mine_getphonecode = Utils.castView(view, R.id.mine_getphonecode, "field 'mine_getphonecode'", TextView.class);
    mineGetphonecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_regist_phone = Utils.findRequiredViewAsType(source, R.id.mine_regist_phone, "field 'mine_regist_phone'", ClearEditText.class);
    target.mine_regist_code = Utils.findRequiredViewAsType(source, R.id.mine_regist_code, "field 'mine_regist_code'", ClearEditText.class);
    target.mine_regist_checkbox = Utils.findRequiredViewAsType(source, R.id.mine_regist_checkbox, "field 'mine_regist_checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mine_regist_read = null;
    target.mine_regist = null;
    target.mine_getphonecode = null;
    target.mine_regist_phone = null;
    target.mine_regist_code = null;
    target.mine_regist_checkbox = null;

    // Listeners are removed before the references are dropped so these views stop calling into the
    // activity.
    mineRegistReadView.setOnClickListener(null);
    mineRegistReadView = null;
    mineNextView.setOnClickListener(null);
    mineNextView = null;
    mineGetphonecodeView.setOnClickListener(null);
    mineGetphonecodeView = null;

    this.target = null;
  }
}
