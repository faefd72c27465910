/*
 * Finds the seven views of an activity-style row (the show_type 4 layout in MessageListAdapter)
 * and stores them into a ViewHolder1's fields. Unbinding clears those fields again. The
 * constructor runs once per holder, with the inflated row as source. Each lookup through
 * Utils.findRequiredViewAsType must find a view of the stated class under that id, and the quoted
 * field name is what its failure message reports.
 */
package com.solletia.messagecenter.messagelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.messagecenter.R;

public class MessageListAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the same holder later; null means the bindings were already
   * cleared.
   */
  private MessageListAdapter.ViewHolder1 target;

  @UiThread
  public MessageListAdapter$ViewHolder1_ViewBinding(MessageListAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.tvActivityEnd = Utils.findRequiredViewAsType(source, R.id.tv_activity_end, "field 'tvActivityEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder1 target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind fails here instead
    // of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLayout = null;
    target.time = null;
    target.title = null;
    target.image = null;
    target.content = null;
    target.imageLayout = null;
    target.tvActivityEnd = null;
  }
}
