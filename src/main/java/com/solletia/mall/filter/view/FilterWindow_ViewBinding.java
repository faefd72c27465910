/*
 * Assigns the popup's content and root RelativeLayouts, found by id under a given view, to
 * FilterWindow's fields, and nulls them on unbind.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class FilterWindow_ViewBinding implements Unbinder {
  private FilterWindow target;

  /**
   * This is the only constructor, so the caller must pass the view to search.
   */
  @UiThread
  public FilterWindow_ViewBinding(FilterWindow target, View source) {
    this.target = target;

    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterWindow target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
    target.mRlRoot = null;
  }
}
