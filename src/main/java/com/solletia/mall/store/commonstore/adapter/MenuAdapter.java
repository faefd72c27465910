/*
 * Binds menu products as rows with a title, a price with currency and suffix, and an optional tag.
 * As in the other adapters here, count can cap the rows shown. Every field is rewritten on each
 * bind, so recycled rows show no stale values.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;

import lombok.Data;

@Data
public class MenuAdapter extends CommonRecyclerViewAdapter<StoreDetailExtendVo.ProductList> {

    private int count = -1;

    public MenuAdapter(Context context) {
        super(context, R.layout.mall_adapter_menu_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreDetailExtendVo.ProductList item, int position) {
        TextView tvMenuName = holder.getView(R.id.tv_menu_name);
        TextView tvMenuPrice = holder.getView(R.id.tv_price);
        // Title and price are written only when non-empty. Otherwise the TextView is
        // cleared.
        if (!AbStringUtils.isNullOrEmpty(item.getProductTitle())) {
            tvMenuName.setText(item.getProductTitle());
        } else {
            tvMenuName.setText("");
        }
        if (!AbStringUtils.isNullOrEmpty(item.getProductSellPrice())) {
            tvMenuPrice.setText(item.getProductSellPrice());
        } else {
            tvMenuPrice.setText("");
        }

        // The currency and price suffix go through nullOrString instead of an emptiness check.
        holder.setText(R.id.tv_price_tag,AbStringUtils.nullOrString(item.getCurrency()));

        holder.setText(R.id.tv_price_unit,AbStringUtils.nullOrString(item.getPriceSuffix()));
        // The tag text is set and then hidden when empty, so rows without tags show no tag.
        holder.setText(R.id.tv_tag,AbStringUtils.nullOrString(item.getProductTags()));
        holder.setVisible(R.id.tv_tag,!AbStringUtils.isNullOrEmpty(item.getProductTags()));

    }

    @Override
    public int getItemCount() {
        if (count == -1) {
            return super.getItemCount();
        } else {
            return count;
        }
    }
}
