/*
 * Feeds ActiveVo items into list rows. setDatas swaps in the backing list and refreshes, and
 * getView inflates or reuses a row and fills its image and texts from the item. A click opens the
 * item's link through YbsJumpToOther. Each empty field either keeps or collapses its view's space.
 */
package com.selnerel.yingbasha.component.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.activities.vo.ActiveVo;
import com.selnerel.yingbasha.utils.YbsJumpToOther;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表适配器（与首页推荐活动同一行布局），点击按 link 跳转
 */
public class ActivitiesListAdapter extends BaseAdapter {

    private ActivitiesActivity mContext;
    private List<ActiveVo> mList = new ArrayList<ActiveVo>();

    public ActivitiesListAdapter(ActivitiesActivity context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list itself rather than a copy before redrawing; passing null makes
     * getCount return 0.
     */
    public void setDatas(List<ActiveVo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no ViewHolder here, so every bind looks each child view up by id again, for
            // new and recycled rows alike.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_activity_list_layout, parent, false);
        }
        final ActiveVo item = mList.get(position);
        SimpleDraweeView img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_activity);
        if (!TextUtils.isEmpty(item.getImg_url())) {
            img.setImageURI(Uri.parse(item.getImg_url()));
        } else {
            // Clearing the image on an empty URL stops a recycled row from showing the previous
            // item's picture.
            img.setImageURI((Uri) null);
        }
        // Tag, count and description keep their space as INVISIBLE when empty, while title and
        // address collapse with GONE.
        setText((TextView) convertView.findViewById(R.id.tv_activity_tag), item.getActive_type_desc(), View.INVISIBLE);
        // For example, points_num "12" shows "12人感兴趣", while an empty value passes null and hides
        // the view.
        setText((TextView) convertView.findViewById(R.id.tv_num),
                TextUtils.isEmpty(item.getPoints_num()) ? null : item.getPoints_num() + "人感兴趣", View.INVISIBLE);
        setText((TextView) convertView.findViewById(R.id.tv_activity_title), item.getActive_title(), View.GONE);
        setText((TextView) convertView.findViewById(R.id.tv_activity_desc), item.getOne_desc(), View.INVISIBLE);
        setText((TextView) convertView.findViewById(R.id.tv_address), item.getBusiness_address(), View.GONE);
        LinearLayout lineLayout = (LinearLayout) convertView.findViewById(R.id.tv_line_layout);
        // The row holding address and description is hidden only when both are empty.
        lineLayout.setVisibility(TextUtils.isEmpty(item.getBusiness_address()) && TextUtils.isEmpty(item.getOne_desc())
                ? View.GONE : View.VISIBLE);
        // A new listener replaces the recycled row's old one on each bind; an empty link makes the
        // tap do nothing.
        convertView.findViewById(R.id.ll_activity_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getLink())) {
                    YbsJumpToOther.jumpToOtherPage(mContext, item.getLink());
                }
            }
        });
        return convertView;
    }

    /**
     * Non-empty text is shown and the view made VISIBLE; otherwise only the caller's visibility is
     * applied and the old text stays hidden.
     */
    private void setText(TextView tv, String text, int emptyVisibility) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(emptyVisibility);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }
}
