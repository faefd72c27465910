/*
 * Uses ButterKnife to bind the et_feed EditText into AdviceFeedbackActivity.feedContent. No
 * listeners are set, so unbind only clears that field and the target.
 */
package com.selnerel.yingbasha.component.setting.advicefeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class AdviceFeedbackActivity_ViewBinding<T extends AdviceFeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdviceFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.feedContent = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'feedContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedContent = null;

    this.target = null;
  }
}
