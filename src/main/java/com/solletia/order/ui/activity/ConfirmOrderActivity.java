/*
 * Runs the order confirmation screen. It reads goods, coupon parameters, cart ids and a deposit id
 * from the launching intent, then builds one PostOrderVo preview request and sends it through
 * ConfirmOrderPresenter. Results come back through the ConfirmOrderView callbacks, which redraw
 * the store, goods, shipping, allowance, balance, deposit and coupon sections. Full-payment orders
 * first fetch the default address; other types show the current user's name and phone. Every later
 * change (a switch, the payment radio, a quantity, an address or a coupon) edits that same request
 * in place and asks for a new preview.
 */
package com.solletia.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.order.R;
import com.solletia.order.constant.ResponseCode;
import com.solletia.order.presenter.ConfirmOrderPresenter;
import com.solletia.order.presenter.impl.ConfirmOrderPresenterImpl;
import com.solletia.order.ui.adapter.ConfirmOrderGoodsAdapter;
import com.solletia.order.ui.dialog.ChoosePayWayDialog;
import com.solletia.order.ui.view.ConfirmOrderView;
import com.solletia.order.vo.CouponVo;
import com.solletia.order.vo.OrderVo;
import com.solletia.order.vo.PostCouponVo;
import com.solletia.order.vo.PostOrderVo;
import com.solletia.order.vo.ShippingAddressWrap;
import com.solletia.order.vo.UserAddressVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Describe:确认订单
 */
@Route(path = "/order/confirmOrder")
public class ConfirmOrderActivity extends JHBaseTitleActivity implements ConfirmOrderView {

    /**
     * 购物订单
     */
    public static final int TYPE_FULL_PAYMENT_ORDER = 1;
    /**
     * 定金订单
     */
    public static final int TYPE_EARNEST_ORDER = 2;
    public static final int TYPE_STAMPS_ORDER = 3;
    /**
     * 抵用券订单
     */
    public static final int TYPE_COUPON_ORDER = 4;
    /**
     * 展会订单
     */
    public static final int TYPE_EXHIBITION_ORDER = 5;
    /**
     * Request codes passed to ARouter navigation and matched in onActivityResult, so the address,
     * coupon and user-info results can be told apart.
     */
    private static final int REQUEST_ADDRESS_CODE = 501;
    private static final int REQUEST_COUPON_CODE = 502;
    private static final int REQUEST_USER_INFO_CODE = 503;
    /**
     * Coupon type values. showCoupon writes them into selectedCoupon when a preview carries a
     * discount, and writes -1 when none applies. onActivityResult compares against COUPON_PLATFORM
     * to decide which of the two user coupon ids on the request to fill.
     */
    private static final int COUPON_PLATFORM = 0;
    private static final int COUPON_STORE = 1;
    /**
     * Views bound by ButterKnife against the layout from layoutId; setData rewrites most of them
     * after every successful preview.
     */
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.rl_address_info)
    RelativeLayout mRlAddressInfo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_address_tel)
    TextView mTvAddressTel;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_default)
    TextView mTvAddressDefault;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.tv_total_goods_money)
    TextView mTvTotalGoodsMoney;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    /**
     * Allowance and balance switches. Their listeners copy the checked state into the request's
     * store entry and request a new preview.
     */
    @BindView(R.id.tb_shopping_allowance)
    ToggleButton mTbShoppingAllowance;
    @BindView(R.id.tb_usable_balance)
    ToggleButton mTbUsableBalance;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.rl_shopping_allowance)
    RelativeLayout mRlShoppingAllowance;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_shopping_allowance)
    TextView mTvShoppingAllowance;
    @BindView(R.id.tv_usable_balance)
    TextView mTvUsableBalance;
    @BindView(R.id.rl_shipping_fee)
    RelativeLayout mRlShippingFee;
    @BindView(R.id.tv_shipping_fee)
    TextView mTvShippingFee;
    @BindView(R.id.tv_to_pay)
    TextView mTvToPay;
    @BindView(R.id.tv_label_money)
    TextView mTvLabelMoney;
    @BindView(R.id.tv_label_coupon)
    TextView mTvLabelCoupon;
    @BindView(R.id.nsv_root)
    NestedScrollView mNsvRoot;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    /**
     * Full or deposit payment choice; setData shows this group only when the preview carries a
     * positive deposit id.
     */
    @BindView(R.id.rb_earnest)
    RadioButton mRbEarnest;
    @BindView(R.id.vg_pay)
    RadioGroup mVgPay;
    @BindView(R.id.rl_earnest_amount)
    RelativeLayout mRlEarnestAmount;
    @BindView(R.id.tv_earnest_amount)
    TextView mTvEarnestAmount;
    private ConfirmOrderPresenter mConfirmOrderPresenter;
    private ConfirmOrderGoodsAdapter mGoodsAdapter;

    /**
     * Order type from the order_type extra. Only TYPE_FULL_PAYMENT_ORDER uses a shipping address,
     * and TYPE_COUPON_ORDER hides the allowance and coupon rows.
     */
    private int type;
    /**
     * Sku map filled from goods_info or goods_info_str. The same map object is set on the
     * request's store entry, and the payment radio rewrites each entry's deposit id before setting
     * it back.
     */
    private HashMap<Long, PostOrderVo.SkuInfo> goodsMap;
    private String goodsMapStr;
    /**
     * Cart ids string from the intent, copied unchanged into the request.
     */
    private String cartIds;
    /**
     * Deposit id from the intent; when it is positive, the first request is built as a deposit
     * order with coupons turned off.
     */
    private long productDepositId;
    /**
     * Coupon query parameters. Their store id seeds the request's store entry, and the object is
     * passed unchanged to the coupon chooser.
     */
    private PostCouponVo postCouponVo;
    private String postCouponVoStr;
    /**
     * The single request body used for every preview and for payment. User actions edit it in
     * place rather than building a new one.
     */
    private PostOrderVo mPostOrderVo;
    /**
     * 选中的地址ID
     */
    private long selectedAddressId;
    /**
     * Coupon currently shown as chosen. showCoupon and the coupon result overwrite it, and it is
     * sent to the chooser as the current selection.
     */
    private CouponVo selectedCoupon;
    private UserAddressVo addressInfo;
    /**
     * Effective skus of the last preview, kept so the stock result can be written into the first
     * one and the list redrawn.
     */
    private List<OrderVo.OrderProductSaveDTO> effectSkus;
    private double mItemEarnestMoney;
    /**
     * Starts as the store_id extra for the report data, then is replaced by each preview's store
     * id, which the store-name click opens.
     */
    private long storeId;
    private long mStoreId;
    /**
     * Payable subtotal in cents from the last preview. The pay dialog receives it divided by 100
     * with a scale of 2, so 12990 is passed as 129.9 to be formatted.
     */
    private double mRealPayment;
    /**
     * 津贴为0时跳过下一次开关回调
     */
    private boolean isNoAllowance;

    /**
     * 可用余额为0时跳过下一次开关回调
     */
    private boolean isNoBalance;

    @Override
    public int layoutId() {
        return R.layout.order_activity_confirm_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The store id and report JSON are set before super.onCreate, so businessJson already
        // holds the store id while the base class's creation runs. A missing extra gives store id
        // 0.
        storeId = getIntent().getLongExtra("store_id", 0);
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setStoreId(storeId + "");
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        mTitleBar.setTitle("确认订单");
        // The adapter must exist before onClick() further down, which registers the quantity
        // listener on it.
        mGoodsAdapter = new ConfirmOrderGoodsAdapter(this);
        new RecyclerBuild(mRvGoods).setLinearLayouNoScroll()
                .bindAdapter(mGoodsAdapter, false);

        mTbShoppingAllowance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // setData sets isNoAllowance just before unchecking a zero allowance. This
                // one-shot check swallows that programmatic uncheck instead of sending another
                // preview, and clears the flag on the callback it swallows.
                if (isNoAllowance) {
                   isNoAllowance = false;
                   return;
                }

                // Only the first store entry is edited, because initPostParams adds a single
                // entry. The whole request is sent again so the totals reflect the new choice.
                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setUseSubside(isChecked);
                mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
            }
        });

        mTbUsableBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same one-shot skip as the allowance switch, armed by setData when the combined
                // balance is 0.
                if (isNoBalance) {
                    isNoBalance = false;
                    return;
                }

                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setUseCash(isChecked);
                mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
            }
        });

        mTvToPay.setBackground(SkinManagerHelper.getInstance()
                .getGradientCornerBg(this, new float[]{20, 20, 20, 20, 20, 20, 20, 20}));
        // Registers the click handlers and the quantity listener; it depends on mGoodsAdapter
        // created above.
        onClick();
    }

    @Override
    public void initData() {
        // A missing order_type gives 0, which takes the non-full-payment branch below.
        type = getIntent().getIntExtra("order_type", 0);
        if (getIntent().hasExtra("goods_info")) {
            goodsMap = (HashMap<Long, PostOrderVo.SkuInfo>) getIntent().getSerializableExtra("goods_info");
        }
        if (getIntent().hasExtra("post_coupon")) {
            postCouponVo = (PostCouponVo) getIntent().getSerializableExtra("post_coupon");
        }

        // The JSON string extras are read after the serializable ones. When both forms are
        // present, the parsed string versions replace the serializable ones.
        if (getIntent().hasExtra("goods_info_str")) {
            goodsMapStr = getIntent().getStringExtra("goods_info_str");
            goodsMap = (HashMap<Long, PostOrderVo.SkuInfo>) AbJsonParseUtils.jsonToBean(goodsMapStr,
                    new TypeToken<HashMap<Long, PostOrderVo.SkuInfo>>() {
                    }.getType());
        }
        if (getIntent().hasExtra("post_coupon_str")) {
            postCouponVoStr = getIntent().getStringExtra("post_coupon_str");
            postCouponVo = AbJsonParseUtils.jsonToBean(postCouponVoStr, PostCouponVo.class);
        }
        if (getIntent().hasExtra("cart_ids")) {
            cartIds = getIntent().getStringExtra("cart_ids");
        }
        // A missing deposit id stays 0, which initPostParams treats as a normal order.
        if (getIntent().hasExtra("deposit_id")) {
            productDepositId = getIntent().getLongExtra("deposit_id", 0);
        }
        // Starts with an empty coupon, so showCoupon and the chooser have an object to read before
        // any coupon is picked.
        selectedCoupon = new CouponVo();
        mConfirmOrderPresenter = new ConfirmOrderPresenterImpl(this, this);
        // Full-payment orders wait for the default address, and setDefaultAddressResult then
        // builds the request and asks for the first preview. Other types build and send it at
        // once, using the user's own name and phone.
        if (type == TYPE_FULL_PAYMENT_ORDER) {
            mConfirmOrderPresenter.getDefaultAddress(true);
        } else {
            mRlAddress.setVisibility(View.GONE);
            mRlUserInfo.setVisibility(View.VISIBLE);
            mTvName.setText(AbStringUtils.nullOrString(UserInfoPreference.getInstance().getCurrentUserInfo().getUname()));
            mTvTel.setText(AbStringUtils.nullOrString(UserInfoPreference.getInstance()
                    .getCurrentUserInfo().getPhone()));
            initPostParams();
            mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
        }

    }

    private void initAddress(UserAddressVo data) {

        if (type == TYPE_FULL_PAYMENT_ORDER) {
            mRlAddress.setVisibility(View.VISIBLE);
            mRlUserInfo.setVisibility(View.GONE);
            addressInfo = data;
            if (addressInfo != null) {
                selectedAddressId = addressInfo.getAddress_id();
                // An address id of 0 or below, or no address at all, shows the pick-an-address
                // prompt and leaves the receiver texts as they were. The pay button then refuses
                // to continue, because selectedAddressId is not positive.
                if (selectedAddressId <= 0) {
                    mTvAddressDefault.setVisibility(View.VISIBLE);
                } else {
                    mTvAddressDefault.setVisibility(View.GONE);
                    mTvReceiver.setText(AbStringUtils.nullOrString(addressInfo.getConsignee()));
                    mTvAddressTel.setText(AbStringUtils.nullOrString(addressInfo.getMobile()));
                    // Province, city, district and street are joined with no separator; each null
                    // part is replaced by AbStringUtils.nullOrString.
                    mTvAddress.setText(AbStringUtils.nullOrString(addressInfo.getProvince()) +
                            AbStringUtils.nullOrString(addressInfo.getCity()) +
                            AbStringUtils.nullOrString(addressInfo.getDistrict()) +
                            AbStringUtils.nullOrString(addressInfo.getAddress()));
                }
            } else {
                mTvAddressDefault.setVisibility(View.VISIBLE);
            }
        } else {
            mRlAddress.setVisibility(View.GONE);
            mRlUserInfo.setVisibility(View.VISIBLE);
            mTvName.setText(AbStringUtils.nullOrString(UserInfoPreference.getInstance().getCurrentUserInfo().getUname()));
            mTvTel.setText(AbStringUtils.nullOrString(UserInfoPreference.getInstance()
                    .getCurrentUserInfo().getPhone()));
        }
    }

    private void initPostParams() {
        // Builds a fresh request, so for full-payment orders it must run after addressInfo is set.
        // setDefaultAddressResult calls initAddress first for that reason.
        mPostOrderVo = new PostOrderVo();
        mPostOrderVo.setTargetUid(UserInfoPreference.getInstance().getCurrentUserInfo().getUid());
        mPostOrderVo.setCarts(cartIds);
        if (type == TYPE_FULL_PAYMENT_ORDER) {
            if (addressInfo != null) {
                mPostOrderVo.setInfoAddrProvince(AbStringUtils.nullOrString(addressInfo.getProvince()));
                mPostOrderVo.setInfoAddrCity(AbStringUtils.nullOrString(addressInfo.getCity()));
                mPostOrderVo.setInfoAddrDistrict(AbStringUtils.nullOrString(addressInfo.getDistrict()));
                mPostOrderVo.setInfoAddrPost(AbStringUtils.nullOrString(addressInfo.getZipcode()));
                mPostOrderVo.setInfoAddrSysAreaCode(AbStringUtils.nullOrString(addressInfo.getDistrict_id()));
                mPostOrderVo.setInfoAddrText(AbStringUtils.nullOrString(addressInfo.getAddress()));
                mPostOrderVo.setInfoName(AbStringUtils.nullOrString(addressInfo.getConsignee()));
                mPostOrderVo.setInfoTelephone(AbStringUtils.nullOrString(addressInfo.getMobile()));
            }
        } else {
            mPostOrderVo.setInfoName(AbStringUtils.nullOrString(UserInfoPreference.getInstance()
                    .getCurrentUserInfo()
                    .getUname()));
            mPostOrderVo.setInfoTelephone(AbStringUtils.nullOrString(UserInfoPreference.getInstance()
                    .getCurrentUserInfo()
                    .getPhone()));
        }
        List<PostOrderVo.OrderStoreSaveVO> list = new ArrayList<>();
        PostOrderVo.OrderStoreSaveVO orderStoreSaveVO = new PostOrderVo.OrderStoreSaveVO();

        // Deposit orders stamp the deposit id on every sku, turn off automatic coupons and zero
        // both coupon ids. Normal orders let the server pick a coupon automatically.
        if (productDepositId > 0) {
            if (goodsMap==null){
                return;
            }
            for (Long mapKey : goodsMap.keySet()) {
                goodsMap.get(mapKey)
                        .setProductDepositId(productDepositId);
            }

            orderStoreSaveVO.setOrderProductSaveVOs(goodsMap);
            orderStoreSaveVO.setAutoUseCoupon(false);
            orderStoreSaveVO.setStoreUserCouponId(0);
            orderStoreSaveVO.setPlatformUserCouponId(0);
        } else {
            orderStoreSaveVO.setAutoUseCoupon(true);
            orderStoreSaveVO.setOrderProductSaveVOs(goodsMap);
        }
        // Allowance and balance both start on, and the switches flip these flags later. The store
        // id comes from postCouponVo, so that extra must be present.
        orderStoreSaveVO.setUseCash(true);
        orderStoreSaveVO.setUseSubside(true);
        orderStoreSaveVO.setIndustryCateId(1);
        orderStoreSaveVO.setStoreId(postCouponVo.getStoreId());
        list.add(orderStoreSaveVO);
        mPostOrderVo.setOrderStoreSaveVOs(list);
        // The preview flag is set here and never cleared by this screen, including in the request
        // handed to the pay dialog.
        mPostOrderVo.setPreview(true);
    }

    private void setData(OrderVo data) {
        // Revealed on the first successful preview; later calls find it already visible.
        if (mNsvRoot.getVisibility() == View.GONE) {
            mNsvRoot.setVisibility(View.VISIBLE);
        }
        // An out-of-service message from the server is shown in the tip bar; an empty one hides
        // it.
        if (!isEmpty(data.getOutOfServiceMsg())) {
            mTipTv.setVisibility(View.VISIBLE);
            mTipTv.setText(data.getOutOfServiceMsg());
        } else {
            mTipTv.setVisibility(View.GONE);
        }

        // Only the first store entry of the response is displayed and used.
        OrderVo.OrderStoreSaveDTO orderInfo = data.getOrderStoreSaveDtos()
                .get(0);
        mStoreId = orderInfo.getStoreId();
        mTvStoreName.setText(AbStringUtils.nullOrString(orderInfo.getStoreName()));
        storeId = orderInfo.getStoreId();
        // The listener reads the storeId field when clicked, so it opens the store from the most
        // recent preview.
        mTvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/mall/store/HotelDetailActivity")
                        .withString("store_id", storeId + "")
                        .navigation();
            }
        });

        // Out-of-range flag reset on every preview; the pay button checks it for full-payment
        // orders.
        mGoodsAdapter.setHasOutRange(false);

        // Stock is requested for the first effective sku only; getProductStocksSuccess writes the
        // answer back into effectSkus.
        mConfirmOrderPresenter.getProductStocks(orderInfo.getEffectSkus()
                .get(0)
                .getSkuId() + "", true);

        effectSkus = orderInfo.getEffectSkus();
        mGoodsAdapter.replaceAll(orderInfo.getEffectSkus());
        // The goods total arrives in cents; getTotalUnit turns 25800 into "¥ " followed by 258.0
        // formatted to two decimals.
        mTvTotalGoodsMoney.setText(getTotalUnit(orderInfo.getSkusShowPrice()));
        // Shipping applies when any effective sku has template type 0. The first match sets
        // canShipping and stops the loop.
        for (OrderVo.OrderProductSaveDTO effectSkusBean : orderInfo.getEffectSkus()) {
            if (effectSkusBean.getTemplateType() == 0) {
                orderInfo.setCanShipping(true);
                break;
            }
        }
        if (orderInfo.isCanShipping()) {
            mRlShippingFee.setVisibility(View.VISIBLE);

            // Shipping fee in cents, divided by 100 and formatted to two decimals, so 800 is shown
            // from 8.0.
            mTvShippingFee.setText(AbNumberUtils.formatDecimal(Double.valueOf(orderInfo.getOrderStore()
                    .getOrderStoreShipping() / 100.0), 2));
        } else {
            mRlShippingFee.setVisibility(View.GONE);
        }
        // Coupon orders hide the allowance row entirely and leave its switch untouched.
        if (type == TYPE_COUPON_ORDER) {
            mRlShoppingAllowance.setVisibility(View.GONE);
        } else {
            mRlShoppingAllowance.setVisibility(View.VISIBLE);
            // No allowance wallet hides the amount and unchecks the switch. If the switch was
            // checked, that uncheck reaches the listener, which turns allowance off in the request
            // and previews again.
            if (orderInfo.getSubsidyOrderStoreWallet() == null) {
                mTvShoppingAllowance.setVisibility(View.GONE);
                mTbShoppingAllowance.setChecked(false);
            } else {
                mTvShoppingAllowance.setVisibility(View.VISIBLE);
                mTvShoppingAllowance.setText(AbNumberUtils.formatMoney(orderInfo.getSubsidyOrderStoreWallet()
                        .getWalletMoney() / 100.0) + "元");
                // Zero allowance: the flag makes the listener skip this uncheck, and the switch is
                // disabled so the user cannot turn it back on.
                if (orderInfo.getSubsidyOrderStoreWallet()
                        .getWalletMoney() == 0) {
                    isNoAllowance = true;
                    mTbShoppingAllowance.setChecked(false);
                    mTbShoppingAllowance.setEnabled(false);
                }else {
                    isNoAllowance = false;
                    // A switch disabled by an earlier zero allowance is checked again when
                    // re-enabled. Because the flag is now false, that check reaches the listener
                    // and sends another preview with allowance on.
                    if (!mTbShoppingAllowance.isEnabled()) {
                        mTbShoppingAllowance.setChecked(true);
                    }
                    mTbShoppingAllowance.setEnabled(true);
                }
            }
        }

        if (orderInfo.getCashOrderStoreProductWallet() == null) {
            mTvUsableBalance.setVisibility(View.GONE);
            mTbUsableBalance.setChecked(false);
        } else {
            mTvUsableBalance.setVisibility(View.VISIBLE);
            // Usable balance is the product wallet plus the shipping wallet, both in cents. For
            // example 3000 + 500 = 3500, shown as 35.0 formatted and followed by 元.
            int totalMount = orderInfo.getCashOrderStoreProductWallet()
                    .getWalletMoney() + orderInfo.getCashOrderStoreShippingWallet()
                    .getWalletMoney();
            mTvUsableBalance.setText(AbNumberUtils.formatMoney(totalMount / 100.0) + "元");

            // Same zero handling and re-enable behaviour as the allowance switch above.
            if (totalMount == 0) {
                isNoBalance = true;
                mTbUsableBalance.setChecked(false);
                mTbUsableBalance.setEnabled(false);
            } else {
                isNoBalance = false;
                if (!mTbUsableBalance.isEnabled()) {
                    mTbUsableBalance.setChecked(true);
                }
                mTbUsableBalance.setEnabled(true);
            }
        }

        mTvGoodsNum.setText(String.format(getString(R.string.order_total_goods_num), orderInfo.getSkuTotal()));
        // Payable subtotal in cents, shown divided by 100 and also kept in mRealPayment for the
        // pay dialog.
        mTvTotalMoney.setText(AbNumberUtils.formatMoney(orderInfo.getPaymentSubtotal() / 100.0, 2));
        mRealPayment = orderInfo.getPaymentSubtotal();

        // Money texts are recoloured with the skin's main colour on every preview.
        mTvShoppingAllowance.setTextColor(SkinManagerHelper.getInstance()
                .getSkinMainColor(mContext));
        mTvUsableBalance.setTextColor(SkinManagerHelper.getInstance()
                .getSkinMainColor(mContext));
        mTvTotalMoney.setTextColor(SkinManagerHelper.getInstance()
                .getSkinMainColor(mContext));
        mTvLabelMoney.setTextColor(SkinManagerHelper.getInstance()
                .getSkinMainColor(mContext));

        // The deposit amount arrives as a yuan string, unlike the cent integers used above.
        if (!TextUtils.isEmpty(data.getProductDepositYuan())) {
            mItemEarnestMoney = ParseUtil.parseFloat(data.getProductDepositYuan());
        }
        // The payment choice appears only when the deposit id parses above 0; a null or
        // non-positive id hides the radio group.
        if (!AbStringUtils.isNull(data.getProductDepositId()) && ParseUtil.parseLong(data.getProductDepositId()) > 0) {
            mVgPay.setVisibility(View.VISIBLE);
            // If deposit payment is already chosen, the amount row is refreshed with this
            // preview's deposit.
            if (mRbEarnest.isChecked()) {
                mRlEarnestAmount.setVisibility(View.VISIBLE);
                mTvEarnestAmount.setText("¥ " + AbNumberUtils.formatMoney(AbStringUtils.nullOrString(data.getProductDepositYuan()),2));
            }
            mRbEarnest.setText(getEarnestAmountStr(mRbEarnest.isChecked(),
                    AbStringUtils.nullOrString(data.getProductDepositYuan())));

            // The listener is replaced on every preview, so it always captures the latest data and
            // orderInfo.
            mVgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Full payment clears each sku's deposit id, shows the coupon row and lets the
                    // server choose a coupon again.
                    if (checkedId == R.id.rb_all_pay) {
                        mRbEarnest.setText(getEarnestAmountStr(false, AbStringUtils.nullOrString(data.getProductDepositYuan())));
                        mRlEarnestAmount.setVisibility(View.GONE);
                        mRlCoupon.setVisibility(View.VISIBLE);
                        showCoupon(orderInfo);
                        for (Long mapKey : goodsMap.keySet()) {
                            goodsMap.get(mapKey)
                                    .setProductDepositId(0);
                        }
                        mPostOrderVo.getOrderStoreSaveVOs()
                                .get(0)
                                .setOrderProductSaveVOs(goodsMap);
                        mPostOrderVo.getOrderStoreSaveVOs()
                                .get(0)
                                .setAutoUseCoupon(true);
                        mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
                    } else if (checkedId == R.id.rb_earnest) {
                        // Deposit payment stamps the parsed deposit id on every sku, hides coupons
                        // and zeroes both coupon ids, matching the deposit setup in
                        // initPostParams.
                        mRbEarnest.setText(getEarnestAmountStr(true, AbStringUtils.nullOrString(data.getProductDepositYuan())));
                        mRlEarnestAmount.setVisibility(View.VISIBLE);
                        mRlCoupon.setVisibility(View.GONE);
                        mTvEarnestAmount.setText("¥ " + AbNumberUtils.formatMoney(AbStringUtils.nullOrString(data.getProductDepositYuan()),2));
                        for (Long mapKey : goodsMap.keySet()) {
                            goodsMap.get(mapKey)
                                    .setProductDepositId(ParseUtil.parseLong(data.getProductDepositId()));
                        }
                        mPostOrderVo.getOrderStoreSaveVOs()
                                .get(0)
                                .setOrderProductSaveVOs(goodsMap);
                        mPostOrderVo.getOrderStoreSaveVOs()
                                .get(0)
                                .setAutoUseCoupon(false);
                        mPostOrderVo.getOrderStoreSaveVOs()
                                .get(0)
                                .setStoreUserCouponId(0);
                        mPostOrderVo.getOrderStoreSaveVOs()
                                .get(0)
                                .setPlatformUserCouponId(0);
                        mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
                    }
                }
            });
        } else {
            mVgPay.setVisibility(View.GONE);
        }

        // Runs after the radio setup so the coupon row follows the current payment choice.
        showCoupon(orderInfo);
    }

    private void showCoupon(OrderVo.OrderStoreSaveDTO data) {
        // The coupon row is hidden for coupon orders, and also when the payment group is visible
        // with deposit chosen.
        if (type != TYPE_COUPON_ORDER && (!(mVgPay.getVisibility() == View.VISIBLE && mRbEarnest.isChecked()))) {
            mRlCoupon.setVisibility(View.VISIBLE);
            // A store coupon with a positive discount wins over a platform coupon. The winner's
            // type and marketing id go into selectedCoupon, and its user coupon id goes into the
            // request.
            if (data.getStoreOrderStoreCoupon() != null && data.getStoreOrderStoreCoupon()
                    .getCouponDiscount() > 0) {
                mTvLabelCoupon.setText(getString(R.string.order_store_coupon));
                mTvCoupon.setText(getCouponUnit(data.getStoreOrderStoreCoupon()
                        .getCouponDiscount()));
                mTvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                selectedCoupon.setCouponType(COUPON_STORE);
                selectedCoupon.setMarketingCouponId(data.getStoreOrderStoreCoupon()
                        .getMarketingCouponId());
                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setStoreUserCouponId(data.getStoreOrderStoreCoupon()
                                .getUserCouponId());
            } else if (data.getPlatformOrderStoreCoupon() != null && data.getPlatformOrderStoreCoupon()
                    .getCouponDiscount() > 0) {
                mTvLabelCoupon.setText(getString(R.string.order_platform_coupon));
                mTvCoupon.setText(getCouponUnit(data.getPlatformOrderStoreCoupon()
                        .getCouponDiscount()));
                mTvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                selectedCoupon.setCouponType(COUPON_PLATFORM);
                selectedCoupon.setMarketingCouponId(data.getPlatformOrderStoreCoupon()
                        .getMarketingCouponId());
                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setPlatformUserCouponId(data.getPlatformOrderStoreCoupon()
                                .getUserCouponId());
            } else {
                // Neither coupon gives a discount. The hint depends on the previous selection: id
                // 0 shows the no-coupon text, anything else shows the do-not-use text. Only then
                // is the selection reset to type -1 and id 0.
                mTvLabelCoupon.setText(getString(R.string.order_coupon));
                mTvCoupon.setText("");
                if (selectedCoupon.getMarketingCouponId() == 0) {
                    mTvCoupon.setHint(getString(R.string.order_no_coupon));
                } else {
                    mTvCoupon.setHint(getString(R.string.order_do_not_use_coupon) + getString(R.string.order_coupon));
                }
                mTvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                selectedCoupon.setCouponType(-1);
                selectedCoupon.setMarketingCouponId(0);
            }
        } else {
            mRlCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a discount in cents as negative money; 1250 becomes "- ¥ " followed by 12.5
     * formatted to two decimals.
     */
    private SpannableString getCouponUnit(int cents) {
        StringBuilder builder = new StringBuilder();
        builder.append("- ");
        builder.append("¥ ");
        builder.append(AbNumberUtils.formatDecimal(cents / 100.0, 2));
        String couponStr = builder.toString();
        return new SpannableString(couponStr);
    }

    /**
     * Same as getCouponUnit without the minus sign.
     */
    private SpannableString getTotalUnit(int cents) {
        StringBuilder builder = new StringBuilder();
        builder.append("¥ ");
        builder.append(AbNumberUtils.formatDecimal(cents / 100.0, 2));
        String couponStr = builder.toString();
        return new SpannableString(couponStr);
    }

    private SpannableString getEarnestAmountStr(boolean isSelect, String earnestAmount) {
        // The first four characters are the label, sized 14dp and bold; everything from the
        // newline on is 12dp. With amount "100" the text has 13 characters, so the spans cover 0–4
        // and 4–13.
        String mString = "订金支付\n" + "需先支付" + earnestAmount + "元";
        SpannableString ss1 = new SpannableString(mString);
        //设置text中指定文字大小
        ss1.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new AbsoluteSizeSpan(12, true), 4, mString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan mSpanDark = new ForegroundColorSpan(mContext
                .getResources()
                .getColor(R.color.service_cl_333333));
        ForegroundColorSpan mSpanGray = new ForegroundColorSpan(mContext
                .getResources()
                .getColor(R.color.service_cl_999999));
        ForegroundColorSpan mSpanRed = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                R.color.service_cl_FF3B50));
        TextAppearanceSpan mTextAppearanceSpan = new TextAppearanceSpan(this,
                R.style.order_style_text_bold);
        ss1.setSpan(mTextAppearanceSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // When selected, the whole text is red; otherwise the label is dark and the detail gray.
        if (isSelect) {
            ss1.setSpan(mSpanRed, 0, mString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss1.setSpan(mSpanDark, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss1.setSpan(mSpanGray, 4, mString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss1;
    }

    @Override
    public void setDataSuccess(int flag, HttpResult<OrderVo> data) {
        // Code 0 with any failed main sku shows the message mapped from one failed sku's response
        // code and closes the screen. Code 0 with store entries renders the preview. Any other
        // code shows its mapped message and closes.
        if (data.getCode() == 0) {
            if (data.getData() != null && AbPreconditions.checkNotEmptyMap(data.getData()
                    .getMainFailedSkus())) {
                // Keys are copied only to take the first one, so the map's iteration order decides
                // which failed sku is reported.
                List<Object> keyList = new ArrayList<>();
                for (Object mapKey : data.getData()
                        .getMainFailedSkus()
                        .keySet()) {
                    keyList.add(mapKey);
                }
                AbToast.show(ResponseCode.getOrderCodeMap()
                        .get(data.getData()
                                .getMainFailedSkus()
                                .get(keyList.get(0))
                                .getOrderResponseCode()));
                finish();
            } else if (data.getData() != null && AbPreconditions.checkNotEmptyList(data.getData()
                    .getOrderStoreSaveDtos())) {
                setData(data.getData());
            }
        } else {
            AbToast.show(ResponseCode.getOrderCodeMap()
                    .get(data.getCode()));
            finish();
        }
    }

    @Override
    public void setDataError(int flag, Throwable error) {
        // Only flag 0 shows a toast, but any failure closes the screen.
        if (flag == 0) {
            AbToast.show("获取订单失败");
        }
        finish();
    }

    @Override
    public void setDataCommonCall(int flag, Throwable error) {

    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    @Override
    public void setDefaultAddressResult(ShippingAddressWrap data) {
        // A null wrapper becomes a null address, which shows the pick-address prompt. The request
        // is built only now, after addressInfo is set, and the first preview follows.
        if (data != null) {
            initAddress(data.getAddr());
        } else {
            initAddress(null);
        }
        initPostParams();
        mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
    }

    @Override
    public void getProductStocksSuccess(HttpResult<Integer> data) {
        // Ignored when no preview has stored skus yet or the stock response carries no value.
        if (isEmpty(effectSkus) || data == null || data.getData() == null) {
            return;
        }
        effectSkus.get(0).setStocks(data.getData());
        mGoodsAdapter.replaceAll(effectSkus);
    }

    public void showChoosePaywayDialog(PostOrderVo postOrderInfo) {
        // Builds the pay-way dialog from the last previewed subtotal converted from cents and the
        // store id of the request's first entry as text, then passes it the request, the
        // confirm-order flag and the order type.
        ChoosePayWayDialog payWayDialog = new ChoosePayWayDialog(mContext,
                AbNumberUtils.formatMoney(mRealPayment/100.0,2),
                postOrderInfo.getOrderStoreSaveVOs()
                        .get(0)
                        .getStoreId() + "");
        payWayDialog.setPostOrderInfo(postOrderInfo);
        payWayDialog.setFromConfirmOrder(true);
        payWayDialog.setOrderType(type);
    }

    private void onClick() {
        // Each click source is throttled so only the first click in any 600 ms window is handled,
        // and the subscription is composed with bindToLifecycleDestroy.
        int[] ids = new int[]{R.id.rl_address, R.id.rl_coupon, R.id.tv_to_pay};
        for (int id : ids) {
            View view = findViewById(id);
            RxView.clicks(view)
                    .compose(bindToLifecycleDestroy())
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Each subscriber captures its own view from the loop, so the id
                            // checks route to the right action.
                            if (view.getId() == R.id.rl_address) {
                                ARouter.getInstance()
                                        .build("/order/addressList")
                                        .withLong("selected_id", selectedAddressId)
                                        .navigation(ConfirmOrderActivity.this, REQUEST_ADDRESS_CODE);
                            } else if (view.getId() == R.id.rl_coupon) {
                                ARouter.getInstance()
                                        .build("/order/chooseCoupon")
                                        .withSerializable("selected_coupon", selectedCoupon)
                                        .withSerializable("order_param", postCouponVo)
                                        .navigation(ConfirmOrderActivity.this, REQUEST_COUPON_CODE);
                            } else if (view.getId() == R.id.tv_to_pay) {
                                // Full-payment orders need the goods in range and a positive
                                // address id before paying; other types go straight to the dialog.
                                if (type == TYPE_FULL_PAYMENT_ORDER) {
                                    if (mGoodsAdapter.isHasOutRange()) {
                                        AbToast.show("超出配送范围");
                                    } else if (selectedAddressId > 0) {
                                        showChoosePaywayDialog(mPostOrderVo);
                                    } else {
                                        AbToast.show("请选择配送地址");
                                    }
                                } else {
                                    showChoosePaywayDialog(mPostOrderVo);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

        // A quantity change updates every request sku whose sku id matches, then re-previews. The
        // map is the one set on the store entry by initPostParams or the payment radio.
        mGoodsAdapter.setmOnGoodsNumChangeListener(new ConfirmOrderGoodsAdapter.OnGoodsNumChangeListener() {
            @Override
            public void onGoodsNumChange(int goodsNum, long skuId) {
                for (Long mapKey : mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .getOrderProductSaveVOs()
                        .keySet()) {
                    PostOrderVo.SkuInfo skuInfo = mPostOrderVo.getOrderStoreSaveVOs()
                            .get(0)
                            .getOrderProductSaveVOs()
                            .get(mapKey);
                    if (skuInfo.getSkuId() == skuId) {
                        skuInfo.setSkuQty(goodsNum);
                    }
                }
                mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Address result: the screen is updated, and the prompt is hidden only for a positive id.
        // The fields are copied into the request and a new preview is requested.
        if (requestCode == REQUEST_ADDRESS_CODE && resultCode == RESULT_OK) {
            UserAddressVo info = (UserAddressVo) data.getSerializableExtra("address_info");
            selectedAddressId = info.getAddress_id();
            if (selectedAddressId > 0) {
                mTvAddressDefault.setVisibility(View.GONE);
            }
            mTvReceiver.setText(AbStringUtils.nullOrString(info.getConsignee()));
            mTvAddressTel.setText(AbStringUtils.nullOrString(info.getMobile()));
            mTvAddress.setText(AbStringUtils.nullOrString(info.getProvince()) +
                    AbStringUtils.nullOrString(info.getCity()) +
                    AbStringUtils.nullOrString(info.getDistrict()) +
                    AbStringUtils.nullOrString(info.getAddress()));

            // Unlike in initPostParams, these values are copied as they come, not through
            // nullOrString.
            mPostOrderVo.setInfoAddrProvince(info.getProvince());
            mPostOrderVo.setInfoAddrCity(info.getCity());
            mPostOrderVo.setInfoAddrDistrict(info.getDistrict());
            mPostOrderVo.setInfoAddrPost(info.getZipcode());
            mPostOrderVo.setInfoAddrText(info.getAddress());
            mPostOrderVo.setInfoName(info.getConsignee());
            mPostOrderVo.setInfoTelephone(info.getMobile());
            mPostOrderVo.setInfoAddrSysAreaCode(info.getDistrict_id());

            mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
        } else if (requestCode == REQUEST_COUPON_CODE && resultCode == RESULT_OK) {
            selectedCoupon = (CouponVo) data.getSerializableExtra("selected_coupon");
            // A negative marketing coupon id turns automatic use off and zeroes both ids.
            // Otherwise automatic use is on, and exactly one user coupon id is set: platform for
            // COUPON_PLATFORM, store for any other type, with the other cleared.
            if (selectedCoupon.getMarketingCouponId() < 0) {
                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setAutoUseCoupon(false);
                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setStoreUserCouponId(0);
                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setPlatformUserCouponId(0);
            } else {
                mPostOrderVo.getOrderStoreSaveVOs()
                        .get(0)
                        .setAutoUseCoupon(true);
                if (selectedCoupon.getCouponType() == COUPON_PLATFORM) {
                    mPostOrderVo.getOrderStoreSaveVOs()
                            .get(0)
                            .setPlatformUserCouponId(selectedCoupon.getUserCouponId());
                    mPostOrderVo.getOrderStoreSaveVOs()
                            .get(0)
                            .setStoreUserCouponId(0);
                } else {
                    mPostOrderVo.getOrderStoreSaveVOs()
                            .get(0)
                            .setStoreUserCouponId(selectedCoupon.getUserCouponId());
                    mPostOrderVo.getOrderStoreSaveVOs()
                            .get(0)
                            .setPlatformUserCouponId(0);
                }
            }

            mConfirmOrderPresenter.getPreOrder(mPostOrderVo, true);
        } else if (requestCode == REQUEST_USER_INFO_CODE && resultCode == RESULT_OK) {
            // The user-info result updates only the shown name and phone and the request; no new
            // preview is requested.
            String userName = data.getStringExtra("user_name");
            String userTel = data.getStringExtra("user_tel");
            mTvName.setText(userName);
            mTvTel.setText(userTel);
            mPostOrderVo.setInfoName(userName);
            mPostOrderVo.setInfoTelephone(userTel);
        }
    }
}
