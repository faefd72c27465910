/*
 * Builds a full-width centered dialog with a title, an HTML message, a close icon and one action
 * button, configured through the fluent Builder. The private constructor creates the views at
 * once, so Builder setters can set text and attach the button listener before or after show(). The
 * close icon records "order_dialog_x" and dismisses; the action button calls the supplied
 * BtnOnClickListener and then dismisses.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.component.basiclib.R;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;

public class AuditResultDialog extends JHBaseDialog {
    private LinearLayout llBtn;
    private TextView textView;
    private ImageView ivClone;
    private TextView tvTitle;
    private TextView tvBtnText;

    private AuditResultDialog(Context mContext) {
        super(mContext);
        // 构造时即建好视图：Builder 在 show 之前就设置文字与按钮点击
        create();
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_audit_result;
    }

    @Override
    public void initViews() {
        llBtn = (LinearLayout) findViewById(R.id.ll_btn);
        textView = (TextView) findViewById(R.id.text);
        ivClone = (ImageView) findViewById(R.id.close_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBtnText = (TextView) findViewById(R.id.btn_text);
        // The close icon is wired here rather than through the Builder, so it always records its
        // event and dismisses.
        ivClone.setOnClickListener(view -> {
            AnalysisUtils.getInstance().setPreAnalysisData(view, "order_dialog_x");
            dismiss();
        });
        // The button background comes from the current skin as a gradient with corner radius 20.
        llBtn.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 20, null));
    }

    @Override
    protected void setWindowParam() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and 17 is Gravity.CENTER: full width,
        // content height, centered.
        setWindowParams(-1, -2, 17);
    }


    /**
     * The listener must not be null; it is called on each tap before dismiss(), so it still sees
     * the open dialog.
     */
    public void setOnBtnClickListener(BtnOnClickListener listener) {
        AbViewUtils.setOnclickLis(llBtn, view -> {
            listener.onClick(AuditResultDialog.this, llBtn);
            dismiss();
        });
    }


    /**
     * The null checks cover views not yet looked up; after the constructor's create() they are
     * set.
     */
    private void setText(String message) {
        if (textView != null) {
            // Html.fromHtml lets the message carry markup such as line breaks or bold text.
            textView.setText(Html.fromHtml(message));
        }
    }

    private void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    private void setBtnText(String text) {
        if (tvBtnText != null) {
            tvBtnText.setText(text);
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }
    ///////////////////////////////////////////////////////////////////////////
    // Inner class
    ///////////////////////////////////////////////////////////////////////////

    public static class Builder {

        /**
         * Each Builder owns the one dialog made in its constructor; every setter forwards to it
         * and returns the Builder for chaining.
         */
        private AuditResultDialog dialog;

        public Builder(Context context) {
            dialog = new AuditResultDialog(context);
        }


        public Builder setContent(String message) {
            dialog.setText(message);
            return this;
        }

        public Builder setOnBtnClickListener(BtnOnClickListener listener) {
            dialog.setOnBtnClickListener(listener);
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setBtnText(String text) {
            dialog.setBtnText(text);
            return this;
        }
    }

    public interface BtnOnClickListener {
        /**
         * on button clicked.
         *
         * @param dialog
         * @param btn
         */
        void onClick(AuditResultDialog dialog, LinearLayout btn);
    }
}
