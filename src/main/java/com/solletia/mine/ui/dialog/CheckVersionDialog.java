/*
 * Centered update notice built from dialog_check_version. The back key can close it, but a touch
 * outside cannot. mContent is only stored and returned by its getter and setter; nothing here
 * writes it into mTvUpdateContent.
 */
package com.solletia.mine.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;

public class CheckVersionDialog extends BaseDialog {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_update_content)
    TextView mTvUpdateContent;

    /**
     * description : 更新内容
     */

    private String mContent;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public CheckVersionDialog(Context context) {
        super(context);
    }

    @Override
    protected void setWindowParam() {
        //设置Dialog宽
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(75f), AbsListView.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_check_version;
    }

    @Override
    public void initViews() {
    }

    /**
     * Both ids are routed to this method, but only the cancel id is acted on.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
