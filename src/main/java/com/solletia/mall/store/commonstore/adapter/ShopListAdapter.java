/*
 * Binds each branch's name, address and distance text, the distance coming already formatted from
 * the item. The "nearest to me" badge shows only when isMNearby is true for that item.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.ShopListInfo;

/**
 * 分店列表：名称、地址、距离，离用户最近的一家标“离我最近”
 */
public class ShopListAdapter extends CommonRecyclerViewAdapter<ShopListInfo> {

    public ShopListAdapter(Context context) {
        super(context, R.layout.mall_adapter_shop_list_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, ShopListInfo item, int position) {
        holder.setText(R.id.tv_shop_name, AbStringUtils.nullOrString(item.getName()));
        holder.setText(R.id.tv_shop_address, AbStringUtils.nullOrString(item.getAddress()));
        holder.setText(R.id.tv_shop_distance, AbStringUtils.nullOrString(item.getAddressDistance()));
        // The badge depends only on each item's own flag, so the list decides which branch is
        // nearest.
        holder.setVisible(R.id.tv_nearby, item.isMNearby());
    }
}
