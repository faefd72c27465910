/*
 * Connects ContentDetailActivity's view fields to its layout: the constructor looks up each id
 * under the given root, by default the window's decor view, and assigns it with its type checked,
 * and unbind clears the same fields. findRequiredViewAsType throws when a required view is absent.
 * unbind may run only once; a second call throws because target has been set to null.
 */
package com.solletia.ybsbbs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.ybsbbs.R;

public class ContentDetailActivity_ViewBinding implements Unbinder {
  private ContentDetailActivity target;

  @UiThread
  public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailActivity_ViewBinding(ContentDetailActivity target, View source) {
    this.target = target;

    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mIvSupport = Utils.findRequiredViewAsType(source, R.id.iv_support, "field 'mIvSupport'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'mTvSupport'", TextView.class);
    target.mRlSupport = Utils.findRequiredViewAsType(source, R.id.rl_support, "field 'mRlSupport'", RelativeLayout.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mRlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRlCollect'", RelativeLayout.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mRlContent = null;
    target.mIvSupport = null;
    target.mIvCollect = null;
    target.mTvSupport = null;
    target.mRlSupport = null;
    target.mTvCollect = null;
    target.mRlCollect = null;
    target.mRlShare = null;
  }
}
