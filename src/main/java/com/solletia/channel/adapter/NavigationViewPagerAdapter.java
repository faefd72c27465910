/*
 * Pages a ViewPager through a prepared list of views, using each view itself as the page key, so
 * isViewFromObject compares by identity.
 */
package com.solletia.channel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NavigationViewPagerAdapter extends PagerAdapter {

    private List<View> viewLists;

    public NavigationViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The bounds check skips removal when the position is no longer in the list.
        if (viewLists.size() > position) {

            container.removeView(viewLists.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(viewLists.get(position));

        return viewLists.get(position);
    }

    @Override
    public int getCount() {

        // A null list yields zero pages.
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
