/*
 * Binds a store's destinations into fixed-size cells: image, name, analytics tag and tap handling.
 * Cell and image sizes follow DestinationListAdapter, while the vertical margins and corner radius
 * differ. Each tap opens the destination page in store mode, carrying the store id given at
 * construction along with the spot id.
 */
package com.solletia.mall.travel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.solletia.mall.travel.model.entity.StoreDesItemVo;

public class StoreDesListAdapter extends CommonRecyclerViewAdapter<StoreDesItemVo> {
    /**
     * The store id is fixed at construction and sent with every tap, whatever the item.
     */
    private long mStoreId;

    public StoreDesListAdapter(Context context, long storeId) {
        super(context, R.layout.mall_item_store_destination_list);
        mStoreId = storeId;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final StoreDesItemVo storeDesItemVo, int position) {
        // Width is 105/375 of the screen width, and margins cycle by position modulo 3 as 0, 3dp
        // or 6dp on the left. Top and bottom are 10dp here, rather than 14dp and 6dp.
        int imgWith = AbDisplayUtil.getScreenWidth() * 105 / 375;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(imgWith, RecyclerView.LayoutParams.WRAP_CONTENT);
        int i = position % 3;
        if (i == 0) {
            params.setMargins(0, AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(10));
        } else if (i == 1) {
            params.setMargins(AbDisplayUtil.dip2px(3), AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(10));
        } else {
            params.setMargins(AbDisplayUtil.dip2px(6), AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(10));
        }
        holder.getConvertView().setLayoutParams(params);


        SimpleDraweeView mSdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_image);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mSdvImage.getLayoutParams();
        params1.width = AbDisplayUtil.getScreenWidth() * 105 / 375;
        params1.height = AbDisplayUtil.getScreenWidth() * 79 / 375;
        // Image height is 79/375 of the screen width; 1080px gives 227px after truncation.
        mSdvImage.setLayoutParams(params1);

        TextView mTvDesName = (TextView) holder.getView(R.id.tv_des_name);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvImage)
                .setUrl(storeDesItemVo.getSpotsImg(), ImgCropRuleEnum.RULE_330)
                .setCornerRadii(8)
                .setStroke(R.color.service_cl_d8d8d8, 1)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();
        // The image uses an 8px corner radius, and the name comes from spotsName.
        mTvDesName.setText(storeDesItemVo.getSpotsName());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pageType 1 with storeId selects the store variant of the destination page; the
                // other adapters send pageType 0 and no storeId.
                ARouter.getInstance().build("/mall/travel/TravelDestinationActivity")
                        .withLong("storeId", mStoreId)
                        .withLong("destinationId", storeDesItemVo.getSpotsId())
                        .withInt("pageType", 1).navigation();
            }
        });

        ActionAppDataVo appDataVo = new ActionAppDataVo();
        appDataVo.setDataId(String.valueOf(storeDesItemVo.getSpotsId()));
        // The analytics record carries the spot id under "store_des_list".
        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "store_des_list", null, appDataVo);
    }
}
