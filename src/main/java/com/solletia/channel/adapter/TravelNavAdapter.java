/*
 * Adapts a list of TravelVo entries for an AdapterView, one travel_nav_item per entry. getView
 * reuses convertView with a tagged ViewHolder so lookups run once per row view. It then sets the
 * name, loads the RULE_330 image through Fresco, and attaches a tap handler that logs an analytics
 * event and opens the entry's link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.travelphotography.vo.TravelVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.List;

public class TravelNavAdapter extends BaseAdapter {
    /**
     * Used both for inflating rows and, cast to BaseActivity, for starting screens on tap. It must
     * therefore be a BaseActivity.
     */
    private Context context;
    /**
     * The list is read live by getCount, getItem and getView, so changes to it show after the
     * adapter is notified.
     */
    private List<TravelVo> lists;

    public TravelNavAdapter(Context context, List<TravelVo> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable if the list is reordered.
        return i;
    }


    /**
     * Caches the three child views of a row. It is stored as the row's tag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        public LinearLayout layout;
        public SimpleDraweeView img;
        public TextView name;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // Only a fresh row is inflated and gets its holder attached. A recycled convertView
        // already carries its holder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.travel_nav_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.img = (SimpleDraweeView) convertView.findViewById(R.id.giv_nav);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TravelVo travelVo = lists.get(position);

        // An empty name uses INVISIBLE rather than GONE, so the text keeps its space and rows stay
        // the same height.
        if (!AbStringUtils.isNullOrEmpty(travelVo.getNav_name())) {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(travelVo.getNav_name());
        } else {
            viewHolder.name.setVisibility(View.INVISIBLE);
        }
        FrescoLoaderUtils.getInstance().getFrescoBuilder(context, viewHolder.img)
                .setUrl(lists.get(position).getImg_url(), ImgCropRuleEnum.RULE_330)
                .builder();

        // The handler refers to the holder through this copy. The event is reported against that
        // holder's layout view.
        final ViewHolder holder = viewHolder;
        // The click handler is replaced on every getView, so a recycled row opens the link of the
        // entry it now shows.
        AbViewUtils.setOnclickLis(viewHolder.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEvent(holder.layout, "tap", "cms",
                        AbStringUtils.nullOrString(travelVo.getPosition_id()), travelVo.getCiw_link());
                CiwHelper.startActivity((BaseActivity) context, travelVo.getCiw_link());
            }
        });
        return convertView;
    }
}
