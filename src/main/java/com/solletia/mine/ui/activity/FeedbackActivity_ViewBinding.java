/*
 * Binds FeedbackActivity's two EditText fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if an id is missing or is not an EditText. listOf keeps this order, which
    // makes the message field index 0 and the contact field index 1.
    target.mEditTexts = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEditTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'mEditTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTexts = null;
  }
}
