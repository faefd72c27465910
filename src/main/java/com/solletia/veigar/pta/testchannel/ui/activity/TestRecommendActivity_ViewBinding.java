/*
 * Butter Knife binding for TestRecommendActivity: it binds the tab indicator, the pager and the
 * back button from the decor view into the activity's fields. unbind() nulls them once, and a
 * second call throws IllegalStateException.
 */
package com.solletia.veigar.pta.testchannel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.veigar.pta.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TestRecommendActivity_ViewBinding implements Unbinder {
  private TestRecommendActivity target;

  @UiThread
  public TestRecommendActivity_ViewBinding(TestRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestRecommendActivity_ViewBinding(TestRecommendActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so
    // initViews can use these fields without null checks.
    target.mTitleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTab'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mBackFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTab = null;
    target.mViewPager = null;
    target.mBackFl = null;
  }
}
