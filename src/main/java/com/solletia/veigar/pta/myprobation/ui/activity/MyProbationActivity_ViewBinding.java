/*
 * Binds MyProbationActivity's indicator strip and ViewPager fields to views looked up by id, and
 * unbind nulls them again.
 */
package com.solletia.veigar.pta.myprobation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.veigar.pta.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyProbationActivity_ViewBinding implements Unbinder {
  private MyProbationActivity target;

  @UiThread
  public MyProbationActivity_ViewBinding(MyProbationActivity target) {
    // Looks the views up under the window's decor view, which covers the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProbationActivity_ViewBinding(MyProbationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.mIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mIndicatorContainer'", MagicIndicator.class);
    target.mVpProbation = Utils.findRequiredViewAsType(source, R.id.vp_probation, "field 'mVpProbation'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProbationActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorContainer = null;
    target.mVpProbation = null;
  }
}
