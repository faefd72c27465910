/*
 * Binds the five view fields of NotResetHeightWebviewFragment from a root view by id and clears
 * them on unbind, following the ButterKnife Unbinder contract.
 */
package com.solletia.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotResetHeightWebviewFragment_ViewBinding implements Unbinder {
  private NotResetHeightWebviewFragment target;

  @UiThread
  public NotResetHeightWebviewFragment_ViewBinding(NotResetHeightWebviewFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.jswebview, "field 'mWebview'", JsBridgeWebview.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_tb_left_first, "field 'mTvLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.title_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotResetHeightWebviewFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mLlRoot = null;
    target.mTvLeft = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
  }
}
