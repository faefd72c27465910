/*
 * Looks up five views of GuideAndLoginActivity's layout by resource id and stores them in its
 * fields, then sets those fields back to null on unbind. The views must already be in the layout
 * when this is built, and unbind may run only once.
 */
package com.solletia.loginv2.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.login.R;

public class GuideAndLoginActivity_ViewBinding implements Unbinder {
  private GuideAndLoginActivity target;

  @UiThread
  public GuideAndLoginActivity_ViewBinding(GuideAndLoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAndLoginActivity_ViewBinding(GuideAndLoginActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and names the field in the error
    // message.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.llGuidePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_point, "field 'llGuidePoint'", LinearLayout.class);
    target.tvStarBtn = Utils.findRequiredViewAsType(source, R.id.tv_star_btn, "field 'tvStarBtn'", TextView.class);
    target.vsLoginView = Utils.findRequiredViewAsType(source, R.id.vs_login_view, "field 'vsLoginView'", ViewStub.class);
    target.ivCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_close_btn, "field 'ivCloseBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAndLoginActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.vpGuide = null;
    target.llGuidePoint = null;
    target.tvStarBtn = null;
    target.vsLoginView = null;
    target.ivCloseBtn = null;
  }
}
