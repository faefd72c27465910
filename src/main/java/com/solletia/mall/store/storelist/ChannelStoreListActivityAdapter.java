/*
 * Binds each event entry of a store list item into the mall_adapter_store_list_activity row. The
 * event icon is loaded through Fresco, and the event title is shown over a rounded shape
 * background. CommonRecyclerViewAdapter inflates the layout given to the constructor and calls
 * convert once for each bound position, so all per-row work happens in convert.
 */
package com.solletia.mall.store.storelist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreListVo;

/** 渠道门店列表适配器*/

public class ChannelStoreListActivityAdapter extends CommonRecyclerViewAdapter<StoreListVo.StoreList.ShowEventListBean> {
    public ChannelStoreListActivityAdapter(Context context) {
        super(context, R.layout.mall_adapter_store_list_activity);
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, StoreListVo.StoreList.ShowEventListBean dataBean, int position) {
        SimpleDraweeView activityLogo = (SimpleDraweeView) holder.getView(R.id.activity_logo);
        // The icon request passes the RULE_180 crop rule and 40 and 14 dp converted to pixels,
        // uses white as the placeholder and sets a corner radius of 2.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(activityLogo)
                .setUrl(dataBean.getEventIconUrl(), ImgCropRuleEnum.RULE_180, AbDisplayUtil.dip2px(40), AbDisplayUtil.dip2px(14))
                .setPlaceHolder(R.color.white)
                .setCornerRadii(2)
                .builder();

        // A new AbDrawableUtil and background drawable are built again on every bind rather than
        // kept in a field.
        AbDrawableUtil abDrawableUtil = new AbDrawableUtil(mContext);
        GradientDrawable shapeDrawable = abDrawableUtil.setCornerRadii(2).setShape(0).build();
        holder.getView(R.id.tv_activity_title).setBackgroundDrawable(shapeDrawable);
        holder.setText(R.id.tv_activity_title,dataBean.getEventTitle());
        // Zero padding on ll_container is applied on every bind and overrides any padding the
        // layout declares.
        holder.getView(R.id.ll_container).setPadding(0, 0, 0, 0);

    }
}
