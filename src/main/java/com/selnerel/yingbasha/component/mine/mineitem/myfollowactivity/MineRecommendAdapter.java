/*
 * Renders recommended activities into mine_recommend_item rows, binding the same MineFollowList
 * fields as the followed list and sharing its click rule: rows with a link open it unless
 * activity_status is "0", which shows a toast instead. An empty title is written as an empty
 * string rather than hidden. getView has no null check on list and relies on getCount returning 0
 * for a null list, so getView is then never called.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MineRecommendAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument; the activity passes its remmendlist, already filled
     * before this adapter is created.
     */
    private List<MineFollowResult.MineFollowList> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public MineRecommendAdapter(Context context, List<MineFollowResult.MineFollowList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        if(list!=null){
            return list.size();
        }else {
            return 0;
        }

    }

    /**
     * Both lookups are stubs that return null and 0 whatever the position.
     */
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
        ViewHolder holder;

            // Child views are found once per inflated row and cached in the tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.mine_recommend_item, null);
                holder.sdv_activity = (SimpleDraweeView) convertView.findViewById(R.id.sdv_activity);
                holder.activeName = (TextView) convertView.findViewById(R.id.tv_activity_title);
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_activity_desc);
                holder.address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.tv_activity_tag = (TextView) convertView.findViewById(R.id.tv_activity_tag);
                holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_activity_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (!TextUtils.isEmpty(list.get(position).getImg_url())) {
                holder.sdv_activity.setImageURI(list.get(position).getImg_url());
            } else {
                // Clearing the image keeps a recycled row from showing the picture of the item it
                // held before.
                holder.sdv_activity.setImageURI((String) null);
            }
            if (!TextUtils.isEmpty(list.get(position).getActive_title())) {
                holder.activeName.setText(list.get(position).getActive_title());
            } else {
                // The title view stays visible, and "" overwrites any text left from a recycled
                // row.
                holder.activeName.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getActive_type_desc())) {
                holder.tv_activity_tag.setVisibility(View.VISIBLE);
                holder.tv_activity_tag.setText(list.get(position).getActive_type_desc());
            } else {
                // Visibility is set in both branches because a recycled row may carry the hidden
                // or shown state of an earlier item.
                holder.tv_activity_tag.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(list.get(position).getPoints_num())) {
                holder.tv_num.setVisibility(View.VISIBLE);
                // For example, points_num "8" is shown as "8人感兴趣"; an empty value hides the view.
                holder.tv_num.setText(list.get(position).getPoints_num() + "人感兴趣");
            } else {
                holder.tv_num.setVisibility(View.GONE);
            }

            // Set without a check; a null value shows as empty text.
            holder.tv_subtitle.setText(list.get(position).getOne_desc());
            if (!TextUtils.isEmpty(list.get(position).getBusiness_address())) {
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(list.get(position).getBusiness_address());
            } else {
                holder.address.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(list.get(position).getLink())) {
                // The listener captures the final position and reads the list when clicked, not
                // when bound.
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "0".equals(...) tolerates null; only the exact string "0" shows the
                        // toast.
                        if("0".equals(list.get(position).getActivity_status())){
                            //活动不可显示
                            MyToast.makeText(context, "你关注的活动被关进了小黑屋，暂时无法查看", Toast.LENGTH_SHORT).show();
                        }else {
                            // Casts the context to BaseActivity, so a context of any other type
                            // throws ClassCastException here.
                            YbsJumpToOther.jumpToOtherPage((BaseActivity) context, list.get(position).getLink(), list.get(position).getActive_title());
                        }

                    }
                });
            } else {
                // Removes the click action from a recycled row whose new item has no link.
                holder.ll_item.setOnClickListener(null);
            }

        return convertView;
    }

    /**
     * Per-row cache of child views, created once per inflated row and kept as its tag.
     */
    private class ViewHolder {
        //活动图片
        SimpleDraweeView sdv_activity;
        //活动名称
        TextView activeName;
        //活动副标题
        TextView tv_subtitle;
        //活动地点
        TextView address;
        //点赞人数
        TextView tv_num;

        LinearLayout ll_item;
        ImageView img_tag;
        TextView tv_time;
        TextView activeType;
        TextView tv_activity_tag;
    }
}
