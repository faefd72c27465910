/*
 * Binds StoreIntroduceActivity's view fields to the views with matching ids and later releases
 * them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each lookup fails at once if the id is missing or the
 * view has another type. unbind drops the reference to the activity and nulls every bound field; a
 * second call throws.
 */
package com.solletia.mall.store.commonstore.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class StoreIntroduceActivity_ViewBinding implements Unbinder {
  private StoreIntroduceActivity target;

  @UiThread
  public StoreIntroduceActivity_ViewBinding(StoreIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreIntroduceActivity_ViewBinding(StoreIntroduceActivity target, View source) {
    this.target = target;

    // Each field-name string appears only in the error raised when that lookup fails.
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankTv'", TextView.class);
    target.mMerchantContentTv = Utils.findRequiredViewAsType(source, R.id.tv_merchant_content, "field 'mMerchantContentTv'", TextView.class);
    target.mMerchantTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_merchant_introduce, "field 'mMerchantTitleTv'", TextView.class);
    target.mEnvironmentTv = Utils.findRequiredViewAsType(source, R.id.tv_store_environment, "field 'mEnvironmentTv'", TextView.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mImgRv'", RecyclerView.class);
    target.mStoreDemand = Utils.findRequiredViewAsType(source, R.id.store_demand, "field 'mStoreDemand'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the check above instead of
    // touching the activity again.
    this.target = null;

    target.mStoreNameTv = null;
    target.mRankTv = null;
    target.mMerchantContentTv = null;
    target.mMerchantTitleTv = null;
    target.mEnvironmentTv = null;
    target.mImgRv = null;
    target.mStoreDemand = null;
    target.mScrollView = null;
    target.mRootRl = null;
  }
}
