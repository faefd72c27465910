/*
 * Connects the publish activity's view fields to its layout. Each required view is found by id
 * under a source view and cast to the field's type. The select-time row also gets a debounced
 * click listener that forwards to the activity's onViewClicked. unbind clears the target reference
 * and every bound field and detaches that listener; a second unbind throws. Both constructors are
 * marked for the UI thread.
 */
package com.solletia.comment.publish.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.componentservice.base.titlebar.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * description: 发点评界面
 */
public class CommentPublisthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private CommentPublisthActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View llSelectTimeView;

  @UiThread
  public CommentPublisthActivity_ViewBinding(CommentPublisthActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set, otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentPublisthActivity_ViewBinding(final CommentPublisthActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised when a required view is missing from the
    // layout.
    target.mTvNextName = Utils.findRequiredViewAsType(source, R.id.tv_next_name, "field 'mTvNextName'", TextView.class);
    target.mTvNextPrompt = Utils.findRequiredViewAsType(source, R.id.tv_next_prompt, "field 'mTvNextPrompt'", TextView.class);
    // Looked up as a plain View first because it needs both a typed field and a click listener.
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'mLlSelectTime' and method 'onViewClicked'");
    target.mLlSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'mEtCommentContent'", EditText.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mRvPublish = Utils.findRequiredViewAsType(source, R.id.rv_publish, "field 'mRvPublish'", RecyclerView.class);
    target.mClPublish = Utils.findRequiredViewAsType(source, R.id.cl_publish, "field 'mClPublish'", ConstraintLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mCommentTvDd = Utils.findRequiredViewAsType(source, R.id.comment_tv_dd, "field 'mCommentTvDd'", TextView.class);
    target.mCommentTvPs = Utils.findRequiredViewAsType(source, R.id.comment_tv_ps, "field 'mCommentTvPs'", TextView.class);
    target.mCommentIvOx = Utils.findRequiredViewAsType(source, R.id.comment_iv_ox, "field 'mCommentIvOx'", ImageView.class);
    target.mCommentSelectStage = Utils.findRequiredViewAsType(source, R.id.comment_select_stage, "field 'mCommentSelectStage'", ConstraintLayout.class);
    target.mClPortion = Utils.findRequiredViewAsType(source, R.id.cl_portion, "field 'mClPortion'", ConstraintLayout.class);
    target.mSdvStore = Utils.findRequiredViewAsType(source, R.id.sdv_store, "field 'mSdvStore'", SimpleDraweeView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mClOrder = Utils.findRequiredViewAsType(source, R.id.cl_order, "field 'mClOrder'", ConstraintLayout.class);
    target.mSvPublish = Utils.findRequiredViewAsType(source, R.id.sv_publish, "field 'mSvPublish'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPublisthActivity target = this.target;
    // Clearing twice is rejected instead of silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding reads as unbound even though the fields are
    // reset afterwards.
    this.target = null;

    // Each bound field is set to null so the activity no longer holds its views after unbind.
    target.mTvNextName = null;
    target.mTvNextPrompt = null;
    target.mLlSelectTime = null;
    target.mEtCommentContent = null;
    target.mTvTextCount = null;
    target.mTagFlowLayout = null;
    target.mRvPublish = null;
    target.mClPublish = null;
    target.mTitleBar = null;
    target.mCommentTvDd = null;
    target.mCommentTvPs = null;
    target.mCommentIvOx = null;
    target.mCommentSelectStage = null;
    target.mClPortion = null;
    target.mSdvStore = null;
    target.mTvStoreName = null;
    target.mTvTime = null;
    target.mTvPrice = null;
    target.mClOrder = null;
    target.mSvPublish = null;

    // Detaching the listener drops the anonymous class's reference to the activity through the
    // view.
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
  }
}
