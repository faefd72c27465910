/*
 * Connects ChenzhangActivity to its layout: the constructor looks up seven views by id and stores
 * them in the activity's fields, then gives the three buttons click listeners that all call the
 * activity's onClick. Lookups use ButterKnife's required variants, which throw when a view is
 * absent or of another type, naming the field or method in the message. unbind reverses both steps
 * and may run only once.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selnerel.yingbasha.R;

public class ChenzhangActivity_ViewBinding<T extends ChenzhangActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131165883;

  private View view2131165884;

  private View view2131165882;

  @UiThread
  public ChenzhangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.betterSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'betterSpinner'", EditText.class);
    target.betterSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'betterSpinner2'", EditText.class);
    target.betterSpinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'betterSpinner3'", EditText.class);
    target.jisuan_before = Utils.findRequiredViewAsType(source, R.id.jisuan_before, "field 'jisuan_before'", LinearLayout.class);
    target.jisuan_after = Utils.findRequiredViewAsType(source, R.id.jisuan_after, "field 'jisuan_after'", LinearLayout.class);
    target.smalltool_xuexing_result = Utils.findRequiredViewAsType(source, R.id.smalltool_xuexing_result, "field 'smalltool_xuexing_result'", TextView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bgaBanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.smalltool_but_man, "method 'onClick'");
    view2131165883 = view;
    // Each listener is a ButterKnife debouncing listener, so a rapid second click is dropped
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_but_woman, "method 'onClick'");
    view2131165884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_but2, "method 'onClick'");
    view2131165882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.betterSpinner = null;
    target.betterSpinner2 = null;
    target.betterSpinner3 = null;
    target.jisuan_before = null;
    target.jisuan_after = null;
    target.smalltool_xuexing_result = null;
    target.bgaBanner = null;

    // Removing the listeners drops their references to target, which the anonymous classes
    // captured.
    view2131165883.setOnClickListener(null);
    view2131165883 = null;
    view2131165884.setOnClickListener(null);
    view2131165884 = null;
    view2131165882.setOnClickListener(null);
    view2131165882 = null;

    this.target = null;
  }
}
