/*
 * Binds the six views of the sender row without a footer (show_type 6) into a ViewHolder6 and
 * clears them in unbind. Like ViewHolder3, it takes content from R.id.conntent. Each id must
 * resolve to a view of the given class or construction fails.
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

public class MessageListAdapter$ViewHolder6_ViewBinding implements Unbinder {
  /**
   * Needed by unbind to reach the holder; null once unbound.
   */
  private MessageListAdapter.ViewHolder6 target;

  @UiThread
  public MessageListAdapter$ViewHolder6_ViewBinding(MessageListAdapter.ViewHolder6 target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.user_head_icon, "field 'userHeadIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.conntent, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder6 target = this.target;
    // A second unbind fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.timeLayout = null;
    target.title = null;
    target.userHeadIcon = null;
    target.userName = null;
    target.content = null;
  }
}
