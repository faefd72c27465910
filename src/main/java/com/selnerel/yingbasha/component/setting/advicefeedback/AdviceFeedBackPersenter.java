/*
 * Sends user feedback text to the server and reports the outcome to a screen. It is built with an
 * AdviceFeedbackActivity that serves as both the Android context and the AdviceFeedbackView.
 * submitFeedContent validates first, then submitFeedContentQust posts the text. Each request
 * result is sent back through one view callback.
 */
package com.selnerel.yingbasha.component.setting.advicefeedback;

import android.content.Context;
import android.text.TextUtils;

import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;

public class AdviceFeedBackPersenter {


    private AdviceFeedbackView view;
    private Context mContext;
    private String COMMON_APP_FEEDBACK_TAG="common_app_feedback_tag";


    public AdviceFeedBackPersenter(AdviceFeedbackActivity mContext){
        // The same activity object is kept under two types. The cast to AdviceFeedbackView works
        // because AdviceFeedbackActivity implements that interface.
        this.mContext=(Context) mContext;
        this.view=(AdviceFeedbackView)mContext;

    }

    public void submitFeedContent(String content){
        // content must be non-null. Text made only of spaces, such as "   ", trims to "" and is
        // rejected, but text that passes is sent untrimmed.
        if(TextUtils.isEmpty(content.trim())){
            view.showContentIllegal("内容不能为空");
        }else{
            submitFeedContentQust(content);
        }
    }
    public void submitFeedContentQust(String content){
        // Each server outcome maps to exactly one view call. Success lets the screen close, while
        // a rejected result and a network failure each show their own message.
        GsonHttp<BaseResult>httpCallback=new GsonHttp<BaseResult>(mContext,BaseResult.class){


            @Override
            protected void doExecuteBackground(BaseResult date) {

            }

            @Override
            protected void doExecuteSuccess(BaseResult date) {
                view.SubmitOk();
            }
            @Override
            protected void doExecuteFailed(BaseResult date) {
                view.submitErr();
            }

            @Override
            protected void doNetFailed() {
                view.showNetErrView();
            }
        };

        // Posts one field, "content", to the feedback endpoint with a fixed tag. The HttpTask is
        // created without keeping a reference.
        HttpBean bean=new HttpBean();
        HashMap<String,Object>posts=new HashMap<>();
        posts.put("content",content);
        bean.setmPostData(posts);
        bean.setBaseUrl(Api.COMMON_APP_FEEDBACK);
        bean.setHttp_tag(COMMON_APP_FEEDBACK_TAG);
        bean.setPost(true);
        new HttpTask(bean,httpCallback,mContext);
    }

}
