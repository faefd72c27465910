/*
 * Connects ChooseBabyStatusActivity's three entry rows to their fields and to onViewClicked. Each
 * row is found by id, cast to RelativeLayout, stored on the activity and given a click listener
 * that forwards to onViewClicked. unbind clears the fields and listeners once and throws if it is
 * called again.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class ChooseBabyStatusActivity_ViewBinding implements Unbinder {
  private ChooseBabyStatusActivity target;

  /**
   * Row references kept so unbind can detach their listeners: this one is rl_pre, the next is
   * rl_pregnant and the last is rl_baby.
   */
  private View view2131297332;

  private View view2131297333;

  private View view2131297258;

  @UiThread
  public ChooseBabyStatusActivity_ViewBinding(ChooseBabyStatusActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBabyStatusActivity_ViewBinding(final ChooseBabyStatusActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a RelativeLayout makes the lookup throw, and the error
    // names the field.
    view = Utils.findRequiredView(source, R.id.rl_pre, "field 'mRlPre' and method 'onViewClicked'");
    target.mRlPre = Utils.castView(view, R.id.rl_pre, "field 'mRlPre'", RelativeLayout.class);
    view2131297332 = view;
    // Quick repeat taps are filtered before the view reaches onViewClicked, which picks the route
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pregnant, "field 'mRlPregnant' and method 'onViewClicked'");
    target.mRlPregnant = Utils.castView(view, R.id.rl_pregnant, "field 'mRlPregnant'", RelativeLayout.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_baby, "field 'mRlBaby' and method 'onViewClicked'");
    target.mRlBaby = Utils.castView(view, R.id.rl_baby, "field 'mRlBaby'", RelativeLayout.class);
    view2131297258 = view;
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
    ChooseBabyStatusActivity target = this.target;
    // The next line sets target to null, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPre = null;
    target.mRlPregnant = null;
    target.mRlBaby = null;

    // Detaching the listeners stops the rows from calling into the activity once the bindings are
    // cleared.
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
  }
}
