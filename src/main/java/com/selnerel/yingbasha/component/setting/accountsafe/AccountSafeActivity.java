/*
 * Shows the account security screen: on creation the presenter fills the phone and QQ labels from
 * stored user info, and taps on the three rows open the password, phone or QQ screen. The phone
 * label's text also acts as state, since the phone row checks it to choose between binding and
 * changing. A new QQ comes back through onActivityResult.
 */
package com.selnerel.yingbasha.component.setting.accountsafe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.setting.accountsafe.inputmodifyqq.InputModifyQQActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifypassword.ModifyPasswordActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifyphone.BindPhoneActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifyphone.ModifyPhoneActivity;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class AccountSafeActivity extends TitleBaseActivity implements AccountSafeView {
    @BindView(R.id.ll_modify_password)
    LinearLayout mLlModifyPassword;
    @BindView(R.id.ll_modify_phone)
    LinearLayout mLlModifyPhone;
    @BindView(R.id.ll_modify_qq)
    LinearLayout mLlModifyQq;
    @BindView(R.id.account_phone)
    TextView     account_phone;
    @BindView(R.id.account_qq)
    TextView     account_qq;
    AccountSafePresenter accountSafePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_safe_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.account_safe_title);
        setRightBtnVisible(View.GONE);
        // Created only after ButterKnife.bind, because checkData calls straight back into methods
        // that write to the bound labels.
        accountSafePresenter = new AccountSafePresenter(this);
        accountSafePresenter.checkData();
    }

    /**
     * Keeps the first three characters, inserts four asterisks and appends everything from index 7
     * on, so 13800001234 becomes 138****1234. With fewer than seven characters, substring throws.
     */
    @Override
    public void updatePhone(String phone) {
        account_phone.setTextColor(getResources().getColor(R.color.grey));
        String sel =phone.substring(3);
        String ordPhone=phone.substring(0,phone.length()-sel.length());
        String display = ordPhone +"****"+phone.substring(7);
        account_phone.setText(display);

    }

    @Override
    public void notBind() {
        account_phone.setText(R.string.not_bind);
    }

    @Override
    public void updateQQ(String qq) {
        account_qq.setTextColor(getResources().getColor(R.color.grey));
        account_qq.setText(qq);
    }

    @Override
    public void modifyLoginPassword() {
        goToActivity(ModifyPasswordActivity.class);
    }

    /**
     * A label equal to the not_bind string opens BindPhoneActivity; any other text opens
     * ModifyPhoneActivity.
     */
    @Override
    public void modifyPhoneNumber() {
        if (getResources().getString(R.string.not_bind).equals(account_phone.getText().toString())) {
            goToActivity(BindPhoneActivity.class);
        } else {
            goToActivity(ModifyPhoneActivity.class);
        }
    }

    /**
     * Started for a result so the QQ saved on the next screen can replace the label here without
     * rereading preferences.
     */
    @Override
    public void modifyQQ() {
        Intent intent = new Intent(this, InputModifyQQActivity.class);
        this.startActivityForResult(intent, 0);
    }

    @OnClick({R.id.ll_modify_password, R.id.ll_modify_phone, R.id.ll_modify_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_modify_password:
                modifyLoginPassword();
                break;
            case R.id.ll_modify_phone:
                modifyPhoneNumber();
                break;
            case R.id.ll_modify_qq:
                modifyQQ();
                break;
        }
    }
    /**
     * Handles only RESULT_OK, which InputModifyQQActivity returns after a successful save with the
     * number in the qq extra; an empty number leaves the label unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            String qq = b.getString("qq");//得到新Activity 关闭后返回的数据
            if (!"".equals(qq)) {
                account_qq.setTextColor(getResources().getColor(R.color.grey));
                account_qq.setText(qq);
            }
        }
    }
}
