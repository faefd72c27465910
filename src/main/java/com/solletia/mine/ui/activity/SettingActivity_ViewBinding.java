/*
 * Connects SettingActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id and assigns it to the matching field. It attaches a
 * debouncing click listener to the eleven clickable views, and each listener forwards to
 * onViewClicked. Those eleven views are kept so that unbind can detach their listeners and clear
 * the activity's fields.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings that have already
   * been released.
   */
  private SettingActivity target;

  /**
   * Each of the following View fields holds one clickable view, only so unbind can remove its
   * listener later.
   */
  private View view1stView;

  private View view2ndView;

  private View view3rdView;

  private View view4thView;

  private View view5thView;

  private View view6thView;

  private View view7thView;

  private View view8thView;

  private View view9thView;

  private View view10thView;

  private View viewView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately with the quoted field name if the id is missing or the view
    // has the wrong type, rather than leaving a null field.
    target.mTvMyProfile = Utils.findRequiredViewAsType(source, R.id.tv_my_profile, "field 'mTvMyProfile'", TextView.class);
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    target.mTvClearCacheData = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache_data, "field 'mTvClearCacheData'", TextView.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'mTvCustomerPhone'", TextView.class);
    // tv_sign_out is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'mTvSignOut' and method 'onViewClicked'");
    target.mTvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'mTvSignOut'", TextView.class);
    view1stView = view;
    // The debouncing listener drops repeat taps that arrive right after one another, which keeps a
    // double tap from opening two dialogs or routes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is only bound as a field here; its change listener is added by SettingActivity
    // itself.
    target.mSwPush = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'mSwPush'", Switch.class);
    // The remaining ids are click targets only, with no field, so each is found as a required View
    // and given the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_my_profile, "method 'onViewClicked'");
    view2ndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_the_switch, "method 'onViewClicked'");
    view3rdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view4thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    view5thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view6thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    view7thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    view8thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend, "method 'onViewClicked'");
    view9thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_official_wechat, "method 'onViewClicked'");
    view10thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onViewClicked'");
    viewView = view;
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
    SettingActivity target = this.target;
    // A second unbind call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after its bindings are released.
    target.mTvMyProfile = null;
    target.mTvClearCache = null;
    target.mTvClearCacheData = null;
    target.mTvFeedback = null;
    target.mTvAbout = null;
    target.mTvVersion = null;
    target.mTvCustomerPhone = null;
    target.mTvSignOut = null;
    target.mSwPush = null;

    // Removing each listener breaks the link from the views back to the activity through the
    // anonymous listeners that capture target.
    view1stView.setOnClickListener(null);
    view1stView = null;
    view2ndView.setOnClickListener(null);
    view2ndView = null;
    view3rdView.setOnClickListener(null);
    view3rdView = null;
    view4thView.setOnClickListener(null);
    view4thView = null;
    view5thView.setOnClickListener(null);
    view5thView = null;
    view6thView.setOnClickListener(null);
    view6thView = null;
    view7thView.setOnClickListener(null);
    view7thView = null;
    view8thView.setOnClickListener(null);
    view8thView = null;
    view9thView.setOnClickListener(null);
    view9thView = null;
    view10thView.setOnClickListener(null);
    view10thView = null;
    viewView.setOnClickListener(null);
    viewView = null;
  }
}
