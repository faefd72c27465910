/*
 * Binds store review rows: the star score, reply and like counts, relative time, service name, up
 * to three photo thumbnails, the review text, and the reviewer's name and round avatar. Every bind
 * builds a new CommentPhotoAdapter and RecyclerBuild for the row's nested horizontal photo list.
 * Tapping a thumbnail routes to the review detail screen through ARouter and records analytics
 * data for the review id.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.glideimageview.GlideImageView;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;

import java.util.Date;

public class StoreCommentAdapter extends CommonRecyclerViewAdapter<StoreDetailExtendVo.RemarkListBean> {
    private Context context;
    private String storeId;

    public StoreCommentAdapter(Context context, String storeId) {
        super(context, R.layout.mall_adapter_store_comment_item);
        this.context = context;
        this.storeId = storeId;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final StoreDetailExtendVo.RemarkListBean result, int position) {
        final StarBar starBar = holder.getView(R.id.store_star_bar);
        final RecyclerView recycleView = holder.getView(R.id.comment_pic_recycler_view);
        final GlideImageView ivUserLogo = holder.getView(R.id.iv_user_logo);

        // An empty score resets the star bar to zero. Otherwise the string is parsed with
        // ParseUtil.
        if (!AbStringUtils.isNullOrEmpty(result.getScore())) {
            starBar.setStarMark(ParseUtil.parseFloat(result.getScore()));
        } else {
            starBar.setStarMark(0f);
        }

        // A count is shown only when it is present and not exactly "0"; otherwise the text is
        // cleared so a reused row shows nothing.
        if (!AbStringUtils.isNullOrEmpty(result.getReplyTimes())
                && !result.getReplyTimes().equals("0")) {
            holder.setText(R.id.tv_comment_num, result.getReplyTimes());
        } else {
            holder.setText(R.id.tv_comment_num, "");
        }

        if (!AbStringUtils.isNullOrEmpty(result.getFavourTimes()) && !result.getFavourTimes().equals("0")) {
            holder.setText(R.id.tv_like_num, result.getFavourTimes());
        } else {
            holder.setText(R.id.tv_like_num, "");
        }
        // createTime is treated as seconds and multiplied to milliseconds for Date, so "90"
        // becomes 90000 ms before formatting.
        holder.setText(R.id.tv_time, AbDateTimeUtils.getSpecialTime(new Date(ParseUtil.parseLong(result.getCreateTime()) * 1000)));
        holder.setText(R.id.tv_service_type, AbStringUtils.nullOrString(result.getServiceName()));
        // The service label is visible only when the service name is non-empty.
        holder.setVisible(R.id.tv_service_type, !AbStringUtils.isNullOrEmpty(result.getServiceName()));

        if (AbPreconditions.checkNotEmptyList(result.getImgs())) {
            recycleView.setVisibility(View.VISIBLE);
            //设置图片平铺效果
            final CommentPhotoAdapter commentPhotoAdapter = new CommentPhotoAdapter(context);
            // setCount caps the thumbnails shown at three, while all images are still added below;
            // five images give a count of 3.
            if (result.getImgs().size() > 3) {
                commentPhotoAdapter.setCount(3);
            } else {
                commentPhotoAdapter.setCount(result.getImgs().size());
            }
            RecyclerBuild recyclerBuild = new RecyclerBuild(recycleView)
                    .bindAdapter(commentPhotoAdapter, true)
                    .setLinerLayout(false)
                    .setHorizontalLinearLayouNoScroll();
            // Images are added only after the adapter is bound to the nested list.
            commentPhotoAdapter.addAll(result.getImgs());
            recyclerBuild.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                    // Navigation happens only when the remark id is non-empty, but analytics data
                    // is recorded on every thumbnail tap; the holder parameter here is the
                    // thumbnail's, which shadows the outer row holder.
                    if (!AbStringUtils.isNullOrEmpty(result.getRemarkId())) {
                        ARouter.getInstance().build("/detail/commentdetailviewimpl")
                                .withString("remark_id", result.getRemarkId())
                                .navigation();
                    }
                    ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                    actionAppDataVo.setDataId(result.getRemarkId());
                    AnalysisUtils.getInstance().setPreAnalysisData(holder.itemView, "store_comment_list", "mall_store_evaluation", actionAppDataVo);
                }
            });
        } else {
            recycleView.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_comment_content, AbStringUtils.nullOrString(result.getContent()));
        holder.setVisible(R.id.tv_comment_content, !AbStringUtils.isNullOrEmpty(result.getContent()));
        // Without a user the name is cleared and the default avatar is shown. The avatar is requested at 40dp
        // square with the 150 crop rule and a default avatar placeholder.
        if (result.getUser() != null) {
            holder.setText(R.id.tv_user_name, AbStringUtils.nullOrString(result.getUser().getUname()));
            ivUserLogo.loadCircleImage(ImgLoadHelper.preprocessImageUrl(AbStringUtils.nullOrString(result.getUser().getHeadPic()),
                    ImgCropRuleEnum.RULE_150, AbDisplayUtil.dip2px(40), AbDisplayUtil.dip2px(40)),
                    R.drawable.service_icon_default_avatar);
        } else {
            // With no user, an empty URL is preprocessed, so the default avatar placeholder is
            // what shows.
            holder.setText(R.id.tv_user_name, "");
            ivUserLogo.loadCircleImage(ImgLoadHelper.preprocessImageUrl("",
                    ImgCropRuleEnum.RULE_150, AbDisplayUtil.dip2px(40), AbDisplayUtil.dip2px(40)),
                    R.drawable.service_icon_default_avatar);
        }
    }
}
