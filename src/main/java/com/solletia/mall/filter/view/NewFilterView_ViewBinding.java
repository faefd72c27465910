/*
 * ButterKnife view binding for NewFilterView: the constructor looks up the three required views in
 * source and assigns them to the target's fields, and unbind clears those fields once.
 */
package com.solletia.mall.filter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class NewFilterView_ViewBinding implements Unbinder {
  private NewFilterView target;

  @UiThread
  public NewFilterView_ViewBinding(NewFilterView target) {
    // Uses the view itself as the source, because NewFilterView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public NewFilterView_ViewBinding(NewFilterView target, View source) {
    this.target = target;

    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
    target.confrimBtn = Utils.findRequiredViewAsType(source, R.id.confrim_btn, "field 'confrimBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFilterView target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyLayout = null;
    target.cancleBtn = null;
    target.confrimBtn = null;
  }
}
