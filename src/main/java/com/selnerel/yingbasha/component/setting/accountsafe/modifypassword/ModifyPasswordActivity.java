/*
 * Collects the old password and the new one twice, checks that the two new entries match, and
 * posts all three to the password change endpoint. Each value passes through Md.MD5 before it goes
 * into the post body. A successful response shows a toast and closes the screen; a failed or
 * unreachable request does nothing and leaves the inputs in place.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifypassword;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.utils.Md;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends TitleBaseActivity implements ModifyPasswordView {
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.btn_submit)
    Button   mBtnSubmit;
    @BindView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;
    /**
     * Strips spaces from each inserted chunk of text; returning null tells the framework to accept
     * the input unchanged. Pasting "ab cd" inserts "abcd". The filter is applied only to the two
     * new-password fields, so the old password field still accepts spaces, and trim then removes
     * them only at the ends.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            String source = charSequence.subSequence(start, end).toString();
            if (source.contains(" ")) {//判断是否为空格，是则不显示
                return source.replace(" ", "");
            }
            return null;
        }
    };
    private String          HttP_tag = "getchange_pwd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.modify_password_title);
        setRightBtnVisible(View.GONE);
        mEtNewPassword.setFilters(new InputFilter[]{filter});
        mEtNewPasswordAgain.setFilters(new InputFilter[]{filter});
    }

    /**
     * All three getters trim, so leading or trailing whitespace never reaches the comparison or
     * the request.
     */
    @Override
    public String getOldPassword() {
        return mEtOldPassword.getEditableText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mEtNewPassword.getEditableText().toString().trim();
    }

    @Override
    public String getAgainNewPassword() {
        return mEtNewPasswordAgain.getEditableText().toString().trim();
    }

    /**
     * Compares the confirmation against the new password. Equal values, including two empty
     * fields, go on to the request; a mismatch shows the mine_pwd message instead.
     */
    @Override
    public void saveData() {
        if (getAgainNewPassword().equals(getNewPassword())) {
            doRequestChangePwd(getOldPassword(), getNewPassword(), getAgainNewPassword());
        } else showToast(getResources().getString(R.string.mine_pwd));
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        saveData();
    }

    private void doRequestChangePwd(String old_pwd, String pwd, String confirm_pwd) {
        GsonHttp gsonHttp = new GsonHttp<BaseResult>(this, BaseResult.class) {
            @Override
            protected void doNetFailed() {

            }

            @Override
            protected void doExecuteBackground(BaseResult baseResult) {

            }

            @Override
            protected void doExecuteSuccess(BaseResult baseResult) {
                showToast(getResources().getString(R.string.mine_changepwd_success));
                ModifyPasswordActivity.this.finish();
            }

            @Override
            protected void doExecuteFailed(BaseResult baseResult) {

            }
        };
        HttpBean httpBean = new HttpBean();
        Map<String,Object> postData = new HashMap<>();

        // Keys old_pwd, pwd and confirm_pwd each carry the Md.MD5 form of the matching argument,
        // so the raw strings never go into the map.
        postData.put("old_pwd", Md.MD5(old_pwd));
        postData.put("pwd", Md.MD5(pwd));
        postData.put("confirm_pwd", Md.MD5(confirm_pwd));
        httpBean.setBaseUrl(Api.MY_ACCOUNT_CHANGE_PWD);
        httpBean.setmPostData(postData);
        httpBean.setPost(true);
        httpBean.setHttp_tag(HttP_tag);
        HttpTask httpTask = new HttpTask(httpBean,gsonHttp,this,true);
    }
}
