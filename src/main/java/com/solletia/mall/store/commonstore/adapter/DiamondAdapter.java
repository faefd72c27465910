/*
 * Binds product entries with a cover image, a title, joined property values and price parts. The
 * cover height follows an aspect ratio looked up by industry id, so industries with differently
 * shaped images share one layout. As in the other adapters, count can cap the number of rows.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.SearchVo;
import com.solletia.mall.store.vo.StoreDetailVo;

import lombok.Data;

@Data
public class DiamondAdapter extends CommonRecyclerViewAdapter<StoreDetailVo.AreaNameData> {

    /**
     * A value of -1 shows all items; any other value is returned as the item count.
     */
    private int count = -1;
    /**
     * This is passed to ImgSizeHelper with the key "product_list" to pick the cover ratio, and the
     * constructor sets it.
     */
    private String industryId = "0";

    public DiamondAdapter(Context context,String industryId) {
        super(context, R.layout.mall_adapter_diamond_item);
        this.industryId = industryId;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreDetailVo.AreaNameData item, int position) {
        SimpleDraweeView ivStoreLogo = holder.getView(R.id.iv_store_logo);

        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsProperty = holder.getView(R.id.tv_goods_property);

        // The width is 80dp and the height is 80dp divided by the ratio, truncated to int.
        // Example: at density 3 the width is 240px, and a ratio of 1.5 gives a height of 160px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(80), (int) (AbDisplayUtil.dip2px(80)
                / ImgSizeHelper.getWidthHeightScale(industryId, "product_list")));
        ivStoreLogo.setLayoutParams(lp);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivStoreLogo).setUrl(AbStringUtils.nullOrString(item.getProductCoverUrl()), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();

        tvGoodsName.setText(AbStringUtils.nullOrString(item.getProductTitle()));

        // Properties are only shown when the list is non-null and non-empty.
        if(item.getProductProperty()!=null && !item.getProductProperty().isEmpty()){
            // Each value is followed by a slash, the last one included. Example: the values "Red"
            // and "L" give "Red/L/".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < item.getProductProperty().size(); i++) {
                builder.append(item.getProductProperty().get(i).getCatePropertyValue());
                builder.append("/");
            }
            tvGoodsProperty.setText(AbStringUtils.nullOrString(builder.toString()));
        } else {
            // The text is cleared so a recycled row doesn't keep another product's properties.
            tvGoodsProperty.setText("");
        }

        // The price, currency tag and suffix go to separate views, and nullOrString is applied to
        // each before display.
        holder.setText(R.id.tv_price,AbStringUtils.nullOrString(item.getProductSellPrice()));
        holder.setText(R.id.tv_price_tag,AbStringUtils.nullOrString(item.getCurrency()));
        holder.setText(R.id.tv_price_unit,AbStringUtils.nullOrString(item.getPriceSuffix()));

    }

    @Override
    public int getItemCount() {
        if (count == -1) {
            return super.getItemCount();
        } else {
            return count;
        }
    }
}
