/*
 * Binds DataListVo entries into channel_two_row_mask_item cells. Each cell has an image with a
 * title view laid over it at the same size. convert sizes the image, gives the title the same
 * layout params, loads a RULE_500 image with Glide, and makes a tap on the title view open the
 * entry's link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class TwoRowMaskAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    /**
     * This holds the constructor's Context cast to BaseActivity, so that Context must be an
     * activity.
     */
    private BaseActivity mBaseActivity;

    public TwoRowMaskAdapter(Context context) {
        super(context, R.layout.channel_two_row_mask_item);
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        TextView desc = (TextView)holder.getView(R.id.tv_title);
        ImageView giv = (ImageView) holder.getView(R.id.giv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giv.getLayoutParams();
        // Takes half of getDisplayWidth(45), then scales it by 110/165 in integer math. For
        // example, 1035 gives 517, then 517*110 = 56870, and 56870/165 = 344.
        layoutParams.height =  (AbDisplayUtil.getDisplayWidth(45) / 2) * 110 /165;
        giv.setLayoutParams(layoutParams);
        // The same params instance goes to the title as well, so both views get identical size and
        // placement, and any later edit to it affects both.
        desc.setLayoutParams(layoutParams);

        /**文字*/
        if (!TextUtils.isEmpty(dataListVo.getTitle())){
            desc.setText(dataListVo.getTitle());
        } else {
            // The text is cleared instead of hiding the view, because the title view still has to
            // receive taps. Clearing it also stops a recycled holder from showing the previous
            // title.
            desc.setText("");
        }
        /**图片*/
        String img_url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_500);
        GlideImageLoader.create(giv).loadImage(img_url, R.color.service_cl_eeeeee);

        // Taps are taken on the title view, which covers the image at the same size. The listener
        // is rebound on each convert for the current item.
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiwHelper.startActivity(mBaseActivity,dataListVo.getLink());
            }
        });
    }
}
