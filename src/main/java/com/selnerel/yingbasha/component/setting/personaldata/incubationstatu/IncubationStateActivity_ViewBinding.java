/*
 * Binds IncubationStateActivity's annotated fields to views found under the given root and routes
 * clicks on the add button to onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type; unbind reverses this by clearing the fields, detaching the click
 * listener and dropping the target. A second unbind throws, because the target is already null by
 * then.
 */
package com.selnerel.yingbasha.component.setting.personaldata.incubationstatu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class IncubationStateActivity_ViewBinding<T extends IncubationStateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the button and remove its listener after the activity's own
   * field has been cleared.
   */
  private View addIncubationStateBtnView;

  @UiThread
  public IncubationStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.babyImage = Utils.findRequiredViewAsType(source, R.id.baby_image, "field 'babyImage'", SimpleDraweeView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyName'", TextView.class);
    target.babyBrithday = Utils.findRequiredViewAsType(source, R.id.baby_brithday, "field 'babyBrithday'", TextView.class);
    target.babyAge = Utils.findRequiredViewAsType(source, R.id.baby_age, "field 'babyAge'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    // Looked up once and used both for the field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.add_incubation_state_btn, "field 'addIncubationStateBtn' and method 'onViewClicked'");
    target.addIncubationStateBtn = Utils.castView(view, R.id.add_incubation_state_btn, "field 'addIncubationStateBtn'", TextView.class);
    addIncubationStateBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.babyInfoLayout = Utils.findRequiredViewAsType(source, R.id.baby_info_layout, "field 'babyInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.babyImage = null;
    target.babyName = null;
    target.babyBrithday = null;
    target.babyAge = null;
    target.line = null;
    target.addIncubationStateBtn = null;
    target.babyInfoLayout = null;

    // Without this the listener, which captures the target, would keep the activity reachable
    // through the button after unbinding.
    addIncubationStateBtnView.setOnClickListener(null);
    addIncubationStateBtnView = null;

    this.target = null;
  }
}
