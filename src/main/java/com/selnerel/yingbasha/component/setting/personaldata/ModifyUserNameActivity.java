/*
 * Lets the user edit their user name. The field is filled from the "user_name" intent extra. A
 * clear button is shown whenever the field has text. The confirm button posts the name to the
 * account-update endpoint. On a non-null success result the name is saved under "uname" in
 * UserInfoPreference, a toast is shown and the screen closes.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class ModifyUserNameActivity extends TitleBaseActivity {


    @BindView(R.id.edit_text)EditText editText;
    @BindView(R.id.del_btn) ImageView delBtn;
    @BindView(R.id.button) TextView button;

    /**
     * Tag attached to the update request's HttpBean.
     */
    String HttP_tag="modify_user_name_http_tag";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name_layout);
        ButterKnife.bind(this);
        Intent getTheIntent=getIntent();
        setMyTitle("修改用户名");
        String userName=getTheIntent.getStringExtra("user_name");
        // The watcher is added only after this, so setText here does not change the delete button;
        // its visibility has to be set by hand for the prefilled name.
        if(!TextUtil.isEmpty(userName)){
            editText.setText(userName);
            delBtn.setVisibility(View.VISIBLE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE hides the button but keeps its place in the layout, so the field does
                // not shift as text comes and goes.
                if(editText.getText().toString().length()>0){
                    delBtn.setVisibility(View.VISIBLE);
                }else{
                    delBtn.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.button, R.id.del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                doRequestSavaDataHttp(editText.getText().toString());
                break;
                case R.id.del_btn:
                    // Clearing the text fires the watcher, which then hides the delete button.
                    editText.setText("");

        }
    }



    void doRequestSavaDataHttp(String uname){
        // Only a truly empty field is rejected; a name made only of spaces is not trimmed and is
        // sent as is.
        if(TextUtils.isEmpty(uname)){
            MyToast.makeText(ModifyUserNameActivity.this, "您还没有填写用户名", Toast.LENGTH_SHORT).show();
            return;
        }


        GsonHttp<BaseResult> httpCallback = new GsonHttp<BaseResult>(this, BaseResult.class) {

            @Override
            protected void doExecuteBackground(BaseResult data) {

            }

            @Override
            protected void doExecuteSuccess(BaseResult data) {

                // A null result is ignored: no toast, nothing saved, and the screen stays open.
                if(data!=null){
                    if(!TextUtil.isEmpty(uname)){
                        // Stores the new name locally so code that reads "uname" from preferences
                        // sees it without another request.
                        UserInfoPreference.getIntence().setUserData("uname", uname);
                    };
                    showToast(getResources().getString(R.string.mine_savedata_success));

                  ModifyUserNameActivity.this.finish();
                }


            }
            @Override
            protected void doExecuteFailed(BaseResult date) {

                showToast("保存失败");

            }

            // A network failure shows no message and leaves the screen open.
            @Override
            protected void doNetFailed() {

            }
        };


        HttpBean httpbean = new HttpBean();

        Map<String,Object>post =new HashMap<>();
        // Since empty names return early, the map always holds "uname" by this point.
        if(!TextUtils.isEmpty(uname)){
            post.put("uname", uname);
        }
        httpbean.setBaseUrl(Api.MY_ACCOUNT_UPDATE);
        httpbean.setmPostData(post);
        httpbean.setHttp_tag(HttP_tag);
        httpbean.setPost(true);
        new HttpTask(httpbean, httpCallback,this,true);

    }


}
