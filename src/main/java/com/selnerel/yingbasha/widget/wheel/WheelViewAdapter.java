/*
 * View-based adapter contract: an item count, a view per index or an empty item built from a
 * reusable convertView and parent, and registration of DataSetObservers.
 */
package com.selnerel.yingbasha.widget.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
