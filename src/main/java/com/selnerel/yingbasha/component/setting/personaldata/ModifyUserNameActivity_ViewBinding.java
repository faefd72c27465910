/*
 * Uses ButterKnife to bind ModifyUserNameActivity's EditText and two clickable views. del_btn and
 * button both call onViewClicked(View) with the clicked view, so the activity tells them apart by
 * id. unbind clears the three fields and detaches both listeners.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class ModifyUserNameActivity_ViewBinding<T extends ModifyUserNameActivity> implements Unbinder {
  protected T target;

  private View view_del_btn;

  private View view_button;

  @UiThread
  public ModifyUserNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // edit_text is bound as a field only, with no listener.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", ImageView.class);
    view_del_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    // button is cast to TextView, not Button, so the layout's view must be a TextView or a
    // subclass of it; otherwise castView throws IllegalStateException.
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    view_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.delBtn = null;
    target.button = null;

    view_del_btn.setOnClickListener(null);
    view_del_btn = null;
    view_button.setOnClickListener(null);
    view_button = null;

    this.target = null;
  }
}
