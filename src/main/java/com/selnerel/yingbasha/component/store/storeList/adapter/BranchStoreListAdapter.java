/*
 * Adapter that binds each branch store's name, tel and address into the branch_store_item row
 * layout.
 */
package com.selnerel.yingbasha.component.store.storeList.adapter;

import android.content.Context;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.CashDetailResult;
import com.selnerel.yingbasha.utils.CommonAdapter;
import com.selnerel.yingbasha.utils.CommonViewHolder;

import java.util.List;

/**
 * 分店列表：店名、电话、地址
 */
public class BranchStoreListAdapter extends CommonAdapter<CashDetailResult.CashDetailResultInfo.SubStore> {

    public BranchStoreListAdapter(Context context, List<CashDetailResult.CashDetailResultInfo.SubStore> list) {
        super(context, list, R.layout.branch_store_item);
    }

    /**
     * Fills the three text views from item's getters; position is not used, and item must be
     * non-null.
     */
    @Override
    public void convert(CommonViewHolder holder, CashDetailResult.CashDetailResultInfo.SubStore item, int position) {
        holder.setText(R.id.branch_store_name, item.getName());
        holder.setText(R.id.branch_store_tel, item.getTel());
        holder.setText(R.id.branch_store_address, item.getAddress());
    }
}
