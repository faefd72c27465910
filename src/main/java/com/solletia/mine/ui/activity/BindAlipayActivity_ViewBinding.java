/*
 * Binds the views of BindAlipayActivity to its fields and sends clicks on four of them to its one
 * onViewClicked(View) handler. The constructor runs once: it looks up each view by id under a root
 * view, casts it to the field's type and assigns it on the target. The four clickable views are
 * also kept in this object so unbind can detach their listeners. unbind reverses this work and may
 * run only once; a second call throws.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  /**
   * Kept only so unbind can clear the listener on the get-code view; viewSource1 to viewSource3 do
   * the same for the protocol text, the bind button and the protocol check image.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // The decor view is the root, so ids are searched in the whole window; the content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewSource = view;
    // Each listener passes the clicked view on, so onViewClicked must tell the four sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'mTvSendPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree_protocol, "field 'mTvAgreeProtocol' and method 'onViewClicked'");
    target.mTvAgreeProtocol = Utils.castView(view, R.id.tv_agree_protocol, "field 'mTvAgreeProtocol'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_immediately, "field 'mTvBindImmediately' and method 'onViewClicked'");
    target.mTvBindImmediately = Utils.castView(view, R.id.tv_bind_immediately, "field 'mTvBindImmediately'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRealNameTag = Utils.findRequiredViewAsType(source, R.id.tv_real_name_tag, "field 'mTvRealNameTag'", TextView.class);
    target.mLlNameWrap = Utils.findRequiredViewAsType(source, R.id.ll_name_wrap, "field 'mLlNameWrap'", LinearLayout.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvRealCardIdTag = Utils.findRequiredViewAsType(source, R.id.tv_real_card_id_tag, "field 'mTvRealCardIdTag'", TextView.class);
    target.mLlIdCardWrap = Utils.findRequiredViewAsType(source, R.id.ll_id_card_wrap, "field 'mLlIdCardWrap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_protocol_check, "field 'mIvProtocolCheck' and method 'onViewClicked'");
    target.mIvProtocolCheck = Utils.castView(view, R.id.iv_protocol_check, "field 'mIvProtocolCheck'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list order sets the indexes the activity reads: name 0, id card 1, account 2,
    // verification code 3.
    target.mEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEditTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEditTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops the activity even though the rest of the method works on
    // the local copy.
    this.target = null;

    target.mTvGetCode = null;
    target.mTvSendPhone = null;
    target.mTvAgreeProtocol = null;
    target.mTvBindImmediately = null;
    target.mTvName = null;
    target.mTvRealNameTag = null;
    target.mLlNameWrap = null;
    target.mTvIdCard = null;
    target.mTvRealCardIdTag = null;
    target.mLlIdCardWrap = null;
    target.mIvProtocolCheck = null;
    target.mEditTexts = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener class.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
