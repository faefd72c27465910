/*
 * Builds the parameter section of the goods detail page. The title depends on the category id, the
 * list of properties goes into a non-scrolling RecyclerView through GoodsParameterAdapter, and a
 * fold row appears only when there are more than ten entries. Tapping "see more" flips the
 * adapter's show-more flag and switches the text between the fold and spread strings. The item
 * animator's change and move durations are set to 300 ms for the rows affected by that toggle.
 */
package com.solletia.mall.goods.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.adapter.GoodsParameterAdapter;
import com.solletia.mall.goods.vo.GoodsDetailVo;

import java.util.List;

/**
 * 商品详情相关参数
 */

public class GoodsParameterView {

    public static View getParameterView(Context context, long categoryId,                                        List<GoodsDetailVo.PropertyVo> res) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_layout_goods_parameters,
                null);
        TextView mTvLabelParameter = (TextView) AbViewUtils.findView(view, R.id
                .tv_label_parameter);
        RecyclerView mRvParameter = (RecyclerView) AbViewUtils.findView(view, R.id.rv_parameter);
        TextView mTvSeeMore = (TextView) AbViewUtils.findView(view, R.id.tv_see_more);
        RelativeLayout mRlFold = (RelativeLayout) AbViewUtils.findView(view, R.id.rl_fold);

        // Category id 2071 gets the service-content title; every other id gets the generic
        // parameter title.
        if (categoryId == 2071L) {
            mTvLabelParameter.setText(context.getString(R.string.mall_goods_service_content));
        } else {
            mTvLabelParameter.setText(context.getString(R.string.mall_goods_parameter));
        }

        GoodsParameterAdapter adapter = new GoodsParameterAdapter(context);
        new RecyclerBuild(mRvParameter)
                .bindAdapter(adapter, false)
                .setLinearLayouNoScroll();
        mRvParameter.getItemAnimator().setChangeDuration(300);
        mRvParameter.getItemAnimator().setMoveDuration(300);

        // res must be non-null: the size check below dereferences it as well.
        adapter.replaceAll(res);

        // The fold row appears only above ten entries, so 11 properties show it and 10 hide it.
        if (res.size() > 10) {
            mRlFold.setVisibility(View.VISIBLE);
        } else {
            mRlFold.setVisibility(View.GONE);
        }

        // The "see more" text takes the current skin's main colour rather than a fixed colour
        // resource.
        mTvSeeMore.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(context));

        AbViewUtils.setOnclickLis(mTvSeeMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().setPreAnalysisData(v, "parameter",
                        null);
                // The label is chosen from the state before the toggle: when more is not shown
                // yet, the text becomes the fold string, and then the flag flips to true.
                if (!adapter.isShowMore()) {
                    ((TextView) v).setText(R.string.mall_goods_fold);
                } else {
                    ((TextView) v).setText(R.string.mall_goods_spread);
                }
                adapter.setShowMore(!adapter.isShowMore());
            }
        });

        return view;
    }
}
