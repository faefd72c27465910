/*
 * Loads each image URL into a rounded SimpleDraweeView through the shared Fresco builder. The
 * requested size is fixed and the RULE_330 crop rule applies.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;

/**
 * 门店简介模块里横向排列的图片
 */
public class StoreIntroduceImgAdapter extends CommonRecyclerViewAdapter<String> {

    public StoreIntroduceImgAdapter(Context context) {
        super(context, R.layout.mall_adapter_store_introduce_img_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, String url, int position) {
        SimpleDraweeView sdImg = holder.getView(R.id.sd_img);
        // The size is requested as 110 by 80 dp converted to pixels, with a grey placeholder and
        // an 8 corner radius.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdImg)
                .setUrl(url, ImgCropRuleEnum.RULE_330, AbDisplayUtil.dip2px(110), AbDisplayUtil.dip2px(80))
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(8).builder();
    }
}
