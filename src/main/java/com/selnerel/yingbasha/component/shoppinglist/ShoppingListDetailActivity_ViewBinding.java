/*
 * Binds and releases the @BindView fields of ShoppingListDetailActivity. The constructor fills
 * each annotated field from the source view by id. The findRequiredView calls throw if an id is
 * missing, and the AsType variants also check the view's class. unbind sets those fields back to
 * null and clears target, so a second unbind throws IllegalStateException. The header views the
 * activity finds by hand are not touched here.
 */
package com.selnerel.yingbasha.component.shoppinglist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class ShoppingListDetailActivity_ViewBinding<T extends ShoppingListDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingListDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or of the wrong
    // type.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIcon'", ImageView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // viewTitleLine and errLayout are declared as plain View, so no type check is needed for them.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.baseErrImg = Utils.findRequiredViewAsType(source, R.id.base_err_img, "field 'baseErrImg'", ImageView.class);
    target.baseErrTxt = Utils.findRequiredViewAsType(source, R.id.base_err_txt, "field 'baseErrTxt'", TextView.class);
    target.baseErrTip = Utils.findRequiredViewAsType(source, R.id.base_err_tip, "field 'baseErrTip'", TextView.class);
    target.baseErrBtn = Utils.findRequiredViewAsType(source, R.id.base_err_btn, "field 'baseErrBtn'", TextView.class);
    target.errLayout = Utils.findRequiredView(source, R.id.err_layout, "field 'errLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIcon = null;
    target.titleBarText = null;
    target.shareIcon = null;
    target.titleBarLayout = null;
    target.list = null;
    target.viewTitleLine = null;
    target.baseErrImg = null;
    target.baseErrTxt = null;
    target.baseErrTip = null;
    target.baseErrBtn = null;
    target.errLayout = null;

    this.target = null;
  }
}
