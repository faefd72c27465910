/*
 * Butterknife binder for ApplyRuleDialog. The constructor looks up the close icon and the content
 * text view and assigns them to the dialog's fields. unbind sets those fields back to null so the
 * dialog no longer holds the views.
 */
package com.solletia.veigar.pta.activitydetail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.veigar.pta.R;

public class ApplyRuleDialog_ViewBinding implements Unbinder {
  private ApplyRuleDialog target;

  @UiThread
  public ApplyRuleDialog_ViewBinding(ApplyRuleDialog target) {
    // Without a given root, the search runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRuleDialog_ViewBinding(ApplyRuleDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRuleDialog target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.contentTv = null;
  }
}
