/*
 * Binds selectable text labels. Each label's selected state comes from its item, and taps go to an
 * optional listener as the bound position.
 */
package com.solletia.mall.travel.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.travel.model.entity.RecommendLabelItemVo;

public class RecommendLabelAdapter extends CommonRecyclerViewAdapter<RecommendLabelItemVo> {
    /**
     * The listener may stay null; taps are then ignored.
     */
    private OnClickItemListener onClickItemListener;

    public RecommendLabelAdapter(Context context) {
        super(context, R.layout.mall_item_destination_recommend_label_list);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final RecommendLabelItemVo planItemVo, final int position) {
        final TextView mTvLabelItem = (TextView) holder.getView(R.id.tv_label_item);

        // The view's selected state mirrors the item's flag, so changing selection means updating
        // items and rebinding.
        mTvLabelItem.setSelected(planItemVo.isSelected());
        mTvLabelItem.setText(planItemVo.getTitle());
        mTvLabelItem.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                // Reports the position captured at bind time; the listener decides what selecting
                // it does.
                onClickItemListener.onClickItem(position);
            }
        });
        // Tags the label for analytics under "des_label" with no data id.
        AnalysisUtils.getInstance().setPreAnalysisData(mTvLabelItem, "des_label");
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
