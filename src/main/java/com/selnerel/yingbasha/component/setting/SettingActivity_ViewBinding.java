/*
 * Binds the settings screen's views onto a SettingActivity and routes each of its clickable rows
 * to the activity's single onClick handler. The constructor looks up every view in the given
 * source view, casts it to the declared field type and stores it on the target. Eight clickable
 * views are also kept in this object's own fields so their listeners can be removed later. unbind
 * must come after the constructor and may run only once: it nulls the target's view fields,
 * detaches each listener, then drops the target.
 */
package com.selnerel.yingbasha.component.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * One of eight fields that each keep a view given a click listener, so unbind can clear that
   * listener without looking the view up again.
   */
  private View view2131165631;

  private View view2131165558;

  private View view2131165280;

  private View view2131165577;

  private View view2131165563;

  private View view2131165557;

  private View view2131165612;

  private View view2131165534;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, because the same view both fills a field and
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.ll_user_data, "field 'mLlUserData' and method 'onClick'");
    target.mLlUserData = Utils.castView(view, R.id.ll_user_data, "field 'mLlUserData'", LinearLayout.class);
    view2131165631 = view;
    // The debouncing listener ignores further clicks until the current one is handled, then passes
    // the clicked view to onClick, which must tell the rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'mLlAccountSafe' and method 'onClick'");
    target.mLlAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'mLlAccountSafe'", LinearLayout.class);
    view2131165558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'mBtnExitLogin' and method 'onClick'");
    target.mBtnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'mBtnExitLogin'", Button.class);
    view2131165280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onClick'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    view2131165577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice_feedback, "field 'mLlAdviceFeedback' and method 'onClick'");
    target.mLlAdviceFeedback = Utils.castView(view, R.id.ll_advice_feedback, "field 'mLlAdviceFeedback'", LinearLayout.class);
    view2131165563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only fill fields and get no listener, so unbind needs no view field for them.
    target.tvUserData = Utils.findRequiredViewAsType(source, R.id.tv_user_data, "field 'tvUserData'", TextView.class);
    target.tvAccountSafe = Utils.findRequiredViewAsType(source, R.id.tv_account_safe, "field 'tvAccountSafe'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tvAdviceFeedback = Utils.findRequiredViewAsType(source, R.id.tv_advice_feedback, "field 'tvAdviceFeedback'", TextView.class);
    // Bound without a click listener, unlike ivGetuiSwitch below.
    target.llPushMessageSet = Utils.findRequiredViewAsType(source, R.id.ll_push_message_set, "field 'llPushMessageSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    view2131165557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_app, "field 'llRecommendApp' and method 'onClick'");
    target.llRecommendApp = Utils.castView(view, R.id.ll_recommend_app, "field 'llRecommendApp'", LinearLayout.class);
    view2131165612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_getui_switch, "field 'ivGetuiSwitch' and method 'onClick'");
    target.ivGetuiSwitch = Utils.castView(view, R.id.iv_getui_switch, "field 'ivGetuiSwitch'", ImageView.class);
    view2131165534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of reaching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, any code that touches these activity fields sees null.
    target.mLlUserData = null;
    target.mLlAccountSafe = null;
    target.mBtnExitLogin = null;
    target.mLlClearCache = null;
    target.mLlAdviceFeedback = null;
    target.tvUserData = null;
    target.tvAccountSafe = null;
    target.tvClearCache = null;
    target.tvAdviceFeedback = null;
    target.llPushMessageSet = null;
    target.llAboutUs = null;
    target.llRecommendApp = null;
    target.tvVersionNumber = null;
    target.ivGetuiSwitch = null;

    // Listeners are removed because each anonymous listener captures target, so a surviving view
    // would otherwise keep the activity reachable.
    view2131165631.setOnClickListener(null);
    view2131165631 = null;
    view2131165558.setOnClickListener(null);
    view2131165558 = null;
    view2131165280.setOnClickListener(null);
    view2131165280 = null;
    view2131165577.setOnClickListener(null);
    view2131165577 = null;
    view2131165563.setOnClickListener(null);
    view2131165563 = null;
    view2131165557.setOnClickListener(null);
    view2131165557 = null;
    view2131165612.setOnClickListener(null);
    view2131165612 = null;
    view2131165534.setOnClickListener(null);
    view2131165534 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
