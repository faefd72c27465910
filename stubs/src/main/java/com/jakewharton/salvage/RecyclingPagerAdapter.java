// 替身：代替 salvage 的 RecyclingPagerAdapter（com.jakewharton.salvage，没有仓库提供）：
// 移出的页放回池里，下次作 convertView 给 getView，像 ListView 那样复用。
package com.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * A single pool for every page here: salvage keeps one pool for each item view type.
     */
    private final Deque<View> mRecycled = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, mRecycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mRecycled.push(view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        mRecycled.clear();
        super.notifyDataSetChanged();
    }
}
