/*
 * Copies the ten views of a home list row into a HomeListAdapter.ViewHolder by looking each one up
 * by id in the row view, and clears them again on unbind. All binding happens in the constructor.
 * The held target marks the binding as live, and unbind releases it once.
 */
package com.selnerel.yingbasha.component.menu.hometab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.View.UnscrollableGridView;

public class HomeListAdapter$ViewHolder_ViewBinding<T extends HomeListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call demands that source contains the id and that the view is of the given class. The
    // quoted field name labels the error when it is not.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mSdvOver = Utils.findRequiredViewAsType(source, R.id.sdv_over, "field 'mSdvOver'", SimpleDraweeView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mIvUnderway = Utils.findRequiredViewAsType(source, R.id.iv_underway, "field 'mIvUnderway'", ImageView.class);
    // The example-image grid is bound like any other view, as the UnscrollableGridView type.
    target.mUsgvExampleImgs = Utils.findRequiredViewAsType(source, R.id.usgv_example_imgs, "field 'mUsgvExampleImgs'", UnscrollableGridView.class);
    target.mTvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'mTvActiveTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLlIdesc = Utils.findRequiredViewAsType(source, R.id.ll_idesc, "field 'mLlIdesc'", LinearLayout.class);
    target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSdv = null;
    target.mSdvOver = null;
    target.mTvStartDate = null;
    target.mIvUnderway = null;
    target.mUsgvExampleImgs = null;
    target.mTvActiveTitle = null;
    target.mTvNum = null;
    target.mLlIdesc = null;
    target.mIvFinish = null;
    target.mLl = null;

    this.target = null;
  }
}
