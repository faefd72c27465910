/*
 * Shows a dim, centered dialog that reports an allowance amount. The constructor keeps the amount
 * text, and show() writes it into two labels and wires the buttons. The close icon dismisses; the
 * tip text opens the wallet route and then dismisses.
 */
package com.solletia.mall.coupon.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.R;
import com.solletia.mall.R2;

/**
 * @desc ：兑换津贴成功
 */
public class ExchangeMoneySuccessDialog extends JHBaseDialog {
    @BindView(R2.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R2.id.tv_money)
    TextView mTvMoney;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    @BindView(R2.id.tv_exchange_money)
    TextView mTvExchangeMoney;
    private String moneyStr;

    public ExchangeMoneySuccessDialog(Context context, String cash) {
        super(context, R.style.dim_dialog);
        this.moneyStr = cash;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_exchange_money_success;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void setWindowParam() {
        // Uses the same width rule as the other success dialogs: screen width less dip2px(38) on
        // each side, full height, centered.
        setWindowParams(AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(38) * 2, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        // Plain string concatenation means a null moneyStr prints as the word null. For example, a
        // cash value of "5" gives 已获津贴5元.
        mTvMoney.setText("已获津贴" + moneyStr + "元");
        mTvExchangeMoney.setText("恭喜获得津贴" + moneyStr + "元");
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is started before dismiss(), so navigation begins while the dialog is
                // still showing.
                JHRoute.start("/app/mine/APP_MINE_MY_WALLET_ACTIVITY");
                dismiss();
            }
        });

    }
}
