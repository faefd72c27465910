/*
 * Shows a dim, centered notice with a tip text, a get button and a close icon; the caller supplies
 * the text and an OnGetClickListener. initViews() gives the content panel a white rounded
 * background and the button a skin gradient. show() sets the text and wires the buttons. Unlike
 * the success dialogs, the get button does not dismiss: it hands the dialog to the listener.
 */
package com.solletia.mall.coupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.R2;

/**
 * @desc ：到账提醒Dialog
 */
public class GetCouponTipDialog extends JHBaseDialog {
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.tv_to_get)
    TextView mTvToGet;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.rl_content)
    RelativeLayout mRlContent;
    private String mTipStr;
    /**
     * Must be non-null by the time the get button is tapped, because the click calls it with no
     * check.
     */
    private OnGetClickListener mListener;

    public GetCouponTipDialog(Context context, String tip, OnGetClickListener listener) {
        super(context, R.style.dim_dialog);
        this.mTipStr = tip;
        this.mListener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_get_coupon_tip;
    }

    @Override
    public void initViews() {
        GradientDrawable build = new AbDrawableUtil(mContext).setBackgroundColor(R.color.white)
                .setCornerRadii(12.0F).build();
        mRlContent.setBackground(build);
        mTvToGet.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 20, GradientDrawable.Orientation.LEFT_RIGHT));
    }

    @Override
    protected void setWindowParam() {
        // WRAP_CONTENT height makes the dialog only as tall as its content, where the success
        // dialogs ask for MATCH_PARENT.
        setWindowParams(AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(38) * 2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        mTvContent.setText(AbStringUtils.nullOrString(mTipStr));

        mTvToGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGetClick(GetCouponTipDialog.this);
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The handler receives the dialog itself, so it can dismiss it after acting; nothing else
     * closes the dialog on this button.
     */
    public interface OnGetClickListener {
        void onGetClick(Dialog dialog);
    }
}
