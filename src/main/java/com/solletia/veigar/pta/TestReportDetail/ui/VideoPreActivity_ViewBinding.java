/*
 * Binds custom_video_view and mBackFl of VideoPreActivity by id, under either the decor view or a
 * given root, and nulls both on unbind.
 */
package com.solletia.veigar.pta.TestReportDetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.veigar.pta.R;

public class VideoPreActivity_ViewBinding implements Unbinder {
  private VideoPreActivity target;

  @UiThread
  public VideoPreActivity_ViewBinding(VideoPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreActivity_ViewBinding(VideoPreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or its view is of another type.
    target.custom_video_view = Utils.findRequiredViewAsType(source, R.id.custom_video_view, "field 'custom_video_view'", CustomVideoView.class);
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mBackFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_video_view = null;
    target.mBackFl = null;
  }
}
