/*
 * Checks the password entries and, when they pass, posts the username and MD5 hashes of both
 * passwords to the account-update endpoint. The request's GsonHttp callback parses a BaseResult
 * and reports success or failure back through the view interface. The activity given to the
 * constructor serves as both the view and the BaseActivity used for toasts and resources.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphonenext;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.utils.Md;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class LoginPhoneNextPresenterImpl implements LoginPhoneNextPresenter {
	BaseActivity mContext;
	LoginPhoneNextView loginPhoneNextView;
	/**
	 * Tag set on every request this presenter builds.
	 */
	private String HttP_tag = "setname";

	public LoginPhoneNextPresenterImpl(LoginPhoneNextActivity loginNextActivity) {
		this.loginPhoneNextView = loginNextActivity;
		this.mContext = loginNextActivity;
	}

	@Override
	public void submit(String uname, String pwd, String pwd2) {
		// Only pwd is length-checked, inclusive range 6 to 20. For example, 5 characters shows a
		// toast and returns, 6 or 20 pass, and 21 is rejected.
		if (pwd.length() < 6 || pwd.length() > 20) {
			mContext.showToast(mContext.getResources().getString(
					R.string.mine_pwd_lenth));
			return;
		}
		// Case-sensitive match. pwd2 needs no separate length check, since it must equal an
		// already-valid pwd.
		if (pwd.equals(pwd2)) {
			doRequestRegist(uname, pwd, pwd2);
		} else {
			mContext.showToast(mContext.getResources().getString(
					R.string.mine_pwd));
		}
	}

	private void doRequestRegist(String uname, String pwd, String pwd2) {
		GsonHttp httpCallback = new GsonHttp<BaseResult>(mContext,
				BaseResult.class) {

			@Override
			protected void doExecuteSuccess(BaseResult result) {
				// A success result always forwards to the view, whatever the result holds.
				loginPhoneNextView.setSuccess();
			}

			@Override
			protected void doExecuteFailed(BaseResult result) {
				loginPhoneNextView.setFailed();
			}

			@Override
			protected void doNetFailed() {

			}

			@Override
			protected void doExecuteBackground(BaseResult result) {

			}
		};

		HttpBean httpData = new HttpBean();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uname", uname);
		// Both entries are hashed, so the plain text never goes into the request parameters.
		params.put("pwd", Md.MD5(pwd));
		params.put("confirmPwd", Md.MD5(pwd2));
		httpData.setBaseUrl(Api.USER_ACCOUNT_UPDATE_INFO);
		httpData.setmPostData(params);
		httpData.setPost(true);
		httpData.setHttp_tag(HttP_tag);
		// The task is built and not kept; the outcome reaches the view only through the callback
		// above.
		new HttpTask(httpData, httpCallback, mContext, true);
	}
}
