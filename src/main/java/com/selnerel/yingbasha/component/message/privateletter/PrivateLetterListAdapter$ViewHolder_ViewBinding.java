/*
 * Fills a list row holder's fields from the row view: the avatar drawee, the user name, the time,
 * the message content and the read-indicator text. Each view is required, so a row layout that
 * lacks one of these ids, or has one with another type, fails at binding time. unbind nulls every
 * field and can run only once.
 */
package com.selnerel.yingbasha.component.message.privateletter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class PrivateLetterListAdapter$ViewHolder_ViewBinding<T extends PrivateLetterListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateLetterListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdv_headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'sdv_headImage'", SimpleDraweeView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
    target.tv_isReadIcon = Utils.findRequiredViewAsType(source, R.id.is_read_icon, "field 'tv_isReadIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdv_headImage = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_isReadIcon = null;

    // Releasing the holder reference marks the bindings as cleared.
    this.target = null;
  }
}
