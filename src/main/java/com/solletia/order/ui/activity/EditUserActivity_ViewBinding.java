/*
 * Binds EditUserActivity's two EditTexts and two clear icons, and sends clicks on both icons to
 * the activity's onViewClicked. The constructor keeps its own references to the two icon views so
 * that unbind can remove their click listeners after nulling the activity's fields. unbind throws
 * if it is called a second time.
 */
package com.solletia.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.order.R;

public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  /**
   * Held apart from the target's field so the listener can still be detached in unbind after the
   * target's fields are nulled.
   */
  private View userClearView;

  private View telClearView;

  @UiThread
  public EditUserActivity_ViewBinding(EditUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
    // The view is fetched once with findRequiredView, cast into the field, and then reused to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_user_clear, "field 'mIvUserClear' and method 'onViewClicked'");
    target.mIvUserClear = Utils.castView(view, R.id.iv_user_clear, "field 'mIvUserClear'", ImageView.class);
    userClearView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tel_clear, "field 'mIvTelClear' and method 'onViewClicked'");
    target.mIvTelClear = Utils.castView(view, R.id.iv_tel_clear, "field 'mIvTelClear'", ImageView.class);
    telClearView = view;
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
    EditUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUser = null;
    target.mIvUserClear = null;
    target.mEtTel = null;
    target.mIvTelClear = null;

    // Listeners are removed before the references are dropped. Both views are assigned in the
    // constructor, so they are non-null here.
    userClearView.setOnClickListener(null);
    userClearView = null;
    telClearView.setOnClickListener(null);
    telClearView = null;
  }
}
