package com.norrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通用适配器的条目持有者，持有条目的根 View；同时是 RecyclerView 的 ViewHolder，可直接用于 RecyclerView 适配器。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
