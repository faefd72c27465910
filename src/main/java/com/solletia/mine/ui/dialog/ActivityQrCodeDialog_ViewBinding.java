/*
 * ButterKnife binding class that finds the dialog's views in a root view and assigns them to its
 * annotated fields. It also clears those fields again on unbind.
 */
package com.solletia.mine.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class ActivityQrCodeDialog_ViewBinding implements Unbinder {
  private ActivityQrCodeDialog target;

  @UiThread
  public ActivityQrCodeDialog_ViewBinding(ActivityQrCodeDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityQrCodeDialog_ViewBinding(ActivityQrCodeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error message.
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mUsedIv = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'mUsedIv'", ImageView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_city, "field 'mCityTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'timeTv'", TextView.class);
    target.mScanTipTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'mScanTipTv'", TextView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootLl'", LinearLayout.class);
    target.mCloseLl = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mCloseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityQrCodeDialog target = this.target;
    // A binding can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQrCode = null;
    target.mUsedIv = null;
    target.mCityTv = null;
    target.mNameTv = null;
    target.timeTv = null;
    target.mScanTipTv = null;
    target.mRootLl = null;
    target.mCloseLl = null;
  }
}
