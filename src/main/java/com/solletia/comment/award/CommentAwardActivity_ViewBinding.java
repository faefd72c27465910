/*
 * Binds CommentAwardActivity's annotated view fields to views from the layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the other
 * searches any given root. Each lookup requires the view to exist with the expected type and fails
 * with a message naming the field otherwise.
 */
package com.solletia.comment.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;

public class CommentAwardActivity_ViewBinding implements Unbinder {
  private CommentAwardActivity target;

  /**
   * Uses the whole window's decor view as the search root, so the activity's content must already
   * be set.
   */
  @UiThread
  public CommentAwardActivity_ViewBinding(CommentAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAwardActivity_ViewBinding(CommentAwardActivity target, View source) {
    // target is kept so unbind can null the same fields later.
    this.target = target;

    // The third argument is the description used in the error if this id is missing or of another
    // type.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.giv_top_img, "field 'imgTop'", SimpleDraweeView.class);
    target.tvActivityRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_rule_title, "field 'tvActivityRuleTitle'", TextView.class);
    target.mImgActivityFlowDesc = Utils.findRequiredViewAsType(source, R.id.giv_activity_flow_desc, "field 'mImgActivityFlowDesc'", SimpleDraweeView.class);
    target.btnToComment = Utils.findRequiredViewAsType(source, R.id.btn_to_comment, "field 'btnToComment'", Button.class);
    target.mTvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'mTvRuleTitle'", TextView.class);
    target.mTvActivityTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_time_title, "field 'mTvActivityTimeTitle'", TextView.class);
    target.mTvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'mTvTimeDesc'", TextView.class);
    target.mTvRuleDesc = Utils.findRequiredViewAsType(source, R.id.tv_rule_desc, "field 'mTvRuleDesc'", TextView.class);
    target.mTvActivityAwardRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_award_rule_title, "field 'mTvActivityAwardRuleTitle'", TextView.class);
    target.mTvAwardDesc = Utils.findRequiredViewAsType(source, R.id.tv_award_desc, "field 'mTvAwardDesc'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mLlAward = Utils.findRequiredViewAsType(source, R.id.ll_award, "field 'mLlAward'", LinearLayout.class);
    target.mSvAward = Utils.findRequiredViewAsType(source, R.id.sv_award, "field 'mSvAward'", ScrollView.class);
  }

  /**
   * Unbinding can happen only once: a second call finds target null and throws. Clearing target
   * first is what makes that check work, and nulling the fields drops the activity's references to
   * its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.tvActivityRuleTitle = null;
    target.mImgActivityFlowDesc = null;
    target.btnToComment = null;
    target.mTvRuleTitle = null;
    target.mTvActivityTimeTitle = null;
    target.mTvTimeDesc = null;
    target.mTvRuleDesc = null;
    target.mTvActivityAwardRuleTitle = null;
    target.mTvAwardDesc = null;
    target.mLlLayout = null;
    target.mLlAward = null;
    target.mSvAward = null;
  }
}
