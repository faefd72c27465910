/*
 * Butter Knife binding for the incubation-state screen: the constructor finds three required
 * views, casts two to RadioButton and one to TextView, stores them on the activity and sends
 * clicks on all three to the same onViewClicked. unbind undoes all of this and may run only once.
 */
package com.selnerel.yingbasha.component.setting.personaldata.incubationstatu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class AddIncubationStateActivity_ViewBinding<T extends AddIncubationStateActivity> implements Unbinder {
  protected T target;

  /**
   * The views are kept here so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View view_prepare_pregnancy_layout;

  private View view_in_pregnancy_layout;

  private View view_ok_btn;

  @UiThread
  public AddIncubationStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.prepare_pregnancy_layout, "field 'preparePregnancyLayout' and method 'onViewClicked'");
    target.preparePregnancyLayout = Utils.castView(view, R.id.prepare_pregnancy_layout, "field 'preparePregnancyLayout'", RadioButton.class);
    view_prepare_pregnancy_layout = view;
    // A debouncing listener drops rapid repeat clicks before they reach onViewClicked, and
    // onViewClicked has to tell the three views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_pregnancy_layout, "field 'inPregnancyLayout' and method 'onViewClicked'");
    target.inPregnancyLayout = Utils.castView(view, R.id.in_pregnancy_layout, "field 'inPregnancyLayout'", RadioButton.class);
    view_in_pregnancy_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", TextView.class);
    view_ok_btn = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preparePregnancyLayout = null;
    target.inPregnancyLayout = null;
    target.okBtn = null;

    // Removing the listeners drops their captured reference to the activity.
    view_prepare_pregnancy_layout.setOnClickListener(null);
    view_prepare_pregnancy_layout = null;
    view_in_pregnancy_layout.setOnClickListener(null);
    view_in_pregnancy_layout = null;
    view_ok_btn.setOnClickListener(null);
    view_ok_btn = null;

    this.target = null;
  }
}
