/*
 * Fills each two-column grid cell with one product: a bordered frame, a square cover image, store
 * name, title, price with currency and a row of activity icons. Every text field is set on every
 * path, empty when data is missing, so a reused holder never keeps the previous product's values.
 * The activity row gets a new GoodsActivityAdapter on each bind, or is emptied when the product
 * has no activities.
 */
package com.solletia.common.search.searchresult.goods;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsAdapter extends CommonRecyclerViewAdapter<SearchVo.ProductList> {
    /**
     * Screen width is read once when the adapter is built; the cell size below derives from it and
     * does not follow later width changes.
     */
    private int width = AbDisplayUtil.getScreenWidth();

    public GoodsAdapter(Context context) {
        super(context, R.layout.adapter_search_goods_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder,SearchVo.ProductList item, int position) {
        SimpleDraweeView iv_logo = holder.getView(R.id.iv_logo);
        RelativeLayout rl_container = holder.getView(R.id.rl_container);
        LinearLayout ll_container = holder.getView(R.id.ll_container);
        LinearLayout llActivity = holder.getView(R.id.ll_activity);
        ll_container.setBackgroundDrawable(new AbDrawableUtil(mContext).setStroke(1,R.color.service_cl_cccccc)
            .setCornerRadii(3).build());
        // The cover area is a square whose side is half of the screen width minus 48 dp. If 48 dp
        // is 144 px on a 1080 px screen, each side is (1080 - 144) / 2 = 468 px.
        rl_container.setLayoutParams(
            new LinearLayout.LayoutParams((width - AbDisplayUtil.dip2px(mContext, 48)) / 2,
                (width - AbDisplayUtil.dip2px(mContext, 48)) / 2));
        TextView tv_series_name = holder.getView(R.id.tv_series_name);
        TextView tvMerchantName = holder.getView(R.id.tv_merchant_name);
        TextView tvPriceTag = holder.getView(R.id.tv_price_tag);
        TextView tv_price = holder.getView(R.id.tv_price);
        TagFlowLayout tagFlowLayout = holder.getView(R.id.tag_layout);
        // The standard cover URL wins when it is non-empty; otherwise the plain cover URL is used
        // as it is, even if null or empty.
        String url = "";
        if (!AbStringUtils.isNullOrEmpty(item.getProductStandardCoverUrl())){
            url = item.getProductStandardCoverUrl();
        }else {
            url = item.getProductCoverUrl();
        }

        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(iv_logo)
                .setUrl(url, ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{3,3,3,3,0,0,0,0})
                .builder();
        if (!AbStringUtils.isNullOrEmpty(item.getStoreName())){
            tvMerchantName.setText(item.getStoreName());

        }else {
            tvMerchantName.setText("");
        }

        if (item.getProductTitle()!= null){
            tv_series_name.setText(item.getProductTitle());
        }else {
            tv_series_name.setText("");
        }

        // The currency label is shown only with a non-empty sell price; otherwise both price views
        // are cleared together.
        if (!TextUtils.isEmpty(item.getProductSellPrice())){
            tvPriceTag.setText(item.getCurrency());
            tv_price.setText(item.getProductSellPrice());
        }else {
            tvPriceTag.setText("");
            tv_price.setText("");
        }

        if (item.getActivity() != null && !item.getActivity().isEmpty()) {
            tagFlowLayout.setAdapter(new GoodsActivityAdapter(item.getActivity(), tagFlowLayout,mContext));
            tagFlowLayout.setMaxSelectCount(0);
        }else {
            // Removing the views clears icons left over from the product this holder showed
            // before.
            tagFlowLayout.removeAllViews();
        }

    }
}
