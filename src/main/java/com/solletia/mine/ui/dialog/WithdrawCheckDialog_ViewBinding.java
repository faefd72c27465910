/*
 * Looks up the views of a WithdrawCheckDialog by id, stores three of them in the dialog's fields
 * and sends clicks on the get-code text and the close icon to the dialog's onViewClicked. unbind
 * undoes this. It clears the fields and detaches both listeners, using the view references kept
 * during binding.
 */
package com.solletia.mine.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;
import com.xw.repo.fillblankview.FillBlankView;

public class WithdrawCheckDialog_ViewBinding implements Unbinder {
  private WithdrawCheckDialog target;

  private View tvGetCodeView;

  private View ivCloseView;

  @UiThread
  public WithdrawCheckDialog_ViewBinding(WithdrawCheckDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's layout must already
    // be in its window or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCheckDialog_ViewBinding(final WithdrawCheckDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // The reference is kept only so unbind can remove the listener later.
    tvGetCodeView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFillBlankView = Utils.findRequiredViewAsType(source, R.id.fill_blank_view, "field 'mFillBlankView'", FillBlankView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // The close icon gets a click handler but no field, so only its listener is tracked.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    WithdrawCheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any second unbind call hit the exception
    // above.
    this.target = null;

    target.mTvGetCode = null;
    target.mFillBlankView = null;
    target.mTvAmount = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
