/*
 * Binds the baby-list screen: the empty-state layout and the add button are looked up as required
 * views, and clicks on the add button reach onViewClicked through a debouncing listener. unbind
 * clears both fields and the listener and throws if it is called twice.
 */
package com.selnerel.yingbasha.component.setting.personaldata.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class MyBabyListActivity_ViewBinding<T extends MyBabyListActivity> implements Unbinder {
  protected T target;

  private View view_add_baby_btn;

  @UiThread
  public MyBabyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view has no click handler, so unbind only needs to null the field.
    target.noBabyLayout = Utils.findRequiredViewAsType(source, R.id.no_baby_layout, "field 'noBabyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_baby_btn, "field 'addBabyBtn' and method 'onViewClicked'");
    target.addBabyBtn = Utils.castView(view, R.id.add_baby_btn, "field 'addBabyBtn'", TextView.class);
    view_add_baby_btn = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noBabyLayout = null;
    target.addBabyBtn = null;

    view_add_baby_btn.setOnClickListener(null);
    view_add_baby_btn = null;

    this.target = null;
  }
}
