/*
 * Connects the views of a comment detail screen to the fields of a CommentDetailActivityImpl using
 * ButterKnife's lookup helpers, and undoes that connection in unbind. The constructor finds each
 * view by resource id under a source view, casts it to the field's declared type and stores it on
 * the target. Three of the views also get debouncing click listeners that all forward to the
 * target's single onViewClicked method. Those three views are kept in this object so that unbind
 * can detach their listeners after it clears the target's fields. Binding must happen on the UI
 * thread, and unbind may run only once.
 */
package com.solletia.comment.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.custom.UnscrollableGridView;
import com.solletia.component.widgets.StarBar;

public class CommentDetailActivityImpl_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private CommentDetailActivityImpl target;

  /**
   * Held only so that unbind can remove the like row's click listener; the two fields below serve
   * the same purpose for their views.
   */
  private View viewLlLike;

  private View viewLlCommentBottom;

  private View viewTvToComment;

  @UiThread
  public CommentDetailActivityImpl_ViewBinding(CommentDetailActivityImpl target) {
    // Uses the window's decor view as the search root, so every bound id may sit anywhere in the
    // activity's window, but the content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivityImpl_ViewBinding(final CommentDetailActivityImpl target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class, and the quoted text names the field in that error. A layout that lacks
    // any of these ids therefore fails here, at bind time, instead of leaving a null field.
    target.mSdvUserAvater = Utils.findRequiredViewAsType(source, R.id.sdv_user_avater, "field 'mSdvUserAvater'", SimpleDraweeView.class);
    target.mIvExcellent = Utils.findRequiredViewAsType(source, R.id.iv_excellent, "field 'mIvExcellent'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mStarBarComment = Utils.findRequiredViewAsType(source, R.id.star_bar_comment, "field 'mStarBarComment'", StarBar.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mUsgvImgs = Utils.findRequiredViewAsType(source, R.id.usgv_img, "field 'mUsgvImgs'", UnscrollableGridView.class);
    target.mLlCommentAgain = Utils.findRequiredViewAsType(source, R.id.ll_comment_again, "field 'mLlCommentAgain'", LinearLayout.class);
    target.mTvCommentNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_title, "field 'mTvCommentNumTitle'", TextView.class);
    target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);
    // Clickable views are looked up untyped first, so that the same View can be cast into the
    // field, remembered for unbind and given a listener. The description names both the field and
    // the method because both depend on this id.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'onViewClicked'");
    target.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    viewLlLike = view;
    // The debouncing listener ignores taps that come in quick succession. doClick passes the
    // tapped view through, so onViewClicked has to tell the three sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the like row; this row and the text view below also route to the one
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "field 'mLlCommentBottom' and method 'onViewClicked'");
    target.mLlCommentBottom = Utils.castView(view, R.id.ll_comment_bottom, "field 'mLlCommentBottom'", LinearLayout.class);
    viewLlCommentBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_comment, "field 'mTvToComment' and method 'onViewClicked'");
    target.mTvToComment = Utils.castView(view, R.id.tv_to_comment, "field 'mTvToComment'", TextView.class);
    viewTvToComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mIvCommentLike = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'mIvCommentLike'", ImageView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'mSvDetail'", ScrollView.class);
    target.mSdvStoreOrProduct = Utils.findRequiredViewAsType(source, R.id.sdv_store_or_product, "field 'mSdvStoreOrProduct'", SimpleDraweeView.class);
    target.mTvTitleStoreOrProduct = Utils.findRequiredViewAsType(source, R.id.tv_title_store_or_product, "field 'mTvTitleStoreOrProduct'", TextView.class);
    target.mTvPriceStoreOrProduct = Utils.findRequiredViewAsType(source, R.id.tv_price_store_or_product, "field 'mTvPriceStoreOrProduct'", TextView.class);
    target.mTvCommentLabel = Utils.findRequiredViewAsType(source, R.id.tv_comment_label, "field 'mTvCommentLabel'", TextView.class);
    target.mRlStoreOrProduct = Utils.findRequiredViewAsType(source, R.id.rl_store_or_product, "field 'mRlStoreOrProduct'", RelativeLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvModifyComment = Utils.findRequiredViewAsType(source, R.id.tv_modify_comment, "field 'mTvModifyComment'", TextView.class);
    // Bound without a cast, so the target field only needs to be a plain View.
    target.mViewLineAgain = Utils.findRequiredView(source, R.id.view_line_again, "field 'mViewLineAgain'");
    target.mSenitiveTips = Utils.findRequiredViewAsType(source, R.id.ll_senitive_tips, "field 'mSenitiveTips'", LinearLayout.class);
    target.mTvSenitiveTips = Utils.findRequiredViewAsType(source, R.id.tv_senitive_tips, "field 'mTvSenitiveTips'", TextView.class);
    // This field takes the view with id rl_empty_overlay, which must be a LinearLayout or the cast
    // throws.
    target.mLlNoContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty_overlay, "field 'mLlNoContentLayout'", LinearLayout.class);
    target.mLlContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'mLlContentLayout'", LinearLayout.class);
    target.mIvEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'mIvEmptyImg'", ImageView.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'mTvEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the lines below still reach the
    // activity, while a second unbind hits the null check and throws.
    CommentDetailActivityImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.mSdvUserAvater = null;
    target.mIvExcellent = null;
    target.mUserName = null;
    target.mCommentTime = null;
    target.mTvStatus = null;
    target.mStarBarComment = null;
    target.mLlComment = null;
    target.mTvContent = null;
    target.mUsgvImgs = null;
    target.mLlCommentAgain = null;
    target.mTvCommentNumTitle = null;
    target.mRvCommentList = null;
    target.mLlLike = null;
    target.mLlCommentBottom = null;
    target.mTvToComment = null;
    target.mTvLikeNum = null;
    target.mTvCommentNum = null;
    target.mIvCommentLike = null;
    target.mLlLayout = null;
    target.mRootView = null;
    target.mIvBack = null;
    target.mLlBottom = null;
    target.mSvDetail = null;
    target.mSdvStoreOrProduct = null;
    target.mTvTitleStoreOrProduct = null;
    target.mTvPriceStoreOrProduct = null;
    target.mTvCommentLabel = null;
    target.mRlStoreOrProduct = null;
    target.mCardView = null;
    target.mIvShare = null;
    target.mTvModifyComment = null;
    target.mViewLineAgain = null;
    target.mSenitiveTips = null;
    target.mTvSenitiveTips = null;
    target.mLlNoContentLayout = null;
    target.mLlContentLayout = null;
    target.mIvEmptyImg = null;
    target.mTvEmptyText = null;

    // Listeners are removed too, because each anonymous listener captures the target. A view that
    // outlives this binding would otherwise keep the activity reachable, and nulling the saved
    // views releases them from this object as well.
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlCommentBottom.setOnClickListener(null);
    viewLlCommentBottom = null;
    viewTvToComment.setOnClickListener(null);
    viewTvToComment = null;
  }
}
