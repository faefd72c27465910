/*
 * Screen where the user types feedback and sends it with the title bar's right button. Validation,
 * the request and all result handling go to AdviceFeedBackPersenter, which calls back through the
 * AdviceFeedbackView methods below.
 */
package com.selnerel.yingbasha.component.setting.advicefeedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class AdviceFeedbackActivity extends TitleBaseActivity implements AdviceFeedbackView{

    private AdviceFeedBackPersenter persenter;
    @BindView(R.id.et_feed) EditText feedContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_feedback_layout);
        // Must run after setContentView so that et_feed can be found and bound to feedContent.
        ButterKnife.bind(this);
        setMyTitle(R.string.setting_advice_feedback);
        setMyTitleColor(R.color.textcolor_primary);
        setRightBtn(R.string.setting_send);
        setMyTitleColor(R.color.textcolor_primary);
        // Created last so the presenter gets a fully set-up activity as both context and view.
        persenter=new AdviceFeedBackPersenter(this);
    }

    @Override
    public void onRightBtnClick(View v) {
    persenter.submitFeedContent(feedContent.getText().toString());
    }

    @Override
    public void showNetErrView() {
        showToast("网络连接失败");
    }

    @Override
    public void SubmitOk() {
      showToast("反馈成功");
        // Only success closes the screen. On an error or a network failure the screen stays open,
        // so the typed text is kept for another try.
        finish();
    }

    @Override
    public void showContentIllegal(String msg) {
        showToast(msg);

    }

    @Override
    public void submitErr() {
        showToast("反馈失败");
    }
}
