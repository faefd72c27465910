/*
 * Shows a GridView inside a single vLayout item, picking its column count from the size of lists.
 * The grid is backed by an inner BaseAdapter that reads lists directly. That adapter's getView
 * inflates or reuses a cell and caches the cell's child views in a ViewHolder stored as the cell's
 * tag.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.home.model.entity.HomeModelVo;
import com.solletia.home.vlayout.ComDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

public class LittlexGridAdapter extends ComDelegateAdapter {

    private Context context;
    /**
     * Drives both the column choice and the inner adapter's count; it starts as an empty list so
     * size() is safe before any entries exist.
     */
    private List<HomeModelVo.DataBean> lists = new ArrayList<>();

    /**
     * Protected, so only classes in this package or subclasses can create it.
     */
    protected LittlexGridAdapter(Context context, int layoutId, int viewType) {
        super(context, R.layout.home_model_littlex_layout,viewType);
        this.context = context;

    }



    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // A linear helper stacks this single grid item at full width.
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        GridView gridView = (GridView) holder.getView(R.id.gridView);
        // Column rule: exactly 2 entries give 2 columns, 3 or 6 give 3, and every other count (0,
        // 1, 4, 5, 7, 8 or more than 8) gives 4; e.g. 5 entries fill one row of 4 plus one cell.
        if(lists.size()==2){
            gridView.setNumColumns(2);
        }else if(lists.size()==3||lists.size()==6){
            gridView.setNumColumns(3);
        }else if(lists.size()>8){
            gridView.setNumColumns(4);
        }else{
            gridView.setNumColumns(4);
        }
        // A fresh inner adapter is attached on every bind; it reads lists live, so the grid shows
        // whatever the list holds when cells are requested.
        gridView.setAdapter(new HomeLittlexAdapter());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Non-static inner class so it can read the outer lists and context fields.
     */
    private class HomeLittlexAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflate and look up children only once per cell, then keep them in the tag; recycled
            // cells fetch the holder back instead of calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.littlex_layout_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.tag = (TextView) convertView.findViewById(R.id.tag);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }
    }

    /**
     * Cached references to one cell's four child views, kept in the cell's tag.
     */
    class ViewHolder{
        public TextView name;
        public TextView tag;
        public ImageView img;
        public RelativeLayout layout;
    }

}
