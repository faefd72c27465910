/*
 * Generated binder that assigns the dialog's confirm and tip views by id and nulls them on unbind.
 */
package com.solletia.veigar.pta.activitydetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.veigar.pta.R;

public class NoQualificationsDialog_ViewBinding implements Unbinder {
  private NoQualificationsDialog target;

  @UiThread
  public NoQualificationsDialog_ViewBinding(NoQualificationsDialog target) {
    // Looks the views up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoQualificationsDialog_ViewBinding(NoQualificationsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoQualificationsDialog target = this.target;
    // Unbinding twice throws, and the target is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.confirmTv = null;
    target.tipTv = null;
  }
}
