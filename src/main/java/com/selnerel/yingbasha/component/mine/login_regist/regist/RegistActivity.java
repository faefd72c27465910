/*
 * Drives the phone-registration screen: it binds the phone, code and agreement views, forwards
 * taps to a RegistPresenter, and implements RegistView so the presenter can report back.
 * Requesting a code or going to the next step is forwarded only when the agreement checkbox is
 * ticked. A server-confirmed code send starts the countdown on the code button, a successful
 * registration opens RegistNextActivity, and an already-registered phone raises a dialog offering
 * to switch number or log in.
 */
package com.selnerel.yingbasha.component.mine.login_regist.regist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.MyApplication;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.WelfareLoginActivity;
import com.selnerel.yingbasha.component.mine.login_regist.registnext.RegistNextActivity;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.utils.TimeCount;
import com.selnerel.yingbasha.widget.ClearEditText;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class RegistActivity extends TitleBaseActivity implements RegistView {
	@BindView(R.id.mine_regist_read) 
	TextView mine_regist_read;
	@BindView(R.id.mine_next)
	TextView mine_regist;
	@BindView(R.id.mine_getphonecode)
	TextView mine_getphonecode;
	@BindView(R.id.mine_regist_phone)
	ClearEditText mine_regist_phone;
	@BindView(R.id.mine_regist_code)
	ClearEditText mine_regist_code;
	@BindView(R.id.mine_regist_checkbox)
	CheckBox mine_regist_checkbox;
    /**
     * Created last in onCreate, so it exists before any bound click can reach it; it receives this
     * activity as both its view and its context.
     */
    RegistPresenter registPresenter;
    /**
     * Only ever set to true, in onRightBtnClick, and never cleared for this instance.
     */
    private boolean isFromWelLogin=false;
    TimeCount mTimeCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acyivity_regist);
		ButterKnife.bind(this);
		setMyTitle(R.string.mine_regist);
		setRightBtn(R.string.login);
		setRightBtnColor(R.color.pink);
		mine_regist_read.setText(Html.fromHtml(getResources().getString(R.string.mine_regist_read)));
		// Built once around the code button; it is started only from startTimeCount, after the
		// presenter reports a successful SMS send.
		mTimeCount = new TimeCount(mine_getphonecode,
				60000,
				1000,
				getResources().getString(R.string.mine_getphonecode));
		registPresenter =new RegistPresenterIpml(this);
	}

	@OnClick({R.id.mine_regist_read,R.id.mine_next,R.id.mine_getphonecode})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.mine_regist_read:
				registPresenter.getRead();
				break;
			case R.id.mine_next:
				// Phone format is checked by the presenter, not here; this gate only enforces the
				// agreement checkbox.
				if(mine_regist_checkbox.isChecked()){
					registPresenter.getNext(mine_regist_phone.getText().toString(),mine_regist_code.getText().toString());
				}else{
					showToast(getResources().getString(R.string.mine_regist_readtoast));
				}
				break;
			case R.id.mine_getphonecode:
				if(mine_regist_checkbox.isChecked()){
					registPresenter.getCode(mine_regist_phone.getText().toString());
				}else{
					showToast(getResources().getString(R.string.mine_regist_readtoast));
				}
		}
	}


	@Override
	public void onRightBtnClick(View view) {
		// Chooses the login screen by scanning the open activities: if a WelfareLoginActivity is
		// among them, that screen is opened instead of LoginActivity.
		if(MyApplication.activities != null){
			for(Activity activity : MyApplication.activities){
				if (activity instanceof WelfareLoginActivity){
					isFromWelLogin = true;
					break;
				}
			}
		}
		if (isFromWelLogin){
			goToActivity(WelfareLoginActivity.class);
		}else {
			goToActivity(LoginActivity.class);
		}
	}

	@Override
	public void startTimeCount() {
		mTimeCount.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown created in onCreate before the activity is torn down.
		mTimeCount.cancel();
		super.onDestroy();
	}

	@Override
	public void getRegistSuccess(String uname) {
		Intent nextIntent=new Intent(this,RegistNextActivity.class);
		nextIntent.putExtra("uname",uname);
		// The phone is read from the input field when the response arrives, next to the name
		// returned by the server.
		nextIntent.putExtra("uphone",mine_regist_phone.getText().toString());
		startActivity(nextIntent);
	}

	@Override
	public void getRegistFaile() {

	}

	@Override
	public void showDialogExist() {
		// The first button's listener empties both inputs so another number can be entered; the
		// second opens LoginActivity.
		DialogHelp.getDialogShow(baseActivity,
				"",
				getResources().getString(R.string.mine_phone_exist),
				"换个手机号",
				0,
				"去登录",
				0,
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						mine_regist_phone.setText("");
						mine_regist_code.setText("");
						dialogInterface.dismiss();
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						goToActivity(LoginActivity.class);
					}
				}
		);
	}
}
