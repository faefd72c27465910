/*
 * Bottom-sheet dialog, half the screen tall, that shows cash coupons in a vertical RecyclerView.
 * The constructor creates the views, then wires the list to a CouponDialogAdapter that holds the
 * change listener. setList swaps the adapter's data, and show makes the body layout visible once
 * the base dialog is shown.
 */
package com.solletia.mall.common.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.common.adapter.CouponDialogAdapter;
import com.solletia.mall.coupon.vo.CashCouponVo;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends JHBaseDialog {
    @BindView(R2.id.body_layout)
    LinearLayout mBodyLayout;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rv_coupon)
    RecyclerView mRecyclerView;
    /**
     * Starts empty and is replaced by reference in setList; the adapter receives this same list
     * object.
     */
    List<CashCouponVo> list = new ArrayList<>();
    CouponDialogAdapter mCouponDialogAdapter;

    /**
     * mRecyclerView is dereferenced here, so the views must already be bound (create() builds them)
     * before any setList call.
     */
    public CouponDialog(JHBaseActivity activity,CouponDialog.CouponChangeListener listener) {
        super(activity, R.style.service_comment_bottom_dialog);
        // 构造时即建好视图：下面就要用到绑定的控件
        create();
        RecyclerBuild build = new RecyclerBuild(mRecyclerView);
        mCouponDialogAdapter = new CouponDialogAdapter(activity,listener);
        // Both spacing arguments are 10dp converted to pixels for the current screen density.
        build.setLinerLayout(true).setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10))
                .bindAdapter(mCouponDialogAdapter, false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_coupon_layout;
    }

    @Override
    protected void setWindowParam() {

        // Width fills the screen and height is half of it, truncated by the int cast: a
        // 1921px-tall screen gives 960px.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (AbDisplayUtil.getScreenHeight() * 0.5), Gravity.BOTTOM);
    }

    @Override
    public void initViews() {


    }

    /**
     * Callers need not call show first, because the adapter already exists from construction.
     */
    public void setList(List<CashCouponVo> list) {
        this.list = list;
        mCouponDialogAdapter.replaceAll(this.list);

    }



    @Override
    public void show() {
        super.show();
        mBodyLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Listener type the constructor hands to the adapter; it receives a list of coupons.
     */
    public interface CouponChangeListener {
        void couponChangeListener(List<CashCouponVo> list);
    }

}
