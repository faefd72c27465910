/*
 * Vertical picker that shows visibleItems rows from a WheelViewAdapter, centred on currentItem,
 * and rebuilds all child views on each change instead of scrolling them. Vertical drags become
 * whole-item steps. Each step goes through setCurrentItem, which clamps the index, rebuilds, and
 * tells the changing listeners the old and new index. A registered DataSetObserver keeps
 * currentItem within the adapter's count and rebuilds when the data changes.
 */
package com.selnerel.yingbasha.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：显示 visibleItems 行，中间一行为当前项；上下拖动一行高度切换一项
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private float lastY;
    /**
     * Drag distance in pixels not yet turned into an item step; a positive value means the finger
     * moved down.
     */
    private float dragged;
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Pulls the selection back to the last item when the data shrinks below it. With no
            // items, setCurrentItem does nothing.
            if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
                setCurrentItem(viewAdapter.getItemsCount() - 1);
            }
            rebuild();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // The observer moves with the adapter, so the old adapter's changes no longer rebuild
            // this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Set directly instead of through setCurrentItem, so listeners are not told of this reset.
        currentItem = 0;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items the call is ignored and currentItem keeps its value.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Example: with 10 items, index 12 becomes 9 and index -3 becomes 0. Listeners fire only
        // when the clamped index differs from the current one.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Example: with visibleItems 5 and currentItem 0, i runs from -2 to 2, so two blank rows
        // pad the top and item 0 sits in the middle. An even count such as 4 still gives half 2
        // and therefore five rows.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                item = viewAdapter.getItem(i, null, this);
                // Only the middle row is marked selected, so its item view can style itself.
                item.setSelected(i == currentItem);
            } else {
                // Rows before the first item or after the last get a blank row, which keeps the
                // current item centred.
                item = viewAdapter.getEmptyItem(null, this);
            }
            if (item != null) {
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Stops parent scrolling containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Row height is estimated as the view height divided by the child count, kept at
                // least 1 so the loop below always ends.
                int itemHeight = getChildCount() > 0 ? Math.max(1, getHeight() / getChildCount()) : 1;
                while (Math.abs(dragged) >= itemHeight) {
                    // Dragging down moves to the previous item and dragging up to the next.
                    // Example: with a row height of 40, a 95-pixel downward drag steps back twice
                    // and keeps 15 pixels for the next move. At either end the index stays clamped
                    // but dragged still shrinks.
                    setCurrentItem(currentItem + (dragged > 0 ? -1 : 1));
                    dragged += dragged > 0 ? -itemHeight : itemHeight;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
