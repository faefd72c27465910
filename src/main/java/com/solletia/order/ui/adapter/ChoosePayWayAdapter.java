/*
 * Lists payment methods with a logo, a name and a single-choice icon. Tapping a row stores its
 * position and redraws every row, and the caller reads the choice through getSelectPosition or
 * presets it with setSelectPosition.
 */
package com.solletia.order.ui.adapter;

import android.content.Context;
import android.view.View;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.order.R;
import com.solletia.order.vo.PayWayVo;

public class ChoosePayWayAdapter extends CommonRecyclerViewAdapter<PayWayVo> {

    /**
     * As an int field it defaults to 0, so the first method is selected until it is changed.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public ChoosePayWayAdapter(Context context) {
        super(context, R.layout.order_item_choose_pay);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, PayWayVo payWayVo, final int position) {
        int payLogo;
        // Payment type 100 shows the alipay drawable and 200 the weichat drawable. Any other type
        // falls back to a plain colour resource, leaving the logo slot as a blank tile.
        switch (payWayVo.getPaymentType()) {
            case 100:
                payLogo = R.drawable.order_ic_alipay;
                break;
            case 200:
                payLogo = R.drawable.order_ic_weichat;
                break;
            default:
                payLogo = R.color.cl_eeeeee;
                break;
        }
        holder.setBackgroundRes(R.id.iv_pay_logo, payLogo);
        holder.setText(R.id.tv_pay_way_name, payWayVo.getName());

        if (selectPosition == position) {
            holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_selected);
        } else {
            holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_unselect_gray);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A full refresh is used so the previously selected row also redraws its
                // unselected icon.
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
    }
}
