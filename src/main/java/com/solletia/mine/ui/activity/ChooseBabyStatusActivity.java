/*
 * Lets the user pick which profile to fill in: pre-pregnancy, pregnancy or baby. The routed status
 * and baby count decide in initData which of the three entry rows show. A click routes to the
 * matching editor page and passes the status on for the first two. The page closes on back, on the
 * title bar's left button, or when a broadcast with command 1001 arrives.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.base.JHBaseTitleActivity;

/**
 * @Description  选择状态 备孕，孕早信息或者宝宝信息页面
 */
@Route(path = "/app/mine/choose_baby_status")
public class ChooseBabyStatusActivity extends JHBaseTitleActivity {


    @BindView(R.id.rl_pre)
    RelativeLayout mRlPre;
    @BindView(R.id.rl_pregnant)
    RelativeLayout mRlPregnant;
    @BindView(R.id.rl_baby)
    RelativeLayout mRlBaby;

    /**
     * Filled from the pregnant_status extra. It is 0 when absent, which falls into the branch that
     * shows both entries.
     */
    @Autowired(name = "pregnant_status")
    int mPregnantStatus;
    //当期宝宝数大于4个就不显示
    @Autowired(name = "baby_num")
    int mBabyNum;



    @Override
    public int layoutId() {
        return R.layout.activity_choose_baby_status;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Fills mPregnantStatus and mBabyNum from the intent; initData and the click handler read
        // both.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitle(getString(R.string.choose_status));
        mTitleBar.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        //根据传进来的状态判断显示什么入口：传1隐藏备孕入口，传2隐藏孕期入口，其他情况两者都显示
        if (mPregnantStatus == 1){
            mRlPre.setVisibility(View.GONE);
            mRlPregnant.setVisibility(View.VISIBLE);
        }else if (mPregnantStatus == 2){
            mRlPre.setVisibility(View.VISIBLE);
            mRlPregnant.setVisibility(View.GONE);
        }else {
            mRlPre.setVisibility(View.VISIBLE);
            mRlPregnant.setVisibility(View.VISIBLE);
        }
        if (mBabyNum >= 5){
            mRlBaby.setVisibility(View.GONE);
        }else {
            mRlBaby.setVisibility(View.VISIBLE);
        }
    }




    @OnClick({R.id.rl_pre, R.id.rl_pregnant, R.id.rl_baby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pre:
                // Both pregnancy routes pass the current status along, while the baby route
                // carries no extras.
                ARouter.getInstance().build("/app/mine/pre_pregnant_info")
                        .withInt("pregnant_status", mPregnantStatus)
                        .navigation();
                break;
            case R.id.rl_pregnant:
                ARouter.getInstance().build("/app/mine/add_or_update_pregnant")
                        .withInt("pregnant_status", mPregnantStatus)
                        .navigation();
                break;
            case R.id.rl_baby:
                ARouter.getInstance().build("/app/mine/update_baby_info").navigation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * The base handler runs first. Only command 1001 closes this page; other commands do nothing
     * more here.
     */
    @Override
    public void onReceive(BaseResponse baseResponse) {
        super.onReceive(baseResponse);
        if (baseResponse.getCmd() == 1001){
            finish();
        }
    }
}
