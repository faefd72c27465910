/*
 * Renders one channel block's recommended entries as rows with a round 60dp image and a title for
 * a list-style widget. Rows are recycled through a ViewHolder stored in the tag. Each bind resizes
 * the image, loads it, and attaches a click that sends a "cms" analytics event with the block name
 * and then opens the entry's link.
 */
package com.solletia.mall.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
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

public class NewChannelRecommendAdapter extends BaseAdapter {
    /**
     * A null list means zero rows. getItem and getView index it directly, so positions must be
     * below getCount.
     */
    private List<ChannelModelVo.ModelVo> list;
    private Context mContext;
    private String mBlockName;

    public NewChannelRecommendAdapter(List<ChannelModelVo.ModelVo> list, Context context, String blockName) {
        this.list = list;
        mContext = context;
        mBlockName = blockName;
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its two views are looked up once; later binds read the
        // cached holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mall_adapter_new_channel_recommend, null);
            holder.sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_new_channel_recommend);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title_recommend_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ChannelModelVo.ModelVo billboardVo = list.get(i);
        // A null or empty title hides the text as INVISIBLE, which keeps its space in the row.
        if (AbStringUtils.isNullOrEmpty(billboardVo.getTitle())) {
            holder.tvTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(billboardVo.getTitle());
        }

        // The cast requires the image's parent in the row layout to be a RelativeLayout. Width and
        // height are reset to 60dp on every bind, which is 180px where one dp is 3px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.sdv.getLayoutParams();
        layoutParams.width = AbDisplayUtil.dip2px(60);
        layoutParams.height = AbDisplayUtil.dip2px(60);
        holder.sdv.setLayoutParams(layoutParams);

        // Loaded with the 330 crop rule and drawn round over the eeeeee placeholder colour.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(holder.sdv)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setUrl(billboardVo.getImgUrl(), ImgCropRuleEnum.RULE_330)
                .setRoundImage(true)
                .builder();

        // A final copy lets the anonymous click listener capture this row's item.
        final ChannelModelVo.ModelVo finalBillboardVo = billboardVo;
        AbViewUtils.setOnclickLis(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> map = new HashMap<>();
                map.put("link", finalBillboardVo.getLink());
                map.put("blockName", mBlockName);
                map.put("itemName", finalBillboardVo.getTitle());
                // The event is posted before navigation and carries the link, block name, item
                // title and position id.
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, finalBillboardVo.getPositionId());
                CiwHelper.startActivity((BaseActivity) mContext,finalBillboardVo.getLink());
            }
        });
        return view;
    }

    /**
     * Holds the title and image views of one row.
     */
    class ViewHolder {
        private TextView tvTitle;
        private SimpleDraweeView sdv;
    }
}
