package com.selnerel.yingbasha.component.message.privateletter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.LetterDetailsActivity;
import com.selnerel.yingbasha.component.message.privateletter.vo.PrivateLetterUserInfo;
import com.selnerel.yingbasha.component.message.privateletter.vo.PrivateLetterVo;
import com.obrirex.hunbasha.image.FImage;

import java.util.List;

/**
 * 私信列的adapter
 */

public class PrivateLetterListAdapter extends BaseAdapter {

    private List<PrivateLetterVo> datas;
    private Context mContext;

    /**
     * datas is kept by reference. The presenter changes this same list and then calls
     * notifyDataSetChanged.
     */
    public PrivateLetterListAdapter(Context context, List<PrivateLetterVo> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check, so it relies on positions below getCount.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.private_letter_list_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (datas != null && datas.size() > 0) {
            PrivateLetterVo letterVo = datas.get(position);
            if (letterVo.getContent() != null) {
                // Turns both "<br />" and "<br/>" in the content into newlines; any other markup
                // is shown as it is.
                holder.tv_content.setText(letterVo.getContent().replace("<br />", "\n").replace("<br/>", "\n"));
            }
            if (letterVo.getSend_date() != null) {
                holder.tv_time.setText(letterVo.getSend_date());
            }
            // The unread marker shows for any unread_cnt other than 0.
            if (letterVo.getUnread_cnt() == 0) {
                holder.tv_isReadIcon.setVisibility(View.GONE);
            } else {
                holder.tv_isReadIcon.setVisibility(View.VISIBLE);
            }

            if (letterVo.getUser() != null) {
                // Declared final so the click listener below can capture it.
                final PrivateLetterUserInfo user = letterVo.getUser();
                if (user.getUname() != null) {
                    holder.tv_userName.setText(user.getUname());
                }
                if (user.getAvatar() != null) {
                    FImage.displayImage(holder.sdv_headImage, user.getAvatar().getOrigin());
                }
                if (user.getUid() != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LetterDetailsActivity.class);
                            // uname is not checked here and may go into the extra as null; only
                            // uid must be present.
                            intent.putExtra("letter_details_to_uid", user.getUid());
                            intent.putExtra("letter_details_to_uname", user.getUname());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }


        return view;
    }

    /**
     * Holds the row's child views and is stored as the row's tag, so recycled rows skip the view
     * lookups.
     */
    static class ViewHolder {
        @BindView(R.id.head_image)
        SimpleDraweeView sdv_headImage;
        @BindView(R.id.user_name)
        TextView tv_userName;
        @BindView(R.id.time)
        TextView tv_time;
        @BindView(R.id.content)
        TextView tv_content;
        @BindView(R.id.is_read_icon)
        TextView tv_isReadIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
