package com.solletia.mall.goods.ui.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.GoodsDetailVo;

/**
 * 商品参数，收起时只显示前10项
 */
public class GoodsParameterAdapter extends CommonRecyclerViewAdapter<GoodsDetailVo.PropertyVo> {

    /**
     * Above ten items the list is cut to ten while folded. Example: 15 items show 10, and after
     * setShowMore(true) they show 15. With 7 items, 7 show either way.
     */
    private static final int FOLD_COUNT = 10;

    /**
     * Defaults to false, so a new adapter starts folded.
     */
    private boolean mIsShowMore;

    public GoodsParameterAdapter(Context context) {
        super(context, R.layout.mall_item_goods_parameter);
    }

    /**
     * Name and value each go through AbStringUtils.nullOrString before reaching setText.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, GoodsDetailVo.PropertyVo item, int position) {
        holder.setText(R.id.tv_parameter_name, AbStringUtils.nullOrString(item.getCatePropertyName()));
        holder.setText(R.id.tv_parameter_value, AbStringUtils.nullOrString(item.getCatePropertyValue()));
    }

    @Override
    public int getItemCount() {
        // Uses the base count as the true size and only caps what the RecyclerView is told.
        int count = super.getItemCount();
        if (!mIsShowMore && count > FOLD_COUNT) {
            return FOLD_COUNT;
        }
        return count;
    }

    public boolean isShowMore() {
        return mIsShowMore;
    }

    public void setShowMore(boolean showMore) {
        mIsShowMore = showMore;
        // notifyDataSetChanged makes the RecyclerView ask getItemCount again, so the hidden rows
        // appear or disappear.
        notifyDataSetChanged();
    }
}
