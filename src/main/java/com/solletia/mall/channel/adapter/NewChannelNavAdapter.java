/*
 * Supplies one channel block's navigation entries to a list-style widget. Each row shows a 45dp
 * image and a title, and a tap records an analytics event and then opens the entry's link. Rows
 * are recycled through a ViewHolder kept in the view's tag. The block name given at construction
 * is shared by all events.
 */
package com.solletia.mall.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.model.entity.ChannelModelVo;

import java.util.HashMap;
import java.util.List;

public class NewChannelNavAdapter extends BaseAdapter {
    private List<ChannelModelVo.ModelVo> list;
    private Context mContext;
    private String mBlockName;

    /**
     * The argument order here is list, context, block name, unlike the activity adapter, which
     * takes the context first.
     */
    public NewChannelNavAdapter(List<ChannelModelVo.ModelVo> list, Context context, String blockName) {
        this.list = list;
        mContext = context;
        mBlockName = blockName;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows. getItem and getView index the list directly, so positions
        // must stay below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched for its views; a recycled row reads the cached
        // holder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mall_adapter_new_channel_nav, null);
            holder.tvTitleNav = (TextView) view.findViewById(R.id.tv_title_nav);
            holder.sdvNav = (SimpleDraweeView) view.findViewById(R.id.sdv_nav);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ChannelModelVo.ModelVo billboardVo = list.get(i);
        // Null or empty titles are hidden as INVISIBLE, so the text keeps its space in the row.
        if(AbStringUtils.isNullOrEmpty(billboardVo.getTitle())){
            holder.tvTitleNav.setVisibility(View.INVISIBLE);
        }else{
            holder.tvTitleNav.setVisibility(View.VISIBLE);
            holder.tvTitleNav.setText(billboardVo.getTitle());
        }

        // The image request passes an explicit size of 45dp by 45dp, converted to pixels,
        // alongside the 330 crop rule.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(holder.sdvNav)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setUrl(billboardVo.getImgUrl(), ImgCropRuleEnum.RULE_330, AbDisplayUtil.dip2px(45), AbDisplayUtil.dip2px(45))
                .builder();
        AbViewUtils.setOnclickLis(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> map = new HashMap<>();
                map.put("link", billboardVo.getLink());
                map.put("blockName", mBlockName);
                map.put("itemName", billboardVo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, billboardVo.getPositionId());
                // Navigation casts the context to BaseActivity, so the adapter needs an activity
                // of that type.
                CiwHelper.startActivity((BaseActivity) mContext,billboardVo.getLink());
            }
        });

        return view;
    }

    /**
     * Caches the title and icon views of one row.
     */
    class ViewHolder {
        private TextView tvTitleNav;
        private SimpleDraweeView sdvNav;
    }
}
