/*
 * Binds the activity's views for ButterKnife. The constructor looks up four views by id in source,
 * stores them in the activity's package-visible fields, and routes clicks on the send button to
 * target.onClick. unbind reverses all of this. It works only once: a second call finds target null
 * and throws.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

public class LetterDetailsActivity_ViewBinding<T extends LetterDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target's field has been nulled.
   */
  private View sendBtnView;

  @UiThread
  public LetterDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception thrown when the id is missing or the view has
    // the wrong type.
    target.lv_chatRecordList = Utils.findRequiredViewAsType(source, R.id.chat_record_list, "field 'lv_chatRecordList'", ListView.class);
    target.fl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'fl_refreshLayout'", MyPtrFramLayout.class);
    target.et_editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'et_editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'tv_sendBtn' and method 'onClick'");
    target.tv_sendBtn = Utils.castView(view, R.id.send_btn, "field 'tv_sendBtn'", TextView.class);
    sendBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not send the
    // same content twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind call fail loudly instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_chatRecordList = null;
    target.fl_refreshLayout = null;
    target.et_editContent = null;
    target.tv_sendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
