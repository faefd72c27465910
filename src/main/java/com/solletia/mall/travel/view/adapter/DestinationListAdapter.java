/*
 * Binds destination items into fixed-size cells for a RecyclerView, one cell per destination with
 * an image, a name and an optional price. Each bind sizes the cell and its image from the screen
 * width, and picks left margins by position modulo 3. It then loads the image through the Fresco
 * builder and fills the text. Finally it tags the cell for analytics and makes a tap open the
 * destination page.
 */
package com.solletia.mall.travel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.travel.model.entity.DestinationListItemVo;

public class DestinationListAdapter extends CommonRecyclerViewAdapter<DestinationListItemVo> {

    public DestinationListAdapter(Context context) {
        super(context, R.layout.mall_item_destination_list);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DestinationListItemVo destinationListItemVo, int position) {
        // Cell width is 105/375 of the screen width, using integer math; on a 1080px screen, 1080
        // * 105 / 375 = 113400 / 375 truncates to 302px.
        int imgWith = AbDisplayUtil.getScreenWidth() * 105 / 375;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(imgWith, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Left margin depends on position modulo 3: 0, 3dp or 6dp, repeating every three items
        // (positions 0, 3, 6… get 0; 1, 4, 7… get 3dp).
        int i = position % 3;
        if (i == 0) {
            params.setMargins(0, AbDisplayUtil.dip2px(14), 0, AbDisplayUtil.dip2px(6));
        } else if (i == 1) {
            params.setMargins(AbDisplayUtil.dip2px(3), AbDisplayUtil.dip2px(14), 0, AbDisplayUtil.dip2px(6));
        } else {
            params.setMargins(AbDisplayUtil.dip2px(6), AbDisplayUtil.dip2px(14), 0, AbDisplayUtil.dip2px(6));
        }
        // Layout params are replaced on every bind, so a recycled view always gets the margins for
        // its current position.
        holder.getConvertView().setLayoutParams(params);


        SimpleDraweeView mSdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_image);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mSdvImage.getLayoutParams();
        params1.width = AbDisplayUtil.getScreenWidth() * 105 / 375;
        // The image keeps the cell width, and its height is 79/375 of the screen width; 1080px
        // gives 85320 / 375, truncated to 227px.
        params1.height = AbDisplayUtil.getScreenWidth() * 79 / 375;
        mSdvImage.setLayoutParams(params1);

        TextView mTvDesName = (TextView) holder.getView(R.id.tv_des_name);
        TextView mTvPrice = (TextView) holder.getView(R.id.tv_price);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvImage)
                .setUrl(destinationListItemVo.getImg_url(), ImgCropRuleEnum.RULE_330)
                .setCornerRadii(5)
                .setStroke(R.color.service_cl_d8d8d8, 1)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();
        mTvDesName.setText(destinationListItemVo.getDest_name());

        LinearLayout mLlPriceLayout = (LinearLayout) holder.getView(R.id.ll_price_layout);
        if (!TextUtils.isEmpty(destinationListItemVo.getPrice())) {
            mLlPriceLayout.setVisibility(View.VISIBLE);
            mTvPrice.setText(destinationListItemVo.getPrice());
        } else {
            // INVISIBLE rather than GONE keeps the empty price row's space, so cells with and
            // without a price stay the same height.
            mLlPriceLayout.setVisibility(View.INVISIBLE);
        }
        ActionAppDataVo appDataVo = new ActionAppDataVo();
        appDataVo.setDataId(String.valueOf(destinationListItemVo.getDest_id()));
        // The analytics record carries the destination id as a string under the "destination" key.
        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "destination", null, appDataVo);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the destination page with pageType 0 and no storeId.
                ARouter.getInstance().build("/mall/travel/TravelDestinationActivity")
                        .withLong("destinationId", destinationListItemVo.getDest_id())
                        .withInt("pageType", 0).navigation();
            }
        });
    }
}
