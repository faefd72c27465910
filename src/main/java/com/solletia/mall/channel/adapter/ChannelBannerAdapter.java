/*
 * Supplies banner pages to an infinite pager from one ChannelModelVo. The item count follows the
 * model's list, and each page is inflated fresh, sized to the screen width and loaded with the
 * item's image. A tap on a page records an analytics event and then opens the item's link. The
 * model's own title serves as the block name for every banner.
 */
package com.solletia.mall.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.model.entity.ChannelModelVo;

import java.util.HashMap;

/**
 * Describe:频道banner适配器
 *
 */

public class ChannelBannerAdapter extends InfinitePagerAdapter {
    /**
     * Must be non-null, because getItemCount and getItemView call getList on it without a check.
     */
    private ChannelModelVo mDataVos;
    private Context mContext;

    /**
     * The context is cast to BaseActivity when a banner is tapped, so it has to be one.
     */
    public ChannelBannerAdapter(Context context,ChannelModelVo model){
        mDataVos = model;
        mContext = context;
    }
    @Override
    public int getItemCount() {
        return mDataVos.getList()==null ? 0 : mDataVos.getList().size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        final View bannerView = View.inflate(mContext, R.layout.mall_item_channel_banner, null);
        SimpleDraweeView sdvBanner = (SimpleDraweeView) bannerView.findViewById(R.id.sv_banner);
        sdvBanner.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height keeps a 345:690 (1:2) ratio against the screen width minus 30dp. For example, a
        // 1080px-wide screen where 30dp is 90px gives (1080 - 90) * 345 / 690 = 495px.
        sdvBanner.getLayoutParams().height = (int) ((PtrLocalDisplay.SCREEN_WIDTH_PIXELS - PtrLocalDisplay.dp2px(30)) * 345 / 690f);
        final ChannelModelVo.ModelVo dataVo = mDataVos.getList().get(position);
        if (dataVo != null ) {
            String imgUrl = dataVo.getImgUrl();
            new FrescoLoaderUtils.FrescoBuilder(sdvBanner)
                    .setUrl(imgUrl, ImgCropRuleEnum.RULE_750).builder();
        }

        AbViewUtils.setOnclickLis(bannerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> map = new HashMap<>();
                map.put("link", dataVo.getLink());
                map.put("blockName", mDataVos.getTitle());
                map.put("itemName", dataVo.getTitle());
                // Posts a "cms" analytics event before navigating. It carries the link, the block
                // and item names, and the item's position id.
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, dataVo.getPosition_id());
                CiwHelper.startActivity((BaseActivity) mContext,dataVo.getLink());
            }
        });

        return bannerView;
    }
}
