/*
 * Wires MyProfileActivity to its layout: it finds the header image, data list and root layout in a
 * source view and stores them in the activity's fields, and sends clicks on the header wrapper to
 * onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as that source. unbind clears the fields and the listener, and it can run only once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View rlHeaderWrapView;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view is of another type.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", SimpleDraweeView.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_header_wrap, "method 'onViewClicked'");
    rlHeaderWrapView = view;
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
    MyProfileActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mLlData = null;
    target.mLlRoot = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    rlHeaderWrapView.setOnClickListener(null);
    rlHeaderWrapView = null;
  }
}
