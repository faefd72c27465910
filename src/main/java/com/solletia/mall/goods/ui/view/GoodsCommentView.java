/*
 * Builds detached comment-section views for the goods detail page from a RemarkModuleVo. Both
 * factories inflate a layout, fill it from the value object and return it for the caller to
 * attach. The first one shows an average-score star bar, a tag cloud of comment categories and a
 * list of comments. The second one shows a capped comment count and a horizontal comment list.
 * Every click records an analysis event tagged "evaluation" and then uses ARouter to open the
 * store comment list route, passing the store id as a string and a label that selects which
 * comments to show.
 */
package com.solletia.mall.goods.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.adapter.GoodsCommentAdapter;
import com.solletia.mall.goods.ui.adapter.GoodsDetailCommentLvpaiAdapter;
import com.solletia.mall.goods.vo.GoodsDetailVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 商品详情评论
 */

public class GoodsCommentView {

    public static View getGoodsCommentView(Context context, GoodsDetailVo.RemarkModuleVo vo,
                                           final long storeId, final long detailId) {
        // Inflating with a null root leaves the view unattached, so the caller has to add it to a
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.mall_layout_goods_comment, null);
        StarBar mStarBar = (StarBar) AbViewUtils.findView(view, R.id.star_bar);
        TextView mTvScore = (TextView) AbViewUtils.findView(view, R.id.tv_score);
        RelativeLayout mRlMore = (RelativeLayout) AbViewUtils.findView(view, R.id.rl_more);
        TagFlowLayout mTflComment = (TagFlowLayout) AbViewUtils.findView(view, R.id.tfl_comment);
        RecyclerView mRvComment = (RecyclerView) AbViewUtils.findView(view, R.id.rv_comment);
        // The score string is parsed once for the star bar, while the text view shows the raw
        // string through nullOrString.
        float starMark = ParseUtil.parseFloat(vo.getScoreAvg());
        mStarBar.setStarMark(starMark);
        mTvScore.setText(AbStringUtils.nullOrString(vo.getScoreAvg()));
        // The "more" row always opens the comment list with label "all", whatever tag is
        // highlighted in the cloud.
        AbViewUtils.setOnclickLis(mRlMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().setPreAnalysisData(v, "evaluation",
                        "mall_product_evaluation", new
                        ActionAppDataVo(storeId + "", null));
                ARouter.getInstance()
                        .build("/list/commentcommentstoreviewimpl")
                        .withString("store_id", storeId + "")
                        .withString("label", "all")
                        .navigation();
            }
        });

        // The tag cloud, its click handler and the comment list are filled only when the tag list
        // is non-empty; if it is empty, the remark list is not shown either.
        if (AbPreconditions.checkNotEmptyList(vo.getRemarkStatusList())) {
            mTflComment.setAdapter(new TagAdapter<GoodsDetailVo.RemarkTagVo>(vo
                    .getRemarkStatusList()) {

                @Override
                public View getView(FlowLayout parent, int position,
                                    GoodsDetailVo.RemarkTagVo modelsEntity) {
                    TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout
                            .mall_item_goods_comment_tag, null);
                    // The first tag is always drawn with white text on the filtrate shape; every
                    // later tag uses the selector colour and background, so its look follows its
                    // selected state.
                    if (position == 0) {
                        view.setTextColor(context.getResources().getColor(R.color.white));
                        view.setBackgroundResource(R.drawable.mall_bg_comment_filtrate_shape);
                    } else {
                        ColorStateList list = AppCompatResources.getColorStateList(context, R
                                .color.mall_comment_tab_text_selector);
                        view.setTextColor(list);
                        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                                .mall_bg_comment_filtrate_selector));
                    }
                    // The label is the name followed by the count in brackets, for example name
                    // "Good" and num 12 give "Good(12)".
                    view.setText(modelsEntity.getName() + "(" + modelsEntity.getNum() + ")");
                    return view;
                }

            });
            mTflComment.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                    AnalysisUtils.getInstance().setPreAnalysisData(view, "evaluation",
                            "mall_product_evaluation", new
                            ActionAppDataVo(storeId + "", null));
                    // The clicked position indexes the same remark status list the adapter was
                    // built from, and that tag's val becomes the route label.
                    ARouter.getInstance()
                            .build("/list/commentcommentstoreviewimpl")
                            .withString("store_id", storeId + "")
                            .withString("label", vo.getRemarkStatusList().get
                                    (position).getVal())
                            .navigation();
                    // Returning true marks the tag click as handled.
                    return true;
                }
            });

            GoodsCommentAdapter mGoodsCommentAdapter = new GoodsCommentAdapter(context);
            new RecyclerBuild(mRvComment)
                    .setLinearLayouNoScroll()
                    .bindAdapter(mGoodsCommentAdapter, false)
                    .setItemSpaceWithMargin(0);
            // The comment adapter gets the remark list as it is; nothing here limits how many
            // comments it shows.
            mGoodsCommentAdapter.replaceAll(vo.getRemarkList());
        }
        return view;
    }


    /** 驴牌独有评论页面 */
    public static View getGoodsCommentLvpaiView(Context context, GoodsDetailVo.RemarkModuleVo vo,
                                                long storeId) {
        // This variant shows no score or tags, only a count headline, a horizontal comment list
        // and a "more" row.
        View view = LayoutInflater.from(context).inflate(R.layout
                .mall_layout_goods_detail_comment_lvpai, null);
        TextView mTvGoodsComment = (TextView) AbViewUtils.findView(view, R.id.tv_goods_comment);
        RelativeLayout mRlMoreComment = (RelativeLayout) AbViewUtils.findView(view, R.id
                .rl_more_comment);
        RecyclerView mRvComment = (RecyclerView) AbViewUtils.findView(view, R.id.rv_comment);

        // Counts above 999 are capped as text, so a dpCount of "1500" shows "999+" and "42" shows
        // "42".
        String commentCount = ParseUtil.parseInt(vo.getDpCount()) > 999 ? "999+" :
                ParseUtil.parseInt(vo.getDpCount()) + "";
        // The count string fills the format placeholder in mall_goods_lp_goods_comment.
        mTvGoodsComment.setText(String.format(context.getResources().getString(R.string
                .mall_goods_lp_goods_comment), commentCount));

        GoodsDetailCommentLvpaiAdapter mAdapter = new GoodsDetailCommentLvpaiAdapter(context);
        new RecyclerBuild(mRvComment)
                .setLinerLayout(false)
                .setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(20))
                .bindAdapter(mAdapter, false);
        // The remark list goes straight into the adapter without the empty-list check the other
        // factory uses.
        mAdapter.replaceAll(vo.getRemarkList());

        // The analysis call gets the inflated section view rather than the clicked row, and the
        // route label is always "all".
        AbViewUtils.setOnclickLis(mRlMoreComment, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(view, "evaluation",
                    "mall_product_evaluation", new
                    ActionAppDataVo(storeId + "", null));
            ARouter.getInstance()
                    .build("/list/commentcommentstoreviewimpl")
                    .withString("store_id", storeId + "")
                    .withString("label", "all")
                    .navigation();
        });
        return view;
    }

}
