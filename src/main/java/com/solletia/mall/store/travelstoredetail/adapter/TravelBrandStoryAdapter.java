/*
 * Shows each brand story item as an optional image followed by an optional text. The image is
 * drawn at a fixed width with its height scaled from the width and height given by the server.
 * When there is no image URL the image view is hidden, and an empty description hides the text.
 */
package com.solletia.mall.store.travelstoredetail.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.BrandIntroduceVo;

/**
 * 品牌故事：每项一张按原图宽高比显示的图片和一段文字
 */
public class TravelBrandStoryAdapter extends CommonRecyclerViewAdapter<BrandIntroduceVo.Brand> {

    /**
     * 图片宽度为屏幕宽减去左右各20dp
     */
    private int mWidth = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(40);

    public TravelBrandStoryAdapter(Context context) {
        super(context, R.layout.mall_adapter_brand_story_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, BrandIntroduceVo.Brand item, int position) {
        SimpleDraweeView sdImg = holder.getView(R.id.sd_img);
        if (item.getImg() != null && !AbStringUtils.isNullOrEmpty(item.getImg().getUrl())) {
            // Width and height arrive as strings and are parsed here to floats.
            float width = ParseUtil.parseFloat(item.getImg().getWidth());
            float height = ParseUtil.parseFloat(item.getImg().getHeight());
            // Example: mWidth 1000 and an image of 750 by 500 give 1000 * 500 / 750 = 666.67,
            // truncated to 666. When the width is 0 or less, the height falls back to half of
            // mWidth, which is 500.
            int imgHeight = width > 0 ? (int) (mWidth * height / width) : mWidth / 2;
            // The LinearLayout params need sd_img's parent in mall_adapter_brand_story_item to be
            // a LinearLayout.
            sdImg.setLayoutParams(new LinearLayout.LayoutParams(mWidth, imgHeight));
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdImg)
                    .setUrl(item.getImg().getUrl(), ImgCropRuleEnum.RULE_750, mWidth, imgHeight)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(8).builder();
            // The image is made visible again explicitly, because a recycled holder may have
            // hidden it for an item without an image.
            holder.setVisible(R.id.sd_img, true);
        } else {
            holder.setVisible(R.id.sd_img, false);
        }
        holder.setText(R.id.tv_desc, AbStringUtils.nullOrString(item.getDesc()));
        // Visibility is set on every bind, so recycled rows never keep an earlier item's state.
        holder.setVisible(R.id.tv_desc, !AbStringUtils.isNullOrEmpty(item.getDesc()));
    }
}
