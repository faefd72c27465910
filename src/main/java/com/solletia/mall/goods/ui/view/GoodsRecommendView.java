/*
 * Builds the recommendation section of the goods detail page from a list of RecommendVo items. The
 * title and the list layout both depend on the type and the category id, and the items go into a
 * GoodsRecommendAdapter that also receives the category id.
 */
package com.solletia.mall.goods.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.adapter.GoodsRecommendAdapter;
import com.solletia.mall.goods.vo.GoodsDetailVo;

import java.util.List;

/**
 * 商品详情推荐商家 同类推荐
 */

public class GoodsRecommendView {

    public static View getGoodsRecommendView(Context context, List<GoodsDetailVo.RecommendVo> res,
                                             int type, long categoryId) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .mall_layout_goods_recommend, null);
        TextView mTvLabelRecommend = (TextView) AbViewUtils.findView(view, R.id
                .tv_label_recommend);
        RecyclerView mRvRecommend = (RecyclerView) AbViewUtils.findView(view, R.id.rv_recommend);
        // type 4 is checked first, so it gets the fit-goods title even when categoryId is 2071;
        // otherwise 2071 gets the relative-recommend title and any other id gets the generic one.
        if (type == 4) {
            mTvLabelRecommend.setText(context.getResources().getString(R
                    .string.mall_goods_fit_goods));
        } else if (categoryId == 2071L) {
            mTvLabelRecommend.setText(context.getString(R.string.mall_goods_relative_recommend));
        } else {
            mTvLabelRecommend.setText(context.getString(R.string.mall_goods_recommend));
        }
        GoodsRecommendAdapter adapter = new GoodsRecommendAdapter(context, categoryId);
        // Category 2071 lists items in one column; every other category uses a two-column grid
        // with 10dp and 16dp spacing converted to pixels.
        if (categoryId == 2071L) {
            new RecyclerBuild(mRvRecommend)
                    .bindAdapter(adapter, false)
                    .setLinearLayouNoScroll();
        } else {
            new RecyclerBuild(mRvRecommend)
                    .bindAdapter(adapter, false)
                    .setGridLayoutNoScroll(2)
                    .setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(16), -1, true);
        }
        // The list is handed to the adapter after the layout manager is set, and a null or empty
        // list is passed through unchecked.
        adapter.replaceAll(res);
        return view;
    }
}
