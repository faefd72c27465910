/*
 * Binds MainTabActivity's bottom bar field to the view with id ll_bottom_tab, failing if that view
 * is missing, and sets the field back to null on unbind.
 */
package com.solletia.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.mLlTitleBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'mLlTitleBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitleBottom = null;
  }
}
