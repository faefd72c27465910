/*
 * Binds the three views of one activity row to an ActivityItemAdapter.ViewHolder and clears them
 * again on unbind.
 */
package com.selnerel.yingbasha.component.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class ActivityItemAdapter$ViewHolder_ViewBinding<T extends ActivityItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or holds another view
    // class.
    target.mTvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mTvActivityTitle'", TextView.class);
    target.mTvActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'mTvActivityDesc'", TextView.class);
    target.mLlActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'mLlActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: this.target is nulled at its end, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvActivityTitle = null;
    target.mTvActivityDesc = null;
    target.mLlActivity = null;

    this.target = null;
  }
}
