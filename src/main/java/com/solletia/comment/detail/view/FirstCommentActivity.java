/*
 * Shows the details of one comment entry, loaded by a remark id taken from the launching intent,
 * and can offer a bottom button that opens a link. initData builds a CommentDetailPresenterImpl
 * with this activity as its view and asks it to load the id with the "first" kind. Results come
 * back through the FirstCommentDetailView callbacks. loadFirstView fills the user, info, text,
 * image and button sections from the first content entry. error hands the failure to an empty-view
 * helper whose retry calls initData again, and that call reuses the same presenter.
 */
package com.solletia.comment.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.adapter.ImageAdapter;
import com.solletia.comment.custom.UnscrollableGridView;
import com.solletia.comment.detail.model.entity.CommentContentsVo;
import com.solletia.comment.detail.model.entity.CommentDetailData;
import com.solletia.comment.detail.model.entity.UserVo;
import com.solletia.comment.detail.presenter.impl.CommentDetailPresenterImpl;
import com.solletia.comment.utils.TextStyleUtils;
import com.solletia.comment.utils.Utils;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered with ARouter under this path so that the screen can be opened by path.
 */
@Route(path = "/comment/detail/firstcommentactivity")
public class FirstCommentActivity extends JHBaseTitleActivity implements FirstCommentDetailView {


    @BindView(R2.id.sdv_user_avater)
    SimpleDraweeView mSdvUserAvatar;
    @BindView(R2.id.user_name)
    TextView mUserName;
    @BindView(R2.id.comment_time)
    TextView mCommentTime;
    @BindView(R2.id.tv_status)
    TextView mTvStatus;
    @BindView(R2.id.star_bar_comment)
    StarBar mStarBarComment;
    @BindView(R2.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R2.id.usgv_img)
    UnscrollableGridView mUsgvCommentImgs;
    @BindView(R2.id.iv_excellent)
    ImageView mIvExcellent;
    @BindView(R2.id.ll_layout)
    LinearLayout mLlLayout;
    /**
     * Container that hosts the empty/error helper; it is made visible on both success and error.
     */
    @BindView(R2.id.ll_first)
    LinearLayout mLlFirst;
    @BindView(R2.id.btn_publish)
    Button mBtnPublish;
    @BindView(R2.id.tv_comment_label)
    TextView mTvCommentLabel;
    @BindView(R2.id.cardview)
    CardView mCardView;
    private CommentDetailPresenterImpl mPresenter;
    /**
     * Null when the intent has no remark_id extra, in which case initData loads nothing.
     */
    private String mRemarkId;
    /**
     * Created in initViews and used by error, so initViews must run before any load result
     * arrives.
     */
    private AbEmptyViewHelper mEmptyViewHelper;

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mRemarkId = intent.getStringExtra("remark_id");
    }

    @Override
    public int layoutId() {
        return R.layout.comment_first_v2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("初评详情");
        mEmptyViewHelper = new AbEmptyViewHelper(mLlFirst, this);
        // Retry from the network-error view reruns initData.
        mEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        AnalysisUtils.getInstance().setPreAnalysisData(mBtnPublish, "com_to_add");
    }

    @Override
    public void initData() {
        // The presenter is created lazily, only once, so retries reuse it.
        if (mPresenter == null) {
            mPresenter = new CommentDetailPresenterImpl(this, this);
        }
        // Without an id the load is skipped after a debug log, and the screen stays as the layout
        // first shows it.
        if (mRemarkId == null) {
            AbKJLoger.debug("param", "remark_id为空");
            return;
        }
        // The result comes back to loadFirstView or error.
        mPresenter.loadModel(mRemarkId, "first");
    }

    @Override
    public void loadFirstView(CommentDetailData data){
        // Made visible before the empty check, so an empty response still shows the container
        // while mLlLayout is not made visible.
        mLlFirst.setVisibility(View.VISIBLE);
        if (data.getContents() == null || data.getContents().isEmpty()) {
            return;
        }
        initUser(data);
        // Only the first content entry is shown. initUser has already run, so the user row is
        // filled even when this entry is null.
        final CommentContentsVo commentContentsVo = data.getContents().get(0);
        if (commentContentsVo == null)
            return;
        initInfo(data, commentContentsVo);
        initComment(commentContentsVo);
        initImg(commentContentsVo);
        mLlLayout.setVisibility(View.VISIBLE);

        // The bottom button is configured only after a non-null entry; on the early returns above
        // it keeps whatever state the layout gave it.
        initBtn(data);

    }

    /**
     * Shows the button and its card only when a bottom-button entry exists, and hides both
     * otherwise. An empty name keeps the layout's label. Tapping opens the entry's link and then
     * finishes this activity.
     */
    private void initBtn(CommentDetailData data) {
        final CommentDetailData.BtnBottom btnBottom = data.getBtn_bottom();
        if (btnBottom != null) {
            mBtnPublish.setVisibility(View.VISIBLE);
            mBtnPublish.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext,20, null));
            mCardView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(btnBottom.getName())) {
                mBtnPublish.setText(btnBottom.getName());
            }
            AbViewUtils.setOnclickLis(mBtnPublish, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CiwHelper.startActivity(mBaseActivity, btnBottom.getLink());
                    finish();
                }
            });
        } else {
            mCardView.setVisibility(View.GONE);
            mBtnPublish.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the grid only for a non-empty list. The cast requires getImgs to return an ArrayList,
     * or it throws ClassCastException.
     */
    private void initImg(CommentContentsVo commentContentsVo) {
        List<String> imgs = commentContentsVo.getImgs();
        // 图片处理
        if(AbPreconditions.checkNotEmptyList(imgs)){
            mUsgvCommentImgs.setVisibility(View.VISIBLE);
            mUsgvCommentImgs.setAdapter(new ImageAdapter((ArrayList<String>) imgs, mBaseActivity, mUsgvCommentImgs));
        }else{
            mUsgvCommentImgs.setVisibility(View.GONE);
        }
    }

    private void initComment(CommentContentsVo commentContentsVo) {
        if (!TextUtils.isEmpty(commentContentsVo.getScore())) {
            // setTouchable(false) keeps the user from changing the displayed rating.
            float score1 = ParseUtil.parseFloat(commentContentsVo.getScore());
            mStarBarComment.setIntegerMark(true);
            mStarBarComment.setStarMark(score1);
            mStarBarComment.setTouchable(false);
        }
        if (!TextUtils.isEmpty(commentContentsVo.getContent())) {
            // Content goes through Utils.htmlChange before display; empty content leaves the
            // view's existing text.
            String commentContent = Utils.htmlChange(commentContentsVo.getContent());
            mTvCommentContent.setText(commentContent);
        }
        // Labels are shown, styled with the skin's main color, only when single_arr has entries.
        if(AbPreconditions.checkNotEmptyList(commentContentsVo.getSingle_arr())){
            mTvCommentLabel.setVisibility(View.VISIBLE);
            TextStyleUtils.labelChange(mTvCommentLabel ,commentContentsVo.getSingle_arr() , SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        }else{
            mTvCommentLabel.setVisibility(View.GONE);
        }
    }

    private void initInfo(CommentDetailData data, CommentContentsVo commentContentsVo) {
        if (!TextUtils.isEmpty(commentContentsVo.getPhase_name())) {
            mTvStatus.setText(commentContentsVo.getPhase_name());
        }
        // getTime is treated as seconds and scaled by 1000 to the milliseconds that Date expects;
        // for example, 60 becomes 60000 ms, one minute after the epoch.
        mCommentTime.setText(AbDateTimeUtils.getSpecialTime(new Date(data.getTime() * 1000)));

        // INVISIBLE rather than GONE keeps the icon's space. Only the exact string "1" shows the
        // icon; an empty string, "0" or any other value hides it.
        if (TextUtils.isEmpty(commentContentsVo.getReward_status())) {
            mIvExcellent.setVisibility(View.INVISIBLE);
        } else {
            if ("0".equals(commentContentsVo.getReward_status())) {
                //0=>隐藏图标
                mIvExcellent.setVisibility(View.INVISIBLE);
            } else if ("1".equals(commentContentsVo.getReward_status())) {
                //1=>显示图标
                mIvExcellent.setVisibility(View.VISIBLE);
            } else {
                //其他状态不显示图标
                mIvExcellent.setVisibility(View.INVISIBLE);

            }
        }
    }

    private void initUser(CommentDetailData data) {
        UserVo user = data.getUser();
        if (user != null) {
            // Loads face_id with crop rule RULE_60, rounded, with the default avatar as the
            // placeholder. A null user leaves both the avatar and the name untouched.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvUserAvatar).setUrl(user.getFace_id(), ImgCropRuleEnum.RULE_60)
                    .setPlaceHolder(R.drawable.service_icon_default_avatar).setRoundImage(true).builder();
            if (!TextUtils.isEmpty(user.getName())) {
                mUserName.setText(user.getName());
            }
        }
    }
    @Override
    public void error(Throwable error) {
        // The container is shown so that the helper built on it can display the error state.
        mLlFirst.setVisibility(View.VISIBLE);
        mEmptyViewHelper.endRefreshNotList(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
