/*
 * Looks up the guide pager and the go button in BabyGuideActivity's window and assigns them to its
 * fields; unbind clears both fields.
 */
package com.solletia.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.demono.AutoScrollViewPager;
import com.solletia.R;

public class BabyGuideActivity_ViewBinding implements Unbinder {
  private BabyGuideActivity target;

  @UiThread
  public BabyGuideActivity_ViewBinding(BabyGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyGuideActivity_ViewBinding(BabyGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or if the view has a different type.
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", AutoScrollViewPager.class);
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyGuideActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mTvGo = null;
  }
}
