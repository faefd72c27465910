/*
 * Connects PailuanqiActivity to its layout: the constructor fills twelve of the activity's fields
 * with views found by id and attaches click listeners to five views, each forwarding to the
 * activity's onClick. Three of the clickable views are also stored in fields, so each is fetched
 * once as a plain view for the listener and then cast to its field type. Lookups throw when a view
 * is absent or has the wrong type, with a message naming the field or method. unbind nulls every
 * field, detaches the five listeners and clears target, after which a second call throws.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selnerel.yingbasha.R;

public class PailuanqiActivity_ViewBinding<T extends PailuanqiActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners, kept only so unbind can detach them.
   */
  private View view2131165907;

  private View view2131165889;

  private View view2131165890;

  private View view2131165881;

  private View view2131165882;

  @UiThread
  public PailuanqiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two spinner fields must be BetterSpinner views in the layout; any other type fails the
    // typed lookup.
    target.betterSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'betterSpinner'", BetterSpinner.class);
    target.betterSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'betterSpinner2'", BetterSpinner.class);
    // The view with id spinner3 is bound as the TextView last_day and is also clickable; castView
    // checks its type against TextView before its listener is set.
    view = Utils.findRequiredView(source, R.id.spinner3, "field 'last_day' and method 'onClick'");
    target.last_day = Utils.castView(view, R.id.spinner3, "field 'last_day'", TextView.class);
    view2131165907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jisuan_before = Utils.findRequiredViewAsType(source, R.id.jisuan_before, "field 'jisuan_before'", LinearLayout.class);
    target.jisuan_after = Utils.findRequiredViewAsType(source, R.id.jisuan_after, "field 'jisuan_after'", LinearLayout.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.smalltool_pailuanqi_canlendar_text = Utils.findRequiredViewAsType(source, R.id.smalltool_pailuanqi_canlendar_text, "field 'smalltool_pailuanqi_canlendar_text'", LinearLayout.class);
    target.smalltool_pailuanqi_tag = Utils.findRequiredViewAsType(source, R.id.smalltool_pailuanqi_tag, "field 'smalltool_pailuanqi_tag'", ImageView.class);
    // The left and right image views follow the same pattern: one lookup, a cast into the field
    // and a listener that sends clicks to onClick, where the id tells them apart.
    view = Utils.findRequiredView(source, R.id.smalltool_pailuanqi_left, "field 'smalltool_pailuanqi_left' and method 'onClick'");
    target.smalltool_pailuanqi_left = Utils.castView(view, R.id.smalltool_pailuanqi_left, "field 'smalltool_pailuanqi_left'", ImageView.class);
    view2131165889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smalltool_pailuanqi_right, "field 'smalltool_pailuanqi_right' and method 'onClick'");
    target.smalltool_pailuanqi_right = Utils.castView(view, R.id.smalltool_pailuanqi_right, "field 'smalltool_pailuanqi_right'", ImageView.class);
    view2131165890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smalltool_pailuanqi_text = Utils.findRequiredViewAsType(source, R.id.smalltool_pailuanqi_text, "field 'smalltool_pailuanqi_text'", TextView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bgaBanner'", BGABanner.class);
    // The two buttons below have no field and are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.smalltool_but, "method 'onClick'");
    view2131165881 = view;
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
    // Clearing target at the end makes this check fail on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.betterSpinner = null;
    target.betterSpinner2 = null;
    target.last_day = null;
    target.jisuan_before = null;
    target.jisuan_after = null;
    target.flipper = null;
    target.smalltool_pailuanqi_canlendar_text = null;
    target.smalltool_pailuanqi_tag = null;
    target.smalltool_pailuanqi_left = null;
    target.smalltool_pailuanqi_right = null;
    target.smalltool_pailuanqi_text = null;
    target.bgaBanner = null;

    // Detaching listeners before nulling the stored views releases the anonymous listeners and the
    // target they hold.
    view2131165907.setOnClickListener(null);
    view2131165907 = null;
    view2131165889.setOnClickListener(null);
    view2131165889 = null;
    view2131165890.setOnClickListener(null);
    view2131165890 = null;
    view2131165881.setOnClickListener(null);
    view2131165881 = null;
    view2131165882.setOnClickListener(null);
    view2131165882 = null;

    this.target = null;
  }
}
