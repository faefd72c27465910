/*
 * Binds each selected-comment row. A row shows up to three photos on a 345-unit grid scaled to the
 * screen, a photo-count badge, optional title, content and tag texts, and a click that logs a
 * tracking event and opens the comment detail page. The constructor builds the shared backgrounds
 * and scale values once. convert picks a one-, two- or three-photo layout from the image list
 * size, and shows a local placeholder image when the list is empty. Visibility is set in both
 * directions, so a rebound row does not keep state from its previous item.
 */
package com.solletia.channel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.CommentChannelVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;

public class ChannelSelectedCommentAdapter extends CommonRecyclerViewAdapter<CommentChannelVo.CommentChannelListVo> {

    /**
     * One drawable instance is set as the background of every row's top tag.
     */
    private GradientDrawable mGradientDrawable;
    private GradientDrawable mImageNumDrawable;
    /**
     * Pixels per design unit: the width from getDisplayWidth(30) divided by 345. So delta * 345
     * equals mWidth.
     */
    private float delta;
    private int mWidth;
    /**
     * Single-image height on the same 345:155 grid. For example, a width of 1035 gives 465.
     */
    private int mHeight;

    private String mBlockName;

    public ChannelSelectedCommentAdapter(Context context,String blockName) {
        super(context, R.layout.item_channel_selected_comment);
        mBlockName = blockName;

        // The eight radii alternate 5 and 0 pair by pair, so only two opposite corners of the tag
        // are rounded.
        mGradientDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.cl_e10000)
                .setCornerRadii(new float[]{5,5,0,0,5,5,0,0}).build();
        mWidth = AbDisplayUtil.getDisplayWidth(30);
        mHeight = (int) (mWidth * 155/345f);
        mImageNumDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.service_cl_80000000)
                .setCornerRadii(10f).build();
        // This repeats the mWidth calculation as a float so that fractional units like 76.5 can be
        // scaled.
        delta = AbDisplayUtil.getDisplayWidth(30) / 345f;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final CommentChannelVo.CommentChannelListVo commentChannelListVo, int position) {
        // The top tag is shown in every branch below, both with and without images.
        holder.getView(R.id.tv_tag_top).setBackground(mGradientDrawable);
        if (AbPreconditions.checkNotEmptyList(commentChannelListVo.getImgList())) {
            holder.setVisible(R.id.tv_tag_top, true);
            // A non-empty list reaches exactly one branch: size 1, size 2, or 3 and more, where
            // images past the third are not shown.
            if (commentChannelListVo.getImgList().size() == 1) {
                holder.setVisible(R.id.sdv_image1, true);
                holder.setVisible(R.id.sdv_image2, false);
                holder.setVisible(R.id.sdv_image3, false);
                // each view gets its own params, the multi-image branches resize them in place
                holder.getView(R.id.sdv_image1).setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
                SimpleDraweeView sdv = (SimpleDraweeView) holder.getView(R.id.sdv_image1);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                        .setUrl(commentChannelListVo.getImgList().get(0).getImg(), null)
                        .setCornerRadii(5)
                        .setPlaceHolder(R.drawable.ic_comment_default)
                        .builder();
            } else if (commentChannelListVo.getImgList().size() == 2) {
                holder.setVisible(R.id.sdv_image1, true);
                holder.setVisible(R.id.sdv_image2, true);
                holder.setVisible(R.id.sdv_image3, false);
                // This cast assumes the params are RelativeLayout params, which the one-image and
                // empty branches also install.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.getView(R.id.sdv_image1).getLayoutParams();
                // Two images split the 345-unit width as 230 + 115 at a shared height of 155. With
                // delta = 3, that is 690x465 and 345x465.
                params1.width = (int)(delta * 230);
                params1.height = (int) (delta * 155);
                holder.getView(R.id.sdv_image1).setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.getView(R.id.sdv_image2).getLayoutParams();
                params2.width = (int)(delta * 115);
                params2.height = (int) (delta * 155);
                holder.getView(R.id.sdv_image2).setLayoutParams(params2);

                SimpleDraweeView sdv1 = (SimpleDraweeView) holder.getView(R.id.sdv_image1);
                SimpleDraweeView sdv2 = (SimpleDraweeView) holder.getView(R.id.sdv_image2);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv1)
                        .setUrl(commentChannelListVo.getImgList().get(0).getImg(), params1.width, params1.height)
                        .setCornerRadii(new float[]{5,5,0,0,0,0,5,5})
                        .setPlaceHolder(R.drawable.ic_comment_default)
                        .builder();
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv2)
                        .setUrl(commentChannelListVo.getImgList().get(1).getImg(), params2.width, params2.height)
                        .setCornerRadii(new float[]{0,0,5,5,5,5,0,0})
                        .setPlaceHolder(R.drawable.ic_comment_default)
                        .builder();
            } else if (commentChannelListVo.getImgList().size() >= 3) {
                holder.setVisible(R.id.sdv_image1, true);
                holder.setVisible(R.id.sdv_image2, true);
                holder.setVisible(R.id.sdv_image3, true);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.getView(R.id.sdv_image1).getLayoutParams();
                params1.width = (int)(delta * 230);
                params1.height = (int) (delta * 155);
                holder.getView(R.id.sdv_image1).setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.getView(R.id.sdv_image2).getLayoutParams();
                params2.width = (int)(delta * 115);
                // The right column stacks 76.5 + 78.5 = 155 units to match the left image's
                // height. With delta = 3, that is (int)229.5 = 229 and (int)235.5 = 235.
                params2.height = (int) (delta * 76.5);
                holder.getView(R.id.sdv_image2).setLayoutParams(params2);

                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) holder.getView(R.id.sdv_image3).getLayoutParams();
                params3.width = (int)(delta * 115);
                params3.height = (int) (delta * 78.5);
                holder.getView(R.id.sdv_image3).setLayoutParams(params3);

                SimpleDraweeView sdv1 = (SimpleDraweeView) holder.getView(R.id.sdv_image1);
                SimpleDraweeView sdv2 = (SimpleDraweeView) holder.getView(R.id.sdv_image2);
                SimpleDraweeView sdv3 = (SimpleDraweeView) holder.getView(R.id.sdv_image3);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv1)
                        .setUrl(commentChannelListVo.getImgList().get(0).getImg(), params1.width, params1.height)
                        .setCornerRadii(new float[]{5,5,0,0,0,0,5,5})
                        .setPlaceHolder(R.drawable.ic_comment_default)
                        .builder();
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv2)
                        .setUrl(commentChannelListVo.getImgList().get(1).getImg(), params2.width, params2.height)
                        .setCornerRadii(new float[]{0,0,5,5,0,0,0,0})
                        .setPlaceHolder(R.drawable.ic_comment_default)
                        .builder();
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv3)
                        .setUrl(commentChannelListVo.getImgList().get(2).getImg(), params3.width, params3.height)
                        .setCornerRadii(new float[]{0,0,0,0,5,5,0,0})
                        .setPlaceHolder(R.drawable.ic_comment_default)
                        .builder();
            }
        }else {
            // With no images, the row falls back to the one-image layout and loads the placeholder
            // drawable itself as the URL.
            holder.setVisible(R.id.sdv_image1, true);
            holder.setVisible(R.id.sdv_image2, false);
            holder.setVisible(R.id.sdv_image3, false);
            holder.getView(R.id.sdv_image1).setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
            SimpleDraweeView sdv = (SimpleDraweeView) holder.getView(R.id.sdv_image1);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                    .setUrl(FrescoLoaderUtils.getInstance().getResUrl(R.drawable.ic_comment_default), null)
                    .setCornerRadii(5)
                    .setPlaceHolder(R.drawable.ic_comment_default)
                    .builder();
            holder.setVisible(R.id.tv_tag_top, true);
        }
        // The badge follows imgNum, not the size of imgList, so the two can disagree. The count is
        // concatenated into a String for setText.
        if (commentChannelListVo.getImgNum() >= 1) {
            holder.setVisible(R.id.rl_image_num, true);
            holder.getView(R.id.rl_image_num).setBackground(mImageNumDrawable);
            holder.setText(R.id.tv_num, "" + commentChannelListVo.getImgNum());
        }else {
            holder.setVisible(R.id.rl_image_num, false);
        }
        // Each optional text is hidden when null or empty and shown again otherwise, which clears
        // state left by a previously bound item.
        if (AbStringUtils.isNullOrEmpty(commentChannelListVo.getReviewDesc())) {
            holder.setVisible(R.id.tv_title, false);
        }else {
            holder.setVisible(R.id.tv_title, true);
            holder.setText(R.id.tv_title, commentChannelListVo.getReviewDesc());
        }
        if (AbStringUtils.isNullOrEmpty(commentChannelListVo.getDetail())) {
            holder.setVisible(R.id.tv_content, false);
        }else {
            holder.setVisible(R.id.tv_content, true);
            holder.setText(R.id.tv_content, commentChannelListVo.getDetail());
        }
        if (AbStringUtils.isNullOrEmpty(commentChannelListVo.getTag())) {
            holder.setVisible(R.id.tv_tag, false);
        }else {
            holder.setVisible(R.id.tv_tag, true);
            holder.setText(R.id.tv_tag, commentChannelListVo.getTag());
        }

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a comment id the click does nothing: neither tracking nor navigation
                // happens.
                if (AbStringUtils.isNullOrEmpty(commentChannelListVo.getCommentId())) return;
                HashMap<String, String> extras = new HashMap<>();
                // The tracked link is built from the comment id, while navigation below uses a
                // route path with the same id as "remark_id".
                extras.put("link","ybs://mall/dp/get-detail?remark_id=" + commentChannelListVo.getCommentId());
                extras.put("blockName",mBlockName);
                // The tracking item name comes from getTitle, not from the review description
                // shown in tv_title.
                extras.put("itemName",commentChannelListVo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(view,"cms",extras,commentChannelListVo.getPositionId());
                JHRoute.start("/detail/commentdetailviewimpl","remark_id",commentChannelListVo.getCommentId());
            }
        });
    }
}
