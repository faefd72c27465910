/*
 * Binds NoBindAlipayActivity's single mTvToBind field to the tv_to_bind view under a root view,
 * and clears it in unbind. Its click listener is set by the activity, not here. A second unbind
 * throws because target has already been cleared.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class NoBindAlipayActivity_ViewBinding implements Unbinder {
  private NoBindAlipayActivity target;

  @UiThread
  public NoBindAlipayActivity_ViewBinding(NoBindAlipayActivity target) {
    // The decor view is the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoBindAlipayActivity_ViewBinding(NoBindAlipayActivity target, View source) {
    this.target = target;

    target.mTvToBind = Utils.findRequiredViewAsType(source, R.id.tv_to_bind, "field 'mTvToBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoBindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToBind = null;
  }
}
