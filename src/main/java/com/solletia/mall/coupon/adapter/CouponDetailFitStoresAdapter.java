/*
 * Lists the stores a coupon applies to. Each row shows a 30dp bordered store logo and the store
 * name, and a divider above every row except the first. Tapping a row opens that store's detail
 * page.
 */
package com.solletia.mall.coupon.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.coupon.vo.CouponFitStoresVo;

public class CouponDetailFitStoresAdapter extends CommonRecyclerViewAdapter<CouponFitStoresVo> {

    public CouponDetailFitStoresAdapter(Context context) {
        super(context, R.layout.mall_item_coupon_detail_fit_stores);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final CouponFitStoresVo couponFitStoresVo, int position) {
        // Hiding the line only at position 0 leaves dividers between rows but none above the
        // first.
        if (0 == position) {
            holder.setVisible(R.id.line, false);
        } else {
            holder.setVisible(R.id.line, true);
        }
        SimpleDraweeView sdvLogo = holder.getView(R.id.sdv_logo);
        // Null logo URLs and names pass through nullOrString before reaching the loader or the
        // text view.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvLogo)
                .setUrl(AbStringUtils.nullOrString(couponFitStoresVo.getLogo()), AbDisplayUtil.dip2px(30), AbDisplayUtil.dip2px(30))
                .setStroke(R.color.cl_e1e1e1, 1)
                .setCornerRadii(4)
                .setPlaceHolder(R.color.cl_eeeeee)
                .builder();
        holder.setText(R.id.tv_store_name, AbStringUtils.nullOrString(couponFitStoresVo.getName()));
        // The click passes storeId through nullOrString as the store_id extra; the listener
        // captures the item bound to this row.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转门店详情
                JHRoute.start("/mall/store/HotelDetailActivity", "store_id",
                        AbStringUtils.nullOrString(couponFitStoresVo.getStoreId()));
            }
        });
    }
}
