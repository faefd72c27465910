/*
 * Binds the payment activity's WebView field mWebPay from its layout and clears it again on
 * unbind, which may run only once.
 */
package com.solletia.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.order.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be in place or the required lookup of web_pay throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.mWebPay = Utils.findRequiredViewAsType(source, R.id.web_pay, "field 'mWebPay'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebPay = null;
  }
}
