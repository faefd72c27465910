/*
 * Shows a single white title row with fixed text as a one-item vLayout section. Both the layout
 * helper and getItemCount report exactly one item.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.home.vlayout.ComDelegateAdapter;

public class HomeTitleAdapter extends ComDelegateAdapter {


    public HomeTitleAdapter(Context context, int recommend) {
        super(context, R.layout.home_title_adapter, recommend);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setItemCount(1);  // 设置数量
        singleLayoutHelper.setBgColor(Color.WHITE);  // 设置背景色
        // In vLayout the aspect ratio is width over height, so on a 1080 px wide row the height is
        // 1080 / 6.25 = 172.8 px.
        singleLayoutHelper.setAspectRatio(6.25f);
        return singleLayoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setText("写死--本周精选");
    }

    @Override
    public int getItemCount() {
        // Must agree with setItemCount(1) on the layout helper.
        return 1;
    }
}
