/*
 * Fills and clears the fragment's three @BindView fields. The constructor looks each id up in the
 * inflated layout and assigns it, and unbind sets them back to null.
 */
package com.selnerel.yingbasha.component.menu.bolanhuitab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.JsBridgeWebview;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class BolanhuiFragment_ViewBinding<T extends BolanhuiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BolanhuiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.jsBridgeWebview = Utils.findRequiredViewAsType(source, R.id.jswebview, "field 'jsBridgeWebview'", JsBridgeWebview.class);
    target.myPtrFramLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'myPtrFramLayout'", MyPtrFramLayout.class);
    // Required lookups throw if an id is missing or has the wrong type, so a layout mismatch fails
    // at bind time.
    target.err_layout = Utils.findRequiredView(source, R.id.err_layout, "field 'err_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jsBridgeWebview = null;
    target.myPtrFramLayout = null;
    target.err_layout = null;

    this.target = null;
  }
}
