/*
 * Prompt shown when withdrawal finds no bound Alipay account, or when the account lookup fails.
 * Its one button records an analysis event, closes the prompt, and opens the bind screen.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;

@Route(path = "/app/mine/NoBindAlipayActivity")
public class NoBindAlipayActivity extends JHBaseTitleActivity {


    @BindView(R.id.tv_to_bind)
    TextView mTvToBind;

    @Override
    public int layoutId() {
        return R.layout.activity_no_bind_alipay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The title is the withdraw string, because this screen is reached from the withdraw flow.
        mTitleBar.setTitle(R.string.withdraw);
        mTvToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Tags the clicked view with "binding" before navigating.
                setPreAnalysisData(v, "binding");
                // Finishing first removes this prompt from the back stack, so back from the bind
                // screen does not return here.
                finish();
                JHRoute.start("/app/mine/BindAlipayActivity");
            }
        });
    }

    @Override
    public void initData() {

    }
}
