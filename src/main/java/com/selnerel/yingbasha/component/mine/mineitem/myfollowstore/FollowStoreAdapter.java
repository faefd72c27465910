/*
 * Binds each followed-store entry to a reused list row: store name as parsed HTML, logo image, an
 * optional promotion line with a colored status tag, and a click that opens StoreDetailActivity
 * with the store id. The adapter holds the same List instance that the owning activity fills, so
 * it only reads from it and depends on the caller's notifyDataSetChanged after each change. Rows
 * are recycled through a ViewHolder kept in the view tag, so every bind must reset each field it
 * may have set for an earlier item.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowstore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.List;

public class FollowStoreAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; a null list makes getCount return 0.
     */
    private  List<FollowStoreResult.StoreList> list;

    public FollowStoreAdapter(Context context,  List<FollowStoreResult.StoreList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (list!=null) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.mine_follow_store_item, null);
            holder.tv_activity_title=(TextView) view.findViewById(R.id.tv_activity_title);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            holder.sdv_img = (SimpleDraweeView) view.findViewById(R.id.sdv_img);
            holder.ll_store=(LinearLayout) view.findViewById(R.id.ll_store);
            // The holder is stored in the tag so a recycled view skips the findViewById lookups in
            // the else branch.
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        if (list.get(position)!=null) {
            holder.tv_title.setText(ParseUtil.parseHtml(list.get(position).getStore_name()));
            String urlStr=list.get(position).getLogo();
            if (urlStr!=null&&!"".equals(urlStr)) {
                FImage.displayImage(holder.sdv_img, list.get(position).getLogo());
            } else {
                // Clears the image so a recycled row does not keep the logo of the item it showed
                // before.
                holder.sdv_img.setImageURI((Uri) null);
            }
            if (list.get(position).getActive()!=null) {
                String title= list.get(position).getActive().getActive_type_desc();
                String title1= list.get(position).getActive().getActive_title()+"";
                if (title!=null&&!"".equals(title)) {
                    // Example: type desc "Sale" and title "Spring" give <font
                    // color="#ff527a">[Sale] </font><font color="#666666">Spring</font>, so the
                    // bracketed tag is pink and the title gray.
                    title="<font color=\"#ff527a\">["+title+"] </font>";
                } else {
                    title="";
                }
                title1="<font color=\"#666666\">"+title1+"</font>";
                holder.tv_activity_title.setText(ParseUtil.parseHtml(title+title1));
                if (list.get(position).getActive().getStatus_desc()!=null) {
                    holder.tv_tag.setVisibility(View.VISIBLE);
                    String bgColor= list.get(position).getActive().getStatus_desc().getBackground_color();
                    holder.tv_tag.setText( list.get(position).getActive().getStatus_desc().getText());
                    holder.tv_tag.setTextColor(ParseUtil.parseColor( list.get(position).getActive().getStatus_desc().getFont_color()));
                    // The background must be a GradientDrawable or this cast throws; mutate gives
                    // this view its own drawable state, so the color change does not spread to
                    // other rows sharing the same resource.
                    GradientDrawable drawable = (GradientDrawable) holder.tv_tag.getBackground().mutate();
                    drawable.setColor(ParseUtil.parseColor(bgColor));
                } else {
                    holder.tv_tag.setVisibility(View.GONE);
                }
            } else {
                holder.tv_activity_title.setText("");
                holder.tv_tag.setVisibility(View.GONE);
            }
            // Captured on each bind because the listener is replaced every time, so a recycled row
            // opens the store at its current position.
            final String storeId=list.get(position).getStore_id();
            holder.ll_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StoreDetailActivity.class);
                    intent.putExtra("store_id", storeId);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }
    private class ViewHolder{
        com.facebook.drawee.view.SimpleDraweeView sdv_img;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_activity_title;
        LinearLayout ll_store;
    }
}
