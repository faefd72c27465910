/*
 * Binds CashList entries to cash_list_item rows. A row is inflated once and its four child views
 * cached in a ViewHolder stored as the view's tag. Each bind then fills the image, title, amount
 * and claim count. Tapping a row starts CashDetailActivity for that coupon.
 */
package com.selnerel.yingbasha.component.cashlist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrirex.hunbasha.image.FImage;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.CashDetailActivity;

import java.util.List;

/**
 * 现金券列表适配器：图片、名称、面额、领取人数，点击进入现金券详情
 */
public class CashAdapter extends BaseAdapter {

    private Context context;
    private List<CashListResult.CashListResultData.CashList> list;

    public CashAdapter(Context context, List<CashListResult.CashListResultData.CashList> list) {
        this.context = context;
        // Keeps the caller's list itself, so later edits to it show only after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cash_list_item, parent, false);
            holder = new ViewHolder();
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.cash_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.cash_item_title);
            holder.money = (TextView) convertView.findViewById(R.id.cash_item_money);
            holder.applyNum = (TextView) convertView.findViewById(R.id.cash_item_apply_num);
            // The tag ties the row to its holder, so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CashListResult.CashListResultData.CashList cash = list.get(position);
        FImage.displayImage(holder.img, cash.getImg_url());
        holder.title.setText(cash.getTitle());
        // Both texts come from format string resources that take one argument, the view_money and
        // apply_num values.
        holder.money.setText(context.getString(R.string.cash_item_money, cash.getView_money()));
        holder.applyNum.setText(context.getString(R.string.cash_item_apply_num, cash.getApply_num()));
        // The listener is replaced on each bind, so a recycled row opens the coupon it now shows.
        // The id travels under the extra key "CashId".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CashDetailActivity.class);
                intent.putExtra("CashId", cash.getCoupon_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView img;
        TextView title;
        TextView money;
        TextView applyNum;
    }
}
