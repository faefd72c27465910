/*
 * Shows group tags in a RecyclerView and keeps one of them selected, tracking selection in a map
 * from position string to a flag. Tapping a tag clears every flag, marks its own position, redraws
 * all rows, and then reports the tag's group id and position to the listener. The map is a static
 * field, so all instances and any code reading HomeTagAdapter.states share one selection state,
 * and every constructor or notifyData call replaces it.
 */
package com.selnerel.yingbasha.component.menu.hometab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.hometab.result.HomeTag;

import java.util.HashMap;
import java.util.List;

public class HomeTagAdapter extends RecyclerView.Adapter<HomeTagAdapter.ViewHolder> {

    /**
     * Keys are positions as strings, such as "2"; a missing key counts as unselected.
     */
    public static HashMap<String, Boolean> states;
    private List<HomeTag> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;

    public HomeTagAdapter(Context context, List<HomeTag> datas) {
        this.mInflater = LayoutInflater.from(context);
        mDatas = datas;
        states = new HashMap<>();
    }

    public HomeTagAdapter(Context context, List<HomeTag> datas, HashMap<String, Boolean> states) {
        this.mInflater = LayoutInflater.from(context);
        mDatas = datas;
        // The caller's map becomes the selection state shared by every instance.
        this.states = states;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void notifyData(List<HomeTag> datas, HashMap<String, Boolean> states) {
        this.mDatas = datas;
        // A null map is replaced by an empty one, so no tag starts out selected.
        if (states == null) {
            this.states = new HashMap<>();
        } else {
            this.states = states;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_tag_item_layout,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_tag_name = (TextView)view.findViewById(R.id.tag_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        holder.tv_tag_name.setText(mDatas.get(position).getGroup_name());

        holder.tv_tag_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复之前点击的位置
                for (String key : HomeTagAdapter.states.keySet()) {
                    // Every key seen so far is reset first, so after the next put only the tapped
                    // position is true.
                    HomeTagAdapter.states.put(key, false);
                }
                //再更新现在点击的位置
                HomeTagAdapter.states.put(String.valueOf(position), true);
                //刷新
                HomeTagAdapter.this.notifyDataSetChanged();
                //接口回调
                onItemClickListener.onItemClick(v, mDatas.get(position).getGroup_id(), position);
            }
        });

        /*具体的由holder.tv的背景选择器来决定*/
        boolean state = states.get(String.valueOf(position)) != null && states.get(String.valueOf(position));
        // An unselected position gets an explicit false entry, so the click loop can reset every
        // position that has been bound.
        if (state) {
            holder.tv_tag_name.setSelected(true);
        } else {
            states.put(String.valueOf(position), false);
            holder.tv_tag_name.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_tag_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String group_id, int position);
    }

}
