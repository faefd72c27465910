/*
 * Binds the pre-production baby screen: one required LinearLayout is stored on the activity and
 * its clicks go to onViewClicked through a debouncing listener. unbind clears the field and the
 * listener and throws if the bindings were already cleared.
 */
package com.selnerel.yingbasha.component.setting.personaldata.mybaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class MyBabyPreProductActivity_ViewBinding<T extends MyBabyPreProductActivity> implements Unbinder {
  protected T target;

  private View view_eidt_layout;

  @UiThread
  public MyBabyPreProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws during binding if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.eidt_layout, "field 'eidtLayout' and method 'onViewClicked'");
    target.eidtLayout = Utils.castView(view, R.id.eidt_layout, "field 'eidtLayout'", LinearLayout.class);
    view_eidt_layout = view;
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

    target.eidtLayout = null;

    view_eidt_layout.setOnClickListener(null);
    view_eidt_layout = null;

    this.target = null;
  }
}
