/*
 * Binds four views of BabySectionActivity by id: the constructor finds each view in source and
 * writes it into the target's fields, and unbind clears those fields and drops the target.
 */
package com.selnerel.yingbasha.component.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class BabySectionActivity_ViewBinding<T extends BabySectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BabySectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain all four views.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topText1 = Utils.findRequiredViewAsType(source, R.id.top_text_1, "field 'topText1'", TextView.class);
    target.topText2 = Utils.findRequiredViewAsType(source, R.id.top_text_2, "field 'topText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titleBar = null;
    target.topText1 = null;
    target.topText2 = null;

    this.target = null;
  }
}
