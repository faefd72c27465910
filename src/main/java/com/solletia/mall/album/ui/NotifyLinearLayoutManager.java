/*
 * Runs LinearLayoutManager's layout pass but catches and prints any IndexOutOfBoundsException
 * instead of letting it crash the list.
 */
package com.solletia.mall.album.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 套图详情列表：列表数据整体替换后，上一次布局记下的位置可能已超出新数据，
 * 此时本次布局放弃（下一次布局按新数据重排），不让列表崩溃
 */
public class NotifyLinearLayoutManager extends LinearLayoutManager {

    public NotifyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, this pass leaves the children as they were; nothing
            // here asks for another layout, so the next pass has to be triggered elsewhere.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
