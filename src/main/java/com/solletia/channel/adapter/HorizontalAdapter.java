/*
 * Binds navigation entries for a RecyclerView: a square icon sized from the screen width, a title,
 * and a click that opens the item's link. No analytics event is sent.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HorizontalAdapter extends CommonRecyclerViewAdapter<DataListVo> {
    private BaseActivity mBaseActivity;

    public HorizontalAdapter(Context context) {
        super(context, R.layout.channel_nav_item);
        mBaseActivity = ((BaseActivity) context);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, final int position) {
        TextView tvTitle=holder.getView(R.id.tv_title);
        ImageView ivImage=holder.getView(R.id.giv_nav);
        LinearLayout llItem=holder.getView(R.id.ll_item);
        // Multiplying before dividing keeps integer precision. Example: a 1080 px screen gives
        // 1080*45/375 = 129 px, with the .6 dropped. Both sides use this value, so the icon stays
        // square.
        int mImageRealWidth = AbDisplayUtil.getScreenWidth() * 45 / 375;
        LinearLayout.LayoutParams paramsImage= (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        paramsImage.width=mImageRealWidth;
        paramsImage.height=mImageRealWidth;
        ivImage.setLayoutParams(paramsImage);
        // INVISIBLE keeps the title's space, so icons stay in line when a title is missing.
        if(TextUtils.isEmpty(dataListVo.getTitle())){
            tvTitle.setVisibility(View.INVISIBLE);
        }else {
            tvTitle.setText(dataListVo.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }

        // ImgLoadHelper builds the cropped URL, and Glide loads it with the grey colour resource
        // as placeholder.
        String mUrl = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_240);
        GlideImageLoader.create(ivImage).loadImage(mUrl, R.color.service_cl_eeeeee);
        // This uses a plain setOnClickListener instead of AbViewUtils.setOnclickLis, which the
        // other adapters use.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());

            }
        });


    }
}
