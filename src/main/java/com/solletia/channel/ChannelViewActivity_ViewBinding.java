/*
 * Connects ChannelViewActivity's two view fields to views found by id under a root view, which is
 * the window's decor view by default, and unbind clears them. A missing view or one of the wrong
 * type makes findRequiredViewAsType fail. target is nulled on the first unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.solletia.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class ChannelViewActivity_ViewBinding implements Unbinder {
  private ChannelViewActivity target;

  @UiThread
  public ChannelViewActivity_ViewBinding(ChannelViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelViewActivity_ViewBinding(ChannelViewActivity target, View source) {
    this.target = target;

    target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannel'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChannel = null;
    target.mRefreshLayout = null;
  }
}
