/*
 * Binds the time, title and content views of the plain-text row, used for show_type 2 and any
 * unknown show_type, into a ViewHolder4, and clears them in unbind. Each id must resolve to a view
 * of the given class.
 */
package com.solletia.messagecenter.messagelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.messagecenter.R;

public class MessageListAdapter$ViewHolder4_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a later unbind then throws.
   */
  private MessageListAdapter.ViewHolder4 target;

  @UiThread
  public MessageListAdapter$ViewHolder4_ViewBinding(MessageListAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder4 target = this.target;
    // A second unbind is refused here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLayout = null;
    target.time = null;
    target.title = null;
    target.content = null;
  }
}
