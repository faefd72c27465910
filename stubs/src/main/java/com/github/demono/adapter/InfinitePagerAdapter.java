// 替身：代替 AutoScrollViewPager（com.github.demono，没有仓库提供）的无限循环适配器：
// 页数是条目数的很多倍，页位置对条目数取余就是条目位置（getPosition）。移出的页放回池里，下次作 convertView 给出。
package com.github.demono.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    static final int LOOPS = 1000;

    private final Deque<View> mRecycled = new ArrayDeque<>();

    public abstract int getItemCount();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    /** 多于一条时无限循环。 */
    public boolean isInfinite() {
        return getItemCount() > 1;
    }

    /** 页位置对应的条目位置。 */
    public int getPosition(int position) {
        int count = getItemCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public final int getCount() {
        return isInfinite() ? getItemCount() * LOOPS : getItemCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(getPosition(position), mRecycled.poll(), container);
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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        mRecycled.clear();
        super.notifyDataSetChanged();
    }
}
