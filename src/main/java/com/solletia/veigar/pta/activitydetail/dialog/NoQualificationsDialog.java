/*
 * A centered notice that shows a tip supplied by the caller and is closed by its confirm button,
 * the back key or a tap outside.
 */
package com.solletia.veigar.pta.activitydetail.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.base.BaseDialog;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;

/**
 * 无申请资格 dialog
 */
public class NoQualificationsDialog extends BaseDialog {
    @BindView(R2.id.tv_confirm)
    TextView confirmTv;

    @BindView(R2.id.tv_tip)
    TextView tipTv;

    public NoQualificationsDialog(Context context) {
        super(context);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
    }

    @Override
    public int layoutId() {
        return R.layout.pta_dialog_no_qualifications;
    }

    @Override
    public void initViews() {
        // Confirm only dismisses; no result is reported back to the caller.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoQualificationsDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // The width keeps 80% of the UI width: 750 minus two margins of 75 gives 600. The height
        // wraps the tip text.
        int UI_WIDTH = BaseLibConfig.UI_WIDTH;
        int marginValue = UI_WIDTH / 10;
        setWindowParams(UI_WIDTH - marginValue * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the dialog so the call chains into show, as in new
     * NoQualificationsDialog(ctx).setData(tip).show().
     */
    public NoQualificationsDialog setData(String tip) {
        tipTv.setText(AbStringUtils.nullOrString(tip));
        return this;
    }
}
