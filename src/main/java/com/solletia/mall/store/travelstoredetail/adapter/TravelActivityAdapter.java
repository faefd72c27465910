/*
 * Binds one store activity entry per row. It shows either the icon image or a text label depending
 * on the activity type, sets the title, and shows the right arrow only when the entry has a link
 * url or some content.
 */
package com.solletia.mall.store.travelstoredetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.TravelStoreDetailVo;

public class TravelActivityAdapter extends CommonRecyclerViewAdapter<TravelStoreDetailVo.ActivityListBean> {

    public TravelActivityAdapter(Context context) {
        super(context, R.layout.mall_adapter_store_detail_activity_travel);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, TravelStoreDetailVo.ActivityListBean data, int position) {
        SimpleDraweeView sdActivityLogo = (SimpleDraweeView) holder.getView(R.id.activity_logo);
        // Type 3 hides the image view and shows the icon name as text; every other type shows the
        // image and hides the text. Both branches set both views, so a recycled row never keeps
        // the other type's visibility.
        if (data.getActivityType() == 3) {
            sdActivityLogo.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_platform_activity, true).setText(R.id.tv_platform_activity, data.getActivityIconName());
        } else {
            sdActivityLogo.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.tv_platform_activity, false);
        }
        // The icon url is requested for every entry, whichever branch above ran.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdActivityLogo)
                .setUrl(data.getActivityIconUrl(), ImgCropRuleEnum.RULE_240)
                .setPlaceHolder(R.color.white)
                .builder();
        holder.setText(R.id.tv_activity_title, data.getActivityTitle());
        ImageView ivRight = (ImageView) holder.getView(R.id.iv_arrow_right);
        // The arrow is hidden only when both the url and the content are empty; either one alone
        // is enough to show it.
        if (AbStringUtils.isNullOrEmpty(data.getActivityUrl()) && AbStringUtils.isNullOrEmpty(data.getActivityContent())) {
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
    }
}
