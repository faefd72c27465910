/*
 * Filter chips for an atlas list. Checked items show white text on a gradient rounded background,
 * and the rest show grey text on a flat rounded background. A tap passes the item's key and value
 * to OnItemClickListener, and each chip is also tagged for analytics with the same key and value.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.album.vo.AtlasListResult;

public class AtlasFilterAdapter extends CommonRecyclerViewAdapter<AtlasListResult.AtlasFilterItemVo> {

    private OnItemClickListener onItemClickListener;

    public AtlasFilterAdapter(Context context) {
        super(context, R.layout.mall_item_travel_album_filter);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, AtlasListResult.AtlasFilterItemVo itemData, int position) {
        TextView tvItem = (TextView) holder.getView(R.id.tv_item);
        // The look depends only on the item's checked flag; a tap does not change it here, so the
        // caller must update the data and rebind.
        if (itemData.isChecked()) {
            tvItem.setTextColor(mContext.getResources().getColor(R.color.service_cl_ffffff));
            // Both backgrounds come from SkinManagerHelper with a corner radius of 15.
            tvItem.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 15, null));
        } else {
            tvItem.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
            tvItem.setBackground(SkinManagerHelper.getInstance().getCornerBg(mContext, 15, R.color.service_cl_F6F6F6));
        }
        tvItem.setText(itemData.getShow_name());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The item's value is passed as the listener's second argument, named atlasId.
                    onItemClickListener.onClickItem(itemData.getKey(), itemData.getValue());
                }
            }
        });

        //set 数据上报
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        actionAppDataVo.setLpKey(itemData.getKey());
        actionAppDataVo.setLpValue(itemData.getValue());
        // The analytics data for this chip carries the same key and value that a tap reports.
        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "lp_album_filter", null, actionAppDataVo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped chip's key and value; it is not called while no listener is set.
     */
    public interface OnItemClickListener {
        void onClickItem(String key, String atlasId);
    }
}
