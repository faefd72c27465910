/*
 * Lays out a RecyclerView as a linear list and, once attached to a window, adds a PagerSnapHelper
 * so every fling settles with one whole item snapped in place.
 */
package com.solletia.mall.album.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 整页翻动的列表：每次停在一整项上（大图、视频预览）
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // SnapHelper.attachToRecyclerView throws when the RecyclerView already has a different
        // OnFlingListener, so the helper is attached only when none is set.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
    }
}
