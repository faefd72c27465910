/*
 * ListBasedAdapter subclass that stores one clicked position, so that after a request the item at
 * that position can be read or updated. The position is recorded only through setClickPosition and
 * is not tracked by the adapter itself.
 */
package com.solletia.component.universalAdapter;

import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.ViewHolder;

import java.util.List;

/**
 * 通用适配器的封装：在 ListBasedAdapter 之上记住最近一次点击的位置，
 * 以便请求返回后按这个位置更新或取回那条数据。
 */
public abstract class ListBasedAdapterWrap<Item, Holder extends ViewHolder> extends ListBasedAdapter<Item, Holder> {

    /**
     * -1 means no click has been recorded.
     */
    private int mClickPosition = -1;

    public ListBasedAdapterWrap() {
        super();
    }

    public ListBasedAdapterWrap(List<Item> list) {
        super(list);
    }

    public int getClickPosition() {
        return mClickPosition;
    }

    public void setClickPosition(int clickPosition) {
        mClickPosition = clickPosition;
    }

    /**
     * 最近一次点击位置上的数据，没有点击过时为 null
     */
    public Item getClickItem() {
        // The stored position goes straight to get with no range check here, so a stale position
        // after the list changes is not caught in this class.
        return get(mClickPosition);
    }
}
