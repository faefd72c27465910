/*
 * Assigns the nine bound view fields of UploadOrderActivity by id from a root view and sets them
 * back to null on unbind, so the activity stops referencing its views.
 */
package com.solletia.comment.upload.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.comment.R;

public class UploadOrderActivity_ViewBinding implements Unbinder {
  private UploadOrderActivity target;

  @UiThread
  public UploadOrderActivity_ViewBinding(UploadOrderActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadOrderActivity_ViewBinding(UploadOrderActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or the view has the wrong
    // type, and the quoted field name appears in that error.
    target.mTvChooseStore = Utils.findRequiredViewAsType(source, R.id.tv_choose_store, "field 'mTvChooseStore'", TextView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mRgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mRgPay'", RadioGroup.class);
    target.mEtBookAmount = Utils.findRequiredViewAsType(source, R.id.et_book_amount, "field 'mEtBookAmount'", EditText.class);
    target.mRlBook = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'mRlBook'", RelativeLayout.class);
    target.mEtAllPayAmount = Utils.findRequiredViewAsType(source, R.id.et_all_pay_amount, "field 'mEtAllPayAmount'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvLabelAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_all_money, "field 'mTvLabelAllMoney'", TextView.class);
    target.mTvLabelBookMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_book_money, "field 'mTvLabelBookMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadOrderActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseStore = null;
    target.mRvPhoto = null;
    target.mRgPay = null;
    target.mEtBookAmount = null;
    target.mRlBook = null;
    target.mEtAllPayAmount = null;
    target.mTvConfirm = null;
    target.mTvLabelAllMoney = null;
    target.mTvLabelBookMoney = null;
  }
}
