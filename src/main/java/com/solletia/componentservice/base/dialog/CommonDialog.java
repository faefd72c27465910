/*
 * Shows a dim, centred dialog with optional title, body text, close icon and up to two buttons,
 * configured through setters or the nested Builder before the dialog is created. The setters only
 * store values; performCreate reads them once, after initViews has bound the views, and applies
 * visibility, text and listeners. A tap on either button goes through one shared debounced
 * listener. That listener calls the matching DialogInterface listener with BUTTON_NEGATIVE or
 * BUTTON_POSITIVE and then, if an action name was set, sends an analytics event tagged with the
 * page name. Builder.create copies every stored value onto a new dialog, and Builder.show also
 * shows it.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;

import java.util.HashMap;

/**
 * 作用：公共对话框
 */

public class CommonDialog extends JHBaseDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvDetermine;
    private ImageView mIvClose;
    private CharSequence mTitle;//标题
    private CharSequence mContent;//内容
    /**
     * Defaults to false, so the close icon stays hidden unless it is requested.
     */
    private boolean mShowClose;//是否显示关闭按钮
    private CharSequence mNegativeButtonText;//左边按钮标题
    private CharSequence mPositiveButtonText;//右边按钮标题
    private DialogInterface.OnClickListener mNegativeButtonListener;	//左边按钮点击监听
    private DialogInterface.OnClickListener mPositiveButtonListener; //右边按钮点击监听
    /**
     * Action names and parameter maps for the analytics event sent on each button; a null or empty
     * name skips the event for that button.
     */
    private String mNegativeButtonActionName;
    private String mPositiveButtonActionName;
    private HashMap<String,String> mNegativeButtonMap;
    private HashMap<String,String> mPositiveButtonMap;

    /**
     * Read only in performCreate, where a non-empty value becomes the base dialog's page name;
     * dataReport sends nothing without a page name.
     */
    public void setDialogPageName(CharSequence dialogPageName) {
        mDialogPageName = dialogPageName;
    }

    private CharSequence mDialogPageName;

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setContent(CharSequence content) {
        mContent = content;
    }

    public void setShowClose(boolean showClose) {
        mShowClose = showClose;
    }

    public void setNegativeButtonText(CharSequence negativeButtonText) {
        mNegativeButtonText = negativeButtonText;
    }

    public void setPositiveButtonText(CharSequence positiveButtonText) {
        mPositiveButtonText = positiveButtonText;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        mNegativeButtonListener = negativeButtonListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        mPositiveButtonListener = positiveButtonListener;
    }

    /**
     * The map reference is stored as given and read at click time, so the caller's later changes
     * to it appear in the report.
     */
    public void setNegativeButtonDataReport(String negativeButtonActionName, HashMap<String,String> hashMap) {
        mNegativeButtonActionName = negativeButtonActionName;
        mNegativeButtonMap = hashMap;
    }

    public void setPositiveButtonDataReport(String positiveButtonActionName,HashMap<String,String> hashMap) {
        mPositiveButtonActionName = positiveButtonActionName;
        mPositiveButtonMap = hashMap;
    }

    /**
     * Always uses the dim_dialog style; no constructor here takes another theme.
     */
    public CommonDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    public int layoutId() {
        return R.layout.service_dialog_common;
    }

    @Override
    public void initViews() {
        // These views must exist in service_dialog_common, because performCreate and the getters
        // use them without null checks.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvDetermine = (TextView) findViewById(R.id.tv_determine);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void performCreate(Bundle savedInstanceState) {
        // The super call comes first because the views used below must already be bound. Setters
        // called after this point only change the fields, not the views.
        super.performCreate(savedInstanceState);

        // Both buttons get a background with corner radius 20 and a stroke of width 1 in colour
        // service_cl_ff79b5; cancel is filled white and determine is filled with that same colour.
        mTvCancel.setBackground(SkinManagerHelper.getInstance().getCornerBg(getContext(),20, R.color.white,1,R.color.service_cl_ff79b5));
        mTvDetermine.setBackground(SkinManagerHelper.getInstance().getCornerBg(getContext(),20, R.color.service_cl_ff79b5,1,R.color.service_cl_ff79b5));
        if(!TextUtils.isEmpty(mDialogPageName)) {
            setPageName(mDialogPageName.toString());
        }

        // Title and content are only made visible here and are never hidden, so an empty value
        // leaves whatever visibility the layout declares.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
            mTvContent.setVisibility(View.VISIBLE);
        }
        mIvClose.setVisibility(mShowClose ? View.VISIBLE : View.GONE);

        // There are three cases: only positive text shows only determine, only negative text shows
        // only cancel, and both texts show both buttons. With neither text set, no branch runs and
        // both buttons keep the layout's default visibility and text.
        if(TextUtils.isEmpty(mNegativeButtonText)&&!TextUtils.isEmpty(mPositiveButtonText)){//两者有其中一个
            mTvCancel.setVisibility(View.GONE);
            mTvDetermine.setVisibility(View.VISIBLE);
            mTvDetermine.setText(mPositiveButtonText);
        }else if(!TextUtils.isEmpty(mNegativeButtonText)&&TextUtils.isEmpty(mPositiveButtonText)){
            mTvCancel.setVisibility(View.VISIBLE);
            mTvDetermine.setVisibility(View.GONE);
            mTvCancel.setText(mNegativeButtonText);
        }else if (!TextUtils.isEmpty(mNegativeButtonText) && !TextUtils.isEmpty(mPositiveButtonText)) {//两者都有
            mTvDetermine.setVisibility(View.VISIBLE);
            mTvDetermine.setText(mPositiveButtonText);
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCancel.setText(mNegativeButtonText);
        }

        // Both buttons share one listener that tells them apart by view id. Neither button
        // dismisses the dialog, so a listener that wants it closed must call dismiss itself.
        mTvCancel.setOnClickListener(mOnClickListener);

        mTvDetermine.setOnClickListener(mOnClickListener);

        // The close icon only dismisses: it calls no button listener and sends no analytics event.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * DebouncingOnClickListener drops a click that arrives before its posted re-enable has run, so
     * a quick double tap triggers the listener and the report only once.
     */
    public DebouncingOnClickListener mOnClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            if(v.getId()==R.id.tv_cancel){
                // The listener runs before the analytics report, so if the listener throws, no
                // report is sent.
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);//触发左边按钮响应事件
                }
                if (!AbStringUtils.isNullOrEmpty(mNegativeButtonActionName)) {
                    dataReport(v,mNegativeButtonActionName,mNegativeButtonMap);

                }
            }else if(v.getId()==R.id.tv_determine){
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);//触发右边按钮响应事件
                }
                if (!AbStringUtils.isNullOrEmpty(mPositiveButtonActionName)) {
                    dataReport(v,mPositiveButtonActionName,mPositiveButtonMap);
                }
            }

        }
    };


    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void setWindowParam() {
        // Width is BaseLibConfig.UI_WIDTH less 75 dp: for example 1080 − 225 = 855 px at a density
        // of 3. Height wraps the content. The back key can cancel the dialog, but taps outside it
        // cannot.
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(75), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns null until initViews has run; after that, callers can use it to adjust the button
     * directly.
     */
    public TextView getTvCancel() {
        return mTvCancel;
    }

    public TextView getTvDetermine() {
        return mTvDetermine;
    }

    /**
     * Sends nothing when getPageName is null or empty; otherwise it passes the view, action, map
     * and page name together with the inherited pageId and pvId.
     */
    private void dataReport(View v,String actionName, HashMap<String, String> map) {
        if (AbStringUtils.isNullOrEmpty(getPageName())) {
            return;
        }
        AnalysisUtils.getInstance().setDialogBuryingPointTag(v,actionName,map,getPageName(),pageId,pvId);

    }

    /**
     * Collects the same settings as CommonDialog's setters; no dialog exists or is touched until
     * create is called.
     */
    public static class Builder{

        private Context mContext;
        private CharSequence mDialogPageName;
        private CharSequence mTitle;//标题
        private CharSequence mContent;//内容
        private boolean mShowClose;//是否显示关闭按钮
        private CharSequence mNegativeButtonText;//左边按钮标题
        private CharSequence mPositiveButtonText;//右边按钮标题
        private DialogInterface.OnClickListener mNegativeButtonListener;	//左边按钮点击监听
        private DialogInterface.OnClickListener mPositiveButtonListener; //右边按钮点击监听
        private String mNegativeButtonActionName;
        private String mPositiveButtonActionName;
        private HashMap<String,String> mNegativeButtonMap;
        private HashMap<String,String> mPositiveButtonMap;

        public Builder(Context context){
            this.mContext = context;
        }

        public Builder setDialogPageName(CharSequence dialogPageName){
            this.mDialogPageName = dialogPageName;
            return  this;
        }

        public Builder setTitle(CharSequence title){
            this.mTitle = title;
            return  this;
        }
        public Builder setContent(CharSequence content){
            this.mContent = content;
            return  this;
        }
        public Builder setShowClose(boolean showClose){
            this.mShowClose = showClose;
            return  this;
        }
        public Builder setNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener listener){
            this.mNegativeButtonText = negativeText;
            this.mNegativeButtonListener = listener;
            return  this;
        }
        /**
         * The string resource is resolved at once with the builder's context, so that context must
         * be non-null when this is called.
         */
        public Builder setNegativeButton(@StringRes int negativeTextResId, DialogInterface.OnClickListener listener){
            this.mNegativeButtonText = mContext.getString(negativeTextResId);
            this.mNegativeButtonListener = listener;
            return  this;
        }
        /**
         * Sets only the listener and keeps any text set earlier. Without negative text,
         * performCreate hides cancel when positive text exists, or leaves it as laid out when
         * neither text exists.
         */
        public Builder setNegativeButton( DialogInterface.OnClickListener listener){
            this.mNegativeButtonListener = listener;
            return  this;
        }
        public Builder setNegativeButtonDataReport(String negativeButtonActionName, HashMap<String, String> map){
            this.mNegativeButtonActionName = negativeButtonActionName;
            this.mNegativeButtonMap = map;
            return  this;
        }
        public Builder setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener listener){
            this.mPositiveButtonText = positiveText;
            this.mPositiveButtonListener = listener;
            return  this;
        }
        public Builder setPositiveButton(@StringRes int textResId, DialogInterface.OnClickListener listener){
            this.mPositiveButtonText = mContext.getString(textResId);
            this.mPositiveButtonListener = listener;
            return  this;
        }
        public Builder setPositiveButton( DialogInterface.OnClickListener listener){
            this.mPositiveButtonListener = listener;
            return  this;
        }
        public Builder setPositiveButtonDataReport(String positiveButtonActionName, HashMap<String, String> map){
            this.mPositiveButtonActionName = positiveButtonActionName;
            this.mPositiveButtonMap = map;
            return  this;
        }

        /**
         * Builds a fresh dialog on every call, so calling it twice gives two dialogs that share
         * the same listeners and maps.
         */
        public CommonDialog create(){
            CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setDialogPageName(mDialogPageName);
            commonDialog.setTitle(mTitle);
            commonDialog.setContent(mContent);
            commonDialog.setShowClose(mShowClose);
            commonDialog.setNegativeButtonText(mNegativeButtonText);
            commonDialog.setNegativeButtonListener(mNegativeButtonListener);
            commonDialog.setPositiveButtonText(mPositiveButtonText);
            commonDialog.setPositiveButtonListener(mPositiveButtonListener);
            commonDialog.setNegativeButtonDataReport(mNegativeButtonActionName,mNegativeButtonMap);
            commonDialog.setPositiveButtonDataReport(mPositiveButtonActionName,mPositiveButtonMap);
            return commonDialog;
        }

        /**
         * Returns the dialog so the caller can dismiss it later; JHBaseDialog.show skips showing
         * it when the activity is finishing.
         */
        public CommonDialog show(){
            CommonDialog commonDialog = create();
            commonDialog.show();
            return commonDialog;
        }
    }
}
