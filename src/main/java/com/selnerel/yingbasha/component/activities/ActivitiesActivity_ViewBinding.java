/*
 * Binds the four @BindView fields of ActivitiesActivity: the constructor looks up each id under
 * source and assigns the view to target, and unbind clears the same fields and drops the target
 * reference.
 */
package com.selnerel.yingbasha.component.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.customview.ExpandTabView;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class ActivitiesActivity_ViewBinding<T extends ActivitiesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitiesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing under source or has the wrong type,
    // naming the field in the message.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", ExpandTabView.class);
    target.lvActivitiesList = Utils.findRequiredViewAsType(source, R.id.lv_activities_list, "field 'lvActivitiesList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MyPtrFramLayout.class);
    target.no_data_layout = Utils.findRequiredView(source, R.id.ll_no_data, "field 'no_data_layout'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterLayout = null;
    target.lvActivitiesList = null;
    target.refreshLayout = null;
    target.no_data_layout = null;

    this.target = null;
  }
}
