/*
 * Binds each channel activity tile in a recycler list. Three tiles fit across the screen at a
 * 107:70 ratio, each loads its image at that exact size, and tapping one logs a "cms" tracking
 * event and then opens the item's link. The block name given at construction is attached to every
 * event.
 */
package com.solletia.channel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;

public class ChannelActivityAdapter extends CommonRecyclerViewAdapter<ChannelDataVo.ChannelDataListVo> {
    private String mBlockName;

    public ChannelActivityAdapter(Context context,String blockName) {
        super(context, R.layout.item_channel_activity);
        mBlockName = blockName;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final ChannelDataVo.ChannelDataListVo data, int position) {
        // Width is a third of getDisplayWidth(54) and height is scaled by 70/107. For example,
        // 1026 gives width 342 and height (int)(342 * 70 / 107f) = 223.
        final int width = (int) (AbDisplayUtil.getDisplayWidth(54) / 3f);
        final int height = (int) (width * 70 / 107f);
        // New RelativeLayout params replace whatever the layout set, so the image's parent must be
        // a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        holder.getView(R.id.sdv_image).setLayoutParams(params);
        FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_image))
                .setUrl(data.getImgUrl(), width, height).builder();
        // The click is bound on each convert, so it always uses the item currently shown in the
        // row.
        holder.setOnClickListener(R.id.sdv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("link",data.getLink());
                extras.put("blockName",mBlockName);
                extras.put("itemName",data.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v,"cms",extras,data.getPositionId());
                CiwHelper.startActivity(data.getLink());
            }
        });
    }
}
