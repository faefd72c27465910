/*
 * Fills the two bound view fields of a MessageZanActivity from a source view and clears them again
 * on unbind.
 */
package com.selnerel.yingbasha.component.message.zan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class MessageZanActivity_ViewBinding<T extends MessageZanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageZanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed: the id must exist under source and hold a view of the
    // given class, and the string names the field in the error raised otherwise.
    target.lv_messageZanList = Utils.findRequiredViewAsType(source, R.id.message_zan_list, "field 'lv_messageZanList'", ListView.class);
    target.fl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'fl_refreshLayout'", MyPtrFramLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_messageZanList = null;
    target.fl_refreshLayout = null;

    this.target = null;
  }
}
