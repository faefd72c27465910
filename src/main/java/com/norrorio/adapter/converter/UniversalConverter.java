/*
 * Common view of every converter: the adapter it wraps and the ViewGroup it displays into.
 */
package com.norrorio.adapter.converter;

import android.view.ViewGroup;

import com.norrorio.adapter.ListBasedAdapter;

/**
 * 把 ListBasedAdapter 接到某种 ViewGroup 上的转换器
 */
public interface UniversalConverter<Item, Holder extends com.norrorio.adapter.ViewHolder> {

    ListBasedAdapter<Item, Holder> getAdapter();

    ViewGroup getViewGroup();
}
