/*
 * Binds FilterView's three view fields by id from a source view and clears them again on unbind,
 * failing at bind time if a view is missing or has the wrong type.
 */
package com.solletia.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    // The single-argument form searches the FilterView itself for the views.
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
    target.confrimBtn = Utils.findRequiredViewAsType(source, R.id.confrim_btn, "field 'confrimBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyLayout = null;
    target.cancleBtn = null;
    target.confrimBtn = null;
  }
}
