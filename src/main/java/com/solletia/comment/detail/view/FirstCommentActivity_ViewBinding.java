/*
 * Binds the views of the screen's layout to FirstCommentActivity's fields and releases them again
 * in unbind. Each lookup requires the id to exist and the view to match the field's type, and it
 * throws otherwise. No click listeners are attached, so unbind only has to null the fields.
 */
package com.solletia.comment.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.custom.UnscrollableGridView;
import com.solletia.component.widgets.StarBar;

public class FirstCommentActivity_ViewBinding implements Unbinder {
  private FirstCommentActivity target;

  @UiThread
  public FirstCommentActivity_ViewBinding(FirstCommentActivity target) {
    // Searches the window's decor view, so the bound ids may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstCommentActivity_ViewBinding(FirstCommentActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, naming the field from the description
    // string, so a bad layout fails at bind time.
    target.mSdvUserAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_user_avater, "field 'mSdvUserAvatar'", SimpleDraweeView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mStarBarComment = Utils.findRequiredViewAsType(source, R.id.star_bar_comment, "field 'mStarBarComment'", StarBar.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mUsgvCommentImgs = Utils.findRequiredViewAsType(source, R.id.usgv_img, "field 'mUsgvCommentImgs'", UnscrollableGridView.class);
    target.mIvExcellent = Utils.findRequiredViewAsType(source, R.id.iv_excellent, "field 'mIvExcellent'", ImageView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    target.mBtnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    target.mTvCommentLabel = Utils.findRequiredViewAsType(source, R.id.tv_comment_label, "field 'mTvCommentLabel'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstCommentActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds; since no listeners were set, nothing else
    // needs undoing.
    target.mSdvUserAvatar = null;
    target.mUserName = null;
    target.mCommentTime = null;
    target.mTvStatus = null;
    target.mStarBarComment = null;
    target.mTvCommentContent = null;
    target.mUsgvCommentImgs = null;
    target.mIvExcellent = null;
    target.mLlLayout = null;
    target.mLlFirst = null;
    target.mBtnPublish = null;
    target.mTvCommentLabel = null;
    target.mCardView = null;
  }
}
