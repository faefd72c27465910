/*
 * Renders product rows for a store's banquet list. Each row gets a cover sized by the industry's
 * width-to-height ratio, an optional tag coloured by type, a title, up to three property
 * name/value pairs, and an optional demand button. Clicking that button logs an analytics event,
 * then opens its link in a web view. convert resets each text slot before filling it because
 * holders are reused across positions. The count field can cap how many rows show; Lombok's @Data
 * supplies its setter.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;

import lombok.Data;

@Data
public class BanquetAdapter extends CommonRecyclerViewAdapter<StoreDetailExtendVo.ProductList> {

    /**
     * -1 means no cap. Any other value replaces the data size in getItemCount, so count 2 over
     * five products shows two rows.
     */
    private int count = -1;
    /**
     * Key passed to ImgSizeHelper to look up the product_list image ratio; the constructor always
     * overwrites this default.
     */
    private String industryId = "0";

    public BanquetAdapter(Context context, String industryId) {
        super(context, R.layout.mall_adapter_banquet_list_item);
        this.industryId = industryId;
    }

    @Override
    public int getItemCount() {
        if (count == -1) {
            return super.getItemCount();
        }
        return count;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreDetailExtendVo.ProductList result, int position) {
        SimpleDraweeView iv_1 = (SimpleDraweeView) holder.getView(R.id.iv_banquet_logo);
        TextView tvName = (TextView) holder.getView(R.id.tv_banquet_name);
        TextView tv2 = (TextView) holder.getView(R.id.tv_table_count);
        TextView tv21 = (TextView) holder.getView(R.id.tv_table_count_content);
        TextView tv3 = (TextView) holder.getView(R.id.tv_storey_height);
        TextView tv31 = (TextView) holder.getView(R.id.tv_storey_height_content);
        TextView tv4 = (TextView) holder.getView(R.id.tv_pillar_count);
        TextView tv41 = (TextView) holder.getView(R.id.tv_pillar_count_content);
        RelativeLayout rlLeft = (RelativeLayout) holder.getView(R.id.rl_product_logo);
        TextView tvTag = (TextView) holder.getView(R.id.tv_product_tag);
        // The tag is hidden when it has no text. Otherwise setBg picks its background from the tag
        // type.
        if (!AbStringUtils.isNullOrEmpty(result.getProductTags())) {
            tvTag.setText(result.getProductTags());
            tvTag.setBackgroundDrawable(setBg(result.getTagType()));
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // 图片高度按行业的宽高比计算
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(120),
                (int) (AbDisplayUtil.dip2px(120) / ImgSizeHelper.getWidthHeightScale(industryId, "product_list")));
        Log.e("main", "行业id===" + industryId + "-------比例" + ImgSizeHelper.getWidthHeightScale(industryId, "product_list"));
        // The width is a fixed 120dp and the height is that width divided by the industry ratio,
        // truncated to int. With a ratio of 1.5, 120dp becomes an 80dp-tall cover, and a 10dp
        // right margin separates it from the text.
        params.setMargins(0, 0, AbDisplayUtil.dip2px(10), 0);
        rlLeft.setLayoutParams(params);
        // An explicit empty title clears text left over from a recycled row.
        if (!AbStringUtils.isNullOrEmpty(result.getProductTitle())) {
            tvName.setText(result.getProductTitle());
        } else {
            tvName.setText("");
        }

        // Loads the cover through the 750 crop rule, with a grey placeholder and corners rounded
        // by 10.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(iv_1)
                .setUrl(AbStringUtils.nullOrString(result.getProductCoverUrl()), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(10)
                .builder();
        // All six property slots are cleared and the first label is hidden before the loop. A
        // product with fewer than three properties therefore leaves no text from a previously
        // bound row.
        tv2.setText("");
        tv2.setVisibility(View.GONE);
        tv21.setText("");
        tv3.setText("");
        tv31.setText("");
        tv4.setText("");
        tv41.setText("");
        if (result.getProductProperty() != null && !result.getProductProperty().isEmpty()) {
            // Only indexes 0, 1 and 2 fill the first, second and third slot pairs; any further
            // properties are ignored. Only the first label's visibility follows whether its name
            // is empty.
            for (int i = 0; i < result.getProductProperty().size(); i++) {
                if (i == 0) {
                    tv2.setText(AbStringUtils.nullOrString(result.getProductProperty().get(i).getCatePropertyName()));
                    tv2.setVisibility(AbStringUtils.isNullOrEmpty(result.getProductProperty().get(i).getCatePropertyName()) ? View.GONE : View.VISIBLE);
                    tv21.setText(AbStringUtils.nullOrString(result.getProductProperty().get(i).getCatePropertyValue()));
                }
                if (i == 1) {
                    tv3.setText(AbStringUtils.nullOrString(result.getProductProperty().get(i).getCatePropertyName()));
                    tv31.setText(AbStringUtils.nullOrString(result.getProductProperty().get(i).getCatePropertyValue()));
                }
                if (i == 2) {
                    tv4.setText(AbStringUtils.nullOrString(result.getProductProperty().get(i).getCatePropertyName()));
                    tv41.setText(AbStringUtils.nullOrString(result.getProductProperty().get(i).getCatePropertyValue()));
                }
            }
        }
        // The button shows only when it has a name. A listener is attached only when it also has a
        // link; otherwise the listener is removed, so a reused row keeps no handler from an
        // earlier product.
        if (result.getDemandButton() != null) {
            holder.setText(R.id.tv_demand, result.getDemandButton().getName());
            holder.setVisible(R.id.tv_demand, !AbStringUtils.isNullOrEmpty(result.getDemandButton().getName()));
            if (!AbStringUtils.isNullOrEmpty(result.getDemandButton().getLink())) {
                holder.getView(R.id.tv_demand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //埋点
                        setPreAnalysisData(v, "store_hall_kezi", result.getDemandButton().getLink(), null, null);
                        // The event is logged first, with the link and no data id or name, and
                        // then the link opens in the app's web view.
                        WebViewConfig.builder().setWebUrl(result.getDemandButton().getLink()).start();
                    }
                });
            } else {
                holder.getView(R.id.tv_demand).setOnClickListener(null);
            }
        } else {
            // With no button object, the view is hidden whatever an earlier bind showed.
            holder.setVisible(R.id.tv_demand, false);
        }
    }

    // 标签背景
    private GradientDrawable setBg(int type) {
        // Picks the tag colour by type: 1 and 2 each get their own colour and every other value
        // gets a third. All three share the same radii array, and a new drawable is built on each
        // call, so no row shares one.
        if (type == 1) {
            return new AbDrawableUtil(mContext).setCornerRadii(new float[]{16, 16, 0, 0,
                    10, 10, 0, 0})
                    .setBackgroundColor(R.color.service_cl_C8FF6E42)
                    .build();

        } else if (type == 2) {
            return new AbDrawableUtil(mContext).setCornerRadii(new float[]{16, 16, 0, 0,
                    10, 10, 0, 0})
                    .setBackgroundColor(R.color.service_cl_C8FF2F2F)
                    .build();

        } else {
            return new AbDrawableUtil(mContext).setCornerRadii(new float[]{16, 16, 0, 0,
                    10, 10, 0, 0})
                    .setBackgroundColor(R.color.service_cl_C8333333)
                    .build();

        }
    }

    /**
     * NOTE:埋点
     *
     * @param view        视图
     * @param eventName   事件名称
     * @param link        链接
     * @param dataId      id
     * @param commentName 名称
     */
    private void setPreAnalysisData(View view, String eventName, String link, String dataId, String commentName) {
        // Only link and dataId go into the payload; commentName and the event name are passed to
        // AnalysisUtils as separate arguments, together with the view.
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        actionAppDataVo.setLink(link);
        actionAppDataVo.setDataId(dataId);
        AnalysisUtils.getInstance().setPreAnalysisData(view, eventName, commentName, actionAppDataVo);
    }
}
