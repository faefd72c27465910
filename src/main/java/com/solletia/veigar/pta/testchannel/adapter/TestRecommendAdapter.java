/*
 * Binds a list of trial product entries into a delegate-based list, one row per entry. Each bind
 * fills the image, name, tag, quantity text, claimed count and prices from the entry at that
 * position. A tap on the row routes to the activity detail screen with the entry's trial product
 * id.
 */
package com.solletia.veigar.pta.testchannel.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.testchannel.model.TestRecommendVo;

import java.util.ArrayList;
import java.util.List;

public class TestRecommendAdapter extends BaseDelegateAdapter {

    private Context mContext;
    private List<TestRecommendVo> list;

    public TestRecommendAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId) {
        super(context, layoutHelper, R.layout.pta_test_recommend_list_item, count, layoutId);
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Appends only when the check passes, and notifies either way.
     */
    public void addAll(List<TestRecommendVo> caseAlbumVoList) {
        if (AbPreconditions.checkNotEmptyList(caseAlbumVoList)) {
            this.list.addAll(caseAlbumVoList);
        }
        notifyDataSetChanged();
    }

    /**
     * When the check fails, the current rows stay; they are not cleared.
     */
    public void replaceAll(List<TestRecommendVo> caseAlbumVoList) {
        if (AbPreconditions.checkNotEmptyList(caseAlbumVoList)) {
            this.list.clear();
            this.list.addAll(caseAlbumVoList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // list is set in the constructor and never reassigned, so the row count is its size.
        if (list != null) {
            return list.size();
        }

        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Rows are bound only when the list is non-empty, and position must be below list.size().
        if (AbPreconditions.checkNotEmptyList(list)) {
            final TestRecommendVo result = list.get(position);

            //获取控件
            SimpleDraweeView icon = holder.getView(R.id.sd_icon);

            //商品图
            FrescoLoaderUtils.getInstance().getFrescoBuilder(icon)
                    .setUrl(AbStringUtils.nullOrString(result.getProductImg()), ImgCropRuleEnum.RULE_280)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();

            //商品名称
            holder.setText(R.id.tv_name, AbStringUtils.nullOrString(result.getTrialProductName()));

            //商品标签
            int tagType = result.getTagType();
            // tagType 0 hides the tag; 1 gives the hot background, and any other value gives the
            // official one.
            if (tagType == 0) {
                holder.setVisible(R.id.tv_tag, false);
            } else {
                holder.setText(R.id.tv_tag, result.getTagTypeName());
                holder.setVisible(R.id.tv_tag, true);
                holder.getView(R.id.tv_tag).setBackground(mContext.getDrawable(tagType == 1 ? R.drawable.pta_hot_tag_bg : R.drawable.pta_official_tag_bg));
            }

            //商品数量
            String activityTypePrefix = result.getActivityType() == 0 ? "限量" : "剩余";
            // activityType 0 picks the 限量 prefix and any other value picks 剩余. For example, type 0
            // with 50 gives 限量50份.
            holder.setText(R.id.tv_count, activityTypePrefix + AbStringUtils.nullOrString(result.getApplyProductNum()) + "份");

            //已领取
            holder.setText(R.id.tv_already_get, AbStringUtils.nullOrString(result.getProductApplyNum()) + "人已领");

            //花费价钱
            SpannableString spannableString = new SpannableString(AbStringUtils.isNullOrEmpty(result.getActivityPrice()) ? "" : "¥" + result.getActivityPrice());
            // The 14dip size span covers only the first character, the ¥ sign. For "¥19.9" it
            // spans index 0 to 1, and for an empty price the span runs from 0 to 0.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length() > 0 ? 1 : 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_current_price)).setText(spannableString);

            //原价
            TextView tv_original_price = ((TextView) holder.getView(R.id.tv_original_price));
            // The struck-through original price shows only for activityType 0, the same case that
            // gets the 限量 prefix above.
            if (result.getActivityType() == 0) {
                holder.setVisible(R.id.tv_original_price, true);
                String priceFlagStart = "¥";
                String priceNum = AbStringUtils.nullOrString(result.getPrice());
                String priceString = priceFlagStart + priceNum;
                Spannable span1 = new SpannableString(priceString);
                span1.setSpan(new StrikethroughSpan(), 0, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_original_price.setText(span1);

            } else {
                holder.setVisible(R.id.tv_original_price, false);
            }

            //条目点击
            holder.getItemView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener captures this row's entry, so each rebind replaces it with a
                    // listener for the new entry.
                    ARouter.getInstance().build("/pta/TestActivityDetailActivity")
                            .withString("activityProductId", result.getTrialProductId())
                            .navigation();
                }
            });


        }
    }
}
