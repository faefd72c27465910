/*
 * Version notice built from dailog_version_info. It shows a description, and when the update is
 * forced it hides the cancel text. The description and the force flag are read only in
 * performCreate, so they must be set before the dialog is created; later setter calls do not
 * update the views. The back key and outside touches do not close it, and this class attaches no
 * click handling to the cancel or commit views.
 */
package com.solletia.mine.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;

public class VersionInfoDialog extends BaseDialog {
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.versionchecklib_version_dialog_cancel)
    TextView mVersionchecklibVersionDialogCancel;
    @BindView(R.id.versionchecklib_version_dialog_commit)
    TextView mVersionchecklibVersionDialogCommit;
    private String mDesc;

    private boolean mIsForce;

    public boolean isForce() {
        return mIsForce;
    }

    public void setForce(boolean force) {
        this.mIsForce = force;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public VersionInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        // This relies on mTvDesc being bound once super.performCreate returns. A null description
        // shows as empty text, because TextView treats null as "".
        mTvDesc.setText(getDesc());
        if (isForce()) {
            // GONE removes the cancel text from layout entirely, rather than leaving its space
            // blank.
            mVersionchecklibVersionDialogCancel.setVisibility(View.GONE);
        } else {
            mVersionchecklibVersionDialogCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setWindowParam() {
        //设置Dialog宽
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(72f), AbsListView.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int layoutId() {
        return R.layout.dailog_version_info;
    }

    @Override
    public void initViews() {

    }
}
