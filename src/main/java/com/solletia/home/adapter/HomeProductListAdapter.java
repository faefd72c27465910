/*
 * Sets up a RecyclerView adapter for string items on item_home_product_list_layout. convert binds
 * nothing, so each row shows the layout exactly as inflated.
 */
package com.solletia.home.adapter;

import android.content.Context;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

public class HomeProductListAdapter extends CommonRecyclerViewAdapter<String> {
    public HomeProductListAdapter(Context context) {
        super(context, R.layout.item_home_product_list_layout);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, String item, int position) {

    }
}
