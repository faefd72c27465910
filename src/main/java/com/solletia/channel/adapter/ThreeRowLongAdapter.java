/*
 * Binds each DataListVo to one item of the channel_three_row_long_item layout. convert sizes the
 * image from the display width, shows or hides the title, loads the cropped image with Glide, and
 * makes a tap on the item open the entry's link through CiwHelper.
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

public class ThreeRowLongAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    /**
     * Kept from the constructor so that taps can start screens. The constructor casts its Context,
     * so passing anything that is not a BaseActivity fails when the adapter is built.
     */
    private BaseActivity mBaseActivity;

    public ThreeRowLongAdapter(Context context) {
        super(context, R.layout.channel_three_row_long_item);
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        TextView desc = (TextView)holder.getView(R.id.tv_title);
        ImageView giv = (ImageView) holder.getView(R.id.giv);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_item);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) giv.getLayoutParams();
        // Takes one third of the value from AbDisplayUtil.getDisplayWidth(60), then scales it by
        // 140/105 in integer math. The division by 3 truncates first. For example, a returned 1020
        // gives 340, and 340*140/105 = 453.
        layoutParams.height =  (AbDisplayUtil.getDisplayWidth(60) / 3) * 140 /105;
        giv.setLayoutParams(layoutParams);

        /**文字*/
        if (TextUtils.isEmpty(dataListVo.getTitle())) {
            // Both branches set visibility because holders are recycled. Without VISIBLE below, a
            // title hidden for one item would stay hidden for the next.
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(dataListVo.getTitle());
            desc.setVisibility(View.VISIBLE);
        }

        /**图片*/
        String img_url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
        // The eeeeee colour resource fills the view until the URL built for crop rule RULE_330
        // loads.
        GlideImageLoader.create(giv).loadImage(img_url, R.color.service_cl_eeeeee);

        // A new listener is set on every bind, so the tap opens the link of the item now shown,
        // not of an earlier item bound to this holder.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiwHelper.startActivity(mBaseActivity,dataListVo.getLink());
            }
        });
    }
}
