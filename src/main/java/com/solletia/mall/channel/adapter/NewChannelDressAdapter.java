/*
 * Binds one dress item per row for the recycler pages built by DressPagerAdapter. convert loads
 * the main image and an optional small badge image, then shows or hides the title and coupon text.
 * The whole row is wired to an analytics event followed by opening the item's link.
 */
package com.solletia.mall.channel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.model.entity.ChannelModelVo;

import java.util.HashMap;

public class NewChannelDressAdapter extends CommonRecyclerViewAdapter<ChannelModelVo.ModelVo> {
    private String mBlockName;

    /**
     * The layout id goes to the base adapter; this class only does per-item binding in convert.
     */
    public NewChannelDressAdapter(Context context, String blockName) {
        super(context, R.layout.mall_view_new_channel_dress_item);
        mBlockName = blockName;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final ChannelModelVo.ModelVo billboardVo, int position) {
        // The main image is cropped with the 500 rule and drawn with corner radius 8 over the
        // eeeeee placeholder colour.
        FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_dress))
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setUrl(billboardVo.getImgUrl(),ImgCropRuleEnum.RULE_500)
                .setCornerRadii(8)
                .builder();

        SimpleDraweeView sdvFund = (SimpleDraweeView) holder.getView(R.id.sdv_fund);
        // The getIszhjj value is used as an image URL. When it is null or empty, the badge is made
        // INVISIBLE so the row keeps its space.
        if(AbStringUtils.isNullOrEmpty(billboardVo.getIszhjj())){
            sdvFund.setVisibility(View.INVISIBLE);
        }else{
            sdvFund.setVisibility(View.VISIBLE);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvFund)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(billboardVo.getIszhjj(), ImgCropRuleEnum.RULE_240)
                    .setCornerRadii(2)
                    .builder();
        }


        TextView tvTitle = (TextView) holder.getView(R.id.tv_title_dress_item);
        if(AbStringUtils.isNullOrEmpty(billboardVo.getTitle())){
            tvTitle.setVisibility(View.INVISIBLE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(billboardVo.getTitle());
        }


        // Coupon text follows the same hide-when-empty rule as the title.
        TextView tvCoupon = (TextView) holder.getView(R.id.tv_discount);
        if(AbStringUtils.isNullOrEmpty(billboardVo.getCoupon())){
            tvCoupon.setVisibility(View.INVISIBLE);
        }else{
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(billboardVo.getCoupon());
        }

        // The listener goes on the row's root view, so a tap anywhere on the item counts.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> map = new HashMap<>();
                map.put("link", billboardVo.getLink());
                map.put("blockName", mBlockName);
                map.put("itemName", billboardVo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, billboardVo.getPositionId());
                // mContext comes from the base adapter and is cast to BaseActivity, so the adapter
                // must be built with an activity of that type.
                CiwHelper.startActivity((BaseActivity) mContext,billboardVo.getLink());
            }
        });


    }
}
