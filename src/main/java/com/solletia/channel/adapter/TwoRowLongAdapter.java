/*
 * Binds DataListVo entries into channel_two_row_long_item cells with a tall image, a title below
 * it, and a mask panel with its own text. Each bind sets the image height from a display-width
 * value, shows the title and mask only when their text is present, loads a RULE_500-cropped image
 * with Glide, and opens the entry's link when the item is tapped.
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

public class TwoRowLongAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    /**
     * This is the constructor's Context cast to BaseActivity, which is needed to start the linked
     * screen.
     */
    private BaseActivity mBaseActivity;

    public TwoRowLongAdapter(Context context) {
        super(context, R.layout.channel_two_row_long_item);
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        TextView desc = (TextView)holder.getView(R.id.tv_title);
        ImageView giv = (ImageView) holder.getView(R.id.giv);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_item);
        LinearLayout mask = (LinearLayout) holder.getView(R.id.ll_mask);
        TextView mask_desc = (TextView) holder.getView(R.id.tv_mask);
        // The image's parent must give RelativeLayout params for this cast. Only the height is
        // overwritten.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giv.getLayoutParams();
        // Takes half of getDisplayWidth(90), then scales it by 190/143, truncating at each step.
        // For example, 990 gives 495, then 495*190 = 94050, and 94050/143 = 657.
        layoutParams.height =  (AbDisplayUtil.getDisplayWidth(90) / 2) * 190 /143;
        giv.setLayoutParams(layoutParams);

        /**文字*/
        if (TextUtils.isEmpty(dataListVo.getTitle())) {
            // The title collapses with GONE when empty. The else branch makes it visible again for
            // recycled holders.
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(dataListVo.getTitle());
            desc.setVisibility(View.VISIBLE);
        }
        /**遮罩文字*/
        if (TextUtils.isEmpty(dataListVo.getDesc())) {
            // The mask panel as a whole is hidden when there is no description, so an empty
            // overlay is never drawn over the image.
            mask.setVisibility(View.GONE);
        } else {
            mask_desc.setText(dataListVo.getDesc());
            mask.setVisibility(View.VISIBLE);
        }
        /**图片*/
        String img_url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_500);
        GlideImageLoader.create(giv).loadImage(img_url, R.color.service_cl_eeeeee);

        // The listener is reattached per bind to capture the current dataListVo.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiwHelper.startActivity(mBaseActivity,dataListVo.getLink());
            }
        });
    }
}
