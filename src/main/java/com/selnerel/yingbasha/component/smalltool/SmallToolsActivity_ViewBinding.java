/*
 * Connects six tool entry views in a SmallToolsActivity layout to the activity's one onClick(View)
 * handler, and later removes that wiring. The constructor looks up each required id in source,
 * keeps the view in a field and gives it a debouncing click listener that passes the clicked view
 * on to target.onClick, so the handler must tell the entries apart by that view. unbind clears
 * every listener and reference so the views stop holding the activity, and it may run only once.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class SmallToolsActivity_ViewBinding<T extends SmallToolsActivity> implements Unbinder {
  /**
   * A null target marks the bindings as cleared; unbind sets it to null last.
   */
  protected T target;

  /**
   * Each view is kept so that unbind can remove its listener later.
   */
  private View view_smalltool_yuchanqi;

  private View view_smalltool_xuexing;

  private View view_smalltool_chengzhang;

  private View view_smalltool_pailuanqi;

  private View view_smalltool_dna;

  private View view_smalltool_shengao;

  /**
   * Runs on the UI thread; findRequiredView throws IllegalStateException naming the missing
   * "method 'onClick'" binding if an id is absent, and the views after it stay unbound.
   */
  @UiThread
  public SmallToolsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.smalltool_yuchanqi, "method 'onClick'");
    view_smalltool_yuchanqi = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_xuexing, "method 'onClick'");
    view_smalltool_xuexing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_chengzhang, "method 'onClick'");
    view_smalltool_chengzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_pailuanqi, "method 'onClick'");
    view_smalltool_pailuanqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_dna, "method 'onClick'");
    view_smalltool_dna = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_shengao, "method 'onClick'");
    view_smalltool_shengao = view;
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
    // A second unbind throws here instead of reaching the view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view_smalltool_yuchanqi.setOnClickListener(null);
    view_smalltool_yuchanqi = null;
    view_smalltool_xuexing.setOnClickListener(null);
    view_smalltool_xuexing = null;
    view_smalltool_chengzhang.setOnClickListener(null);
    view_smalltool_chengzhang = null;
    view_smalltool_pailuanqi.setOnClickListener(null);
    view_smalltool_pailuanqi = null;
    view_smalltool_dna.setOnClickListener(null);
    view_smalltool_dna = null;
    view_smalltool_shengao.setOnClickListener(null);
    view_smalltool_shengao = null;

    this.target = null;
  }
}
