/*
 * Connects MyDetailActivity's eight view fields to views in its layout by id and type, and nulls
 * them in unbind. After the first unbind, further calls throw IllegalStateException.
 */
package com.solletia.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;

public class MyDetailActivity_ViewBinding implements Unbinder {
  private MyDetailActivity target;

  @UiThread
  public MyDetailActivity_ViewBinding(MyDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDetailActivity_ViewBinding(MyDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view's type differs, and the quoted field
    // name labels that failure. Every @BindView field of MyDetailActivity is bound here, but the
    // route fields mID and mType are not.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mSivImage = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'mSivImage'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvData'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mLlBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mLlBody'", LinearLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail at this check rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.mSivImage = null;
    target.mTvTitle = null;
    target.mTvData = null;
    target.mRlContent = null;
    target.mLlBody = null;
    target.mTvInfo = null;
    target.mCardView = null;
  }
}
