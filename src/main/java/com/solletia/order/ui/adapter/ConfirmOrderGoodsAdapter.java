/*
 * Binds one ordered product per row on the order confirmation screen: cover image, title, SKU
 * description, unit price and a quantity stepper. Quantity taps go to an optional listener with
 * the new count and the SKU id, and tapping the row opens the goods detail route. A row with
 * template type 0 and no shipping data shows an out-of-range notice and sets hasOutRange, which
 * the host can read after binding. After the first layout pass, each row moves its price block
 * depending on how the title and property text wrapped.
 */
package com.solletia.order.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.NumberButton;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;
import com.solletia.order.vo.OrderVo;

public class ConfirmOrderGoodsAdapter extends CommonRecyclerViewAdapter<OrderVo.OrderProductSaveDTO> {

    private OnGoodsNumChangeListener mOnGoodsNumChangeListener;
    /**
     * Set to true only inside convert and never cleared there, so it stays true until
     * setHasOutRange(false) is called, even if later rows are in range.
     */
    private boolean hasOutRange;

    public void setHasOutRange(boolean hasOutRange) {
        this.hasOutRange = hasOutRange;
    }

    public boolean isHasOutRange() {
        return hasOutRange;
    }

    public ConfirmOrderGoodsAdapter(Context context) {
        super(context, R.layout.order_item_order_goods);
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final OrderVo.OrderProductSaveDTO orderProductSaveDTO, final int position) {
        final TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        final TextView tvProperty = holder.getView(R.id.tv_property);
        final LinearLayout llPriceLayout = holder.getView(R.id.rl_price);

        SimpleDraweeView goodsImage = holder.getView(R.id.iv_goods);
        // The cover URL passes through nullOrString and is requested with crop rule RULE_150, a
        // grey placeholder and a corner radius of 4.
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(goodsImage)
                .setUrl(AbStringUtils.nullOrString(orderProductSaveDTO.getProductCoverUrl()), ImgCropRuleEnum.RULE_150)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(4)
                .builder();
        holder.setText(R.id.tv_goods_name, orderProductSaveDTO.getProductTitle());
        holder.setText(R.id.tv_property, orderProductSaveDTO.getSkuDesc());
        // The show price is treated as hundredths, so 1999 becomes 19.99 and is shown through
        // formatDecimal with 2.
        double price = (double) orderProductSaveDTO.getOrderProduct().getOrderProductShowPrice() / 100;
        holder.setText(R.id.tv_price, AbNumberUtils.formatDecimal(Double.valueOf(price), 2));
        NumberButton numberButton = holder.getView(R.id.tv_num);
        // Product type 4 pins both the stepper limit and the count to 1. Other products cap the
        // stepper at the stock and start from the ordered quantity.
        if (orderProductSaveDTO.getOrderProduct() != null && orderProductSaveDTO.getOrderProduct().getProductType() == 4) {
            numberButton.setInventory(1);
            numberButton.setCurrentNumber(1);
        } else {
            numberButton.setInventory(orderProductSaveDTO.getStocks());
            numberButton.setCurrentNumber(orderProductSaveDTO.getOrderProduct().getOrderProductQty());
        }

        // The stepper callback is attached only if a listener was set before this row was bound,
        // so setting one later affects only rows bound after that.
        if (mOnGoodsNumChangeListener != null) {
            numberButton.setOnClickButtonListener(new NumberButton.OnClickButtonListener() {
                @Override
                public void onClickSub(int num) {
                    // Add and subtract report the same data, the stepper's new number and the SKU
                    // id, so the listener cannot tell the two apart.
                    mOnGoodsNumChangeListener.onGoodsNumChange(num, orderProductSaveDTO.getSkuId());
                }

                @Override
                public void onClickAdd(int num) {
                    mOnGoodsNumChangeListener.onGoodsNumChange(num, orderProductSaveDTO.getSkuId());
                }
            });
        }

        // Template type 0 with no shipping info counts as out of delivery range. That row uses an
        // 11.5dp top padding instead of 16dp to make room for the notice.
        if (orderProductSaveDTO.getTemplateType() == 0 && orderProductSaveDTO.getOrderProductShipping() == null) {
            holder.setVisible(R.id.tv_out_range, true);
            holder.getConvertView().setPadding(AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(11.5f),
                    AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(16));
            holder.setText(R.id.tv_out_range, "商品超出配送范围");
            hasOutRange = true;
        } else {
            holder.setVisible(R.id.tv_out_range, false);
            holder.getConvertView().setPadding(AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(16),
                    AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(16));
        }

        // Align the price with the image bottom unless both title and property wrap, then place it below the property
        holder.getConvertView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPriceLayout.getLayoutParams();
                        if (tvGoodsName.getLineCount() == 1 || tvProperty.getLineCount() == 1) {
                            layoutParams.removeRule(RelativeLayout.BELOW);
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_goods);
                        } else {
                            layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_property);
                        }
                        // Reassigning the params applies the changed rules to the price block.
                        llPriceLayout.setLayoutParams(layoutParams);
                        // The listener removes itself after its first run, so the rule is set once
                        // per bind rather than on every later layout.
                        holder.getConvertView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods detail route with the product id passed as a long under
                // "goods_id".
                ARouter.getInstance()
                        .build("/mall/goods/detail")
                        .withLong("goods_id", orderProductSaveDTO.getOrderProduct().getProductId())
                        .navigation();
            }
        });
    }

    public void setmOnGoodsNumChangeListener(OnGoodsNumChangeListener mOnGoodsNumChangeListener) {
        this.mOnGoodsNumChangeListener = mOnGoodsNumChangeListener;
    }

    /**
     * Called with the stepper's count after each add or subtract tap and the SKU id of that row.
     */
    public interface OnGoodsNumChangeListener {
        void onGoodsNumChange(int goodsNum, long skuId);
    }
}
