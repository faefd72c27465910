/*
 * Binds the five views of the left-image, right-text row (show_type 3) into a ViewHolder2 when the
 * holder is built, and clears them in unbind. Every id must resolve to a view of the given class
 * inside source, or the lookup fails and names the quoted field.
 */
package com.solletia.messagecenter.messagelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.messagecenter.R;

public class MessageListAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Remembered for unbind; set to null on the first unbind so that later calls are rejected.
   */
  private MessageListAdapter.ViewHolder2 target;

  @UiThread
  public MessageListAdapter$ViewHolder2_ViewBinding(MessageListAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder2 target = this.target;
    // A repeated unbind throws here rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLayout = null;
    target.time = null;
    target.title = null;
    target.image = null;
    target.content = null;
  }
}
