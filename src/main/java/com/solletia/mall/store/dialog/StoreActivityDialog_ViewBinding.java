/*
 * Binds StoreActivityDialog's title, booking button and activity list to their views by id. It
 * searches the dialog window's decor view unless another root is given, and each lookup fails at
 * once if the view is missing or has another type. unbind drops the dialog reference and the three
 * fields; calling it twice throws.
 */
package com.solletia.mall.store.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class StoreActivityDialog_ViewBinding implements Unbinder {
  private StoreActivityDialog target;

  @UiThread
  public StoreActivityDialog_ViewBinding(StoreActivityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivityDialog_ViewBinding(StoreActivityDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.demandBtn = Utils.findRequiredViewAsType(source, R.id.btn_demand, "field 'demandBtn'", Button.class);
    target.mActivityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'mActivityRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught above.
    this.target = null;

    target.titleTv = null;
    target.demandBtn = null;
    target.mActivityRv = null;
  }
}
