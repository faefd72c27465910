/*
 * Shows a scanned result string, and on tap opens it in a browser only if TextUtils.isUrl accepts
 * it. Any other text is for display only. The result is injected into mResult before it is shown.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.utils.IntentUtil;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;

@Route(path = "/app/mine/ScanningResultActivity")
public class ScanningResultActivity extends JHBaseTitleActivity {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @Autowired(name = "KEY_SCANNING_RESULT")
    String mResult;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs before mResult is read, both for display and later in the click handler.
        JHRoute.inject(this);
        mTitleBar.setTitle(R.string.scanning_result);
        setText(mTvText, mResult);
        mTvText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Checked on every tap, so results that are not URLs simply ignore clicks.
                if (TextUtils.isUrl(mResult)) {
                    IntentUtil.goBrowser(mContext, mResult);
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutId() {
        return R.layout.activity_scanning_result;
    }
}
