/*
 * Shows a swipeable guide pager and, from a ViewStub, a login form that offers code login,
 * password login and a Weixin button, plus links to the agreement pages. initViews injects the
 * route extras, creates the presenter and decides whether the form appears at once or after the
 * start button. User input goes to the presenter, which answers through the contract callbacks
 * here: success, code sent, unregistered phone, or no bound phone. Every login field stays null
 * until showLoginView inflates the stub, so the form methods must not run before it. The current
 * login mode, a remembered phone number for each mode and the countdown flag are shared by the
 * listeners.
 */
package com.solletia.loginv2.view.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solletia.AsteriskPasswordTransformationMethod;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.IndicateImageUtil;
import com.solletia.componentservice.utils.Keyboard;
import com.solletia.login.R;
import com.solletia.login.span.JHClickableSpan;
import com.solletia.loginv2.adapter.GuideAnLoginAdapter;
import com.solletia.loginv2.contract.GuideAndLoginContract;
import com.solletia.loginv2.presenter.GuideAndLoginPresenter;
import com.norrorio.socialization.login.LoginUtil;
import com.norrorio.socialization.login.callback.LoginListener;
import com.norrorio.socialization.login.model.LoginResult;

import org.greenrobot.eventbus.EventBus;

/**
 * Other screens open this activity through this route path.
 */
@Route(path = "/login/guideAndLoginActivity")
public class GuideAndLoginActivity extends JHBaseActivity implements GuideAndLoginContract.View {

  @BindView(R.id.iv_close_btn)
  ImageView             ivCloseBtn;
  @BindView(R.id.ll_guide_point)
  LinearLayout          llGuidePoint;
  @BindView(R.id.vp_guide)
  ViewPager             vpGuide;
  @BindView(R.id.tv_star_btn)
  TextView              tvStarBtn;
  @BindView(R.id.vs_login_view)
  ViewStub              vsLoginView;
  //---------登录相关---------------
  private View                       loginView;
  /**
   * Created in initViews; every login, code and Weixin request goes through it.
   */
  GuideAndLoginContract.Presenter mPresenter;
  /**
   * These login widgets are assigned only in showLoginView from the inflated stub and are null
   * until then.
   */
  RadioButton     rbCodeLogin;
  RadioButton     rbPasswordLogin;
  RadioGroup      rgLoginTabLayout;
  EditText        etPhoneNum;
  EditText        etCode;
  TextView        tvGetVerCodeBtn;
  EditText        etPassword;
  TextView        tvForgetPassword;
  TextView        tvLoginBtn;
  ImageView       ivWeixin;
  LinearLayout    llOtherLogin;
  TextView        tvAgreement;
  RelativeLayout  rlCodeLoginLayout;
  LinearLayout    rlPasswordLoginLayout;
  ImageView       ivEye;
  //---------登录相关---------------

  private IndicateImageUtil mIndicateImageUtil;
  /**
   * Filled from the launching Intent's extras by route injection, so these names must match the
   * keys read there.
   */
  @Autowired(name = "AROUTER_FORWARD_PATH")
  String                    mOriginalPath;
  @Autowired(name = "key_is_to_guide_page")
  boolean                   isGuidePage;
  @Autowired(name = "AROUTER_COMBINATION_PATH")
  String                    mCombinationPath;

  /**
   * Set only by checkLoginLayout. It decides which phone field the phone watcher writes to and
   * which rule checkLoginBtnStatu applies.
   */
  private boolean          isCodeLogin;
  /**
   * Each mode keeps its own phone number. When the user switches modes and the new mode's number
   * is empty, it is copied from the other mode.
   */
  private String           mCodeLoginPhone;
  private String           mPassLoginPhone;
  private CountDownTimer   timer;
  /**
   * True while the resend countdown ticks, which stops phone edits from re-enabling the get-code
   * button early.
   */
  private boolean   isTimeDowning = false;
  /**
   * Only read in this file and never reassigned, so the guide dots and the other-login row and
   * Weixin button are always hidden.
   */
  private boolean isYbs = true;

  @Override
  public int layoutId() {
    return R.layout.login_activity_guide_and_login;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // This must come before the checks below, because isGuidePage and the paths are read from the
    // extras here.
    JHRoute.inject(this);
    mPresenter = new GuideAndLoginPresenter(this, this);
    setTranslucentStatusBar(getWindow(), true);
    mIndicateImageUtil = new IndicateImageUtil(this, vpGuide, llGuidePoint);
    vpGuide.setAdapter(new GuideAnLoginAdapter(this));
    mIndicateImageUtil.initPointView(AbDisplayUtil.dip2px(12), 4, R.drawable.login_shape_guide_point_select,
        R.drawable.login_shape_guide_point_unselect);
    addGuideViewListener();
    if(isYbs){
      llGuidePoint.setVisibility(View.INVISIBLE);
    }else {
      llGuidePoint.setVisibility(View.VISIBLE);
    }

    if(BaseApplication.isForceLogin){
      ActivityManager.create().finishAllBottomActivities();
    }

    // The close button appears only when this is neither the guide page nor a forced login. For
    // example, when isGuidePage is false but isForceLogin is true, the button is hidden.
    if (!isGuidePage && !BaseApplication.isForceLogin) {
      ivCloseBtn.setVisibility(View.VISIBLE);
    } else {
      ivCloseBtn.setVisibility(View.GONE);
    }
    // Without the guide page the form appears at once. On the guide page it waits for the start
    // button.
    if(!isGuidePage){
      showLoginView();
    }

  }

  private void addGuideViewListener() {
    ivCloseBtn.setOnClickListener(v -> finish());

    // Under forced login the start button reveals the form. Otherwise it goes to city select or
    // home without logging in, and this activity is not finished.
    AbViewUtils.setOnclickLis(tvStarBtn, v -> {
      setPreAnalysisData(v, "login_open");

      if(BaseApplication.isForceLogin){
        showLoginView();
      }else {
        jumpSelectCityOrHome();
      }
    });

    vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the indicator dots matched to the visible page.
        mIndicateImageUtil.onPagerSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onLoginSuccess() {
    // Posts the event and sets result code 3, then navigates, then finishes. The combination path
    // takes priority over the original path. Removing "needLogin=1" turns "x?needLogin=1&a=2" into
    // "x?&a=2".
    sendLoginEvent();
    setResult(3);
    if (!isEmpty(mCombinationPath)) {
      CiwHelper.startActivity(mCombinationPath.replace("needLogin=1",""));
    } else if (!isEmpty(mOriginalPath)) {
      goForward(mOriginalPath);
    }
    this.finish();
  }

  private void jumpSelectCityOrHome(){
    // If no city has been saved yet, city select opens; otherwise the main tab screen opens.
    if(UserInfoPreference.getInstance().getCurrentCityId()==null){
      JHRoute.start("/app/NewCitySelectListActivity");
    }else {
      JHRoute.start("/app/MainTabActivity");
    }
  }

  @Override
  public void onPhoneUnRegister() {
    CommonDialog commonDialog = new CommonDialog(this);
    commonDialog.setContent("该手机号还未注册");
    commonDialog.setNegativeButtonText(getResources().getString(R.string.service_cancel));
    commonDialog.setNegativeButtonListener((dialog, which) -> dialog.dismiss());
    commonDialog.setPositiveButtonText(getResources().getString(R.string.login_go_to_register));
    commonDialog.create();
    // The positive button's colour is taken from the skin after create() and before show().
    commonDialog.getTvDetermine().setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
    commonDialog.setPositiveButtonListener((dialog, which) -> {
      dialog.dismiss();
      // An unregistered phone registers by code login, so this switches to it and stays open.
      rbCodeLogin.performClick();
    });
    commonDialog.show();
  }

  @Override
  public void onSendCodeSuccess() {
    // The timer is built on the first send and reused after that. start() runs the same 60-second
    // countdown again.
    if (timer == null) {
      timer = new CountDownTimer(60 * 1000, 1000) {
        //其中millisInFuture参数表示总时长,也就是从开始到结束的时间,
        // countDownInterval表示间隔时间,也就是每隔多久会回调一次onTick()方法
        @Override
        public void onTick(long millisUntilFinished) {
          isTimeDowning = true;
          // Integer division shows whole seconds. For example, 59400 ms left shows 重新发送(59).
          tvGetVerCodeBtn.setText("重新发送(" + millisUntilFinished / 1000 + ")");
          tvGetVerCodeBtn.setEnabled(false);
        }

        @Override
        public void onFinish() {
          // The flag is cleared before checkGetCodeStatus, so the button is enabled again only if
          // the phone field still holds 11 characters.
          isTimeDowning = false;
          checkGetCodeStatus();
          tvGetVerCodeBtn.setText("获取验证码");
        }
      };
    }
    timer.start();
    showToast("验证码已发送");
  }

  @Override
  public void onNotBindPhone(String openId, String unionId) {
    // Opens the bind screen with both Weixin ids and the forward path, and sets the bind flag to
    // true.
    ARouter.getInstance().build("/login/bindPhoneToWeixinActivity")
        .withString("key_login_weixin_openid", openId)
        .withString("key_login_weixin_unionid", unionId)
        .withString("AROUTER_FORWARD_PATH", mOriginalPath)
        .withBoolean("KEY_IS_BIND_WX", true).navigation();
  }

  @Override
  public void toShowToast(String msg) {
    showToast(msg);
  }

  private void showLoginView() {
    tvStarBtn.setVisibility(View.GONE);
    // A ViewStub can inflate only once. Hiding the start button above stops this path from running
    // a second time.
    loginView = vsLoginView.inflate();

    if(isGuidePage){
      // The form slides in only on the guide page; when it appears at once it has no animation.
      loginViewSetAnimation();
    }
    //------------登录view相关-----------
    rbCodeLogin = loginView.findViewById(R.id.rb_code_login);
    rbPasswordLogin = loginView.findViewById(R.id.rb_password_login);
    rgLoginTabLayout = loginView.findViewById(R.id.rg_login_tab_layout);
    etPhoneNum = loginView.findViewById(R.id.et_phone_num);
    etCode = loginView.findViewById(R.id.et_code);
    tvGetVerCodeBtn = loginView.findViewById(R.id.get_ver_code_btn);
    etPassword = loginView.findViewById(R.id.et_password);
    tvForgetPassword = loginView.findViewById(R.id.tv_forget_password);
    tvLoginBtn = loginView.findViewById(R.id.tv_login_btn);
    ivWeixin = loginView.findViewById(R.id.iv_weixin);
    llOtherLogin = loginView.findViewById(R.id.ll_other_login);
    tvAgreement = loginView.findViewById(R.id.tv_agreement);
    rlCodeLoginLayout = loginView.findViewById(R.id.rl_code_login_layout);
    rlPasswordLoginLayout = loginView.findViewById(R.id.rl_password_login_layout);
    ivEye = loginView.findViewById(R.id.iv_eye);
    //------------登录view相关-----------

    initLoginView();
  }

  private void loginViewSetAnimation(){
    // Moves the form from 410dp below its place up to it over 500 ms. fillAfter keeps it at the
    // end position.
    Animation translateAnimation = new TranslateAnimation(0,0, AbDisplayUtil.dip2px(410), 0);
    translateAnimation.setDuration(500);
    translateAnimation.setFillAfter(true);
    translateAnimation.setFillEnabled(true);
    loginView.setAnimation(translateAnimation);
    translateAnimation.start();

  }

  private void initLoginView() {
    if(isYbs){
      llOtherLogin.setVisibility(View.GONE);
      ivWeixin.setVisibility(View.GONE);
    }else {
      llOtherLogin.setVisibility(View.VISIBLE);
      ivWeixin.setVisibility(View.VISIBLE);
    }
    // These limits match the checks below: 11 characters for the phone, and a 6-character minimum
    // for the code, which this filter also caps at 6.
    etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    // Starts in code mode, which also attaches the login button's handler for that mode.
    checkLoginLayout(true);
    initAgreementText();


    addLoginViewListener();

  }

  private void addLoginViewListener() {
    ///微信登陆
    AbViewUtils.setOnclickLis(ivWeixin, v -> {
      AnalysisUtils.getInstance().setPreAnalysisData(v, "login_weixin");
      // When the result has an object, its text is parsed as JSON and the "code" field goes to the
      // presenter. A null object does nothing.
      LoginUtil.login(mContext, 3, new LoginListener() {
        @Override
        public void onLoginResponse(LoginResult result) {
          if (result.getObject() != null) {
            JsonObject object = new JsonParser().parse(result.getObject().toString()).getAsJsonObject();
            String code = object.get("code").getAsString();
            mPresenter.postWxLogin(code);
          }
        }
      }, false,false);
    });

    ivEye.setOnClickListener(v -> {
      // Selected shows the password as plain text; unselected masks it with asterisks. The cursor
      // is then moved to the end of the text.
      ivEye.setSelected(!ivEye.isSelected());
      if (ivEye.isSelected()) {
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        etPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
      }
      etPassword.setSelection(etPassword.getText().toString().length());//设置光标位置
    });
    ///获取验证码
    tvGetVerCodeBtn.setOnClickListener(v -> {
      AnalysisUtils.getInstance().setPreAnalysisData(v, "login_get_code");
      // The phone is trimmed but not checked here. The button is enabled only at 11 characters, by
      // checkGetCodeStatus.
      mPresenter.getPhoneCode(etPhoneNum.getText().toString().trim());
    });
    // checkLoginLayout switches isCodeLogin before setText runs. The phone watcher triggered by
    // setText then stores the number under the new mode. For example, a number typed in password
    // mode is carried over to an empty code mode.
    rbCodeLogin.setOnClickListener(v -> {
      AnalysisUtils.getInstance().setPreAnalysisData(v, "login_to_code");
      checkLoginLayout(true);
      if (TextUtils.isEmpty(mCodeLoginPhone)) {
        mCodeLoginPhone = mPassLoginPhone;
      }
      etPhoneNum.setText(mCodeLoginPhone);
      checkLoginBtnStatu();
    });
    rbPasswordLogin.setOnClickListener(v -> {
      AnalysisUtils.getInstance().setPreAnalysisData(v, "login_to_password");
      checkLoginLayout(false);
      if (TextUtils.isEmpty(mPassLoginPhone)) {
        mPassLoginPhone = mCodeLoginPhone;
      }
      etPhoneNum.setText(mPassLoginPhone);
      checkLoginBtnStatu();
    });
    tvForgetPassword.setOnClickListener(v -> {
      AnalysisUtils.getInstance().setPreAnalysisData(v, "login_to_retrieve");
      JHRoute.start("/login/BackPasswordActivity");
    });
    etPhoneNum.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // During the countdown the button stays disabled whatever is typed.
        if (!isTimeDowning) {
          checkGetCodeStatus();
        }
        // Saves the text under whichever mode is active.
        if (isCodeLogin) {
          mCodeLoginPhone = s.toString();
        } else {
          mPassLoginPhone = s.toString();
        }
        checkLoginBtnStatu();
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
        // The eye toggle appears only when there is password text to reveal.
        if (s.length() > 0) {
          ivEye.setVisibility(View.VISIBLE);
        } else {
          ivEye.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // Global layout passes occur when the keyboard opens or closes, so the form's offset is
    // recomputed on each one.
    etPhoneNum.getViewTreeObserver().addOnGlobalLayoutListener(() -> animatLoginViewOnKeyboard());
  }

  private void animatLoginViewOnKeyboard(){
    Rect r = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(r); //获取当前界面可视部分
    View rootView = getWindow().getDecorView().getRootView();
    int screenHeight = rootView.getHeight();
    // The keyboard height is the screen height minus the bottom of the visible frame and the
    // navigation bar. For example, 2000 − 1200 − 0 gives 800 px.
    int keyHeight = screenHeight - r.bottom - Keyboard.getNavigationBarHeightIfRoom(this);
    // Checks whether height divided by width is at least 2. For example, 2340 by 1080 counts as
    // large, and 1920 by 1080 does not.
    boolean isLargeScreen = (AbDisplayUtil.getScreenHeight() /  AbDisplayUtil.getScreenWidth())>=2;
    if(keyHeight>0){//弹出键盘
      if(isLargeScreen){//比例大于2直接处的屏幕则需要适当的上移
        // In this branch the result is not floored at 0, unlike the other branch.
        keyHeight = keyHeight - AbDisplayUtil.dip2px(190);
      }else {
        // Smaller screens lift the form only by the part of the keyboard above 270dp. For example,
        // 800 px minus 810 px floors to 0, so the form does not move.
        keyHeight = Math.max(keyHeight - AbDisplayUtil.dip2px(270), 0);
      }
      loginView.animate().translationY(-keyHeight).start();
    }else {//收起键盘
      // When the keyboard is closed, the form returns to its resting offset.
      loginView.animate().translationY(0).start();
    }
  }

  private void checkLoginLayout(boolean isCodeLogin) {
    this.isCodeLogin = isCodeLogin;
    if (isCodeLogin) {
      rlCodeLoginLayout.setVisibility(View.VISIBLE);
      rlPasswordLoginLayout.setVisibility(View.GONE);
    } else {
      rlCodeLoginLayout.setVisibility(View.GONE);
      rlPasswordLoginLayout.setVisibility(View.VISIBLE);

    }
    // The handler is replaced on every mode change. The lambda captures the parameter, so a tap
    // sends the request for the mode chosen by the latest call.
    AbViewUtils.setOnclickLis(tvLoginBtn, v -> {
      if (isCodeLogin) {
        AnalysisUtils.getInstance().setPreAnalysisData(v, "login_code_confirm");
        mPresenter.codeLoginQuest(etPhoneNum.getText().toString(), etCode.getText().toString());
      } else {
        AnalysisUtils.getInstance().setPreAnalysisData(v, "login_password_confirm");
        mPresenter.passwordLoginQuest(etPhoneNum.getText().toString(), etPassword.getText().toString());
      }
    });
  }

  public void checkGetCodeStatus() {
    // Only exactly 11 characters enable the button. The filter above stops any longer input.
    if (etPhoneNum.getText().toString().length() == 11) {
      tvGetVerCodeBtn.setEnabled(true);
    } else {
      tvGetVerCodeBtn.setEnabled(false);
    }
  }

  public void checkLoginBtnStatu() {
    // Login is enabled when the active mode has a phone of at least 11 characters and a code or
    // password of at least 6. For example, password mode with an 11-digit phone and a 5-character
    // password stays disabled.
    boolean codeBtnStatu = isCodeLogin
        && etPhoneNum.getText().toString().length() >= 11
        && etCode.getText().toString().length() >= 6;
    boolean passwordBtnStatu = !isCodeLogin
        && etPhoneNum.getText().toString().length() >= 11
        && etPassword.getText().toString().length() >= 6;
    if (!codeBtnStatu && !passwordBtnStatu) {
      tvLoginBtn.setEnabled(false);
    } else {
      tvLoginBtn.setEnabled(true);
    }
  }

  private void initAgreementText() {
    SpannableStringBuilder spannableStringBuilder =
        new SpannableStringBuilder(getResources().getString(R.string.login_agreement_hint_text));
    // The spans cover fixed character ranges in the string resource: 8 to 12, and 15 to one before
    // the end. If the resource text changes, the links can land on the wrong words.
    spannableStringBuilder.setSpan(
        new JHClickableSpan(ContextCompat.getColor(this, R.color.white), true, (view, str) -> {
          ActionAppDataVo vo = new ActionAppDataVo();
          vo.setLink(BaseHttpUrl.AGREEMENT_USER);
          AnalysisUtils.getInstance().sendEventWithoutView("login_protocol",null,"tap",null,null,vo);
          // Logs the tap with the link, then opens the user agreement page in the web view.
          WebViewConfig.builder().setWebTitle("用户使用协议").setWebUrl(BaseHttpUrl.AGREEMENT_USER).start(mBaseActivity);
        }), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.setSpan(
        new JHClickableSpan(ContextCompat.getColor(this, R.color.white), true, (view, str) -> {
          ActionAppDataVo vo = new ActionAppDataVo();
          vo.setLink(BaseHttpUrl.AGREEMENT_PRIVACY);
          AnalysisUtils.getInstance().sendEventWithoutView("login_policy",null,"tap",null,null,vo);
          // Logs the tap with the link, then opens the privacy policy page in the web view.
          WebViewConfig.builder().setWebTitle("隐私政策").setWebUrl(BaseHttpUrl.AGREEMENT_PRIVACY).start(mBaseActivity);
        }), 15, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvAgreement.setText(spannableStringBuilder);
    // LinkMovementMethod lets the clickable spans receive taps. The transparent highlight hides
    // the tap background.
    tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    tvAgreement.setHighlightColor(Color.TRANSPARENT);
  }

  /**
   * 发送登陆事件
   */
  private void sendLoginEvent() {
    // The event is posted on the default EventBus with cmd 101 before the result is set and the
    // activity finishes.
    BaseResponse event = new BaseResponse<>();
    event.setMessage("登录成功");
    event.setCmd(101);
    EventBus.getDefault().post(event);
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops the countdown from updating the button after the activity is destroyed.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

}
