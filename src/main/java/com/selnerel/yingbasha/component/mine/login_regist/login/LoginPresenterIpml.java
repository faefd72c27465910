/*
 * Checks that name and password are not empty, then posts a login request. A reply carrying both
 * data and user has its time and user info stored through UserInfoPreference before LoginView is
 * told. Empty input shows a toast and sends nothing, and a failure reported by the server calls
 * getLoginFailed.
 */
package com.selnerel.yingbasha.component.mine.login_regist.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.selnerel.yingbasha.utils.IncubationStateUtils;
import com.selnerel.yingbasha.utils.Md;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterIpml implements LoginPresenter {
    private String HttP_tag = "getlogin";
    LoginView loginView;

    private BaseActivity mContext;
    public LoginPresenterIpml(BaseActivity activity) {
        // The cast needs the activity to implement LoginView; any other BaseActivity throws
        // ClassCastException here.
        this.loginView = (LoginView) activity;
        this.mContext = activity;
    }

    @Override
    public void login(String username, String pawd) {
        doRequestLogin(username, pawd);
    }

    @Override
    public void goRegistActivity() {

    }

    /*校验用户名和密码并登录*/
    private void doRequestLogin(String username, String pawd) {
        // The name is checked before the password, so when both are empty only the name toast
        // appears.
        if (TextUtils.isEmpty(username)) {
            MyToast.makeText(mContext, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(pawd)) {
            MyToast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        GsonHttp callback = new GsonHttp<LoginResult>(mContext,LoginResult.class) {
            @Override
            protected void doExecuteSuccess(LoginResult loginResult) {
                // Session data and the home incubation layout flag are saved before the view is
                // told. A reply missing data or user is dropped without any callback to the view.
                if (loginResult.getData() != null && loginResult.getData().getUser() != null) {
                    UserInfoPreference.getIntence().set_time(loginResult.get_time());
                    UserInfoPreference.getIntence().saveUserInfo(loginResult.getData());
                    IncubationStateUtils.setShowHomeIncubationlayout(mContext, true);
                    loginView.getLoginSuccess(loginResult);
                }
            }

            @Override
            protected void doExecuteBackground(LoginResult obj) {

            }

            @Override
            protected void doExecuteFailed(LoginResult loginResult) {
                loginView.getLoginFailed();
            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", username);
        // The pwd field carries Md.MD5 of the password rather than the typed text, and type is
        // always "1".
        params.put("pwd", Md.MD5(pawd));
        params.put("type", "1");
        httpBean.setBaseUrl("/ybs/user/account/_login");
        httpBean.setmPostData(params);
        httpBean.setPost(true);
        httpBean.setHttp_tag(HttP_tag);
        // As in the recovery presenter, the reply comes back only through callback.
        new HttpTask(httpBean,callback,mContext,true);
    }

}
