/*
 * Binds cooperation entries, each with a name, optional content, a logo and an optional case image
 * banner. Every row shares one set of layout params for the banner container, sized at half its
 * width in height. The content text, banner, photo count badge and video marker are each shown or
 * hidden from the item's fields on every bind, so recycled rows don't keep stale state.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;

public class CooperationWeddingAdapter extends CommonRecyclerViewAdapter<StoreDetailExtendVo.Cooperation> {

    /**
     * This is created once in the constructor and reused by every row; because all rows get the
     * same size and margin, one instance is enough.
     */
    private final LinearLayout.LayoutParams mLayoutParams;
    /**
     * The screen width less 40dp. Example: 1080px at density 3 gives 1080 - 120 = 960px, so the
     * banner is 960 by 480px.
     */
    private int width = AbDisplayUtil.getScreenWidth()-AbDisplayUtil.dip2px(40f);

    public CooperationWeddingAdapter(Context context) {
        super(context, R.layout.mall_adapter_cooperation_wedding_item);
        mLayoutParams = new LinearLayout.LayoutParams(width, width / 2);
        // The 10dp top margin is the same for every row because the params object is shared.
        mLayoutParams.setMargins(0, AbDisplayUtil.dip2px(10), 0, 0);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreDetailExtendVo.Cooperation item, int position) {
        SimpleDraweeView sdvLogo = holder.getView(R.id.sdv_logo);
        SimpleDraweeView sdvBg = holder.getView(R.id.sdv_bg);
        RelativeLayout rlContainer = holder.getView(R.id.rl_container);
        TextView tvPhotoCount = holder.getView(R.id.tv_photo_count);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_content,item.getContent());
        // Content that is null or empty is hidden rather than shown as an empty line.
        holder.setVisible(R.id.tv_content, !AbStringUtils.isNullOrEmpty(item.getContent()));
        rlContainer.setLayoutParams(mLayoutParams);

        // The logo is requested at 40dp square with the smaller crop rule.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvLogo).
                setUrl(item.getLogo(), ImgCropRuleEnum.RULE_210, AbDisplayUtil.dip2px(40), AbDisplayUtil.dip2px(40)).setCornerRadii(5)
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();

        // Without a case image the whole banner is hidden, count badge included.
        if (!AbStringUtils.isNullOrEmpty(item.getCaseImgUrl())) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvBg).
                    setUrl(item.getCaseImgUrl(), ImgCropRuleEnum.RULE_750, width, width / 2).setCornerRadii(8)
                    .setPlaceHolder(R.color.service_cl_eeeeee).builder();
            rlContainer.setVisibility(View.VISIBLE);
            // The count badge appears only when the count string is non-empty; the else branch
            // hides it on recycled rows.
            if(!AbStringUtils.isNullOrEmpty(item.getCount())){
                tvPhotoCount.setText(item.getCount());
                holder.setVisible(R.id.ll_visit,true);
            }else {
                holder.setVisible(R.id.ll_visit,false);
            }

        } else {
            rlContainer.setVisibility(View.GONE);
        }

        // Any non-zero hasVideo value shows the video marker.
        holder.setVisible(R.id.sd_video, item.getHasVideo() != 0);


    }

}
