/*
 * Fills each cell of the QR-code grid from one entry by passing its image URL to the holder's
 * image setter for the image view and writing its name into the text view.
 */
package com.selnerel.yingbasha.component.shoppinglist;

import android.content.Context;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.CommonAdapter;
import com.selnerel.yingbasha.utils.CommonViewHolder;

import java.util.List;

/**
 * 清单二维码宫格：图片与名称
 */
public class QrCodeListAdapter extends CommonAdapter<InventorDetailBean.QrCodeBean> {

    public QrCodeListAdapter(Context context, List<InventorDetailBean.QrCodeBean> list) {
        // CommonAdapter inflates qr_code_list_item for each row and calls convert with the
        // matching list item.
        super(context, list, R.layout.qr_code_list_item);
    }

    @Override
    public void convert(CommonViewHolder holder, InventorDetailBean.QrCodeBean item, int position) {
        holder.setImagResource(R.id.image, item.getImg_url());
        holder.setText(R.id.text, item.getName());
    }
}
