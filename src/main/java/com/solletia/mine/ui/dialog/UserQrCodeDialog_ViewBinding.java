/*
 * Finds the QR image view of a UserQrCodeDialog and assigns it to the dialog's field; no click
 * listeners are bound. unbind nulls that field once and throws if it is called again.
 */
package com.solletia.mine.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class UserQrCodeDialog_ViewBinding implements Unbinder {
  private UserQrCodeDialog target;

  @UiThread
  public UserQrCodeDialog_ViewBinding(UserQrCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQrCodeDialog_ViewBinding(UserQrCodeDialog target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not an ImageView.
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQrCode = null;
  }
}
