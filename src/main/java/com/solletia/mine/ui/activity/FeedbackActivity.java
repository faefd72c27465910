/*
 * Feedback screen where the user types a message and contact details and sends them through
 * FeedbackPresenter by tapping the title bar's right-hand text. That button starts disabled. A
 * watcher on the message field turns it on or off using the presenter's check on that field alone,
 * so the contact field never affects it. The presenter reports back through the IFeedbackView
 * callbacks: success closes the screen, and failure keeps it open.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindViews;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.mine.presenter.FeedbackPresenter;
import com.solletia.mine.ui.view.IFeedbackView;

import java.util.List;

@Route(path= "/app/mine/FeedbackActivity")
public class FeedbackActivity extends JHBaseTitleActivity implements IFeedbackView {
    private FeedbackPresenter mFeedbackPresenter;
    /**
     * Index 0 is the message field and index 1 the contact field, in the order the ids are listed
     * here; every get(0) and get(1) below relies on that order.
     */
    @BindViews({R.id.et_content, R.id.et_contact_information})
    List<EditText> mEditTexts;

    @Override
    public int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mFeedbackPresenter = new FeedbackPresenter();
        mTitleBar.setTitle(R.string.feedback);
        mTitleBar.setRightFirstTxt(R.string.submit);
        mTitleBar.getRightFirstTextView().setTextColor(ContextCompat.getColorStateList(this, R.color.col_submit_text_selector));
        // Disabled until the watcher below finds that the presenter's check on the message field
        // passes.
        mTitleBar.getRightFirstTextView().setEnabled(false);
        // The debouncing listener drops repeat clicks that arrive straight after the first, so a
        // quick double tap sends one request.
        mTitleBar.getRightFirstTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both fields are read at click time, so the request carries whatever text is in
                // them at that moment.
                String content = getTextStr(mEditTexts.get(0)), contactInformation = getTextStr(mEditTexts.get(1));
                setPreAnalysisData(v, "feed_button");
                mFeedbackPresenter.feedback(content, contactInformation, FeedbackActivity.this);
            }
        });

        MyTextWatcher myTextWatcher = new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checked on every edit, so clearing the message disables the button again if
                // the presenter's check then fails.
                mTitleBar.getRightFirstTextView().setEnabled(mFeedbackPresenter.isAllInput(mEditTexts.get(0)));
            }
        };
        mEditTexts.get(0).addTextChangedListener(myTextWatcher);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFeedbackSuccess(HttpResult<Object> result) {
        showLongToast(R.string.thanks_for_feedback_we_will_deal_with_as_soon_as_possible);
        finish();
    }

    @Override
    public void onFeedbackFailure(Throwable throwable) {
        // The screen stays open with the typed text intact, so the user can press submit again.
        showLongToast(R.string.did_not_submit_successfully_please_try_again);
    }
}
