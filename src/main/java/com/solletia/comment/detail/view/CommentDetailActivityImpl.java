/*
 * Shows one review in detail: the reviewer, the first review, an optional follow-up review, the
 * linked store or product, the like state and count, and the replies. The page is opened through
 * an ARouter path. onCreate takes the remark id from the intent, and initData sends that id to the
 * presenter. Results return through the CommentDetailView methods implemented here: loadView,
 * showNoContentView, error, loadPraise, replySuccess and replyFail. Several fields carry state
 * between these calls: mRemarkId, mIsPraise, mLikeNum and mPosition. Each like change is posted on
 * EventBus together with mPosition, so a listener elsewhere can update the matching list row.
 */
package com.solletia.comment.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.adapter.ImageAdapter;
import com.solletia.comment.custom.UnscrollableGridView;
import com.solletia.comment.detail.adapter.CommentOtherListAdapter;
import com.solletia.comment.detail.model.entity.CommentContentsVo;
import com.solletia.comment.detail.model.entity.CommentDetailData;
import com.solletia.comment.detail.model.entity.ShareVo;
import com.solletia.comment.detail.model.entity.UserVo;
import com.solletia.comment.detail.presenter.impl.CommentDetailPresenterImpl;
import com.solletia.comment.dialog.ReplyDialog;
import com.solletia.comment.list.model.entity.EventBusVo;
import com.solletia.comment.utils.CommentKeyboardUtils;
import com.solletia.comment.utils.TextStyleUtils;
import com.solletia.comment.utils.Utils;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.vo.ReportDataVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the activity under this ARouter path so other modules can open it by route instead of
 * by class. ARouter field injection runs in layoutId.
 */
@Route(path = "/detail/commentdetailviewimpl")
public class CommentDetailActivityImpl extends JHBaseActivity implements CommentDetailView {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.sv_detail)
    ScrollView mSvDetail;
    @BindView(R2.id.sdv_user_avater)
    SimpleDraweeView mSdvUserAvater;
    @BindView(R2.id.user_name)
    TextView mUserName;
    @BindView(R2.id.tv_status)
    TextView mTvStatus;
    @BindView(R2.id.iv_excellent)
    ImageView mIvExcellent;
    @BindView(R2.id.tv_comment_label)
    TextView mTvCommentLabel;
    @BindView(R2.id.star_bar_comment)
    StarBar mStarBarComment;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.ungridview_img)
    UnscrollableGridView mUsgvImgs;
    @BindView(R2.id.tv_modify_comment)
    TextView mTvModifyComment;
    @BindView(R2.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R2.id.ll_comment_again)
    LinearLayout mLlCommentAgain;
    @BindView(R2.id.view_line_again)
    View mViewLineAgain;
    @BindView(R2.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R2.id.rv_comment_list)
    RecyclerView mRvCommentList;
    @BindView(R2.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R2.id.iv_comment_like)
    ImageView mIvCommentLike;
    @BindView(R2.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R2.id.tv_to_comment)
    TextView mTvToComment;
    @BindView(R2.id.ll_comment_bottom)
    LinearLayout mLlCommentBottom;
    @BindView(R2.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R2.id.ll_content_layout)
    LinearLayout mLlContentLayout;

    @BindView(R2.id.ll_no_content_layout)
    LinearLayout mLlNoContentLayout;
    @BindView(R2.id.ll_senitive_tips)
    LinearLayout mSenitiveTips;
    @BindView(R2.id.iv_empty_img)
    ImageView mIvEmptyImg;
    @BindView(R2.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R2.id.tv_comment_num_title)
    TextView mTvCommentNumTitle;
    @BindView(R2.id.sdv_store_product)
    SimpleDraweeView mSdvStoreOrProduct;
    @BindView(R2.id.tv_title_store_product)
    TextView mTvTitleStoreOrProduct;
    @BindView(R2.id.tv_price_store_product)
    TextView mTvPriceStoreOrProduct;
    @BindView(R2.id.rl_store_product)
    RelativeLayout mRlStoreOrProduct;
    @BindView(R2.id.tv_comment_time)
    TextView mCommentTime;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;
    @BindView(R2.id.card_view)
    CardView mCardView;
    @BindView(R2.id.root_view)
    LinearLayout mRootView;
    @BindView(R2.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R2.id.tv_senitive_tips)
    TextView mTvSenitiveTips;
    /**
     * Read from the "remark_id" extra in onCreate and again in onNewIntent. While it is null,
     * initData logs a message and loads nothing.
     */
    private String mRemarkId;
    private CommentDetailPresenterImpl mDetailPresenter;
    /**
     * Decides whether a tap on the like area sends "-1" (unlike) or "1" (like). It is set from the
     * server by initFavour and from the praise result by loadPraise.
     */
    private boolean mIsPraise = false;
    /**
     * Holds the like count as a string. initLikeNum sets it from the server, and loadPraise
     * adjusts it locally by one on each praise result without reloading the page.
     */
    private String mLikeNum = "0";
    private AbEmptyViewHelper mEmptyViewHelper;
    /**
     * Holds the most recently created reply dialog. The global layout listener in addListener
     * dismisses it when the soft keyboard is no longer showing.
     */
    private ReplyDialog mReplyDialog;
    /**
     * When this equals "reply", the first successful loadView opens the reply dialog
     * automatically. loadView then clears it so the dialog opens only once.
     */
    private String mReply;
    /**
     * Echoed back in every EventBus like update so the receiver can tell which row of its list
     * changed. It defaults to 0 when the extra is absent.
     */
    private int mPosition;

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mReply = intent.getStringExtra("reply");
        mPosition = intent.getIntExtra("position", 0);
    }

    @Override
    public int layoutId() {
        // Runs ARouter field injection as a side effect of supplying the layout id.
        ARouter.getInstance().inject(this);
        return R.layout.comment_detail_v2;
    }

    /**
     * Prepares the empty placeholder, wraps the scroll view in the empty-view helper, and attaches
     * analytics tags to the tappable views. The helper's network-error retry calls initData again.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        addListener();
        mIvEmptyImg.setImageResource(R.drawable.comment_ic_no_goods);
        mTvEmptyText.setText("暂无内容");
        // The helper is attached to mSvDetail, so network-error and failure states appear in place
        // of the scrolling content.
        mEmptyViewHelper = new AbEmptyViewHelper(mSvDetail, this);
        mEmptyViewHelper.setNetWorkErrorView(view -> {
            initData();
        });

        // Each string is an analytics key attached to its view, so taps on the back button, store
        // card, comment button, like area and bottom bar are reported under these keys.
        AnalysisUtils.getInstance().setPreAnalysisData(mIvBack, "com_det_back");
        AnalysisUtils.getInstance().setPreAnalysisData(mRlStoreOrProduct, "com_det_store");
        AnalysisUtils.getInstance().setPreAnalysisData(mTvToComment, "com_det_eva");
        AnalysisUtils.getInstance().setPreAnalysisData(mLlLike, "com_det_praise");
        AnalysisUtils.getInstance().setPreAnalysisData(mLlCommentBottom, "com_det_com");
    }

    private void addListener() {
        mIvBack.setOnClickListener((View view) -> finish());
        // Runs on every layout pass of the root view, including the passes caused by the soft
        // keyboard opening or closing. If a reply dialog exists and the keyboard is hidden, the
        // dialog is dismissed, so closing the keyboard also closes the reply box.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mReplyDialog != null && !CommentKeyboardUtils.isSoftShowing(CommentDetailActivityImpl.this)) {
                mReplyDialog.dismiss();
            }
        });
    }

    /**
     * Hides the share button and swaps the content area for the "no content" placeholder. The root
     * is made visible because it may still be hidden before the first result arrives.
     */
    @Override
    public void showNoContentView() {
        mIvShare.setVisibility(View.INVISIBLE);
        mRootView.setVisibility(View.VISIBLE);
        mLlContentLayout.setVisibility(View.GONE);
        mLlNoContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The presenter is created lazily so that reloads reuse the same instance. It is created
        // before the id check, so the click handlers still have a presenter even when no id was
        // passed.
        if (mDetailPresenter == null) {
            mDetailPresenter = new CommentDetailPresenterImpl(this, this);
        }
        if (mRemarkId == null) {
            AbKJLoger.debug("param", "remark_id为空");
            return;
        }
        // Loads the detail for the current remark id. replySuccess, onRestart and the error
        // retries call this again to refresh the whole page.
        mDetailPresenter.loadModel(mRemarkId, "detail");
    }

    /**
     * Handles three views. The like area toggles the like state based on mIsPraise. The bottom
     * comment bar and the comment button both open the reply dialog for the same remark.
     */
    @OnClick({R2.id.ll_like, R2.id.ll_comment_bottom, R2.id.tv_to_comment})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_like) {//点赞
            if (mIsPraise) {
                mDetailPresenter.praise(mRemarkId, "-1");
            } else {
                mDetailPresenter.praise(mRemarkId, "1");
            }
        } else if (id == R.id.ll_comment_bottom) {
            showEditDialog(mRemarkId);
        } else if (id == R.id.tv_to_comment) {//评论
            showEditDialog(mRemarkId);
        }
    }

    /**
     * Builds a new ReplyDialog on every call and stores it in mReplyDialog, which the keyboard
     * listener checks.
     */
    private void showEditDialog(String remarkId) {
        mReplyDialog = new ReplyDialog(this);
        EditText editText = (EditText) mReplyDialog.findViewById(R.id.edit_view);
        editText.setHint("谢谢你哦，长的这么好看还来给我评价");
        mReplyDialog.setOnSendListenner(contentReply -> {
            // The length is counted in Java chars, so each Chinese character counts as one. For
            // example, 200 characters are sent, while 201 only show the limit toast and no request
            // is made.
            if (contentReply.length() <= 200) {
                mDetailPresenter.replyComment(remarkId, contentReply);
            } else {
                AbToast.show("评论最多200汉字");
            }
        });
        mReplyDialog.show();
    }

    /**
     * Fills the page in a fixed order: visibility, share, user, reviews, store or product card,
     * like state, like count, reply header and list. Finally it reopens the reply box if the page
     * was opened for replying.
     */
    @Override
    public void loadView(CommentDetailData detailData) {
        mRootView.setVisibility(View.VISIBLE);
        mLlContentLayout.setVisibility(View.VISIBLE);
        mLlNoContentLayout.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
        mLlComment.setVisibility(View.VISIBLE);
        final ShareVo shareVo = detailData.getShare_content();
        if (shareVo != null) {
            mIvShare.setVisibility(View.VISIBLE);
            // The click handler captures this load's shareVo. Each tap reports an analytics event
            // carrying the share link and then starts the share screen with the title,
            // description, link and image.
            AbViewUtils.setOnclickLis(mIvShare, view -> {
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setDataId(shareVo.getLink());
                AnalysisUtils.getInstance().setPreAnalysisData(mLlCommentBottom, "show_share", null, actionAppDataVo);
                JHRoute.startShare("/socialization/ShareActivity", shareVo.getTitle(), shareVo.getDesc(), shareVo.getLink(), shareVo.getImg_url());
            });
        } else {
            mIvShare.setVisibility(View.INVISIBLE);
        }
        initUser(detailData);//用户信息

        // Index 0 is the original review, and index 1, if present, is shown as the follow-up
        // review. Any further entries are not displayed.
        List<CommentContentsVo> contents = detailData.getContents();//评论内容
        if (AbPreconditions.checkNotEmptyList(contents)) {
            loadFirstComment(contents.get(0));
            // The server time is in seconds and is multiplied by 1000 for Date. It is written only
            // when there is at least one review entry.
            mCommentTime.setText(AbDateTimeUtils.getSpecialTime(new Date(detailData.getTime() * 1000L)));
            if (contents.size() > 1) {//再次评论
                loadAgainView(contents.get(1));
            } else {
                mLlCommentAgain.setVisibility(View.GONE);
                mViewLineAgain.setVisibility(View.GONE);
            }
        }

        initStoreProduct(detailData);//门店or商品

        initFavour(detailData);//点赞

        initLikeNum(detailData);//已点赞数

        // The header is updated only when a total is supplied; otherwise the earlier text stays.
        if (!TextUtils.isEmpty(detailData.getReply_total())) {
            String title = "评论  " + detailData.getReply_total();
            mTvCommentNumTitle.setText(title);
        }
        if (AbPreconditions.checkNotEmptyList(detailData.getReply_list())) {
            mRvCommentList.setVisibility(View.VISIBLE);
            // A new adapter is bound on every load, so a reload after a reply replaces the rows
            // instead of appending to the old ones.
            CommentOtherListAdapter otherListAdapter = new CommentOtherListAdapter(this);
            new RecyclerBuild(mRvCommentList)
                    .bindAdapter(otherListAdapter, false)
                    .setLinearLayouNoScroll()
                    .setItemSpaceWithMargin(-1).setLinerLayout(true);
            otherListAdapter.addAll(detailData.getReply_list());
        } else {
            mRvCommentList.setVisibility(View.GONE);
        }
        mLlLayout.setVisibility(View.VISIBLE);
        //点击评论标签回复
        if (mReply != null && mReply.equals("reply")) {
            // Opening the dialog is delayed by 200 ms after the content is filled. Clearing mReply
            // afterwards stops later reloads, such as after a reply or in onRestart, from opening
            // it again.
            new Handler().postDelayed(() -> showEditDialog(mRemarkId), 200);
            mReply = null;
        }
    }

    /**
     * Shows the count or the "点赞" label. The count string is kept in mLikeNum so that loadPraise
     * can add or subtract one later.
     */
    private void initLikeNum(CommentDetailData detailData) {
        if (!TextUtils.isEmpty(detailData.getFavour_times())) {
            // A zero count shows the label and resets mLikeNum to "0", so the next praise
            // counts up from zero.
            if ("0".equals(detailData.getFavour_times())) {
                mTvLikeNum.setText("点赞");
                mLikeNum = "0";
            } else {
                mTvLikeNum.setText(detailData.getFavour_times());
                mLikeNum = detailData.getFavour_times();
            }
        } else {
            // With no count from the server, only the label is shown and mLikeNum keeps its
            // previous value, which starts at "0".
            mTvLikeNum.setText("点赞");
        }
    }

    /**
     * Only "1" and "0" change the state and the icon. Any other value, or an empty one, leaves
     * mIsPraise and the icon as they were.
     */
    private void initFavour(CommentDetailData detailData) {
        if (!TextUtils.isEmpty(detailData.getIs_favour())) {
            if ("1".equals(detailData.getIs_favour())) {//已点赞
                mIsPraise = true;
                mIvCommentLike.setImageResource(R.drawable.service_icon_praise_true);
            } else if ("0".equals(detailData.getIs_favour())) {//未点赞
                mIsPraise = false;
                mIvCommentLike.setImageResource(R.drawable.service_icon_praise);
            }
        }
    }

    /**
     * Shows the store or product card when info is present. The price is tinted with the skin's
     * main color, and the image uses rounded corners with a thin border. A tap opens the item's
     * link.
     */
    private void initStoreProduct(CommentDetailData detailData) {
        if (detailData.getStore_product_info() != null) {
            mCardView.setVisibility(View.VISIBLE);
            mTvTitleStoreOrProduct.setText(detailData.getStore_product_info().getItem_name());
            mTvPriceStoreOrProduct.setText(detailData.getStore_product_info().getPrice());
            mTvPriceStoreOrProduct.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvStoreOrProduct)
                    .setUrl(detailData.getStore_product_info().getPic(), ImgCropRuleEnum.RULE_330)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(5)
                    .setStroke(R.color.service_cl_eeeeee, 1)
                    .builder();
            // The handler reads the link from detailData at tap time, so it uses the data of the
            // load that bound it.
            AbViewUtils.setOnclickLis(mRlStoreOrProduct, view -> CiwHelper.startActivity(mBaseActivity, detailData.getStore_product_info().getLink()));
        } else {
            mCardView.setVisibility(View.GONE);
        }
    }

    /**
     * 头像、用户名
     */
    private void initUser(CommentDetailData detailData) {
        // Loads the avatar as a round image with a default placeholder. The name is written only
        // when it is non-empty, so an empty name leaves the previous text.
        UserVo user = detailData.getUser();
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvUserAvater)
                .setUrl(user.getFace_id(), ImgCropRuleEnum.RULE_60)
                .setPlaceHolder(R.drawable.service_icon_default_avatar)
                .setRoundImage(true)
                .builder();
        if (!TextUtils.isEmpty(user.getName())) {
            mUserName.setText(user.getName());
        }
    }

    /**
     * 点赞后加载视图
     */
    @Override
    public void loadPraise(boolean isPraise) {
        // Updates the count locally from mLikeNum instead of reloading. For example, "5" becomes 6
        // on a like, and "1" becomes 0 on an unlike, which shows the "点赞" label. Each branch posts
        // the new count on EventBus.
        mIsPraise = isPraise;
        if (isPraise) {
            int likeNum = ParseUtil.parseInt(mLikeNum.trim()) + 1;
            mLikeNum = String.valueOf(likeNum);
            mTvLikeNum.setText(mLikeNum);
            mIvCommentLike.setImageResource(R.drawable.service_icon_praise_true);
            eventBus(true, likeNum);
        } else {
            int num = ParseUtil.parseInt(mLikeNum.trim()) - 1;
            mLikeNum = String.valueOf(num);
            // The label check compares the decremented string with "0", matching the way
            // initLikeNum treats a zero count.
            if ("0".equals(mLikeNum)) {
                mTvLikeNum.setText("点赞");
                eventBus(false, 0);
            } else {
                mTvLikeNum.setText(mLikeNum);
                eventBus(false, num);
            }
            mIvCommentLike.setImageResource(R.drawable.service_icon_praise);
        }
    }

    /**
     * 回复成功
     */
    @Override
    public void replySuccess() {
        // The full reload in initData refreshes the reply total and the reply list together with
        // everything else.
        AbToast.show("回复成功");
        //回复成功之后刷新回复列表和初始化数据 更新整个页面
        initData();
    }

    /**
     * 回复失败
     */
    @Override
    public void replyFail() {
        AbToast.show("回复失败");
    }


    /**
     * 加载失败
     */
    @Override
    public void error(Throwable e) {
        // The root is made visible so that the error view the helper shows can actually be seen.
        // The retry handler runs initData again.
        mRootView.setVisibility(View.VISIBLE);
        mEmptyViewHelper.endRefreshNotList(e, view -> initData());
    }

    /**
     * 加载首次评论
     */
    private void loadFirstComment(CommentContentsVo commentContentsVo) {
        // Fills the main review block. The phase name and the score are applied only when present.
        // The stars are non-touchable and use integer marks.
        if (!TextUtils.isEmpty(commentContentsVo.getPhase_name())) {
            mTvStatus.setText(commentContentsVo.getPhase_name());
        }
        // The excellent badge is hidden unconditionally, whatever the data says.
        mIvExcellent.setVisibility(View.GONE);
        // The edit button appears only when the server supplies one. A tap reports
        // "com_first_alter" with the link and then opens that link.
        if (commentContentsVo.getBtn_edit() != null) {
            mTvModifyComment.setVisibility(View.VISIBLE);
            setText(mTvModifyComment, commentContentsVo.getBtn_edit().getName());
            setOnclickLis(mTvModifyComment, view -> {
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(commentContentsVo.getBtn_edit().getLink());
                AnalysisUtils.getInstance().setPreAnalysisData(mTvModifyComment, "com_first_alter", null, actionAppDataVo);
                CiwHelper.startActivity(commentContentsVo.getBtn_edit().getLink());
            });
        } else {
            mTvModifyComment.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(commentContentsVo.getScore())) {
            float score = ParseUtil.parseFloat(commentContentsVo.getScore());
            mStarBarComment.setIntegerMark(true);
            mStarBarComment.setStarMark(score);
            mStarBarComment.setTouchable(false);
        }
        if (!TextUtils.isEmpty(commentContentsVo.getContent())) {
            // The content first goes through Utils.htmlChange. Sensitive words are then looked up
            // in the converted string, so the span positions match the text that is displayed.
            String tempContent = Utils.htmlChange(commentContentsVo.getContent());

            SpannableString spannableString = checkSensitiveWords(tempContent, commentContentsVo.getText_censor_list());
            mTvContent.setText(spannableString);
        }
        if (AbPreconditions.checkNotEmptyList(commentContentsVo.getSingle_arr())) {
            mTvCommentLabel.setVisibility(View.VISIBLE);
            TextStyleUtils.labelChange(mTvCommentLabel, commentContentsVo.getSingle_arr(), SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        } else {
            mTvCommentLabel.setVisibility(View.GONE);
        }
        ArrayList<String> img_list = (ArrayList<String>) commentContentsVo.getImgs();
        if (AbPreconditions.checkNotEmptyList(img_list)) {
            mUsgvImgs.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(img_list, mBaseActivity, mUsgvImgs);
            // The image censor list is passed on only when it is non-empty. The adapter receives
            // the same images either way.
            if (!isEmpty(commentContentsVo.getImg_censor_list())) {
                imageAdapter.setCensorList(commentContentsVo.getImg_censor_list());
            }
            mUsgvImgs.setAdapter(imageAdapter);
        } else {
            mUsgvImgs.setVisibility(View.GONE);
        }
        //敏感信息提示
        if (!TextUtils.isEmpty(commentContentsVo.getCensor_tips())) {
            mTvSenitiveTips.setText(commentContentsVo.getCensor_tips());
            mSenitiveTips.setVisibility(View.VISIBLE);
        } else {
            mSenitiveTips.setVisibility(View.GONE);
        }
    }

    /**
     * 标记敏感字
     */
    private SpannableString checkSensitiveWords(String s, List<String> list) {
        // Highlights every occurrence of each listed word with a red background and white text. An
        // empty or null list returns the text without spans.
        SpannableString spannableString = new SpannableString(s);
        if (isEmpty(list)) {
            return spannableString;
        }
        for (int i = 0; i < list.size(); i++) {
            // This only decides whether the search loop runs at all. The real positions come from
            // indexOf inside the loop.
            int index = s.contains(list.get(i)) ? 0 : -1;
            int startIndex = 0, endIndex;
            while (index != -1) {
                // Searching resumes just after the previous match, so matches do not overlap. For
                // example, with s = "abcab" and word "ab", the search finds 0 and marks [0,2),
                // finds 3 and marks [3,5), then gets -1 and stops.
                index = s.indexOf(list.get(i), startIndex);
                if (index != -1) {
                    startIndex = index + list.get(i).length();
                    endIndex = startIndex;
                    spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.service_cl_FF3B50)), index, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), index, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                }
            }
        }
        return spannableString;
    }

    /**
     * 填充view
     */
    private void loadAgainView(CommentContentsVo arrayList) {
        // The container is cleared first so that a reload does not stack a second copy of the
        // follow-up block.
        mLlCommentAgain.removeAllViews();
        // The layout is inflated without a parent. addView at the end therefore gives it the
        // container's default layout params.
        View view = LayoutInflater.from(this).inflate(R.layout.comment_again_include, null);
        TextView tvNameAgain = (TextView) view.findViewById(R.id.tv_name_again);
        TextView tvStatusAgain = (TextView) view.findViewById(R.id.tv_status_again);
        StarBar starBarAgain = (StarBar) view.findViewById(R.id.star_bar_comment_again);
        TextView tvContentAgain = (TextView) view.findViewById(R.id.tv_content_again);
        UnscrollableGridView unGridviewImgAgain = (UnscrollableGridView) view.findViewById(R.id.ungridview_img_again);
        TextView tvModifyCommentAgain = (TextView) view.findViewById(R.id.tv_modify_comment_again);
        TextView tv_comment_again_label = (TextView) view.findViewById(R.id.tv_comment_again_label);
        LinearLayout senitive_layout = (LinearLayout) view.findViewById(R.id.ll_senitive_tips);
        TextView senitive_tips = (TextView) view.findViewById(R.id.tv_senitive_tips);
        // The follow-up block is filled the same way as the first review. Unlike the first review,
        // its content view is hidden when there is no text.
        tvNameAgain.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        if (!TextUtils.isEmpty(arrayList.getPhase_name())) {
            tvStatusAgain.setText(arrayList.getPhase_name());
        }
        if (!TextUtils.isEmpty(arrayList.getScore())) {
            float score = ParseUtil.parseFloat(arrayList.getScore());
            starBarAgain.setIntegerMark(true);
            starBarAgain.setStarMark(score);
            starBarAgain.setTouchable(false);
        }
        if (AbPreconditions.checkNotEmptyList(arrayList.getSingle_arr())) {
            tv_comment_again_label.setVisibility(View.VISIBLE);
            TextStyleUtils.labelChange(tv_comment_again_label, arrayList.getSingle_arr(), SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        } else {
            tv_comment_again_label.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(arrayList.getContent())) {
            tvContentAgain.setVisibility(View.VISIBLE);
            SpannableString spannableString = checkSensitiveWords(Utils.htmlChange(arrayList.getContent()), arrayList.getText_censor_list());
            tvContentAgain.setText(spannableString);
        } else {
            tvContentAgain.setVisibility(View.GONE);
        }
        ArrayList<String> img_list = (ArrayList<String>) arrayList.getImgs();
        if (AbPreconditions.checkNotEmptyList(img_list)) {
            unGridviewImgAgain.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(img_list, mBaseActivity, unGridviewImgAgain);
            if (!isEmpty(arrayList.getImg_censor_list())) {
                imageAdapter.setCensorList(arrayList.getImg_censor_list());
            }
            unGridviewImgAgain.setAdapter(imageAdapter);
        } else {
            unGridviewImgAgain.setVisibility(View.GONE);
        }
        if (arrayList.getBtn_edit() != null) {
            tvModifyCommentAgain.setVisibility(View.VISIBLE);
            setText(tvModifyCommentAgain, arrayList.getBtn_edit().getName());
            // A tap on the follow-up edit button reports "com_again_alter" with the link and then
            // opens that link.
            setOnclickLis(tvModifyCommentAgain, view1 -> {
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(arrayList.getBtn_edit().getLink());
                AnalysisUtils.getInstance().setPreAnalysisData(tvModifyCommentAgain, "com_again_alter", null, actionAppDataVo);
                CiwHelper.startActivity(arrayList.getBtn_edit().getLink());
            });
        } else {
            tvModifyCommentAgain.setVisibility(View.GONE);
        }
        //敏感信息提示
        if (!TextUtils.isEmpty(arrayList.getCensor_tips())) {
            senitive_layout.setVisibility(View.VISIBLE);
            senitive_tips.setText(arrayList.getCensor_tips());
        } else {
            senitive_layout.setVisibility(View.GONE);
        }
        mLlCommentAgain.addView(view);
    }

    /**
     * eventBus通信
     */
    private void eventBus(boolean isPraise, int praiseNum) {
        // Wraps the like state, count and list position in a BaseResponse and posts it on the
        // default EventBus for whichever subscribers are registered.
        EventBusVo eventBusVo = new EventBusVo();
        eventBusVo.setCount(praiseNum);
        eventBusVo.setPraise(isPraise);
        eventBusVo.setPosition(mPosition);
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setData(eventBusVo);
        EventBus.getDefault().post(baseResponse);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The remark id and the report JSON are set before super.onCreate, so both are already in
        // place while the base class's creation runs.
        mRemarkId = getIntent().getStringExtra("remark_id");
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setCommentId(mRemarkId);
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns from the stopped state, so changes made on pages
        // opened from here appear when the user comes back.
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only the remark id is taken from the new intent. The reply and position extras are not
        // read again, and this method starts no load.
        mRemarkId = getIntent().getStringExtra("remark_id");
    }
}
