/*
 * Feeds a list of private-letter messages, inflating one of two row layouts depending on who sent
 * each message. Every row shows the time, the text and, when available, the sender's avatar.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.image.FImage;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.vo.ChatRecordItemVo;

import java.util.List;

/**
 * 私信对话：自己发的（is_self 为 "1"）在右边，对方的在左边
 */
public class ChatRecordAdapter extends BaseAdapter {

    private static final int TYPE_OTHER = 0;
    private static final int TYPE_SELF = 1;

    private BaseActivity mContext;
    private List<ChatRecordItemVo> datas;

    public ChatRecordAdapter(BaseActivity context, List<ChatRecordItemVo> datas) {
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

    /**
     * This count must match the two type constants, so the list keeps separate recycle pools and
     * never reuses a self row at an other-side position.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "1" counts as self; null or any other value, such as "0", gives
        // TYPE_OTHER.
        return "1".equals(datas.get(position).getIs_self()) ? TYPE_SELF : TYPE_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already has the layout for this position's type, because views
        // are recycled per view type, so only a freshly inflated view needs the choice.
        if (convertView == null) {
            int layout = getItemViewType(position) == TYPE_SELF ? R.layout.chat_record_self_item : R.layout.chat_record_other_item;
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ChatRecordItemVo vo = datas.get(position);
        ((TextView) convertView.findViewById(R.id.chat_time)).setText(vo.getSend_date());
        TextView content = (TextView) convertView.findViewById(R.id.chat_content);
        // Turns both HTML line-break spellings into newlines; for example, "hi<br />there" becomes
        // two lines. A null content shows as empty text.
        content.setText(vo.getContent() == null ? "" : vo.getContent().replace("<br />", "\n").replace("<br/>", "\n"));
        SimpleDraweeView head = (SimpleDraweeView) convertView.findViewById(R.id.chat_head_image);
        if (vo.getUser() != null && vo.getUser().getAvatar() != null) {
            FImage.displayImage(head, vo.getUser().getAvatar().getOrigin());
        }
        return convertView;
    }
}
