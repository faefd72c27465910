/*
 * Binds the store detail screen's views to fields of a StoreDetailActivity and later clears them.
 * The constructor looks up each view by id in the given root and assigns it to the target's field.
 * unbind sets those same fields to null and drops the target, so a binding can be undone only
 * once.
 */
package com.selnerel.yingbasha.component.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.goodsdetails.BottomBarView;
import com.obrirex.hunbasha.View.ObservableScrollView;

public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not of the given class, so the layout and these fields must stay in step.
    target.mLlStoreHead = Utils.findRequiredViewAsType(source, R.id.ll_store_head, "field 'mLlStoreHead'", LinearLayout.class);
    target.mLlTitleTag = Utils.findRequiredViewAsType(source, R.id.ll_title_tag, "field 'mLlTitleTag'", LinearLayout.class);
    target.mSvStore = Utils.findRequiredViewAsType(source, R.id.sv_store, "field 'mSvStore'", ObservableScrollView.class);
    // These two lines take the view as a plain View, so no type check applies to them.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'mViewTitleLine'");
    target.mViewStoreTitleLine = Utils.findRequiredView(source, R.id.view_store_title_line, "field 'mViewStoreTitleLine'");
    target.data_err = Utils.findRequiredViewAsType(source, R.id.data_err, "field 'data_err'", RelativeLayout.class);
    target.ll_cash_type = Utils.findRequiredViewAsType(source, R.id.ll_cash_type, "field 'll_cash_type'", LinearLayout.class);
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tv_totalmoney'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", BottomBarView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.llProductCaseActivityComment = Utils.findRequiredViewAsType(source, R.id.ll_product_case_activity_comment, "field 'llProductCaseActivityComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlStoreHead = null;
    target.mLlTitleTag = null;
    target.mSvStore = null;
    target.mViewTitleLine = null;
    target.mViewStoreTitleLine = null;
    target.data_err = null;
    target.ll_cash_type = null;
    target.tv_totalmoney = null;
    target.tv_num = null;
    target.ll_btn = null;
    target.tv_icon = null;
    target.llProductCaseActivityComment = null;

    // Nulling this field releases this object's reference to the activity.
    this.target = null;
  }
}
