/*
 * Binds AdvertisingActivity's ad image and skip label to their views and sends clicks on both to
 * onViewClicked. Views are looked up in the window's decor view unless a source view is given.
 * Both views are kept so that unbind can detach their listeners and clear the activity's fields.
 */
package com.solletia.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  /**
   * Keeps the ad image view so unbind can remove its click listener.
   */
  private View view2131297468;

  /**
   * Keeps the skip label view for the same reason.
   */
  private View view2131296356;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sdv_adv, "field 'mSdvAdv' and method 'onViewClicked'");
    target.mSdvAdv = Utils.castView(view, R.id.sdv_adv, "field 'mSdvAdv'", SimpleDraweeView.class);
    view2131297468 = view;
    // DebouncingOnClickListener suppresses a second click in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.btn_skip, "field 'mTvSkip'", TextView.class);
    view2131296356 = view;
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
    AdvertisingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvAdv = null;
    target.mTvSkip = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
