/*
 * Lists CmsOrientation entries as ad rows, each with an image, a title on a background strip and a
 * tappable area. getView reuses the ViewHolder stored in a recycled view's tag; otherwise it
 * inflates mb_list_type0_item_layout and looks up the four child views once. Each bind sets the
 * image, shows the strip only when a title exists, and removes the tap area when the entry has no
 * link.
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

public class CmsAdsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MotherBabyListResult.MotherBabyListInfo.CmsOrientation> cms_ads;

    public CmsAdsAdapter(Context context, List<MotherBabyListResult.MotherBabyListInfo.CmsOrientation> cms_ads){
        this.context = context;
        this.cms_ads = cms_ads;
        // With a null context the inflater stays null and the list is still kept, so getView
        // cannot inflate new rows.
        if(context==null){
            return;
        }
        inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView requests no rows and getView never reads
        // the list.
        if(cms_ads==null){
            return 0;
        }
        return cms_ads.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed: every row reports null here and id 0 below.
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
            convertView = inflater.inflate(R.layout.mb_list_type0_item_layout, null);
            holder.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rlItem);
            holder.rlbg = (RelativeLayout) convertView.findViewById(R.id.rlbg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(cms_ads.get(position) != null){
            if(cms_ads.get(position).getImg_url()!= null && !"".equals(cms_ads.get(position).getImg_url())){
                holder.sdv.setImageURI(cms_ads.get(position).getImg_url());
            }else {
                // A null URI clears the image left over from the last ad this recycled row showed.
                holder.sdv.setImageURI((String) null);
            }
            if(cms_ads.get(position).getTitle()!= null && !"".equals(cms_ads.get(position).getTitle())){
                holder.rlbg.setVisibility(View.VISIBLE);
            }else {
                holder.rlbg.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(cms_ads.get(position).getTitle());
            // Without a link the tap area is GONE, and a GONE view receives no clicks, so the
            // listener below cannot fire for that entry.
            if(cms_ads.get(position).getLink() != null && !"".equals(cms_ads.get(position).getLink())){
                holder.rlItem.setVisibility(View.VISIBLE);
            }else {
                holder.rlItem.setVisibility(View.GONE);
            }
            // The click reads the list again at the captured position, so it acts on whatever
            // entry sits there at click time. The context must be a BaseActivity or the cast
            // throws.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = cms_ads.get(position).getLink();
                    YbsJumpToOther.jumpToOtherPage((BaseActivity) context, link);
                }
            });
        }
        return convertView;
    }
    class ViewHolder{
        private SimpleDraweeView sdv;
        private TextView tvTitle;
        private RelativeLayout rlItem;
        private RelativeLayout rlbg;
    }
}
