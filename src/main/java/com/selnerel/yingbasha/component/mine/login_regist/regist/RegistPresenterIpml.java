/*
 * Handles registration-screen actions by checking input and sending HTTP requests, reporting
 * results back through RegistView. Each action builds a GsonHttp callback for its response type,
 * fills an HttpBean with endpoint, tag and optional POST body, and hands both to a new HttpTask.
 * Phone numbers are checked with PhoneUtils.isMobile before any SMS or registration request; an
 * invalid number only produces a toast.
 */
package com.selnerel.yingbasha.component.mine.login_regist.regist;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class RegistPresenterIpml implements RegistPresenter {
	RegistView registView;
	BaseActivity mContext;
	/**
	 * Each of the three requests is given its own tag from these fields.
	 */
	private String SEND_DYNAMIC_CODE_TAG = "_send_phone_code_tag";
	private String HttP_tag="getregist";
	private String HttP_agreementtag="getagreement";
	/**
	 * The activity serves as both the view that receives results and the context used for
	 * resources and requests.
	 */
	public RegistPresenterIpml(RegistActivity mContext) {
		this.registView=mContext;
		this.mContext=mContext;
	}

	@Override
	public void getCode(String phone) {
		if (PhoneUtils.isMobile(phone)) {
			doSendDynamicCodeRequst(phone);
		} else {
			registView.showToast(mContext.getResources().getString(R.string.mine_errphone));
		}
	}

	@Override
	public void getNext(String phone, String code) {
		if (PhoneUtils.isMobile(phone)) {
			doRequestRegist(phone,code);
		} else {
			registView.showToast(mContext.getResources().getString(R.string.mine_errphone));
		}

	}
	@Override
	public void getRead() {
		doRequestAgree();
	}

	private void doSendDynamicCodeRequst(String phone) {
		GsonHttp<BaseResult> httpGson = new GsonHttp<BaseResult>(mContext, BaseResult.class) {
			@Override
			protected void doExecuteSuccess(BaseResult mData) {
				// The countdown starts only after the server accepts the send; failed sends and
				// network errors do nothing here.
				registView.startTimeCount();
				registView.showToast(mContext.getResources().getString(R.string.mine_sendsuccesse));
			}
			@Override
			protected void doExecuteBackground(BaseResult bg) {}
			@Override
			protected void doNetFailed() {}
			@Override
			protected void doExecuteFailed(BaseResult mData) {
			}
		};
		HttpBean httpBean = new HttpBean();
		Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("phone",phone);
		bodyParams.put("type",5);
		httpBean.setmPostData(bodyParams);
		httpBean.setPost(true);
		httpBean.setBaseUrl(Api.COMMON_SMS_SEND_PHONE_CODE);
		httpBean.setHttp_tag(SEND_DYNAMIC_CODE_TAG);
		new HttpTask(httpBean, httpGson, mContext, true);
	}

	private void doRequestRegist(final String phone, final String code) {
		GsonHttp<RegistResult> httpGson = new GsonHttp<RegistResult>(mContext, RegistResult.class) {
			@Override
			protected void doExecuteSuccess(RegistResult mData) {
				// Success is reported only when both the data object and its uname are present;
				// otherwise nothing happens.
				if(mData.getData()!=null)
				if (mData.getData().getUname()!=null){
					registView.getRegistSuccess(mData.getData().getUname());
				}
			}
			@Override
			protected void doExecuteBackground(RegistResult bg) {}
			@Override
			protected void doNetFailed() {}

			@Override
			protected void doExecuteFailed(RegistResult mData) {
				// For the error key user.u_user_exists the exists dialog is shown first;
				// getRegistFaile is then called for every failure.
				if ("user.u_user_exists".equals(mData.getErr())) {
					registView.showDialogExist();
				}
				registView.getRegistFaile();
			}
		};
		HttpBean httpBean = new HttpBean();
		Map<String, Object> bodyParams = new HashMap<String, Object>();
		bodyParams.put("phone",phone);
		bodyParams.put("code",code);
		// Every registration request sends agreement as "1"; the activity only calls getNext when
		// the checkbox is ticked.
		bodyParams.put("agreement","1");
		httpBean.setBaseUrl(Api.USER_ACCOUNT_CHECK_REG_PHONE);
		httpBean.setmPostData(bodyParams);
		httpBean.setPost(true);
		httpBean.setHttp_tag(HttP_tag);
		new HttpTask(httpBean, httpGson, mContext, true);
	}

	private void doRequestAgree() {
		GsonHttp<RegistResult> httpGson = new GsonHttp<RegistResult>(mContext, RegistResult.class) {
			@Override
			protected void doExecuteSuccess(RegistResult mData) {
				// Opens the URL returned by the server through YbsJumpToOther when data and url
				// are both present.
				if(mData.getData()!=null)
					if (mData.getData().getUrl()!=null){
						YbsJumpToOther.jumpToOtherPage(mContext,mData.getData().getUrl());
					}
			}
			@Override
			protected void doExecuteBackground(RegistResult bg) {}
			@Override
			protected void doNetFailed() {}

			@Override
			protected void doExecuteFailed(RegistResult mData) {
			}
		};
		// Unlike the other two requests, this one sets no POST flag and no body, only the endpoint
		// and tag.
		HttpBean httpBean = new HttpBean();
		httpBean.setBaseUrl(Api.USER_ACCOUNT_AGREEMENT);
		httpBean.setHttp_tag(HttP_agreementtag);
		new HttpTask(httpBean, httpGson, mContext, true);
	}
}
