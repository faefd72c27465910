/*
 * Binds DataListVo entries into channel_two_row_item rows with a title, a description and a square
 * image. The image side comes from the screen width. Text views are hidden with INVISIBLE when
 * empty, so the layout keeps its shape. A tap anywhere on the row opens the entry's link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class TwoRowAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    private BaseActivity mBaseActivity;

    /**
     * The constructor casts its Context to BaseActivity for later use by CiwHelper. A non-activity
     * Context fails here.
     */
    public TwoRowAdapter(Context context) {
        super(context, R.layout.channel_two_row_item);
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {

        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView desc = (TextView) holder.getView(R.id.tv_desc);
        ImageView imageView = (ImageView) holder.getView(R.id.giv);

        // The square side is screen width * 50 / 375 in integer math. For example, a 1080 pixel
        // screen gives 54000 / 375 = 144.
        int height = AbDisplayUtil.getScreenWidth() * 50 / 375;
        // These fresh FrameLayout params carry only width and height, so they replace any margins
        // or gravity the image had in the layout.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(height, height);
        imageView.setLayoutParams(layoutParams);

        /**标题*/
        if (!TextUtils.isEmpty(dataListVo.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(dataListVo.getTitle());
        } else {
            // INVISIBLE keeps the title's space, so an empty title does not shift the description
            // and image.
            title.setVisibility(View.INVISIBLE);
        }

        /**文字*/
        if (!TextUtils.isEmpty(dataListVo.getDesc())) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(dataListVo.getDesc());
        } else {
            // The description follows the same rule: it is hidden but still occupies its space,
            // and the visible branch resets this for recycled holders.
            desc.setVisibility(View.INVISIBLE);
        }
        /**图片*/
        String img_url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
        GlideImageLoader.create(imageView).loadImage(img_url, R.color.service_cl_eeeeee);

        // The listener goes on the holder's whole convert view, not on a child. It is rebound on
        // each bind so it captures this item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiwHelper.startActivity(mBaseActivity,dataListVo.getLink());
            }
        });
    }
}
