/*
 * Binds a phone number to the account. The send button checks that the typed number is exactly 11
 * characters, posts it with type 3 to the SMS code endpoint, and starts the countdown on success.
 * The commit button repeats the number check and requires a non-empty code. It then posts both to
 * the bind endpoint, and on success it saves the bound number in UserInfoPreference and closes the
 * screen. mNewPhone and mVerifyCode are reread from the fields on every click, so each request
 * uses what was on screen at that click.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifyphone;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.utils.TimeCount;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends TitleBaseActivity {

    /**
     * Despite its name, this field is bound to the view with the new-number id and is the only
     * source of the number sent to both endpoints.
     */
    private EditText et_old_phone;
    private EditText et_verify_code;
    private TextView tv_send_verrify_code_btn;
    private TextView tv_commit_btn;

    /**
     * Shared between the click handlers and the request builders, and overwritten on each click
     * before any request is built.
     */
    private String  mNewPhone;
    private String  mVerifyCode;

    private String USER_MY_ACCOUNT_CHANGE_BIND_PHONE_TAG = "user_my_account_change_bind_phone_tag";
    private String SEND_DYNAMIC_CODE_TAG = "_send_phone_code_tag";

    private TimeCount mTimeCount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_not_bindphone_layout);

        et_old_phone = (EditText) findViewById(R.id.modify_phone_new_phone_number);
        et_verify_code = (EditText) findViewById(R.id.modify_phone_verification_code);
        tv_send_verrify_code_btn = (TextView) findViewById(R.id.modify_phone_send_verification_code_btn);
        tv_commit_btn = (TextView) findViewById(R.id.modify_phone_commit_btn);

        addListeners();

        // Caps typing at 11 characters. The handlers still reject shorter input, so only exactly
        // 11 characters get through; a 10-digit entry, for example, shows the format toast.
        et_old_phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

        mTimeCount = new TimeCount(tv_send_verrify_code_btn, 60000, 1000, "发送验证码");
    }

    protected void addListeners() {

        tv_send_verrify_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                mNewPhone = et_old_phone.getText().toString();
                if (TextUtils.isEmpty(mNewPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                // Only the length is checked in this code, so any 11 characters reach the request.
                if (mNewPhone.length() != 11) {
                    showToast("手机号格式错误");
                    return;
                }

                doSendDynamicCodeRequst(mNewPhone);
            }
        });

        tv_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                mNewPhone = et_old_phone.getText().toString();
                mVerifyCode = et_verify_code.getText().toString();

                if (TextUtils.isEmpty(mNewPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (mNewPhone.length() != 11) {
                    showToast("手机号格式错误");
                    return;
                }

                // The code's format is not checked; any non-empty text is sent as typed.
                if (TextUtils.isEmpty(mVerifyCode)) {
                    showToast("请输入验证码");
                    return;
                }

                doBindNewPhoneRequst();
            }
        });
    }

    /**
     * Call only after the commit handler's checks, because it reads mNewPhone and mVerifyCode
     * directly instead of taking parameters.
     */
    private void doBindNewPhoneRequst() {
        final String boundPhone = mNewPhone;
        GsonHttp gsonHttp = new GsonHttp<BaseResult>(BindPhoneActivity.this, BaseResult.class) {
            @Override protected void doExecuteSuccess(BaseResult result) {
                showToast(getResources().getString(R.string.mine_changepwd_success));

                // The number captured when the request was built is stored, so a later click
                // cannot change which number is saved.
                UserInfoPreference.getIntence().setUserPhone(boundPhone);

                finish();
            }

            @Override protected void doExecuteFailed(BaseResult result) {

            }

            @Override protected void doExecuteBackground(BaseResult result) {

            }

            @Override protected void doNetFailed() {

            }
        };

        HttpBean bean = new HttpBean();

        Map<String, Object> postData = new HashMap<>();
        postData.put("phone", mNewPhone);
        postData.put("code", mVerifyCode);

        bean.setmPostData(postData);
        bean.setPost(true);
        bean.setBaseUrl(Api.MY_ACCOUNT_BIND_PHONE);
        bean.setHttp_tag(USER_MY_ACCOUNT_CHANGE_BIND_PHONE_TAG);
        new HttpTask(bean, gsonHttp, BindPhoneActivity.this, true);
    }

    @Override
    protected void onDestroy() {
        mTimeCount.cancel();
        super.onDestroy();
    }

    /**
     * The parameter hides the field of the same name. The send handler passes the field, so both
     * hold the same number here.
     */
    private void doSendDynamicCodeRequst(String mNewPhone) {

        GsonHttp gsonHttp = new GsonHttp<BaseResult>(BindPhoneActivity.this, BaseResult.class) {
            @Override protected void doExecuteSuccess(BaseResult result) {
                mTimeCount.start();
                showToast(getResources().getString(R.string.mine_sendsuccesse));
            }

            @Override protected void doExecuteFailed(BaseResult result) {
                // Only the server error "user.u_exists" produces a message, saying the number is
                // already bound; other failures show nothing from this class.
                if (result != null
                        && result.getErr() != null
                        && result.getErr().equals("user.u_exists")) {
                    showToast("该手机号已经被绑定");
                }
            }

            @Override protected void doExecuteBackground(BaseResult result) {

            }

            @Override protected void doNetFailed() {

            }
        };

        HttpBean bean = new HttpBean();

        Map<String, Object> postData = new HashMap<>();
        postData.put("phone", mNewPhone);
        // This screen sends type 3, while ModifyPhoneSecondStepActivity sends 8 and the presenter
        // sends 7 to the same endpoint.
        postData.put("type", 3);

        bean.setmPostData(postData);
        bean.setPost(true);
        bean.setBaseUrl(Api.COMMON_SMS_SEND_PHONE_CODE);
        bean.setHttp_tag(SEND_DYNAMIC_CODE_TAG);

        new HttpTask(bean, gsonHttp, BindPhoneActivity.this, true);
    }
}
