/*
 * Binds two RelativeLayout fields of a FilterWindow to views looked up by id inside the given
 * source view, and clears them on unbind. Construct first; unbind can run only once.
 */
package com.solletia.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class FilterWindow_ViewBinding implements Unbinder {
  private FilterWindow target;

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
    // The target is nulled on the first unbind, so a second call lands here and throws instead of
    // touching a released window.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
    target.mRlRoot = null;
  }
}
