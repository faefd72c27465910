/*
 * Shows a ListBasedAdapter's items as direct children of an ordinary ViewGroup, with no recycling.
 * On construction and on every data change it removes all children, then creates and binds a fresh
 * holder per item, adding them in position order.
 */
package com.norrorio.adapter.converter;

import android.view.ViewGroup;

import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.ViewHolder;

/**
 * 普通 ViewGroup（如 LinearLayout）的转换器：每条数据生成一个子 View 依次添加，数据变化时整体重建
 */
public class ViewGroupAdapterConverter<Item, Holder extends ViewHolder>
        implements UniversalConverter<Item, Holder>, ListBasedAdapter.DataObserver {

    private final ListBasedAdapter<Item, Holder> mAdapter;
    private final ViewGroup mViewGroup;

    ViewGroupAdapterConverter(ListBasedAdapter<Item, Holder> adapter, ViewGroup viewGroup) {
        mAdapter = adapter;
        mViewGroup = viewGroup;
        adapter.registerDataObserver(this);
        populate();
    }

    private void populate() {
        // Clearing first keeps the children in step with the data; with zero items the group is
        // left empty.
        mViewGroup.removeAllViews();
        for (int i = 0; i < mAdapter.size(); i++) {
            Holder holder = mAdapter.onCreateViewHolder(mViewGroup, mAdapter.getItemViewType(i));
            mAdapter.bindViewHolder(holder, i);
            mViewGroup.addView(holder.itemView);
        }
    }

    @Override
    public void onDataChanged() {
        populate();
    }

    @Override
    public ListBasedAdapter<Item, Holder> getAdapter() {
        return mAdapter;
    }

    @Override
    public ViewGroup getViewGroup() {
        return mViewGroup;
    }
}
