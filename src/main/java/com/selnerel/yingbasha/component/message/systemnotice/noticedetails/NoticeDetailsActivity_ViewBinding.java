/*
 * Copies the notice details screen's web view and time text from the inflated layout into the
 * activity's fields, and clears them again on unbind. findRequiredViewAsType throws when an id is
 * missing or the view has a different type. unbind can succeed only once, because target is null
 * afterwards and a second call throws.
 */
package com.selnerel.yingbasha.component.message.systemnotice.noticedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class NoticeDetailsActivity_ViewBinding<T extends NoticeDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webv_content = Utils.findRequiredViewAsType(source, R.id.webv_content, "field 'webv_content'", WebView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webv_content = null;
    target.tv_time = null;

    this.target = null;
  }
}
