/*
 * Assigns the description, cancel and commit text views of a VersionInfoDialog from its view tree
 * and nulls them again in unbind. No listeners are attached, so the binding holds only the dialog
 * reference. unbind may run once; a second call throws because that reference is already null.
 */
package com.solletia.mine.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class VersionInfoDialog_ViewBinding implements Unbinder {
  private VersionInfoDialog target;

  @UiThread
  public VersionInfoDialog_ViewBinding(VersionInfoDialog target) {
    // The search root is the window's decor view, which needs the window to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoDialog_ViewBinding(VersionInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mVersionchecklibVersionDialogCancel = Utils.findRequiredViewAsType(source, R.id.versionchecklib_version_dialog_cancel, "field 'mVersionchecklibVersionDialogCancel'", TextView.class);
    target.mVersionchecklibVersionDialogCommit = Utils.findRequiredViewAsType(source, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mVersionchecklibVersionDialogCancel = null;
    target.mVersionchecklibVersionDialogCommit = null;
  }
}
