/*
 * Binds recommendation rows to ListView items. Each row shows a title, an optional subtitle with
 * its divider line, and an image loaded into a SimpleDraweeView. The background block is resized
 * from the screen width. The list is the caller's own instance, so rows appended elsewhere appear
 * after notifyDataSetChanged. Tapping a row opens ShoppingListDetailActivity with that item's
 * inventory_id.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.shoppinglist.ShoppingListDetailActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.utils.DensityUtil;
import com.obrirex.hunbasha.utils.StringUtils;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<MotherBabyListResult.MotherBabyListInfo.RecommendData> list;

    public RecommendListAdapter(Context ctx, List<MotherBabyListResult.MotherBabyListInfo.RecommendData> categories) {
        context = ctx;
        // With a null context, both inflater and list stay null, and getCount then returns 0, so
        // getView is never asked for a row.
        if (ctx == null) return;
        inflater = LayoutInflater.from(context);
        this.list = categories;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from list by position, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // Recycled views keep their ViewHolder in the tag, so the view lookups run once per
        // inflated row.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.mb_recommend_list_item_, null);
            vh.llbg=(LinearLayout)convertView.findViewById(R.id.llbg);
            vh.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);
            vh.tvSubtitle = (TextView) convertView.findViewById(R.id.tvSubtitle);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vh.rlItem = (RelativeLayout) convertView.findViewById(R.id.rlItem);
            vh.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding and returns the view as it is.
        if (list.get(position) != null) {
            if (!StringUtils.isNull(list.get(position).getSubtitle())) {
                vh.tvSubtitle.setText(list.get(position).getSubtitle());
                vh.tvSubtitle.setVisibility(View.VISIBLE);
                vh.vLine.setVisibility(View.VISIBLE);
            }else {
                vh.vLine.setVisibility(View.GONE);
                vh.tvSubtitle.setVisibility(View.GONE);
            }

            if(!StringUtils.isNull(list.get(position).getTitle())){
                vh.tvTitle.setText(list.get(position).getTitle());
            }else{
                // A missing title is set to empty text so a recycled row does not show the
                // previous item's title.
                vh.tvTitle.setText("");
            }
            ViewGroup.LayoutParams linearParams = vh.llbg.getLayoutParams();
            // The width is Constants.DISPLAY_WIDTH minus DensityUtil.dp2px(context, 126). For
            // example, 1080 minus 252 gives 828.
            linearParams.width=Constants.DISPLAY_WIDTH- DensityUtil.dp2px(context,126.0F);
            vh.llbg.setLayoutParams(linearParams);
            // A null or empty URL clears the image so a recycled row does not keep the previous
            // picture.
            if (list.get(position).getImg_url() != null && !"".equals(list.get(position).getImg_url()))
                vh.sdv.setImageURI(Uri.parse(list.get(position).getImg_url()));
            else
                vh.sdv.setImageURI((Uri) null);
            // The listener is set on every bind and captures this call's position, so a recycled
            // row opens the item it now shows.
            vh.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inventory_id = list.get(position).getInventory_id();
                    Intent intent = new Intent(context, ShoppingListDetailActivity.class);
                    intent.putExtra("inventory_id", inventory_id);
                    context.startActivity(intent);
                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        LinearLayout llbg;
        SimpleDraweeView sdv;
        RelativeLayout rlItem;
        TextView tvTitle;
        TextView tvSubtitle;
        View vLine;
    }

}
