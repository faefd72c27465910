/*
 * Binds the edit activity to its layout. Views are looked up in the window decor view unless
 * another root is given. Clicks on the region row go through a debouncing listener to
 * onViewClicked. unbind nulls the bound fields and removes that listener.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class ShippingAddressEditActivity_ViewBinding implements Unbinder {
  private ShippingAddressEditActivity target;

  private View llProvinceView;

  @UiThread
  public ShippingAddressEditActivity_ViewBinding(ShippingAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressEditActivity_ViewBinding(final ShippingAddressEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_province, "method 'onViewClicked'");
    llProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The order here, name, phone and then detailed address, is the index order the activity
    // relies on.
    target.mEditTexts = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEditTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressEditActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProvince = null;
    target.mEditTexts = null;

    llProvinceView.setOnClickListener(null);
    llProvinceView = null;
  }
}
