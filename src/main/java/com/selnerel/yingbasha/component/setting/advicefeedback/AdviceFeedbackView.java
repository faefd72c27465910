package com.selnerel.yingbasha.component.setting.advicefeedback;

/**
 * Callbacks the feedback presenter uses to report validation and submission outcomes.
 */
public interface AdviceFeedbackView {

     void showNetErrView();

     void SubmitOk();

     void showContentIllegal(String msg);

     void submitErr();
}
