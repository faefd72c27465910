/*
 * Binds a ListBasedAdapter to a ViewGroup through a chained builder that configures the view
 * first. Every Builder setter acts on the ViewGroup at once and returns the same builder, and does
 * nothing unless the ViewGroup is a RecyclerView. build() creates UniversalBind, whose init block
 * keeps the adapter and passes it, with the view group, to
 * UniversalConverterFactory.createGeneric. Layout manager and decoration setters therefore take
 * effect before that call only if chained before build().
 */
package com.norrorio.adapter

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.ViewGroup

import com.norrorio.adapter.converter.UniversalConverterFactory

/**
 * 创建Ui适配器构造器
 */
class UniversalBind<Item, Holder : ViewHolder, T : ListBasedAdapter<Item, Holder>> internal constructor(builder: Builder<Item, Holder, T>) {
    /**
     * Declared above the init block, so Kotlin sets it before init reads it; moving it below init
     * would leave it unset there.
     */
    private val viewGroup: ViewGroup = builder.mViewGroup

    /**
     * 获得适配器
     *
     * @return 返回通用适配器
     */
    val adapter: T

    /**
     * 构造器
     */
    class Builder<Item, Holder : ViewHolder, T : ListBasedAdapter<Item, Holder>>
    /**
     * 传入ViewGroup和Adapter
     *
     * @param mViewGroup 传入的ViewGroup
     * @param mAdapter 传入的Adapter
     */
    (val mViewGroup: ViewGroup, val mAdapter: T) {


        /**
         * 设置自定义布局管理器
         *
         * @param layoutManager 传入的自定义布局管理
         * @return 返回Builder
         */
        fun setLayoutManager(layoutManager: RecyclerView.LayoutManager): Builder<Item, Holder, T> {
            // The smart cast works because mViewGroup is a val; a plain ViewGroup is left
            // untouched and the chain continues.
            if (this.mViewGroup is RecyclerView) {
                this.mViewGroup.layoutManager = layoutManager
            }
            return this
        }

        /**
         * 设置为默认线性布局管理,垂直方向
         *
         * @return 返回Builder
         */
        fun setLinearLayoutManager(): Builder<Item, Holder, T> {
            if (this.mViewGroup is RecyclerView) {
                this.mViewGroup.layoutManager = LinearLayoutManager(null)
            }
            return this
        }

        /**
         * 设置为默认线性布局管理,指定方向
         *
         * @param orientation 方向
         * @return 返回Builder
         */
        fun setLinearLayoutManager(@RecyclerView.Orientation orientation: Int): Builder<Item, Holder, T> {
            if (this.mViewGroup is RecyclerView) {
                // The false argument keeps items in normal order rather than laying them out in
                // reverse.
                this.mViewGroup.layoutManager = LinearLayoutManager(null, orientation, false)
            }
            return this
        }

        /**
         * 设置为默认网格布局管理
         *
         * @param spanCount 每行数量
         * @return 返回Builder
         */
        fun setGridLayoutManager(spanCount: Int): Builder<Item, Holder, T> {
            if (this.mViewGroup is RecyclerView) {
                // Only the span count is set, so the grid keeps GridLayoutManager's default
                // vertical orientation; with spanCount 3 each row holds three items.
                this.mViewGroup.layoutManager = GridLayoutManager(null, spanCount)
            }
            return this
        }

        /**
         * 设置瀑布流布局管理
         *
         * @param spanCount   每行数量
         * @param orientation 方向
         * @return 返回Builder
         */
        fun setStaggeredGridLayoutManager(spanCount: Int, @RecyclerView.Orientation orientation: Int): Builder<Item, Holder, T> {
            if (this.mViewGroup is RecyclerView) {
                // StaggeredGridLayoutManager takes no context, so only span count and orientation
                // are given.
                this.mViewGroup.layoutManager = StaggeredGridLayoutManager(spanCount, orientation)
            }
            return this
        }

        /**
         * 添加线性分割
         *
         * @param dividerItemDecoration 传入的自定义分割
         * @return 返回Builder
         */
        fun addItemDecoration(dividerItemDecoration: DividerItemDecoration): Builder<Item, Holder, T> {
            if (this.mViewGroup is RecyclerView) {
                // Decorations accumulate: calling either overload twice adds two decorations
                // rather than replacing one.
                this.mViewGroup.addItemDecoration(dividerItemDecoration)
            }
            return this
        }

        /**
         * 添加网格分割
         *
         * @param gridDividerItemDecoration 传入的自定义分割
         * @return 返回Builder
         */
        fun addItemDecoration(gridDividerItemDecoration: RecyclerView.ItemDecoration): Builder<Item, Holder, T> {
            // A DividerItemDecoration argument resolves to the more specific overload above; both
            // add the decoration the same way.
            if (this.mViewGroup is RecyclerView) {
                this.mViewGroup.addItemDecoration(gridDividerItemDecoration)
            }
            return this
        }

        /**
         * 设置列表是否可以嵌套
         *
         * @param enabled 是否可以嵌套
         * @return 返回Builder
         */
        fun setNestedScrollingEnabled(enabled: Boolean): Builder<Item, Holder, T> {
            if (this.mViewGroup is RecyclerView) {
                this.mViewGroup.isNestedScrollingEnabled = enabled
            }
            return this
        }

        /**
         * 创建通用适配器
         *
         * @return 返回UniversalBind
         */
        fun build(): UniversalBind<Item, Holder, T> {
            // The builder stays usable: later setters still change the view directly, and a second
            // build() runs createGeneric again with the same adapter.
            return UniversalBind(this)
        }
    }

    init {
        this.adapter = builder.mAdapter
        // Runs once per UniversalBind, after adapter is assigned, so the factory receives the
        // builder's adapter.
        UniversalConverterFactory.createGeneric(adapter, viewGroup)
    }
}
