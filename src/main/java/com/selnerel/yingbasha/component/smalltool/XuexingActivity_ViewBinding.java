/*
 * Binds XuexingActivity's views and click handler and later releases them. The constructor looks
 * up six views in the source view and stores them in the target's fields. It then attaches a
 * debouncing click listener to each of the two buttons, and each listener forwards to
 * target.onClick. unbind clears those fields, removes both listeners and drops the target, and can
 * be called only once per binding.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selnerel.yingbasha.R;

public class XuexingActivity_ViewBinding<T extends XuexingActivity> implements Unbinder {
          /**
           * Non-null while bound; unbind treats null as the sign that the bindings were already
           * cleared.
           */
          protected T target;
          /**
           * Both button views are kept so unbind can detach the listeners it attached.
           */
          private View smalltoolButView;
          private View smalltoolBut2View;

          @UiThread
          public XuexingActivity_ViewBinding(final T target, View source) {
                    this.target = target;

                    View view;
                    // findRequiredViewAsType throws an exception naming the field if the id is
                    // missing from the layout or the view has another type. A layout change
                    // therefore fails at bind time instead of surfacing later as a null.
                    target.betterSpinner = Utils.findRequiredViewAsType(source,
                                                                        R.id.spinner,
                                                                        "field 'betterSpinner'",
                                                                        BetterSpinner.class
                    );
                    target.betterSpinner2 = Utils.findRequiredViewAsType(source,
                                                                         R.id.spinner2,
                                                                         "field 'betterSpinner2'",
                                                                         BetterSpinner.class
                    );
                    target.jisuan_before = Utils.findRequiredViewAsType(source,
                                                                        R.id.jisuan_before,
                                                                        "field 'jisuan_before'",
                                                                        LinearLayout.class
                    );
                    target.jisuan_after = Utils.findRequiredViewAsType(source,
                                                                       R.id.jisuan_after,
                                                                       "field 'jisuan_after'",
                                                                       LinearLayout.class
                    );
                    target.smalltool_xuexing_result = Utils.findRequiredViewAsType(source,
                                                                                   R.id.smalltool_xuexing_result,
                                                                                   "field 'smalltool_xuexing_result'",
                                                                                   TextView.class
                    );
                    target.bgaBanner = Utils.findRequiredViewAsType(source,
                                                                    R.id.ad_banner,
                                                                    "field 'bgaBanner'",
                                                                    BGABanner.class
                    );
                    // The method description is used in the failure message if the button id is
                    // absent.
                    view = Utils.findRequiredView(source, R.id.smalltool_but, "method 'onClick'");
                    smalltoolButView = view;
                    // DebouncingOnClickListener drops a click that arrives while an earlier click
                    // from any such listener is still pending re-enable on the main thread. This
                    // keeps a double tap from running onClick twice.
                    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View clickedView) {
                                        target.onClick(clickedView);
                              }
                    });
                    // Both buttons reach the same onClick, which tells them apart by view id.
                    view = Utils.findRequiredView(source, R.id.smalltool_but2, "method 'onClick'");
                    smalltoolBut2View = view;
                    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View clickedView) {
                                        target.onClick(clickedView);
                              }
                    });
          }

          @Override
          @CallSuper
          public void unbind() {
                    T target = this.target;
                    // A second unbind throws instead of silently doing nothing.
                    if (target == null) throw new IllegalStateException("Bindings already cleared.");

                    target.betterSpinner = null;
                    target.betterSpinner2 = null;
                    target.jisuan_before = null;
                    target.jisuan_after = null;
                    target.smalltool_xuexing_result = null;
                    target.bgaBanner = null;

                    // Listeners are removed before the views are dropped, so the buttons no longer
                    // hold a reference back to the activity.
                    smalltoolButView.setOnClickListener(null);
                    smalltoolButView = null;
                    smalltoolBut2View.setOnClickListener(null);
                    smalltoolBut2View = null;

                    this.target = null;
          }
}
