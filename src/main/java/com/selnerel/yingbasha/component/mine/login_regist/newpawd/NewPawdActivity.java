/*
 * Screen for setting a new password. It reads "uid" and "activation" from the launching intent,
 * collects two password entries and passes all four values to the presenter. On success it shows a
 * confirmation toast, opens LoginActivity and finishes.
 */
package com.selnerel.yingbasha.component.mine.login_regist.newpawd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.widget.ClearEditText;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class NewPawdActivity extends TitleBaseActivity implements NewPawdView {
	NewPawdPresenter newPawdPresenter;
	@BindView(R.id.pwd)
	ClearEditText pwd;
	@BindView(R.id.pwd2)
	ClearEditText pwd2;
	@BindView(R.id.mine_rubmit)
	TextView mine_rubmit;
	String activation;
	String uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are kept and sent unchanged in the request; either is null if the intent
		// lacks it.
		uid=getIntent().getStringExtra("uid");
		activation=getIntent().getStringExtra("activation");
		setContentView(R.layout.activity_newpawd);
		ButterKnife.bind(this);
		setMyTitle(R.string.mine_setnewpawd);
		newPawdPresenter=new NewPawdPresenterImpl(this);
	}
	
	@OnClick({ R.id.mine_rubmit })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_rubmit:
			// The argument order (pwd, pwd2, activation, uid) must match the presenter interface,
			// because all four are Strings and a swap would still compile.
			newPawdPresenter.submit(pwd.getText().toString(), pwd2.getText()
					.toString(),activation,uid);
			break;
		default:
			break;
		}
	}

	@Override
	public void setSuccess() {
		showToast(getResources().getString(R.string.mine_changepwd_success));
		// The login screen is started before finish, so this screen does not stay behind it on the
		// back stack.
		goToActivity(LoginActivity.class);
		finish();
	}

	@Override
	public void setFailed() {
		
	}
}
