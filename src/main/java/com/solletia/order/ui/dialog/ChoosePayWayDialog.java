/*
 * Bottom sheet that loads a store's payment methods, lets the user pick one and starts payment.
 * The constructor requests the payment types, and the dialog shows itself once
 * getPaymentTypeSuccess delivers a non-empty list. A pay tap either posts the pending order first,
 * when setFromConfirmOrder(true) and setPostOrderInfo were used, and then pays with the ids from
 * the order result, or it pays directly with the payOrderId set by the caller. setDataSuccess
 * closes the sheet and routes to the success or payment page. show and dismiss slide the panel up
 * and down, and the real close waits for the end of the exit animation.
 */
package com.solletia.order.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.pay.PayUtil;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.presenter.GenerateOrderPresenter;
import com.solletia.order.presenter.PayMoneyPresenter;
import com.solletia.order.presenter.PaymentPresenter;
import com.solletia.order.presenter.impl.GenerateOrderPresenterImpl;
import com.solletia.order.presenter.impl.PayMoneyPresenterImpl;
import com.solletia.order.presenter.impl.PaymentPresenterImpl;
import com.solletia.order.ui.adapter.ChoosePayWayAdapter;
import com.solletia.order.ui.view.GenerateOrderView;
import com.solletia.order.ui.view.PayMoneyView;
import com.solletia.order.ui.view.PaymentView;
import com.solletia.order.vo.OrderVo;
import com.solletia.order.vo.PayWayVo;
import com.solletia.order.vo.PostOrderVo;
import com.solletia.order.vo.PostPaymentVo;

import java.util.List;

public class ChoosePayWayDialog extends JHBaseDialog implements PayMoneyView, GenerateOrderView, PaymentView {
    @BindView(R2.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R2.id.rv_pay_way)
    RecyclerView mRvPayWay;
    @BindView(R2.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R2.id.ll_layout)
    LinearLayout mLlLayout;
    /**
     * When true, the pay tap creates the order first, and the hosting activity is finished after
     * the payment reply.
     */
    private boolean isFromConfirmOrder = false;
    /**
     * Display amount; the exact text "0.00" routes to the success page instead of the payment
     * page.
     */
    private String mPayMoney;
    private ChoosePayWayAdapter mAdapter;
    private PayMoneyPresenter mPayMoneyPresenter;
    /**
     * Either set by the caller for a direct payment or overwritten from the order result when the
     * order is created here.
     */
    private long payOrderId;
    private String orderNo;
    private GenerateOrderPresenter mGenerateOrderPresenter;
    private PostOrderVo mPostOrderInfo;
    private long orderStoreId;
    private int orderType;
    private PaymentPresenter mPaymentPresenter;
    private String mStoreId;


    public ChoosePayWayDialog(Context context, String payMoney, String storeId) {
        super(context, R.style.dim_dialog);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
        mPayMoney = payMoney;
        mStoreId = storeId;
        initData();
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayOrderId(long payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPostOrderInfo(PostOrderVo postOrderInfo) {
        mPostOrderInfo = postOrderInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStoreId(long orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public void setFromConfirmOrder(boolean fromConfirmOrder) {
        isFromConfirmOrder = fromConfirmOrder;
    }

    @Override
    public int layoutId() {
        return R.layout.order_dialog_choose_pay_way;
    }

    @Override
    public void initViews() {
        // Casts the context to BaseActivity, so the dialog must be built from such an activity;
        // the same cast is used for the request spinner and for finish().
        mPayMoneyPresenter = new PayMoneyPresenterImpl((BaseActivity)mContext, this);
        mGenerateOrderPresenter = new GenerateOrderPresenterImpl((BaseActivity)mContext, this);
        mPaymentPresenter = new PaymentPresenterImpl((BaseActivity)mContext, this);
        mAdapter = new ChoosePayWayAdapter(mContext);
        new RecyclerBuild(mRvPayWay).bindAdapter(mAdapter, false).setLinerLayout(true);
        mTvPayMoney.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, new float[]{ 22.0F, 22.0F, 22.0F,
                22.0F, 22.0F, 22.0F,
                22.0F, 22.0F}));
        // An outside touch cancels the dialog, which in Android's Dialog ends in the overridden,
        // animated dismiss.
        setCanceledOnTouchOutside(true);
    }

    private void initData() {
        // Runs asynchronously; the reply arrives in getPaymentTypeSuccess, which fills the list
        // and shows the dialog.
        mPaymentPresenter.getPaymentType(mStoreId,true);
        // mPayMoney is the single argument to the order_pay_sure format string.
        mTvPayMoney.setText(String.format(mContext.getResources().getString(R.string.order_pay_sure), mPayMoney));
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        showDialogFromDown();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void dismiss() {
        goneDown();
    }

    private void showDialogFromDown() {
        mLlLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mLlLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Same 60% cap: a 1600 px screen limits the list to 960 px.
                int height = mRvPayWay.getLayoutManager().getHeight();
                if( height > AbDisplayUtil.getScreenHeight() * 0.6 ){
                    height = (int) (AbDisplayUtil.getScreenHeight() * 0.6);
                }
                // goneDown later reads this stored height to size the exit slide.
                mRvPayWay.getLayoutParams().height = height;
                int leftHeight = AbDisplayUtil.dip2px(60);
                int totalHeight =  height + leftHeight;
                ObjectAnimator.ofFloat(mLlLayout, "translationY",
                        new float[]{totalHeight, 0}).setDuration(300).start();
            }
        });

        mLlLayout.setVisibility(View.VISIBLE);
    }

    private void goneDown(){
        int leftHeight = AbDisplayUtil.dip2px(60);
        // Exit distance is the stored list height plus 60 dp, run from 0 to that offset over 300
        // ms.
        int totalHeight = mRvPayWay.getLayoutParams().height + leftHeight;
        ObjectAnimator o  = ObjectAnimator.ofFloat(mLlLayout,"translationY",new float[]{0,totalHeight});
        o.setDuration(300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLlLayout.setVisibility(View.GONE);
                // Calls the base dismiss directly; the overridden dismiss would only start another
                // slide.
                ChoosePayWayDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        o.start();
    }

    @OnClick({R2.id.iv_cancel, R2.id.tv_pay_money})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_cancel) {
            backEvent();
        } else if (view.getId() == R.id.tv_pay_money) {
            // Reads the selected row's payment type; the same row also supplies the config id for
            // the direct payment.
            int paymentType = mAdapter.getDatas().get(mAdapter.getSelectPosition()).getPaymentType();
            //判断是否存在微信客户端
            if (paymentType == 200) {
                // Only type 200 needs the client check; other types continue straight on.
                if (!PayUtil.isWeixinAvilible(mContext)) {
                    showToast("请先安装微信客户端");
                    return;
                }
            }
            // From the confirm-order screen the order is posted first and payment continues in
            // setPostOrderResult; otherwise payOrderId must already be set.
            if (isFromConfirmOrder){
                mGenerateOrderPresenter.postOrder(mPostOrderInfo, true);
            }else {
                String configId = mAdapter.getDatas().get(mAdapter.getSelectPosition()).getConfigId();
                mPayMoneyPresenter.postPayMoney("" + payOrderId, paymentType, configId, true);
            }

        }
    }

    @Override
    public void setDataSuccess(int requestType, HttpResult<PostPaymentVo> vo) {
        // Starts the exit slide before routing; the window itself closes when the animation ends.
        dismiss();
        // Code 0 is success; codes 50301 and 50700 get their own toasts, and any other code only
        // closes the sheet.
        if (vo.getCode() == 0) {
            if (vo == null || vo.getData() == null) {
                return;
            }
            // A zero amount skips the payment page and opens the success page with the selected
            // method's name.
            if (mPayMoney.equals("0.00")) {

                ARouter.getInstance().build("/order/paySuccess")
                        .withLong("order_id", payOrderId)
                        .withString("order_no", orderNo)
                        .withString("pay_way", mAdapter.getDatas().get(mAdapter.getSelectPosition()).getPayWayName())
                        .withString("pay_money", mPayMoney)
                        .withInt("order_type", orderType)
                        .withLong("order_store_id", orderStoreId)
                        .navigation();
            } else {
                // Otherwise the payment page gets the payment-main id and the wap pay url from the
                // reply, plus the selected type and config id.
                ARouter.getInstance().build("/order/pay")
                        .withLong("pay_order_id", vo.getData().getOrderPaymentMainId())
                        .withString("order_no", orderNo)
                        .withString("pay_way", "" + mAdapter.getDatas().get(mAdapter.getSelectPosition()).getPaymentType())
                        .withString("pay_config_id ", mAdapter.getDatas().get(mAdapter.getSelectPosition()).getConfigId())
                        .withString("pay_money", mPayMoney)
                        .withInt("order_type", orderType)
                        .withLong("order_store_id", orderStoreId)
                        .withString("order_pay_url", vo.getData().getWapPayUrl())
                        .navigation();
            }
        } else if (vo.getCode()==50301){
            AbToast.show("该商家暂未绑定支付宝账户，无法完成支付");
        }else if (vo.getCode()==50700){
            AbToast.show("商户订单已支付，请勿重复支付！");
        }

        // In the confirm-order flow the window closes at once and the hosting activity finishes,
        // whatever the code was, while the exit slide is still running.
        if(isFromConfirmOrder) {
            super.dismiss();
            ((BaseActivity)mContext).finish();
        }
    }

    @Override
    public void setDataError(int requestType, Throwable e) {
        // A request failure only shows a toast; the sheet stays open, so the user can tap pay
        // again.
        AbToast.show("无法完成支付,请重试");
    }

    @Override
    public void setPostOrderResult(HttpResult<OrderVo> orderVo) {
        // Failed SKUs take priority: a non-empty map sends the user to the failure page and ends
        // the activity, even though the code is 0.
        if (orderVo.getCode() ==0){
            if (orderVo.getData() != null && AbPreconditions.checkNotEmptyMap(orderVo.getData().getMainFailedSkus())){
                ARouter.getInstance().build("/order/submitFailed").navigation();
                ((BaseActivity)mContext).finish();
            }else if (orderVo.getData() != null && AbPreconditions.checkNotEmptyList(orderVo.getData().getOrderStoreSaveDtos())){
                // Only the first store entry is paid; its payment id, serial number and store id
                // replace the caller's values before payment starts.
                OrderVo.OrderStoreSaveDTO vo = orderVo.getData().getOrderStoreSaveDtos().get(0);
                payOrderId = vo.getOrderPaymentStore().getId();
                orderNo = vo.getOrderStore().getSerialNumber();
                orderStoreId = vo.getOrderStore().getOrderStoreId();

                int paymentType = mAdapter.getDatas().get(mAdapter.getSelectPosition()).getPaymentType();
                String configId = mAdapter.getDatas().get(mAdapter.getSelectPosition()).getConfigId();
                // The reply comes back in setDataSuccess, which routes with the ids just stored.
                mPayMoneyPresenter.postPayMoney("" + payOrderId, paymentType, configId, true);
            }

        }else {
            // On a nonzero code the server message is passed on as the failure reason.
            ARouter.getInstance().build("/order/submitFailed")
                    .withString("failed_reason", orderVo.getMessage())
                    .navigation();
            ((BaseActivity)mContext).finish();
        }
    }

    @Override
    public void getPaymentTypeSuccess(List<PayWayVo> vos) {
        // An empty list keeps the dialog hidden and shows a toast instead.
        if(isEmpty(vos)) {
            showToast(R.string.order_payment_failed);
            return;
        }
        mAdapter.replaceAll(vos);
        // The dialog shows itself here once the methods are loaded, so the constructor's caller
        // doesn't have to.
        show();
    }

    @Override
    public void showDialog() {
        ((BaseActivity)mContext).showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        ((BaseActivity)mContext).dismissRequestDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void backEvent(){
        dismiss();
    }

    @Override
    public void setDataCommonCall(int requestType, Throwable error) {

    }
}
