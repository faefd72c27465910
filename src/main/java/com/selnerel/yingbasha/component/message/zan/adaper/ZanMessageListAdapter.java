/*
 * Backs a list of like notifications using one row layout and a view holder. The first inflation
 * finds the four views and stores them in the row's tag; later reuses read them back. Each bind
 * fills the name, time and text, shows a horizontal strip of images when there are any, and sets a
 * click that opens the item's link.
 */
package com.selnerel.yingbasha.component.message.zan.adaper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.message.zan.vo.ZanMessageVo;
import com.selnerel.yingbasha.utils.YbsJumpToOther;

import java.util.List;

/**
 * 赞列表：点赞人、时间、内容及图片，点击按 link 跳转
 */
public class ZanMessageListAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private List<ZanMessageVo> datas;

    public ZanMessageListAdapter(BaseActivity context, List<ZanMessageVo> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_zan_list_item_layout, parent, false);
            holder = new ViewHolder();
            holder.userName = (TextView) convertView.findViewById(R.id.zan_user_name);
            holder.time = (TextView) convertView.findViewById(R.id.zan_time);
            holder.content = (TextView) convertView.findViewById(R.id.zan_content);
            holder.images = (RecyclerView) convertView.findViewById(R.id.zan_images);
            // The layout manager is set once per inflated row, since the RecyclerView survives
            // recycling; only its adapter changes on each bind.
            holder.images.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ZanMessageVo vo = datas.get(position);
        holder.userName.setText(vo.getSend_uname());
        holder.time.setText(vo.getSend_date());
        holder.content.setText(vo.getContent());
        // Null and empty image lists both hide the strip, so a recycled row never shows images
        // left over from a previous item.
        if (vo.getImg_lists() != null && vo.getImg_lists().size() > 0) {
            holder.images.setVisibility(View.VISIBLE);
            holder.images.setAdapter(new ImageListAdapter(mContext, vo.getImg_lists()));
        } else {
            holder.images.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so it captures this position's vo; an empty or
        // null link makes the tap do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(vo.getLink())) {
                    YbsJumpToOther.jumpToOtherPage(mContext, vo.getLink());
                }
            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; its fields are filled once, when the
     * row is inflated.
     */
    static class ViewHolder {
        TextView userName;
        TextView time;
        TextView content;
        RecyclerView images;
    }
}
