/*
 * Shows category tags in a horizontal RecyclerView and records the selected tag in the static
 * states map, keyed by the position written as a string. A tap sets every key to false, marks the
 * tapped position true, redraws all tags and reports that tag's scate_id and position to the
 * listener. On bind, the first tag bound with checked equal to 1 is shown selected once; after
 * that, the states entry alone decides.
 */
package com.selnerel.yingbasha.component.goodslist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnerel.yingbasha.R;

import java.util.HashMap;
import java.util.List;

public class GoodsTagAdapter extends RecyclerView.Adapter<GoodsTagAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<GoodsListResult.Scates> mDatas;
    private LayoutInflater mInflater;
    /**
     * Static, so one map is shared by every instance; each constructor and each notifyData call
     * replaces it.
     */
    public static HashMap<String, Boolean> states;
    /**
     * Stays true until the first bind of a tag whose checked value is 1.
     */
    private boolean isFrist=true;
    public GoodsTagAdapter(Context context, List<GoodsListResult.Scates> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        states = new HashMap<String, Boolean>();
    }

    public GoodsTagAdapter(Context context, List<GoodsListResult.Scates> datas,
                           HashMap<String, Boolean> states) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        GoodsTagAdapter.states = states;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //刷新数据
    public void notifyData(List<GoodsListResult.Scates> mDatas,
                           HashMap<String, Boolean> states) {
        this.mDatas = mDatas;
        // A null argument gives an empty map, so later gets and puts still work.
        if (states == null) {
            GoodsTagAdapter.states = new HashMap<String, Boolean>();
        } else {
            GoodsTagAdapter.states = states;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.goodslist_tag_item_layout,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_tag_name = (TextView) view.findViewById(R.id.tag_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_tag_name.setText(mDatas.get(position).getScate_name());
        holder.tv_tag_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 重置，确保最多只有一项被选中
                for (String key : states.keySet()) {
                    states.put(key, false);

                }
                states.put(String.valueOf(position), true);
                GoodsTagAdapter.this.notifyDataSetChanged();

                // The listener is called without a null check, so setOnItemClickListener must come
                // before the first tap.
                onItemClickListener.onItemClick(v, mDatas.get(position)
                        .getScate_id(), position);
            }
        });

        boolean res = false;
        // An absent entry is stored as false, so the reset loop also covers this position on the
        // next tap.
        if (states.get(String.valueOf(position)) == null
                || states.get(String.valueOf(position)) == false) {
            res = false;
            states.put(String.valueOf(position), false);
        } else {
            res = true;
        }
        // Example: if position 2 has checked 1, its first bind selects it and clears isFrist.
        // Later binds of position 2, including those after a tap on another tag, follow states
        // instead.
        if(mDatas.get(position).getChecked()==1&&isFrist){
            holder.tv_tag_name.setSelected(true);
            isFrist =false;
        }else {
            holder.tv_tag_name.setSelected(res);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String scateId, int position);
    }
}
