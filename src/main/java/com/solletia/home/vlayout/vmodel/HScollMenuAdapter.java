/*
 * Provides a single-row vlayout section whose row hosts a nested RecyclerView. Each bind creates a
 * new HomeHSollItemAdapter, attaches it through RecyclerBuild and fills it with the list of ten
 * GoodInfoVo items built in the constructor.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.home.vlayout.ComDelegateAdapter;
import com.solletia.vo.GoodInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平滚动menu
 */
public class HScollMenuAdapter extends ComDelegateAdapter {

    /**
     * Holds the inner adapter from the latest bind, and each bind replaces it.
     */
    private HomeHSollItemAdapter adapter;
    private Context context;
    private List<GoodInfoVo> list = new ArrayList<>();

    public HScollMenuAdapter(Context context, int viewType) {
        super(context, R.layout.item_h_scoll_menu_layout, viewType);
        this.context = context;
        // The ten default-constructed items are created once, so every bind fills the inner
        // adapter from the same list.
        for (int i = 0; i < 10; i++) {
            list.add(new GoodInfoVo());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        RecyclerView rcl = (RecyclerView) holder.getView(R.id.rcl);
        adapter = new HomeHSollItemAdapter(context);
        new RecyclerBuild(rcl).bindAdapter(adapter, true).setLinerLayout(false);
        adapter.replaceAll(list);
    }

    @Override
    public int getItemCount() {
        // There is only one row, because the whole menu lives in the nested list.
        return 1;
    }


}
