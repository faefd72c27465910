/*
 * Lists cancellation reason strings with a single-choice icon. Tapping a row moves the selection
 * there and redraws the list, and the caller reads the choice back through getSelectedPosition.
 */
package com.solletia.order.ui.adapter;

import android.content.Context;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.order.R;

public class CancelOrderReasonAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * Starts at 0, so the first reason counts as chosen before any tap.
     */
    public int selectedPosition = 0;

    public CancelOrderReasonAdapter(Context context) {
        super(context, R.layout.order_item_cancel_order_reason);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, String s, int position) {
        holder.setText(R.id.tv_reason, s);
        if (selectedPosition == position) {
            holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_selected);
        } else {
            holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_unselect_gray);
        }
        holder.getConvertView().setOnClickListener(view -> {
            // Redrawing the whole list clears the old row's icon as well as setting the new one.
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }
}
