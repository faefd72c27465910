/*
 * ButterKnife binding for AddressListActivity. The constructor looks up the list, the refresh
 * layout and the add-address button in the given root, stores them in the activity's fields and
 * routes clicks on the button through a debouncing listener to onViewClicked. unbind clears those
 * fields and the listener and can only run once.
 */
package com.solletia.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.order.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlAddAddressView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, so layout and fields must stay in step.
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.mRfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfLayout'", JHPullLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onViewClicked'");
    target.mRlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    rlAddAddressView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // target is set to null below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddress = null;
    target.mRfLayout = null;
    target.mRlAddAddress = null;

    // Removing the listener stops the view from calling back into the unbound activity.
    rlAddAddressView.setOnClickListener(null);
    rlAddAddressView = null;
  }
}
