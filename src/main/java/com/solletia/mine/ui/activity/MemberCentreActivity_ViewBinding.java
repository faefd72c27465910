/*
 * Binds the member-centre screen's header image, name, member title, list and refresh layout onto
 * the activity's fields with ButterKnife, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view; the two-argument one searches any given root view.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class MemberCentreActivity_ViewBinding implements Unbinder {
  private MemberCentreActivity target;

  @UiThread
  public MemberCentreActivity_ViewBinding(MemberCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCentreActivity_ViewBinding(MemberCentreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not of the requested
    // type, so a layout missing any of these five views fails at bind time instead of later.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'mTvMemberTitle'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCentreActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvMemberTitle = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
  }
}
