/*
 * Shows a dim, centered success dialog that lists exchanged coupons. The constructor stores a
 * count text and a coupon list. show() builds a vertical list adapter, sizes the list and its
 * centered container by how many coupons there are, fills both, and wires two buttons. The
 * @BindView fields are written directly by ExchangeCouponSuccessDialog_ViewBinding, so they must
 * stay package-visible and be bound before show() reads them. The cancel icon only dismisses; the
 * tip text opens the my-coupon route and then dismisses.
 */
package com.solletia.mall.coupon.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.coupon.adapter.ExchangeCouponAdapter;
import com.solletia.mall.coupon.vo.ExchangeResultVo;

import java.util.List;

/**
 * @desc ：兑换券成功
 */
public class ExchangeCouponSuccessDialog extends JHBaseDialog {
    @BindView(R2.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R2.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R2.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    @BindView(R2.id.rl_center)
    RelativeLayout mRlCenter;
    /**
     * A new adapter is created and bound to mRvCoupon on every show() call, then filled from
     * mCouponVoList through replaceAll.
     */
    private ExchangeCouponAdapter mExchangeCouponAdapter;
    private String couponNumStr;
    private List<ExchangeResultVo.MarketingCouponVo> mCouponVoList;

    public ExchangeCouponSuccessDialog(Context context, String couponNumStr, List<ExchangeResultVo.MarketingCouponVo> couponVoList) {
        super(context, R.style.dim_dialog);
        this.couponNumStr = couponNumStr;
        this.mCouponVoList = couponVoList;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_exchange_success;
    }

    @Override
    public void initViews() {
        // Only outside touches are blocked here; this call does not change back-key cancelling.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void setWindowParam() {
        // Width is the screen width minus dip2px(38) twice, leaving that margin on each side. For
        // example, if dip2px(38) returns 114 on a 1080-pixel-wide screen, the width is 1080 − 228
        // = 852.
        setWindowParams(AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(38) * 2, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        mExchangeCouponAdapter = new ExchangeCouponAdapter(mContext);
        new RecyclerBuild(mRvCoupon).setLinerLayout(true).bindAdapter(mExchangeCouponAdapter, true);
        RelativeLayout.LayoutParams rlContentParams;
        RelativeLayout.LayoutParams rlCenterParams;
        // Three or more coupons take the taller sizes (list 273, container 425) and the large
        // background. Zero to two coupons take 182 and 334 and the small background. Both pairs
        // differ by 91, so the space around the list is the same in either case; for example, 2
        // coupons give a list of 182 inside a container of 334.
        if (mCouponVoList.size() >= 3) {
            rlContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(273));
            rlCenterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(425));
            mRlCenter.setBackground(mContext.getDrawable(R.drawable.mall_ic_bg_exchange));
        } else {
            rlContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(182));
            rlCenterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(334));
            mRlCenter.setBackground(mContext.getDrawable(R.drawable.mall_ic_bg_exchange_coupon_small));
        }
        // New LayoutParams carry none of the layout file's margins or rules, so both are set again
        // here. Without the BELOW rule the list would sit at the top of the container, over
        // tv_coupon_num.
        rlContentParams.setMargins(AbDisplayUtil.dip2px(12), AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(12), AbDisplayUtil.dip2px(60));
        rlContentParams.addRule(RelativeLayout.BELOW, R.id.tv_coupon_num);
        mRvCoupon.setLayoutParams(rlContentParams);
        // Re-centers the resized container, since the replacement params dropped any centering
        // from the layout.
        rlCenterParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mRlCenter.setLayoutParams(rlCenterParams);
        mTvCouponNum.setText(couponNumStr);
        mExchangeCouponAdapter.replaceAll(mCouponVoList);

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JHRoute.start("/mall/coupon/MyCouponActivity");
                dismiss();
            }
        });
    }
}
