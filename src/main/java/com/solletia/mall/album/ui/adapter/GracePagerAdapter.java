/*
 * Backs a ViewPager with a list. Each page's View is created by the subclass, then bound with a
 * flag saying whether it lies left of the page created just before, then added to the container.
 * Each page is wrapped in a ViewItemHolder, which destroyItem and isViewFromObject use to find its
 * View. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged removes and
 * rebuilds all live pages. The constructor keeps the caller's list reference, so callers edit that
 * list and then notify.
 */
package com.solletia.mall.album.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 数据列表驱动的 ViewPager 适配器：每页一个 View，由子类创建（instantiateItemView）并绑定数据（bindItemView）。
 * 列表数据在外部增删后 notifyDataSetChanged 会让所有页按新位置重建。
 */
public abstract class GracePagerAdapter<T> extends PagerAdapter {

    private List<T> mDatas;
    /**
     * 上一次创建的页的位置，用来判断本次是否向前（左边）创建
     */
    private int mLastInstantiatePosition = -1;

    public GracePagerAdapter(List<T> datas) {
        mDatas = datas;
    }

    /**
     * 创建一页的 View（不要加到 container 里）
     */
    @NonNull
    protected abstract View instantiateItemView(@NonNull ViewGroup container, T item, int position);

    /**
     * 绑定一页的数据
     *
     * @param isReverse 这一页在上一次创建的页之前（向左翻时创建）
     */
    protected abstract void bindItemView(@NonNull View itemView, T item, int position, boolean isReverse);

    /**
     * Reads straight from the list reference shared with the caller.
     */
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = getItem(position);
        View itemView = instantiateItemView(container, item, position);
        // Example: creating position 3 and then 2 makes 2 reverse; creating 3 and then 4 does not.
        // An equal position is not reverse.
        boolean isReverse = position < mLastInstantiatePosition;
        mLastInstantiatePosition = position;
        bindItemView(itemView, item, position, isReverse);
        // Added only after binding, so the View is filled before it joins the layout.
        // instantiateItemView must not add it, because addView throws for a View that already has
        // a parent.
        container.addView(itemView);
        return new ViewItemHolder(itemView, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((ViewItemHolder) object).mItemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((ViewItemHolder) object).mItemView;
    }

    /**
     * 数据在外部增删后位置都可能变了，所有页按新数据重建
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every live page is created and bound again on each change, so no page keeps a stale
        // position after items are inserted or removed.
        return POSITION_NONE;
    }

    /**
     * 一页：它的 View 和创建时的位置
     */
    public static class ViewItemHolder {
        public final View mItemView;
        public final int mPosition;

        ViewItemHolder(View itemView, int position) {
            mItemView = itemView;
            mPosition = position;
        }
    }
}
