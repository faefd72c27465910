/*
 * Lets the user enter a QQ number and posts it to the account QQ endpoint. On a successful
 * response the number is saved to UserInfoPreference and returned to the caller in a qq extra with
 * RESULT_OK, which is how AccountSafeActivity updates its label. On a failed or unreachable
 * request nothing happens and the screen stays open.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.inputmodifyqq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class InputModifyQQActivity extends TitleBaseActivity {
    @BindView(R.id.et_input_qq)
    EditText mEtInputQq;
    @BindView(R.id.btn_submit)
    Button   mBtnSubmit;
    private String HttP_tag = "getchange_qq";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_modify_qq_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.input_QQ_title);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The text is sent as typed, with no trimming or checks, so an empty field is posted too.
        doRequestChangeQQ(mEtInputQq.getText().toString());
    }

    private void doRequestChangeQQ(final String qq) {
        GsonHttp gsonHttp = new GsonHttp<BaseResult>(this, BaseResult.class) {
            @Override
            protected void doNetFailed() {

            }

            @Override
            protected void doExecuteBackground(BaseResult baseResult) {

            }

            // The preference and the result intent are set before finish, so both the stored value
            // and the caller see the new number. The toast reuses the mine_changepwd_success
            // string.
            @Override
            protected void doExecuteSuccess(BaseResult baseResult) {
                showToast(getResources().getString(R.string.mine_changepwd_success));
                UserInfoPreference.getIntence().setUserQQ(qq);
                Intent intent = new Intent();
                intent.putExtra("qq",qq);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            protected void doExecuteFailed(BaseResult baseResult) {

            }
        };
        HttpBean httpBean = new HttpBean();
        Map<String,Object> postData = new HashMap<>();
        postData.put("qq",qq);
        httpBean.setBaseUrl(Api.MY_ACCOUNT_ADD_QQ);
        httpBean.setmPostData(postData);
        httpBean.setPost(true);
        httpBean.setHttp_tag(HttP_tag);
        // The bean and callbacks are handed to HttpTask; the local reference is not used again.
        HttpTask httpTask = new HttpTask(httpBean,gsonHttp,this,true);
    }
}
