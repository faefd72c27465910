/*
 * Validates numbers for ModifyPhoneActivity and sends its two requests, reporting back through the
 * activity it holds. getCode sends a type 7 SMS code request and starts the activity's countdown
 * on success. getNext posts the number and code to MY_ACCOUNT_CHECK_ORIGIN_BIND and calls
 * getRegistSuccess or getRegistFaile on the result. An invalid number only produces the
 * mine_errphone toast.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifyphone;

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

public class ModifyPresenterIpml implements ModifyPresenter{

    private String SEND_DYNAMIC_CODE_TAG = "_send_phone_code_tag";
    private String HttP_tag="getregist";
    /**
     * Both fields hold the same activity: one is typed for the view callbacks, and the other is
     * the BaseActivity context passed to GsonHttp and HttpTask and used for resources.
     */
    ModifyPhoneActivity modifyPhoneActivity;
    BaseActivity mContext;

    public ModifyPresenterIpml(ModifyPhoneActivity modifyPhoneActivity){
        this.modifyPhoneActivity=modifyPhoneActivity;
        mContext=modifyPhoneActivity;
    }
    @Override public void getCode(String phone) {
           if (PhoneUtils.isMobile(phone)) {
            doSendDynamicCodeRequst(phone);

        } else {
            modifyPhoneActivity.showToast(mContext.getResources().getString(R.string.mine_errphone));
        }

    }

    /**
     * Checks only that phone is 11 characters, then sends the code to newPhone, whose value is not
     * checked here; a null phone throws.
     */
    @Override public void getCode(String phone, String newPhone) {
        if (phone.length()==11) {
            doSendDynamicCodeRequst(newPhone);
        } else {
            modifyPhoneActivity.showToast(mContext.getResources().getString(R.string.mine_errphone));
        }
    }

    /**
     * PhoneUtils.isMobile is the only check, and the code is passed through as given, including an
     * empty string.
     */
    @Override public void getNext(String phone, String code) {
        if (PhoneUtils.isMobile(phone)) {
            doRequestRegist(phone, code);

        } else {
            modifyPhoneActivity.showToast(mContext.getResources().getString(R.string.mine_errphone));
        }
    }

    private void doSendDynamicCodeRequst(String phont) {
        GsonHttp gsonHttp = new GsonHttp<BaseResult>(mContext, BaseResult.class) {

            @Override protected void doExecuteSuccess(BaseResult result) {
                modifyPhoneActivity.startTimeCount();
                modifyPhoneActivity.showToast(mContext.getResources().getString(R.string.mine_sendsuccesse));
            }

            // A failed send leaves the countdown stopped and shows nothing from this class.
            @Override protected void doExecuteFailed(BaseResult result) {

            }

            @Override protected void doExecuteBackground(BaseResult result) {

            }

            @Override protected void doNetFailed() {

            }
        };
        HttpBean bean = new HttpBean();
        Map<String, Object> postData = new HashMap<>();
        postData.put("phone", phont);
        // Type 7 marks this send; the second-step screen uses 8 for the new number.
        postData.put("type", 7);
        bean.setmPostData(postData);
        bean.setPost(true);
        bean.setBaseUrl(Api.COMMON_SMS_SEND_PHONE_CODE);
        bean.setHttp_tag(SEND_DYNAMIC_CODE_TAG);
        new HttpTask(bean, gsonHttp, mContext, true);

    }


    /**
     * Success lets the user move on to the second step through the activity, and a failure calls
     * getRegistFaile, which the activity leaves empty.
     */
    private void doRequestRegist(final String phont,String code) {
        GsonHttp gsonHttp = new GsonHttp<BaseResult>(mContext, BaseResult.class) {

            @Override protected void doExecuteSuccess(BaseResult result) {
                modifyPhoneActivity.getRegistSuccess();

            }

            @Override protected void doExecuteFailed(BaseResult result) {
              modifyPhoneActivity.getRegistFaile();
            }

            @Override protected void doExecuteBackground(BaseResult result) {

            }

            @Override protected void doNetFailed() {

            }
        };
        HttpBean bean = new HttpBean();
        Map<String, Object> postData = new HashMap<>();
        postData.put("phone", phont);
        postData.put("code", code);
        bean.setBaseUrl(Api.MY_ACCOUNT_CHECK_ORIGIN_BIND);
        bean.setmPostData(postData);
        bean.setPost(true);
        bean.setHttp_tag(HttP_tag);
        new HttpTask(bean, gsonHttp, mContext, true);

    }
}
