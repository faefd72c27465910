/*
 * Binds each event entry into the hotel row layout. The icon name goes into tv_activity_title over
 * a rounded background tinted with the event's icon color, and the event title goes into
 * tv_activity_content. convert runs once for each bound position.
 */
package com.solletia.mall.store.storelist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbKJLoger;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreListVo;

/** 门店列表适配器*/

public class ChannelStoreListHotelActivityAdapter extends CommonRecyclerViewAdapter<StoreListVo.StoreList.ShowEventListBean> {
    public ChannelStoreListHotelActivityAdapter(Context context) {
        super(context, R.layout.mall_adapter_store_list_activity_hotel);
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, StoreListVo.StoreList.ShowEventListBean dataBean, int position) {
        // The background is replaced only when the color string is non-empty. Color.parseColor
        // throws IllegalArgumentException on a string it cannot read; the exception is caught and
        // logged, so both texts are still set.
        if (!AbStringUtils.isNullOrEmpty(dataBean.getEventIconColor())) {
            try {
                AbDrawableUtil abDrawableUtil = new AbDrawableUtil(mContext);
                GradientDrawable shapeDrawable = abDrawableUtil.setCornerRadii(2).setShape(0)
                        .setBackgroundColorInt(Color.parseColor(dataBean.getEventIconColor()))
                        .build();
                holder.getView(R.id.tv_activity_title).setBackgroundDrawable(shapeDrawable);
            } catch (Exception e) {
                AbKJLoger.e("<<<",e.toString());
            }
        }
        holder.setText(R.id.tv_activity_title,dataBean.getEventIconName());
        holder.setText(R.id.tv_activity_content,dataBean.getEventTitle());
        holder.getView(R.id.ll_container).setPadding(0, 0, 0, 0);
    }
}
