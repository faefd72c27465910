/*
 * Runs the SMS-code login screen. The user enters an 11-digit phone number, which may be prefilled
 * from the intent, requests a code, and submits number and code through PhoneLoginPresenter; it
 * calls back onSendCodeSuccess to start a 60-second lock on the get-code button and onLoginSuccess
 * to finish. On success the screen broadcasts a login event, sets result 3, closes, and opens a
 * stored route if one came in the launch extras. Text watchers tie both buttons' enabled state to
 * the field lengths, the agreement line carries two clickable spans for the user agreement and
 * privacy pages, and a button switches to password login, carrying the extras over.
 */
package com.solletia.login.phonelogin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.solletia.component.utils.PhoneUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.login.Intents;
import com.solletia.login.R;
import com.solletia.login.accountlogin.AccountLoginActivity;
import com.solletia.login.span.JHClickableSpan;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机验证码登录
 */
@Route(path = "/login/phoneLoginActivity")
public class PhoneLoginActivity extends JHBaseActivity implements PhoneLoginView {

    TextView tvGetVerCodeBtn;
    ImageView ivCloseBtn;
    TextView tvLoginBtn;
    TextView tvAccountLoginBtn;
    EditText etPhoneNum;
    EditText etVerCode;
    TextView tvAgreement;
    /**
     * Raw intent extras kept for prefilling; mIntentAccount is also forwarded when switching to
     * password login.
     */
    private String mIntentPhone;
    private String mIntentAccount;

    /**
     * True from the first tick until onFinish; read by the phone watcher so edits during the
     * countdown leave the get-code button disabled.
     */
    private boolean isTimeDowning = false;//验证码倒计时中
    private boolean isSend = false;
    private CountDownTimer timer;
    private PhoneLoginPresenter mPresenter;
    /**
     * Both routing fields are filled from launch extras of the same name by the Autowired injector
     * and stay null when the extra is absent.
     */
    @Autowired(name = "AROUTER_FORWARD_PATH")
    String mOriginalPath;
    @Autowired(name = "AROUTER_COMBINATION_PATH")
    String mCombinationPath;

    @Override
    public int layoutId() {
        return R.layout.login_activity_phone_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before anything reads mOriginalPath or mCombinationPath, which is why it comes
        // first here.
        JHRoute.inject(this);
        ivCloseBtn = findViewById(R.id.close_btn);
        etPhoneNum = findViewById(R.id.phone_num);
        etVerCode = findViewById(R.id.ver_code);
        tvGetVerCodeBtn = findViewById(R.id.get_ver_code_btn);
        tvLoginBtn = findViewById(R.id.login_btn);
        tvAccountLoginBtn = findViewById(R.id.account_login_btn);
        tvAgreement = findViewById(R.id.tv_agreement);
        //输入长度限制
        etPhoneNum.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
        // With the 11-character cap on the phone field above, this 6-character cap means the >=
        // tests in checkOkBtnStatu pass only at exactly 11 and 6.
        etVerCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });
        initAgreementText();
        mPresenter = new PhoneLoginPresenter(this);
        addListener();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mIntentPhone = intent.getStringExtra(Intents.INTENT_PHONE_LOGIN);
        mIntentAccount = intent.getStringExtra(Intents.INTENT_ACCOUNT_LOGIN);
        // The phone extra wins over the account extra, and either is used only if non-empty and
        // numeric per PhoneUtils.isNumber; for example, an account extra containing letters is
        // ignored and the field stays empty.
        if (!TextUtils.isEmpty(mIntentPhone) && PhoneUtils.isNumber(mIntentPhone)) {
            etPhoneNum.setText(mIntentPhone);
        } else if (!TextUtils.isEmpty(mIntentAccount) && PhoneUtils.isNumber(mIntentAccount)) {
            etPhoneNum.setText(mIntentAccount);
        }
        // Started only from onSendCodeSuccess; each tick shows whole seconds left, e.g. 45300 ms
        // as "45s", and repaints the label in the skin's main color.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimeDowning = true;
                tvGetVerCodeBtn.setText(millisUntilFinished / 1000 + "s");
                tvGetVerCodeBtn.setEnabled(false);
                tvGetVerCodeBtn.setSelected(true);
                tvGetVerCodeBtn.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            }

            @Override
            public void onFinish() {
                // Clearing the flag first lets checkGetCodeStatus re-enable the button only if the
                // field still holds 11 digits.
                isTimeDowning = false;
                checkGetCodeStatus();
                tvGetVerCodeBtn.setText("获取验证码");
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void addListener() {
        ivCloseBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_close");
            // Going through onBackPressed makes the close button and the back key leave the same
            // way.
            onBackPressed();

        });

        tvLoginBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_code_confirm");
            mPresenter.postCodeLogin(etPhoneNum.getText().toString(), etVerCode.getText().toString());
        });

        tvGetVerCodeBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_get_code");
            // The number is trimmed before the presenter validates it.
            mPresenter.getPhoneCode(etPhoneNum.getText().toString().trim());
        });

        tvAccountLoginBtn.setOnClickListener(v -> {
            setBuryingPoint(v, "login_to_password");
            Intent intent = new Intent();
            intent.setClass(mContext, AccountLoginActivity.class);
            // Every launch extra is copied first, so the keys set below override any same-named
            // ones from the bundle.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            String userName = etPhoneNum.getText().toString().trim();
            // INTENT_PHONE_LOGIN is set in both branches, to the trimmed field text or to an empty
            // string, so a value copied from the bundle never survives.
            if (!TextUtils.isEmpty(userName)) {
                intent.putExtra(Intents.INTENT_PHONE_LOGIN, userName);
            } else if (TextUtils.isEmpty(userName)) {
                intent.putExtra(Intents.INTENT_PHONE_LOGIN, "");
            }
            if (!TextUtils.isEmpty(mIntentAccount)) {
                intent.putExtra(Intents.INTENT_ACCOUNT_LOGIN, mIntentAccount);
            }
            //传递组合路由跳转path
            intent.putExtra("AROUTER_COMBINATION_PATH", mCombinationPath);
            // finish() follows, so leaving password login does not return to this screen.
            startActivity(intent);
            finish();
        });
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //在倒计时的时候如果是输入了，认为这个时候没有必要灰化按钮
                if (!isTimeDowning) {
                    checkGetCodeStatus();
                }
                // Runs regardless of the countdown because the login button depends on both field
                // lengths.
                checkOkBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkOkBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onSendCodeSuccess() {
        // The null check covers a callback arriving before initData has built the timer.
        if (timer != null) {
            timer.start();
        }
        showToast("验证码已发送");
    }

    @Override
    public void onLoginSuccess() {
        sendLoginEvent();
        // Result code 3 goes back to whoever started this screen for a result; the login event is
        // posted before it.
        setResult(3);
        finish();
        // The combination path wins over the forward path, and "needLogin=1" is removed from it
        // before opening, e.g. "a?needLogin=1" becomes "a?"; if neither path is set the screen
        // just closes.
        if (!isEmpty(mCombinationPath)) {
            CiwHelper.startActivity(mCombinationPath.replace("needLogin=1", ""));
        } else if (!isEmpty(mOriginalPath)) {
            goForward(mOriginalPath);
        }
    }

    public void checkGetCodeStatus() {
        // An exact length check only, since format is checked by the presenter; the enabled state
        // uses the skin's main color and the disabled state a gray resource.
        if (etPhoneNum.getText().toString().length() == 11) {
            tvGetVerCodeBtn.setSelected(true);
            tvGetVerCodeBtn.setEnabled(true);
            tvGetVerCodeBtn.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        } else {
            tvGetVerCodeBtn.setSelected(false);
            tvGetVerCodeBtn.setEnabled(false);
            setTextColor(tvGetVerCodeBtn, R.color.service_cl_666666);
        }
    }

    /**
     * 检查按钮的状态
     */
    public void checkOkBtnStatu() {
        // Lifts the login button 4 dp when enabled and 0 when not; translationZ needs Lollipop,
        // hence the guard.
        if (etPhoneNum.getText().toString().length() >= 11 && etVerCode.getText().toString().length() >= 6) {
            tvLoginBtn.setEnabled(true);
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

    private void initAgreementText() {
        // The span offsets below, 7 to 13 and 14 to the end, are fixed character positions in this
        // string resource, so changing its text shifts what is clickable.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.login_agreement_hint_text));
        //用户协议
        spannableStringBuilder.setSpan(new JHClickableSpan(SkinManagerHelper.getInstance().getSkinMainColor(mContext), (view, obj) -> {
            setDirectBuryingPoint("login_protocol", "tap");
            CiwHelper.startActivity(mBaseActivity, BaseHttpUrl.AGREEMENT_USER);
        }), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        spannableStringBuilder.setSpan(new JHClickableSpan(SkinManagerHelper.getInstance().getSkinMainColor(mContext), (view, obj) -> {
            setDirectBuryingPoint("login_policy", "tap");
            CiwHelper.startActivity(mBaseActivity, BaseHttpUrl.AGREEMENT_PRIVACY);
        }), 14, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the clickable spans receive taps, and the fully
        // transparent highlight hides the press background.
        tvAgreement.setText(spannableStringBuilder);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(0x00000000);
    }


    /**
     * 发送成功登录的通知
     */
    private void sendLoginEvent() {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setMessage("登录成功");
        // Unlike the bind screen's event, this one carries cmd 101 as well as the message.
        baseResponse.setCmd(101);
        EventBus.getDefault().post(baseResponse);
    }
}
