/*
 * Runs one screen in two modes picked by isBindPhone: binding a typed phone number to the account
 * given by mOpenid and mUnionid, or removing that link for the user held in
 * BaseApplication.mUserInfoVo, whose phone is shown masked. Text watchers re-evaluate the get-code
 * and confirm buttons, enabling them only when the fields reach their full lengths, and a
 * 60-second CountDownTimer blocks resending after a code goes out. User actions go to
 * BindPhoneToWeixinPresenter, which answers through the View methods here. A successful bind
 * continues with getAccId: onGetAccIdSuccess starts the IM login, while finishGetAccId shows the
 * toast, navigates, posts a login event and closes the screen.
 */
package com.solletia.loginv2.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.DelContentEditText;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.AuditResultDialog;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.vo.UserAccIdVo;
import com.solletia.login.R;
import com.solletia.login.R2;
import com.solletia.loginv2.contract.BindPhoneToWeixinContract;
import com.solletia.loginv2.presenter.BindPhoneToWeixinPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/bindPhoneToWeixinActivity")
public class BindPhoneToWeixinActivity extends JHBaseTitleActivity implements BindPhoneToWeixinContract.View {

    @BindView(R2.id.et_bind_phone)
    DelContentEditText etBindPhone;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.tv_get_code_btn)
    TextView tvGetCodeBtn;
    @BindView(R2.id.tv_bind_btn)
    TextView tvBindBtn;
    @BindView(R2.id.et_unbind_phone)
    EditText etUnbindPhone;

    @Autowired(name = "AROUTER_FORWARD_PATH")
    String mOriginalPath;
    @Autowired(name = "key_login_weixin_openid")
    String mOpenid;
    @Autowired(name = "key_login_weixin_unionid")
    String mUnionid;
    @Autowired(name = "KEY_IS_BIND_WX")
    boolean isBindPhone;//是否为绑定手机信息

    private BindPhoneToWeixinContract.Presenter mPresenter;

    private CountDownTimer timer;
    /**
     * Set on each tick and cleared in onFinish; while it is true, the watchers leave the get-code
     * button as the timer set it.
     */
    private boolean isTimeDowning = false;

    @Override
    public int layoutId() {
        return R.layout.login_activity_weixin_bind_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        JHRoute.inject(this);

        // The title, button label and tip text each pick one of two strings by mode, so
        // isBindPhone must already hold its intent value here.
        mTitleBar.setTitle(isBindPhone ? R.string.login_associate_phone : R.string.login_unbind_wx);
        tvBindBtn.setText(isBindPhone ? R.string.login_associate : R.string.login_determine_unbind);
        tvTips.setText(isBindPhone ? R.string.login_weixin_bind_phone_tips : R.string.login_unbind_wx_tips);

        // These caps match the checks in checkGetCodeStatus and checkOkBtnStatu: 11 characters for
        // a phone and 6 for a code.
        etBindPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        // The unbind field is editable only in bind mode, where initData hides it; in unbind mode
        // it just shows the masked phone.
        etUnbindPhone.setEnabled(isBindPhone);
        etUnbindPhone.setFocusable(isBindPhone);

        mPresenter = new BindPhoneToWeixinPresenter(this, this);

        addListener();
    }

    private void addListener() {
        mTitleBar.getLeftTextView().setOnClickListener(view -> {
            if (isBindPhone)
                setBuryingPoint(view, "bind_phone_back_btn");
            finish();
        });

        tvGetCodeBtn.setOnClickListener(view -> {
            if (isBindPhone)
                setBuryingPoint(view, "bind_phone_get_code");

            // In unbind mode the stored phone is sent, not the field's text, which holds
            // asterisks.
            mPresenter.getPhoneCode(isBindPhone ?
                    etBindPhone.getText().toString() :
                    BaseApplication.mUserInfoVo.getPhone());
        });

        tvBindBtn.setOnClickListener(view -> {
            // Binding goes straight to the presenter; unbinding first asks for confirmation.
            if (isBindPhone) {
                setBuryingPoint(view, "bind_phone_bind_btn");
                mPresenter.bindPhoneQuest(etBindPhone.getText().toString(), etCode.getText().toString(), mOpenid, mUnionid);
            } else {
                showUnbindDialog(etCode.getText().toString());
            }
        });

        // Line count is known only after layout, so padding is chosen here: text of more than one
        // line gets 8dp top and bottom, a single line gets 11dp, and the sides stay at 20dp.
        tvTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvTips.getLineCount() > 1) {
                    tvTips.setPadding(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(8),
                            AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(8));
                } else {
                    tvTips.setPadding(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(11),
                            AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(11));
                }
                // Removing the listener makes this run once, on the first layout pass.
                tvTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        etBindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // During a countdown the get-code button stays disabled, and typing cannot
                // re-enable it.
                if (!isTimeDowning) {
                    checkGetCodeStatus();
                }
                checkOkBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This also fires when initData sets the masked phone, which brings the unbind mode's
        // button states up to date.
        etUnbindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isTimeDowning) {
                    checkGetCodeStatus();
                }
                checkOkBtnStatu();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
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

    private void showUnbindDialog(String code) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定要解除关联么？");

        dialog.setNegativeButtonText(getResources().getString(R.string.service_cancel));
        dialog.setNegativeButtonListener((dialogInterface, which) ->
                dialogInterface.dismiss());

        dialog.setPositiveButtonText(getResources().getString(R.string.login_ok_text));
        dialog.create();
        dialog.getTvDetermine().setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        // The confirm button sends the unbind request with the code captured when the dialog was
        // opened; cancel only dismisses.
        dialog.setPositiveButtonListener((dialogInterface, which) -> {
            dialogInterface.dismiss();
            mPresenter.unbindWxQuest(code);
        });
        dialog.show();
    }

    @Override
    public void initData() {
        if (isBindPhone) {
            etUnbindPhone.setVisibility(View.GONE);
            etBindPhone.setVisibility(View.VISIBLE);
        } else {
            etUnbindPhone.setVisibility(View.VISIBLE);
            etBindPhone.setVisibility(View.GONE);

            // Masks characters 3 to 6 of the stored phone, e.g. 13812345678 becomes 138****5678;
            // the length stays 11, so the unbind field satisfies the 11-character checks.
            StringBuilder stringBuilder = new StringBuilder(BaseApplication.mUserInfoVo.getPhone());
            stringBuilder.replace(3, 7, "****");
            etUnbindPhone.setText(stringBuilder.toString());
        }
    }

    public void checkGetCodeStatus() {
        // Both fields are checked regardless of mode; the hidden one stays empty in bind mode, and
        // in unbind mode the masked phone already has 11 characters.
        if (etBindPhone.getText().toString().length() == 11
                || etUnbindPhone.getText().toString().length() == 11) {
            tvGetCodeBtn.setEnabled(true);
        } else {
            tvGetCodeBtn.setEnabled(false);
        }
    }

    public void checkOkBtnStatu() {
        if (isBindPhone) {
            // The confirm button needs the mode's phone field at 11 or more characters and at
            // least 6 code characters; the length filters make these limits exact.
            if (etBindPhone.getText().toString().length() < 11 ||
                    etCode.getText().toString().length() < 6) {
                tvBindBtn.setEnabled(false);
            } else {
                tvBindBtn.setEnabled(true);
            }
        } else {
            if (etUnbindPhone.getText().toString().length() < 11 ||
                    etCode.getText().toString().length() < 6) {
                tvBindBtn.setEnabled(false);
            } else {
                tvBindBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onSendCodeSuccess() {
        // The timer is built once and reused; calling start again restarts the full 60 seconds.
        if (timer == null) {
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isTimeDowning = true;

                    // Seconds left are found by whole division, e.g. 42500 ms shows (42).
                    tvGetCodeBtn.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
                    tvGetCodeBtn.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    isTimeDowning = false;

                    // After the countdown, the button's enabled state is recomputed from the
                    // current phone length before the label is reset.
                    checkGetCodeStatus();
                    tvGetCodeBtn.setText("获取验证码");
                }
            };
        }
        timer.start();
        showToast("验证码已发送");
    }

    @Override
    public void onBindPhoneSuccess() {
        // Binding alone does not close the screen; that waits for the account-id request.
        mPresenter.getAccId();
    }

    @Override
    public void finishGetAccId() {
        // This is reached from the account-id request's commonCall, apart from whether
        // onGetAccIdSuccess ran. The next screen is started before this one finishes, and
        // goForward comes last, with the path received through the intent.
        showToast(R.string.login_bind_association);
        jumpSelectCityOrHome();
        sendLoginEvent();
        finish();
        goForward(mOriginalPath);
    }

    /**
     * 切换城市或跳转主页
     */
    private void jumpSelectCityOrHome() {
        // With no stored city id, the user goes to city selection first.
        if (UserInfoPreference.getInstance().getCurrentCityId() == null) {
            JHRoute.start("/app/NewCitySelectListActivity");
        } else {
            JHRoute.start("/app/MainTabActivity");
        }
    }

    @Override
    public void onPhoneIsBinded(String phone) {
        // The message places the phone between two string resources, and the dialog's button opens
        // the login screen.
        String content = getResources().getString(R.string.login_phone_is_binded_tips1) + phone +
                getResources().getString(R.string.login_phone_is_binded_tips2);

        AuditResultDialog.builder(mContext)
                .setTitle(getResources().getString(R.string.login_phone_is_binded))
                .setContent(content)
                .setBtnText(getResources().getString(R.string.login_go_to_login))
                .setOnBtnClickListener((dialog, layout) -> {
                    setDirectBuryingPoint("bind_phone_binded_to_login", "tap", "去登录");
                    JHRoute.start("/login/guideAndLoginActivity");
                })
                .show();
    }

    @Override
    public void showToastTips(String tips) {
        showToast(tips);
    }

    @Override
    public void onUnbindSuccess() {
        showToast("解绑成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void sendLoginEvent() {
        // Posted on the default EventBus so subscribers elsewhere learn of the login; the message
        // text is the only field set.
        BaseResponse responseBody = new BaseResponse();
        responseBody.setMessage("登录成功");
        EventBus.getDefault().post(responseBody);
    }

    /**
     * Null data skips the IM login entirely. The login runs asynchronously: only success stores
     * the account and token through saveIMData, while failure codes and exceptions are just
     * logged.
     */
    @Override
    public void onGetAccIdSuccess(UserAccIdVo data) {
        //处理IM登录
        if (data != null) {
            String account = data.getAccid();
            String token = data.getToken();
            LoginInfo loginInfo = new LoginInfo(account, token);
            RequestCallback callback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    Log.e("<<<", "onSuccess");
                    UserInfoPreference.getInstance().saveIMData(account, token);
                }

                @Override
                public void onFailed(int code) {
                    Log.e("<<<", "onFailed===" + code);
                }

                @Override
                public void onException(Throwable throwable) {
                    Log.e("<<<", "onException");
                }
            };
            NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
        }
    }

}
