/*
 * Checks the phone number and sends the two recovery requests for ForgetPawdActivity, reporting
 * through ForgetPawdView. getCode posts the phone to the send-code endpoint; on success it starts
 * the view's countdown and shows a toast. getNext posts phone and code to the check endpoint and
 * calls getSuccess when the reply carries both uid and activation. Both methods show an error
 * toast and send nothing when PhoneUtils.isMobile rejects the number.
 */
package com.selnerel.yingbasha.component.mine.login_regist.forgetpawd;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPawdPresenterIpml implements ForgetPawdPresenter {
    /**
     * Tag strings given to each HttpBean through setHttp_tag, one per request kind.
     */
    private String SEND_DYNAMIC_CODE_TAG = "_send_phone_code_tag";
    private String HttP_tag = "getregist";
    ForgetPawdView forgetPawdView;
    BaseActivity mContext;

    /**
     * The activity serves both as the view callback and as the BaseActivity used for toasts,
     * resources and the HTTP task.
     */
    public ForgetPawdPresenterIpml(ForgetPawdActivity activity) {
        this.forgetPawdView = activity;
        this.mContext = activity;
    }

    @Override
    public void getCode(String phone) {
        if (PhoneUtils.isMobile(phone)) {
            doSendDynamicCodeRequst(phone);
        }else {

            mContext.showToast(mContext.getResources().getString(R.string.mine_errphone));
        }
    }

    @Override
    public void getNext(String phone, String dynamicCode) {
        if (PhoneUtils.isMobile(phone)) {
            doRequestForgetPawd(phone, dynamicCode);
        }else {

            mContext.showToast(mContext.getResources().getString(R.string.mine_errphone));
        }
    }
    private void doSendDynamicCodeRequst(String phone) {

        // The countdown starts only after the server accepts the send. The other three callbacks
        // do nothing, so the button stays as it was if the send fails.
        GsonHttp callback = new GsonHttp<BaseResult>(mContext,BaseResult.class) {
            @Override
            protected void doExecuteSuccess(BaseResult obj) {
                forgetPawdView.startTimeCount();
                mContext.showToast(mContext.getResources().getString(R.string.mine_sendsuccesse));
            }

            @Override
            protected void doExecuteBackground(BaseResult obj) {

            }

            @Override
            protected void doExecuteFailed(BaseResult obj) {

            }

            @Override
            protected void doNetFailed() {

            }
        };

        HttpBean httpBean = new HttpBean();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);

        httpBean.setmPostData(params);
        httpBean.setPost(true);
        httpBean.setBaseUrl(Api.USER_ACCOUNT_SEND_CODE);
        httpBean.setHttp_tag(SEND_DYNAMIC_CODE_TAG);
        // Nothing is kept from the HttpTask; the reply reaches this class only through callback.
        new HttpTask(httpBean,callback,mContext,true);
    }


    /*校验手机号和验证码*/
    private void doRequestForgetPawd(String phone, String dynamicCode) {
        GsonHttp callback = new GsonHttp<ForgetPawdResult>(mContext,ForgetPawdResult.class) {
            @Override
            protected void doExecuteSuccess(ForgetPawdResult loginResult) {
                // When uid or activation is null, neither getSuccess nor getFaile reaches the
                // view.
                if (loginResult.getData().getUid()!=null&& loginResult.getData().getActivation()!=null) {
                    forgetPawdView.getSuccess(loginResult.getData().getUid(), loginResult.getData().getActivation());
                }
            }

            @Override
            protected void doExecuteBackground(ForgetPawdResult obj) {

            }

            @Override
            protected void doExecuteFailed(ForgetPawdResult loginResult) {
                // A failure reported by the server reaches the view through getFaile.
                forgetPawdView.getFaile();
            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("phone",phone);
        // Only the phone format is checked in getNext; the code is sent as typed.
        params.put("code",dynamicCode);

        httpBean.setBaseUrl(Api.USER_ACCOUNT_CHECK_FIND_PWD);
        httpBean.setmPostData(params);
        httpBean.setPost(true);
        httpBean.setHttp_tag(HttP_tag);
        new HttpTask(httpBean,callback,mContext,true);
    }

}
