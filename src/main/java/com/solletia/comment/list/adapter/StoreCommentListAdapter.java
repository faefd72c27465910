/*
 * Binds store comment rows in a recycler list. Each row shows the author, the time, and the first
 * content entry (phase, reward badge, stars, folding text, images). It adds a follow-up block from
 * the second entry when there is one, plus like and reply counts and the like icon. A rebind
 * carrying payloads refreshes only the like count and icon. Like taps go to OnPraiseListener after
 * a login check. The comment icon, the row itself and expanding folded text open the detail route
 * with the remark id and position. Fold state is written back into each content object, so a
 * recycled row restores it.
 */
package com.solletia.comment.list.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.adapter.ImageAdapter;
import com.solletia.comment.custom.UnscrollableGridView;
import com.solletia.comment.detail.model.entity.CommentContentsVo;
import com.solletia.comment.detail.model.entity.CommentDetailData;
import com.solletia.comment.detail.model.entity.UserVo;
import com.solletia.comment.utils.FolderTextView;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoreCommentListAdapter extends CommonRecyclerViewAdapter<CommentDetailData> {
    /**
     * Must be set before a logged-in user taps the like icon.
     */
    private OnPraiseListener mOnPraiseListener;
    public StoreCommentListAdapter(Context context) {
        super(context, R.layout.comment_adapter_view);
    }

    /**
     * Any non-empty payload list triggers the partial refresh; what the payloads contain is never
     * inspected.
     */
    @Override
    public void onBindViewHolder(ViewRecycleHolder holder, int position, List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{
            final CommentDetailData commentDetailData = getDatas().get(position);
            TextView tvPraise = holder.getView(R.id.tv_like_num);
            // A null count leaves the text and visibility from the previous binding. The count "0"
            // is made INVISIBLE rather than GONE, so the row keeps its layout.
            if(commentDetailData.getFavour_times()!=null){
                tvPraise.setText(commentDetailData.getFavour_times());
                if("0".equals(commentDetailData.getFavour_times())){
                    tvPraise.setVisibility(View.INVISIBLE);
                }else{
                    tvPraise.setVisibility(View.VISIBLE);
                }
            }
            final String isPraise = commentDetailData.getIs_favour();
            tvPraise.setTextColor(mContext.getResources().getColor(R.color.service_cl_999999));
            ImageView ivLike = holder.getView(R.id.iv_like);
            // Values other than "1" and "0" leave the icon as it was.
            if("1".equals(isPraise)){
                ivLike.setImageResource(R.drawable.service_icon_praise_true_list);
            }else if("0".equals(isPraise)){
                ivLike.setImageResource(R.drawable.service_icon_praise_list);
            }
        }
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final CommentDetailData commentDetailData, final int position) {
        final UserVo userVo = commentDetailData.getUser();

        TextView tvTime = holder.getView(R.id.comment_time);
        // The time is taken as seconds and multiplied by 1000L into milliseconds as a long, e.g.
        // 60 becomes 60000.
        tvTime.setText(AbDateTimeUtils.getSpecialTime(new Date(commentDetailData.getTime()*1000L)));
        final String remark_id = commentDetailData.getRemark_id();
        //头像和名字
        initUser(holder, userVo);
        //星级、轮次、评价内容、评价图片
        List<?> contents = commentDetailData.getContents();
        // With null or empty contents, only the time, avatar and name are bound for this row.
        if(AbPreconditions.checkNotEmptyList(contents)){
            // contents is typed List<?>, so each entry is cast to CommentContentsVo.
            CommentContentsVo firstCommentContenstVo = (CommentContentsVo) contents.get(0);
            //星级等
            initEvaluate(holder, firstCommentContenstVo);
            initContent(holder,commentDetailData,position);
            //评价图片
            initImg(holder, firstCommentContenstVo);
            //追评
            LinearLayout llAgain  = holder.getView(R.id.ll_again);

            TextView tvNameAgain = holder.getView(R.id.tv_name_again);
            tvNameAgain.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            // Only index 1 is shown as the follow-up; entries past it are not rendered.
            if(contents.size() > 1){
                llAgain.setVisibility(View.VISIBLE);
                final CommentContentsVo cocontentsVoAgain = (CommentContentsVo) contents.get(1);
                initAgain(holder, cocontentsVoAgain);

                //追评的内容
                initAgainContent(holder,commentDetailData,position,cocontentsVoAgain);

                UnscrollableGridView ungridViewAgain = holder.getView(R.id.ungridview_img_again);
                List imgList = cocontentsVoAgain.getImgs();
                // The image adapter takes an ArrayList, so getImgs must return an ArrayList or
                // null.
                ArrayList imagesAgain = (ArrayList) imgList;
                if(AbPreconditions.checkNotEmptyList(imagesAgain)){
                    ungridViewAgain.setVisibility(View.VISIBLE);
                    ungridViewAgain.setAdapter(new ImageAdapter(imagesAgain, mContext, ungridViewAgain));
                }else{
                    ungridViewAgain.setVisibility(View.GONE);
                }
                // A touch on the grid outside any image is forwarded to the row's click, which
                // opens the detail route.
                ungridViewAgain.setOnTouchInvalidPositionListener(new UnscrollableGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public void onTouchInvalidPosition() {
                        holder.getConvertView().performClick();
                    }
                });

            }else{
                llAgain.setVisibility(View.GONE);
            }
            //评论数，点赞数，来源
            initCommon(holder,commentDetailData);

            // isPraise and position are captured at this bind and are what the like listener later
            // sends.
            final String isPraise = commentDetailData.getIs_favour();
            final ImageView ivLike = holder.getView(R.id.iv_like);
            if("1".equals(isPraise)){
                ivLike.setImageResource(R.drawable.service_icon_praise_true_list);
            }else if("0".equals(isPraise)){
                ivLike.setImageResource(R.drawable.service_icon_praise_list);
            }
            AbViewUtils.setOnclickLis(ivLike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is cast to JHBaseActivity, so the adapter must be built with such
                    // an activity. When checkLogin returns false, nothing is sent.
                    if(((JHBaseActivity) mContext).checkLogin()){
                        mOnPraiseListener.onPraise(remark_id,isPraise,position);
                    }

                }
            });

            ImageView ivComment = holder.getView(R.id.iv_comment);
            AbViewUtils.setOnclickLis(ivComment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //jump  detail
                    Bundle bundle = new Bundle();
                    bundle.putString("remark_id", remark_id);
                    bundle.putString("reply", "reply");
                    bundle.putInt("position", position);
                    JHRoute.start("/detail/commentdetailviewimpl", bundle);
                }
            });
            AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JHRoute.start("/detail/commentdetailviewimpl", "remark_id",remark_id,"position",position);
                }
            });
        }
    }

    /**
     * The like and reply counts follow the same rules: null keeps the previous state and "0" is
     * made invisible. The source label is hidden, not removed, when type_name is empty.
     */
    private void initCommon(ViewRecycleHolder holder,CommentDetailData commentDetailData) {
        TextView tvLikeNum = holder.getView(R.id.tv_like_num);
        tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.service_cl_999999));
        if(commentDetailData.getFavour_times()!=null){
            tvLikeNum.setText(commentDetailData.getFavour_times());
            if("0".equals(commentDetailData.getFavour_times())){
                tvLikeNum.setVisibility(View.INVISIBLE);
            }else{
                tvLikeNum.setVisibility(View.VISIBLE);
            }
        }
        TextView tvCommentNUm = holder.getView(R.id.tv_comment_num);
        if(commentDetailData.getReply_times()!=null){
            tvCommentNUm.setText(commentDetailData.getReply_times());
            if("0".equals(commentDetailData.getReply_times())){
                tvCommentNUm.setVisibility(View.INVISIBLE);
            }else{
                tvCommentNUm.setVisibility(View.VISIBLE);
            }
        }
        TextView tvResource = holder.getView(R.id.tv_resource);
        if(!TextUtils.isEmpty(commentDetailData.getType_name())){
            tvResource.setVisibility(View.VISIBLE);
            tvResource.setText(commentDetailData.getType_name());
        }else{
            tvResource.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets up the follow-up text. Expanding it opens the detail route, and the fold state it
     * reports is stored on the follow-up content object.
     */
    private void initAgainContent(final ViewRecycleHolder holder, final CommentDetailData commentDetailData,
                                  final int position, final CommentContentsVo contentsVoAgain) {
        final FolderTextView ftvContentAgain = holder.getView(R.id.tv_comment_again_content);

        ftvContentAgain.setUnFoldOnClick(new FolderTextView.UnFoldContent() {
            @Override
            public void onClick() {
                JHRoute.start("/detail/commentdetailviewimpl", "remark_id",commentDetailData.getRemark_id(),"position",position);
            }
        });
        if(!TextUtils.isEmpty(contentsVoAgain.getContent())){
            ftvContentAgain.setVisibility(View.VISIBLE);
            String content = htmlChange(contentsVoAgain.getContent());
            // The state is reset before configuring because a recycled view may carry a previous
            // comment's fold state. The values 3 and 5 are reapplied on every bind.
            ftvContentAgain.resetState();
            ftvContentAgain.setFoldLine(3);
            ftvContentAgain.setPreFoldLine(5);
            ftvContentAgain.setFontColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            ftvContentAgain.setIsFold(contentsVoAgain.isFold());
            // The second argument tells setContent whether the view already held text when this
            // bind reached it.
            ftvContentAgain.setContent(content,!TextUtils.isEmpty(ftvContentAgain.getText()));
        }else{
            ftvContentAgain.setVisibility(View.GONE);
        }
        // The stored value is read back through isFold() when this content is bound again, which
        // keeps expansion across recycling.
        ftvContentAgain.setIsFoldListener(new FolderTextView.GetIsFold() {
            @Override
            public void getIsFoldValue(boolean value) {

                //存入状态
                contentsVoAgain.setFold(value);
            }
        });
        // The click type is "1" only when type is non-empty and is_webview is "1". For example,
        // type "2" with is_webview "0" gives "0".
        if(!TextUtils.isEmpty(commentDetailData.getType()) && "1".equals(commentDetailData.getIs_webview())){
            ftvContentAgain.setClickType("1");
        }else{
            ftvContentAgain.setClickType("0");
        }
    }

    private void initAgain(ViewRecycleHolder holder, CommentContentsVo cocontentsVoAgain) {
        //第几轮
        TextView tvStatusAgain = holder.getView(R.id.tv_status_again);
        StarBar starBarAgain = holder.getView(R.id.star_bar_comment_again);
        // The phase name and the stars are each removed with GONE when empty, so the follow-up
        // header collapses.
        if(!TextUtils.isEmpty(cocontentsVoAgain.getPhase_name())){
            tvStatusAgain.setVisibility(View.VISIBLE);
            tvStatusAgain.setText(cocontentsVoAgain.getPhase_name());
        }else{
            tvStatusAgain.setVisibility(View.GONE);
        }

        //星星
        if(!TextUtils.isEmpty(cocontentsVoAgain.getScore())){
            starBarAgain.setVisibility(View.VISIBLE);
            starBarAgain.setStarMark(ParseUtil.parseFloat(cocontentsVoAgain.getScore()));
        }else{
            starBarAgain.setVisibility(View.GONE);
        }
    }

    private void initImg(final ViewRecycleHolder holder, CommentContentsVo firstCommentContenstVo) {
        UnscrollableGridView ungridView = holder.getView(R.id.ungridview_img);
        List imgList = firstCommentContenstVo.getImgs();
        ArrayList images = (ArrayList) imgList;

        // An empty or null image list removes the grid. The touch forwarder is set either way.
        if(AbPreconditions.checkNotEmptyList(images)) {
            ungridView.setVisibility(View.VISIBLE);
            ungridView.setAdapter(new ImageAdapter(images, mContext, ungridView));
        }else{
            ungridView.setVisibility(View.GONE);
        }

        ungridView.setOnTouchInvalidPositionListener(new UnscrollableGridView.OnTouchInvalidPositionListener() {
            @Override
            public void onTouchInvalidPosition() {
                holder.getConvertView().performClick();
            }
        });
    }

    private void initContent(final ViewRecycleHolder holder, final CommentDetailData commentDetailData, final int position) {
        // The caller has already checked that contents is non-empty, so index 0 exists.
        final CommentContentsVo firstCommentContenstVo = commentDetailData.getContents().get(0);
        final FolderTextView ftvContent = holder.getView(R.id.ftv_content);
        ftvContent.setUnFoldOnClick(new FolderTextView.UnFoldContent() {
            @Override
            public void onClick() {
                JHRoute.start("/detail/commentdetailviewimpl", "remark_id",commentDetailData.getRemark_id(),"position",position);
            }
        });
        if(!TextUtils.isEmpty(firstCommentContenstVo.getContent())){
            ftvContent.setVisibility(View.VISIBLE);
            String content = htmlChange(firstCommentContenstVo.getContent());
            ftvContent.resetState();
            ftvContent.setFoldLine(3);
            ftvContent.setPreFoldLine(5);
            ftvContent.setFontColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            ftvContent.setIsFold(firstCommentContenstVo.isFold());
            // Same fold setup as the follow-up text, but keyed to the first entry's stored fold
            // state.
            ftvContent.setContent(content,!TextUtils.isEmpty(ftvContent.getText().toString()));
        }else{
            ftvContent.setVisibility(View.GONE);
        }
        ftvContent.setIsFoldListener(new FolderTextView.GetIsFold() {
            @Override
            public void getIsFoldValue(boolean value) {
                //存入状态
                firstCommentContenstVo.setFold(value);
            }
        });
        if(!TextUtils.isEmpty(commentDetailData.getType()) && "1".equals(commentDetailData.getIs_webview())){
            ftvContent.setClickType("1");
        }else{
            ftvContent.setClickType("0");

        }
    }

    private void initEvaluate(ViewRecycleHolder holder, CommentContentsVo commentContentsVo) {
        //轮次
        TextView tvStatus = holder.getView(R.id.tv_status);
        // An empty phase name leaves whatever text the recycled view already had.
        if(!TextUtils.isEmpty(commentContentsVo.getPhase_name())){
            tvStatus.setText(commentContentsVo.getPhase_name());
        }
        //是否惊喜
        ImageView ivExcellent = holder.getView(R.id.iv_excellent);
        // The badge is visible only when reward_status is exactly "1"; null, empty, "0" and any
        // other value hide it.
        if(TextUtils.isEmpty(commentContentsVo.getReward_status())){
            ivExcellent.setVisibility(View.INVISIBLE);
        }else if("0".equals(commentContentsVo.getReward_status())){
            ivExcellent.setVisibility(View.INVISIBLE);
        }else if("1".equals(commentContentsVo.getReward_status())){
            ivExcellent.setVisibility(View.VISIBLE);
        }else{
            ivExcellent.setVisibility(View.INVISIBLE);
        }
        //星星
        StarBar starBar = holder.getView(R.id.star_bar_comment);
        // This star bar is display-only and accepts fractional marks. An empty score keeps the
        // previous mark.
        starBar.setTouchable(false);
        starBar.setIntegerMark(false);
        if(!TextUtils.isEmpty(commentContentsVo.getScore())){
            starBar.setStarMark(ParseUtil.parseFloat(commentContentsVo.getScore()));
        }
    }

    /**
     * getUser must be non-null. The avatar loads with a fixed crop rule, a default placeholder and
     * round clipping.
     */
    private void initUser(ViewRecycleHolder holder, UserVo userVo) {
        SimpleDraweeView sdv = holder.getView(R.id.sdv_user_avater);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv).setUrl(userVo.getFace_id(), ImgCropRuleEnum.RULE_90).
                setPlaceHolder(R.drawable.service_icon_default_avatar).setRoundImage(true).builder();
        TextView userName = holder.getView(R.id.user_name);
        userName.setText(userVo.getName());
    }

    private String htmlChange(String s) {
        // Turns line-break tags into newlines and "&nbsp" into a space, so "a<br>b&nbspc" becomes
        // "a\nb c".
        return s.replace("<br/>", "\n").replace("<br>", "\n").replace("&nbsp", " ").replace("<br />", "\n");
    }

    public void setOnPraiseListener( OnPraiseListener onPraiseListener){
        this.mOnPraiseListener = onPraiseListener;
    }

    /**
     * Receives the remark id, the like state read at the last full bind ("1" or "0"), and the
     * adapter position.
     */
    public interface OnPraiseListener{
        void onPraise(String commentId,String isPraise,int position);
    }

}
