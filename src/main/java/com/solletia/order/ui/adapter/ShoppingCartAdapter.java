/*
 * Renders each shopping-cart row of goods grouped by store and keeps the selection, sum and
 * checkout state that the rows share. Rows can show a store header, one goods line and a store
 * footer with that store's selected total and a submit button; which parts appear comes from flags
 * on each ShoppingCartGoodsVo. Quantity changes, deletions and checkout go to the
 * ShoppingCartPresenter, which must be set before any click. Submitting first rebuilds the coupon
 * request, SKU map, cart id string and order type from the current selection, and those results
 * stay readable through the getters afterwards.
 */
package com.solletia.order.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;
import com.solletia.order.presenter.ShoppingCartPresenter;
import com.solletia.order.ui.view.BgShoppingCartView;
import com.solletia.order.vo.PostCouponVo;
import com.solletia.order.vo.PostOrderVo;
import com.solletia.order.vo.ShoppingCartGoodsVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShoppingCartAdapter extends CommonRecyclerViewAdapter<ShoppingCartGoodsVo> {
    /**
     * Returns the SKU map built by the last submit click, keyed by SKU id; it is null until a
     * submit has happened.
     */
    public HashMap<Long, PostOrderVo.SkuInfo> getGoodsMap() {
        return goodsMap;
    }

    /**
     * Returns the comma-joined cart ids from the last submit click, or null before any submit.
     */
    public String getCartIds() {
        return cartIds;
    }

    public void setShoppingCartPresenter(ShoppingCartPresenter shoppingCartPresenter) {
        mShoppingCartPresenter = shoppingCartPresenter;
    }

    /**
     * Receives every quantity, delete and validation request; it is dereferenced in click handlers
     * without a null check, so it must be set before the list is shown.
     */
    private ShoppingCartPresenter mShoppingCartPresenter;


    /**
     * Returns the coupon request for the store last submitted, or null before any submit.
     */
    public PostCouponVo getPostCouponVo() {
        return mPostCouponVo;
    }

    /**
     * These four fields are rebuilt together on each submit click and describe only the store
     * whose submit button was pressed.
     */
    private PostCouponVo mPostCouponVo;
    private HashMap<Long, PostOrderVo.SkuInfo> goodsMap;
    private String cartIds;
    /**
     * Starts at 3 on each submit and is lowered to 1 if any selected item has template type 0.
     */
    private int orderType;

    public ShoppingCartAdapter(Context context) {
        super(context, R.layout.order_item_cart_goods);
    }

    /**
     * Every branch sets visibility both ways, because holders are recycled and a row must not keep
     * the header, footer or invalid styling of an earlier item.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, final ShoppingCartGoodsVo shoppingCartGoodsVo, final int position) {
        // A valid item flagged to show its store gets the header with store name, store checkbox
        // and arrow, and the name opens that store's detail screen.
        if (shoppingCartGoodsVo.isValid() && shoppingCartGoodsVo.isShowStore()) {
            holder.setVisible(R.id.rl_store, true);
            holder.setVisible(R.id.iv_store_select, true);
            holder.setVisible(R.id.iv_store_arrow, true);
            holder.setVisible(R.id.tv_clear, false);
            holder.setText(R.id.tv_store_name, AbStringUtils.nullOrString(shoppingCartGoodsVo.getTitle()));
            holder.setOnClickListener(R.id.tv_store_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/mall/store/HotelDetailActivity")
                            .withString("store_id", shoppingCartGoodsVo.getStoreId() + "").navigation();
                }
            });
        } else if (shoppingCartGoodsVo.isFirstInvalid()) {
            // The first invalid item heads the block of invalid goods; its header hides store
            // controls and offers a button that clears them all.
            holder.setVisible(R.id.rl_store, true);
            holder.setVisible(R.id.iv_store_select, false);
            holder.setVisible(R.id.iv_store_arrow, false);
            holder.setText(R.id.tv_store_name, "失效的商品");
            // Removes any store-name click listener left on a recycled holder, so this header does
            // not open a store page.
            holder.getView(R.id.tv_store_name).setOnClickListener(null);
            holder.setVisible(R.id.tv_clear, true);
            AbViewUtils.setOnclickLis(holder.getView(R.id.tv_clear), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonDialog.Builder(mContext)
                            .setContent(mContext.getResources().getString(R.string.order_delete_all_invalid_goods))
                            .setPositiveButton(R.string.order_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes every cart id from this header row to the end of the
                                    // list.
                                    mShoppingCartPresenter.removeGoods(getInvalidGoodsIds(position), position, false);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(R.string.order_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                }
            });

        } else {
            // Rows that are neither a store head nor the first invalid item show no header.
            holder.setVisible(R.id.rl_store, false);
        }
        SimpleDraweeView draweeView = holder.getView(R.id.iv_goods);
        // Loads the product image with the 150 crop rule and a grey placeholder while it loads.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(draweeView).setUrl(AbStringUtils.nullOrString(shoppingCartGoodsVo.getProductImg()), ImgCropRuleEnum.RULE_150).setPlaceHolder(R.color.service_cl_eeeeee).builder();
        holder.setText(R.id.tv_goods_name, AbStringUtils.nullOrString(shoppingCartGoodsVo.getProductName()));
        holder.setText(R.id.tv_property, AbStringUtils.nullOrString(shoppingCartGoodsVo.getStandard()));
        // The new quantity is sent both in the map keyed by cart id and as a separate argument
        // with the row position; the item itself is not changed here.
        holder.setOnClickListener(R.id.tv_minus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<Long, Integer> goods = new HashMap<>();
                goods.put(shoppingCartGoodsVo.getOrderCartId(), shoppingCartGoodsVo.getProductSkuQty() - 1);
                mShoppingCartPresenter.changeGoodsNum(goods, position, shoppingCartGoodsVo.getProductSkuQty() - 1);
            }
        });
        holder.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<Long, Integer> goods = new HashMap<>();
                goods.put(shoppingCartGoodsVo.getOrderCartId(), shoppingCartGoodsVo.getProductSkuQty() + 1);
                mShoppingCartPresenter.changeGoodsNum(goods, position, shoppingCartGoodsVo.getProductSkuQty() + 1);
            }
        });
        // The footer shows on the row flagged to show the sum, with the total of that store's
        // selected items formatted to two decimals.
        if (shoppingCartGoodsVo.isValid() && shoppingCartGoodsVo.isShowSum()) {
            holder.setVisible(R.id.rl_sum, true);
            holder.setVisible(R.id.line, true);
            holder.setVisible(R.id.divider, true);
            holder.setText(R.id.tv_sum_money, AbNumberUtils.formatMoney(sumPrice(shoppingCartGoodsVo.getStoreId()), 2));
            holder.getView(R.id.tv_submit).setBackgroundDrawable(BgShoppingCartView.getSubmitBg(mContext));
            AbViewUtils.setOnclickLis(holder.getView(R.id.tv_submit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputes the selection for this store just before submitting, so orderType
                    // passed next is the value set by this call.
                    HashMap<Long, Integer> hashMap = getToSubmitGoods(shoppingCartGoodsVo.getStoreId());
                    if (hashMap.isEmpty()) {
                        AbToast.show("请选择要购买的商品");
                    } else {
                        mShoppingCartPresenter.validGoodsNum(hashMap, orderType, true);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.rl_sum, false);
            holder.setVisible(R.id.line, false);
            holder.setVisible(R.id.divider, false);
        }

        // Invalid items hide the item checkbox, price and quantity controls and show the invalid
        // badge with a stock message.
        if (!shoppingCartGoodsVo.isValid()) {
            holder.setVisible(R.id.iv_goods_select, false);
            holder.setVisible(R.id.tv_invalid, true);
            holder.getView(R.id.tv_invalid).setBackgroundDrawable(BgShoppingCartView.getInvalidBg(mContext));
            holder.setVisible(R.id.tv_tip, true);
            holder.setText(R.id.tv_tip, "商品库存不足");
            holder.setTextColorRes(R.id.tv_tip, R.color.service_cl_4a4a4a);
            holder.getView(R.id.ll_goods_desc).setPadding(0, AbDisplayUtil.dip2px(11.5f), 0, 0);
            holder.setVisible(R.id.rl_price, false);
            holder.setVisible(R.id.ll_num, false);
        } else {
            holder.setVisible(R.id.iv_goods_select, true);
            holder.setVisible(R.id.tv_invalid, false);
            // The stock tip is hidden only while quantity is below stock; for example quantity 5
            // and stock 5 shows the tip with the remaining 5.
            if (shoppingCartGoodsVo.getProductSkuQty() < shoppingCartGoodsVo.getRepertory()) {
                holder.setVisible(R.id.tv_tip, false);
                holder.getView(R.id.ll_goods_desc).setPadding(0, AbDisplayUtil.dip2px(15f), 0, 0);
            } else {
                holder.setVisible(R.id.tv_tip, true);
                holder.setText(R.id.tv_tip, "商品库存仅剩" + shoppingCartGoodsVo.getRepertory());
                holder.setTextColorRes(R.id.tv_tip, R.color.service_cl_C37171);
                holder.getView(R.id.ll_goods_desc).setPadding(0, AbDisplayUtil.dip2px(11.5f), 0, 0);
            }

            holder.setVisible(R.id.rl_price, true);
            holder.setVisible(R.id.ll_num, true);
            holder.setText(R.id.tv_price, AbStringUtils.nullOrString(shoppingCartGoodsVo.getProductSkuPrice()));

            holder.setText(R.id.tv_goods_num, shoppingCartGoodsVo.getProductSkuQty() + "");
            holder.getView(R.id.tv_add).setBackgroundDrawable(BgShoppingCartView.getAddEnableBg(mContext));
            ((TextView) holder.getView(R.id.tv_goods_num)).setBackgroundDrawable(BgShoppingCartView.getNumBg(mContext));
            // At quantity 1 or below the minus button is disabled and greyed, so the decrement
            // handler cannot ask for a quantity below 1.
            if (shoppingCartGoodsVo.getProductSkuQty() <= 1) {
                holder.getView(R.id.tv_minus).setEnabled(false);
                holder.getView(R.id.tv_minus).setBackgroundDrawable(BgShoppingCartView.getMinusUnableBg(mContext));
                ((TextView) holder.getView(R.id.tv_minus)).setTextColor(mContext.getResources().getColor(R.color.service_cl_cccccc));
            } else {
                holder.getView(R.id.tv_minus).setEnabled(true);
                holder.getView(R.id.tv_minus).setBackgroundDrawable(BgShoppingCartView.getMinusEnableBg(mContext));
                ((TextView) holder.getView(R.id.tv_minus)).setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
            }
        }

        // Long-pressing a goods row asks to delete just that row's cart id.
        holder.setOnLongClickListener(R.id.rl_goods, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new CommonDialog.Builder(mContext)
                        .setContent(mContext.getResources().getString(R.string.order_delete_goods))
                        .setPositiveButton(R.string.order_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<Long> list = new ArrayList<Long>();
                                list.add(shoppingCartGoodsVo.getOrderCartId());
                                mShoppingCartPresenter.removeGoods(list, position, false);
                                dialog.dismiss();
                            }

                        })
                        .setNegativeButton(R.string.order_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the row's normal click does not also
                // open goods detail.
                return true;
            }
        });
        // The store checkbox icon reflects the store flag stored on each item, not the header item
        // alone.
        if (shoppingCartGoodsVo.isStoreSelected()) {
            holder.setBackgroundRes(R.id.iv_store_select, R.drawable.order_ic_selected);
        } else {
            holder.setBackgroundRes(R.id.iv_store_select, R.drawable.order_ic_unselect);
        }
        holder.setOnClickListener(R.id.iv_store_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole store starting at this row, then redraws every row because
                // several items and the footer total change.
                selectAllOrNot(position, shoppingCartGoodsVo, !shoppingCartGoodsVo.isStoreSelected());
                notifyDataSetChanged();
            }
        });
        if (shoppingCartGoodsVo.isGoodsSelected()) {
            holder.setBackgroundRes(R.id.iv_goods_select, R.drawable.order_ic_selected);
        } else {
            holder.setBackgroundRes(R.id.iv_goods_select, R.drawable.order_ic_unselect);
        }
        holder.setOnClickListener(R.id.iv_goods_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this item, then selectOne recomputes the store flag for all items of the
                // same store.
                getDatas().get(position).setGoodsSelected(!shoppingCartGoodsVo.isGoodsSelected());
                selectOne(shoppingCartGoodsVo);
                notifyDataSetChanged();
            }
        });
        // A plain click on the goods row opens the product detail screen by product id.
        AbViewUtils.setOnclickLis(holder.getView(R.id.rl_goods), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/mall/goods/detail")
                        .withLong("goods_id", shoppingCartGoodsVo.getProductId()).navigation();
            }
        });
    }

    /**
     * Walks the whole list and collects only selected items of the given store, filling the coupon
     * request, SKU map and cart id string in one pass and returning cart id to quantity.
     */
    private HashMap<Long, Integer> getToSubmitGoods(long storeId) {
        mPostCouponVo = new PostCouponVo();
        mPostCouponVo.setStoreId(storeId);
        List<PostCouponVo.UserCouponForProduct> userCouponForProductList = new ArrayList<>();
        goodsMap = new HashMap<>();
        // Resetting here means a store with nothing selected leaves cartIds empty and goodsMap
        // empty, not the values of an earlier submit.
        cartIds = "";
        orderType = 3;
        HashMap<Long, Integer> goods = new HashMap<>();
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getStoreId() == storeId && getDatas().get(i).isGoodsSelected()) {
                goods.put(getDatas().get(i).getOrderCartId(), getDatas().get(i).getProductSkuQty());
                PostCouponVo.UserCouponForProduct userCouponForProduct = new PostCouponVo.UserCouponForProduct();
                userCouponForProduct.setProductId(getDatas().get(i).getProductId());
                userCouponForProduct.setProductNum(getDatas().get(i).getProductSkuQty());
                userCouponForProduct.setProductSkuId(getDatas().get(i).getProductSkuId());
                userCouponForProductList.add(userCouponForProduct);

                PostOrderVo.SkuInfo skuInfo = new PostOrderVo.SkuInfo();
                skuInfo.setSkuId(getDatas().get(i).getProductSkuId());
                skuInfo.setSkuQty(getDatas().get(i).getProductSkuQty());
                // Keyed by SKU id, so two selected rows with the same SKU leave only the later one
                // in the map.
                goodsMap.put(getDatas().get(i).getProductSkuId(), skuInfo);

                // Ids are appended with a trailing comma that is trimmed after the loop; for ids
                // 11 and 12 the string goes from "11,12," to "11,12".
                cartIds += getDatas().get(i).getOrderCartId() + ",";

                // One selected item with template type 0 is enough to make the order type 1.
                if (getDatas().get(i).getTemplateType() == 0) {
                    orderType = 1;
                }
            }
        }
        if (cartIds.length() > 0) {
            cartIds = cartIds.substring(0, cartIds.length() - 1);
        }
        mPostCouponVo.setProductSkuList(userCouponForProductList);
        return goods;
    }

    /**
     * Sets both item and store flags for the row at position and each following row until the
     * store id changes, so it covers a store only when its items are contiguous from that row.
     */
    private void selectAllOrNot(int position, ShoppingCartGoodsVo shoppingCartGoodsVo, boolean allOrNot) {
        for (int i = position; i < getDatas().size(); i++) {
            if (shoppingCartGoodsVo.getStoreId() != getDatas().get(i).getStoreId()) {
                break;
            }
            getDatas().get(i).setGoodsSelected(allOrNot);
            getDatas().get(i).setStoreSelected(allOrNot);
        }
    }

    /**
     * Marks the store selected only if every item of that store is selected.
     */
    private void selectOne(ShoppingCartGoodsVo shoppingCartGoodsVo) {
        Set<Boolean> set = new HashSet<>();
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getStoreId() == shoppingCartGoodsVo.getStoreId()) {
                set.add(getDatas().get(i).isGoodsSelected());
            }
        }
        // The set holds each distinct flag seen; selections of true and true give a set of just
        // true and select the store, while true and false give both values and clear it.
        if (set.size() == 1 && set.contains(true)) {
            resetSelectStore(shoppingCartGoodsVo.getStoreId(), true);
        } else {
            resetSelectStore(shoppingCartGoodsVo.getStoreId(), false);
        }
    }

    /**
     * Writes the store flag onto every item of the store, because each row reads its own copy when
     * drawing the store checkbox.
     */
    private void resetSelectStore(long storeId, boolean allOrNot) {
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getStoreId() == storeId) {
                getDatas().get(i).setStoreSelected(allOrNot);
            }
        }
    }

    /**
     * Sums price times quantity for selected items of the store; unselected items add nothing, so
     * a store with no selection totals 0.
     */
    private double sumPrice(long storeId) {
        double sum = 0;
        for (ShoppingCartGoodsVo shoppingCartGoods : getDatas()) {
            if (storeId == shoppingCartGoods.getStoreId() && shoppingCartGoods.isGoodsSelected()) {
                // Price is passed as a string and the quantity is turned into one, so
                // AbNumberUtils.multiply works on both as text.
                sum += AbNumberUtils.multiply(shoppingCartGoods.getProductSkuPrice(), shoppingCartGoods.getProductSkuQty() + "");
            }
        }
        return sum;
    }

    /**
     * Collects the cart id of the header row and every row after it to the end of the list,
     * without checking each item's validity.
     */
    private List<Long> getInvalidGoodsIds(int headPosition) {
        List<Long> list = new ArrayList<>();
        for (int i = headPosition; i < getDatas().size(); i++) {
            list.add(getDatas().get(i).getOrderCartId());
        }
        return list;
    }
}
