/*
 * Shows a dim, centered dialog confirming an exchanged expo ticket. The constructor keeps six
 * strings. initViews() styles the bottom panel and the get button and sets the page name
 * exchange_order_pop. show() fills five labels and wires the buttons. The get button records an
 * analytics tag, opens ticketUrl through CiwHelper and dismisses; the close icon only dismisses.
 */
package com.solletia.mall.coupon.ui.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.R2;

/**
 * @desc ：兑换门票成功
 */
public class ExchangeTicketSuccessDialog extends JHBaseDialog {
    @BindView(R2.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R2.id.tv_ticket)
    TextView mTvTicket;
    @BindView(R2.id.tv_expo)
    TextView mTvExpo;
    @BindView(R2.id.tv_city)
    TextView mTvCity;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.tv_get)
    TextView mTvGet;
    @BindView(R2.id.rl_bottom)
    RelativeLayout mRlBottom;
    private String haveTicketStr;
    private String expoStr;
    private String cityStr;
    private String addressStr;
    private String dateStr;
    /**
     * Not shown in any label; it is only passed to CiwHelper.startActivity when the get button is
     * tapped.
     */
    private String ticketUrl;

    public ExchangeTicketSuccessDialog(Context context, String haveTicket, String expo, String city, String address, String date, String ticketUrl) {
        super(context, R.style.dim_dialog);
        this.haveTicketStr = haveTicket;
        this.expoStr = expo;
        this.cityStr = city;
        this.addressStr = address;
        this.dateStr = date;
        this.ticketUrl = ticketUrl;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_exchange_ticket;
    }

    @Override
    public void initViews() {
        // The eight values form four x/y radius pairs. The first two pairs are 0 and the last two
        // are 12, so in GradientDrawable's order (top-left, top-right, bottom-right, bottom-left)
        // only the bottom two corners are rounded.
        GradientDrawable build = new AbDrawableUtil(mContext)
                .setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 12, 12})
                .setBackgroundColor(R.color.white).build();
        mRlBottom.setBackground(build);
        // The get button's background is a left-to-right gradient taken from the current skin,
        // with a corner value of 20.
        mTvGet.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 20, GradientDrawable.Orientation.LEFT_RIGHT));
        setPageName("exchange_order_pop");
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(38) * 2, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        // Every label value goes through AbStringUtils.nullOrString before setText, unlike the
        // money dialog, which concatenates its value directly.
        mTvTicket.setText(AbStringUtils.nullOrString(haveTicketStr));
        mTvExpo.setText(AbStringUtils.nullOrString(expoStr));
        mTvCity.setText(AbStringUtils.nullOrString(cityStr));
        mTvAddress.setText(AbStringUtils.nullOrString(addressStr));
        mTvDate.setText(AbStringUtils.nullOrString(dateStr));
        mTvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is recorded before navigation and dismissal, while both this dialog and
                // the tapped view are still live.
                AnalysisUtils.getInstance().setDialogBuryingPointTag(ExchangeTicketSuccessDialog.this, v,
                        "coupon_get_now", null);
                // The cast requires the dialog to be built with a BaseActivity context; any other
                // Context throws ClassCastException here.
                CiwHelper.startActivity((BaseActivity) mContext, ticketUrl);
                dismiss();
            }
        });
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
