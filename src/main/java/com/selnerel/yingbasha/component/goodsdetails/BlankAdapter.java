/*
 * Adapter that always reports zero items, so any list given it shows no rows.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 空列表适配器（切到“推荐”时清空主列表）
 */
public class BlankAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a count of zero the list never asks for a view, so convertView is handed back
        // untouched.
        return convertView;
    }
}
