/*
 * Lists SweepCodeRecordList entries, showing each one's name and sweep time. setCount can override
 * the item count reported to the RecyclerView, and -1 restores the count from the data.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mine.model.MyActivityDetailVo;

public class InAndOutDetailAdapter extends CommonRecyclerViewAdapter<MyActivityDetailVo.SweepCodeRecordList> {
    /**
     * -1 means no override. Any other value is returned by getItemCount unchanged, for example
     * setCount(3) shows only the first three rows of a ten-item list.
     */
    private int mCount = -1;

    public InAndOutDetailAdapter(Context mContext) {
        super(mContext, R.layout.adapter_in_and_out_detail_view);
    }

    public void setCount(int count) {
        this.mCount = count;
        // Refresh is needed so the RecyclerView re-reads getItemCount after the override changes.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewRecycleHolder holder, MyActivityDetailVo.SweepCodeRecordList result, int position) {
        holder.setText(R.id.tv_title, result.getName());
        holder.setText(R.id.tv_time, result.getSweepTime());
    }

    @Override
    public int getItemCount() {
        if (mCount == -1) {
            return super.getItemCount();
        } else {
            return mCount;
        }
    }
}
