/*
 * Registry of ItemViewDelegate objects keyed by view type. getItemViewType and convert both walk
 * the delegates from the highest key down, so an item is laid out and bound by the same delegate.
 */
package com.solletia.component.widgets.recycleview.adapter.viewholder;

import android.support.v4.util.SparseArrayCompat;

/**
 * 管理多类型列表的各种条目，viewType 即登记的序号
 */
public class ItemViewDelegateManager<T> {

    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // Picks the first free key, starting at the current count. With keys 0 and 1 in use, the
        // next key is 2. If key 1 was taken explicitly first, the count is 1, that key is taken,
        // and 2 is used. A null delegate is not stored.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("viewType " + viewType + " 已登记过条目");
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(T item, int position) {
        // SparseArrayCompat keeps its keys sorted, so walking backwards means the largest matching
        // view type wins when several delegates accept the same item.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Throws when no delegate accepts the item, instead of returning a default type.
        throw new IllegalArgumentException("第 " + position + " 条数据没有匹配的条目类型");
    }

    public void convert(ViewRecycleHolder holder, T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("第 " + position + " 条数据没有匹配的条目类型");
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewLayoutId(int viewType) {
        // Expects a viewType obtained from getItemViewType; for an unknown type there is no
        // delegate to ask.
        return getItemViewDelegate(viewType).getItemViewLayoutId();
    }
}
