/*
 * Shows a comment-reward campaign page. It reads an optional campaign id from the launch intent,
 * requests the campaign from ApiManager, and fills a banner image, rule texts and a process image
 * from the reply. initViews sizes the banner, sets up the empty/error view whose retry re-runs
 * initData, and wires the button; initData issues the request, and its subscriber updates the
 * views. The reply's link is kept in mLink, shared between the response handler and the button,
 * which opens it only after checkLogin() passes.
 */
package com.solletia.comment.award;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;

@Route(path = "/comment/award/commentawardactivity")
public class CommentAwardActivity extends JHBaseTitleActivity {

    @BindView(R2.id.giv_top_img)
    SimpleDraweeView imgTop;
    @BindView(R2.id.tv_activity_rule_title)
    TextView tvActivityRuleTitle;
    @BindView(R2.id.giv_activity_flow_desc)
    SimpleDraweeView mImgActivityFlowDesc;
    @BindView(R2.id.btn_to_comment)
    Button btnToComment;
    @BindView(R2.id.tv_rule_title)
    TextView mTvRuleTitle;
    @BindView(R2.id.tv_activity_time_title)
    TextView mTvActivityTimeTitle;
    @BindView(R2.id.tv_time_desc)
    TextView mTvTimeDesc;
    @BindView(R2.id.tv_rule_desc)
    TextView mTvRuleDesc;
    @BindView(R2.id.tv_activity_award_rule_title)
    TextView mTvActivityAwardRuleTitle;
    @BindView(R2.id.tv_award_desc)
    TextView mTvAwardDesc;
    @BindView(R2.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R2.id.ll_award)
    LinearLayout mLlAward;
    @BindView(R2.id.sv_award)
    ScrollView mSvAward;
    private AbEmptyViewHelper mEmptyViewHelper;
    /**
     * Filled from the "comment_id" extra by the generated injector; 0 means no id is sent with the
     * request.
     */
    @Autowired(name = "comment_id")
    int id;
    /**
     * Target opened by the comment button; it is null before any reply with data, and each such
     * reply replaces it.
     */
    private String mLink;

    @Override
    public int layoutId() {
        return R.layout.comment_activity_comment_award;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs the generated injector, filling id from the intent's "comment_id" extra.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitle("评价有礼");
        // The banner is as wide as the screen and half as tall: a 1080-pixel-wide screen gives a
        // 1080×540 image area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        DisplayMetrics displayMetrics = AbDisplayUtil.getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = (int) (displayMetrics.widthPixels * 0.5);
        imgTop.setLayoutParams(layoutParams);


        // The empty/error view covers the scroll view, and tapping the network-error view retries
        // by re-running initData.
        mEmptyViewHelper = new AbEmptyViewHelper(mSvAward, this);
        mEmptyViewHelper.setEmptyAnErrorViewData("暂无活动", R.drawable.comment_no_activity);
        mEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // Tags the button with the analytics key "com_award" ahead of its clicks.
        AnalysisUtils.getInstance().setPreAnalysisData(btnToComment, "com_award");

        btnToComment.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 0, null));
        AbViewUtils.setOnclickLis(btnToComment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user reaches the link; mLink holds whatever the last reply with
                // data carried, or null before one.
                if (checkLogin()) {
                    CiwHelper.startActivity(mBaseActivity, mLink);
                }

            }
        });
    }

    @Override
    public void initData() {
        // The id parameter is added only when nonzero, so a launch without "comment_id" sends a
        // request with no id.
        HashMap<String, Object> map = new HashMap<>();
        if (id != 0) {
            map.put("id", id);
        }
        // The subscription is bound to the activity lifecycle, doOnSubscribe receives the activity
        // itself, and the activity's request dialog is handed to the subscriber.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentAwardData(map).doOnSubscribe(this), bindToLifecycle(),
                new NetSubscriber<CommentAwardVo>(getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<CommentAwardVo> result) {
                        CommentAwardVo data = result.getData();
                        // A reply without data leaves every view as it was, including mLlLayout's
                        // visibility.
                        if (data == null) {
                            return;
                        }

                        mLink = data.getLink();
                        // The empty state is shown only when the banner id, the process image id
                        // and the rule content are all missing. Execution still continues, so the
                        // blocks below run and mLlLayout is made visible anyway.
                        if (TextUtils.isEmpty(data.getFace_id()) && TextUtils.isEmpty(data.getProcess_img_id()) && data.getRule_content() == null) {
                            mEmptyViewHelper.getBaseEmptyView().showEmptyView(mLlAward, null);
                        }
                        if (!TextUtils.isEmpty(data.getFace_id())) {
                            imgTop.setVisibility(View.VISIBLE);
                            // The banner loads with the 750 crop rule and the service_cl_eeeeee
                            // colour as placeholder.
                            FrescoLoaderUtils.getInstance().getFrescoBuilder(imgTop).setUrl(data.getFace_id(), ImgCropRuleEnum.RULE_750).setPlaceHolder(R.color.service_cl_eeeeee).builder();
                        } else {
                            imgTop.setVisibility(View.GONE);
                        }
                        RuleContentsVo ruleContentsVo = data.getRule_content();
                        // Each rule section (time, rule, reward rule) shows its title and text
                        // together when its string is non-empty, and hides both otherwise.
                        if (ruleContentsVo != null) {
                            if (!TextUtils.isEmpty(ruleContentsVo.getTime())) {
                                mTvActivityTimeTitle.setVisibility(View.VISIBLE);
                                mTvTimeDesc.setVisibility(View.VISIBLE);
                                mTvTimeDesc.setText(ruleContentsVo.getTime());
                            } else {
                                mTvActivityTimeTitle.setVisibility(View.GONE);
                                mTvTimeDesc.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ruleContentsVo.getRule())) {
                                tvActivityRuleTitle.setVisibility(View.VISIBLE);
                                mTvRuleDesc.setVisibility(View.VISIBLE);
                                mTvRuleDesc.setText(ruleContentsVo.getRule());
                            } else {
                                tvActivityRuleTitle.setVisibility(View.GONE);
                                mTvRuleDesc.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ruleContentsVo.getReward_rule())) {
                                mTvActivityAwardRuleTitle.setVisibility(View.VISIBLE);
                                mTvAwardDesc.setVisibility(View.VISIBLE);
                                mTvAwardDesc.setText(ruleContentsVo.getReward_rule());
                            } else {
                                mTvActivityAwardRuleTitle.setVisibility(View.GONE);
                                mTvAwardDesc.setVisibility(View.GONE);
                            }
                        } else {
                            // Without rule content, every rule title and text is hidden, including
                            // mTvRuleTitle, which the non-null branch never changes.
                            mTvActivityTimeTitle.setVisibility(View.GONE);
                            mTvTimeDesc.setVisibility(View.GONE);
                            mTvRuleTitle.setVisibility(View.GONE);
                            tvActivityRuleTitle.setVisibility(View.GONE);
                            mTvRuleDesc.setVisibility(View.GONE);
                            mTvActivityAwardRuleTitle.setVisibility(View.GONE);
                            mTvAwardDesc.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(data.getProcess_img_id())) {
                            mImgActivityFlowDesc.setVisibility(View.VISIBLE);
                            FrescoLoaderUtils.getInstance().getFrescoBuilder(mImgActivityFlowDesc).setUrl(data.getProcess_img_id(), ImgCropRuleEnum.RULE_750).setPlaceHolder(R.color.service_cl_eeeeee).builder();
                        } else {
                            mImgActivityFlowDesc.setVisibility(View.GONE);
                        }
                        // Sizes the process image to the screen width while keeping the
                        // server-given aspect ratio. For a 1080-pixel screen and info width 750,
                        // height 1500: height = 1080 * 1500 / 750 = 2160. Multiplying before
                        // dividing keeps integer precision, and a width of 0 gives height 0
                        // instead of a division by zero.
                        if (data.getProcess_img_info() != null) {
                            Integer imgWidth = ParseUtil.parseInt(data.getProcess_img_info().getWidth());
                            Integer imgHeight = ParseUtil.parseInt(data.getProcess_img_info().getHeight());
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgActivityFlowDesc.getLayoutParams();
                            params.width = AbDisplayUtil.getScreenWidth();
                            if (imgWidth != 0) {
                                params.height = AbDisplayUtil.getScreenWidth() * imgHeight / imgWidth;
                            } else {
                                params.height = 0;
                            }
                            mImgActivityFlowDesc.setLayoutParams(params);
                        }

                        // Content becomes visible only after a reply with data, whichever sections
                        // were filled.
                        mLlLayout.setVisibility(View.VISIBLE);
                    }

                    // Both failure callbacks let the base class handle the error first, then pass
                    // it to the empty view helper with a retry that re-runs initData.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }

                    // Same recovery as onError, for the subscriber's common error path.
                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        mEmptyViewHelper.endRefreshNotList(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }

                });
    }
}
