/*
 * Bottom-sheet dialog for picking a product SKU and a quantity, then adding it to the cart or
 * going on to order confirmation. The caller builds it with the property and SKU data and any
 * preselected values. It then passes ids, price, image, stock and entry type through the setters
 * and calls show(). SelectSkuAdapter reports each property tap through selectedAttribute or
 * unCheckAttribute. setProperty then turns the selection into a label, looks up the matching SKU
 * and updates price, stock, skuId and quantity. A skuId of 0 means nothing matches and blocks the
 * quantity and confirm buttons; results go out through IGoodsDetailView and GoodsDetailPresenter.
 */
package com.solletia.mall.goods.ui.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.goods.presenter.GoodsDetailPresenter;
import com.solletia.mall.goods.ui.adapter.SelectSkuAdapter;
import com.solletia.mall.goods.ui.view.BgRectangleView;
import com.solletia.mall.goods.ui.view.IGoodsDetailView;
import com.solletia.mall.goods.ui.view.SkuInterface;
import com.solletia.mall.goods.vo.GoodsDetailVo;

public class SelectSkuDialog extends JHBaseDialog implements SkuInterface {
    /**
     * Values for fromType: FROM_ADD_CART makes the confirm button add to the cart and keep the
     * dialog open, while the other two open order confirmation and dismiss.
     */
    public static final int FROM_CHOOSE_PROPERTY = 0;
    public static final int FROM_ADD_CART = 1;
    public static final int FROM_BUY_NOW = 2;

    @BindView(R2.id.rl_property)
    RelativeLayout mRlProperty;
    @BindView(R2.id.iv_image)
    SimpleDraweeView mIvImage;
    @BindView(R2.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R2.id.tv_has_selected)
    TextView mTvHasSelected;
    @BindView(R2.id.tv_stock_num)
    TextView mTvStockNum;
    @BindView(R2.id.rv_sku)
    RecyclerView mRvSku;
    @BindView(R2.id.tv_minus)
    TextView mTvMinus;
    @BindView(R2.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R2.id.tv_add)
    TextView mTvAdd;
    @BindView(R2.id.tv_buy_now)
    TextView mTvBuyNow;

    /**
     * Starts at 1, and the buttons keep it between 1 and stockNum. setProperty lowers it to a
     * newly matched SKU's smaller stock, which can make it 0.
     */
    private int selectNum = 1;
    private SelectSkuAdapter mAdapter;
    private GoodsDetailVo.GoodsSkuShowVo productSkuShow;
    private String[] selectedArray;//已选择的商品属性
    /**
     * Is 0 whenever the current selection matches no SKU, because setProperty resets it before
     * every lookup.
     */
    private long skuId;//已选商品skuId
    private int stockNum;//已选商品库存
    private String goodsPrice;//单个商品的价格
    private String goodsImage;//显示属性的图片
    private int totalStockNum;//商品总库存
    private int goodsType;
    private int fromType;//是从哪个入口跳转过来的，0：选择属性进来  1：加入购物车进来  2：立即购买进来

    private long productDepositId;

    private int orderType;

    private long productId;


    private long storeId;


    /**
     * Both must be set before the user interacts, since confirm calls the presenter and quantity
     * taps and attribute callbacks call the view directly.
     */
    private GoodsDetailPresenter mGoodsDetailPresenter;
    private IGoodsDetailView mIGoodsDetailView;
    public void setIGoodsDetailView(IGoodsDetailView IGoodsDetailView) {
        this.mIGoodsDetailView = IGoodsDetailView;
    }

    public void setGoodsDetailPresenter(GoodsDetailPresenter mGoodsDetailPresenter) {
        this.mGoodsDetailPresenter = mGoodsDetailPresenter;

    }


    /**
     * These setters only store values; show() and setProperty read them, so call them before
     * show().
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setProductDepositId(long productDepositId) {
        this.productDepositId = productDepositId;
    }

    /**
     * Stores the entry point in fromType; pass one of the FROM_ constants.
     */
    public void setFormType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setTotalStock(int totalStockNum) {
        this.totalStockNum = totalStockNum;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * initData runs here and uses mRvSku and mContext, so the layout must already be inflated and
     * bound: create() builds it first.
     */
    public SelectSkuDialog(@NonNull Context context, GoodsDetailVo.GoodsSkuShowVo productSkuShow, String[] selectedArray) {
        super(context, R.style.service_comment_bottom_dialog);
        // 构造时即建好视图：下面就要用到绑定的控件
        create();
        this.productSkuShow = productSkuShow;
        this.selectedArray = selectedArray;
        // Reads productSkuShow and selectedArray, so the two assignments above must come first.
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_select_sku;
    }

    @Override
    public void initViews() {
        // The quantity starts at 1, so minus starts disabled and grey; onViewClicked enables it
        // again once the count passes 1.
        mTvMinus.setBackgroundDrawable(BgRectangleView.getInstance().getMinusUnableBg(mContext));
        mTvMinus.setEnabled(false);
        mTvGoodsNum.setBackgroundDrawable(BgRectangleView.getInstance().getNumBg(mContext));
        mTvAdd.setBackgroundDrawable(BgRectangleView.getInstance().getAddEnableBg(mContext));
        setCanceledOnTouchOutside(true);
        mTvBuyNow.setBackground(BgRectangleView.getInstance().getGradientCornerBg(mContext, 0, GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{mContext.getResources().getColor(R.color.service_cl_ff5542), mContext.getResources().getColor(R.color.service_cl_FF3B50)}));
    }

    private void initData() {
        // Registering this dialog as the adapter's SkuInterface routes each property tap back to
        // selectedAttribute or unCheckAttribute.
        mAdapter = new SelectSkuAdapter(mContext, productSkuShow.getProductSkuPropertyList(), productSkuShow.getProductSkuList(), selectedArray);
        mAdapter.setSkuInterface(this);
        new RecyclerBuild(mRvSku).setLinearLayouNoScroll().bindAdapter(mAdapter, false);
        mRvSku.setFocusable(false);
        mAdapter.replaceAll(productSkuShow.getProductSkuPropertyList());
    }


    @Override
    protected void setWindowParam() {
        // Height is three fifths of the screen in integer math (1920 px gives 1152 px), anchored
        // at the bottom; -1 is the value of MATCH_PARENT.
        setWindowParams(-1, AbDisplayUtil.getScreenHeight() * 3 / 5, Gravity.BOTTOM);
    }

    @OnClick({R2.id.iv_cancel, R2.id.tv_minus, R2.id.tv_add, R2.id.tv_buy_now})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_minus) {
            // Quantity changes need a matched SKU, because stockNum only describes one.
            if (skuId == 0) {
                AbToast.show(mContext.getString(R.string.mall_goods_tip_select_property));
                return;
            }
            // Never goes below 1; reaching 1 greys out and disables minus.
            if (selectNum >= 2) {
                selectNum -= 1;
                mTvGoodsNum.setText(selectNum + "");
            }
            if (selectNum == 1) {
                mTvMinus.setEnabled(false);
                mTvMinus.setTextColor(mContext.getResources().getColor(R.color.service_cl_cccccc));
                mTvMinus.setBackgroundDrawable(BgRectangleView.getInstance().getMinusUnableBg(mContext));
            }
            // Each tap reports the current count to the detail view and logs an analytics event
            // carrying skuId.
            mIGoodsDetailView.setSelectNum(selectNum);
            AnalysisUtils.getInstance().setPreAnalysisData(view, "minus", null, new ActionAppDataVo(skuId + "", null));
        } else if (view.getId() == R.id.tv_add) {
            if (skuId == 0) {
                AbToast.show(mContext.getString(R.string.mall_goods_tip_select_property));
                return;
            }
            // Stops at the matched SKU's stock: with stockNum 3 and selectNum 3, a tap shows a tip
            // instead of counting up.
            if (selectNum < stockNum) {
                selectNum += 1;
                mTvGoodsNum.setText(selectNum + "");
            } else {
                if (stockNum == 0 && totalStockNum > 0) {//已选商品库存为0时，但是商品的总库存>0时，提示选择属性
                    AbToast.show(mContext.getString(R.string.mall_goods_tip_select_property));
                } else {
                    AbToast.show(mContext.getString(R.string.mall_goods_tip_add));
                }
            }
            if (selectNum > 1) {
                mTvMinus.setEnabled(true);
                mTvMinus.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                mTvMinus.setBackgroundDrawable(BgRectangleView.getInstance().getMinusEnableBg(mContext));
            }
            mIGoodsDetailView.setSelectNum(selectNum);
            AnalysisUtils.getInstance().setPreAnalysisData(view, "add", null, new ActionAppDataVo(skuId + "", null));
        } else if (view.getId() == R.id.tv_buy_now) {
            // With no stored login token, the tap opens the login route and leaves the dialog
            // open.
            if (AbStringUtils.isNull(UserInfoPreference.getInstance().getCurrentToken())) {
                JHRoute.start("/login/guideAndLoginActivity");
                return;
            }
            if (skuId == 0) {
                AbToast.show(mContext.getString(R.string.mall_goods_tip_select_property));
                return;
            }
            AnalysisUtils.getInstance().setPreAnalysisData(view, "confirm", null, new ActionAppDataVo(skuId + "", null));
            // The cart path keeps the dialog open. The order path passes product, SKU, quantity,
            // store, order type and deposit id on to confirmation, then dismisses.
            if (fromType == FROM_ADD_CART) {
                mGoodsDetailPresenter.addToShoppingCart(skuId, selectNum);
            } else {
                mGoodsDetailPresenter.jump2ConfirmOrderActivity(productId, skuId, selectNum, storeId, orderType, productDepositId);
                dismiss();
            }
        }
    }


    @Override
    public void selectedAttribute(String[] selectedArray) {
        setProperty(selectedArray, false);
    }

    @Override
    public void unCheckAttribute(String[] selectedArray) {
        setProperty(selectedArray, false);
    }

    /**
     * @param selectedArray
     * @param isInit        第一次加载时，不回调setPropertyData
     */
    private void setProperty(String[] selectedArray, boolean isInit) {
        // Builds the label from the selection, so {"A", "B"} gives "已选规格: A、B". An empty array
        // leaves the label empty and keeps the earlier stored selectedArray.
        String propertyStr = "";
        if (selectedArray.length > 0) {
            this.selectedArray = selectedArray;
            propertyStr = "已选规格: ";
            for (int i = 0; i < selectedArray.length; i++) {
                if (i != selectedArray.length - 1
                        && !AbStringUtils.isNull(selectedArray[i])) {
                    propertyStr += selectedArray[i] + "、";
                } else {
                    propertyStr += selectedArray[i];
                }
            }
        }
        if (propertyStr.endsWith("、")) {//去掉最后一个、
            propertyStr = propertyStr.substring(0, propertyStr.length() - 1);
        }
        mTvHasSelected.setText(propertyStr.equals("已选规格: ") ? "" : propertyStr);
        // Cleared first, so a selection that matches nothing leaves skuId 0 and blocks the
        // buttons.
        skuId = 0;
        // Scans for the SKU whose propertyStr equals the label without its prefix, such as "A、B".
        // Each non-matching entry passed on the way, or every entry if none match, resets price
        // and stock text to the goods-level values.
        for (int i = 0; i < productSkuShow.getProductSkuList().size(); i++) {
            if (!AbStringUtils.isNull(productSkuShow.getProductSkuList().get(i).getPropertyStr())
                    && productSkuShow.getProductSkuList().get(i).getPropertyStr().equals(propertyStr.replace("已选规格: ", ""))) {
                mTvPrice.setText(AbStringUtils.nullOrString(productSkuShow.getProductSkuList().get(i).getProductMallPrice()));
                stockNum = productSkuShow.getProductSkuList().get(i).getProductSkuQuantity();
                mTvStockNum.setText("库存：" + stockNum);
                skuId = productSkuShow.getProductSkuList().get(i).getProductSkuId();
                if (selectNum > stockNum) {//库存不够时修改购买数量
                    selectNum = stockNum;
                    mTvGoodsNum.setText(selectNum + "");
                }
                break;
            } else {
                mTvPrice.setText(AbStringUtils.nullOrString(goodsPrice));
                mTvStockNum.setText("库存：" + totalStockNum);
            }
        }
        // show() passes isInit true, so only user-driven changes reach setPropertyData, which
        // receives the argument array rather than the stored one.
        if (!isInit) {
            mIGoodsDetailView.setPropertyData(skuId, propertyStr.equals("已选规格: ") ? "" : propertyStr, selectedArray);
        }
    }


    @Override
    public void show() {
        super.show();
        // Each show reloads the 90dp image and resets the price and quantity text, then recomputes
        // the selection without calling back.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mIvImage).setUrl(goodsImage, AbDisplayUtil.dip2px(90f), AbDisplayUtil.dip2px(90f))
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();
        mTvPrice.setText(AbStringUtils.nullOrString(goodsPrice));
        mTvGoodsNum.setText(selectNum + "");
        setProperty(selectedArray, true);

        // In either goodsType branch the label depends only on fromType and productDepositId. Cart
        // and buy-now entries get "确定"; otherwise the deposit label is used when a deposit id is
        // set, else the buy-now label.
        if (goodsType == 1) {
            if (fromType != FROM_CHOOSE_PROPERTY) {
                mTvBuyNow.setText("确定");
            } else {
                if (productDepositId>0){
                    mTvBuyNow.setText(mContext.getString(R.string.mall_goods_pay_earnest));
                }else {
                    mTvBuyNow.setText(mContext.getString(R.string.mall_goods_buy_now));
                }

            }
        } else {
            if (fromType != FROM_CHOOSE_PROPERTY) {
                mTvBuyNow.setText("确定");
            } else {
                if (productDepositId>0){
                    mTvBuyNow.setText(mContext.getString(R.string.mall_goods_pay_earnest));
                }else {
                    mTvBuyNow.setText(mContext.getString(R.string.mall_goods_buy_now));
                }
            }
        }
    }
}
