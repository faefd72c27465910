/*
 * Binds the MineFragment layout to its view fields and wires the clickable views to one click
 * handler. The constructor looks up 26 views by id in the given root view and stores each in a
 * field of the target. For 15 of them it also keeps the view in a private field and attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind() reverses this: it clears the
 * target's view fields, then detaches each listener and drops the kept views. The constructor runs
 * once before unbind, and unbind may run only once, because a second call finds no target and
 * throws.
 */
package com.solletia.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Each of these holds a view that got a click listener. They are kept apart from the target's
   * fields so unbind can still reach the views to remove the listeners after the target's
   * references are cleared. Fields and listeners come in pairs, so a new clickable view needs a
   * field here, a listener in the constructor and a removal in unbind.
   */
  private View scanningClick;
  private View qrCodeClick;
  private View settingClick;
  private View avatarClick;
  private View userNameClick;
  private View levelIconClick;
  private View levelTextClick;
  private View appointmentClick;
  private View activityClick;
  private View collectionClick;
  private View avatarBarClick;
  private View userNameBarClick;
  private View scanningBarClick;
  private View qrCodeBarClick;
  private View settingBarClick;

  /**
   * Must run on the main thread because it touches views. Every lookup is required: if an id is
   * missing from source, Butter Knife's Utils throws IllegalStateException with the description
   * string naming the field. A view of the wrong class makes the cast fail with the same kind of
   * message. Fields assigned before the failing lookup stay set.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view while that view is cast into the
    // target field, stored for unbinding and given its listener.
    View view;
    target.mIvParallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'mIvParallax'", SimpleDraweeView.class);
    // The description names both the field and the handler method because this one view serves
    // both. The same string appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_scanning, "field 'mIvScanning' and method 'onViewClicked'");
    target.mIvScanning = Utils.castView(view, R.id.iv_scanning, "field 'mIvScanning'", ImageView.class);
    scanningClick = view;
    // The listener passes the clicked view itself to onViewClicked, so the single handler must
    // tell the 15 views apart from that argument. DebouncingOnClickListener shares one enabled
    // flag across all such listeners and resets it on the next main-thread pass. A fast second
    // tap, even on another of these views, is dropped until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onViewClicked'");
    target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    qrCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener, like this container, go straight into the target through
    // findRequiredViewAsType and need no private field.
    target.mLlTopMenu = Utils.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'mLlTopMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sdv_avatar, "field 'mSdvAvatar' and method 'onViewClicked'");
    target.mSdvAvatar = Utils.castView(view, R.id.sdv_avatar, "field 'mSdvAvatar'", SimpleDraweeView.class);
    avatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    userNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'mIvLevel' and method 'onViewClicked'");
    target.mIvLevel = Utils.castView(view, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    levelIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mTvLevel' and method 'onViewClicked'");
    target.mTvLevel = Utils.castView(view, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    levelTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view and the row around it are bound separately; only the row, bound next, gets the
    // click listener.
    target.mTvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'mTvAppointment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_appointment, "field 'mRlAppointment' and method 'onViewClicked'");
    target.mRlAppointment = Utils.castView(view, R.id.rl_appointment, "field 'mRlAppointment'", RelativeLayout.class);
    appointmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity, "field 'mRlActivity' and method 'onViewClicked'");
    target.mRlActivity = Utils.castView(view, R.id.rl_activity, "field 'mRlActivity'", RelativeLayout.class);
    activityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'mRlCollection' and method 'onViewClicked'");
    target.mRlCollection = Utils.castView(view, R.id.rl_collection, "field 'mRlCollection'", RelativeLayout.class);
    collectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four plain lookups in a row; the refresh layout is cast to the project's
    // JHSmartRefreshLayout type, so a plain refresh layout in the XML would fail the cast.
    target.mRvTopMenu = Utils.findRequiredViewAsType(source, R.id.rv_top_menu, "field 'mRvTopMenu'", RecyclerView.class);
    target.mLlCms = Utils.findRequiredViewAsType(source, R.id.ll_cms, "field 'mLlCms'", LinearLayout.class);
    target.mNsvScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scrollView, "field 'mNsvScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    // These five "bar" views repeat the avatar, name, scan, QR code and setting controls under
    // their own ids. Each has its own listener to the same handler, so both copies must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.sdv_avatar_bar, "field 'mSdvAvatarBar' and method 'onViewClicked'");
    target.mSdvAvatarBar = Utils.castView(view, R.id.sdv_avatar_bar, "field 'mSdvAvatarBar'", SimpleDraweeView.class);
    avatarBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name_bar, "field 'mTvUserNameBar' and method 'onViewClicked'");
    target.mTvUserNameBar = Utils.castView(view, R.id.tv_user_name_bar, "field 'mTvUserNameBar'", TextView.class);
    userNameBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scanning_bar, "field 'mIvScanningBar' and method 'onViewClicked'");
    target.mIvScanningBar = Utils.castView(view, R.id.iv_scanning_bar, "field 'mIvScanningBar'", ImageView.class);
    scanningBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code_bar, "field 'mIvQrCodeBar' and method 'onViewClicked'");
    target.mIvQrCodeBar = Utils.castView(view, R.id.iv_qr_code_bar, "field 'mIvQrCodeBar'", ImageView.class);
    qrCodeBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_bar, "field 'mIvSettingBar' and method 'onViewClicked'");
    target.mIvSettingBar = Utils.castView(view, R.id.iv_setting_bar, "field 'mIvSettingBar'", ImageView.class);
    settingBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlUserInfoBar = Utils.findRequiredViewAsType(source, R.id.rl_user_info_bar, "field 'mRlUserInfoBar'", RelativeLayout.class);
    // Last lookup. Once the constructor returns, all 26 target fields are non-null.
    target.mIvParallaxTop = Utils.findRequiredViewAsType(source, R.id.iv_parallax_top, "field 'mIvParallaxTop'", SimpleDraweeView.class);
  }

  /**
   * CallSuper makes any subclass that overrides this method call this version, which does the
   * actual clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of reaching the
    // null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above trips on any later call even if a later
    // step throws.
    this.target = null;

    // Dropping these references keeps the fragment from holding the old views once its view
    // hierarchy is gone.
    target.mIvParallax = null;
    target.mIvScanning = null;
    target.mIvQrCode = null;
    target.mIvSetting = null;
    target.mLlTopMenu = null;
    target.mSdvAvatar = null;
    target.mTvUserName = null;
    target.mIvLevel = null;
    target.mTvLevel = null;
    target.mTvAppointment = null;
    target.mRlAppointment = null;
    target.mTvActivity = null;
    target.mRlActivity = null;
    target.mTvCollection = null;
    target.mRlCollection = null;
    target.mRvTopMenu = null;
    target.mLlCms = null;
    target.mNsvScrollView = null;
    target.mRefreshLayout = null;
    target.mSdvAvatarBar = null;
    target.mTvUserNameBar = null;
    target.mIvScanningBar = null;
    target.mIvQrCodeBar = null;
    target.mIvSettingBar = null;
    target.mRlUserInfoBar = null;
    target.mIvParallaxTop = null;

    // Listener removal comes after the field clearing and uses the kept views. Setting the
    // listener to null also releases the anonymous listener, which holds the target captured by
    // the constructor.
    scanningClick.setOnClickListener(null);
    scanningClick = null;
    qrCodeClick.setOnClickListener(null);
    qrCodeClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    avatarClick.setOnClickListener(null);
    avatarClick = null;
    userNameClick.setOnClickListener(null);
    userNameClick = null;
    levelIconClick.setOnClickListener(null);
    levelIconClick = null;
    levelTextClick.setOnClickListener(null);
    levelTextClick = null;
    appointmentClick.setOnClickListener(null);
    appointmentClick = null;
    activityClick.setOnClickListener(null);
    activityClick = null;
    collectionClick.setOnClickListener(null);
    collectionClick = null;
    avatarBarClick.setOnClickListener(null);
    avatarBarClick = null;
    userNameBarClick.setOnClickListener(null);
    userNameBarClick = null;
    scanningBarClick.setOnClickListener(null);
    scanningBarClick = null;
    qrCodeBarClick.setOnClickListener(null);
    qrCodeBarClick = null;
    settingBarClick.setOnClickListener(null);
    // Leaves every kept view field null, the same state as before binding.
    settingBarClick = null;
  }
}
