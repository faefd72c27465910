/*
 * Shows the detail screen for one store order. getList loads the order whose id arrives in the
 * "order_id" intent extra, then fills the address, amounts, discounts, status banner and one row
 * per product from the response. Values kept from the last successful load (orderInfo, storeId,
 * storePhone, orderPaymentStoreId, userCost) feed the click handlers, so those handlers expect a
 * load to have finished first. Each product's status text from getSaleStatus chooses the button
 * labels in setOrderButton and setAfterStatus, and MyListener acts on whichever label is showing.
 * Cancel, confirm-receipt, cancel-after-sale and apply-after-sale results reload through getList
 * and post command 602 on EventBus; unpaid orders get a once-a-second countdown that reloads when
 * the 30-minute payment window ends.
 */
package com.solletia.order.orderlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.dialog.ConfirmationDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.api.ApiManager;
import com.solletia.order.orderlist.list.OrderListResult;
import com.solletia.order.orderlist.serviceinfo.ServiceInfoActivity;
import com.solletia.order.presenter.OrderListPresenter;
import com.solletia.order.presenter.impl.OrderListPresenterImpl;
import com.solletia.order.ui.dialog.CancelOrderReasonsDialog;
import com.solletia.order.ui.dialog.ChoosePayWayDialog;
import com.solletia.order.ui.view.BgShoppingCartView;
import com.solletia.order.ui.view.OrderListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity implements both the presenter and the view interface, but only the view-side result
 * callbacks do work. The real requests go through mOrderListPresenter, which is built in initData.
 */
@Route(path = "/order/orderDetail")
public class OrderDetailActivity extends JHBaseActivity
        implements View.OnClickListener, OrderListPresenter, OrderListView {

    private LayoutInflater inflater;
    /**
     * Drives the unpaid-order countdown: runnable reposts itself here every 1000 ms, and onDestroy
     * clears every pending callback on it.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before an unpaid order closes itself. getList sets it and runnable decrements
     * it once per tick.
     */
    private Long timeDif;
    private Long daoji;
    private CountDownTimer timer;
    /**
     * The most recent order detail response. The pay-now handler reads its store id, serial number
     * and product list.
     */
    private OrderDetailResult orderInfo;
    /**
     * Payment id from the last load. The pay-now handler parses it with Long.parseLong, so it must
     * be a numeric string by the time that button is tapped.
     */
    private String orderPaymentStoreId;

    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.ll_store)
    LinearLayout mlLStore;
    @BindView(R2.id.iv_order_status_icon)
    ImageView ivOrderStatusIcon;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.tvorderTotal)
    TextView tvorderTotal;
    @BindView(R2.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R2.id.tvOrderP)
    TextView tvOrderP;
    @BindView(R2.id.tvOrderCity)
    TextView tvOrderCity;
    @BindView(R2.id.tvColseTime)
    TextView tvColseTime;
    @BindView(R2.id.tvDaoji)
    TextView tvDaoji;
    @BindView(R2.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R2.id.llOrder)
    LinearLayout llOrder;
    @BindView(R2.id.ll_order_status_layout)
    LinearLayout llOrderStatusLayout;
    @BindView(R2.id.tv_rmb_sign)
    TextView tvRmbSign;
    @BindView(R2.id.tv_shi_fu)
    TextView tvShiFu;
    @BindView(R2.id.tvYouHuiTotal)
    TextView tvYouHuiTotal;
    @BindView(R2.id.tvPayway)
    TextView tvPayway;
    @BindView(R2.id.tll_pei_song)
    LinearLayout tllPeiSong;
    @BindView(R2.id.tvPostage)
    TextView tvPostage;
    @BindView(R2.id.llContent)
    LinearLayout llContent;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvCash)
    TextView tvCash;
    @BindView(R2.id.tvCashMoney)
    TextView tvCashMoney;
    @BindView(R2.id.ll_cash)
    LinearLayout llCash;
    @BindView(R2.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R2.id.tv_pay_now)
    TextView tv_pay_now;
    @BindView(R2.id.llPhone)
    LinearLayout llPhone;
    @BindView(R2.id.mTvCall)
    TextView mTvCall;
    @BindView(R2.id.ll_jintie)
    LinearLayout llJinTie;
    @BindView(R2.id.tvJinTieMoney)
    TextView tvJinTieMoney;
    @BindView(R2.id.ll_hongbao)
    LinearLayout llHongBao;
    @BindView(R2.id.tvRight)
    TextView tvRight;
    @BindView(R2.id.tvLeft)
    TextView tvLeft;
    @BindView(R2.id.tvHongBao)
    TextView tvHongBao;
    @BindView(R2.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R2.id.ll_earnest)
    LinearLayout llEarnest;
    @BindView(R2.id.tv_earnest_amount)
    TextView tvEarnestAmount;

    @Param(name = "order_id")
    private String orderId;
    /**
     * Replaced by the store id from each loaded response; the store row click passes it on as
     * "store_id".
     */
    @Param(name = "order_id")
    private String storeId;

    private OrderListPresenter mOrderListPresenter;

    /**
     * Amount the user pays, as text from the response. It is passed unchanged to the pay dialog,
     * with null turned into a string by AbStringUtils.nullOrString.
     */
    private String userCost;
    private String storePhone;

    @Override
    public int layoutId() {
        return R.layout.order_activity_order_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setTranslucentStatusBar(getWindow(), false);

        // Reads the id straight from the intent extra, so getList on the next line has it
        // regardless of any value placed by the routing annotation.
        orderId = getIntent().getStringExtra("order_id");
        inflater = LayoutInflater.from(this);
        // Starts the request before the listeners and skin colours are set. That is fine because
        // the response arrives asynchronously and its callback only writes to views already bound.
        getList();

        tv_cancel_order.setOnClickListener(this);
        tv_pay_now.setOnClickListener(this);
        llPhone.setOnClickListener(this);

        mlLStore.setOnClickListener(this);

        // Eight zero corner radii give the skinned gradient square corners on the status banner;
        // the toolbar in initTitleBar uses the same array.
        llOrderStatusLayout.setBackground(
                SkinManagerHelper.getInstance().getGradientCornerBg(mContext,
                        new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}));

        // These four views use the current skin's main colour rather than a colour from the
        // layout, so a skin change shows on the next time this screen opens.
        tvShiFu.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        tvRmbSign.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        mTvCall.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        tv_pay_now.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));

        initTitleBar();
    }

    private void initTitleBar() {
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(R.string.order_details);
        clToolbar.setBackground(
                SkinManagerHelper.getInstance().getGradientCornerBg(mContext,
                        new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}));
    }


    @Override
    public void initData() {
        // Creates the presenter only once. The cancel dialog and the confirmation dialogs all
        // reuse this one instance, and each sends its result back to this activity as the view.
        if (mOrderListPresenter == null) {
            mOrderListPresenter =
                    new OrderListPresenterImpl(mContext, this);
        }
    }

    /**
     * 获取订单详情
     */
    public void getList() {
        // The server looks the order up by "orderStoreId", and the activity's orderId is sent as
        // that value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderStoreId", orderId);

        // bindToLifecycle ties the request to this activity's lifecycle, and the NetSubscriber
        // receives mRequestDialog as the progress dialog for the request.
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance()
                        .getOrderDetail(map)
                        .doOnSubscribe(OrderDetailActivity.this),
                bindToLifecycle(),
                new NetSubscriber<OrderDetailResult>(mRequestDialog) {
                    @SuppressLint({"SetTextI18n"})
                    @Override
                    public void onNext(HttpResult<OrderDetailResult> result) {
                        // Shows the content area before the null check, so an empty response
                        // reveals the layout with whatever the views already hold.
                        llContent.setVisibility(View.VISIBLE);
                        if (result == null || result.getData() == null) {
                            return;
                        }

                        // Only status "1", awaiting payment per getMainOrderStatus, shows the
                        // cancel and pay-now bar. This check also assumes the status field is not
                        // null.
                        if (result.getData().getOrderStoreStatus().equals("1")) {
                            ll_bottom.setVisibility(View.VISIBLE);
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                        }

                        orderInfo = result.getData();

                        storeId = result.getData().getStoreId();
                        storePhone = result.getData().getSellerPhone();
                        orderPaymentStoreId = result.getData().getOrderPaymentStoreId();

                        // When the response has no privileges object, the cash, allowance and
                        // red-packet rows keep their earlier visibility.
                        if (result.getData().getPrivileges() != null) {
                            OrderDetailResult.PrivilegesBean privilegesBean = result.getData().getPrivileges();
                            // A store cash coupon wins over a platform cash coupon, so at most one
                            // of the two fills the single cash row. A null or zero amount hides
                            // that row, for example "0.00" parses to 0 and hides it.
                            if (privilegesBean.get店铺现金券() != null && ParseUtil.parseFloat(privilegesBean.get店铺现金券()) != 0) {
                                llCash.setVisibility(View.VISIBLE);
                                tvCash.setText("店铺现金券");
                                tvCashMoney.setText("- "
                                        + AbStringUtils.nullOrString(result.getData().getCurrency())
                                        + " " + privilegesBean.get店铺现金券());
                            } else if (privilegesBean.get平台现金券() != null && ParseUtil.parseFloat(privilegesBean.get平台现金券()) != 0) {
                                llCash.setVisibility(View.VISIBLE);
                                tvCash.setText("平台现金券");
                                tvCashMoney.setText("- "
                                        + AbStringUtils.nullOrString(result.getData().getCurrency())
                                        + " " + privilegesBean.get平台现金券());
                            } else {
                                llCash.setVisibility(View.GONE);
                            }

                            // The allowance row appears only for a non-null, non-zero amount, and
                            // is shown as "- <currency> <amount>".
                            if (privilegesBean.get购物津贴() != null && ParseUtil.parseFloat(privilegesBean.get购物津贴()) != 0) {
                                llJinTie.setVisibility(View.VISIBLE);
                                tvJinTieMoney.setText("- "
                                        + AbStringUtils.nullOrString(result.getData().getCurrency())
                                        + " " + privilegesBean.get购物津贴());
                            } else {
                                llJinTie.setVisibility(View.GONE);
                            }

                            // The red-packet row follows the same rule as the allowance row:
                            // hidden when the amount is null or parses to zero.
                            if (privilegesBean.get红包() != null && ParseUtil.parseFloat(privilegesBean.get红包()) != 0) {
                                llHongBao.setVisibility(View.VISIBLE);
                                tvHongBao.setText("- "
                                        + AbStringUtils.nullOrString(result.getData().getCurrency())
                                        + " " + privilegesBean.get红包());
                            } else {
                                llHongBao.setVisibility(View.GONE);
                            }
                        }

                        userCost = result.getData().getUserCost();
                        tvName.setText(result.getData().getInfoName());
                        tvPhone.setText(result.getData().getInfoTelephone());
                        if (AbStringUtils.isNull(result.getData().getInfoAddr())) {
                            tvAddress.setVisibility(View.GONE);
                        } else {
                            tvAddress.setText(result.getData().getInfoAddr());
                            tvAddress.setVisibility(View.VISIBLE);
                        }
                        tvStoreName.setText(result.getData().getStoreName());
                        if (AbStringUtils.isNull(result.getData().getSerialNumber())) {
                            tvOrderNum.setVisibility(View.GONE);
                        } else {
                            tvOrderNum.setVisibility(View.VISIBLE);
                            tvOrderNum.setText("订单编号：" + result.getData().getSerialNumber());
                        }
                        if (AbStringUtils.isNull(result.getData().getOrderTime())) {
                            tvOrderTime.setVisibility(View.GONE);
                        } else {
                            tvOrderTime.setVisibility(View.VISIBLE);
                            tvOrderTime.setText("下单时间：" + result.getData().getOrderTime());
                        }
                        //已关闭订单不展示支付方式
                        if ("4".equals(result.getData().getOrderStoreStatus())) {
                            tvPayway.setVisibility(View.GONE);
                        } else {
                            tvPayway.setVisibility(View.VISIBLE);
                        }

                        // Unpaid orders (status "1") and orders with no pay way show only the
                        // "支付方式：" label, with no method after it.
                        if (AbStringUtils.isNull(result.getData().getPayWay()) || "1".equals(result.getData().getOrderStoreStatus())) {
                            tvPayway.setText("支付方式：");
                        } else {
                            tvPayway.setText("支付方式：" + result.getData().getPayWay());
                        }
                        tvorderTotal.setText(AbStringUtils.nullOrString(result.getData().getCurrency())
                                + " " + result.getData().getOrderTotal());

                        // A payType of 0 hides the deposit row and 1 shows it, with the deposit
                        // formatted to 2 decimal places. Any other value leaves the row as it was
                        // before.
                        if (result.getData().getPayType() == 0) {
                            llEarnest.setVisibility(View.GONE);
                        } else if (result.getData().getPayType() == 1) {
                            llEarnest.setVisibility(View.VISIBLE);
                            tvEarnestAmount.setText(AbStringUtils.nullOrString(result.getData().getCurrency())
                                    + " " + AbNumberUtils.formatMoney(AbStringUtils.nullOrString(result.getData().getDepositCost()), 2));
                        }

                        // The first product's order type alone decides whether the shipping row
                        // appears. This needs a non-empty product list; an empty shipping cost
                        // prints "<currency> 0".
                        if (result.getData().getProductList().get(0).getOrderType() == 1) {
                            tllPeiSong.setVisibility(View.VISIBLE);
                            if (!isEmpty(result.getData().getShippingCost())) {
                                tvPostage.setText(AbStringUtils.nullOrString(result.getData().getCurrency()) + " " + result.getData().getShippingCost());
                            } else {
                                tvPostage.setText(AbStringUtils.nullOrString(result.getData().getCurrency()) + " " + "0");
                            }
                        } else {
                            tllPeiSong.setVisibility(View.GONE);
                        }
                        // This only fills the close-time text. The status check further down
                        // decides its final visibility.
                        if (AbStringUtils.isNull(result.getData().getUpdatedAt())) {
                            tvColseTime.setVisibility(View.GONE);
                        } else {
                            tvColseTime.setText("关闭时间：" + result.getData().getUpdatedAt());
                            tvColseTime.setVisibility(View.VISIBLE);
                        }
                        if (AbStringUtils.isNull(result.getData().getCityName())) {
                            tvOrderCity.setVisibility(View.GONE);
                        } else {
                            tvOrderCity.setVisibility(View.VISIBLE);
                            tvOrderCity.setText("下单城市：" + result.getData().getCityName());
                        }
                        // Overrides the visibility set above: the close time shows for closed
                        // orders (status "4") and for no other status, even when updatedAt is
                        // present.
                        if ("4".equals(result.getData().getOrderStoreStatus())) {
                            tvColseTime.setVisibility(View.VISIBLE);
                        } else {
                            tvColseTime.setVisibility(View.GONE);
                        }
                        if ("1".equals(result.getData().getOrderStoreStatus())) {
                            tvDaoji.setVisibility(View.VISIBLE);
                            // The order time is parsed as "yyyy/MM/dd HH:mm:ss" in milliseconds
                            // and divided by 1000. The server time d is compared in the same
                            // seconds unit.
                            Long o = ParseUtil.parseLong(dateToStamp(result.getData().getOrderTime())) / 1000;
                            Long d = result.getServiceTime();
                            //30分钟未支付则自动关闭
                            if (o + 1800 > d) {
                                tvDaoji.setVisibility(View.VISIBLE);
                                timeDif = Math.abs((o + 1800 - d));
                                // runnable becomes null once a countdown finishes, so within one
                                // activity instance the countdown can run only once. Later reloads
                                // skip this call.
                                if (runnable != null) {
                                    runnable.run();
                                }
                            } else {
                                tvDaoji.setVisibility(View.GONE);
                            }
                        } else {
                            tvDaoji.setVisibility(View.GONE);
                        }
                        tvOrderP.setText(
                                getStatus(result.getData().getOrderStoreStatus())
                        );
                        tvYouHuiTotal.setText("已优惠："
                                + AbStringUtils.nullOrString(result.getData().getCurrency())
                                + " "
                                + result.getData().getPrivilegeTotal());
                        tvRmbSign.setText(AbStringUtils.nullOrString(result.getData().getCurrency()));
                        // The trailing space is appended after the paid amount.
                        tvShiFu.setText(
                                result.getData().getUserCost() +
                                        " "
                        );
                        ivOrderStatusIcon.setImageResource(getMainOrderStatusIcon(result.getData().getOrderStoreStatus()));
                        tvOrderStatus.setText(getMainOrderStatus(result.getData().getOrderStoreStatus()));

                        List<OrderProduct> productList = result.getData().getProductList();
                        // Clears the rows from any previous load, so a reload after cancel or
                        // confirm does not duplicate products.
                        llOrder.removeAllViews();
                        if (productList != null) {
                            for (int i = 0; i < productList.size(); i++) {
                                // Inflated without a parent; the row is attached later with
                                // llOrder.addView at the end of the loop body.
                                View view = inflater.inflate(R.layout.order_detail_item_layout, null);
                                RelativeLayout llGoods =
                                        AbViewUtils.findView(view, R.id.llGoods);
                                final TextView tvProductName = AbViewUtils.findView(view, R.id.tvProductName);
                                final TextView tvOrderProductStatus =
                                        AbViewUtils.findView(view, R.id.tvOrderProductStatus);
                                final TextView tvProductDesc =
                                        AbViewUtils.findView(view, R.id.tvProductDesc);
                                TextView tvProductNum = AbViewUtils.findView(view, R.id.tvProductNum);
                                TextView tvMoney = AbViewUtils.findView(view, R.id.tv_money);

                                SimpleDraweeView sdvOrderImg = AbViewUtils.findView(view, R.id.sdv_order_img);
                                String mUrl = productList.get(i).getProductLogo();
                                FrescoLoaderUtils.getInstance()
                                        .getFrescoBuilder(sdvOrderImg)
                                        .setCornerRadii(4)
                                        .setUrl(AbStringUtils.nullOrString(mUrl), ImgCropRuleEnum.RULE_500)
                                        .builder();

                                tvProductName.setText(
                                        productList.get(i).getProductName()
                                );
                                tvProductDesc.setText(
                                        productList.get(i).getProductSkuDesc()
                                );
                                tvMoney.setText(productList.get(i).getOrderProductUnit());
                                if(productList.get(i).getOrderProductUnit() != null){
                                    tvMoney.setText(productList.get(i).getOrderProductUnit());
                                }
                                tvProductNum.setText(
                                        "x" + productList.get(i).getOrderProductQty()
                                );
                                tvOrderProductStatus.setText(
                                        getSaleStatus(productList.get(i))
                                );

                                // The status label just chosen by getSaleStatus, trimmed, is the
                                // key setOrderButton switches on.
                                String string = tvOrderProductStatus.getText().toString().trim();
                                // The appraise, to-appraise and after-sale numbers are turned into
                                // strings so that setOrderButton and setAfterStatus can compare
                                // them to "0", "1" and so on.
                                String orderProductAppraiseStatus = productList.get(i).getOrderProductAppraiseStatus() + "";
                                String isAppraise = productList.get(i).getOrderProductToAppraise() + "";
                                String afterSaleStatus = productList.get(i).getOrderProductAfterStatus() + "";
                                // tvLeft and tvRight are the activity's single bound button pair,
                                // not views inside the inflated row. Each product iteration
                                // reconfigures the same two buttons, and the last product's labels
                                // remain.
                                setOrderButton(string, tvLeft, tvRight, orderProductAppraiseStatus, afterSaleStatus, isAppraise);

                                //售后 售后详情
                                tvLeft.setOnClickListener(new MyListener(tvLeft.getText().toString().trim(), productList.get(i).getOrderProductId() + "", productList.get(i)));
                                //去使用 去评价 取消售后
                                tvRight.setOnClickListener(new MyListener(tvRight.getText().toString().trim(), productList.get(i).getOrderProductId() + "", productList.get(i)));

                                //5-展会不能跳转商详页面
                                llGoods.setOnClickListener(new JumpGoodDetail(productList.get(i).getProductId(), productList.get(i).getOrderType() + ""));
                                // The image and the goods row share the same navigation rule, so
                                // both check the order type "5" in JumpGoodDetail.
                                sdvOrderImg.setOnClickListener(new JumpGoodDetail(productList.get(i).getProductId(), productList.get(i).getOrderType() + ""));

                                // Runs after layout because line counts are only known once the
                                // text has been measured.
                                llGoods.getViewTreeObserver().addOnGlobalLayoutListener(
                                        new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                RelativeLayout.LayoutParams layoutParams =
                                                        (RelativeLayout.LayoutParams) tvOrderProductStatus
                                                                .getLayoutParams();
                                                // Both product name and description take more than
                                                // one line (or zero lines): the status moves below
                                                // the description. Otherwise it is aligned with the
                                                // bottom of the product image.
                                                if (tvProductDesc.getLineCount() != 1 &&
                                                        tvProductName.getLineCount() != 1) {
                                                    layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                                                    layoutParams.addRule(RelativeLayout.BELOW, R.id.tvProductDesc);
                                                } else {
                                                    layoutParams.removeRule(RelativeLayout.BELOW);
                                                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,
                                                            R.id.sdv_order_img);
                                                }
                                                tvOrderProductStatus.setLayoutParams(layoutParams);
                                                // Unregisters after the first layout pass, so the
                                                // rule is applied once per row and not on every
                                                // later layout.
                                                tvProductName.getViewTreeObserver()
                                                        .removeOnGlobalLayoutListener(this);
                                            }
                                        });
                                llOrder.addView(view);
                            }
                        }

                        // The bottom-bar backgrounds are rebuilt on each load, using the same
                        // helper drawables that the row buttons use.
                        tv_cancel_order.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                        tv_pay_now.setBackground(BgShoppingCartView.getPayNowOrderBg(mContext, 15));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                    }
                });
    }

    /**
     * Opens the goods page for one product. It keeps the product id and the order type as text.
     */
    class JumpGoodDetail implements View.OnClickListener {
        private long id;
        private String zhanhui;

        public JumpGoodDetail(long id, String zhanhui) {
            this.id = id;
            this.zhanhui = zhanhui;
        }

        @Override
        public void onClick(View v) {
            //5-展会不能跳转商详页面
            if (!"5".equals(zhanhui)) {
                // The product id is passed as "goods_id" to the mall goods detail route.
                JHRoute.start("/mall/goods/detail", "goods_id", id);
            }

        }
    }


    /**
     * One countdown tick: decrement timeDif, schedule the next tick in 1 s, then show minutes and
     * seconds. Only the minute and second fields of formatDuring's result are displayed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            --timeDif;
            // The next tick is posted before the end check, so the else branch has to remove it
            // again. Without that removal the countdown would keep firing after the reload.
            handler.postDelayed(this, 1000);
            String s = formatDuring(timeDif * 1000);
            String day = "";
            String hour = "";
            String min = "";
            String sec = "";
            String[] split = s.split("-");
            // formatDuring always returns four dash-separated fields, since even a 3-digit day
            // count adds no dash, so this check holds on every call.
            if (split.length == 4) {
                day = split[0];
                hour = split[1];
                min = split[2];
                sec = split[3]; //秒
            }
            // The countdown stops at 1 rather than 0 remaining seconds. It then unschedules
            // itself, drops the runnable and reloads the order so the server's new status is
            // shown.
            if (timeDif != 0 && timeDif != 1) {
                tvDaoji.setText("剩余" + min + "分钟" + sec + "秒自动关闭");
            } else {
                handler.removeCallbacks(this);
                runnable = null;
                getList();
            }
        }
    };

    /**
     * 毫秒转天时分秒
     */
    public String formatDuring(long mss) {
        // Zero or negative durations give "00-00-00-00" and are never divided.
        if (mss == 0 || mss < 0) {
            return "00-00-00-00";
        } else {
            // Splits milliseconds into days, hours, minutes and seconds, each padded to at least
            // two digits. Example: 90061000 ms is 1 day + 1 h + 1 min + 1 s, giving "01-01-01-01".
            long days = mss / (1000 * 60 * 60 * 24);
            String day;
            if (days == 0) {
                day = "00";
            } else if (days < 10 && days > 0) {
                day = "0" + days;
            } else {
                day = days + "";
            }

            long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            String hour;
            if (hours == 0) {
                hour = "00";
            } else if (hours < 10 && hours > 0) {
                hour = "0" + hours;
            } else {
                hour = hours + "";
            }

            long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
            String minute;
            if (minutes == 0) {
                minute = "00";
            } else if (minutes < 10 && minutes > 0) {
                minute = "0" + minutes;
            } else {
                minute = minutes + "";
            }

            // Example: 1199000 ms gives minutes = 1199000 % 3600000 / 60000 = 19 and seconds =
            // 1199000 % 60000 / 1000 = 59, so "00-00-19-59".
            long seconds = (mss % (1000 * 60)) / 1000;
            String second;
            if (seconds == 0) {
                second = "00";
            } else if (seconds < 10 && seconds > 0) {
                second = "0" + seconds;
            } else {
                second = seconds + "";
            }
            return day + "-" + hour + "-" + minute + "-" + second;
        }

    }

    /**
     * Label shown before the total. Statuses "1" and "4" read "待付款" (to be paid) and "2" and "3"
     * read "实付款" (paid); any other value, including null, gives an empty string.
     */
    public String getStatus(String statnum) {
        String result = "";
        if ("1".equals(statnum)) {
            result = "待付款";
        } else if ("2".equals(statnum)) {
            result = "实付款";
        } else if ("3".equals(statnum)) {
            result = "实付款";
        } else if ("4".equals(statnum)) {
            result = "待付款";
        }
        return result;
    }

    /**
     * Banner text for the order status codes "1" to "4"; any unknown code leaves the banner blank.
     */
    public String getMainOrderStatus(String statusCodeOrder) {
        String result = "";
        if ("1".equals(statusCodeOrder)) {
            result = "订单已提交，等待买家付款";
        } else if ("2".equals(statusCodeOrder)) {
            result = "订单已支付，等待买家查收";
        } else if ("3".equals(statusCodeOrder)) {
            result = "订单已完成";
        } else if ("4".equals(statusCodeOrder)) {
            result = "订单已关闭";
        }
        return result;
    }

    public int getMainOrderStatusIcon(String statusCodeOrder) {
        // Any code other than "1" to "4" gets the same icon as status "1".
        return "1".equals(statusCodeOrder) ? R.drawable.order_fahuo_icon
                : "2".equals(statusCodeOrder) ? R.drawable.order_shouhuo_icon
                : "3".equals(statusCodeOrder) ? R.drawable.order_done_icon
                : "4".equals(statusCodeOrder) ? R.drawable.order_close_icon : R.drawable.order_fahuo_icon;

    }

    /**
     * Maps a product to the status label that drives its buttons. The after-sale status is checked
     * last, so it overrides the product status. Example: product status 4 with after-sale status 3
     * gives "售后完成", not "交易成功".
     */
    private String getSaleStatus(OrderProduct product) {
        //* 商品状态 1:待支付 2:待发货 3:待收货(待核销) 4:交易成功 5.订单关闭
        //* 售后状态 1、2:售后处理中 3:售后完成
        String status = "";
        int item_goods_sub_status = product.getOrderProductStatus();
        int afterStatus = product.getOrderProductAfterStatus();

        if (item_goods_sub_status == 1) {
            status = "待支付";
        } else if (item_goods_sub_status == 2) {
            status = "待发货";
        } else if (item_goods_sub_status == 3) {
            // Status 3 is split by order type: types 1, 4 and 6 read "待收货" (awaiting receipt) and
            // types 2, 3 and 5 read "待核销" (awaiting redemption). Any other type leaves the label
            // empty.
            if (product.getOrderType() == 1 || product.getOrderType() == 4 || product.getOrderType() == 6) {
                status = "待收货";
            } else if (product.getOrderType() == 2 || product.getOrderType() == 3 || product.getOrderType() == 5) {
                status = "待核销";
            }
        } else if (item_goods_sub_status == 4) {
            status = "交易成功";
        } else if (item_goods_sub_status == 5) {
            status = "订单关闭";
        }

        if (afterStatus == 1 || afterStatus == 2) {
            status = "售后处理中";
        } else if (afterStatus == 3) {
            status = "售后完成";
        }

        return status;
    }

    @Override
    public void onClick(View view) {

        // Needs orderId to be a numeric string: Long.parseLong throws NumberFormatException on
        // null or non-numeric text. The dialog reports back through the shared presenter.
        if (view.getId() == R.id.tv_cancel_order) {
            CancelOrderReasonsDialog cancelOrderReasonsDialog = new CancelOrderReasonsDialog(mContext);
            cancelOrderReasonsDialog.setOrderListPresenter(mOrderListPresenter);
            cancelOrderReasonsDialog.setOrderStoreId(Long.parseLong(orderId));
            cancelOrderReasonsDialog.show();
        } else if (view.getId() == R.id.tv_pay_now) {
            // Reads orderInfo and orderPaymentStoreId from the last successful load. The store
            // order id falls back to 0 when orderId is null or empty.
            ChoosePayWayDialog choosePayWayDialog = new ChoosePayWayDialog(mContext,
                    AbStringUtils.nullOrString(userCost), orderInfo.getStoreId());
            choosePayWayDialog.setPayOrderId(Long.parseLong(orderPaymentStoreId));
            choosePayWayDialog.setOrderNo(orderInfo.getSerialNumber());
            choosePayWayDialog.setOrderStoreId(Long.parseLong(AbStringUtils.isNull(orderId) ? "0" : orderId));
            // getOrderType passes the pay dialog a single order type for the whole order.
            choosePayWayDialog.setOrderType(getOrderType(orderInfo));
        } else if (view.getId() == R.id.llPhone) {
            // ACTION_DIAL opens the dialer with the seller's number filled in but does not place
            // the call.
            Intent intent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + storePhone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_store) {
            // storeId holds the store id from the last response; before any load it is whatever
            // the routing annotation injected.
            JHRoute.start("/mall/store/HotelDetailActivity", "store_id", storeId);
        }
    }

    /**
     * Button handler for one product row. It keeps the button label, the product id as text and
     * the product itself, and picks its action from the label.
     */
    class MyListener implements View.OnClickListener {
        private String productId;
        private OrderProduct product;
        private String tip;

        public MyListener(String tip, String productId, OrderProduct product) {
            this.productId = productId;
            this.tip = tip;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            // Labels that match no case, such as an empty label, do nothing on tap.
            switch (tip) {
                case "售后信息":
                    Intent intent = new Intent(mContext, ServiceInfoActivity.class);
                    intent.putExtra("orderProductId", productId);
                    startActivity(intent);
                    break;
                case "去使用":
                    JHRoute.start("/app/mine/CardPackageDetailActivity", "KEY_USER_VOUCHER_ID", product.getOrderProductCouponId());
                    break;
                case "去评价":
                    CiwHelper.startActivity(OrderDetailActivity.this, product.getCiwDpLink());
                    break;
                case "确认收货":
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(mContext);
                    confirmationDialog
                            .setTitle(mContext.getResources().getString(R.string.order_tips));
                    confirmationDialog.setContent(mContext.getString(R.string.order_confirm_receipt_content));
                    confirmationDialog.setLeftButton(mContext.getString(R.string.order_cancel), null);
                    confirmationDialog.setRightButton(mContext.getString(R.string.order_sure),
                            () -> mOrderListPresenter.sureGet(Long.parseLong(orderId), true));
                    confirmationDialog.show();
                    break;
                case "取消售后":
                    ConfirmationDialog confirmationDialog1 = new ConfirmationDialog(mContext);
                    confirmationDialog1
                            .setTitle(mContext.getResources().getString(R.string.order_tips));
                    confirmationDialog1.setContent(mContext.getString(R.string.order_cancel_after_sale_content));
                    confirmationDialog1.setLeftButton(mContext.getString(R.string.order_cancel), null);
                    confirmationDialog1.setRightButton(mContext.getString(R.string.order_sure),
                            () -> mOrderListPresenter.cancelSaleAfter(product.getOrderProductAfterId(),
                                    true));
                    confirmationDialog1.show();
                    break;
                case "申请售后":
                    Intent intent1 = new Intent(mContext, ApplyServiceActivity.class);
                    intent1.putExtra("product", product);
                    // Request code 1 pairs with onActivityResult, which reloads the order only
                    // when the apply screen finishes with result code 2.
                    startActivityForResult(intent1, 1);
                    break;
            }

        }
    }

    /**
     * p is the label from getSaleStatus, status is the appraise status, afterStauts is the
     * after-sale status and isComment is the to-appraise flag. Both buttons are hidden first, so
     * any branch that sets nothing leaves them hidden.
     */
    public void setOrderButton(String p, TextView tvLeft, TextView tvRight,
                               String status, String afterStauts, String isComment) {
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        /**根据商品状态设置按钮*/
        switch (p) {
            // Shows the right button but does not set its text, so it keeps whatever label it had
            // before.
            case "待支付":
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                break;
            case "待收货":
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("申请售后");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("确认收货");
                tvLeft.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvLeft.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                tvRight.setBackground(BgShoppingCartView.getPayNowOrderBg(mContext, 15));
                tvRight.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                break;
            case "待核销":
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("申请售后");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("去使用");
                tvLeft.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvLeft.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                tvRight.setBackground(BgShoppingCartView.getPayNowOrderBg(mContext, 15));
                tvRight.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                break;
            case "交易成功":
                // With appraise status "0" only the left after-sale button appears. Otherwise the
                // after-sale status decides the buttons.
                if("0".equals(status)){
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("申请售后");
                    tvLeft.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                    tvLeft.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                }else {
                    setAfterStatus(afterStauts, tvLeft, tvRight);
                }

                // A to-appraise flag of "1" turns the right button into "去评价" (go review),
                // replacing any right-hand label set by setAfterStatus above.
                if("1".equals(isComment)){
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("去评价");
                    tvRight.setBackground(BgShoppingCartView.getPayNowOrderBg(mContext, 15));
                    tvRight.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                }
                break;
            case "订单关闭":
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;

            // Covers the after-sale labels, "待发货" and the empty label. In each case the after-sale
            // status alone decides the buttons.
            default:
                setAfterStatus(afterStauts, tvLeft, tvRight);
                break;
        }
    }

    /**
     * Sets the buttons from the after-sale status text. Codes "0" and "4" offer apply; "1" and "2"
     * offer info plus cancel; "3" offers info. Unknown codes change nothing.
     */
    public void setAfterStatus(String afer, TextView tvLeft, TextView tvRight) {
        /**售后处理 状态*/
        switch (afer) {
            case "0":
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("申请售后");
                tvRight.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                break;
            case "1":
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("售后信息");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("取消售后");
                tvLeft.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvLeft.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                tvRight.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                break;
            case "2":
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("售后信息");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("取消售后");
                tvLeft.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvLeft.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                tvRight.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                break;
            case "3":
                // Makes the left button visible without changing its text; the "售后信息" label goes
                // on the right button here.
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setText("售后信息");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                break;
            case "4":
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("申请售后");
                tvRight.setBackground(BgShoppingCartView.getCancelOrderBg(mContext, 15));
                tvRight.setTextColor(mContext.getResources().getColor(R.color.service_cl_666666));
                break;
            default:
                break;
        }
    }

    /**
     * These presenter and view methods are empty because this screen never loads an order list.
     */
    @Override
    public void getOrderList(int position, String order_item_goods_status, boolean isPullRefresh) {

    }

    @Override
    public void setDataSuccess(int position, OrderListResult result) {
    }

    @Override
    public void setDataError(int position, Throwable e) {
    }

    @Override
    public void setDataCommonCall(int where, Throwable e) {
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void setCancelOrderResult(HttpResult<Object> object) {
        // Reloads the order and posts command 602 on EventBus so any subscriber can refresh. The
        // confirm-receipt and apply-after-sale paths do the same.
        getList();
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCmd(602);
        EventBus.getDefault().post(baseResponse);
    }

    @Override
    public void setSureGetResult(HttpResult<Object> object) {
        getList();
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCmd(602);
        EventBus.getDefault().post(baseResponse);
    }

    @Override
    public void setCancelSaleAfter(HttpResult<Boolean> object) {
        // Reloads and broadcasts only when the server returns true; a false answer leaves the
        // screen unchanged.
        if (object.getData()) {
            getList();
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCmd(602);
            EventBus.getDefault().post(baseResponse);
        }
    }

    /**
     * The presenter methods implemented here do nothing; the dialogs call mOrderListPresenter, not
     * these.
     */
    @Override
    public void cancelOrder(long orderId, String cancelReason, boolean showProgress) {

    }

    @Override
    public void sureGet(long orderId, boolean showProgress) {

    }

    @Override
    public void cancelSaleAfter(long orderProductAfterId, boolean showProgress) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            getList();
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCmd(602);
            EventBus.getDefault().post(baseResponse);
        }
    }

    /**
     * Parses "yyyy/MM/dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds as text. The countdown divides this by 1000 to get seconds.
     */
    public String dateToStamp(String formartDate) throws ParseException {
        String res = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(formartDate);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        res = String.valueOf(date.getTime());
        return res;
    }

    /**
     * The first product whose type is 1, 2 or 5 decides the result, and other types are skipped.
     * Example: types [4, 2, 1] give 2. An empty list or no match gives 3.
     */
    private int getOrderType(OrderDetailResult result) {
        if (AbPreconditions.checkNotEmptyList(result.getProductList())) {
            for (int i = 0; i < result.getProductList().size(); i++) {
                if (result.getProductList().get(i).getOrderType() == 1) {
                    return 1;
                } else if (result.getProductList().get(i).getOrderType() == 2) {
                    return 2;
                } else if (result.getProductList().get(i).getOrderType() == 5) {
                    return 5;
                }
            }
        }
        return 3;
    }

    @Override
    protected void onDestroy() {
        // Clears every pending tick so the countdown cannot touch views or start a reload after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 在文本前加前缀，前缀字号设为32
     */
    public SpannableStringBuilder addSizeTextOnStar(Context context, String text, String prefix) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(prefix).append(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(32);
        // The size span covers only the prefix, and AbsoluteSizeSpan(32) means 32 pixels. Example:
        // prefix "¥" and text "10" give "¥10", with only "¥" at 32 px.
        spannableString.setSpan(sizeSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
