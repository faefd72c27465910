/*
 * Binds one destination item per position. It loads the spot image with a placeholder color,
 * rounded corners and a thin border, and shows the spot name only when it is non-empty. It then
 * resets the root layout's margins from the item's position, so the outer edges of the list are
 * wider than the gaps between items.
 */
package com.solletia.mall.store.travelstoredetail.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.DestinationVo;

public class DestinationAdapter extends CommonRecyclerViewAdapter<DestinationVo> {
    public DestinationAdapter(Context context) {
        // The item layout is passed to the base adapter, and convert below fills the views found
        // in it.
        super(context, R.layout.mall_adapter_travel_destination_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, DestinationVo data, int position) {
        SimpleDraweeView sdDestinationLogo = (SimpleDraweeView) holder.getView(R.id.sd_destination_logo);
        LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_root);
        // The eight equal values in the radii array give all four corners the same rounding.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdDestinationLogo)
                .setUrl(AbStringUtils.nullOrString(data.getSpotsImg()), ImgCropRuleEnum.RULE_210)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8})
                .setStroke(R.color.cl_e1e1e1, 1)
                .builder();
        holder.setVisible(R.id.tv_destination, !AbStringUtils.isNullOrEmpty(data.getSpotsName()))
                .setText(R.id.tv_destination, data.getSpotsName());
        // With three items, position 0 gets 20dp left and 10dp right, position 1 gets 10dp right
        // and position 2 gets 20dp right. Inner gaps are therefore 10dp and both outer edges 20dp.
        // A single item matches position 0 first, so its right margin is 10dp, not 20dp.
        if (position == 0) {
            // Each branch builds new params and sets all four margins, so a recycled view bound at
            // another position keeps no margins from its earlier binding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(AbDisplayUtil.dip2px(20), 0, AbDisplayUtil.dip2px(10), 0);
            llRoot.setLayoutParams(params);
        } else if (position == getDatas().size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, AbDisplayUtil.dip2px(20), 0);
            llRoot.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, AbDisplayUtil.dip2px(10), 0);
            llRoot.setLayoutParams(params);
        }
    }
}
