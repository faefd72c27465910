/*
 * Shows the failed-binding screen, with a title-bar icon that offers a support number and a rebind
 * button that closes the screen. The number is read from UserInfoPreference when the dialog opens
 * and read again when the user confirms, so both uses reflect the stored value at that moment.
 * initData only attaches analytics keys to the two clickable views.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.utils.IntentUtil;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.userinfo.UserInfoPreference;

/**
 * Registers this activity under this router path so other screens can open it by the string.
 */
@Route(path = "/app/mine/BindAlipayFailureActivity")
public class BindAlipayFailureActivity extends JHBaseTitleActivity {

    @BindView(R.id.tv_rebind)
    TextView tvRebind;

    @Override
    public int layoutId() {
        return R.layout.activity_bind_alipay_failure;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.alipay_account_binding);
        mTitleBar.setRightFirstImage(ContextCompat.getDrawable(mContext, R.drawable.ic_customer_service));

        // The right icon opens a dialog showing the server tel number. Confirming dials the
        // same server tel number.
        mTitleBar.setRightFirstOnClick(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog text and the dialed number come from two separate getServerTel reads,
                // both made after the click.
                new CommonDialog.Builder(BindAlipayFailureActivity.this)
                        .setContent(UserInfoPreference.getInstance().getServerTel())
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                IntentUtil.dial(mContext, UserInfoPreference.getInstance().getServerTel());
                            }
                        }).create().show();
            }
        });
    }

    @Override
    public void initData() {
        // Tags the rebind button and the title bar's right text view with event keys; what is
        // recorded for them is up to AnalysisUtils.
        AnalysisUtils.getInstance().setPreAnalysisData(tvRebind, "re_binding");
        AnalysisUtils.getInstance().setPreAnalysisData(mTitleBar.getRightFirstTextView(), "phone_call_status");
    }


    @OnClick(R.id.tv_rebind)
    public void onViewClicked() {
        // 0 is the value of Activity.RESULT_CANCELED, so a caller that started this screen for a
        // result sees a cancel when finish closes it.
        setResult(0);
        finish();
    }
}
