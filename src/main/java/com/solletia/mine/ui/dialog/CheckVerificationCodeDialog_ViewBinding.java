/*
 * Wires a CheckVerificationCodeDialog to its view tree and later undoes that wiring. The
 * constructor finds the phone text, the fill-in field, the get-code text, the confirm text and the
 * close icon by id. It assigns the matching fields on the dialog and routes all three clickable
 * views to the dialog's onViewClicked through debouncing listeners. The clickable views are also
 * kept here so that unbind can detach their listeners. unbind may run only once, after the
 * constructor.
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

public class CheckVerificationCodeDialog_ViewBinding implements Unbinder {
  private CheckVerificationCodeDialog target;

  private View tvGetCodeView;

  private View tvConfirmView;

  private View ivCloseView;

  @UiThread
  public CheckVerificationCodeDialog_ViewBinding(CheckVerificationCodeDialog target) {
    // This form searches the dialog window's decor view, so the dialog's window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckVerificationCodeDialog_ViewBinding(final CheckVerificationCodeDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mFillBlankView = Utils.findRequiredViewAsType(source, R.id.fill_blank_view, "field 'mFillBlankView'", FillBlankView.class);
    // A single lookup serves both the field and the click binding, and the description names both,
    // so a missing id reports both uses in its error.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field on the dialog; this local reference is the only one unbind can
    // use to clear its listener.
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
    CheckVerificationCodeDialog target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mFillBlankView = null;
    target.mTvGetCode = null;
    target.mTvConfirm = null;

    // Removing the listeners drops the views' links to the anonymous listeners, which capture the
    // dialog.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
