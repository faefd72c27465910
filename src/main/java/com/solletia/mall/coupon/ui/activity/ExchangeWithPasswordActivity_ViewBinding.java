/*
 * Connects the activity's view fields to views found by id under a root view and sends clicks on
 * the exchange button to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. unbind clears every field and the click listener and may run only once, since a
 * second call throws.
 */
package com.solletia.mall.coupon.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class ExchangeWithPasswordActivity_ViewBinding implements Unbinder {
  private ExchangeWithPasswordActivity target;

  private View viewExchange;

  @UiThread
  public ExchangeWithPasswordActivity_ViewBinding(ExchangeWithPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeWithPasswordActivity_ViewBinding(final ExchangeWithPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    // The exchange view is kept so unbind can detach its listener later; clicks pass through a
    // debouncing listener before reaching the activity.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onViewClicked'");
    target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvLabelRule = Utils.findRequiredViewAsType(source, R.id.tv_label_rule, "field 'mTvLabelRule'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", RelativeLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeWithPasswordActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind is detected here and
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtInput = null;
    target.mTvExchange = null;
    target.mTvLabelRule = null;
    target.mTvRule = null;
    target.mRlInput = null;
    target.mTvHint = null;

    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
