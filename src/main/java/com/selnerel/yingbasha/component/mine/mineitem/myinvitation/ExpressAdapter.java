/*
 * Renders a list of shipping status entries, one row each. A row has a title and message, labeled
 * lines for recipient, address, send time and courier, an underlined tracking link that opens
 * WebViewActivity, and an icon and text color chosen by the entry's flag. Rows are recycled
 * through a ViewHolder in the view tag. setTextValues both fills each optional line and shows or
 * hides it, so no stale value leaks from a reused row.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myinvitation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.WebViewActivity;

import java.util.List;

/**
 * @Description 物流列表adapter
 */
public class ExpressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * A null list is treated as empty by getCount.
     */
    private List<MyInvitationResult.StatusInfo> list;

    public ExpressAdapter(Context context, List<MyInvitationResult.StatusInfo> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() { return list == null ? 0 : list.size(); }

    @Override
    public Object getItem(int position) { return null; }

    @Override
    public long getItemId(int position) { return 0; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.express_item_layout, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);//物流信息
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);//物流信息
            holder.tv_recipient_name = (TextView) convertView.findViewById(R.id.tv_recipient_name);//收件人
            holder.tv_recipient_address = (TextView) convertView.findViewById(R.id.tv_recipient_address);
            holder.tv_send_time = (TextView) convertView.findViewById(R.id.tv_send_time);//发出时间
            holder.tv_post_name = (TextView) convertView.findViewById(R.id.tv_post_name);//快递公司
            holder.tv_query_express = (TextView) convertView.findViewById(R.id.tv_query_express);//快递查询

            holder.img_tag = (ImageView) convertView.findViewById(R.id.img_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For a null entry nothing is rebound, so the returned row still carries what it last
        // showed.
        if (list.get(position)!=null) {
            holder.tv_title.setText(list.get(position).getTitle());
            // The message gets no label prefix, while the other lines are prefixed with their
            // Chinese label; for example, receive name "Wang" shows as 收件人：Wang.
            setTextValues(holder.tv_content,list.get(position).getMsg(),"");//物流信息
            setTextValues(holder.tv_recipient_address,list.get(position).getReceive_address(),"收件地址：");//收件地址
            setTextValues(holder.tv_send_time,list.get(position).getPost_date(),"发出时间：");//发出时间
            setTextValues(holder.tv_recipient_name,list.get(position).getReceive_name(),"收件人：");//收件人
            setTextValues(holder.tv_post_name,list.get(position).getPost_name(),"快递公司：");//快递公司
            final String link = list.get(position).getQuery_link();

            if (link != null && !"".equals(link)) {
                holder.tv_query_express.setVisibility(View.VISIBLE);
                // Example: package number "SF123" shows as 快递查询：SF123【点击查询】.
                holder.tv_query_express.setText("快递查询："+list.get(position).getPackage_number()+"【点击查询】");
                // Underline is added to the existing paint flags.
                holder.tv_query_express.getPaint().setFlags(holder.tv_query_express.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
                // The listener is replaced on every bind and captures this entry's link, so a
                // recycled row opens its current entry.
                holder.tv_query_express.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", link);
                        context.startActivity(intent);
                    }
                });
            }else{
                // Hidden for a null or empty link; the previous listener stays attached but cannot
                // be tapped while the view is gone.
                holder.tv_query_express.setVisibility(View.GONE);
            }
            // Only the exact value "no" picks the gray icon and text; any other value, null
            // included, gets the highlighted red style.
            if ("no".equals(list.get(position).getFlag())) {
                holder.img_tag.setImageResource(R.drawable.express_icon);//无色
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.light_gray));
                holder.tv_content.setTextColor(context.getResources().getColor(R.color.light_gray));
            }else {
                holder.img_tag.setImageResource(R.drawable.express_step_icon);//有色
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.light_red));
                holder.tv_content.setTextColor(context.getResources().getColor(R.color.light_red));
            }
        }

        return convertView;
    }
    /**
     * Shows where + text when text is non-empty and otherwise hides the view. Visibility is set on
     * both branches because the view may be reused from a row where it had the other state.
     */
    private void setTextValues(TextView textView,String text,String where){
        if (text!=null&&!"".equals(text)) {
            textView.setText(where + text);
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
    }
    private class ViewHolder {
        ImageView img_tag;
        /**
         * Row views cached once per inflated layout.
         */
        TextView tv_title, tv_content,tv_recipient_name,tv_recipient_address, tv_send_time,tv_post_name,tv_query_express;
    }
}
