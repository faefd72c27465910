/*
 * Feeds a ListView with system notices, showing each notice's content and send date in a recycled
 * row.
 */
package com.selnerel.yingbasha.component.message.systemnotice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.message.systemnotice.vo.SystemNoticeVo;

import java.util.List;

/**
 * 系统通知列表
 */
public class SystemNoticeListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Shared list supplied by the caller and read live, so its owner must call
     * notifyDataSetChanged after changing it.
     */
    private List<SystemNoticeVo> datas;

    public SystemNoticeListAdapter(Context context, List<SystemNoticeVo> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHodle hodle;

        // A row is inflated only when no recycled view is offered; its holder is stored as the tag
        // so reuse skips the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.system_notice_list_item_layout, null);
            hodle = new ViewHodle();
            hodle.tv_content = (TextView) view.findViewById(R.id.content);
            hodle.tv_time = (TextView) view.findViewById(R.id.time);
            view.setTag(hodle);
        } else {
            hodle = (ViewHodle) view.getTag();
        }

        if (datas != null) {
            SystemNoticeVo vo = datas.get(i);

            // Null fields become the empty string so a recycled row does not keep the previous
            // notice's text.
            if (vo.getContent() != null) {
                hodle.tv_content.setText(vo.getContent());
            } else {
                hodle.tv_content.setText("");
            }

            if (vo.getSend_date() != null) {
                hodle.tv_time.setText(vo.getSend_date());
            } else {
                hodle.tv_time.setText("");
            }
        }


        return view;
    }

    class ViewHodle {

        TextView tv_content;

        TextView tv_time;
    }
}
