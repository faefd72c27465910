/*
 * Binds recommended destinations, each a wide banner with name, price and recommended scenic spot,
 * plus up to two product cards. Only the first two entries of the product list are shown. Both
 * names are measured after layout, and the larger line count, capped at 2, is applied to both and
 * written back into the item data so later binds start from it. Single-element arrays carry values
 * out of the posted measuring tasks. Product cards open goods detail, and the banner opens the
 * destination page; each is tagged for analytics.
 */
package com.solletia.mall.travel.view.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.travel.model.entity.DesCommendProductVo;
import com.solletia.mall.travel.model.entity.RecommendDesItemVo;

public class RecommendDesAdapter extends CommonRecyclerViewAdapter<RecommendDesItemVo> {

    public RecommendDesAdapter(Context context) {
        super(context, R.layout.mall_item_destination_recommend_list);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final RecommendDesItemVo presetCalendarItemVo, int position) {
        SimpleDraweeView mSdvBgImage = (SimpleDraweeView) holder.getView(R.id.sdv_bg_image);
        // The height follows from the width through this fixed width/height ratio; a 1000px-wide
        // view ends up about 499px tall.
        mSdvBgImage.setAspectRatio(2.0053475F);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvBgImage)
                .setUrl(presetCalendarItemVo.getImg_url(), ImgCropRuleEnum.RULE_1680)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();
        TextView mTvDesName = (TextView) holder.getView(R.id.tv_des_name);
        mTvDesName.setText(presetCalendarItemVo.getDest_name());



        LinearLayout mLlPriceLayout = (LinearLayout) holder.getView(R.id.ll_price_layout);
        TextView mTvPrice = (TextView) holder.getView(R.id.tv_price);
        // This check uses the component TextUtils, while the scenic-spot check below uses
        // android.text.TextUtils. An empty price hides its row but keeps the space.
        if (!TextUtils.isEmpty(presetCalendarItemVo.getPrice())) {
            mLlPriceLayout.setVisibility(View.VISIBLE);
            mTvPrice.setText(presetCalendarItemVo.getPrice());
        } else {
            mLlPriceLayout.setVisibility(View.INVISIBLE);
        }


        LinearLayout mLlRecommendLayout = (LinearLayout) holder.getView(R.id.ll_recommend_layout);
        TextView mTvRecommendPalce = (TextView) holder.getView(R.id.tv_recommend_palce);
        if (!android.text.TextUtils.isEmpty(presetCalendarItemVo.getRec_scenic())) {

            mLlRecommendLayout.setVisibility(View.VISIBLE);
            mTvRecommendPalce.setText(presetCalendarItemVo.getRec_scenic());
        } else {
            // INVISIBLE keeps the row's height, so banners without a recommended spot line up with
            // those that have one.
            mLlRecommendLayout.setVisibility(View.INVISIBLE);
        }
        LinearLayout mLlProductLayout1 = (LinearLayout) holder.getView(R.id.ll_product_layout_1);
        LinearLayout mLlProductLayout2 = (LinearLayout) holder.getView(R.id.ll_product_layout_2);

        SimpleDraweeView mSdvProductImage = (SimpleDraweeView) holder.getView(R.id.sdv_product_image);
        SimpleDraweeView mSdvProductImage2 = (SimpleDraweeView) holder.getView(R.id.sdv_product_image_2);

        TextView mTvProductName = (TextView) holder.getView(R.id.tv_product_name);
        TextView mTvProductName2 = (TextView) holder.getView(R.id.tv_product_name_2);

        TextView mTvProductPrice = (TextView) holder.getView(R.id.tv_product_price);
        TextView mTvProductPrice2 = (TextView) holder.getView(R.id.tv_product_price_2);

        TextView mTvStoreName = (TextView) holder.getView(R.id.tv_store_name);
        TextView mTvStoreName2 = (TextView) holder.getView(R.id.tv_store_name_2);

        ImageView mIvVideoIcon = (ImageView) holder.getView(R.id.iv_video_icon);

        ImageView mIvVideoIcon2 = (ImageView) holder.getView(R.id.iv_video_icon_2);

        // Price colors come from the current skin's main color and are reapplied on every bind.
        mTvProductPrice.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        mTvProductPrice2.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));


        // A null or empty product list hides both cards, keeping their space.
        if (presetCalendarItemVo.getProduct() != null && presetCalendarItemVo.getProduct().size() > 0) {
            mLlProductLayout1.setVisibility(View.VISIBLE);


            final DesCommendProductVo desCommendProductVo = presetCalendarItemVo.getProduct().get(0);

            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvProductImage)
                    .setUrl(desCommendProductVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                    .setPlaceHolder(R.color.service_cl_eeeeee).builder();
            // Starts from the line count stored in the data, which the measuring task below writes
            // back. A rebind therefore shows the aligned height at once.
            mTvProductName.setLines(desCommendProductVo.getName_lines());
            mTvProductName.setText(desCommendProductVo.getProduct_name());
            mTvProductPrice.setText(desCommendProductVo.getPrice());
            mTvStoreName.setText(desCommendProductVo.getStore_name());


            ActionAppDataVo detail = new ActionAppDataVo();
            detail.setDataId(desCommendProductVo.getProduct_id());
            AnalysisUtils.getInstance().setPreAnalysisData(mLlProductLayout1, "des_rec_pro", null, detail);
            // The product id is a string and is parsed to a long for the goods_id extra.
            mLlProductLayout1.setOnClickListener(v -> {
                JHRoute.start("/mall/goods/detail", "goods_id", ParseUtil.parseLong(desCommendProductVo.getProduct_id()));
            });

            // One-element arrays let the posted lambdas change values a lambda could not reassign
            // as plain locals.
            final int[] maxLines1 = {1};
            final int[] maxLines2 = {1};
            // Runs after the view is laid out, when getLayout reflects the new text. The count is
            // capped at 2, so 3 lines record 2 and 1 line records 1. The second card's task reads
            // this result.
            mTvProductName.post(() -> {
                Layout layout = mTvProductName.getLayout();
                int lines = layout.getLineCount();
                if (lines > 2) {
                    maxLines1[0] = 2;
                } else {
                    maxLines1[0] = lines;
                }
            });


            // The video icon shows only when hasVideo is exactly "1". Any other value, including
            // empty, removes it with GONE.
            if (!TextUtils.isEmpty(desCommendProductVo.getHasVideo()) && "1".equals(desCommendProductVo.getHasVideo())) {
                mIvVideoIcon.setVisibility(View.VISIBLE);
            } else {
                mIvVideoIcon.setVisibility(View.GONE);
            }

            // With exactly one product the second card is hidden but keeps its space. With more
            // than two, entries beyond index 1 are ignored.
            if (presetCalendarItemVo.getProduct().size() == 1) {
                mLlProductLayout2.setVisibility(View.INVISIBLE);
            } else if (presetCalendarItemVo.getProduct().size() > 1) {
                mLlProductLayout2.setVisibility(View.VISIBLE);
                final DesCommendProductVo desCommendProductVo1 = presetCalendarItemVo.getProduct().get(1);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvProductImage2)
                        .setUrl(desCommendProductVo1.getImg_url(), ImgCropRuleEnum.RULE_500)
                        .setPlaceHolder(R.color.service_cl_eeeeee).builder();
                mTvProductName2.setLines(desCommendProductVo1.getName_lines());
                mTvProductName2.setText(desCommendProductVo1.getProduct_name());
                mTvProductPrice2.setText(desCommendProductVo1.getPrice());
                mTvStoreName2.setText(desCommendProductVo1.getStore_name());

                ActionAppDataVo detail1 = new ActionAppDataVo();
                detail1.setDataId(desCommendProductVo1.getProduct_id());
                AnalysisUtils.getInstance().setPreAnalysisData(mLlProductLayout2, "des_rec_pro", null, detail1);
                mLlProductLayout2.setOnClickListener(v -> {
                    JHRoute.start("/mall/goods/detail", "goods_id", ParseUtil.parseLong(desCommendProductVo1.getProduct_id()));
                });

                if (!TextUtils.isEmpty(desCommendProductVo1.getHasVideo()) && "1".equals(desCommendProductVo1.getHasVideo())) {
                    mIvVideoIcon2.setVisibility(View.VISIBLE);
                } else {
                    mIvVideoIcon2.setVisibility(View.GONE);
                }
                // This task takes the second name's capped count and combines it with maxLines1
                // from the first task. For example, names of 1 and 3 lines give 1 and 2, so both
                // cards get 2 lines.
                mTvProductName2.post(() -> {
                    Layout layout = mTvProductName2.getLayout();
                    int lines = layout.getLineCount();
                    if (lines > 2) {
                        maxLines2[0] = 2;
                    } else {
                        maxLines2[0] = lines;
                    }

                    // Both product names share the larger line count so the two cards stay aligned
                    int maxLines = maxLines1[0] > maxLines2[0] ? maxLines1[0] : maxLines2[0];

                    mTvProductName.setLines(maxLines);
                    mTvProductName2.setLines(maxLines);

                    // Writes the shared count into both products at the position captured at bind
                    // time, so later binds use it through setLines above.
                    getDatas().get(position).getProduct().get(0).setName_lines(maxLines);
                    getDatas().get(position).getProduct().get(1).setName_lines(maxLines);
                });

            }
        } else {
            mLlProductLayout1.setVisibility(View.INVISIBLE);
            mLlProductLayout2.setVisibility(View.INVISIBLE);
        }

        ActionAppDataVo appDataVo = new ActionAppDataVo();
        appDataVo.setDataId(String.valueOf(presetCalendarItemVo.getDest_id()));
        // The banner is tagged "des_rec_list" with the destination id. Product cards carry their
        // own "des_rec_pro" tags.
        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "des_rec_list", null, appDataVo);

        // Opens the destination page with pageType 0, the same route used by
        // DestinationListAdapter.
        holder.getConvertView().setOnClickListener(v -> {
            ARouter.getInstance().build("/mall/travel/TravelDestinationActivity")
                    .withLong("destinationId", presetCalendarItemVo.getDest_id())
                    .withInt("pageType", 0).navigation();
        });

    }
}
