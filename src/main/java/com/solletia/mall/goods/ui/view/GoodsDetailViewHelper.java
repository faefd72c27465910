/*
 * Builds the sections of a goods detail page as detached, inflated views, each read from one
 * GoodsDetailVo: base info with price and buy button, promotions, marketing rows (ranking,
 * coupons, guarantees, property choice), store card and a paged album, most in a standard and an
 * "lvpai" variant. Click handlers log through AnalysisUtils and then open dialogs, web pages or
 * routed screens. The builders share mutable fields with those dialogs. getBaseInfoView sets
 * orderType and getMarketingView allocates selectedProperty, both of which the buy path and
 * SelectSkuDialog read later. couponVoList is filled by getMarketingLvpaiView and rewritten by the
 * coupon dialog's listener.
 */
package com.solletia.mall.goods.ui.view;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.tabview.LineCircleNavigator;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.dialog.CouponDialog;
import com.solletia.mall.coupon.vo.CashCouponVo;
import com.solletia.mall.goods.presenter.GoodsDetailPresenter;
import com.solletia.mall.goods.ui.adapter.GoodsDetailActivityAdapter;
import com.solletia.mall.goods.ui.adapter.GoodsDetailRelativeImageFragmentAdapter;
import com.solletia.mall.goods.ui.dialog.GoodsEarnestTipDialog;
import com.solletia.mall.goods.ui.dialog.GoodsEnsureDialog;
import com.solletia.mall.goods.ui.dialog.SelectSkuDialog;
import com.solletia.mall.goods.ui.fragment.GoodsDetailRelativeImageFragment;
import com.solletia.mall.goods.vo.GoodsDetailVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * @Description 商品详情辅助类
 */

public class GoodsDetailViewHelper {

    /**
     * Tag texts for the guarantee row. Both marketing builders show all three, in this order, when
     * the store's cooperation string passes their checks.
     */
    private static final String[] ensures = {"品质保证", "全程保障", "优先赔付"};

    /**
     * Used for the direct jump to order confirmation and handed to every SelectSkuDialog this
     * class opens.
     */
    private GoodsDetailPresenter mGoodsDetailPresenter;

    /**
     * Handed unchanged to each SelectSkuDialog.
     */
    private IGoodsDetailView mIGoodsDetailView;

    /**
     * Host activity. It is the inflater context, resource source, dialog owner and lifecycle
     * binder for the coupon request, and it supplies the fragment manager for the album pager.
     */
    private JHBaseActivity mActivity;

    /**
     * Replaced on every getMarketingView call, so it is bound to the property label of the newest
     * marketing view. Its handlers update that label, selectedProperty and selectNum. It is public
     * so code outside this class can report property and quantity changes.
     */
    public IChangeGoodsProperty mIChangeGoodsProperty;

    /**
     * The latest SKU dialog, kept so that re-choosing the first property can dismiss it.
     */
    private SelectSkuDialog mSelectSkuDialog;

    /**
     * Quantity sent on the direct purchase path. It starts at 1, is overwritten by setSelectedNum
     * and goes back to 1 when the first property is chosen again.
     */
    private int selectNum = 1;

    /**
     * Order type sent to order confirmation and to SelectSkuDialog. Only getBaseInfoView assigns
     * it, so it holds the int default 0 until that runs and afterwards keeps the value from its
     * last call.
     */
    private int orderType;

    /**
     * Reassigned each time a coupon dialog is shown.
     */
    private CouponDialog mCouponDialog;

    /**
     * List shown by the no-argument showCouponDialog(). getMarketingLvpaiView fills it, and each
     * coupon dialog's change listener swaps in whatever list the dialog reports.
     */
    private List<CashCouponVo> couponVoList = new ArrayList<>();

    /**
     * One slot per SKU property, with "" meaning not chosen yet. Allocated in getMarketingView and
     * passed to each SelectSkuDialog.
     */
    private String[] selectedProperty;

    /**
     * Only stores references; no view exists until one of the get...View builders runs.
     */
    public GoodsDetailViewHelper(GoodsDetailPresenter goodsDetailPresenter, IGoodsDetailView iGoodsDetailView, JHBaseActivity activity) {
        mGoodsDetailPresenter = goodsDetailPresenter;
        mIGoodsDetailView = iGoodsDetailView;
        mActivity = activity;
    }

    /**
     * 基本信息
     *
     * @param goodsDetailVo
     * @return
     */
    public View getBaseInfoView(GoodsDetailVo goodsDetailVo) {
        // Inflated with no parent, so the caller must add the returned view to the page, and the
        // root's own layout_ attributes are not applied.
        View baseInfoView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_base_info, null);

        TextView tvGoodsName = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_goods_name);
        TextView tvSubTitle = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_sub_title);
        TextView tvLabelPayAll = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_label_pay_all);
        TextView tvPayAll = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_pay_all);
        TextView tvLabelMoney = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_label_money);
        TextView tvMoney = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_money);
        RelativeLayout rlEarnest = (RelativeLayout) AbViewUtils.findView(baseInfoView, R.id.rl_earnest);
        TextView tvEarnest = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_earnest);
        TextView tvEarnestTip = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_earnest_tip);
        TextView tvPay = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_pay);
        TextView tvPriceTip = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_price_tip);

        // Title text goes through AbStringUtils.nullOrString, as every text taken from the VO does
        // below.
        tvGoodsName.setText(AbStringUtils.nullOrString(goodsDetailVo.getProductTitle()));

        // The selling-point subtitle is collapsed whenever AbStringUtils.isNull reports it empty,
        // so it takes no space.
        if (AbStringUtils.isNull(goodsDetailVo.getSellingPoint())) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(goodsDetailVo.getSellingPoint());
        }

        //定金利息
        if (goodsDetailVo.getProductDeposit() != null && goodsDetailVo.getProductDeposit().getProductDepositId() > 0) {
            // A deposit counts only when the deposit object exists and its id is positive. The
            // button then offers paying the deposit instead of buying now, and the price layout
            // below uses the same test.
            tvPay.setText(mActivity.getResources().getString(R.string.mall_goods_pay_earnest));
        } else {
            tvPay.setText(mActivity.getResources().getString(R.string.mall_goods_buy_now));
        }

        // Derives orderType. Product type 1 with shipping template 0 gives 1, and with template 1
        // gives 2. Any other product type is copied as is, for example type 4 gives 4. Type 1 with
        // any other template leaves the previous value untouched.
        if (goodsDetailVo.getProductType() == 1) {
            if (goodsDetailVo.getShippingTemplateType() == 0) {
                orderType = goodsDetailVo.getProductType();
            } else if (goodsDetailVo.getShippingTemplateType() == 1) {
                orderType = 2;
            }
        } else {
            orderType = goodsDetailVo.getProductType();
        }

        // The price tip shows only when the VO has tip text. Its position is set by the deposit
        // branch below.
        if (AbStringUtils.isNull(goodsDetailVo.getPriceTips())) {
            tvPriceTip.setVisibility(View.GONE);
        } else {
            tvPriceTip.setVisibility(View.VISIBLE);
            tvPriceTip.setText(goodsDetailVo.getPriceTips());
        }

        // In deposit mode the single price is hidden and the earnest block shows both the full
        // price and the deposit amount, each in the skin's main color.
        if (goodsDetailVo.getProductDeposit() != null && goodsDetailVo.getProductDeposit().getProductDepositId() > 0) {
            tvLabelMoney.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            rlEarnest.setVisibility(View.VISIBLE);

            // The price tip is anchored below the earnest block with an 18dp top margin. The other
            // branch anchors it below tv_money with 15dp, so each branch sets its own anchor and
            // margin.
            RelativeLayout.LayoutParams earnestTipParams = (RelativeLayout.LayoutParams) tvPriceTip.getLayoutParams();
            earnestTipParams.addRule(RelativeLayout.BELOW, R.id.rl_earnest);
            earnestTipParams.topMargin = AbDisplayUtil.dip2px(18);
            tvPriceTip.setLayoutParams(earnestTipParams);

            tvPayAll.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mActivity));
            tvEarnest.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mActivity));

            // Built as currency, a space, price and suffix. For example currency "¥", price "1999"
            // and suffix "/set" give "¥ 1999/set". The lvpai variant joins the same parts without
            // the space.
            tvPayAll.setText(AbStringUtils.nullOrString(goodsDetailVo.getCurrency()) + " " + AbStringUtils.nullOrString(goodsDetailVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsDetailVo.getPriceSuffix()));
            tvEarnest.setText(AbStringUtils.nullOrString(goodsDetailVo.getCurrency()) + " " + AbStringUtils.nullOrString(goodsDetailVo.getProductDeposit().getDepositPrice()) + AbStringUtils.nullOrString(goodsDetailVo.getPriceSuffix()));
            // The interest tip and its click handler exist only when there is interest text. The
            // dialog reads its title and content from the same deposit object when tapped, not
            // when this view is built.
            if (!AbStringUtils.isNull(goodsDetailVo.getProductDeposit().getDepositInterestShow())) {
                tvEarnestTip.setVisibility(View.VISIBLE);
                tvEarnestTip.setText(goodsDetailVo.getProductDeposit().getDepositInterestShow());
                AbViewUtils.setOnclickLis(tvEarnestTip, v -> {
                    // Logs an "earnest_tip" event on the tapped view before the explanation dialog
                    // opens. A new dialog is created for each tap.
                    AnalysisUtils.getInstance().setPreAnalysisData(v, "earnest_tip",null);
                    GoodsEarnestTipDialog goodsEarnestTipDialog = new GoodsEarnestTipDialog(mActivity);
                    goodsEarnestTipDialog.setDepositInterestWinTitle(goodsDetailVo.getProductDeposit().getDepositInterestWinTitle());
                    goodsEarnestTipDialog.setDepositInterestWinContent(goodsDetailVo.getProductDeposit().getDepositInterestWinContent());
                    goodsEarnestTipDialog.show();
                });
            } else {
                tvEarnestTip.setVisibility(View.GONE);
            }

        } else {
            // Without a deposit, the currency label and amount show and the earnest block
            // collapses.
            tvLabelMoney.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            rlEarnest.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPriceTip.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.tv_money);
            params.topMargin = AbDisplayUtil.dip2px(15);
            tvPriceTip.setLayoutParams(params);

            tvLabelMoney.setText(AbStringUtils.nullOrString(goodsDetailVo.getCurrency()));
            tvMoney.setText("");
            // The amount is the sell price with the suffix appended, so "1999" and "/set" show
            // "1999/set" beside a separate currency label.
            tvMoney.setText(AbStringUtils.nullOrString(goodsDetailVo.getProductSellPrice()));
            tvMoney.append(AbStringUtils.nullOrString(goodsDetailVo.getPriceSuffix()));
            tvLabelMoney.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mActivity));
            tvMoney.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mActivity));

        }

        // If the store has no isBindAliPay() binding, the buy button is hidden and the method
        // returns before any click listener is attached. getStore() must be non-null here.
        if (!goodsDetailVo.getStore().isBindAliPay()) {
            tvPay.setVisibility(View.GONE);
            return baseInfoView;
        } else {
            tvPay.setVisibility(View.VISIBLE);
            // The button is enabled only when the SKU summary exists and total stock is nonzero.
            // Otherwise it shows a sold-out label on a grey rounded background and is disabled.
            if (goodsDetailVo.getProductSkuShow() != null && goodsDetailVo.getProductSkuShow().getProductAllSkuQuantity() != 0) {
                // A gradient between two resource colors running right to left, with corner radius
                // 15, used only for an enabled button.
                tvPay.setBackground(new AbDrawableUtil(mActivity, GradientDrawable.Orientation.RIGHT_LEFT, new int[]{mActivity.getResources().getColor(R.color.service_cl_ff5542), mActivity.getResources().getColor(R.color.service_cl_FF3B50)}).setShape(GradientDrawable.RECTANGLE).setCornerRadii(15).build());
                tvPay.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvPay.setEnabled(true);
            } else {
                tvPay.setText("已售罄");
                tvPay.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvPay.setBackground(new AbDrawableUtil(mActivity).setShape(GradientDrawable.RECTANGLE).setBackgroundColor(R.color.service_cl_cccccc).setCornerRadii(15).build());
                tvPay.setEnabled(false);
            }


        }

        //立即购买
        AbViewUtils.setOnclickLis(tvPay, v -> {
            // Logs a "pay" event carrying the product id, then requires login before anything
            // else.
            AnalysisUtils.getInstance().setPreAnalysisData(v, "pay", "mall_product_pay", new ActionAppDataVo(goodsDetailVo.getProductId() + "", null));
            if (UserInfoPreference.getInstance().isLogin()) {
                // Goes straight to order confirmation when the product type is 4 or isSkuShow is
                // anything but 1. It sends the first SKU's id (so the SKU list must hold at least
                // one entry), selectNum, the store id, orderType and the deposit id, or 0 when
                // there is no deposit object. Otherwise it opens the SKU dialog with formType 2.
                if (goodsDetailVo.getProductType() == 4 || goodsDetailVo.getIsSkuShow() != 1) {
                    mGoodsDetailPresenter.jump2ConfirmOrderActivity(goodsDetailVo.getProductId(), goodsDetailVo.getProductSkuShow().getProductSkuList().get(0).getProductSkuId(), selectNum, goodsDetailVo.getStore().getStoreId(), orderType, goodsDetailVo.getProductDeposit() == null ? 0 : goodsDetailVo.getProductDeposit().getProductDepositId());
                } else {
                    showSelectPropertyDialog(2, goodsDetailVo);
                }
            } else {
                // A logged-out user is routed to the login guide screen instead.
                JHRoute.start("/login/guideAndLoginActivity");
            }
        });


        return baseInfoView;
    }


    /**
     * 旅拍基本信息
     *
     * @param goodsDetailVo
     * @return
     */
    public View getBaseInfoLvpaiView(GoodsDetailVo goodsDetailVo) {
        // Lvpai variant: one combined price line, an optional destination, four property rows, and
        // the same deposit and buy-button rules as getBaseInfoView.
        View baseInfoView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_base_info_lvpai, null);

        TextView tvPrice = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_price);
        TextView tvGoodsName = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_goods_name);
        ImageView ivLocation = (ImageView) AbViewUtils.findView(baseInfoView, R.id.iv_location);
        TextView tvDestination = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_destination);
        LinearLayout llLvpaiProperty = (LinearLayout) AbViewUtils.findView(baseInfoView, R.id.ll_lvpai_property);
        TextView tvLabelClothes = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_label_clothes);
        TextView tvClothesNum = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_clothes_num);
        TextView tvLabelPhoto = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_label_photo);
        TextView tvPhotoNum = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_photo_num);
        TextView tvLabelImage = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_label_image);
        TextView tvImageNum = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_image_num);
        TextView tvLabelAir = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_label_air);
        TextView tvAirService = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_air_service);
        TextView tvLabelEarnest = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_label_earnest);
        TextView tvEarnest = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_earnest);
        TextView tvEarnestTip = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_earnest_tip);
        TextView tvPay = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_pay);
        TextView tvPriceTip = (TextView) AbViewUtils.findView(baseInfoView, R.id.tv_price_tip);

        // No space between parts, so "¥", "1999" and "/set" give "¥1999/set".
        tvPrice.setText(AbStringUtils.nullOrString(goodsDetailVo.getCurrency()) + AbStringUtils.nullOrString(goodsDetailVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsDetailVo.getPriceSuffix()));
        tvGoodsName.setText(AbStringUtils.nullOrString(goodsDetailVo.getProductTitle()));

        //定金利息
        if (goodsDetailVo.getProductDeposit() != null && goodsDetailVo.getProductDeposit().getProductDepositId() > 0) {
            tvPay.setText(mActivity.getResources().getString(R.string.mall_goods_pay_earnest));
        } else {
            tvPay.setText(mActivity.getResources().getString(R.string.mall_goods_buy_now));
        }


        // The location icon and destination text are shown or hidden together, depending on the
        // target text.
        if (AbStringUtils.isNull(goodsDetailVo.getTargetStr())) {
            ivLocation.setVisibility(View.GONE);
            tvDestination.setVisibility(View.GONE);
        } else {
            ivLocation.setVisibility(View.VISIBLE);
            tvDestination.setVisibility(View.VISIBLE);
            tvDestination.setText(goodsDetailVo.getTargetStr());
        }

        // When the property list is non-empty, entries 0 to 3 fill four fixed name/value pairs.
        // The list is therefore expected to hold at least four entries.
        if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getShowProperty())) {
            llLvpaiProperty.setVisibility(View.VISIBLE);
            tvLabelClothes.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(0).getCatePropertyName()));
            tvClothesNum.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(0).getCatePropertyValue()));

            tvLabelPhoto.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(1).getCatePropertyName()));
            tvPhotoNum.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(1).getCatePropertyValue()));

            tvLabelImage.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(2).getCatePropertyName()));
            tvImageNum.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(2).getCatePropertyValue()));

            tvLabelAir.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(3).getCatePropertyName()));
            tvAirService.setText(AbStringUtils.nullOrString(goodsDetailVo.getShowProperty().get(3).getCatePropertyValue()));
        } else {
            llLvpaiProperty.setVisibility(View.GONE);
        }

        // Same price-tip visibility rule as the standard view.
        if (AbStringUtils.isNull(goodsDetailVo.getPriceTips())) {
            tvPriceTip.setVisibility(View.GONE);
        } else {
            tvPriceTip.setVisibility(View.VISIBLE);
            tvPriceTip.setText(goodsDetailVo.getPriceTips());
        }

        // Deposit mode shows the earnest label and amount. Unlike the standard view, the tip's
        // anchor rule is left unchanged and only its top margin moves, to 18dp here and 15dp
        // otherwise.
        if (goodsDetailVo.getProductDeposit() != null && goodsDetailVo.getProductDeposit().getProductDepositId() > 0) {
            tvLabelEarnest.setVisibility(View.VISIBLE);
            tvEarnest.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams earnestTipParams = (RelativeLayout.LayoutParams) tvPriceTip.getLayoutParams();
            earnestTipParams.topMargin = AbDisplayUtil.dip2px(18);
            tvPriceTip.setLayoutParams(earnestTipParams);

            tvEarnest.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mActivity));
            tvEarnest.setText(AbStringUtils.nullOrString(goodsDetailVo.getCurrency()) + AbStringUtils.nullOrString(goodsDetailVo.getProductDeposit().getDepositPrice()) + AbStringUtils.nullOrString(goodsDetailVo.getPriceSuffix()));
            if (!AbStringUtils.isNull(goodsDetailVo.getProductDeposit().getDepositInterestShow())) {
                tvEarnestTip.setVisibility(View.VISIBLE);
                tvEarnestTip.setText(goodsDetailVo.getProductDeposit().getDepositInterestShow());
                AbViewUtils.setOnclickLis(tvEarnestTip, v -> {
                    AnalysisUtils.getInstance().setPreAnalysisData(v, "earnest_tip",null);
                    GoodsEarnestTipDialog goodsEarnestTipDialog = new GoodsEarnestTipDialog(mActivity);
                    goodsEarnestTipDialog.setDepositInterestWinTitle(goodsDetailVo.getProductDeposit().getDepositInterestWinTitle());
                    goodsEarnestTipDialog.setDepositInterestWinContent(goodsDetailVo.getProductDeposit().getDepositInterestWinContent());
                    goodsEarnestTipDialog.show();
                });
            } else {
                tvEarnestTip.setVisibility(View.GONE);
            }
        } else {
            // Without a deposit, all three earnest views are hidden, including the interest tip.
            tvLabelEarnest.setVisibility(View.GONE);
            tvEarnest.setVisibility(View.GONE);
            tvEarnestTip.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPriceTip.getLayoutParams();
            params.topMargin = AbDisplayUtil.dip2px(15);
            tvPriceTip.setLayoutParams(params);
        }


        // Same isBindAliPay() early return as the standard view, so a hidden button gets no
        // listener.
        if (!goodsDetailVo.getStore().isBindAliPay()) {
            tvPay.setVisibility(View.GONE);
            return baseInfoView;
        } else {
            tvPay.setVisibility(View.VISIBLE);
            // Same stock test as the standard view. A missing SKU summary or zero total stock
            // shows the disabled sold-out state.
            if (goodsDetailVo.getProductSkuShow() != null && goodsDetailVo.getProductSkuShow().getProductAllSkuQuantity() != 0) {

                tvPay.setBackground(new AbDrawableUtil(mActivity, GradientDrawable.Orientation.RIGHT_LEFT, new int[]{mActivity.getResources().getColor(R.color.service_cl_ff5542), mActivity.getResources().getColor(R.color.service_cl_FF3B50)}).setShape(GradientDrawable.RECTANGLE).setCornerRadii(15).build());
                tvPay.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvPay.setEnabled(true);

            } else {
                tvPay.setText("已售罄");
                tvPay.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvPay.setBackground(new AbDrawableUtil(mActivity).setShape(GradientDrawable.RECTANGLE).setBackgroundColor(R.color.service_cl_cccccc).setCornerRadii(15).build());
                tvPay.setEnabled(false);
            }

        }

        //立即购买
        AbViewUtils.setOnclickLis(tvPay, v -> {
            // Same purchase flow as the standard view. This builder never sets orderType, so the
            // value sent is whatever an earlier getBaseInfoView call left, or 0.
            AnalysisUtils.getInstance().setPreAnalysisData(v, "pay", "mall_product_pay", new ActionAppDataVo(goodsDetailVo.getProductId() + "", null));
            if (UserInfoPreference.getInstance().isLogin()) {
                if (goodsDetailVo.getProductType() == 4 || goodsDetailVo.getIsSkuShow() != 1) {
                    mGoodsDetailPresenter.jump2ConfirmOrderActivity(goodsDetailVo.getProductId(), goodsDetailVo.getProductSkuShow().getProductSkuList().get(0).getProductSkuId(), selectNum, goodsDetailVo.getStore().getStoreId(), orderType, goodsDetailVo.getProductDeposit() == null ? 0 : goodsDetailVo.getProductDeposit().getProductDepositId());
                } else {
                    showSelectPropertyDialog(2, goodsDetailVo);
                }
            } else {
                JHRoute.start("/login/guideAndLoginActivity");
            }
        });


        return baseInfoView;
    }


    /**
     * 优惠活动
     *
     * @param goodsDetailVo
     * @param goodsId
     * @return
     */
    public View getPreferentialView(GoodsDetailVo goodsDetailVo, long goodsId) {

        // Promotions list: the adapter is built with goodsId and shown as a vertical,
        // non-scrolling list with an item spacing of 1 set through RecyclerBuild.
        View preferentialView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_preferential, null);
        RecyclerView rvPreferential = (RecyclerView) AbViewUtils.findView(preferentialView, R.id.rv_preferential);
        GoodsDetailActivityAdapter goodsDetailActivityAdapter = new GoodsDetailActivityAdapter(mActivity, goodsId);
        new RecyclerBuild(rvPreferential)
                .bindAdapter(goodsDetailActivityAdapter, false)
                .setLinearLayouNoScroll().setItemSpace(1);

        // The VO's activities list becomes the adapter's whole content.
        goodsDetailActivityAdapter.replaceAll(goodsDetailVo.getActivities());

        return preferentialView;
    }

    /**
     * 营销
     *
     * @param goodsDetailVo
     * @return
     */
    public View getMarketingView(GoodsDetailVo goodsDetailVo) {

        // Builds ranking, coupon, guarantee and property rows. It also replaces
        // mIChangeGoodsProperty and resets selectedProperty, so calling it again discards any
        // property choice made so far.
        View marketingView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_marketing, null);
        TextView tvtopListName = (TextView) AbViewUtils.findView(marketingView, R.id.tv_top_list_name);
        RelativeLayout rlTopList = (RelativeLayout) AbViewUtils.findView(marketingView, R.id.rl_top_list);
        TextView mTvSelectProperty = (TextView) AbViewUtils.findView(marketingView, R.id.tv_select_property);
        RelativeLayout rlProperty = (RelativeLayout) AbViewUtils.findView(marketingView, R.id.rl_property);
        TagFlowLayout tflCoupon = (TagFlowLayout) AbViewUtils.findView(marketingView, R.id.tfl_coupon);
        RelativeLayout rlCoupon = (RelativeLayout) AbViewUtils.findView(marketingView, R.id.rl_coupon);
        TagFlowLayout tflEnsure = (TagFlowLayout) AbViewUtils.findView(marketingView, R.id.tfl_ensure);
        RelativeLayout rlEnsure = (RelativeLayout) AbViewUtils.findView(marketingView, R.id.rl_ensure);

        // One empty slot per SKU property. This needs getProductSkuShow() to be non-null, and it
        // runs before any SKU dialog this view can open.
        selectedProperty = new String[goodsDetailVo.getProductSkuShow().getProductSkuPropertyList().size()];
        for (int i = 0; i < goodsDetailVo.getProductSkuShow().getProductSkuPropertyList().size(); i++) {
            selectedProperty[i] = "";
        }

        // The ranking row needs a hotspot with non-empty show text.
        if (goodsDetailVo.getHotspot() != null && !AbStringUtils.isNull(goodsDetailVo.getHotspot().getShowText())) {
            rlTopList.setVisibility(View.VISIBLE);
            tvtopListName.setText(AbStringUtils.nullOrString(goodsDetailVo.getHotspot().getShowText()));
        } else {
            rlTopList.setVisibility(View.GONE);
        }

        // Coupon tags here come only from the rule strings. Each string is wrapped in a new
        // CashCouponVo with only its rule text set, so these tags carry no other coupon fields
        // from the VO.
        List<CashCouponVo> tempCoupon = new ArrayList<>();
        if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getCouponShowRuleStrList())) {
            List<String> couponShowRuleStrList = goodsDetailVo.getCouponShowRuleStrList();
            List<CashCouponVo> tempLinst = new ArrayList<>();
            for (int i = 0; i < couponShowRuleStrList.size(); i++) {
                CashCouponVo cashCouponVo = new CashCouponVo();
                cashCouponVo.setCouponShowUseSimpleRule(couponShowRuleStrList.get(i));
                tempLinst.add(cashCouponVo);
            }
            tempCoupon.addAll(tempLinst);
        }

        // Captured once for the coupon tag and row handlers, which both fetch coupons from the
        // server for this product.
        long productId = goodsDetailVo.getProductId();
        if (AbPreconditions.checkNotEmptyList(tempCoupon)) {
            rlCoupon.setVisibility(View.VISIBLE);
            tflCoupon.setAdapter(new TagAdapter<CashCouponVo>(tempCoupon) {
                @Override
                public View getView(FlowLayout parent, int position, CashCouponVo cashCouponVo) {
                    TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.mall_item_goods_coupon_tag, parent, false);
                    // Tag width is the rule text's width from AbViewUtils.getCharacterWidth at a
                    // 15dp size, plus 16dp. At density 2, text measured at 60px gives 60 + 32 =
                    // 92px.
                    int textWidth = AbViewUtils.getCharacterWidth(cashCouponVo.getCouponShowUseSimpleRule(), AbDisplayUtil.dip2px(15)) + AbDisplayUtil.dip2px(16);
                    tv.getLayoutParams().width = textWidth;
                    tv.setText(AbStringUtils.nullOrString(cashCouponVo.getCouponShowUseSimpleRule()));
                    return tv;
                }
            });
            tflCoupon.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // throttleFirst keeps only the first click in each 600 ms window on this
                    // subscription, so rapid double taps do not stack requests. The subscription
                    // takes over the tag's click listener, so later taps reach it directly and
                    // this first tap is handed to it by performClick below.
                    RxView.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Object o) {
                            // Logs with the coupon id of the tapped tag's CashCouponVo, then
                            // requests the full coupon list. The dialog appears only after the
                            // response arrives.
                            AnalysisUtils.getInstance().setPreAnalysisData(view, "coupon", "mall_product_coupon", new ActionAppDataVo(tempCoupon.get(position).getMarketingCouponId() + "", null));
                            requestCouponData(productId);
                        }
                    });
                    // Feeds this first tap into the subscription just created, so the first tap
                    // also triggers the request.
                    view.performClick();
                    return true;
                }
            });
        } else {
            rlCoupon.setVisibility(View.GONE);
        }

        // The guarantee row is hidden when cooperation is null, contains "2" or "4" as a
        // substring, or the product type is 4. For example "1,3" shows it and "1,2" hides it. With
        // no store object the row keeps its layout visibility.
        if (goodsDetailVo.getStore() != null) {
            if (goodsDetailVo.getStore().getCooperation() == null || goodsDetailVo.getStore().getCooperation().contains("2") || goodsDetailVo.getStore().getCooperation().contains("4") || goodsDetailVo.getProductType() == 4) {
                rlEnsure.setVisibility(View.GONE);
            } else {
                rlEnsure.setVisibility(View.VISIBLE);
                tflEnsure.setAdapter(new TagAdapter<String>(ensures) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.mall_item_goods_ensure_tag,
                                parent, false);
                        tv.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.mall_ic_ensure), null, null, null);
                        tv.setText(s);
                        return tv;
                    }
                });
                // The tags themselves are disabled. The guarantee dialog is opened by the row's
                // own listener below.
                tflEnsure.setEnabled(false);
            }
        }

        // The property row is hidden when the store has no isBindAliPay() binding, the type is 4,
        // or isSkuShow is 0. This differs from the buy buttons, which skip the dialog for any
        // isSkuShow other than 1.
        if ((goodsDetailVo.getStore() != null && !goodsDetailVo.getStore().isBindAliPay()) || goodsDetailVo.getProductType() == 4 || goodsDetailVo.getIsSkuShow() == 0) {
            rlProperty.setVisibility(View.GONE);
        } else {
            rlProperty.setVisibility(View.VISIBLE);
        }


        // Logs the ranking link, then opens it in the web view only when the hotspot and its
        // topSrc are present.
        AbViewUtils.setOnclickLis(rlTopList, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "ranking", "mall_product_ranking", new ActionAppDataVo(null, goodsDetailVo.getHotspot().getTopSrc()));
            if (goodsDetailVo != null && goodsDetailVo.getHotspot() != null && goodsDetailVo.getHotspot().getTopSrc() != null) {
                WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(goodsDetailVo.getHotspot().getTopSrc())).start();
            }
        });
        // Opens the SKU dialog with formType 0 when stock is nonzero. Otherwise it only shows a
        // sold-out toast.
        AbViewUtils.setOnclickLis(rlProperty, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "property", "mall_product_standard");
            if (goodsDetailVo.getProductSkuShow() != null && goodsDetailVo.getProductSkuShow().getProductAllSkuQuantity() != 0) {
                showSelectPropertyDialog(0, goodsDetailVo);
            } else {
                AbToast.show("已售罄");
            }
        });

        // Bound to this view's property label. Calling getMarketingView again replaces it, and the
        // earlier label stops receiving updates.
        mIChangeGoodsProperty = new IChangeGoodsProperty() {
            @Override
            public void changeGoodsProperty(String properties, boolean isFirstProp, String[] selectedProperty) {
                mTvSelectProperty.setText(properties);
                // Re-choosing the first property clears every slot of this class's own array,
                // sized by the property list as at allocation, closes the open SKU dialog and
                // resets the quantity to 1. The array passed in is ignored in this case.
                if (isFirstProp) { /*用户重新选择的是第一条属性 其他就重置 直接关掉显示部分属性*/
                    for (int i = 0; i < goodsDetailVo.getProductSkuShow().getProductSkuPropertyList().size(); i++) {
                        GoodsDetailViewHelper.this.selectedProperty[i] = "";
                    }
                    if (mSelectSkuDialog != null) {
                        mSelectSkuDialog.dismiss();
                    }
                    selectNum = 1;
                } else {
                    // For any other property, the array passed in replaces the field, so the next
                    // SKU dialog opens with this selection.
                    GoodsDetailViewHelper.this.selectedProperty = selectedProperty;
                }
            }

            @Override
            public void setSelectedNum(int num) {
                // Stores the quantity chosen elsewhere, which the direct purchase path then sends.
                selectNum = num;
            }
        };

        // The whole coupon row fetches the server list, the same as tapping one tag.
        AbViewUtils.setOnclickLis(rlCoupon, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "coupon", "mall_product_coupon");
            requestCouponData(productId);
        });

        AbViewUtils.setOnclickLis(rlEnsure, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "guarantee", "mall_product_guarantee");
            showEnsureDialog();
        });

        // If all four rows are hidden, the whole section is hidden so no empty block remains.
        if (rlTopList.getVisibility() == View.GONE && rlProperty.getVisibility() == View.GONE && rlCoupon.getVisibility() == View.GONE && rlEnsure.getVisibility() == View.GONE) {
            marketingView.setVisibility(View.GONE);
        }


        return marketingView;
    }

    /**
     * Requests the coupon list for one product with a map holding "productId". It only runs when
     * mActivity is non-null, and the subscription is bound to the activity's destroy event.
     */
    private void requestCouponData(long productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);

        if (mActivity != null) {
            // doOnSubscribe(mActivity) hooks the activity in at subscription. Both callbacks call
            // dismissRequestDialog, so the request dialog closes on success and on error.
            AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getProductDetailList(map).doOnSubscribe(mActivity), mActivity.bindToLifecycleDestroy(), new NetSubscriber<List<CashCouponVo>>() {
                @Override
                public void onNext(HttpResult<List<CashCouponVo>> result) {
                    List<CashCouponVo> couponList = result.getData();
                    // A null data payload shows no dialog, but the request dialog is still
                    // dismissed.
                    if (couponList != null) {
                        showCouponDialog(couponList);
                    }
                    mActivity.dismissRequestDialog();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mActivity.dismissRequestDialog();
                }
            });
        }
    }

    /**
     * Shows the server's list. The listener copies later changes into couponVoList, which the
     * no-argument overload then displays.
     */
    private void showCouponDialog(List<CashCouponVo> couponList) {
        mCouponDialog = new CouponDialog(mActivity, new CouponDialog.CouponChangeListener() {
            @Override
            public void couponChangeListener(List<CashCouponVo> couponVoList) {
                GoodsDetailViewHelper.this.couponVoList = couponVoList;
            }
        });
        mCouponDialog.setList(couponList);
        mCouponDialog.show();
    }

    /**
     * Shows couponVoList as it stands. The lvpai marketing view fills it, and the change listener
     * may replace it with the dialog's list.
     */
    private void showCouponDialog() {
        mCouponDialog = new CouponDialog(mActivity, new CouponDialog.CouponChangeListener() {
            @Override
            public void couponChangeListener(List<CashCouponVo> couponVoList) {
                GoodsDetailViewHelper.this.couponVoList = couponVoList;
            }
        });
        mCouponDialog.setList(couponVoList);
        mCouponDialog.show();
    }

    /**
     * formType is 2 from the buy buttons and 0 from the property row. It returns without a dialog
     * when the VO or its SKU summary is null, and getStore() must be non-null further down.
     */
    private void showSelectPropertyDialog(int formType, GoodsDetailVo goodsDetailVo) {
        if (goodsDetailVo == null || goodsDetailVo.getProductSkuShow() == null) {
            return;
        }

        // Receives the current selectedProperty, which getMarketingView allocates. The dialog then
        // gets orderType, product and store ids, image, price, type and, when present, the deposit
        // id and total stock.
        mSelectSkuDialog = new SelectSkuDialog(mActivity, goodsDetailVo.getProductSkuShow(), selectedProperty);
        mSelectSkuDialog.setIGoodsDetailView(mIGoodsDetailView);
        mSelectSkuDialog.setGoodsDetailPresenter(mGoodsDetailPresenter);
        mSelectSkuDialog.setOrderType(orderType);
        mSelectSkuDialog.setProductId(goodsDetailVo.getProductId());
        mSelectSkuDialog.setStoreId(goodsDetailVo.getStore().getStoreId());
        mSelectSkuDialog.setFormType(formType);
        mSelectSkuDialog.setGoodsImage(goodsDetailVo.getProductCoverUrl());
        mSelectSkuDialog.setGoodsPrice(goodsDetailVo.getProductSellPrice());
        mSelectSkuDialog.setGoodsType(goodsDetailVo.getProductType());
        // The deposit id is set even when it is not positive. The dialog is left without one only
        // when the deposit object is missing.
        if (goodsDetailVo.getProductDeposit() != null) {
            mSelectSkuDialog.setProductDepositId(goodsDetailVo.getProductDeposit().getProductDepositId());
        }
        if (goodsDetailVo.getProductSkuShow() != null) {
            mSelectSkuDialog.setTotalStock(goodsDetailVo.getProductSkuShow().getProductAllSkuQuantity());
        }
        mSelectSkuDialog.show();
    }

    /**
     * A new guarantee dialog is created and shown for each tap.
     */
    private void showEnsureDialog() {
        GoodsEnsureDialog goodsEnsureDialog = new GoodsEnsureDialog(mActivity);
        goodsEnsureDialog.show();
    }

    /**
     * 旅拍营销
     *
     * @param goodsDetailVo
     * @return
     */
    public View getMarketingLvpaiView(GoodsDetailVo goodsDetailVo, boolean haveBaseView) {

        // Lvpai marketing: ranking, coupon and guarantee rows, without the property row.
        View marketingView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_marketing_lvpai, null);

        View topLine = AbViewUtils.findView(marketingView, R.id.top_line);
        TextView tvtopList = (TextView) AbViewUtils.findView(marketingView, R.id.tv_top_list);
        RelativeLayout rlTopList = (RelativeLayout) AbViewUtils.findView(marketingView, R.id.rl_top_list);
        TagFlowLayout tflCoupon = (TagFlowLayout) AbViewUtils.findView(marketingView, R.id.tfl_coupon);
        RelativeLayout rlCoupon = (RelativeLayout) AbViewUtils.findView(marketingView, R.id.rl_coupon);
        TagFlowLayout tflEnsure = (TagFlowLayout) AbViewUtils.findView(marketingView, R.id.tfl_ensure);
        RelativeLayout rlEnsure = (RelativeLayout) AbViewUtils.findView(marketingView, R.id.rl_ensure);

        // haveBaseView controls the top divider only.
        if (haveBaseView) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }

        if (goodsDetailVo.getHotspot() != null && !AbStringUtils.isNull(goodsDetailVo.getHotspot().getShowText())) {
            rlTopList.setVisibility(View.VISIBLE);
            tvtopList.setText(AbStringUtils.nullOrString(goodsDetailVo.getHotspot().getShowText()));
        } else {
            rlTopList.setVisibility(View.GONE);
        }

        List<CashCouponVo> tempCoupon = new ArrayList<>();
        // A reload (such as after login) builds this view again, so the coupons of the earlier
        // load are dropped first.
        couponVoList.clear();
        // Platform coupons are tagged type 1 and store coupons type 2. setType changes the VO's
        // own list items. Platform coupons come first in both the tag list and couponVoList.
        if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getPlatformMarketingCoupon())) {
            List<CashCouponVo> tempLinst = goodsDetailVo.getPlatformMarketingCoupon();
            for (int i = 0; i < tempLinst.size(); i++) {
                tempLinst.get(i).setType(1);
            }
            tempCoupon.addAll(tempLinst);
            // Appended to couponVoList, which is what showCouponDialog() displays.
            couponVoList.addAll(tempLinst);
        }
        if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getStoreMarketingCoupon())) {
            List<CashCouponVo> tempLinst = goodsDetailVo.getStoreMarketingCoupon();
            for (int i = 0; i < tempLinst.size(); i++) {
                tempLinst.get(i).setType(2);
            }
            tempCoupon.addAll(tempLinst);
            couponVoList.addAll(tempLinst);
        }

        // Tags use the same width rule as the standard view: rule text width at 15dp plus 16dp.
        if (AbPreconditions.checkNotEmptyList(tempCoupon)) {
            rlCoupon.setVisibility(View.VISIBLE);
            tflCoupon.setAdapter(new TagAdapter<CashCouponVo>(tempCoupon) {
                @Override
                public View getView(FlowLayout parent, int position, CashCouponVo cashCouponVo) {
                    TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.mall_item_goods_coupon_tag, parent, false);
                    int textWidth = AbViewUtils.getCharacterWidth(cashCouponVo.getCouponShowUseSimpleRule(), AbDisplayUtil.dip2px(15)) + AbDisplayUtil.dip2px(16);
                    tv.getLayoutParams().width = textWidth;
                    tv.setText(AbStringUtils.nullOrString(cashCouponVo.getCouponShowUseSimpleRule()));
                    return tv;
                }
            });
            tflCoupon.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    RxView.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Object o) {
                            // Here a tag tap opens the local couponVoList dialog instead of making
                            // a server request.
                            AnalysisUtils.getInstance().setPreAnalysisData(view, "coupon", "mall_product_coupon", new ActionAppDataVo(tempCoupon.get(position).getMarketingCouponId() + "", null));
                            showCouponDialog();
                        }
                    });
                    // As in getMarketingView: the subscription now holds the tag's clicks.
                    view.performClick();
                    return true;
                }
            });
        } else {
            rlCoupon.setVisibility(View.GONE);
        }

        if (goodsDetailVo.getStore() != null) {
            // Same cooperation test as the standard view, but product type 4 does not hide the row
            // here.
            if (goodsDetailVo.getStore().getCooperation() == null || goodsDetailVo.getStore().getCooperation().contains("2") || goodsDetailVo.getStore().getCooperation().contains("4")) {
                rlEnsure.setVisibility(View.GONE);
            } else {
                rlEnsure.setVisibility(View.VISIBLE);
                tflEnsure.setAdapter(new TagAdapter<String>(ensures) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.mall_item_goods_ensure_tag,
                                parent, false);
                        tv.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.mall_ic_ensure), null, null, null);
                        tv.setText(s);
                        return tv;
                    }
                });
                tflEnsure.setEnabled(false);
            }
        }

        AbViewUtils.setOnclickLis(rlTopList, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "ranking", "mall_product_ranking", new ActionAppDataVo(null, goodsDetailVo.getHotspot().getTopSrc()));
            if (goodsDetailVo != null && goodsDetailVo.getHotspot() != null && goodsDetailVo.getHotspot().getTopSrc() != null) {
                WebViewConfig.builder().setWebUrl(AbStringUtils.nullOrString(goodsDetailVo.getHotspot().getTopSrc())).start();
            }
        });

        // The row, like each tag, opens the dialog over couponVoList.
        AbViewUtils.setOnclickLis(rlCoupon, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "coupon", "mall_product_coupon");
            showCouponDialog();
        });

        AbViewUtils.setOnclickLis(rlEnsure, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "guarantee", "mall_product_guarantee");
            showEnsureDialog();
        });

        // The section is hidden when its three rows are all hidden.
        if (rlTopList.getVisibility() == View.GONE && rlCoupon.getVisibility() == View.GONE && rlEnsure.getVisibility() == View.GONE) {
            marketingView.setVisibility(View.GONE);
        }

        return marketingView;
    }


    /**
     * 进店
     *
     * @param goodsDetailVo
     * @return
     */
    public View getStoreInfoView(GoodsDetailVo goodsDetailVo) {
        // Store card. getStore() must be non-null, since it is read without a check.
        View storeView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_store_info, null);

        SimpleDraweeView ivStore = (SimpleDraweeView) AbViewUtils.findView(storeView, R.id.iv_store);
        TextView tvStoreName = (TextView) AbViewUtils.findView(storeView, R.id.tv_store_name);
        TextView tvGoodsNum = (TextView) AbViewUtils.findView(storeView, R.id.tv_goods_num);
        TextView tvAlbumNum = (TextView) AbViewUtils.findView(storeView, R.id.tv_album_num);
        StarBar starBarStore = (StarBar) AbViewUtils.findView(storeView, R.id.star_bar_store);
        TextView tvAccessStore = (TextView) AbViewUtils.findView(storeView, R.id.tv_access_store);

        // The star bar only displays the score and does not accept touches.
        starBarStore.setTouchable(false);
        tvAccessStore.setBackgroundDrawable(BgRectangleView.getInstance().getRoundDrawable(mActivity));

        // The logo is requested with crop rule RULE_280 at the image view's layout width and
        // height, and shows a placeholder color until it loads.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivStore)
                .setUrl(goodsDetailVo.getStore().getLogo(), ImgCropRuleEnum.RULE_280, ivStore.getLayoutParams().width, ivStore.getLayoutParams().height)
                .setStroke(R.color.cl_e1e1e1, 1)
                .setCornerRadii(5)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();
        tvStoreName.setText(AbStringUtils.nullOrString(goodsDetailVo.getStore().getName()));
        // Product and album counts are formatted into string resources.
        tvGoodsNum.setText(String.format(mActivity.getResources().getString(R.string.mall_goods_goods_num), goodsDetailVo.getStore().getProductNum()));
        tvAlbumNum.setText(String.format(mActivity.getResources().getString(R.string.mall_goods_album_num), goodsDetailVo.getStore().getAlbumNum()));
        starBarStore.setStarMark(goodsDetailVo.getStore().getScore());

        // Logs a "store_info" event with the store id, then routes to the hotel detail screen with
        // store_id passed as a String. The lvpai card passes it as a long.
        AbViewUtils.setOnclickLis(tvAccessStore, v -> {
            if (goodsDetailVo != null && goodsDetailVo.getStore() != null) {
                AnalysisUtils.getInstance().setPreAnalysisData(v, "store_info", null, new ActionAppDataVo(goodsDetailVo.getStore().getStoreId() + "", null));
                ARouter.getInstance().build("/mall/store/HotelDetailActivity").withString("store_id", goodsDetailVo.getStore().getStoreId() + "").navigation();
            }
        });

        return storeView;
    }

    /**
     * 旅拍进店
     *
     * @param goodsDetailVo
     * @return
     */
    public View getStoreInfoLvpaiView(GoodsDetailVo goodsDetailVo) {
        // Lvpai store card: adds three badges driven by the store's tag codes and routes to a
        // different detail screen.
        View storeView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_store_lvpai, null);

        SimpleDraweeView ivStore = (SimpleDraweeView) AbViewUtils.findView(storeView, R.id.iv_store);
        TextView tvStoreName = (TextView) AbViewUtils.findView(storeView, R.id.tv_store_name);
        TextView tv_certificate = (TextView) AbViewUtils.findView(storeView, R.id.tv_certificate);
        TextView tv_exhibition = (TextView) AbViewUtils.findView(storeView, R.id.tv_exhibition);
        TextView tvSpecial = (TextView) AbViewUtils.findView(storeView, R.id.tv_special);
        StarBar starBarStore = (StarBar) AbViewUtils.findView(storeView, R.id.star_bar_store);
        TextView tvAccessStore = (TextView) AbViewUtils.findView(storeView, R.id.tv_access_store);

        starBarStore.setTouchable(false);
        // All three badges use the same corner background with a radius of 2 and the same resource
        // color.
        tv_certificate.setBackgroundDrawable(BgRectangleView.getInstance().getCornerBg(mActivity, 2, R.color.service_cl_FFF2F2));
        tv_exhibition.setBackgroundDrawable(BgRectangleView.getInstance().getCornerBg(mActivity, 2, R.color.service_cl_FFF2F2));
        tvSpecial.setBackgroundDrawable(BgRectangleView.getInstance().getCornerBg(mActivity, 2, R.color.service_cl_FFF2F2));
        tvAccessStore.setBackgroundDrawable(BgRectangleView.getInstance().getRoundDrawable(mActivity));

        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivStore)
                .setUrl(AbStringUtils.nullOrString(goodsDetailVo.getStore().getLogo()), ImgCropRuleEnum.RULE_280, ivStore.getLayoutParams().width, ivStore.getLayoutParams().height)
                .setPlaceHolder(R.color.cl_eeeeee)
                .setStroke(R.color.cl_e1e1e1, 1)
                .setCornerRadii(5)
                .builder();

        tvStoreName.setText(AbStringUtils.nullOrString(goodsDetailVo.getStore().getName()));
        starBarStore.setStarMark(goodsDetailVo.getStore().getScore());

        // Codes "1", "2" and "3" show the certificate, special and exhibition badges. Other codes
        // are ignored, and repeated codes have no further effect. Badges keep their layout
        // visibility when their code is absent.
        if (AbPreconditions.checkNotEmptyList(goodsDetailVo.getStore().getTagArray())) {
            for (String s : goodsDetailVo.getStore().getTagArray()) {
                if (s.equals("1")) {
                    tv_certificate.setVisibility(View.VISIBLE);
                } else if (s.equals("2")) {
                    tvSpecial.setVisibility(View.VISIBLE);
                } else if (s.equals("3")) {
                    tv_exhibition.setVisibility(View.VISIBLE);
                }
            }
            // When any tag exists, the star bar gets new LinearLayout params of wrap_content by
            // 14dp with a 5dp left margin, replacing its layout values. This assumes its parent is
            // a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AbDisplayUtil.dip2px(14));
            params.leftMargin = AbDisplayUtil.dip2px(5);
            starBarStore.setLayoutParams(params);
        }

        AbViewUtils.setOnclickLis(tvAccessStore, v -> {
            if (goodsDetailVo != null && goodsDetailVo.getStore() != null) {
                AnalysisUtils.getInstance().setPreAnalysisData(v, "store_info", null, new ActionAppDataVo(goodsDetailVo.getStore().getStoreId() + "", null));

                // Routes with store_id as a long, unlike the String extra sent by
                // getStoreInfoView.
                ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity").withLong("store_id", goodsDetailVo.getStore().getStoreId()).navigation();
            }
        });

        return storeView;
    }

    /**
     * 旅拍相关专辑
     *
     * @param goodsDetailVo
     * @return
     */
    public View getRelativeAlbumLvpaiView(GoodsDetailVo goodsDetailVo) {
        // Pages the album two images at a time, with a dot indicator when there is more than one
        // page.
        View relativeView = LayoutInflater.from(mActivity).inflate(R.layout.mall_layout_goods_detail_customer_images_lvpai, null);

        ViewPager mVpCustomerImages = (ViewPager) AbViewUtils.findView(relativeView, R.id.vp_customer_images);
        MagicIndicator magicIndicator = (MagicIndicator) AbViewUtils.findView(relativeView, R.id.magic_indicator);

        // Height of one image in a two-column row at a 168:126 width-to-height ratio, plus 25dp,
        // using integer math. At 1080px width and density 3: (1080 − 120) / 2 = 480, 480 × 126 /
        // 168 = 360, and 360 + 75 = 435px.
        int imageHeight = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(40)) / 2 * 126 / 168 + AbDisplayUtil.dip2px(25);

        // Replaces the pager's params so it sits below the label with a 15dp top margin at that
        // height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        params.addRule(RelativeLayout.BELOW, R.id.tv_label_customer_images);
        params.setMargins(0, AbDisplayUtil.dip2px(15), 0, 0);
        mVpCustomerImages.setLayoutParams(params);

        List<GoodsDetailRelativeImageFragment> detailImageFragments = new ArrayList<>();
        // Splits the album into pairs, so 5 images give pages [0,1], [2,3] and [4]. An empty album
        // gives no pages, but getAlbum() must be non-null.
        for (int i = 0; i < goodsDetailVo.getAlbum().size(); i += 2) {
            int endIndex = i + 2;
            if (endIndex > goodsDetailVo.getAlbum().size()) {
                endIndex = goodsDetailVo.getAlbum().size();
            }
            // Each page gets its own ArrayList copy of its slice, separate from the album list.
            detailImageFragments.add(GoodsDetailRelativeImageFragment.newInstance(new ArrayList<>(goodsDetailVo.getAlbum().subList(i, endIndex))));
        }
        // Uses the activity's support fragment manager.
        mVpCustomerImages.setAdapter(new GoodsDetailRelativeImageFragmentAdapter(mActivity.getSupportFragmentManager(), detailImageFragments));

        // The indicator appears only with two or more pages. It shows one circle per page, a tap
        // jumps the pager to that page, and ViewPagerHelper.bind keeps it in step with swipes.
        if (detailImageFragments.size() > 1) {
            magicIndicator.setVisibility(View.VISIBLE);
            LineCircleNavigator lineCircleNavigator = new LineCircleNavigator(mActivity);
            lineCircleNavigator.setCircleCount(detailImageFragments.size());
            lineCircleNavigator.setCircleColor(mActivity.getResources().getColor(R.color.service_cl_d8d8d8));
            lineCircleNavigator.setIndicatorColor(SkinManagerHelper.getInstance().getSkinMainColor(mActivity));
            lineCircleNavigator.setStrokeWidth(0);
            lineCircleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                @Override
                public void onClick(int index) {
                    mVpCustomerImages.setCurrentItem(index);
                }
            });
            magicIndicator.setNavigator(lineCircleNavigator);
            ViewPagerHelper.bind(magicIndicator, mVpCustomerImages);
        } else {
            magicIndicator.setVisibility(View.GONE);
        }

        return relativeView;
    }

}
