/*
 * Uses ButterKnife to bind views from a layout into AboutUsActivity's fields and to forward clicks
 * on share_btn to onViewClicked. unbind reverses each of these steps. The constructor takes the
 * inflated source view, and unbind may run only once.
 */
package com.selnerel.yingbasha.component.setting.aboutus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after the target's shareBtn field is cleared.
   */
  private View view_share_btn;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or has another type, so a layout change fails here at bind time.
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImage'", SimpleDraweeView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.appNameVersion = Utils.findRequiredViewAsType(source, R.id.app_name_version, "field 'appNameVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
    view_share_btn = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCodeImage = null;
    target.tips = null;
    target.appNameVersion = null;
    target.shareBtn = null;

    view_share_btn.setOnClickListener(null);
    view_share_btn = null;

    this.target = null;
  }
}
