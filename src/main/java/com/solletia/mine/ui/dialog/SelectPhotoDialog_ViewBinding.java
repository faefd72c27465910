/*
 * Attaches debouncing click listeners to the root layout, cancel, album and take-photo views of a
 * SelectPhotoDialog. Each listener forwards to the dialog's onViewClicked. No fields on the dialog
 * are assigned, so the four views are referenced only from this binding. unbind removes the
 * listeners and nulls the references. It may run once, because it clears target first and a second
 * call throws before touching any view.
 */
package com.solletia.mine.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  private SelectPhotoDialog target;

  private View rlRootView;

  private View tvCancelView;

  private View tvAlbumView;

  private View tvTakePhotoView;

  @UiThread
  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target) {
    // The one-argument form searches the window's decor view, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoDialog_ViewBinding(final SelectPhotoDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the message names the method
    // the view was needed for.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClicked'");
    tvAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClicked'");
    tvTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is kept, since there are no dialog fields to null out.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops the view's link to an anonymous listener that captures the
    // dialog.
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
  }
}
