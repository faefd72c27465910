/*
 * Guide screen that offers baby, pre-pregnancy and pregnancy profile entry, a skip button and a
 * login button, each opened through JHRoute from onViewClicked. Only skip finishes the screen
 * directly. The login path keeps this screen in place, and onReceive, which EventBus calls on the
 * main thread, closes it. Command 101 binds the push alias to the user's uid, turns the channel
 * on, records "has_bind_alias", then opens the main tab and finishes. Command 1001 opens the main
 * tab and finishes. Any other command is ignored.
 */
package com.solletia.welcome;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.push.PushHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/nurture/guide")
public class NurtureChildrenGuideActivity extends JHBaseActivity {

    @BindView(R.id.tv_jump)
    TextView mTvJump;

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Builds a rounded outline background with corner radius 12.5 and a stroke width of 1 in
        // the grey service_cl_999999 color.
        GradientDrawable drawable = new AbDrawableUtil(mContext)
            .setCornerRadii(12.5f)
            .setStrokeInt(1,R.color.service_cl_999999)
            .build();
        mTvJump.setBackground(drawable);

    }

    @Override
    public int layoutId() {
        return R.layout.activity_nurture_children_guide;
    }

    @OnClick({R.id.ll_baby, R.id.ll_pre, R.id.ll_pregnant, R.id.tv_jump,R.id.tv_go_to_login})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_baby:
                JHRoute.start("/app/mine/update_baby_info");
                break;
            case R.id.ll_pre:
                JHRoute.start("/app/mine/pre_pregnant_info");
                break;
            case R.id.ll_pregnant:
                JHRoute.start("/app/mine/add_or_update_pregnant");
                break;
            case R.id.tv_jump:
                JHRoute.start("/app/MainTabActivity");
                finish();
                break;
            case R.id.tv_go_to_login:
                // The screen is not finished here, so it stays on the back stack until one of the
                // events handled in onReceive closes it.
                JHRoute.start("/login/guideAndLoginActivity");
                break;
        }

    }

    @Override
    public void initData() {
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(BaseResponse event) {
        if (event.getCmd() == 101) {
            PushHelper.getInstance()
                .bindAlias(mContext, BaseApplication.mUserInfoVo.getUid() + "");
            PushHelper.getInstance()
                .channelUp(true);
            AbSharedPreferencesUtil.putBoolean("has_bind_alias", true);

            JHRoute.start("/app/MainTabActivity");
            finish();
        } else if (event.getCmd() == 1001) {
            JHRoute.start("/app/MainTabActivity");
            finish();
        }

    }
}
