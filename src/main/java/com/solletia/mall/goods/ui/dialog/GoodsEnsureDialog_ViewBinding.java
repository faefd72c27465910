/*
 * Binds GoodsEnsureDialog's three subtitle TextViews by id, searching from the dialog window's
 * decor view, and writes them into the dialog's package-visible fields. unbind() nulls those
 * fields and may run once; a second call throws IllegalStateException. No click handlers are
 * attached.
 */
package com.solletia.mall.goods.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class GoodsEnsureDialog_ViewBinding implements Unbinder {
  private GoodsEnsureDialog target;

  @UiThread
  public GoodsEnsureDialog_ViewBinding(GoodsEnsureDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEnsureDialog_ViewBinding(GoodsEnsureDialog target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and its message names
    // the field.
    target.mTvSubTitle1 = Utils.findRequiredViewAsType(view, R.id.tv_sub_title1, "field 'mTvSubTitle1'", TextView.class);
    target.mTvSubTitle2 = Utils.findRequiredViewAsType(view, R.id.tv_sub_title2, "field 'mTvSubTitle2'", TextView.class);
    target.mTvSubTitle3 = Utils.findRequiredViewAsType(view, R.id.tv_sub_title3, "field 'mTvSubTitle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEnsureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTvSubTitle1 = null;
    target.mTvSubTitle2 = null;
    target.mTvSubTitle3 = null;
  }
}
