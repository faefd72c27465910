/*
 * Binds review image URLs into square thumbnail cells for the review grid. When a review has more
 * than three images, the third cell shows an overlay with the total count. The caller must call
 * setImageNum before items are bound, because convert reads imageNum for every cell. Clicks are
 * forwarded to the adapter listener when one is set.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.view.BgRectangleView;

public class GoodsCommentImageAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * Stays 0 until setImageNum is called, and at 0 the count overlay stays hidden.
     */
    private int imageNum;//评价图片的总数

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public GoodsCommentImageAdapter(Context context) {
        super(context, R.layout.mall_item_goods_comment);
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, String url, final int position) {
        // Each cell is a square with side (screen width minus dip2px(100)) / 3. On a 1080 px
        // screen where 100 dp is 300 px, that is 780 / 3 = 260 px. Each cell also gets a 5 dp left
        // margin.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(100)) / 3, (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(100)) / 3);
        rl.setMargins(AbDisplayUtil.dip2px(5), 0, 0, 0);
        holder.getConvertView().setLayoutParams(rl);

        SimpleDraweeView commentImgSdv = holder.getView(R.id.iv_comment);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(commentImgSdv).setUrl(AbStringUtils.nullOrString(url),
                ImgCropRuleEnum.RULE_180).setStroke(R.color.service_cl_eeeeee, 1).setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(8).builder();
        RelativeLayout relativeLayout = holder.getView(R.id.rl_image_num);
        // The overlay appears only at index 2 and only when the total is above three. With 4
        // images the third cell shows "4"; with 3 images there is no overlay. The else branch
        // hides it again on recycled cells.
        if (position == 2 && imageNum > 3) {
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundDrawable(BgRectangleView.getInstance().getCommentImageNumDrawable(mContext));
            holder.setText(R.id.tv_num, imageNum + "");
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapterListener() != null) {
                    // The listener receives the convert view's id in the position slot, together
                    // with the holder.
                    getAdapterListener().onclick(holder.getConvertView().getId(), holder);
                }
            }
        });
    }
}
