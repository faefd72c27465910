/*
 * Connects OverAllCommentDialog's close icon, list and confirm button to its fields, and routes
 * clicks on the icon and the button to onViewClicked. References to the two clickable views are
 * kept so that unbind can detach their listeners and clear every field.
 */
package com.solletia.comment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.comment.R;

public class OverAllCommentDialog_ViewBinding implements Unbinder {
  private OverAllCommentDialog target;

  private View ivXView;

  private View publishSureView;

  @UiThread
  public OverAllCommentDialog_ViewBinding(OverAllCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverAllCommentDialog_ViewBinding(final OverAllCommentDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes this call fail; the description string names the field and method in that
    // failure.
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'mIvX' and method 'onViewClicked'");
    target.mIvX = Utils.castView(view, R.id.iv_x, "field 'mIvX'", ImageView.class);
    ivXView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish_sure, "field 'mBtnPublishSure' and method 'onViewClicked'");
    target.mBtnPublishSure = Utils.castView(view, R.id.btn_publish_sure, "field 'mBtnPublishSure'", Button.class);
    publishSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverAllCommentDialog target = this.target;
    // A second unbind throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvX = null;
    target.mRecyclerView = null;
    target.mBtnPublishSure = null;

    ivXView.setOnClickListener(null);
    ivXView = null;
    publishSureView.setOnClickListener(null);
    publishSureView = null;
  }
}
