/*
 * Binds PreHeatDialog's image field with Butter Knife and routes clicks on the image and the back
 * area to its OnClick. unbind undoes both.
 */
package com.solletia.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class PreHeatDialog_ViewBinding implements Unbinder {
  private PreHeatDialog target;
  private View bgView;
  private View backView;

  @UiThread
  public PreHeatDialog_ViewBinding(PreHeatDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreHeatDialog_ViewBinding(final PreHeatDialog target, View source) {
    this.target = target;

    View view;
    // iv_bg is both a field and a click target, so it is found once, cast to SimpleDraweeView, and
    // kept in bgView for unbind. A view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mBgsd' and method 'OnClick'");
    target.mBgsd = Utils.castView(view, R.id.iv_bg, "field 'mBgsd'", SimpleDraweeView.class);
    bgView = view;
    // The listener is debounced, so a quick second tap is dropped instead of calling dismiss
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreHeatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared first and then both listeners, after the guard that makes a second
    // unbind throw.
    target.mBgsd = null;

    bgView.setOnClickListener(null);
    bgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
