/*
 * First step of changing a bound number: it shows the stored number masked and read-only, and
 * forwards clicks to ModifyPresenterIpml with the unmasked number. The presenter sends a code and
 * starts this screen's countdown through startTimeCount. It also checks the typed code, and on
 * success getRegistSuccess opens ModifyPhoneSecondStepActivity.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifyphone;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.TimeCount;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

/**
 * 已绑定手机号的修改
 */

public class ModifyPhoneActivity extends TitleBaseActivity implements ModifyView{


    ModifyPresenter modifyPresenter;
    @BindView(R.id.et_phone) EditText mEtPhone;
    @BindView(R.id.et_get_code) EditText mEtGetCode;
    @BindView(R.id.tv_send_code) TextView mTvSendCode;
    @BindView(R.id.btn_submit) Button mBtnSubmit;
    TimeCount mTimeCount;
    /**
     * phone is the unmasked stored number sent to the presenter; phone_star is only for display.
     */
    String phone;
    String phone_star;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.modify_phone_title);

        modifyPresenter=new ModifyPresenterIpml(this);
        mTimeCount=new TimeCount(mTvSendCode,60000,1000,getResources()
                .getString(R.string.mine_getphonecode));
        phone=UserInfoPreference.getIntence().getUserPhone();
        // Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
        // 123****8901. A stored number shorter than 7 characters throws here.
        phone_star=phone.substring(0,
                phone.length() - phone.substring(3).length())
                + "****"
                + phone.substring(7);
        mEtPhone.setText(phone_star);
        // A null key listener stops typing, so the masked text cannot be edited and never reaches
        // the presenter.
        mEtPhone.setKeyListener(null);
    }

    @OnClick({ R.id.tv_send_code, R.id.btn_submit }) public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv_send_code:
                modifyPresenter.getCode(phone);
                break;
            case R.id.btn_submit:
                modifyPresenter.getNext(phone,mEtGetCode.getText().toString());
                break;
        }
    }

    @Override public void startTimeCount() {
        mTimeCount.start();
    }

    @Override public void getRegistSuccess() {
        goToActivity(ModifyPhoneSecondStepActivity.class);
    }

    @Override public void getRegistFaile() {

    }

    @Override protected void onDestroy() {
        mTimeCount.cancel();
        super.onDestroy();
    }
}
