/*
 * Checks the new password entries, then posts MD5 hashes of both, together with the activation
 * value and uid, to the reset-password endpoint. The response is parsed as a LoginResult. When it
 * carries data, the user info is saved through UserInfoPreference before the view is told of
 * success. Failed results go to the view's setFailed.
 */
package com.selnerel.yingbasha.component.mine.login_regist.newpawd;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginResult;
import com.selnerel.yingbasha.utils.Md;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class NewPawdPresenterImpl implements NewPawdPresenter {
	BaseActivity mContext;
	NewPawdView newPawdView;
	private String HttP_tag = "setpawd";

	public NewPawdPresenterImpl(NewPawdActivity newPawdActivity) {
		this.newPawdView = newPawdActivity;
		this.mContext = newPawdActivity;
	}

	@Override
	public void submit(String pwd, String pwd2,String activation,String uid) {
		// Inclusive range of 6 to 20 characters on pwd, the same as the set-password flow.
		if (pwd.length() < 6 || pwd.length() > 20) {
			mContext.showToast(mContext.getResources().getString(
					R.string.mine_pwd_lenth));
			return;
		}
		// An empty confirmation gets its own prompt instead of the mismatch toast. For example,
		// pwd "abcdef" with pwd2 "" stops here.
		if ("".equals(pwd2)) {
			mContext.showToast("请输入确认密码");
			return;
		}

		if (pwd.equals(pwd2)) {
			doRequestNewPawd(pwd, pwd2,activation,uid);
		} else {
			mContext.showToast(mContext.getResources().getString(
					R.string.mine_pwd));
		}
	}

	private void doRequestNewPawd(String pwd, String pwd2,String activation,String uid) {
		GsonHttp httpCallback = new GsonHttp<LoginResult>(mContext,
				LoginResult.class) {
			@Override
			protected void doExecuteSuccess(LoginResult result) {
				// With a success result but null data, nothing is saved and the view receives no
				// callback.
				if (result.getData() != null) {
					// User info is saved before setSuccess, so it is already stored when the
					// screen moves on to login.
					UserInfoPreference.getIntence().saveUserInfo(
							result.getData());
					newPawdView.setSuccess();
				}
			}

			@Override
			protected void doExecuteFailed(LoginResult result) {
				newPawdView.setFailed();
			}

			@Override
			protected void doNetFailed() {

			}

			@Override
			protected void doExecuteBackground(LoginResult result) {

			}
		};

		HttpBean httpData = new HttpBean();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pwd", Md.MD5(pwd));
		params.put("confirmPwd", Md.MD5(pwd2));
		// The activation value and uid are sent as received, without hashing.
		params.put("activation", activation);
		params.put("uid", uid);
		httpData.setBaseUrl(Api.USER_ACCOUNT_RESET_PWD);
		httpData.setmPostData(params);
		httpData.setPost(true);
		httpData.setHttp_tag(HttP_tag);
		new HttpTask(httpData, httpCallback, mContext, true);
	}
}
