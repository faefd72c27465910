/*
 * Fills the activity's annotated view fields by looking up each id in a source view, and clears
 * them in unbind. The one-argument constructor uses the window's decor view as the source, so the
 * content layout must already be set. Each ButterKnife findRequired call throws when the id is
 * missing or the view has the wrong type, and names the field in the message.
 */
package com.solletia.order.orderlist.serviceinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.order.R;

public class ServiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were cleared.
   */
  private ServiceInfoActivity target;

  @UiThread
  public ServiceInfoActivity_ViewBinding(ServiceInfoActivity target) {
    // The decor view spans the whole window, so lookups reach the ids in the content layout set
    // earlier.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceInfoActivity_ViewBinding(ServiceInfoActivity target, View source) {
    this.target = target;

    target.llProductLayout = Utils.findRequiredViewAsType(source, R.id.ll_product_layout, "field 'llProductLayout'", LinearLayout.class);
    target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvStoreRemark = Utils.findRequiredViewAsType(source, R.id.tv_store_remark, "field 'tvStoreRemark'", TextView.class);
    target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tvStoreTime'", TextView.class);
    target.tvPlatformRemake = Utils.findRequiredViewAsType(source, R.id.tv_platform_remake, "field 'tvPlatformRemake'", TextView.class);
    target.tvPlatformTime = Utils.findRequiredViewAsType(source, R.id.tv_platform_time, "field 'tvPlatformTime'", TextView.class);
    target.llApplicationTime = Utils.findRequiredViewAsType(source, R.id.ll_application_time, "field 'llApplicationTime'", LinearLayout.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.llStoreRemark = Utils.findRequiredViewAsType(source, R.id.ll_store_remark, "field 'llStoreRemark'", LinearLayout.class);
    target.llStoreTime = Utils.findRequiredViewAsType(source, R.id.ll_store_time, "field 'llStoreTime'", LinearLayout.class);
    // vStoreLine and vPlatformLine are plain View fields, so these lookups need no type check.
    target.vStoreLine = Utils.findRequiredView(source, R.id.v_store_line, "field 'vStoreLine'");
    target.llPlatformRemake = Utils.findRequiredViewAsType(source, R.id.ll_platform_remake, "field 'llPlatformRemake'", LinearLayout.class);
    target.llPlatformTime = Utils.findRequiredViewAsType(source, R.id.ll_platform_time, "field 'llPlatformTime'", LinearLayout.class);
    target.vPlatformLine = Utils.findRequiredView(source, R.id.v_platform_line, "field 'vPlatformLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails fast.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llProductLayout = null;
    target.tvApplicationTime = null;
    target.tvReason = null;
    target.tvRemark = null;
    target.rvImages = null;
    target.tvStoreRemark = null;
    target.tvStoreTime = null;
    target.tvPlatformRemake = null;
    target.tvPlatformTime = null;
    target.llApplicationTime = null;
    target.llReason = null;
    target.llRemark = null;
    target.llStoreRemark = null;
    target.llStoreTime = null;
    target.vStoreLine = null;
    target.llPlatformRemake = null;
    target.llPlatformTime = null;
    target.vPlatformLine = null;
  }
}
