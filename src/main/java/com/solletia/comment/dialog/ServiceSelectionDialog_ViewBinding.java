/*
 * Binder that looks up the dialog's two text views by id, assigns them to its fields, and clears
 * those fields again on unbind.
 */
package com.solletia.comment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.comment.R;

public class ServiceSelectionDialog_ViewBinding implements Unbinder {
  private ServiceSelectionDialog target;

  @UiThread
  public ServiceSelectionDialog_ViewBinding(ServiceSelectionDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSelectionDialog_ViewBinding(ServiceSelectionDialog target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.mTvArriveShope = Utils.findRequiredViewAsType(source, R.id.tv_arrive_shope, "field 'mTvArriveShope'", TextView.class);
    target.mTvShoot = Utils.findRequiredViewAsType(source, R.id.tv_shoot, "field 'mTvShoot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSelectionDialog target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArriveShope = null;
    target.mTvShoot = null;
  }
}
