/*
 * Wires MyShoppingAllowanceActivity's annotated fields and click handler to views under a root
 * view. Both iv_bg_top and iv_back forward clicks to onViewClicked. unbind clears the fields and
 * detaches both listeners, and it may be called only once.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;

public class MyShoppingAllowanceActivity_ViewBinding implements Unbinder {
  private MyShoppingAllowanceActivity target;

  private View mIvBgTopView;

  private View mIvBackView;

  @UiThread
  public MyShoppingAllowanceActivity_ViewBinding(MyShoppingAllowanceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShoppingAllowanceActivity_ViewBinding(final MyShoppingAllowanceActivity target, View source) {
    this.target = target;

    View view;
    // Fails if iv_bg_top is missing. The description names both the field and the method, because
    // this one view feeds both.
    view = Utils.findRequiredView(source, R.id.iv_bg_top, "field 'mIvBgTop' and method 'onViewClicked'");
    target.mIvBgTop = Utils.castView(view, R.id.iv_bg_top, "field 'mIvBgTop'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    mIvBgTopView = view;
    // A debounced listener that forwards the clicked view to onViewClicked, which branches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup fails at bind time if its id is absent or the view has a different
    // type.
    target.mTvAllowanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_allowance_title, "field 'mTvAllowanceTitle'", TextView.class);
    target.mTvAllowance = Utils.findRequiredViewAsType(source, R.id.tv_allowance, "field 'mTvAllowance'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JHSmartRefreshLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    // iv_back is bound only for its click and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mIvBackView = view;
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
    MyShoppingAllowanceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBgTop = null;
    target.mTvAllowanceTitle = null;
    target.mTvAllowance = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.mStateLayout = null;

    // The listeners are detached so that the views no longer call back into the finished activity.
    mIvBgTopView.setOnClickListener(null);
    mIvBgTopView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
