/*
 * Butter Knife binding that finds the dialog's two annotated views by id, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be inflated when binding runs.
 */
package com.solletia.mall.store.commonstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.mall.R;

public class ActivityDialog_ViewBinding implements Unbinder {
  private ActivityDialog target;

  @UiThread
  public ActivityDialog_ViewBinding(ActivityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDialog_ViewBinding(ActivityDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mActivityRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mActivityRv'", RecyclerView.class);
    target.mDialogTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mDialogTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityRv = null;
    target.mDialogTitleTv = null;
  }
}
