/*
 * Binds the nickname field and close icon onto the activity and routes clicks on both to
 * onViewClicked through debouncing listeners. It keeps its own references to the two views so that
 * unbind can detach the listeners.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
  private ModifyNicknameActivity target;

  private View mEtNicknameView;

  private View mIvCloseView;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the root view; castView then throws if the view is not an
    // EditText.
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname' and method 'onViewClicked'");
    target.mEtNickname = Utils.castView(view, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    mEtNicknameView = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked is not called several
    // times in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = view;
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
    ModifyNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickname = null;
    target.mIvClose = null;

    // The anonymous listeners capture the target, so they are removed before the view references
    // are dropped. This runs after the null check, so a second unbind throws before reaching here.
    mEtNicknameView.setOnClickListener(null);
    mEtNicknameView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
