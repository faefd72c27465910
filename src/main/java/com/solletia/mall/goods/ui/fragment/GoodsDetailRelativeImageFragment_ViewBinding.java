/*
 * Connects each view field of GoodsDetailRelativeImageFragment to the matching view in the
 * inflated layout, and clears those fields again on unbind. The fragment's fields must not be
 * package-private-inaccessible, because this class assigns them directly from the same package.
 */
package com.solletia.mall.goods.ui.fragment;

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

public class GoodsDetailRelativeImageFragment_ViewBinding implements Unbinder {
  private GoodsDetailRelativeImageFragment target;

  @UiThread
  public GoodsDetailRelativeImageFragment_ViewBinding(GoodsDetailRelativeImageFragment target,
      View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the layout or the view has a
    // different type. The quoted field name appears in that error message.
    target.mSdvImage1 = Utils.findRequiredViewAsType(source, R.id.sdv_image1, "field 'mSdvImage1'", SimpleDraweeView.class);
    target.mSdvImage2 = Utils.findRequiredViewAsType(source, R.id.sdv_image2, "field 'mSdvImage2'", SimpleDraweeView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mDestinationTv1 = Utils.findRequiredViewAsType(source, R.id.tv_destination1, "field 'mDestinationTv1'", TextView.class);
    target.mDestinationTv2 = Utils.findRequiredViewAsType(source, R.id.tv_destination2, "field 'mDestinationTv2'", TextView.class);
    target.mTagTv1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'mTagTv1'", TextView.class);
    target.mTagTv2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'mTagTv2'", TextView.class);
    target.mPlayIv1 = Utils.findRequiredViewAsType(source, R.id.iv_play1, "field 'mPlayIv1'", ImageView.class);
    target.mPlayIv2 = Utils.findRequiredViewAsType(source, R.id.iv_play2, "field 'mPlayIv2'", ImageView.class);
    target.imgRootLl2 = Utils.findRequiredViewAsType(source, R.id.ll_img_root2, "field 'imgRootLl2'", LinearLayout.class);
    target.imgRootLl1 = Utils.findRequiredViewAsType(source, R.id.ll_img_root1, "field 'imgRootLl1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailRelativeImageFragment target = this.target;
    // Clearing target before nulling the fields means a second unbind call fails here with
    // IllegalStateException instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // on to it.
    target.mSdvImage1 = null;
    target.mSdvImage2 = null;
    target.mLlLayout = null;
    target.mDestinationTv1 = null;
    target.mDestinationTv2 = null;
    target.mTagTv1 = null;
    target.mTagTv2 = null;
    target.mPlayIv1 = null;
    target.mPlayIv2 = null;
    target.imgRootLl2 = null;
    target.imgRootLl1 = null;
  }
}
