/*
 * Lists a store's gift entries in the store header, showing at most two rows. Each row shows the
 * entry's mark and title, and hides either text when it is empty.
 */
package com.selnerel.yingbasha.component.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.store.result.NewStoreDetailResult;

import java.util.List;

public class ActivityItemAdapter extends BaseAdapter {
    private Context mContext;

    private final LayoutInflater mInflater;

    private List<NewStoreDetailResult.DataBean.StoreGiftBean.ListBean> mDatas;

    public ActivityItemAdapter(Context mContext, List<NewStoreDetailResult.DataBean.StoreGiftBean.ListBean> datas) {

        this.mContext = mContext;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(this.mContext);

    }

    @Override

    public int getCount() {

        // A null list counts as zero rows.
        if (mDatas == null) {
            return 0;
        }
        // Longer lists are cut to their first two entries: five entries give a count of 2, and one
        // entry gives 1.
        if (mDatas.size() > 2) {
            return 2;
        }
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;


        // A fresh row and ViewHolder are made on each call and convertView is not reused, so each
        // row's state is set anew from its entry.
        view = mInflater.inflate(R.layout.store_head_activity_item_layout, null);
        holder = new ViewHolder(view);


        // For a null entry, both texts keep whatever the inflated layout shows.
        if (mDatas.get(position) != null) {
            // TextUtils.isEmpty treats null and "" alike, and either one hides the view with GONE,
            // which also removes its space.
            if (!TextUtils.isEmpty(mDatas.get(position).getMark())) {
                holder.mTvActivityTitle.setVisibility(View.VISIBLE);
                holder.mTvActivityTitle.setText(mDatas.get(position).getMark());
            } else {
                holder.mTvActivityTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mDatas.get(position).getTitle())) {
                holder.mTvActivityDesc.setVisibility(View.VISIBLE);
                holder.mTvActivityDesc.setText(mDatas.get(position).getTitle());
            } else {
                holder.mTvActivityDesc.setVisibility(View.GONE);
            }

        }

        return view;
    }

    /**
     * Its fields are filled through ButterKnife.bind, which uses
     * ActivityItemAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_activity_title)
        TextView mTvActivityTitle;
        @BindView(R.id.tv_activity_desc)
        TextView mTvActivityDesc;
        @BindView(R.id.ll_activity)
        LinearLayout mLlActivity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
