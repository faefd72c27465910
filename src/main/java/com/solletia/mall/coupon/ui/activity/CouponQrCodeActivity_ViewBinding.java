/*
 * Fills and clears the view fields of a CouponQrCodeActivity. These are the back icon, title, QR
 * image, top detail block, rule, validity and usage texts, and the logo. Each view is looked up as
 * required under a root view, and unbind nulls the same fields once.
 */
package com.solletia.mall.coupon.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.mall.R;

public class CouponQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private CouponQrCodeActivity target;

  @UiThread
  public CouponQrCodeActivity_ViewBinding(CouponQrCodeActivity target) {
    // Defaults the search root to the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponQrCodeActivity_ViewBinding(CouponQrCodeActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mIvCouponQrCode = Utils.findRequiredViewAsType(source, R.id.iv_coupon_qr_code, "field 'mIvCouponQrCode'", ImageView.class);
    // This container is bound here even though the activity's shown code never reads it.
    target.mLlCouponDetailTop = Utils.findRequiredViewAsType(source, R.id.ll_coupon_detail_top, "field 'mLlCouponDetailTop'", LinearLayout.class);
    target.mTvUseRules = Utils.findRequiredViewAsType(source, R.id.tv_use_rules, "field 'mTvUseRules'", TextView.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
    target.mTvInstructionsForUse = Utils.findRequiredViewAsType(source, R.id.tv_instructions_for_use, "field 'mTvInstructionsForUse'", TextView.class);
    // The logo must be a SimpleDraweeView in the layout, since the activity loads it through a
    // Fresco builder.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponQrCodeActivity target = this.target;
    // Repeated unbind calls throw rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCouponTitle = null;
    target.mIvCouponQrCode = null;
    target.mLlCouponDetailTop = null;
    target.mTvUseRules = null;
    target.mTvValidity = null;
    target.mTvInstructionsForUse = null;
    target.mIvLogo = null;
  }
}
