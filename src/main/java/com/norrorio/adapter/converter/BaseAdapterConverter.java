/*
 * Adapts a ListBasedAdapter to an AdapterView such as a ListView by implementing BaseAdapter.
 * Counts, items and view types are read from the wrapped adapter, and rows are built and bound
 * through its holder methods. Building the converter registers it as a data observer and installs
 * it on the view, and every data change triggers a full notifyDataSetChanged.
 */
package com.norrorio.adapter.converter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.ViewHolder;

/**
 * ListView、GridView 等 AdapterView 的转换器，条目持有者放在条目 View 的 tag 里复用
 */
public class BaseAdapterConverter<Item, Holder extends ViewHolder> extends BaseAdapter
        implements UniversalConverter<Item, Holder>, ListBasedAdapter.DataObserver {

    private final ListBasedAdapter<Item, Holder> mAdapter;
    private final AdapterView mAdapterView;

    @SuppressWarnings("unchecked")
    BaseAdapterConverter(ListBasedAdapter<Item, Holder> adapter, AdapterView adapterView) {
        mAdapter = adapter;
        mAdapterView = adapterView;
        adapter.registerDataObserver(this);
        adapterView.setAdapter(this);
    }

    @Override
    public int getCount() {
        return mAdapter.size();
    }

    @Override
    public Item getItem(int position) {
        return mAdapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getItemViewTypeCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // A new row is created only when the AdapterView has no recycled view; the holder is
            // kept in the view's tag so a recycled row gets it back without another lookup.
            holder = mAdapter.onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        mAdapter.bindViewHolder(holder, position);
        return convertView;
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ListBasedAdapter<Item, Holder> getAdapter() {
        return mAdapter;
    }

    @Override
    public ViewGroup getViewGroup() {
        return mAdapterView;
    }
}
