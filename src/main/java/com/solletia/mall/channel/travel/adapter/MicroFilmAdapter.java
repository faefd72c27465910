/*
 * Binds TravelVo items into two-column film cards. Each card shows a cover with an optional tag
 * and play icon, the destination, the film name, and a round store logo beside the store name.
 * Cards are sized from the screen width and given a left margin by column. The tag and play icon
 * are removed with GONE when absent, while the other texts go INVISIBLE so spacing stays fixed. A
 * click logs an analytics point with the block name, then opens the item's link.
 */
package com.solletia.mall.channel.travel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.vo.TravelVo;

import java.util.HashMap;

/**
 * 类描述:最新微电影
 */

public class MicroFilmAdapter extends CommonRecyclerViewAdapter<TravelVo> {

    private BaseActivity mBaseActivity;
    private String mBlockName;

    /**
     * The context is cast to BaseActivity, so it must be one.
     */
    public MicroFilmAdapter(Context context, String blockName) {
        super(context, R.layout.mall_adapter_micro_film_item);
        this.mBaseActivity = (BaseActivity) context;
        this.mBlockName = blockName;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final TravelVo travelVo, int pos) {
        SimpleDraweeView sdvMicroFilm = holder.getView(R.id.sdv_micro_film);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvDestination = holder.getView(R.id.tv_destination);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvStoreName = holder.getView(R.id.tv_store_name);
        SimpleDraweeView sdvStoreLog = holder.getView(R.id.sdv_stroe_logo);
        ImageView ivPlay = holder.getView(R.id.iv_play);

        // Width is 163/375 of the screen and height keeps a 163:215 ratio. On a 1080 px screen:
        // 1080*163/375 = 469 and 469*215/163 = 618.
        int itemWidth = AbDisplayUtil.getScreenWidth() * 163 / 375;
        int itemHeight = itemWidth * 215 / 163;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        // Even positions get a 20 dp left margin and odd ones 5.5 dp. The default branch is
        // reached only by a negative pos.
        switch (pos % 2) {
            case 0:
                lp.setMargins(AbDisplayUtil.dip2px(20F), 0, 0, 0);
                break;
            case 1:
                lp.setMargins(AbDisplayUtil.dip2px(5.5F), 0, 0, 0);
                break;
            default:
                break;
        }
        // Params are rebuilt each bind, so a recycled card takes the margin of its new column.
        holder.getConvertView().setLayoutParams(lp);
        GradientDrawable drawable = new AbDrawableUtil(mBaseActivity).setBackgroundColor(R.color.white)
                .setCornerRadii(5f).setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_e9e9e9)
                .build();
        holder.getConvertView().setBackgroundDrawable(drawable);

        // A missing tag is removed with GONE, since no other element depends on its space.
        if (!AbStringUtils.isNullOrEmpty(travelVo.getIcon_desc())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(travelVo.getIcon_desc());
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // The cover keeps the card width and is 122/163 of it tall, for example 469*122/163 = 351
        // px. The cast needs the cover's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) sdvMicroFilm.getLayoutParams();
        imgLayoutParams.width = itemWidth;
        imgLayoutParams.height = itemWidth * 122 / 163;
        sdvMicroFilm.setLayoutParams(imgLayoutParams);

        // Only the top corners are rounded, at 5, matching the 5-radius card background beneath.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvMicroFilm)
                .setUrl(travelVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{5, 5, 5, 5, 0, 0, 0, 0}).builder();

        // The play icon depends only on the boolean flag, not on whether the image URL is set.
        if (travelVo.isPlay_icon()) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        // Destination and film name use INVISIBLE, so the text rows keep their height when empty.
        if (!AbStringUtils.isNullOrEmpty(travelVo.getDest_name())) {
            tvDestination.setVisibility(View.VISIBLE);
            tvDestination.setText(travelVo.getDest_name());
        } else {
            tvDestination.setVisibility(View.INVISIBLE);
        }

        if (!AbStringUtils.isNullOrEmpty(travelVo.getMicrofilm_name())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(travelVo.getMicrofilm_name());
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }
        // The logo is requested at 24 dp square with the 240 crop rule and drawn round. Unlike the
        // text fields, it is not hidden when the store fields are empty.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvStoreLog)
                .setUrl(travelVo.getStore_icon(), ImgCropRuleEnum.RULE_240, AbDisplayUtil.dip2px(24F), AbDisplayUtil.dip2px(24F))
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setRoundImage(true)
                .builder();
        if (!AbStringUtils.isNullOrEmpty(travelVo.getStore_name())) {
            tvStoreName.setVisibility(View.VISIBLE);
            tvStoreName.setText(travelVo.getStore_name());
        } else {
            tvStoreName.setVisibility(View.INVISIBLE);
        }

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("link", travelVo.getCiw_link());
                map.put("blockName", mBlockName);
                // itemName is the title field, not the film name shown on the card.
                map.put("itemName", travelVo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, travelVo.getPosition_id());
                CiwHelper.startActivity(mBaseActivity, travelVo.getCiw_link());
            }
        });
    }

}
