/*
 * Feeds an infinite-looping banner pager with one full-width image per channel item. Each page
 * gets a fixed aspect ratio, an image load and a click that first logs a "cms" tracking event with
 * the block name, link and title, then opens the item's link.
 */
package com.solletia.channel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;
import java.util.List;

public class BannerImageAdapter  extends InfinitePagerAdapter {

    private List<ChannelDataVo.ChannelDataListVo> mList;
    private Context mContext;
    private String mBlockName;

    public BannerImageAdapter(Context context, List<ChannelDataVo.ChannelDataListVo> list,String blockName) {
        mContext = context;
        mList = list;
        mBlockName = blockName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup container) {
        // A fresh view is inflated on every call and convertView is ignored, so pages are never
        // reused.
        View view = View.inflate(mContext, R.layout.item_channel_banner, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.sv_banner);
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height keeps a 345:107 ratio to the width returned by getDisplayWidth(30). For example,
        // 1035 gives 1035 * 107 / 345 = 321.
        imageView.getLayoutParams().height = (int) (AbDisplayUtil.getDisplayWidth(30) * 107 / 345f);
        final ChannelDataVo.ChannelDataListVo data = mList.get(position);
        // A null item still yields a page, but it has no image and no click handler.
        if (data != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView)
                    .setUrl(data.getImgUrl(), null).builder();
            imageView.setOnClickListener(new OnMyClickListener() {
                @Override
                public void onCanClick(View view) {
                    HashMap<String, String> extras = new HashMap<>();
                    extras.put("link",data.getLink());
                    extras.put("blockName",mBlockName);
                    extras.put("itemName",data.getTitle());
                    AnalysisUtils.getInstance().setBuryingPoint(view,"cms",extras,data.getPositionId());
                    // Tracking is recorded before navigating, so the event is logged even if
                    // opening the link fails.
                    CiwHelper.startActivity(data.getLink());
                }
            });
        }

        return view;
    }

}
