/*
 * Binds and releases the web view field of a WebViewActivity. The constructor finds R.id.webview
 * in the given source view and stores it, cast to JsBridgeWebview, in target.mWebView. unbind
 * clears that field and then the target, so a second unbind finds no target and throws
 * IllegalStateException.
 */
package com.selnerel.yingbasha.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.JsBridgeWebview;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", JsBridgeWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
