/*
 * Binds the views of one comment row to the holder's fields and clears them again. The constructor
 * finds each view in the inflated row by resource id and assigns it to the target holder. unbind
 * then sets those same fields to null and drops the target, so it can run only once per binding.
 */
package com.selnerel.yingbasha.component.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.View.UnscrollableGridView;

/**
 * Generic over the holder type, so a subclass of the holder can be bound through the same code.
 */
public class CommentListItemAdapter$ViewHolder_ViewBinding<T extends CommentListItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type, so a layout change shows up here rather than as a later null.
    target.mSdvCommentItem = Utils.findRequiredViewAsType(source, R.id.sdv_comment_item, "field 'mSdvCommentItem'", SimpleDraweeView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvCommentType = Utils.findRequiredViewAsType(source, R.id.tv_comment_type, "field 'mTvCommentType'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mGvCommentItem = Utils.findRequiredViewAsType(source, R.id.gv_comment_item, "field 'mGvCommentItem'", UnscrollableGridView.class);
    target.mRbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'mRbStar'", RatingBar.class);
    target.mLldp = Utils.findRequiredViewAsType(source, R.id.ll_dp, "field 'mLldp'", LinearLayout.class);
    // The divider is looked up as a plain View, so any view type in the layout satisfies it.
    target.comment_line = Utils.findRequiredView(source, R.id.comment_line, "field 'comment_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSdvCommentItem = null;
    target.mTvNickname = null;
    target.mTvCommentType = null;
    target.mTvCommentTime = null;
    target.mTvCommentContent = null;
    target.mGvCommentItem = null;
    target.mRbStar = null;
    target.mLldp = null;
    target.comment_line = null;

    // Clearing the target last is what lets the check above catch repeat calls.
    this.target = null;
  }
}
