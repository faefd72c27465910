/*
 * Connects NurtureChildrenGuideActivity to its layout. It assigns mTvJump and attaches one
 * debouncing click listener to each of five views, all forwarding to onViewClicked. It keeps a
 * reference to each view so unbind can detach the listeners and drop the references. Because
 * target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.solletia.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class NurtureChildrenGuideActivity_ViewBinding implements Unbinder {
  private NurtureChildrenGuideActivity target;

  private View tvJumpView;

  private View llPregnantView;

  private View llPreView;

  private View llBabyView;

  private View tvGoToLoginView;

  @UiThread
  public NurtureChildrenGuideActivity_ViewBinding(NurtureChildrenGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NurtureChildrenGuideActivity_ViewBinding(final NurtureChildrenGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_jump is both a bound field and a click target, so one lookup serves both: the view is
    // cast to TextView for the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onViewClicked'");
    target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    tvJumpView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap
    // does not start the same route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views only need listeners, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.ll_pregnant, "method 'onViewClicked'");
    llPregnantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pre, "method 'onViewClicked'");
    llPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baby, "method 'onViewClicked'");
    llBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_login, "method 'onViewClicked'");
    tvGoToLoginView = view;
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
    NurtureChildrenGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJump = null;

    // Detaching each listener before dropping the reference means the views no longer call into
    // the released activity.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    llPregnantView.setOnClickListener(null);
    llPregnantView = null;
    llPreView.setOnClickListener(null);
    llPreView = null;
    llBabyView.setOnClickListener(null);
    llBabyView = null;
    tvGoToLoginView.setOnClickListener(null);
    tvGoToLoginView = null;
  }
}
