/*
 * Binds the activity's view fields: the constructor looks up each required view by id in source
 * and assigns it to the matching package-visible field. unbind sets those fields and the target to
 * null, and a second call throws because the target is already cleared.
 */
package com.selnerel.yingbasha.component.store.storeList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.customview.ExpandTabView;
import com.obrirex.hunbasha.View.UnscrollableListView;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class StoreListActivity_ViewBinding<T extends StoreListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType checks each id and type and uses the quoted field name when it
    // reports a failure.
    target.mBaseErrImg = Utils.findRequiredViewAsType(source, R.id.base_err_img, "field 'mBaseErrImg'", ImageView.class);
    target.mBaseErrTxt = Utils.findRequiredViewAsType(source, R.id.base_err_txt, "field 'mBaseErrTxt'", TextView.class);
    target.mBaseErrTip = Utils.findRequiredViewAsType(source, R.id.base_err_tip, "field 'mBaseErrTip'", TextView.class);
    target.mBaseErrBtn = Utils.findRequiredViewAsType(source, R.id.base_err_btn, "field 'mBaseErrBtn'", TextView.class);
    target.mExpandtabStoreList = Utils.findRequiredViewAsType(source, R.id.expandtab_store_list, "field 'mExpandtabStoreList'", ExpandTabView.class);
    target.mLlStoreList = Utils.findRequiredViewAsType(source, R.id.ll_store_list, "field 'mLlStoreList'", LinearLayout.class);
    target.mLvStoreList = Utils.findRequiredViewAsType(source, R.id.lv_store_list, "field 'mLvStoreList'", UnscrollableListView.class);
    target.mMypfStoreList = Utils.findRequiredViewAsType(source, R.id.mypf_store_list, "field 'mMypfStoreList'", MyPtrFramLayout.class);
    target.mErrorpage = Utils.findRequiredViewAsType(source, R.id.errorpage_store_list, "field 'mErrorpage'", RelativeLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target being null means unbind already ran, so a repeated call fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseErrImg = null;
    target.mBaseErrTxt = null;
    target.mBaseErrTip = null;
    target.mBaseErrBtn = null;
    target.mExpandtabStoreList = null;
    target.mLlStoreList = null;
    target.mLvStoreList = null;
    target.mMypfStoreList = null;
    target.mErrorpage = null;
    target.mLlNoData = null;

    // Dropping the target reference lets the activity be released and marks this binding as
    // cleared.
    this.target = null;
  }
}
