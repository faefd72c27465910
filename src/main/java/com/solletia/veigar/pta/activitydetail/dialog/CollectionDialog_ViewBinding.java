/*
 * Generated view binder that looks up the dialog's four views by id, assigns them to its fields
 * and clears them again on unbind.
 */
package com.solletia.veigar.pta.activitydetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.veigar.pta.R;

public class CollectionDialog_ViewBinding implements Unbinder {
  private CollectionDialog target;

  @UiThread
  public CollectionDialog_ViewBinding(CollectionDialog target) {
    // The default source is the dialog window's decor view, so the dialog must already have its
    // content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionDialog_ViewBinding(CollectionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is absent or has another type, and the quoted
    // field name goes into that error.
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", ImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'storeNameTv'", TextView.class);
    target.storeIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_store_icon, "field 'storeIconSdv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The binder drops its target first, then nulls each view field so the dialog releases its
    // views.
    this.target = null;

    target.confirmTv = null;
    target.closeIv = null;
    target.storeNameTv = null;
    target.storeIconSdv = null;
  }
}
