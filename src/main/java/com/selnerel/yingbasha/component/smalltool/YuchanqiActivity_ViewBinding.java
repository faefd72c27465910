/*
 * Binds views of a YuchanqiActivity layout to the activity's fields and sends clicks from four
 * views to its onClick(View). A view that is both a field and a click source, such as spinner3 as
 * last_day and back_btn, is looked up once, cast to the field type and given a listener. Other
 * fields are fetched already typed, and smalltool_but and smalltool_but2 only get listeners.
 * unbind nulls the seven fields, then removes the four listeners, and may run only once.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.selnerel.yingbasha.R;

public class YuchanqiActivity_ViewBinding<T extends YuchanqiActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  private View view_spinner3;

  private View view_back_btn;

  private View view_smalltool_but;

  private View view_smalltool_but2;

  @UiThread
  public YuchanqiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when spinner3 is missing; castView
    // throws if the view is not a TextView, and the field and the listener share that one view.
    view = Utils.findRequiredView(source, R.id.spinner3, "field 'last_day' and method 'onClick'");
    target.last_day = Utils.castView(view, R.id.spinner3, "field 'last_day'", TextView.class);
    view_spinner3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these ids must exist with the stated type, or the constructor throws before the
    // later bindings run.
    target.jisuan_before = Utils.findRequiredViewAsType(source, R.id.jisuan_before, "field 'jisuan_before'", LinearLayout.class);
    target.jisuan_after = Utils.findRequiredViewAsType(source, R.id.jisuan_after, "field 'jisuan_after'", LinearLayout.class);
    target.smalltool_xuexing_result = Utils.findRequiredViewAsType(source, R.id.smalltool_xuexing_result, "field 'smalltool_xuexing_result'", TextView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bgaBanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onClick'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smalltool_yuchanqi_bg_text = Utils.findRequiredViewAsType(source, R.id.smalltool_yuchanqi_bg_text, "field 'smalltool_yuchanqi_bg_text'", TextView.class);
    // No activity field is set for these two; only the stored view and the view passed to onClick
    // reach them.
    view = Utils.findRequiredView(source, R.id.smalltool_but, "method 'onClick'");
    view_smalltool_but = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_but2, "method 'onClick'");
    view_smalltool_but2 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners; every stored view must be non-null here, which holds
    // once the constructor has finished.
    target.last_day = null;
    target.jisuan_before = null;
    target.jisuan_after = null;
    target.smalltool_xuexing_result = null;
    target.bgaBanner = null;
    target.back_btn = null;
    target.smalltool_yuchanqi_bg_text = null;

    view_spinner3.setOnClickListener(null);
    view_spinner3 = null;
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
    view_smalltool_but.setOnClickListener(null);
    view_smalltool_but = null;
    view_smalltool_but2.setOnClickListener(null);
    view_smalltool_but2 = null;

    this.target = null;
  }
}
