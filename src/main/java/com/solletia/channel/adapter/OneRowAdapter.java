/*
 * Binds each DataListVo into a single full-width row with a cover image sized from the display
 * width and loaded through Glide. The title and description are always set, and the count and view
 * figures appear only when present. Tapping the row container opens the item's link through
 * CiwHelper, with no analytics event.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

public class OneRowAdapter extends CommonRecyclerViewAdapter<DataListVo> {
    private BaseActivity mBaseActivity;

    public OneRowAdapter(Context context) {
        super(context, R.layout.channel_one_row_item);
        // The context must be a BaseActivity; any other type fails this cast.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        LinearLayout llItem = holder.getView(R.id.ll_item);
        ImageView sdvAlbum = holder.getView(R.id.giv);
        TextView tvAlbumNum = holder.getView(R.id.tv_album_num);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        TextView tvSeeNum = holder.getView(R.id.tv_see_num);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdvAlbum.getLayoutParams();
        // The height keeps a 690:460 proportion of the width returned for 60; a width of 1020
        // gives 1020*460/690 = 680 pixels.
        layoutParams.height = AbDisplayUtil.getDisplayWidth(60) * 460 / 690;
        sdvAlbum.setLayoutParams(layoutParams);
        String imgUrl = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_690);

        GlideImageLoader.create(sdvAlbum).loadImage(imgUrl, R.color.service_cl_eeeeee);

        // Count and view figures use GONE when missing, so their space is dropped.
        if (!TextUtils.isEmpty(dataListVo.getTotal())) {
            tvAlbumNum.setVisibility(View.VISIBLE);
            tvAlbumNum.setText(dataListVo.getTotal());
        } else {
            tvAlbumNum.setVisibility(View.GONE);
        }


        // Title and description are set to an empty string instead of hidden, which clears text
        // left from a recycled row while keeping its layout.
        if (!TextUtils.isEmpty(dataListVo.getTitle())) {
            tvTitle.setText(dataListVo.getTitle());
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(dataListVo.getDesc())) {
            tvDesc.setText(dataListVo.getDesc());
        } else {
            tvDesc.setText("");
        }

        if (!TextUtils.isEmpty(dataListVo.getViews())) {
            tvSeeNum.setVisibility(View.VISIBLE);
            tvSeeNum.setText(dataListVo.getViews());
        } else {
            tvSeeNum.setVisibility(View.GONE);
        }

        // A new listener on every bind ties the click to the item this row currently shows.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
    }

}
