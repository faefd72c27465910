/*
 * Second registration step: collects a display name and a password entered twice, requires the
 * agreement checkbox, and hands the form to a RegistNextPresenterImpl, which validates it, submits
 * it and reports back through RegistNextView. The phone number and suggested name arrive as intent
 * extras from the previous step. Leaving through the title bar and a successful registration both
 * lead to LoginActivity.
 */
package com.selnerel.yingbasha.component.mine.login_regist.registnext;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.widget.ClearEditText;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class RegistNextActivity extends TitleBaseActivity implements RegistNextView {
    String uname;
    String uphone;
    RegistNextPresenter registNextPresenter;
    @BindView(R.id.mine_regist_read) TextView mine_regist_read;
    @BindView(R.id.mine_rubmit) TextView mine_rubmit;
    @BindView(R.id.name) ClearEditText name;
    @BindView(R.id.pwd) ClearEditText pwd;
    @BindView(R.id.pwd2) ClearEditText pwd2;
    @BindView(R.id.mine_regist_checkbox) CheckBox mine_regist_checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before any view exists. uphone is never shown and is only passed on to
        // submit; a missing extra leaves it null.
        uname = getIntent().getStringExtra("uname");
        uphone = getIntent().getStringExtra("uphone");
        setContentView(R.layout.acyivity_regist_next);
        // Binding must come after setContentView, since the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        setMyTitle(R.string.mine_regist);
        setRightBtn(R.string.login);
        setRightBtnColor(R.color.pink);
        // The agreement prompt is rendered from HTML markup rather than shown as plain text.
        mine_regist_read.setText(Html.fromHtml(getResources().getString(R.string.mine_regist_read)));
        name.setText(uname);
        registNextPresenter = new RegistNextPresenterImpl(this);
    }

    @Override
    public void onLeftBtnClick(View v) {
        // Leaving mid-registration asks for confirmation first: the first button goes to
        // LoginActivity and finishes this screen, and the second only dismisses the dialog.
        DialogHelp.getDialogShow(baseActivity, "", "确认放弃注册？\n直接离开注册将被终止", "离开", 0, "取消", 0, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToActivity(LoginActivity.class);
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRightBtnClick(View v) {
        // Unlike the left-button path, this opens LoginActivity without finishing, so this screen
        // stays on the back stack.
        goToActivity(LoginActivity.class);
    }

    @OnClick({R.id.mine_regist_read, R.id.mine_rubmit}) void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_regist_read:
                registNextPresenter.read();
                break;
            case R.id.mine_rubmit:
                // The form is only submitted once the agreement box is ticked; otherwise a toast
                // explains why nothing happened. Password checks happen in the presenter.
                if(mine_regist_checkbox.isChecked()){
                    registNextPresenter.submit(uphone, name.getText().toString(), pwd.getText().toString(), pwd2.getText().toString());
                }else{
                    showToast(getResources().getString(R.string.mine_regist_readtoast));
                }
                break;
        }
    }

    @Override
    public void setSuccess() {
        showToast(getResources().getString(R.string.mine_regist_success));
        goToActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void setFailed() {
    }
}
