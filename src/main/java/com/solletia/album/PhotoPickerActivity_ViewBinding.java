/*
 * Binds the activity's three original-image views by id from a root view, failing with a
 * descriptive error when a view is missing or of the wrong type, and clears them again on unbind.
 */
package com.solletia.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  private PhotoPickerActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
    this.target = target;

    target.mIvOriginalImage = Utils.findRequiredViewAsType(source, R.id.iv_original_image, "field 'mIvOriginalImage'", ImageView.class);
    target.mTvOriginalImageText = Utils.findRequiredViewAsType(source, R.id.tv_original_image_text, "field 'mTvOriginalImageText'", TextView.class);
    target.mClOriginalImageLayout = Utils.findRequiredViewAsType(source, R.id.cl_original_image_layout, "field 'mClOriginalImageLayout'", ConstraintLayout.class);
  }

  /**
   * Allowed once per binding: the first call drops the target reference, so a second call finds it
   * null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOriginalImage = null;
    target.mTvOriginalImageText = null;
    target.mClOriginalImageLayout = null;
  }
}
