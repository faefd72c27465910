/*
 * Binds each TravelVo into a fixed-size card of a two-column RecyclerView grid. convert sizes the
 * card from the screen width and gives it a left margin that depends on whether the position is
 * even or odd. It also draws a rounded, bordered background, loads the cover and store logo
 * through Fresco, and shows or hides the tag, play icon and text fields. Tapping the card first
 * sends a tap event with the item's position id and link, then opens that link through CiwHelper.
 * The context must be a BaseActivity because it is kept for building the background and starting
 * the link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.travelphotography.vo.TravelVo;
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

public class MicroFilmAdapter extends CommonRecyclerViewAdapter<TravelVo> {
    private BaseActivity mBaseActivity;

    public MicroFilmAdapter(Context context) {
        super(context, R.layout.adapter_micro_film_item);
        // The cast throws ClassCastException if the adapter is built with any other kind of
        // Context.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final TravelVo travelVo, int position) {
        SimpleDraweeView foregroundImage = holder.getView(R.id.sdv_micro_film);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvDestination = holder.getView(R.id.tv_destination);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvStoreName = holder.getView(R.id.tv_store_name);
        SimpleDraweeView sdvLogo = holder.getView(R.id.sdv_stroe_logo);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        //163*215
        int itemContentWidth = AbDisplayUtil.getScreenWidth() * 163 / 375;

        // A fresh LayoutParams is set on every bind, so a recycled view never keeps the size or
        // margin of its previous position; for a 469-wide card the height is 469*215/163 = 618.
        RecyclerView.LayoutParams itemParams = new RecyclerView.LayoutParams(itemContentWidth, itemContentWidth * 215 / 163);
        // Even positions get a 20dp left margin and odd ones 5.5dp; adapter positions are
        // non-negative, so the two branches below cover every case.
        int position2 = position % 2;

        if (position2 == 0) {
            itemParams.setMargins(AbDisplayUtil.dip2px(20f), 0, 0, 0);
        } else if (position2 == 1) {
            itemParams.setMargins(AbDisplayUtil.dip2px(5.5f), 0, 0, 0);
        }
        holder.getConvertView().setLayoutParams(itemParams);

        //绘制背景
        AbDrawableUtil abDrawableUtil = new AbDrawableUtil(mBaseActivity);
        GradientDrawable gradientDrawable = abDrawableUtil.setBackgroundColor(R.color.white).setCornerRadii(5f)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_e9e9e9).build();
        holder.getConvertView().setBackgroundDrawable(gradientDrawable);

        // The tag is dropped from layout with GONE when empty, while the destination, title and
        // store name below use INVISIBLE and keep their space.
        if (!AbStringUtils.isNullOrEmpty(travelVo.getIcon_desc())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(travelVo.getIcon_desc());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) foregroundImage.getLayoutParams();
        //163*122
        imgParams.width = itemContentWidth;
        // For a 469-wide card this gives 469*122/163 = 351 pixels of cover height.
        imgParams.height = itemContentWidth * 122 / 163;
        foregroundImage.setLayoutParams(imgParams);

        // Only the first four of the eight corner radii are non-zero.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(foregroundImage)
                .setUrl(travelVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{5f, 5f, 5f, 5f, 0f, 0f, 0f, 0f})
                .builder();


        if (travelVo.isPlay_icon()) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }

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

        // The logo is requested at 24dp in both dimensions and drawn round.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvLogo)
                .setUrl(travelVo.getStore_icon(), ImgCropRuleEnum.RULE_240, AbDisplayUtil.dip2px(24f), AbDisplayUtil.dip2px(24f))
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
            public void onClick(View view) {
                // The event is sent before navigation, and a null position id goes through
                // nullOrString first.
                AnalysisUtils.getInstance().sendEvent(holder.getConvertView(),
                        "tap", "cms",
                        AbStringUtils.nullOrString(travelVo.getPosition_id()), travelVo.getCiw_link());
                CiwHelper.startActivity(mBaseActivity, travelVo.getCiw_link());
            }
        });

    }
}
