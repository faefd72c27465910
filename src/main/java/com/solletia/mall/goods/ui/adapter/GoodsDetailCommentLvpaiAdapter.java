/*
 * Renders reviews as compact cards on the goods detail page. Each card is bordered and rounded and
 * shows the reviewer's avatar and name, the review text, at most the first review image, and a
 * see-detail label tinted with the current skin's main color. A tap anywhere on the card logs an
 * "evaluation" analytics event and opens the review detail route with the remark id.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.GoodsDetailVo;

public class GoodsDetailCommentLvpaiAdapter extends CommonRecyclerViewAdapter<GoodsDetailVo.RemarkVo> {
    public GoodsDetailCommentLvpaiAdapter(Context context) {
        super(context, R.layout.mall_item_goods_detail_comment_lvpai);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, GoodsDetailVo.RemarkVo remarkVo, int index) {
        // The background is rebuilt on each bind as a rectangle with corner radius 5 and a 1-width
        // light stroke. No fill color is set here.
        GradientDrawable gradientDrawable = new AbDrawableUtil(mContext)
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(5.0F)
                .setStroke(1, R.color.service_cl_e9e9e9)
                .build();
        holder.getConvertView().setBackgroundDrawable(gradientDrawable);

        final SimpleDraweeView sdvAvatar = holder.getView(R.id.sdv_avatar);
        final SimpleDraweeView sdvComment = holder.getView(R.id.sdv_comment);
        // Only image 0 is loaded. The view is hidden for an empty list so a recycled card does not
        // keep an old picture. In the radii array, indices 2 through 5 are 5 and the rest are 0.
        if (AbPreconditions.checkNotEmptyList(remarkVo.getImgs())) {
            sdvComment.setVisibility(View.VISIBLE);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvComment).setUrl(remarkVo.getImgs().get(0), ImgCropRuleEnum.RULE_280).setCornerRadii(new float[]{0, 0, 5, 5, 5, 5, 0, 0}).setPlaceHolder(R.color.cl_eeeeee).builder();
        } else {
            sdvComment.setVisibility(View.GONE);
        }

        // The avatar uses no crop rule. A missing user gives an empty URL, so the placeholder
        // replaces any recycled avatar.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvAvatar)
                .setUrl(remarkVo.getUser() == null ? "" : remarkVo.getUser().getHeadPic(), null)
                .setRoundImage(true)
                .setStroke(R.color.service_cl_f0f0f0, 1)
                .setPlaceHolder(R.drawable.service_icon_default_avatar).builder();
        holder.setText(R.id.tv_user_name, remarkVo.getUser() == null ? "" : remarkVo.getUser().getUname());
        holder.setText(R.id.tv_comment, remarkVo.getContent());
        // The label color is read from the skin manager on every bind, so a changed skin shows
        // once rows are bound again.
        holder.setTextColor(R.id.tv_label_see_detail, SkinManagerHelper.getInstance().getSkinMainColor(mContext));

        // The lambda captures this row's remarkVo. The remark id is turned into a string for both
        // the analytics data id and the route extra.
        AbViewUtils.setOnclickLis(holder.getConvertView(), view -> {
            AnalysisUtils.getInstance().setPreAnalysisData(view, "evaluation", "mall_product_evaluation", new ActionAppDataVo(remarkVo.getRemarkId() + "", null));

            ARouter.getInstance().build("/detail/commentdetailviewimpl").withString("remark_id", remarkVo.getRemarkId() + "").navigation();

        });
    }
}
