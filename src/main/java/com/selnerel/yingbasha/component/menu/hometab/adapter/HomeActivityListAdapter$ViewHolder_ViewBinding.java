/*
 * Copies the views of one activity-list row into the fields of a
 * HomeActivityListAdapter.ViewHolder by looking each one up by id in the row view, and clears them
 * again later. The constructor binds all eight fields at once, and unbind releases the held
 * target.
 */
package com.selnerel.yingbasha.component.menu.hometab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class HomeActivityListAdapter$ViewHolder_ViewBinding<T extends HomeActivityListAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to be of the given class. The
    // quoted field name is the label ButterKnife puts in its error when either check fails.
    target.sdvActivity = Utils.findRequiredViewAsType(source, R.id.sdv_activity, "field 'sdvActivity'", SimpleDraweeView.class);
    target.tvActivityTag = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag, "field 'tvActivityTag'", TextView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'tvActivityDesc'", TextView.class);
    target.llActivityItem = Utils.findRequiredViewAsType(source, R.id.ll_activity_item, "field 'llActivityItem'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_line_layout = Utils.findRequiredViewAsType(source, R.id.tv_line_layout, "field 'tv_line_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvActivity = null;
    target.tvActivityTag = null;
    target.tvActivityTitle = null;
    target.tvActivityDesc = null;
    target.llActivityItem = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tv_line_layout = null;

    this.target = null;
  }
}
