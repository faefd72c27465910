/*
 * Renders each followed activity into a mine_follow_item row and reuses rows through a ViewHolder
 * stored as the view tag. Optional text fields hide their view when empty. A row with a link opens
 * it through YbsJumpToOther unless activity_status is "0", in which case a toast is shown instead.
 * The list reference comes from the caller, so items added there appear once the caller calls
 * notifyDataSetChanged.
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

public class MineFollowAdapter extends BaseAdapter {
    /**
     * The empty ArrayList is replaced by the constructor argument, which may be null; getCount and
     * getView both guard against that.
     */
    private List<MineFollowResult.MineFollowList> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public MineFollowAdapter(Context context, List<MineFollowResult.MineFollowList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        if(list!=null){
            return list.size();
        }
        return 0;
    }

    /**
     * getItem and getItemId return null and 0 for every position, so callers cannot look items up
     * through the adapter.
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
        // Views are looked up only when a row is first inflated; recycled rows get their cached
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mine_follow_item, null);
            holder.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv_activity);
            holder.activeType = (TextView) convertView.findViewById(R.id.tv_activity_tag);
            holder.interestNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.activeName = (TextView) convertView.findViewById(R.id.tv_activity_title);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.activeDesc = (TextView) convertView.findViewById(R.id.tv_activity_desc);
            holder.ll_activity_item = (LinearLayout) convertView.findViewById(R.id.ll_activity_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list != null) {
            if (!TextUtils.isEmpty(list.get(position).getImg_url())) {
                holder.sdv.setImageURI(list.get(position).getImg_url());
            } else {
                // The image is cleared explicitly so that a recycled row does not keep the
                // previous item's picture.
                holder.sdv.setImageURI((String) null);
            }
            if (!TextUtils.isEmpty(list.get(position).getActive_type_desc())) {
                // Each field sets its visibility in both branches, because a recycled row may
                // arrive with the view hidden or shown by an earlier item.
                holder.activeType.setVisibility(View.VISIBLE);
                holder.activeType.setText(list.get(position).getActive_type_desc());
            } else {
                holder.activeType.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(list.get(position).getPoints_num())) {
                holder.interestNum.setVisibility(View.VISIBLE);
                // The count is shown with a fixed suffix, so points_num "12" becomes "12人感兴趣".
                holder.interestNum.setText(list.get(position).getPoints_num() + "人感兴趣");
            } else {
                holder.interestNum.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(list.get(position).getActive_title())) {
                holder.activeName.setVisibility(View.VISIBLE);
                holder.activeName.setText(list.get(position).getActive_title());
            } else {
                holder.activeName.setVisibility(View.GONE);
            }


            // Set without a check; a null one_desc leaves the TextView empty.
            holder.activeDesc.setText(list.get(position).getOne_desc());

            if (!TextUtils.isEmpty(list.get(position).getBusiness_address())) {
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(list.get(position).getBusiness_address());
            } else {
                holder.address.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(list.get(position).getLink())) {
                // A new listener is attached on each bind. It reads list at click time using the
                // captured final position.
                holder.ll_activity_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comparing as "0".equals(...) works when activity_status is null; any
                        // value other than "0", null included, goes on to navigate.
                        if("0".equals(list.get(position).getActivity_status())){
                            //活动不可显示
                            MyToast.makeText(context, "你关注的活动被关进了小黑屋，暂时无法查看", Toast.LENGTH_SHORT).show();
                        }else {
                            // The context is cast to BaseActivity here, so the adapter must be
                            // built with a BaseActivity context or the click throws
                            // ClassCastException.
                            YbsJumpToOther.jumpToOtherPage((BaseActivity) context, list.get(position).getLink(), list.get(position).getActive_title());
                        }

                    }
                });
            } else {
                // Clears the listener so that a recycled row cannot keep the previous item's click
                // action.
                holder.ll_activity_item.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of child views, created once per inflated row and stored as its tag.
     */
    private class ViewHolder {
        SimpleDraweeView sdv;
        TextView activeType;
        TextView activeName;
        TextView activeDesc;
        TextView address;
        TextView interestNum;
        LinearLayout ll_activity_item;
        ImageView img_tag;
        TextView tv_time;
        TextView tv_activies_name;
    }
}
