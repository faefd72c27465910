/*
 * Renders product reviews. Each row shows the reviewer's avatar and name, a relative time, the
 * service name, a star score, the text, up to three thumbnails, and the like and reply counts.
 * When a review has images, convert builds a new GoodsCommentImageAdapter for a nested
 * three-column grid. It passes that adapter the full image count before the trimmed list, so the
 * third cell can show the total. A tap on an image and a tap on the row log the same analytics
 * event and open the review detail route with the remark id.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.CBAlignTextView;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.GoodsDetailVo;

import java.util.Date;
import java.util.List;

public class GoodsCommentAdapter extends CommonRecyclerViewAdapter<GoodsDetailVo.RemarkVo> {
    public GoodsCommentAdapter(Context context) {
        super(context, R.layout.mall_item_goods_comment_list);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final GoodsDetailVo.RemarkVo remarkVo, int index) {
        final SimpleDraweeView avatarSdv = holder.getView(R.id.iv_avatar);
        // With no user, the avatar is reloaded with an empty URL and the name is cleared. This
        // stops a recycled row from keeping the previous reviewer's picture or name; the default
        // avatar placeholder fills the empty URL.
        if (remarkVo.getUser() != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(avatarSdv).setUrl(remarkVo.getUser().getHeadPic(), ImgCropRuleEnum.RULE_90).setPlaceHolder(R.drawable.service_icon_default_avatar).setRoundImage(true).builder();
            holder.setText(R.id.tv_user_name, AbStringUtils.nullOrString(remarkVo.getUser().getUname()));
        } else {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(avatarSdv).setUrl("", ImgCropRuleEnum.RULE_90).setPlaceHolder(R.drawable.service_icon_default_avatar).setRoundImage(true).builder();
            holder.setText(R.id.tv_user_name, "");
        }

        // createTime is read as seconds and multiplied by 1000 because Date takes milliseconds, so
        // "60" becomes 60000 ms before getSpecialTime formats it.
        holder.setText(R.id.tv_time, AbDateTimeUtils.getSpecialTime(new Date(ParseUtil.parseLong(remarkVo.getCreateTime()) * 1000)));
        holder.setText(R.id.tv_status, AbStringUtils.nullOrString(remarkVo.getServiceName()));
        StarBar starBar = holder.getView(R.id.star_bar);
        // The score arrives as a string and is parsed to a float for the star bar.
        starBar.setStarMark(ParseUtil.parseFloat(remarkVo.getScore()));

        // The comment view is hidden for null content. Otherwise its punctuation is passed through
        // replacePunctuation before display.
        if (AbStringUtils.isNull(remarkVo.getContent())) {
            holder.setVisible(R.id.ftv_comment, false);
        } else {
            holder.setVisible(R.id.ftv_comment, true);
            holder.setText(R.id.ftv_comment, CBAlignTextView.replacePunctuation(remarkVo.getContent()));
        }

        RecyclerView gridImgRv = holder.getView(R.id.rv_comment_grid);
        if (remarkVo.getImgs() != null && remarkVo.getImgs().size() > 0) {
            gridImgRv.setVisibility(View.VISIBLE);
            // A new image adapter and RecyclerBuild are created on every bind and replace whatever
            // the recycled grid held. The grid has three columns and does not scroll.
            GoodsCommentImageAdapter imageAdapter = new GoodsCommentImageAdapter(mContext);
            // This is the full image count, not the trimmed list size. With 5 images the grid
            // shows 3 cells and the third shows "5".
            imageAdapter.setImageNum(remarkVo.getImgs().size());
            RecyclerBuild recyclerBuild = new RecyclerBuild(gridImgRv);
            recyclerBuild.bindAdapter(imageAdapter, true).setGridLayoutNoScroll(3);
            // The position argument is ignored, so every thumbnail opens the same review detail as
            // a tap on the row.
            imageAdapter.setOnAdapterItemListener(new MultiItemTypeRecyclerAdapter.OnAdapterClickListener() {
                @Override
                public void onclick(int position, ViewRecycleHolder viewHolder) {
                    AnalysisUtils.getInstance().setPreAnalysisData(viewHolder.getConvertView(), "evaluation_list", "mall_product_evaluation", new ActionAppDataVo(remarkVo.getRemarkId() + "", null));
                    ARouter.getInstance().build("/detail/commentdetailviewimpl").withString("remark_id", remarkVo.getRemarkId() + "").navigation();

                }
            });
            // at most the first three images are shown
            List<String> list = remarkVo.getImgs().size() > 3 ? remarkVo.getImgs().subList(0, 3) : remarkVo.getImgs();
            imageAdapter.replaceAll(list);
        } else {
            // Hiding the grid when imgs is null or empty stops a recycled row from showing old
            // thumbnails.
            gridImgRv.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_favour, AbStringUtils.nullOrString(remarkVo.getFavourTimes()));
        holder.setText(R.id.tv_comment, AbStringUtils.nullOrString(remarkVo.getReplyTimes()));

        // The click handler is set on every bind and captures this row's remarkVo, so the route
        // always gets the current remark id as a string.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().setPreAnalysisData(v, "evaluation_list", "mall_product_evaluation", new ActionAppDataVo(remarkVo.getRemarkId() + "", null));

                ARouter.getInstance().build("/detail/commentdetailviewimpl").withString("remark_id", remarkVo.getRemarkId() + "").navigation();

            }
        });
    }
}
