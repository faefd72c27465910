/*
 * Handles the new-number screen reached from ModifyPhoneActivity. Both buttons reread the number
 * field, which must hold exactly 11 characters, and the commit button also needs a non-empty code.
 * A successful send starts the countdown, and a send rejected with "user.u_exists" tells the user
 * the number is already bound. Requests are built from mNewPhone and mVerifyCode as set by the
 * latest click.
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

/**
 * Second step of changing a bound number. It sends a code to the new number with type 8 and binds
 * the number with it. It then stores the number locally and closes.
 */
public class ModifyPhoneSecondStepActivity extends TitleBaseActivity {

    /**
     * Named for an old number but bound to the new-number field; its text is what both requests
     * send.
     */
    private EditText et_old_phone;
    private EditText et_verify_code;
    private TextView tv_send_verrify_code_btn;
    private TextView tv_commit_btn;

    /**
     * Written by the click handlers just before each request, so an earlier click's value is never
     * carried into a new request.
     */
    private String  mNewPhone;
    private String  mVerifyCode;

    /**
     * The code tag matches the one used by BindPhoneActivity and the presenter, and the bind tag
     * matches BindPhoneActivity's.
     */
    private String USER_MY_ACCOUNT_CHANGE_BIND_PHONE_TAG = "user_my_account_change_bind_phone_tag";
    private String SEND_DYNAMIC_CODE_TAG = "_send_phone_code_tag";

    /**
     * Created in onCreate, so onDestroy can cancel it even when no code was sent; only a
     * successful send starts it.
     */
    private TimeCount mTimeCount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_phone_second_step_layout);

        et_old_phone = (EditText) findViewById(R.id.modify_phone_new_phone_number);
        et_verify_code = (EditText) findViewById(R.id.modify_phone_verification_code);
        tv_send_verrify_code_btn = (TextView) findViewById(R.id.modify_phone_send_verification_code_btn);
        tv_commit_btn = (TextView) findViewById(R.id.modify_phone_commit_btn);

        addListeners();

        // With the 11-character cap, the length checks below pass only at exactly 11; 10
        // characters, for example, gives the format toast.
        et_old_phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

        mTimeCount = new TimeCount(tv_send_verrify_code_btn, 60000, 1000, "发送验证码");
    }

    @Override protected void onDestroy() {
        mTimeCount.cancel();
        super.onDestroy();
    }

    protected void addListeners() {

        tv_send_verrify_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                mNewPhone = et_old_phone.getText().toString();
                if (TextUtils.isEmpty(mNewPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                // Only the length is checked; no digit or prefix rule applies on this screen.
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

                // Any non-empty code passes to the request unchanged.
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
        GsonHttp gsonHttp = new GsonHttp<BaseResult>(ModifyPhoneSecondStepActivity.this, BaseResult.class) {
            @Override protected void doExecuteSuccess(BaseResult result) {
                showToast(getResources().getString(R.string.mine_changepwd_success));

                // Written only after the bind succeeds. The number captured when the request was
                // built is stored, so a later click cannot change which number is saved.
                UserInfoPreference.getIntence().setUserPhone(boundPhone);

                finish();
            }

            // A rejected bind saves nothing and leaves the screen open; this class shows no
            // message for it.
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
        // The bind endpoint checks the code and binds the new number to the account, as in
        // BindPhoneActivity. Only its success updates the stored number.
        bean.setBaseUrl(Api.MY_ACCOUNT_BIND_PHONE);
        bean.setHttp_tag(USER_MY_ACCOUNT_CHANGE_BIND_PHONE_TAG);
        // The outcome arrives only through gsonHttp's callbacks, and no reference to the task is
        // kept.
        new HttpTask(bean, gsonHttp, ModifyPhoneSecondStepActivity.this, true);
    }

    /**
     * The parameter hides the field of the same name. The send handler passes the field, so the
     * two match.
     */
    private void doSendDynamicCodeRequst(String mNewPhone) {

        GsonHttp gsonHttp = new GsonHttp<BaseResult>(ModifyPhoneSecondStepActivity.this, BaseResult.class) {
            @Override protected void doExecuteSuccess(BaseResult result) {
                mTimeCount.start();
                showToast(getResources().getString(R.string.mine_sendsuccesse));
            }

            // Only "user.u_exists" is reported, as the number already being bound; other failures
            // show nothing from this class.
            @Override protected void doExecuteFailed(BaseResult result) {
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
        // Type 8 differs from BindPhoneActivity's 3 and the first step's 7, all sent to the same
        // code endpoint.
        postData.put("type", 8);

        bean.setmPostData(postData);
        bean.setPost(true);
        bean.setBaseUrl(Api.COMMON_SMS_SEND_PHONE_CODE);
        bean.setHttp_tag(SEND_DYNAMIC_CODE_TAG);

        new HttpTask(bean, gsonHttp, ModifyPhoneSecondStepActivity.this, true);
    }
}
