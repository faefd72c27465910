/*
 * Picks and builds the converter that fits the given ViewGroup, with the plain ViewGroup converter
 * as the catch-all for anything that is neither a RecyclerView nor an AdapterView.
 */
package com.norrorio.adapter.converter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.ViewHolder;

/**
 * 按 ViewGroup 的类型把通用适配器接上去：RecyclerView 用 RecyclerView.Adapter，
 * AdapterView（ListView、GridView）用 BaseAdapter，其余 ViewGroup（如 LinearLayout）直接按数据添加子 View。
 */
public class UniversalConverterFactory {

    private UniversalConverterFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <Item, Holder extends ViewHolder> UniversalConverter<Item, Holder> createGeneric(ListBasedAdapter<Item, Holder> adapter, ViewGroup viewGroup) {
        // Both arguments are required. Each converter subscribes to the adapter and attaches to
        // the view as soon as it is built, so every call adds one more observer to the adapter.
        if (adapter == null || viewGroup == null) {
            throw new IllegalArgumentException("adapter 和 viewGroup 都不能为空");
        }
        if (viewGroup instanceof RecyclerView) {
            return new RecyclerViewAdapterConverter<>(adapter, (RecyclerView) viewGroup);
        } else if (viewGroup instanceof AdapterView) {
            return new BaseAdapterConverter<>(adapter, (AdapterView) viewGroup);
        } else {
            return new ViewGroupAdapterConverter<>(adapter, viewGroup);
        }
    }
}
