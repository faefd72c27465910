/*
 * Shows saved shipping addresses as rows, each with a selection icon, the consignee, the phone and
 * a single address line. Tapping the edit icon routes to an address edit screen and passes the row
 * as JSON. Tapping the select icon marks that row, returns the address to the hosting activity as
 * its result and closes that activity. The host can preselect a row by calling setSelectPosition
 * before the list is bound.
 */
package com.solletia.order.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.order.R;
import com.solletia.order.vo.UserAddressVo;

public class AddressListAdapter extends CommonRecyclerViewAdapter<UserAddressVo> {

    /**
     * -1 matches no position, so every row draws the unselected icon until a position is set.
     */
    private int selectPosition = -1;

    public AddressListAdapter(Context context) {
        super(context, R.layout.order_item_address);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final UserAddressVo addressVo, final int position) {
        if (selectPosition == position) {
            holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_selected);
        } else {
            holder.setBackgroundRes(R.id.iv_select, R.drawable.order_ic_unselect_gray);
        }
        holder.setText(R.id.tv_name, addressVo.getConsignee());
        holder.setText(R.id.tv_tel, addressVo.getMobile());
        // Province, city, district and street are appended in that order with no separator, each
        // passed through nullOrString first.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AbStringUtils.nullOrString(addressVo.getProvince()));
        stringBuilder.append(AbStringUtils.nullOrString(addressVo.getCity()));
        stringBuilder.append(AbStringUtils.nullOrString(addressVo.getDistrict()));
        stringBuilder.append(AbStringUtils.nullOrString(addressVo.getAddress()));
        holder.setText(R.id.tv_address, stringBuilder.toString());

        AbViewUtils.setOnclickLis(holder.getView(R.id.iv_edit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole address object is serialized with Gson and passed under
                // KEY_SHIPPING_ADDRESS, so the edit screen gets every field, not just an id.
                JHRoute.start("/app/mine/ShippingAddressEditActivity",
                        "KEY_SHIPPING_ADDRESS", new Gson().toJson(addressVo));
            }
        });
        AbViewUtils.setOnclickLis(holder.getView(R.id.iv_select), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = position;
                notifyDataSetChanged();
                // The chosen address goes back under the "address_info" extra. mContext must be a
                // BaseActivity or the cast throws ClassCastException, and the caller only receives
                // the result if it started this screen for a result.
                Intent intent = new Intent();
                intent.putExtra("address_info", addressVo);
                ((BaseActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((BaseActivity) mContext).finish();
            }
        });
    }
}
