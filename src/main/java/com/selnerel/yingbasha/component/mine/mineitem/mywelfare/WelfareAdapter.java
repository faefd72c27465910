/*
 * Binds voucher entries to rows. Each row holds its child views in a ViewHolder kept in the view
 * tag, so recycled rows skip the view lookups. A row is styled from its status string and opens
 * the voucher detail screen when it has a coupon code. The list is the caller's own reference, so
 * changes the caller makes appear after notifyDataSetChanged.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mywelfare;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.mycashdetail.MyCashDetailActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult;

import java.util.List;

/**
 * 福利adapter
 */
public class WelfareAdapter extends BaseAdapter{
    private Context context;
    /**
     * Stored by reference from the constructor and never copied.
     */
    private List<MineCashResult.CashList> list;
    /**
     * Caches the child views of one inflated row so that they are looked up once per row.
     */
    class ViewHolder{
        TextView tv_price;
        TextView tv_title;
        TextView tv_valid_date;
        TextView tv_cash_desc;
        ImageView img_tag;
        LinearLayout ll_welfare;
    }
    private LayoutInflater inflater;

    public WelfareAdapter(Context context, List<MineCashResult.CashList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        if (list != null) {
            return list.size();
        }
        return 0;
    }



    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and has its holder attached; recycled rows take their
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mine_welfare_voucher_item,null);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_valid_date = (TextView) convertView.findViewById(R.id.tv_valid_date);
            holder.tv_cash_desc = (TextView) convertView.findViewById(R.id.tv_cash_desc);
            holder.img_tag = (ImageView) convertView.findViewById(R.id.img_tag);
            holder.ll_welfare = (LinearLayout) convertView.findViewById(R.id.ll_welfare);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(list.get(position) != null){
            holder.tv_price.setText(list.get(position).getPrice());
            holder.tv_valid_date.setText(list.get(position).getValid_date());
            holder.tv_cash_desc.setText(list.get(position).getSpecial_note());
            // The title is only set when a store is present. Otherwise the title is cleared.
            if(list.get(position).getStore() != null){
                holder.tv_title.setText(list.get(position).getStore().getStore_name());
            }else{
                holder.tv_title.setText("");
            }
            // Every status branch sets the tag visibility, the background and the price colour, so
            // a recycled row never keeps styling from its last item.
            String status = list.get(position).getStatus();
            // Status "1" is the only case that hides the tag image and uses the red price colour.
            if("1".equals(status)){//未使用
                holder.img_tag.setVisibility(View.GONE);
                holder.ll_welfare.setBackgroundResource(R.drawable.welfare_nouse);
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.light_red));
            }else if("2".equals(status)){//已使用
                holder.img_tag.setVisibility(View.VISIBLE);
                holder.img_tag.setBackgroundResource(R.drawable.used);
                holder.ll_welfare.setBackgroundResource(R.drawable.welfare_used);
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.light_gray));
            }else if("3".equals(status)){//已过期
                holder.img_tag.setVisibility(View.VISIBLE);
                holder.img_tag.setBackgroundResource(R.drawable.expired);
                holder.ll_welfare.setBackgroundResource(R.drawable.welfare_used);
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.light_gray));
            }else if("4".equals(status)){//已经被注销
                holder.img_tag.setVisibility(View.VISIBLE);
                holder.img_tag.setBackgroundResource(R.drawable.expired);
                holder.ll_welfare.setBackgroundResource(R.drawable.welfare_used);
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.light_gray));
            }else{//其他，暂时未使用
                holder.img_tag.setVisibility(View.VISIBLE);
                holder.img_tag.setBackgroundResource(R.drawable.expired);
                holder.ll_welfare.setBackgroundResource(R.drawable.welfare_used);
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.light_gray));
            }
            // The listener is set or cleared on every bind, because a recycled row may still carry
            // the listener from its last position.
            if(list.get(position).getCoupon_code() != null){
                /**
                 * 点击每行数据,跳转到优惠券详情
                 */
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(context, MyCashDetailActivity.class);
                            // The entry is read from the list when the row is clicked, not when it
                            // is bound, so it takes whatever item is at that position at click
                            // time.
                            intent.putExtra("cash_code",list.get(position).getCoupon_code());
                            intent.putExtra("is_welfare",true);
                            context.startActivity(intent);
                    }
                });
            }else{
                convertView.setOnClickListener(null);
            }
        }
        return convertView;
    }
}
