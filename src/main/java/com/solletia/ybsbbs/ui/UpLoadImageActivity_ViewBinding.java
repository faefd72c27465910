/*
 * Binds UpLoadImageActivity.mImageRv to the rv_image RecyclerView found under the decor view or a
 * given root, and unbind clears it. unbind throws if called a second time, because target is
 * nulled on the first call.
 */
package com.solletia.ybsbbs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.ybsbbs.R;

public class UpLoadImageActivity_ViewBinding implements Unbinder {
  private UpLoadImageActivity target;

  @UiThread
  public UpLoadImageActivity_ViewBinding(UpLoadImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadImageActivity_ViewBinding(UpLoadImageActivity target, View source) {
    this.target = target;

    // Throws when no rv_image view exists under the root.
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mImageRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageRv = null;
  }
}
