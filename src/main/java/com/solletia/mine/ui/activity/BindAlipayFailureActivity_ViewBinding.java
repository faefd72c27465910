/*
 * Binds tvRebind on BindAlipayFailureActivity and sends its clicks to onViewClicked(), which takes
 * no arguments, so the clicked view is dropped. unbind clears the field and the listener and may
 * run only once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class BindAlipayFailureActivity_ViewBinding implements Unbinder {
  private BindAlipayFailureActivity target;

  private View viewSource;

  @UiThread
  public BindAlipayFailureActivity_ViewBinding(BindAlipayFailureActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayFailureActivity_ViewBinding(final BindAlipayFailureActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_rebind, "field 'tvRebind' and method 'onViewClicked'");
    target.tvRebind = Utils.castView(view, R.id.tv_rebind, "field 'tvRebind'", TextView.class);
    viewSource = view;
    // The debouncing listener drops further debounced clicks until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayFailureActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRebind = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
