/*
 * Lets the user edit a name and a phone number taken from the launching intent, and returns them
 * to the caller as an activity result. initViews sets the title bar and input length limits.
 * initData fills both fields from the intent extras, adds watchers that show each clear icon only
 * while its field has text, and turns the title bar's right text into a save button. Saving
 * requires a trimmed name of at least two characters and a trimmed phone accepted by
 * AbStringUtils.isPhone. It then returns both values under the same extra keys with RESULT_OK and
 * finishes.
 */
package com.solletia.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;

/**
 * Opened through ARouter at this path. A caller must launch it for a result and read the user_name
 * and user_tel extras back.
 */
@Route(path = "/order/editUser")
public class EditUserActivity extends JHBaseTitleActivity {
    @BindView(R2.id.et_user)
    EditText mEtUser;
    @BindView(R2.id.iv_user_clear)
    ImageView mIvUserClear;
    @BindView(R2.id.et_tel)
    EditText mEtTel;
    @BindView(R2.id.iv_tel_clear)
    ImageView mIvTelClear;
    @Param(name = "user_name")
    private String userName;
    @Param(name = "user_tel")
    private String tel;

    @Override
    public int layoutId() {
        return R.layout.order_activity_edit_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Sets the title to "edit address" and the right-hand text to "save", tinted with the
        // current skin's main color.
        mTitleBar.setTitle("编辑地址");
        mTitleBar.setRightFirstTxt("保存");
        mTitleBar.getRightFirstTextView().setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        // LengthFilter caps the name at 10 characters and the phone at 11.
        mEtUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mEtTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    public void initData() {
        // A missing extra yields null, which is passed through AbStringUtils.nullOrString before
        // it reaches the field.
        userName = getIntent().getStringExtra("user_name");
        tel = getIntent().getStringExtra("user_tel");
        mEtUser.setText(AbStringUtils.nullOrString(userName));
        TextUtils.setSelection(mEtUser);
        mEtTel.setText(AbStringUtils.nullOrString(tel));
        TextUtils.setSelection(mEtTel);

        // The watchers are added after the initial setText calls, so they do not fire for the
        // prefilled values. Each clear icon keeps its layout visibility until the first edit.
        mEtUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field's width does not
                // shift as text appears or disappears.
                if (s.length() > 0) {
                    mIvUserClear.setVisibility(View.VISIBLE);
                } else {
                    mIvUserClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvTelClear.setVisibility(View.VISIBLE);
                } else {
                    mIvTelClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        AbViewUtils.setOnclickLis(mTitleBar.getRightFirstTextView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the input "  A " trims to "A" with length 1, so a toast asks the user
                // to complete the name and nothing is returned.
                if (mEtUser.getText().toString().trim().length() < 2) {
                    AbToast.show("请完善使用者名称");
                    return;
                }
                // Phone validity rests entirely on AbStringUtils.isPhone applied to the trimmed
                // text.
                if (!AbStringUtils.isPhone(mEtTel.getText().toString().trim())) {
                    AbToast.show("请输入正确的手机号码");
                    return;
                }
                // The values returned are the trimmed texts, not the raw field contents.
                Intent intent = new Intent();
                intent.putExtra("user_name", mEtUser.getText().toString().trim());
                intent.putExtra("user_tel", mEtTel.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Both clear icons share this handler, which picks the field by view id. Setting empty text
     * also triggers that field's watcher, which hides the icon.
     */
    @OnClick({R2.id.iv_user_clear, R2.id.iv_tel_clear})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_user_clear) {
            mEtUser.setText("");
        } else if (view.getId() == R.id.iv_tel_clear) {
            mEtTel.setText("");
        }
    }
}
