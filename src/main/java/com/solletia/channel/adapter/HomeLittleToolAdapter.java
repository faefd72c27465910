/*
 * Supplies rows to an AdapterView from a list of DataListVo. Each row shows a title, an optional
 * tag label taken from getIcon, and an image, and a click logs a "tap" event and then opens the
 * item's link. Each row's child views are looked up once and kept in a ViewHolder stored as the
 * row's tag.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.List;

public class HomeLittleToolAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list reference is kept as is, so getCount and getView read its current
     * contents. A null list makes getCount throw.
     */
    private List<DataListVo> lists;

    public HomeLittleToolAdapter(Context context, List<DataListVo> lists) {
        this.lists = lists;
        this.context = context;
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
        // The position doubles as the id, so ids follow the list order and change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view=convertView;
        // A new row is inflated and its children are cached in a ViewHolder. A recycled row reads
        // that holder back from its tag, so convertView must be a row this adapter created.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context,
                    R.layout.littlex_layout_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.tag = (TextView) view.findViewById(R.id.tag);
            holder.img = (SimpleDraweeView) view.findViewById(R.id.img);
            holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final DataListVo dataListVo=lists.get(position);
       // The title is written when it is not empty; an empty title clears whatever text
       // the view already holds.
       if(!"".equals(dataListVo.getTitle())){
           holder.name.setText(dataListVo.getTitle());
       }else{
           holder.name.setText("");
       }
        // The tag label shows the icon text, and only an exactly empty string hides it. Every bind
        // sets the visibility again, because a recycled row may still hold the previous item's
        // state.
        if(!"".equals(dataListVo.getIcon())){
            holder.tag.setText(dataListVo.getIcon());
            holder.tag.setVisibility(View.VISIBLE);
        }else{
            holder.tag.setVisibility(View.GONE);
        }

        // The image is loaded with a null crop rule, unlike the other adapters, which pass an
        // ImgCropRuleEnum value.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(context,holder.img)
                .setUrl(lists.get(position).getImg_url(), null).builder();

        // The holder is copied into a final local so the listener can use it. The listener is set
        // again on every bind, so a recycled row opens the current item's link.
        final ViewHolder finalHolder = holder;
        AbViewUtils.setOnclickLis(holder.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalysisUtils.getInstance().sendEvent(finalHolder.layout,"tap","cms", AbStringUtils.nullOrString(dataListVo.getPosition_id()),dataListVo.getLink());

                // The context is cast at click time, so it must be a BaseActivity by then.
                CiwHelper.startActivity((BaseActivity) context, dataListVo.getLink());
            }
        });


        return view;
    }

     class ViewHolder {
        public SimpleDraweeView img;
        public RelativeLayout layout;
        public TextView name, tag;
    }
}
