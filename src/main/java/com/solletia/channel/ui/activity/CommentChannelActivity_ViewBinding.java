/*
 * Binds eight view fields of CommentChannelActivity by id and sends clicks on both back icons to
 * onViewClicked. The two clickable views are also kept in this object so that unbind can detach
 * their listeners after the activity's fields have been nulled. Unbind works once, and a second
 * call throws.
 */
package com.solletia.channel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class CommentChannelActivity_ViewBinding implements Unbinder {
  private CommentChannelActivity target;

  /**
   * These references are kept because unbind nulls the target's fields before it clears the
   * listeners, so the views must still be reachable here.
   */
  private View ivBackView;
  private View ivBackNormalView;

  @UiThread
  public CommentChannelActivity_ViewBinding(CommentChannelActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentChannelActivity_ViewBinding(final CommentChannelActivity target, View source) {
    this.target = target;

    target.mLlDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mLlDefault'", LinearLayout.class);
    target.mSdvBg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'mSdvBg'", SimpleDraweeView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    View view;
    // The view is found once and then used both for the typed field and for the listener; the
    // description names the field and the method for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores clicks until the main thread re-enables it, so a
    // quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_normal, "field 'mIvBackNormal' and method 'onViewClicked'");
    target.mIvBackNormal = Utils.castView(view, R.id.iv_back_normal, "field 'mIvBackNormal'", ImageView.class);
    ivBackNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChannelActivity target = this.target;
    // The target is cleared first, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDefault = null;
    target.mSdvBg = null;
    target.mLlContainer = null;
    target.mIvBack = null;
    target.mIvBackNormal = null;
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mNsvScroll = null;

    // Removing the listeners drops the anonymous click handlers, which hold the activity, from
    // views that may outlive this binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackNormalView.setOnClickListener(null);
    ivBackNormalView = null;
  }
}
