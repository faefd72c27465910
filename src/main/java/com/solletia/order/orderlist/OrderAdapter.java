/*
 * Binds each store order into one list row. `convert` fills the store header, then inflates one
 * sub-row per product into the llItem container, and finally sets the totals, the shipping line
 * and the bottom action bar. Each product's status text comes from `getSaleStatus`.
 * `setGoodsStatus` matches that same text to decide which action button the product sub-row shows,
 * and what a tap does: a presenter call, a router path or a deep link. The presenter is stored by
 * `setOrderListPresenter` and is only read inside click handlers, so it must be set before the
 * user taps any action.
 */
package com.solletia.order.orderlist;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.dialog.ConfirmationDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;
import com.solletia.order.orderlist.list.OrderListResult;
import com.solletia.order.presenter.OrderListPresenter;
import com.solletia.order.ui.dialog.CancelOrderReasonsDialog;
import com.solletia.order.ui.dialog.ChoosePayWayDialog;
import com.solletia.order.ui.view.BgShoppingCartView;

import java.util.List;

public class OrderAdapter extends CommonRecyclerViewAdapter<OrderListResult.OrderInfo> {

    /**
     * Read at click time, not at bind time, when the cancel-order, confirm-receipt and
     * cancel-after-sale actions are built.
     */
    OrderListPresenter mOrderListPresenter;

    public void setOrderListPresenter(OrderListPresenter orderListPresenter) {
        this.mOrderListPresenter = orderListPresenter;
    }

    /**
     * Every row uses the same `order_list_item_layout`, and the base adapter calls `convert` for
     * each bound position.
     */
    public OrderAdapter(Context context) {
        super(context, R.layout.order_list_item_layout);
    }

    /**
     * Rows are recycled, so each view touched here is set in both branches (shown or hidden) to
     * clear state left by the order previously bound to the holder.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, final OrderListResult.OrderInfo orderInfo, int position) {
        holder.setText(R.id.tv_store_name, orderInfo.getStoreName());
        if (orderInfo.getOrderProductList() != null) {
            // The container is emptied before sub-rows are added, because a recycled holder still
            // holds the previous order's product views.
            holder.setVisible(R.id.llItem, true);
            ((LinearLayout)holder.getView(R.id.llItem)).removeAllViews();

            List<OrderProduct> orderProductList = orderInfo.getOrderProductList();
            for (int i = 0; i < orderProductList.size(); i++) {
                // Inflated without a parent, so the item root's layout params are dropped and the
                // LinearLayout applies its defaults on `addView`.
                View view = LayoutInflater.from(mContext).inflate(R.layout.order_item_layout, null);
                TextView tvProductName = AbViewUtils.findView(view, R.id.tvProductName);
                TextView tvProductDesc = AbViewUtils.findView(view, R.id.tvProductDesc);
                TextView tvProductNum = AbViewUtils.findView(view, R.id.tvProductNum);
                TextView tvStatus = AbViewUtils.findView(view, R.id.tv_status);
                TextView tvMoney = AbViewUtils.findView(view, R.id.tv_money);
                SimpleDraweeView img = AbViewUtils.findView(view, R.id.img);
                String url = orderProductList.get(i).getProductLogo();
                FrescoLoaderUtils.getInstance().getFrescoBuilder(img).setUrl(url, ImgCropRuleEnum.RULE_500)
                        .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(4).builder();
                tvProductName.setText(orderProductList.get(i).getProductName());
                tvProductDesc.setText(orderProductList.get(i).getProductSkuDesc());
                // `tvOrderStatus` is a single header view written on each pass, so after the loop
                // it shows the status of the last product in the list.
                holder.setText(R.id.tvOrderStatus, getSaleStatus(orderProductList.get(i)));
                tvMoney.setText(AbStringUtils.nullOrString(orderProductList.get(i).getOrderProductUnit()));
                // Quantity is prefixed with "x", e.g. a quantity of 3 shows "x3".
                tvProductNum.setText("x" + orderProductList.get(i).getOrderProductQty());
                ((LinearLayout)holder.getView(R.id.llItem)).addView(view);

                // When `AbStringUtils.isNull` reports the store id, "0" is parsed instead, so
                // `setGoodsStatus` always receives a long; the status text passed in is the same
                // one just shown in the header.
                setGoodsStatus(tvStatus, orderProductList.get(i),
                        getSaleStatus(orderProductList.get(i)), Long.parseLong(AbStringUtils.isNull(orderInfo.getOrderStoreId())? "0" : orderInfo.getOrderStoreId()));
            }
        } else {
            holder.setVisible(R.id.llItem, false);
        }

        // Currency and reduction amount fill the two format arguments; `nullOrString` turns
        // missing values into text before formatting.
        holder.setText(R.id.tvYouHui, String.format(mContext.getResources()
                .getString(R.string.order_total_reduction), AbStringUtils.nullOrString(orderInfo.getCurrency()),
                AbStringUtils.nullOrString(orderInfo.getPreferential())));
        holder.setText(R.id.tv_total_money, AbStringUtils.nullOrString(orderInfo.getUserCost()));
        // Only the first product's type is checked: type 1 shows the shipping fee line, anything
        // else or an empty list hides it. `getOrderType` instead scans every product.
        if (AbPreconditions.checkNotEmptyList(orderInfo.getOrderProductList())
                && orderInfo.getOrderProductList().get(0).getOrderType() == 1) {
            holder.setVisible(R.id.tv_shipping_fee, true);
            holder.setText(R.id.tv_shipping_fee, String.format(mContext.getResources()
                    .getString(R.string.order_shipping_fee_order), AbStringUtils.nullOrString(orderInfo.getOrderStoreShipping())));
        } else {
            holder.setVisible(R.id.tv_shipping_fee, false);
        }
        holder.setTextColor(R.id.tv_pay_now, SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        // Only `orderStoreStatus` 1 shows the bottom bar with the cancel and pay buttons; any
        // other value hides it.
        if(orderInfo.getOrderStoreStatus() == 1) {
            holder.setVisible(R.id.ll_bottom, true);
            holder.getView(R.id.tv_cancel_order).setBackgroundDrawable(BgShoppingCartView.getCancelOrderBg(mContext, 15));
            holder.getView(R.id.tv_pay_now).setBackgroundDrawable(BgShoppingCartView.getPayNowOrderBg(mContext, 15));
            AbViewUtils.setOnclickLis(holder.getView(R.id.tv_cancel_order), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the presenter and the store id parsed to long when the
                    // button is tapped, not when the row is bound.
                    CancelOrderReasonsDialog cancelOrderReasonsDialog = new CancelOrderReasonsDialog(mContext);
                    cancelOrderReasonsDialog.setOrderListPresenter(mOrderListPresenter);
                    cancelOrderReasonsDialog.setOrderStoreId(Long.parseLong(orderInfo.getOrderStoreId()));
                    cancelOrderReasonsDialog.show();
                }
            });
            AbViewUtils.setOnclickLis(holder.getView(R.id.tv_pay_now), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built with the user cost text and the store id as a string, then given the
                    // payment id, serial number, store id (0 when `isNull`) and the type from
                    // `getOrderType`.
                    ChoosePayWayDialog dialog = new ChoosePayWayDialog(mContext, AbStringUtils.nullOrString(orderInfo.getUserCost())
                            , String.valueOf(orderInfo.getStoreId()));
                    dialog.setPayOrderId(orderInfo.getOrderPaymentStoreId());
                    dialog.setOrderNo(orderInfo.getSerialNumber());
                    dialog.setOrderStoreId(Long.parseLong(AbStringUtils.isNull(orderInfo.getOrderStoreId())? "0" : orderInfo.getOrderStoreId()));
                    dialog.setOrderType(getOrderType(orderInfo));
                }
            });
        } else {
            holder.setVisible(R.id.ll_bottom, false);
        }
        // The paid-total label is formatted with the order's product count.
        holder.setText(R.id.tvShiFu, String.format(mContext.getResources()
                .getString(R.string.order_pay_total_amount), orderInfo.getProductNum()));
        AbViewUtils.setOnclickLis(holder.getView(R.id.tv_store_name), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store detail route; `storeId` is turned into a string by
                // concatenation, e.g. 42 becomes "42".
                ARouter.getInstance().build("/mall/store/HotelDetailActivity").withString("store_id", orderInfo.getStoreId()+"").navigation();
            }
        });
        // The reduction line, the paid-total line and the product container all open the same
        // order detail screen, keyed by `orderStoreId`.
        jump2OrderDetail(holder.getView(R.id.tvYouHui), orderInfo.getOrderStoreId());
        jump2OrderDetail(holder.getView(R.id.tvShiFu), orderInfo.getOrderStoreId());
        jump2OrderDetail(holder.getView(R.id.llItem), orderInfo.getOrderStoreId());
    }

    /**
     * Scans products in order and returns the type of the first one whose type is 1, 2 or 5, or 3
     * when the list is empty or nothing matches. E.g. types [4, 2, 1] give 2, because the type-2
     * product is reached first; [4, 6] give 3.
     */
    private int getOrderType(OrderListResult.OrderInfo orderInfo) {
        int orderType = 3;
        if (AbPreconditions.checkNotEmptyList(orderInfo.getOrderProductList())) {
            for (int i = 0; i < orderInfo.getOrderProductList().size(); i++) {
                if (orderInfo.getOrderProductList().get(i).getOrderType() == 1) {
                    orderType = 1;
                    break;
                }
                if (orderInfo.getOrderProductList().get(i).getOrderType() == 2) {
                    orderType = 2;
                    break;
                }
                if (orderInfo.getOrderProductList().get(i).getOrderType() == 5) {
                    orderType = 5;
                    break;
                }
            }
        }
        return orderType;
    }

    /**
     * 获取买家订单状态
     *
     * @param orderProduct
     * @return
     */
    private String getSaleStatus(OrderProduct orderProduct) {

        // Stays empty for status codes other than 1–5, and for status 3 with an `orderType`
        // outside 1–6; `setGoodsStatus` then hides the button.
        String sellerStatus = "";

        int orderProductStatus = orderProduct.getOrderProductStatus();
        int orderProductAfterStatus = orderProduct.getOrderProductAfterStatus();

        if (orderProductStatus == 1) {
            sellerStatus = "待支付";
        } else if (orderProductStatus == 2) {
            sellerStatus = "待发货";
        } else if (orderProductStatus == 3) {
            // Status 3 splits by fulfilment kind: types 1, 4 and 6 mean awaiting receipt, and
            // types 2, 3 and 5 mean awaiting redemption. Each of these two texts drives a
            // different button.
            if (orderProduct.getOrderType() == 1 || orderProduct.getOrderType() == 4 || orderProduct.getOrderType() == 6) {
                sellerStatus = "待收货";
            } else if (orderProduct.getOrderType() == 2 || orderProduct.getOrderType() == 3 || orderProduct.getOrderType() == 5) {
                sellerStatus = "待核销";
            }
        } else if (orderProductStatus == 4) {
            sellerStatus = "交易成功";
        } else if (orderProductStatus == 5) {
            sellerStatus = "订单关闭";
        }
        //售后优先级大于订单状态优先级
        if (orderProductAfterStatus == 1 || orderProductAfterStatus == 2) {
            sellerStatus = "售后处理中";
        } else if (orderProductAfterStatus == 3) {
            sellerStatus = "售后完成";
        }
        // E.g. a product with status 4 and after-sale status 2 returns the after-sale-in-progress
        // text, not transaction success.
        return sellerStatus;
    }

    /**
     * 设置按钮
     *
     * @param tvStatus
     */
    private void setGoodsStatus(TextView tvStatus, final OrderProduct orderProduct,
                                  String sellerStatus, final long orderStoreId) {
        // Branches on the exact text returned by `getSaleStatus`, so a string changed there must
        // change here too. Any unmatched text, including the empty result, falls through to hiding
        // the button.
        if (sellerStatus.equals("待收货")) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            tvStatus.setBackgroundDrawable(BgShoppingCartView.getPayNowOrderBg(mContext, 13));
            tvStatus.setText(mContext.getResources().getString(R.string.order_get_sure));
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmationDialog dialog = new ConfirmationDialog(mContext);
                    dialog.setTitle(mContext.getResources().getString(R.string.order_tips));
                    dialog.setContent(mContext.getString(R.string.order_confirm_receipt_content));
                    dialog.setLeftButton(mContext.getString(R.string.order_cancel), null);
                    // Only the right button acts; it calls `sureGet` with the store id captured
                    // when the row was bound.
                    dialog.setRightButton(mContext.getString(R.string.order_sure),
                            () -> mOrderListPresenter.sureGet(orderStoreId, true));
                    dialog.show();
                }
            });
        } else if (sellerStatus.equals("待核销")) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            tvStatus.setBackgroundDrawable(BgShoppingCartView.getPayNowOrderBg(mContext, 13));
            tvStatus.setText(mContext.getResources().getString(R.string.order_to_use));
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the card package detail route, passing the product's coupon id under
                    // `KEY_USER_VOUCHER_ID`.
                    JHRoute.start("/app/mine/CardPackageDetailActivity", "KEY_USER_VOUCHER_ID",
                            orderProduct.getOrderProductCouponId());
                }
            });
        } else if (sellerStatus.equals("售后处理中")) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
            tvStatus.setBackgroundDrawable(BgShoppingCartView.getCancelOrderBg(mContext, 13));
            tvStatus.setText(mContext.getResources().getString(R.string.order_cancel_sale_after));
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmationDialog dialog = new ConfirmationDialog(mContext);
                    dialog.setTitle(mContext.getResources().getString(R.string.order_tips));
                    dialog.setContent(mContext.getString(R.string.order_cancel_after_sale_content));
                    dialog.setLeftButton(mContext.getString(R.string.order_cancel), null);
                    dialog.setRightButton(mContext.getString(R.string.order_sure),
                            () -> mOrderListPresenter.cancelSaleAfter(orderProduct.getOrderProductAfterId(), true));
                    dialog.show();
                }
            });
        } else if (sellerStatus.equals("交易成功")) {
            // A completed product shows the appraise button only when the flag is exactly the
            // string "1"; null or any other value hides it.
            if ("1".equals(orderProduct.getOrderProductToAppraise())) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                tvStatus.setBackgroundDrawable(BgShoppingCartView.getPayNowOrderBg(mContext, 13));
                tvStatus.setText(mContext.getResources().getString(R.string.order_to_appraise));
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String ciwDpLink = orderProduct.getCiwDpLink();
                        // Casts the adapter's context to `BaseActivity`, so the adapter must be
                        // constructed with such an activity for this tap to work.
                        CiwHelper.startActivity((BaseActivity) mContext, ciwDpLink);
                    }
                });
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by three views in `convert`; each tap routes to the order detail path with
     * `orderStoreId` under the key `order_id`.
     */
    private void jump2OrderDetail(View view, final String orderStoreId){
        AbViewUtils.setOnclickLis(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JHRoute.start("/order/orderDetail", "order_id", orderStoreId);
            }
        });
    }

    private SpannableString getPriceStr(String money, String unit){
        String price ="¥ " + money + unit;
        SpannableString result = new SpannableString(price);//新建一个属性对象
        result.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体大小（true表示前面的字体大小单位为dip）
        return result;
    }
}
