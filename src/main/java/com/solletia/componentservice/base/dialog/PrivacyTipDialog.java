/*
 * Shows a single-button privacy notice that cannot be closed by back press or outside taps, with
 * title, body and button text taken from string resources. Tapping the button calls the positive
 * listener. Only when that listener is set and an action name is non-empty is the click reported
 * through AnalysisUtils. The button does not dismiss the dialog itself.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;

import java.util.HashMap;

/**
 * 隐私政策提示弹窗
 * 政策不同意时提示
 */
public class PrivacyTipDialog extends JHBaseDialog {
    private TextView mTvContent;
    private TextView mTvDetermine;
    private TextView mTvTitle;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private HashMap<String, String> mPositiveButtonMap;
    /**
     * Action name and parameters for the button's analytics report, stored by
     * setPositiveButtonDataReport and read at tap time.
     */
    private String mPositiveButtonActionName;

    public void setPositiveButtonDataReport(String positiveButtonActionName, HashMap<String, String> positiveButtonMap){
        this.mPositiveButtonActionName = positiveButtonActionName;
        this.mPositiveButtonMap = positiveButtonMap;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.mPositiveButtonListener = positiveButtonListener;
    }

    public PrivacyTipDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.service_dialog_tip;
    }

    @Override
    public void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvDetermine = (TextView) findViewById(R.id.tv_determine);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);

        // Only the confirm button is styled, and the same colour resource is passed for both
        // colour arguments.
        mTvDetermine.setBackground(SkinManagerHelper.getInstance().getCornerBg(getContext(),
                20, R.color.service_cl_ff79b5, 1, R.color.service_cl_ff79b5));

        mTvTitle.setText(mContext.getResources().getString(R.string.service_policy_tip));
        mTvContent.setText(mContext.getResources().getString(R.string.service_policy_tip_content));

        mTvDetermine.setText(mContext.getResources().getString(R.string.service_policy_tip_back));
        // The report sits inside the listener null check, so without a positive listener nothing
        // is reported even when an action name is set.
        AbViewUtils.setOnclickLis(mTvDetermine, v -> {
            if (mPositiveButtonListener != null) {
                mPositiveButtonListener.onClick(PrivacyTipDialog.this, DialogInterface.BUTTON_POSITIVE);
                if (!AbStringUtils.isNullOrEmpty(mPositiveButtonActionName)) {
                    dataReport(v, mPositiveButtonActionName, mPositiveButtonMap);
                }
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // Same sizing as the policy dialog: UI width less 75dp and centred. Neither back press nor
        // outside taps close it.
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(75f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void dataReport(View v, String actionName, HashMap<String, String> map){
        // Skipped when the page name is null or empty; pageId and pvId are inherited from the base
        // dialog.
        if (AbStringUtils.isNullOrEmpty(getPageName())) {
            return;
        }

        AnalysisUtils.getInstance().setDialogBuryingPointTag(v, actionName, map, getPageName(), pageId, pvId);
    }
}
