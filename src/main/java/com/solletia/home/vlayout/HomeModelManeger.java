/*
 * Holds a banner type constant and an adapter factory whose shown body returns null for every type
 * and title.
 */
package com.solletia.home.vlayout;

import com.solletia.channel.adapter.vlayout.BaseDelegateAdapter;

public class HomeModelManeger {

    /**
     * 轮播
     */
    public int TYPE_BANNER = 1;

    public BaseDelegateAdapter getTypeAdapter(int type, String modelTitle) {
        return null;
    }
}
