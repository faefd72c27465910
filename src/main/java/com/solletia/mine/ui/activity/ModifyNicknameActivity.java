/*
 * Lets the user set or change a nickname and submit it through the update-user-info presenter,
 * which reports back through the IUpdateUserInfoView callbacks. initViews injects the incoming
 * nickname, prefills the field and wires the title bar's save button, whose enabled state follows
 * each text change. On success the new name is stored in the user preferences and the screen
 * closes. Leaving with edits asks for confirmation first.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.exception.ApiException;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mine.presenter.UpdateUserInfoPresenter;
import com.solletia.mine.ui.view.IUpdateUserInfoView;

@Route(path = "/app/mine/ModifyNicknameActivity")
public class ModifyNicknameActivity extends JHBaseTitleActivity implements IUpdateUserInfoView {

    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    private UpdateUserInfoPresenter mPresenter;

    @Autowired(name = "KEY_NICKNAME")
    String mNickname;

    /**
     * Becomes true on the first text change after the watcher is attached and is never reset.
     * onBackPressed uses it to decide whether to ask before leaving.
     */
    boolean mIsEdit;

    @Override
    public int layoutId() {
        return R.layout.modify_nickname_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before mNickname is read below, since injection is what fills it from the
        // intent.
        ARouter.getInstance().inject(this);
        mPresenter = new UpdateUserInfoPresenter();

        // An empty or missing nickname selects the "set" title; any other value selects the
        // "modify" title.
        if (isEmpty(mNickname)) {
            mTitleBar.setTitle(R.string.set_nickname);
        } else {
            mTitleBar.setTitle(getString(R.string.modify_nickname));
        }
        setText(mEtNickname, mNickname);

        mTitleBar.setRightFirstTxt(R.string.save);

        mTitleBar.getRightFirstTextView().setTextColor(ContextCompat.getColorStateList(this, R.color.col_submit_text_selector));
        mTitleBar.getRightFirstTextView().setEnabled(false);
        mTitleBar.getRightFirstTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setPreAnalysisData(v, "save_name");
                String nickname = getTextStr(mEtNickname).toString();
                // A nickname made only of digits is rejected with a toast before any request is
                // sent. For example, "12345" stops here while "abc12" is sent.
                if (TextUtils.isNumeric(nickname)) {
                    showLongToast("昵称不可以纯数字");
                    return;
                }
                mPresenter.updateUserInfo(null, nickname, null, ModifyNicknameActivity.this);
            }
        });
        // Caps the field at 20 characters, so longer pasted text is truncated.
        mEtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Attached after the prefill above, so filling in the existing nickname neither marks the
        // screen edited nor enables save.
        mEtNickname.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsEdit = true;
                mTitleBar.getRightFirstTextView().setEnabled(checkEnable());
            }
        });
    }

    private boolean checkEnable() {
        // Requires at least two characters on top of the presenter's input check. For example, "A"
        // keeps save disabled, while "Ab" can enable it.
        return mPresenter.isAllInput(mEtNickname) && mEtNickname.getText().length() > 1;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.et_nickname, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_nickname:
                break;
            case R.id.iv_close:
                // Clearing the field fires the text watcher, which marks the screen edited and
                // disables save.
                mEtNickname.setText("");
                break;
        }
    }

    /**
     * 用户信息更新成功回调
     */
    @Override
    public void onUpdateUserInfoSuccess(HttpResult<Object> httpResult) {
        // A result with no data is ignored, and the screen stays open with no message.
        if (httpResult == null || httpResult.getData() == null) {
            return;
        }
        // Stores the field's current text rather than a value taken from the response.
        UserInfoPreference.getInstance().saveName(getTextStr(mEtNickname));
        finish();
    }

    @Override
    public void onUpdateUserInfoFailure(Throwable throwable) {
        // Only ApiException failures show their message; any other error produces no feedback
        // here.
        if (throwable == null || !(throwable instanceof ApiException)) {
            return;
        }
        ApiException apiException = (ApiException) throwable;
        showLongToast(apiException.getMessage());
    }

    @Override
    public void onBackPressed() {
        // With edits pending, back leaves only once the dialog's positive button is pressed;
        // otherwise the screen stays.
        if (mIsEdit) {
            new CommonDialog.Builder(this)
                    .setContent(getString(R.string.information_has_not_been_saved_yet_confirm_to_return))
                    .setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            superOnBackPressed();
                        }
                    }).show();
            return;
        }
        super.onBackPressed();
    }
}
