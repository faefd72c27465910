/*
 * Binds the layout views of an ExpoFragment to its fields and releases them again. The constructor
 * looks up each view by id inside the given source view and assigns it to the matching field on
 * the target. unbind should then be called once, after which all thirteen fields are null and the
 * binder keeps no reference to the fragment. Calling unbind a second time throws.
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

public class ExpoFragment_ViewBinding implements Unbinder {
  private ExpoFragment target;

  @UiThread
  public ExpoFragment_ViewBinding(ExpoFragment target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing from source or the view
    // has another type, so the layout must contain every one of these ids.
    target.mLlBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mLlBody'", RelativeLayout.class);
    target.mLlUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'mLlUnlogin'", LinearLayout.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_tb_left_first, "field 'mTvLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.title_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.jswebview, "field 'mWebview'", JsBridgeWebview.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
    // Some tv_-prefixed ids are bound here as ImageView and, below, as SimpleDraweeView, so the
    // layout's view types must match these classes, not the id prefixes.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.tv_tb_left_second, "field 'mIvClose'", ImageView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_tb_right_first, "field 'mTvAction'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.mSvRightImage = Utils.findRequiredViewAsType(source, R.id.tv_right_image, "field 'mSvRightImage'", SimpleDraweeView.class);
    target.mRvTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mRvTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpoFragment target = this.target;
    // A null target marks a binder that was already released, so a repeated unbind fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared first, so it no longer holds the fragment even before
    // the fields are reset.
    this.target = null;

    // Nulling every view field lets the views be garbage collected while the fragment instance
    // itself lives on.
    target.mLlBody = null;
    target.mLlUnlogin = null;
    target.mTvLogin = null;
    target.mTvLeft = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mWebview = null;
    target.mRootLayout = null;
    target.mIvClose = null;
    target.mTvAction = null;
    target.mTvRightTitle = null;
    target.mSvRightImage = null;
    target.mRvTitleBar = null;
  }
}
