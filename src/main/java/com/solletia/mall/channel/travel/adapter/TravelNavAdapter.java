/*
 * Feeds an AdapterView with channel navigation entries. Each TravelVo in the supplied list becomes
 * one inflated item that shows its name and an image loaded through Fresco. Tapping an item
 * records an analytics event and then opens that entry's link. Rows are recycled through a
 * ViewHolder kept as the view tag, so every bind has to reset the text visibility and the click
 * listener for its own position.
 */
package com.solletia.mall.channel.travel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.vo.TravelVo;

import java.util.HashMap;
import java.util.List;

public class TravelNavAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    private List<TravelVo> lists;
    /**
     * Used to inflate rows and, on click, cast to BaseActivity to launch the link, so it must be a
     * BaseActivity instance.
     */
    private Context context;
    public TravelNavAdapter(Context context, List<TravelVo> arrayList) {
        this.lists = arrayList;
        this.context=context;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its
        // children are cached in a holder so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.mall_travel_nav_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_title);
            holder.img = convertView.findViewById(R.id.giv_nav);
            holder.layout = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TravelVo travelVo = lists.get(position);
        // Both branches set visibility because a recycled row may still be INVISIBLE from an
        // earlier item with an empty name. INVISIBLE rather than GONE keeps the item's size
        // unchanged.
        if (AbStringUtils.isNullOrEmpty(travelVo.getNav_name())){
            holder.name.setVisibility(View.INVISIBLE);
        }else {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(travelVo.getNav_name());
        }

        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(holder.img)
                .setUrl(lists.get(position).getImg_url(),
                        ImgCropRuleEnum.RULE_330)
                .builder();
        // A new listener is attached on every bind and captures this position's travelVo, so a
        // recycled row opens the right link.
        AbViewUtils.setOnclickLis(holder.layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,String> map=new HashMap<>();
                map.put("link",travelVo.getCiw_link());
                map.put("blockName","频道页-导航");
                map.put("itemName",travelVo.getTitle());
                // The analytics event is sent before navigation, with the position id passed
                // outside the map.
                AnalysisUtils.getInstance().setBuryingPoint(view,"cms",map,travelVo.getPosition_id());
                CiwHelper.startActivity((BaseActivity)context,  travelVo.getCiw_link());
            }
        });
        return convertView;
    }

    class ViewHolder {
        public SimpleDraweeView img;
        public TextView name;
        public LinearLayout layout;
    }
}
