/*
 * Shows CmsOrientation entries as short tiles built from mb_list_type1_item_layout, each with an
 * image and a title. Views are looked up once per inflated row and kept in a ViewHolder on the
 * view's tag for reuse. Titles longer than four characters are cut to their first four. A tap
 * passes the entry's link to YbsJumpToOther through the context, which must be a BaseActivity.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.List;

public class CmsOrientationAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MotherBabyListResult.MotherBabyListInfo.CmsOrientation> cms_orientation;

    public CmsOrientationAdapter(Context context, List<MotherBabyListResult.MotherBabyListInfo.CmsOrientation> cms_orientation){
        this.context = context;
        this.cms_orientation = cms_orientation;
        // With a null context the inflater stays null, so no row can be inflated later.
        if(context==null){
            return;
        }
        inflater= LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if(cms_orientation==null){
            return 0;
        }
        return cms_orientation.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mb_list_type1_item_layout, null);
            holder.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rlItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(cms_orientation.get(position) != null){
            if(cms_orientation.get(position).getImg_url()!= null && !"".equals(cms_orientation.get(position).getImg_url())){
                holder.sdv.setImageURI(cms_orientation.get(position).getImg_url());
            }else {
                holder.sdv.setImageURI((String) null);
            }
            String title = cms_orientation.get(position).getTitle();
            if(title != null){
                // Length counts Java chars. A six-char title such as "abcdef" becomes
                // substring(0,4), "abcd", while "abcd" itself is shown whole.
                if(title.length() > 4){
                    holder.tvTitle.setText(title.substring(0,4));
                }else {
                    holder.tvTitle.setText(title);
                }
            }else {
                // The empty string clears a title left on a recycled tile.
                holder.tvTitle.setText("");
            }

        }
        // The listener is attached even for a null entry. It checks the entry again at click time
        // and returns without jumping if the entry is null then.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cms_orientation.get(position) == null){
                    return;
                }
                String link = cms_orientation.get(position).getLink();
                YbsJumpToOther.jumpToOtherPage((BaseActivity) context, link);
            }
        });
        return convertView;
    }
    class ViewHolder {
        private SimpleDraweeView sdv;
        private TextView tvTitle;
        private RelativeLayout rlItem;
    }
}
