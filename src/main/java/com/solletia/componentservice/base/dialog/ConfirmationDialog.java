/*
 * Two-button confirmation dialog whose views are built in the constructor, so callers can set the
 * title, content and button labels straight away, before showing it. Either button dismisses the
 * dialog first and then calls its OnClickButtonListener, if one was set.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.componentservice.R;
import com.solletia.componentservice.skin.SkinManagerHelper;

public class ConfirmationDialog extends JHBaseDialog {

    private TextView tvCancel;
    private TextView tvAccount;
    private TextView tvTitle;
    private TextView tvContent;

    private OnClickButtonListener mOnLeftListener;
    private OnClickButtonListener mOnRightListener;

    public ConfirmationDialog(Context context) {
        super(context, R.style.dim_dialog);
        // 构造时即建好视图，调用方在 show 之前就用 setTitle/setContent/setXxxButton
        create();
    }

    @Override
    public int layoutId() {
        return R.layout.service_dialog_unbind_alipay;
    }



    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    /**
     * Label and listener are set together; a null listener leaves the button only dismissing the
     * dialog.
     */
    public void setLeftButton(String string, OnClickButtonListener onLeft){
        tvCancel.setText(string);
        this.mOnLeftListener = onLeft;
    }

    public void setRightButton(String string, OnClickButtonListener onLeft){
        tvAccount.setText(string);
        this.mOnRightListener = onLeft;
    }

    public void initViews() {
        tvCancel = (TextView)findViewById(R.id.tv_cancel);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        // Cancel gets a white background with corner radius 20 and a stroke of width 1; the other
        // button takes the skin helper's gradient background with the same radius.
        tvCancel.setBackground(new AbDrawableUtil(mContext).setBackgroundColor(R.color.white).setStroke(1,R.color.service_cl_aaFF3B50).setCornerRadii(20).build());
        tvAccount.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext,20,null));

        // dismiss is called before the listener, so any follow-up work in the listener starts
        // after this dialog's dismiss call.
        tvCancel.setOnClickListener( view-> {
            dismiss();
            if(mOnLeftListener != null) mOnLeftListener.onButtonClick();
        });
        tvAccount.setOnClickListener( view -> {
            dismiss();
            if(mOnRightListener != null) mOnRightListener.onButtonClick();
        });
    }

    @Override
    protected void setWindowParam() {
        // Only taps outside the dialog are blocked; cancelling with the back key is left as the
        // base dialog sets it.
        setCanceledOnTouchOutside(false);
    }

    public interface OnClickButtonListener{
        void onButtonClick();
    }
}
