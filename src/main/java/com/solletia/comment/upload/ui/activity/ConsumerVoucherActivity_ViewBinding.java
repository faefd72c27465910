/*
 * Copies the four view references the activity declares into its fields by looking up ids in a
 * source view, which defaults to the window's decor view. findRequiredViewAsType fails when an id
 * is missing or has the wrong type. unbind nulls the same fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.solletia.comment.upload.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.comment.R;

public class ConsumerVoucherActivity_ViewBinding implements Unbinder {
  private ConsumerVoucherActivity target;

  @UiThread
  public ConsumerVoucherActivity_ViewBinding(ConsumerVoucherActivity target) {
    // Delegates with the decor view, so the activity's content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumerVoucherActivity_ViewBinding(ConsumerVoucherActivity target, View source) {
    this.target = target;

    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
    target.mRvTexts = Utils.findRequiredViewAsType(source, R.id.rv_texts, "field 'mRvTexts'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumerVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStoreName = null;
    target.mRvPhotos = null;
    target.mRvTexts = null;
    target.mTvTitle = null;
  }
}
