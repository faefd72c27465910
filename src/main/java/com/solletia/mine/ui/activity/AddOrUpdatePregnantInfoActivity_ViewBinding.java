/*
 * Binds the activity's date text, due-date row and Save button by id. Clicks on the row and on
 * Save are routed to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the window's decor view. unbind clears the three fields, detaches both listeners, and
 * may only be called once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class AddOrUpdatePregnantInfoActivity_ViewBinding implements Unbinder {
  private AddOrUpdatePregnantInfoActivity target;

  private View llEdcView;

  private View tvSaveView;

  @UiThread
  public AddOrUpdatePregnantInfoActivity_ViewBinding(AddOrUpdatePregnantInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrUpdatePregnantInfoActivity_ViewBinding(final AddOrUpdatePregnantInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so the layout must contain all three
    // views.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edc, "field 'mLlEdc' and method 'onViewClicked'");
    target.mLlEdc = Utils.castView(view, R.id.ll_edc, "field 'mLlEdc'", LinearLayout.class);
    // The clicked views are kept so unbind can remove their listeners later.
    llEdcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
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
    AddOrUpdatePregnantInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mLlEdc = null;
    target.mTvSave = null;

    llEdcView.setOnClickListener(null);
    llEdcView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
