/*
 * Binds either product cards or store cards for a test report, chosen once by the viewType passed
 * to the constructor. A product binding loads the product logo and fills in title and price. A
 * store binding loads the store logo and fills in the name. Each branch shows its own block and
 * hides the other. Tapping an item routes to the goods detail page for products, or otherwise to
 * the store detail page, passing the entry's id.
 */
package com.solletia.veigar.pta.TestReportDetail.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.testchannel.adapter.BaseDelegateAdapter;
import com.solletia.veigar.pta.testchannel.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductStoreAdapter extends BaseDelegateAdapter {

    /**
     * The adapter owns this list and fills it through replaceAll. The bound entry is read from it
     * by position.
     */
    private List<TestReportDetailResult> list;

    // 1 = product, 2 = store
    private int viewType;

    /**
     * viewType is fixed for the adapter's life, so a page showing both products and stores needs
     * two instances.
     */
    public ProductStoreAdapter(Context context, LayoutHelper helper, int topMargin, int bottomMargin, int viewType) {
        super(context, helper, R.layout.pta_trd_product_store_view, topMargin, bottomMargin);
        this.viewType = viewType;
        this.list = new ArrayList<>();
    }

    public void replaceAll(List<TestReportDetailResult> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (AbPreconditions.checkNotEmptyList(list)) {
            TestReportDetailResult result = list.get(position);
            // A viewType other than 1 or 2 binds neither block and leaves the layout's default
            // visibility.
            if (viewType == 1) {
                SimpleDraweeView sdv = (SimpleDraweeView) holder.getView(R.id.sdv_product_logo);
                // The logo is decoded at 100dp square, with a grey placeholder and a corner radius
                // of 5.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                        .setUrl(result.getProductLogo(), AbDisplayUtil.dip2px(100), AbDisplayUtil.dip2px(100))
                        .setPlaceHolder(R.color.service_cl_E5E5E5)
                        .setCornerRadii(5).builder();
                // Both blocks share one layout, so each bind sets both visibilities explicitly.
                holder.setVisible(R.id.rl_product,true);
                holder.setVisible(R.id.rl_store,false);
                holder.setText(R.id.tv_product_title,AbStringUtils.nullOrString(result.getProductTitle()));
                holder.setText(R.id.tv_product_price,AbStringUtils.nullOrString(result.getProductPrice()));
            } else if (viewType == 2) {
                SimpleDraweeView sdv = (SimpleDraweeView) holder.getView(R.id.sdv_store_logo);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                        .setUrl(result.getStoreLogo(), AbDisplayUtil.dip2px(100), AbDisplayUtil.dip2px(100))
                        .setPlaceHolder(R.color.service_cl_E5E5E5)
                        .setCornerRadii(5).builder();
                holder.setVisible(R.id.rl_product,false);
                holder.setVisible(R.id.rl_store,true);
                holder.setText(R.id.tv_store_title,AbStringUtils.nullOrString(result.getStoreName()));
            }
            holder.getItemView().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Only 1 is tested here, so any other viewType, including 2, goes to the store
                    // route.
                    if (viewType == 1){
                        // The product id arrives as a string and is converted with
                        // ParseUtil.parseLong for the long extra the goods route takes. store_id
                        // is passed on as a string.
                        ARouter.getInstance().build("/mall/goods/detail").
                                withLong("goods_id", ParseUtil.parseLong(result.getProductId())).navigation();
                    }else {
                        ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                                .withString("store_id", result.getStoreId())
                                .navigation();
                    }
                }
            });
        }
    }
}
