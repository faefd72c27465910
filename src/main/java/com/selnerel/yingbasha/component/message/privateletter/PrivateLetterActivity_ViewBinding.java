/*
 * Fills the activity's list and refresh-layout fields from a source view and clears them again on
 * unbind. Each lookup is by id and expected type and fails if the view is missing or has another
 * type.
 */
package com.selnerel.yingbasha.component.message.privateletter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class PrivateLetterActivity_ViewBinding<T extends PrivateLetterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateLetterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_privateLetterList = Utils.findRequiredViewAsType(source, R.id.private_letter_list, "field 'lv_privateLetterList'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", MyPtrFramLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_privateLetterList = null;
    target.refreshView = null;

    // Dropping the activity reference marks these bindings as cleared.
    this.target = null;
  }
}
