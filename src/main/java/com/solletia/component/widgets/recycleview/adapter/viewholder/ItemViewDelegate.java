/*
 * One kind of list row: its layout id, which items it accepts, and how it binds them.
 */
package com.solletia.component.widgets.recycleview.adapter.viewholder;

/**
 * 多类型列表中的一种条目：布局、是否匹配该条数据、数据绑定
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewRecycleHolder holder, T t, int position);
}
