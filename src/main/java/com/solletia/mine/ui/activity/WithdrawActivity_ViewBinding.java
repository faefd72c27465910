/*
 * Binds WithdrawActivity's header image, amount input and available-balance text from a view tree,
 * and gives the confirm view a debounced click listener that forwards the tapped view to the
 * activity's onViewClicked. The one-argument constructor searches from the window's decor view, so
 * the activity's layout must already be set. unbind clears the three fields and detaches the
 * listener, and can run only once, because a second call finds target already null and throws.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Kept so that unbind can remove the listener from the same confirm view it was added to.
   */
  private View view7f090637;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", SimpleDraweeView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", EditText.class);
    target.mTvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_Balance, "field 'mTvAvailableBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_cash_withdrawal, "method 'onViewClicked'");
    view7f090637 = view;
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
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvAmount = null;
    target.mTvAvailableBalance = null;

    view7f090637.setOnClickListener(null);
    view7f090637 = null;
  }
}
