/*
 * Binds the views of a WebviewActivity layout to that activity's fields and clears them again on
 * unbind. Each view is looked up by id in a source view and cast to the field's type. The
 * one-argument constructor uses the activity's window decor view as that source and hands off to
 * the two-argument one, which does the lookups. unbind can succeed only once per instance.
 */
package com.solletia.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another class. Renaming, removing or retyping any of these ids in the layout therefore makes
    // construction fail.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRvTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mRvTitleBar'", RelativeLayout.class);
    target.mTitleProgressBar = Utils.findRequiredViewAsType(source, R.id.title_progress_bar, "field 'mTitleProgressBar'", ProgressBar.class);
    target.mJsWebview = Utils.findRequiredViewAsType(source, R.id.jswebview, "field 'mJsWebview'", JsBridgeWebview.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.tv_tb_left_first, "field 'mIvBack'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.tv_tb_left_second, "field 'mIvClose'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_tb_right_first, "field 'mTvAction'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mSvRightImage = Utils.findRequiredViewAsType(source, R.id.tv_right_image, "field 'mSvRightImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes a second unbind fail at the check above
    // rather than clearing the fields again.
    this.target = null;

    target.mLlRoot = null;
    target.mRvTitleBar = null;
    target.mTitleProgressBar = null;
    target.mJsWebview = null;
    target.mIvBack = null;
    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mTvRightTitle = null;
    target.mSvRightImage = null;
  }
}
