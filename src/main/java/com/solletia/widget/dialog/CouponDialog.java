/*
 * Shows a bottom sheet listing CashCouponVo items in a RecyclerView. The constructor wires a
 * CouponDialogAdapter to the caller's CouponChangeListener. setList pushes data into that adapter,
 * and show makes the body layout visible after the base dialog appears. The bound views must
 * already be set when the base constructor returns, because the constructor reads mRecyclerView
 * right away.
 */
package com.solletia.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.adpter.CouponDialogAdapter;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.vo.CashCouponVo;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialog {

    /**
     * Holds the last list given to setList. It starts empty and is swapped by reference rather
     * than filled.
     */
    List<CashCouponVo> list = new ArrayList<>();
    @BindView(R.id.body_layout)
    LinearLayout mBodyLayout;
    @BindView(R.id.rv_coupon)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    CouponDialogAdapter mCouponDialogAdapter;

    public CouponDialog(JHBaseActivity context,CouponChangeListener listener) {
        super(context, R.style.service_comment_bottom_dialog);
        // Builds a linear list with a dip2px(10) gap in both directions, then binds the adapter.
        RecyclerBuild recyclerBuild = new RecyclerBuild(mRecyclerView);
        mCouponDialogAdapter = new CouponDialogAdapter(context,listener);
        recyclerBuild.setLinerLayout(true).setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10)).bindAdapter(mCouponDialogAdapter, false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void setWindowParam() {
        // Width fills the screen and height is half of it, cut to an int; a 1920 px screen gives
        // 960.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AbDisplayUtil.getScreenHeight() * 0.5), Gravity.BOTTOM);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_coupon_layout;
    }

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
     * The constructor hands this to the adapter; the dialog itself never calls it.
     */
    public interface CouponChangeListener{
        /**
         * 优惠券改变回调
         */
        void couponChangeListener(List<CashCouponVo> couponSelectVoList);
    }
}
