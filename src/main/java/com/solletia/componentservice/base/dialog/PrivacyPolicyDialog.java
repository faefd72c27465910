/*
 * Shows a privacy policy dialog that the user cannot close with back or outside taps. In the body
 * text the title brackets are coloured, and two names can be tapped to open the user agreement and
 * privacy policy URLs in a web view. The cancel and confirm buttons share one debouncing listener.
 * It forwards each click to the matching DialogInterface listener and then, when an action name
 * was set, reports the click through AnalysisUtils with the page name, pageId and pvId. Listeners
 * and report data are read at click time, and neither button dismisses the dialog unless its
 * listener does.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.weight.JHClickableSpan;

import java.util.HashMap;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends JHBaseDialog {
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvDetermine;
    private TextView mTvTitle;
    private DialogInterface.OnClickListener mNegativeButtonListener;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private HashMap<String, String> mNegativeButtonMap;
    private HashMap<String, String> mPositiveButtonMap;
    /**
     * Action name for the cancel click report; while it is null or empty the cancel click is not
     * reported at all.
     */
    private String mNegativeButtonActionName;

    /**
     * Stores what the cancel click reports; the map is kept as this same reference and handed on
     * at click time.
     */
    public void setNegativeButtonDataReport(String negativeButtonActionName, HashMap<String, String> negativeButtonMap){
        this.mNegativeButtonActionName = negativeButtonActionName;
        this.mNegativeButtonMap = negativeButtonMap;
    }
    /**
     * Action name for the confirm click report, checked the same way as the cancel one.
     */
    private String mPositiveButtonActionName;

    public void setPositiveButtonDataReport(String positiveButtonActionName, HashMap<String, String> positiveButtonMap){
        this.mPositiveButtonActionName = positiveButtonActionName;
        this.mPositiveButtonMap = positiveButtonMap;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.mNegativeButtonListener = negativeButtonListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.mPositiveButtonListener = positiveButtonListener;
    }

    public PrivacyPolicyDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.service_dialog_privacy_policy;
    }

    @Override
    public void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvDetermine = (TextView) findViewById(R.id.tv_determine);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);

        // Both buttons use the same border colour resource and differ only in the third argument:
        // white for cancel, service_cl_ff79b5 for confirm.
        mTvCancel.setBackground(SkinManagerHelper.getInstance().getCornerBg(getContext(), 20, R.color.white, 1, R.color.service_cl_ff79b5));
        mTvDetermine.setBackground(SkinManagerHelper.getInstance().getCornerBg(getContext(), 20, R.color.service_cl_ff79b5, 1, R.color.service_cl_ff79b5));

        mTvTitle.setText(mContext.getResources().getString(R.string.service_policy_title));

        // 替换字符串的特殊显示
        SpannableStringBuilder ssb = new SpannableStringBuilder(mContext.getResources().getString(R.string.service_policy_content));
        // 添加书名号颜色
        String content = ssb.toString();
        // Every span offset below counts from the first 《, so the content string must read 《, four
        // characters, 》, one character, 《, four characters, 》 from that point. Example: with 《 at
        // index 10, brackets are coloured at 10, 15, 17 and 22, the user agreement link covers 11
        // to 14 and the privacy link 18 to 21. Changing the text or the name lengths means
        // changing these offsets.
        int i = content.indexOf("《");
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.service_cl_ed5b82)),
                i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.service_cl_ed5b82)),
                i + 5, i + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.service_cl_ed5b82)),
                i + 7, i + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.service_cl_ed5b82)),
                i + 12, i + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 添加颜色并添加点击事件
        ssb.setSpan(new JHClickableSpan(ContextCompat.getColor(mContext, R.color.service_cl_ed5b82), true,
                        (view, clickableSpan) -> {
                            // Opens the user agreement URL; this span covers the four characters
                            // after the first 《.
                            WebViewConfig.builder()
                                    .setWebUrl(BaseHttpUrl.AGREEMENT_USER)
                                    .start();
                        }),
                i + 1, i + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new JHClickableSpan(ContextCompat.getColor(mContext, R.color.service_cl_ed5b82), true,
                        (view, clickableSpan) -> {
                            // Opens the privacy policy URL; this span covers the four characters
                            // after the second 《.
                            WebViewConfig.builder()
                                    .setWebUrl(BaseHttpUrl.AGREEMENT_PRIVACY)
                                    .start();
                        }),
                i + 8, i + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvContent.setText(ssb);
        //设置文字可点击
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set just above, is what sends taps to the clickable spans; a
        // highlight colour of 0 is fully transparent, so a tapped span is not tinted.
        mTvContent.setHighlightColor(0);

        // One listener serves both buttons and tells them apart by view id.
        mTvCancel.setOnClickListener(mOnClickListener);
        mTvDetermine.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void setWindowParam() {
        // Width is the configured UI width less 75dp, centred. Back press and outside taps are
        // both disabled, so the user has to pick a button.
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(75f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * DebouncingOnClickListener drops rapid repeat taps. In each branch the listener runs before
     * the analytics report.
     */
    public DebouncingOnClickListener mOnClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            if (v.getId() == R.id.tv_cancel) {
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(PrivacyPolicyDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                if (!AbStringUtils.isNullOrEmpty(mNegativeButtonActionName)) {
                    dataReport(v, mNegativeButtonActionName, mNegativeButtonMap);
                }
            } else if (v.getId() == R.id.tv_determine) {
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(PrivacyPolicyDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                if (!AbStringUtils.isNullOrEmpty(mPositiveButtonActionName)) {
                    dataReport(v, mPositiveButtonActionName, mPositiveButtonMap);
                }
            }
        }
    };

    private void dataReport(View v, String actionName, HashMap<String, String> map){
        // Nothing is reported while the dialog has no page name, even if an action name was set;
        // pageId and pvId come from the base dialog.
        if (AbStringUtils.isNullOrEmpty(getPageName())) {
            return;
        }
        AnalysisUtils.getInstance().setDialogBuryingPointTag(v, actionName, map, getPageName(), pageId, pvId);
    }
}
