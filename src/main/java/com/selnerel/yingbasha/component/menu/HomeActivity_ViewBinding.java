/*
 * Binds HomeActivity's FragmentTabHost by id into its fragmenttabhost field and clears it in
 * unbind. The lookup fails if the view is absent or of another type, and a second unbind throws.
 */
package com.selnerel.yingbasha.component.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.fragmenttabhost = Utils.findRequiredViewAsType(source, R.id.fragmenttabhost, "field 'fragmenttabhost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmenttabhost = null;

    this.target = null;
  }
}
