/*
 * Binds MerchantDiscountsDialog's list, consultation label and root layout to their views by id.
 * It searches the dialog window's decor view unless another root is given, and a missing or
 * mistyped view fails the binding at once. unbind clears the dialog reference and the three
 * fields, and throws if the bindings were already cleared.
 */
package com.solletia.mall.store.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class MerchantDiscountsDialog_ViewBinding implements Unbinder {
  private MerchantDiscountsDialog target;

  @UiThread
  public MerchantDiscountsDialog_ViewBinding(MerchantDiscountsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDiscountsDialog_ViewBinding(MerchantDiscountsDialog target, View source) {
    this.target = target;

    target.mMerchantDiscountsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMerchantDiscountsRv'", RecyclerView.class);
    target.mFreeConsultationTv = Utils.findRequiredViewAsType(source, R.id.tv_free_consultation, "field 'mFreeConsultationTv'", TextView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDiscountsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind reaches the check above.
    this.target = null;

    target.mMerchantDiscountsRv = null;
    target.mFreeConsultationTv = null;
    target.mRootLl = null;
  }
}
