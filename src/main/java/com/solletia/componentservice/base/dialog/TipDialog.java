/*
 * Builds a general tip dialog that back press and outside taps can cancel, with an optional title,
 * body, primary button, secondary button and close icon. Builder collects the settings, and
 * create() copies them onto a TipDialog through its setters. performCreate then shows only the
 * parts with non-empty text, shows the close icon when asked, and styles the buttons. All
 * clickable views share one debouncing listener: the primary button maps to BUTTON_POSITIVE, the
 * secondary to BUTTON_NEGATIVE, and the close icon to dismiss(). Button taps do not dismiss the
 * dialog unless their listener does.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.solletia.component.base.BaseDialog;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.componentservice.R;

public class TipDialog extends BaseDialog {
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvButton;
    TextView mTvOtherButton;
    ImageView mIvClose;

    /**
     * These values reach the views only in performCreate; the two listeners, by contrast, are read
     * at each click.
     */
    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mButtonText;
    private CharSequence mOtherButtonText;
    /**
     * A value of 0 means no colour was chosen. performCreate then falls back to white for the
     * primary text and service_cl_FF6363 for the secondary text.
     */
    @ColorRes
    private int mButtonTextColor;
    @ColorRes
    private int mOtherButtonTextColor;
    @ColorRes
    private int mButtonBgColor;
    private boolean mIsShowClose;
    private DialogInterface.OnClickListener mButtonListener;
    private DialogInterface.OnClickListener mOtherButtonListener;

    /**
     * Overrides Dialog.setTitle to only store the text for mTvTitle instead of setting the window
     * title; a null or empty title leaves the title view untouched.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.mTitle = title;
    }

    public void setContent(CharSequence content) {
        this.mContent = content;
    }

    public void setButtonText(CharSequence buttonText) {
        this.mButtonText = buttonText;
    }

    public void setOtherButtonText(CharSequence otherButtonText) {
        this.mOtherButtonText = otherButtonText;
    }

    public void setButtonTextColor(@ColorRes int buttonTextColor) {
        this.mButtonTextColor = buttonTextColor;
    }

    public void setOtherButtonTextColor(@ColorRes int otherButtonTextColor) {
        this.mOtherButtonTextColor = otherButtonTextColor;
    }

    public void setButtonBgColor(@ColorRes int buttonBgColor) {
        this.mButtonBgColor = buttonBgColor;
    }

    /**
     * A setter, not a query: true makes performCreate show the close icon and wire it to dismiss.
     */
    public void isShowClose(boolean isShowClose) {
        this.mIsShowClose = isShowClose;
    }

    public void setButtonListener(DialogInterface.OnClickListener buttonListener) {
        this.mButtonListener = buttonListener;
    }

    public void setOtherButtonListener(DialogInterface.OnClickListener otherButtonListener) {
        this.mOtherButtonListener = otherButtonListener;
    }

    public TipDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    public int layoutId() {
        return R.layout.service_dialog_tip;
    }

    @Override
    public void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvButton = (TextView) findViewById(R.id.tv_button);
        mTvOtherButton = (TextView) findViewById(R.id.tv_other_button);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    protected void setWindowParam() {
        // Uses the full screen width less 76dp and, unlike the privacy dialogs, lets back press
        // and outside taps cancel it.
        setWindowParams(AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(76f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        // Each section is made visible here only when its text is non-empty; otherwise the view
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
            mTvContent.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mButtonText)) {
            mTvButton.setText(mButtonText);
            mTvButton.setVisibility(View.VISIBLE);
            // The primary button background is built through AbDrawableUtil from mButtonBgColor
            // with 20f corner radii. The builder leaves that colour at 0 unless setButtonBgColor
            // is called.
            GradientDrawable gradientDrawable = new AbDrawableUtil(mContext)
                    .setBackgroundColor(mButtonBgColor)
                    .setCornerRadii(20f)
                    .build();
            mTvButton.setBackgroundDrawable(gradientDrawable);
            // Example: setButton("OK", 0, l) on the builder gives white text, while any non-zero
            // colour resource is used as given.
            mTvButton.setTextColor(mContext.getResources().getColor(mButtonTextColor == 0 ? R.color.white : mButtonTextColor));
            mTvButton.setOnClickListener(mOnClickListener);
        }

        if (!TextUtils.isEmpty(mOtherButtonText)) {
            mTvOtherButton.setText(mOtherButtonText);
            mTvOtherButton.setVisibility(View.VISIBLE);
            // The secondary button gets no background drawable, only a text colour, which falls
            // back to service_cl_FF6363 when 0 was passed.
            mTvOtherButton.setTextColor(mContext.getResources().getColor(mOtherButtonTextColor == 0 ? R.color.service_cl_FF6363 : mOtherButtonTextColor));
            mTvOtherButton.setOnClickListener(mOnClickListener);
        }

        if (mIsShowClose) {
            mIvClose.setVisibility(View.VISIBLE);
            mIvClose.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Fluent builder in which each setter returns this. The button setters tie text, text colour
     * and listener together, so all three are replaced in one call.
     */
    public static class Builder {
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private CharSequence mButtonText;
        private CharSequence mOtherButtonText;
        @ColorRes
        private int mButtonTextColor;
        @ColorRes
        private int mOtherButtonTextColor;
        @ColorRes
        private int mButtonBgColor;
        private boolean mIsShowClose;
        private DialogInterface.OnClickListener mButtonListener;
        private DialogInterface.OnClickListener mOtherButtonListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.mContent = content;
            return this;
        }

        public Builder setButton(CharSequence buttonText, @ColorRes int buttonTextColor,
                                 DialogInterface.OnClickListener listener) {
            this.mButtonText = buttonText;
            this.mButtonTextColor = buttonTextColor;
            this.mButtonListener = listener;
            return this;
        }

        /**
         * The string resource is resolved at once with the builder's context, so the dialog
         * receives plain text just as with the CharSequence overload.
         */
        public Builder setButton(@StringRes int textResId, @ColorRes int buttonTextColor,
                                 DialogInterface.OnClickListener listener) {
            this.mButtonText = mContext.getString(textResId);
            this.mButtonTextColor = buttonTextColor;
            this.mButtonListener = listener;
            return this;
        }

        public Builder setOtherButton(CharSequence buttonText, @ColorRes int buttonTextColor,
                                      DialogInterface.OnClickListener listener) {
            this.mOtherButtonText = buttonText;
            this.mOtherButtonTextColor = buttonTextColor;
            this.mOtherButtonListener = listener;
            return this;
        }

        public Builder setOtherButton(@StringRes int textResId, @ColorRes int buttonTextColor,
                                      DialogInterface.OnClickListener listener) {
            this.mOtherButtonText = mContext.getString(textResId);
            this.mOtherButtonTextColor = buttonTextColor;
            this.mOtherButtonListener = listener;
            return this;
        }

        public Builder setButtonBgColor(@ColorRes int buttonBgColor) {
            this.mButtonBgColor = buttonBgColor;
            return this;
        }

        public Builder isShowClose(boolean isShowClose) {
            this.mIsShowClose = isShowClose;
            return this;
        }

        /**
         * Copies every collected value onto a new TipDialog without showing it; values never set
         * arrive as null, 0 or false.
         */
        public TipDialog create() {
            TipDialog tipDialog = new TipDialog(mContext);
            tipDialog.setTitle(mTitle);
            tipDialog.setContent(mContent);
            tipDialog.setButtonText(mButtonText);
            tipDialog.setButtonListener(mButtonListener);
            tipDialog.setButtonTextColor(mButtonTextColor);
            tipDialog.setOtherButtonText(mOtherButtonText);
            tipDialog.setOtherButtonListener(mOtherButtonListener);
            tipDialog.setOtherButtonTextColor(mOtherButtonTextColor);
            tipDialog.setButtonBgColor(mButtonBgColor);
            tipDialog.isShowClose(mIsShowClose);
            return tipDialog;
        }

        /**
         * Shorthand for create() followed by show(); the caller keeps the returned dialog to
         * dismiss it later.
         */
        public TipDialog show() {
            final TipDialog tipDialog = create();
            tipDialog.show();
            return tipDialog;
        }
    }

    /**
     * DebouncingOnClickListener drops rapid repeat taps before doClick runs.
     */
    public DebouncingOnClickListener mOnClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            // Views are told apart by id. Tapping a button whose listener is null does nothing,
            // and only the close icon dismisses the dialog here.
            if (v.getId() == R.id.tv_button) {
                if (mButtonListener != null) {
                    mButtonListener.onClick(TipDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            } else if (v.getId() == R.id.tv_other_button) {
                if (mOtherButtonListener != null) {
                    mOtherButtonListener.onClick(TipDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            } else if (v.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    };
}
