package com.norrorio.adapter.refresh

import com.norrorio.adapter.ListBasedAdapter
import com.norrorio.adapter.ViewHolder

/**
 * Extends IPager, so implementations also carry its paging members. handleData must accept a null
 * list.
 */
interface IRefresh<Item, Holder : ViewHolder> : IPager {

    /**
     * Returns the number of items in the adapter bound to the parent RecyclerView.
     *
     * @return The number of items in the bound adapter
     */
    fun size(): Int

    /**
     * adapter.
     *
     * @return adapter
     */
    val adapter: ListBasedAdapter<Item, Holder>?

    /**
     * handle data.
     *
     * @param hasNextPage 是否存在下一页
     * @param list        数据集合
     */
    fun handleData(hasNextPage: Boolean, list: Collection<Item>?)

    /**
     * 完成上拉或下滑
     *
     * @param success 是否成功
     */
    fun finishRefreshOrLoadMore(success: Boolean)
}
