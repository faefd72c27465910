/*
 * Binds photo albums to a two-column grid, each cell showing the album cover, its name and a photo
 * count badge. The cell height comes from an aspect ratio looked up by industry id. The badge is
 * inflated fresh on every bind and attached to the cell container, and the container's tag keeps
 * the last badge so the next bind can remove it. Count can cap the number of cells.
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
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;

import lombok.Data;

@Data
public class PhotoAdapter extends CommonRecyclerViewAdapter<StoreDetailExtendVo.AlbumPageData> {

    /**
     * The screen width is read once at construction and used for the cell size.
     */
    private int width = AbDisplayUtil.getScreenWidth();
    /**
     * A value of -1 shows all items; any other value is returned as the item count.
     */
    private int count = -1;
    private int mType = -1;
    /**
     * This is the key for ImgSizeHelper together with "album_list", and the constructor sets it.
     */
    private String industryId = "0";

    public PhotoAdapter(Context context,String industryId) {
        super(context, R.layout.mall_adapter_hotel_photo_item);
        this.industryId = industryId;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreDetailExtendVo.AlbumPageData item, int position) {
        RelativeLayout rlContainer = holder.getView(R.id.rl_container);
        SimpleDraweeView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvName = holder.getView(R.id.tv_photo_name);
        // The badge is inflated with no parent, so it starts without layout params and gets them
        // below.
        View view = View.inflate(mContext, R.layout.mall_view_visit_ll, null);
        LinearLayout llVisit = view.findViewById(R.id.ll_visit);
        TextView tvPhotoCount = view.findViewById(R.id.tv_photo_count);
        // The cell width is the screen width minus 48dp, halved, and the height is that width
        // divided by the album ratio. Example: 1080px at density 3 gives (1080 - 144) / 2 = 468px
        // wide, and a ratio of 1.5 gives 312px high.
        rlContainer.setLayoutParams(new LinearLayout.LayoutParams
                ((width - AbDisplayUtil.dip2px(mContext, 48)) / 2, (int) ((width - AbDisplayUtil.dip2px(mContext, 48)) / 2f / ImgSizeHelper.getWidthHeightScale(industryId, "album_list"))));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,AbDisplayUtil.dip2px(mContext, 5),AbDisplayUtil.dip2px(mContext, 5));
        llVisit.setLayoutParams(layoutParams);
        llVisit.setMinimumHeight(AbDisplayUtil.dip2px(mContext, 18));
        llVisit.setMinimumWidth(AbDisplayUtil.dip2px(mContext, 40));
        // The rules are added after setLayoutParams, but the same object is passed to addView
        // below, so the badge still sits at the bottom right with 5dp margins.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The previous badge is stored as a tag under ll_visit; removing it first stops a recycled
        // container from collecting one badge per bind.
        Object oldVisit = rlContainer.getTag(R.id.ll_visit);
        if (oldVisit instanceof View) {
            rlContainer.removeView((View) oldVisit);
        }
        rlContainer.addView(llVisit, layoutParams);
        rlContainer.setTag(R.id.ll_visit, llVisit);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivLogo).setUrl(item.getShowImgId(), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();
        // A null picture count shows "0".
        if (item.getPicCount() != null) {
            tvPhotoCount.setText(item.getPicCount().toString());
        }else {
            tvPhotoCount.setText("0");
        }
        if (!AbStringUtils.isNullOrEmpty(item.getAlbumName())) {
            tvName.setText(item.getAlbumName());
        } else {
            // The name is cleared so a recycled cell doesn't keep another album's name.
            tvName.setText("");
        }

    }

    @Override
    public int getItemCount() {
        if (count == -1) {
            return super.getItemCount();
        } else {
            return count;
        }
    }
}
