/*
 * Shows the submitted-binding screen: it sets the title and makes the title bar's right control
 * open a dialog with a fixed support number, which is dialed on confirm. Unlike the failure
 * screen, the number here is a literal and initData sets nothing up.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.utils.IntentUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;

@Route(path = "/app/mine/BindAlipaySubmitActivity")
public class BindAlipaySubmitActivity extends JHBaseTitleActivity {
    @Override
    public int layoutId() {
        return R.layout.activity_bind_alipay_submit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.alipay_account_binding);

        mTitleBar.setRightFirstOnClick(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same literal is used in the dialog and in the dial call, so changing one
                // without the other makes them disagree.
                new CommonDialog.Builder(BindAlipaySubmitActivity.this)
                        .setContent("4000-123-456")
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                IntentUtil.dial(mContext, "4000-123-456");
                            }
                        }).create().show();
            }
        });
    }

    @Override
    public void initData() {

    }
}
