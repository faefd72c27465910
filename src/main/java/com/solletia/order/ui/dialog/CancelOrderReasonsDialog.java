/*
 * Bottom sheet that lists cancel-order or after-sales reasons, lets the user pick one and passes
 * it on. The isApply flag decides which string array, title and button text initViews loads into
 * the reason adapter. show() resets the one-shot confirm flag and slides the panel up once layout
 * is known. dismiss() slides it back down and closes the window only when that animation ends. A
 * confirm tap sends the selected reason to the presenter, together with orderStoreId, and to the
 * listener, so both setters must be called before the user confirms.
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

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.orderlist.dialog.GetReasonListener;
import com.solletia.order.presenter.OrderListPresenter;
import com.solletia.order.ui.adapter.CancelOrderReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderReasonsDialog extends JHBaseDialog{
    @BindView(R2.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R2.id.rv_reasons)
    RecyclerView mRvReasons;
    @BindView(R2.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R2.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    /**
     * Raw reason strings from resources; they are copied into the adapter, and the confirm handler
     * reads from the adapter's data, not from this array.
     */
    private String[] reasons;
    private CancelOrderReasonAdapter mAdapter;
    private long orderStoreId;
    /**
     * Default false keeps the cancel-order reason set and texts.
     */
    private boolean isApply = false;
    private OrderListPresenter mOrderListPresenter;
    private GetReasonListener listener;
    /**
     * Blocks a second submission of the same choice while the close animation is still running; it
     * is cleared on every show().
     */
    private boolean isConfirmed = false;

    public CancelOrderReasonsDialog(Context context) {
        super(context, R.style.dim_dialog);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
    }

    public CancelOrderReasonsDialog(Context context, boolean isApply) {
        super(context, R.style.dim_dialog);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
        // isApply must be assigned before initViews runs, because initViews branches on it;
        // create() comes first because initViews writes to the bound views.
        this.isApply = isApply;
        initViews();
    }

    public void setListener(GetReasonListener listener) {
        this.listener = listener;
    }

    public void setOrderListPresenter(OrderListPresenter orderListPresenter) {
        mOrderListPresenter = orderListPresenter;
    }

    public void setOrderStoreId(long orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    @Override
    public int layoutId() {
        return R.layout.order_dialog_cancel_order_reason;
    }

    @Override
    public void initViews() {
        if (isApply){
            reasons = mContext.getResources().getStringArray(R.array.order_cancel_order_reasons_apply);
            mTvCancelOrder.setText("确定");
            mTvTitle.setText("请选择售后原因");
        }else {
            reasons = mContext.getResources().getStringArray(R.array.order_cancel_order_reasons);
            mTvCancelOrder.setText("确定取消订单");
            mTvTitle.setText("取消订单原因");
        }
        // Copies the array into a list because the adapter's replaceAll takes a list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            list.add(reasons[i]);
        }
        mAdapter = new CancelOrderReasonAdapter(mContext);
        new RecyclerBuild(mRvReasons).setLinerLayout(true).bindAdapter(mAdapter, false);
        mAdapter.replaceAll(list);
        // Passes eight equal radii of 22 to the skin helper to build the rounded button
        // background.
        mTvCancelOrder.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, new float[]{ 22.0F, 22.0F, 22.0F,
                22.0F, 22.0F, 22.0F,
                22.0F, 22.0F}));
    }

    @Override
    protected void setWindowParam() {
        // Full width, wrapped height, anchored to the bottom, so the panel can slide in from
        // below.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Reset before showing, so a reopened dialog accepts exactly one new confirmation.
        isConfirmed = false;
        super.show();
        showDialogFromDown();
    }

    @Override
    public void dismiss() {
        // Does not close at once: goneDown animates first and calls the real dismiss in its end
        // callback, so code after dismiss() still runs while the window is open.
        goneDown();
    }

    private void showDialogFromDown() {
        // Waits for a layout pass, so the list's measured height is known before the slide
        // distance is computed.
        mLlLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so later layouts don't replay the animation; below API 16 the
                // listener stays registered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mLlLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Caps the list at 60% of the screen height: a 2000 px screen with a 1500 px list
                // gives 1200 px, while a 900 px list is kept as is.
                int height = mRvReasons.getLayoutManager().getHeight();
                if( height > AbDisplayUtil.getScreenHeight() * 0.6 ){
                    height = (int) (AbDisplayUtil.getScreenHeight() * 0.6);
                }
                mRvReasons.getLayoutParams().height = height;
                mRvReasons.requestLayout();
                // The start offset is the list height plus 60 dp run through dip2px: 1200 + 180 at
                // density 3 gives 1380, animated to 0 over 300 ms.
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
        // Reuses the height stored by showDialogFromDown, so the exit slide matches the entry
        // slide.
        int totalHeight = mRvReasons.getLayoutParams().height + leftHeight;
        ObjectAnimator o  = ObjectAnimator.ofFloat(mLlLayout,"translationY",new float[]{0,totalHeight});
        o.setDuration(300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLlLayout.setVisibility(View.GONE);
                // Calls the base dismiss directly; calling the overridden dismiss here would start
                // another slide.
                CancelOrderReasonsDialog.super.dismiss();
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

    @OnClick({R2.id.iv_cancel, R2.id.tv_cancel_order})
    public void onViewClicked(View view) {
        // The close icon only dismisses and reports no reason.
        if (view.getId() == R.id.iv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_cancel_order) {
            // A position above -1 means a reason is selected; otherwise a toast asks the user to
            // choose one.
            if (mAdapter.getSelectedPosition() > -1){
                if (isConfirmed){
                    return;
                }
                isConfirmed = true;
                // Presenter and listener are each optional, and each one that is set receives the
                // same selected string.
                if (mOrderListPresenter != null){
                    mOrderListPresenter.cancelOrder(orderStoreId, mAdapter.getDatas().get(mAdapter.getSelectedPosition()), true);
                }
                if (listener != null){
                    listener.getReason(mAdapter.getDatas().get(mAdapter.getSelectedPosition()));
                }
                dismiss();

            }else {
                AbToast.show("请选择取消订单原因");
            }
        }
    }
}
