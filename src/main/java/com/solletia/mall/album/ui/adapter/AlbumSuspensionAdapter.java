/*
 * Thumbnail strip of album covers. The item at mCurrentPosition gets a 2dp coloured stroke and the
 * others get none. Each thumbnail's width comes from the display width and its height from the
 * scale. The first and last items get wider outer margins. Taps are reported by position to
 * OnClickItemListener, and setCurrentItem moves the highlight by rebinding every row.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.album.vo.StoreAlbumPagerListResult;

public class AlbumSuspensionAdapter extends CommonRecyclerViewAdapter<StoreAlbumPagerListResult.AlbumPagerImageVo> {

    /**
     * Width-to-height ratio of each thumbnail; height is width divided by this value.
     */
    private float mScale;
    /**
     * Defaults to 0, so the first item is highlighted until setCurrentItem is called.
     */
    private int mCurrentPosition;
    private OnClickItemListener mOnClickItemListener;

    public AlbumSuspensionAdapter(Context context, float scale) {
        super(context, R.layout.mall_item_album_suspens_list);
        this.mScale = scale;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreAlbumPagerListResult.AlbumPagerImageVo albumPagerImageVo, int position) {
        SimpleDraweeView sdvImage = holder.getView(R.id.sdv_image);
        // Without a URL nothing is loaded, but size, margins, click and analytics are still set
        // below.
        if (albumPagerImageVo != null && albumPagerImageVo.getUrl() != null) {
            if (mCurrentPosition == position) {
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(8)
                        .setStroke(R.color.service_cl_FF6363, AbDisplayUtil.dip2px(2))
                        .setUrl(albumPagerImageVo.getUrl(), ImgCropRuleEnum.RULE_210)
                        .builder();
            }else{
                // A zero-width white stroke removes a highlight that a recycled view may carry.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(8)
                        .setStroke(R.color.white, 0)
                        .setUrl(albumPagerImageVo.getUrl(), ImgCropRuleEnum.RULE_210)
                        .builder();
            }
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sdvImage.getLayoutParams();
        // For example, getDisplayWidth(84) of 1000 gives 1000 / 4.85 = 206 px wide; with scale
        // 0.75 the height is 206 / 0.75 = 274.
        lp.width = (int) (AbDisplayUtil.getDisplayWidth(84) / 4.85f);
        lp.height = (int)(lp.width / mScale);

        // The first item gets 20dp on its left and the last item 20dp on its right, so the strip
        // has outer padding. A single item takes only the first branch.
        if (position == 0) {
            lp.setMargins(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(14), AbDisplayUtil.dip2px(8), AbDisplayUtil.dip2px(14));
        } else if (position == getItemCount() - 1) {
            lp.setMargins(AbDisplayUtil.dip2px(8), AbDisplayUtil.dip2px(14), AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(14));
        } else {
            lp.setMargins(AbDisplayUtil.dip2px(8), AbDisplayUtil.dip2px(14), AbDisplayUtil.dip2px(8), AbDisplayUtil.dip2px(14));
        }
        // The listener passes the position captured at bind time; setCurrentItem rebinds every
        // row, which refreshes it.
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnClickItemListener != null) {
                mOnClickItemListener.onClick(position);
            }
        });
        //set 数据上报
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        // Tags the row with the album id for the analytics event reported on it.
        actionAppDataVo.setDataId(albumPagerImageVo.getAlbum_id());
        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "album_det_list", null, actionAppDataVo);
    }

    /**
     * Rebinds every row, because the old and new highlighted items both need redrawing.
     */
    public void setCurrentItem(int item) {
        this.mCurrentPosition = item;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener {
        void onClick(int position);
    }

    public void setmOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

}
