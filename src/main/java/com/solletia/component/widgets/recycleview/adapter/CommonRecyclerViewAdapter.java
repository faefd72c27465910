/*
 * Single-layout adapter built on the multi-type adapter. The constructor registers one delegate
 * that accepts every item, so that delegate takes view type 0 and supplies the constructor's
 * layout for inflation, while subclasses supply only the binding in convert.
 */
package com.solletia.component.widgets.recycleview.adapter;

import android.content.Context;

import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

import java.util.List;

/**
 * 单一条目布局的 RecyclerView 适配器，子类只需实现 convert
 */
public abstract class CommonRecyclerViewAdapter<T> extends MultiItemTypeRecyclerAdapter<T> {

    protected int mLayoutId;

    public CommonRecyclerViewAdapter(Context context, final int layoutId) {
        this(context, layoutId, null);
    }

    public CommonRecyclerViewAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        // The delegate captures the constructor's layoutId, so reassigning mLayoutId later does
        // not change what gets inflated.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewRecycleHolder holder, T t, int position) {
                CommonRecyclerViewAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * onBindViewHolder calls this override, so binding reaches the subclass directly. The
     * delegate's convert also forwards here if binding goes through the delegate manager.
     */
    @Override
    protected abstract void convert(ViewRecycleHolder holder, T t, int position);
}
