/*
 * Wires each view field of SubmitReportActivity to its widget and later clears those fields again.
 * The constructor looks up every required view by id under a source view, checks its type, and
 * assigns it straight into the activity's fields. unbind nulls the same fields and drops the
 * activity reference. The two steps must run in that order: unbind works only once per binding,
 * and the activity's fields are usable only between construction and unbind.
 */
package com.solletia.veigar.pta.submitreport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.widgets.StarBar;
import com.solletia.veigar.pta.R;

/**
 * Implements butterknife's Unbinder, so the activity can hold this object and release its views
 * with a single unbind call.
 */
public class SubmitReportActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private SubmitReportActivity target;

    /**
     * Binds against the activity's window decor view, so every id below must be found in the
     * activity's whole view tree. Call it only after the content view is set, or the lookups
     * throw.
     */
    @UiThread
    public SubmitReportActivity_ViewBinding(SubmitReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitReportActivity_ViewBinding(SubmitReportActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. A missing
        // id or a wrong type stops construction with an exception that quotes the field name.
        // Fields are filled one by one, so a failure midway leaves the earlier ones already set.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mImageRv = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mImageRv'", RecyclerView.class);
        target.mUploadVideoIv = Utils.findRequiredViewAsType(source, R.id.sdv_add_video, "field 'mUploadVideoIv'", SimpleDraweeView.class);
        target.mParticularsLl = Utils.findRequiredViewAsType(source, R.id.ll_particulars, "field 'mParticularsLl'", LinearLayout.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
        target.mParticularsEvaluateTipTv = Utils.findRequiredViewAsType(source, R.id.tv_particulars_evaluate_tip, "field 'mParticularsEvaluateTipTv'", TextView.class);
        target.mProductSdv = Utils.findRequiredViewAsType(source, R.id.sdv_goods, "field 'mProductSdv'", SimpleDraweeView.class);
        target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mProductTitle'", TextView.class);
        target.mNowPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'mNowPriceTv'", TextView.class);
        target.mOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'mOriginPriceTv'", TextView.class);
        target.mUploadImgTipTv = Utils.findRequiredViewAsType(source, R.id.tv_upload_img_tip, "field 'mUploadImgTipTv'", TextView.class);
        target.mScoreTitleTv1 = Utils.findRequiredViewAsType(source, R.id.tv_score_title1, "field 'mScoreTitleTv1'", TextView.class);
        target.mScoreTitleTv2 = Utils.findRequiredViewAsType(source, R.id.tv_score_title2, "field 'mScoreTitleTv2'", TextView.class);
        target.mScoreTitleTv3 = Utils.findRequiredViewAsType(source, R.id.tv_score_title3, "field 'mScoreTitleTv3'", TextView.class);
        target.mScoreTitleTv4 = Utils.findRequiredViewAsType(source, R.id.tv_score_title4, "field 'mScoreTitleTv4'", TextView.class);
        // The four StarBar fields come from the app's own widget module and get the same
        // required-view check as the platform widgets.
        target.mRatingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'mRatingBar1'", StarBar.class);
        target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'mRatingBar2'", StarBar.class);
        target.mRatingBar3 = Utils.findRequiredViewAsType(source, R.id.rating_bar3, "field 'mRatingBar3'", StarBar.class);
        target.mRatingBar4 = Utils.findRequiredViewAsType(source, R.id.rating_bar4, "field 'mRatingBar4'", StarBar.class);
        target.mEvaluateLl4 = Utils.findRequiredViewAsType(source, R.id.ll_evaluate4, "field 'mEvaluateLl4'", LinearLayout.class);
        target.mEvaluateScoreTipTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_score_tip, "field 'mEvaluateScoreTipTv'", TextView.class);
        target.mReportTitleNoFillTv = Utils.findRequiredViewAsType(source, R.id.tv_report_title_no_fill_in, "field 'mReportTitleNoFillTv'", TextView.class);
        target.mReportTitleEt = Utils.findRequiredViewAsType(source, R.id.et_report_title, "field 'mReportTitleEt'", EditText.class);
        target.mTitleLengthTip = Utils.findRequiredViewAsType(source, R.id.tv_report_title_length_tip, "field 'mTitleLengthTip'", TextView.class);
        target.mEvaluateContentEt = Utils.findRequiredViewAsType(source, R.id.et_evaluate_content, "field 'mEvaluateContentEt'", EditText.class);
        target.mContentLengthTip = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_length_tip, "field 'mContentLengthTip'", TextView.class);
        target.mContentNoFillInTip = Utils.findRequiredViewAsType(source, R.id.tv_content_no_fill_in, "field 'mContentNoFillInTip'", TextView.class);
        target.mVideoImgRl = Utils.findRequiredViewAsType(source, R.id.rl_video_img, "field 'mVideoImgRl'", RelativeLayout.class);
        target.mDeleteRl = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mDeleteRl'", RelativeLayout.class);
        target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayIv'", ImageView.class);
        // Bound as a LinearLayout, so the view with id rl_root must be a LinearLayout or the type
        // check throws.
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    }

    /**
     * Clears every view field the constructor set, so the activity no longer holds the views
     * through them. Because of CallSuper, subclasses that override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the field can be nulled before the views are cleared while
        // the work goes on through the local.
        SubmitReportActivity target = this.target;
        // A second call finds the reference already null and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this all of the activity's view fields are null, so code that touches them after
        // unbind gets a NullPointerException.
        target.mRadioGroup = null;
        target.mImageRv = null;
        target.mUploadVideoIv = null;
        target.mParticularsLl = null;
        target.mSubmitTv = null;
        target.mParticularsEvaluateTipTv = null;
        target.mProductSdv = null;
        target.mProductTitle = null;
        target.mNowPriceTv = null;
        target.mOriginPriceTv = null;
        target.mUploadImgTipTv = null;
        target.mScoreTitleTv1 = null;
        target.mScoreTitleTv2 = null;
        target.mScoreTitleTv3 = null;
        target.mScoreTitleTv4 = null;
        target.mRatingBar1 = null;
        target.mRatingBar2 = null;
        target.mRatingBar3 = null;
        target.mRatingBar4 = null;
        target.mEvaluateLl4 = null;
        target.mEvaluateScoreTipTv = null;
        target.mReportTitleNoFillTv = null;
        target.mReportTitleEt = null;
        target.mTitleLengthTip = null;
        target.mEvaluateContentEt = null;
        target.mContentLengthTip = null;
        target.mContentNoFillInTip = null;
        target.mVideoImgRl = null;
        target.mDeleteRl = null;
        target.mPlayIv = null;
        target.mRlRoot = null;
        target.mScrollView = null;
    }
}
