/*
 * Account-and-password login screen. initViews binds the views, caps input lengths, creates the
 * presenter and wires listeners. initData then pre-fills the username from intent extras. The
 * login button hands the typed text to AccountLoginPresenter, which calls back into
 * onLoginSuccess, onUnBindPhone or onPhoneUnRegister through AccountLoginView. On success it posts
 * an EventBus event, closes itself and forwards to a routed path. Other buttons switch to phone
 * login or password recovery, and two clickable spans open the agreement pages.
 */
package com.solletia.login.accountlogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.login.Intents;
import com.solletia.login.R;
import com.solletia.login.back.BackPasswordActivity;
import com.solletia.login.bind.BindPhoneActivity;
import com.solletia.login.phonelogin.PhoneLoginActivity;
import com.solletia.login.span.JHClickableSpan;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号登陆
 */
@Route(path = "/login/accountLoginActivity")
public class AccountLoginActivity extends JHBaseActivity implements AccountLoginView {

    /**
     * Created in initViews, so every listener below relies on initViews having run first.
     */
    private AccountLoginPresenter mPresenter;
    private ImageView ivCloseBtn;
    private EditText etUserName;
    private EditText etPassword;
    private TextView tvLoginBtn;
    private TextView tvPhoneLoginBtn;
    private TextView tvForgetPwBtn;
    private TextView tvAgreement;
    private String mIntentPhone;
    private String mIntentAccount;
    /**
     * Filled by JHRoute.inject. When non-empty, onLoginSuccess opens it in preference to
     * mOriginalPath.
     */
    @Autowired(name = "AROUTER_COMBINATION_PATH")
    String mCombinationPath;
    /**
     * Fallback destination passed to goForward only when mCombinationPath is empty.
     */
    @Autowired(name = "AROUTER_FORWARD_PATH")
    String mOriginalPath;

    @Override
    public int layoutId() {
        return R.layout.login_activity_account_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before any code reads the two @Autowired fields.
        JHRoute.inject(this);
        ivCloseBtn = findViewById(R.id.iv_close_btn);
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_password);
        tvLoginBtn = findViewById(R.id.tv_login_btn);
        tvPhoneLoginBtn = findViewById(R.id.tv_phone_login_btn);
        tvForgetPwBtn = findViewById(R.id.tv_forget_pw_btn);
        tvAgreement = findViewById(R.id.tv_agreement);

        // setFilters replaces any filters declared in the layout rather than adding to them.
        etUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//最大11
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//最大20
        mPresenter = new AccountLoginPresenter(this);
        initAgreementText();
        addListener();

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mIntentPhone = intent.getStringExtra(Intents.INTENT_PHONE_LOGIN);
        mIntentAccount = intent.getStringExtra(Intents.INTENT_ACCOUNT_LOGIN);
        // The account extra wins over the phone extra; if both are empty, the field keeps its
        // layout text.
        if (!TextUtils.isEmpty(mIntentAccount)) {
            etUserName.setText(mIntentAccount);
        } else if (!TextUtils.isEmpty(mIntentPhone)) {
            etUserName.setText(mIntentPhone);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void addListener() {
        ivCloseBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_close");
            onBackPressed();
        });

        // Passes untrimmed text; the presenter's empty checks are the only validation before the
        // request.
        tvLoginBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_password_confirm");
            mPresenter.loginQuest(etUserName.getText().toString(), etPassword.getText().toString());
        });

        tvPhoneLoginBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_to_code");
            Intent phoneLoginActivity = new Intent();
            phoneLoginActivity.setClass(mContext, PhoneLoginActivity.class);
            // Copies every incoming extra, including routing paths, so they survive the switch to
            // phone login.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                phoneLoginActivity.putExtras(extras);
            }

            // Always overrides any INTENT_ACCOUNT_LOGIN copied from extras. For example, an
            // incoming "13800000000" with a cleared field becomes "", and typed " abc " becomes
            // "abc".
            String account = etUserName.getText().toString().trim();
            if (!TextUtils.isEmpty(account)) {
                phoneLoginActivity.putExtra(Intents.INTENT_ACCOUNT_LOGIN, account);
            } else if (TextUtils.isEmpty(account)) {
                phoneLoginActivity.putExtra(Intents.INTENT_ACCOUNT_LOGIN, "");
            }
            // The phone extra was already copied with the extras; it is re-put only when
            // non-empty.
            if (!TextUtils.isEmpty(mIntentPhone)) {
                phoneLoginActivity.putExtra(Intents.INTENT_PHONE_LOGIN, mIntentPhone);
            }
            startActivity(phoneLoginActivity);
            // Finishing replaces this screen, so back from phone login does not return here.
            finish();
        });

        tvForgetPwBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_to_retrieve");
            // Unlike phone login, this does not finish, so back from recovery returns to this
            // screen.
            startActivity(new Intent(mContext, BackPasswordActivity.class));
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers recheck the button on every keystroke in either field.
                checkLoginBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void checkLoginBtnStatu() {
        // Enabled only when the username is non-empty and the password has at least 6 characters.
        // For example, "a" with "12345" stays disabled, and typing "6" enables it.
        if (etUserName.getText().toString().length() > 0 && etPassword.getText().toString().length() >= 6) {
            tvLoginBtn.setEnabled(true);
            // translationZ exists from API 21; it lifts the enabled button by 4dp and drops it to
            // 0 when disabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvLoginBtn.setTranslationZ(AbDisplayUtil.dip2px(4));
            }
        } else {
            tvLoginBtn.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvLoginBtn.setTranslationZ(AbDisplayUtil.dip2px(0));
            }
        }
    }

    /**
     * 初始化协议
     */
    private void initAgreementText() {
        // The spans use fixed character offsets 7–13 and 14–end of this string resource. Changing
        // its text shifts the links, and a text shorter than 14 characters makes setSpan throw.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getResources().getString(R.string.login_agreement_hint_text));
        stringBuilder.setSpan(new JHClickableSpan(SkinManagerHelper.getInstance().getSkinMainColor(mContext), (view, startIndex) -> {
            setDirectBuryingPoint("login_protocol", "tap");
            CiwHelper.startActivity(mBaseActivity, BaseHttpUrl.AGREEMENT_USER);
        })
                , 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new JHClickableSpan(SkinManagerHelper.getInstance().getSkinMainColor(mContext), (view, startIndex) -> {
            setDirectBuryingPoint("login_policy", "tap");
            CiwHelper.startActivity(mBaseActivity, BaseHttpUrl.AGREEMENT_PRIVACY);
        })
                , 14, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // hides the tap background.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onPhoneUnRegister() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("该手机号还未注册");
        dialog.setNegativeButtonText(getResources().getString(R.string.service_cancel));
        dialog.setNegativeButtonListener((dialog1, which) -> dialog1.dismiss());
        dialog.setPositiveButtonText(getResources().getString(R.string.login_go_to_register));
        dialog.create();
        dialog.getTvDetermine().setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        dialog.setPositiveButtonListener((dialog12, which) -> {
            dialog12.dismiss();
            startActivity(new Intent(mContext, PhoneLoginActivity.class));
            finish();
        });
        dialog.show();
    }

    @Override
    public void onLoginSuccess() {
        AbToast.show("登录成功");
        sendLoginEvent();
        finish();
        if (!isEmpty(mCombinationPath)) {
            // url路由
            CiwHelper.startActivity(mCombinationPath.replace("needLogin=1", ""));
        } else if (!isEmpty(mOriginalPath)) {
            goForward(mOriginalPath);
        }
    }

    @Override
    public void onUnBindPhone(String accesstoken) {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra(Intents.IS_LOGINING_BIND_PHONE, true);
        intent.putExtra(Intents.ACCOUNT_TOKEN, accesstoken);
        startActivity(intent);
        finish();
    }


    /**
     * 发送登录成功event
     */
    private void sendLoginEvent() {
        BaseResponse response = new BaseResponse();
        response.setCmd(101);
        response.setMessage("登录成功");
        EventBus.getDefault().post(response);
    }

}
