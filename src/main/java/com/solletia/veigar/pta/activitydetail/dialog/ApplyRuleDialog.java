/*
 * A centered, cancelable dialog that shows a rule text and is closed by its close icon, the back
 * key or a tap outside.
 */
package com.solletia.veigar.pta.activitydetail.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.base.BaseDialog;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;

/**
 * 申请规则dialog
 */
public class ApplyRuleDialog extends BaseDialog {
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.content_tv)
    TextView contentTv;

    public ApplyRuleDialog(Context context) {
        super(context);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
    }

    @Override
    public int layoutId() {
        return R.layout.pta_dialog_apply_rule;
    }

    @Override
    public void initViews() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyRuleDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // The width is the UI width less a tenth on each side: 750 gives a margin of 75 and a
        // width of 600. The height is a fixed fraction of the UI height.
        int UI_WIDTH = BaseLibConfig.UI_WIDTH;
        int marginValue = UI_WIDTH / 10;
        setWindowParams(UI_WIDTH - marginValue * 2, (int) (BaseLibConfig.UI_HEIGHT * 0.52473766f), Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the dialog for chaining, as in new ApplyRuleDialog(ctx).setData(rule).show(). The
     * rule goes through nullOrString before it is displayed.
     */
    public ApplyRuleDialog setData(String rule) {
        contentTv.setText(AbStringUtils.nullOrString(rule));
        return this;
    }
}
