/*
 * Adapts a ListBasedAdapter to a RecyclerView by passing creation, binding, view types and item
 * count to the wrapped adapter. The constructor registers the converter as a data observer before
 * installing it on the view. Each data change is reported as a full dataset change, so every
 * visible row is rebound.
 */
package com.norrorio.adapter.converter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.ViewHolder;

/**
 * RecyclerView 的转换器
 */
public class RecyclerViewAdapterConverter<Item, Holder extends ViewHolder>
        extends RecyclerView.Adapter<Holder>
        implements UniversalConverter<Item, Holder>, ListBasedAdapter.DataObserver {

    private final ListBasedAdapter<Item, Holder> mAdapter;
    private final RecyclerView mRecyclerView;

    RecyclerViewAdapterConverter(ListBasedAdapter<Item, Holder> adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        adapter.registerDataObserver(this);
        recyclerView.setAdapter(this);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        mAdapter.bindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mAdapter.size();
    }

    @Override
    public void onDataChanged() {
        // No position information is passed on, so the RecyclerView cannot run per-item animations
        // for these changes.
        notifyDataSetChanged();
    }

    @Override
    public ListBasedAdapter<Item, Holder> getAdapter() {
        return mAdapter;
    }

    @Override
    public ViewGroup getViewGroup() {
        return mRecyclerView;
    }
}
