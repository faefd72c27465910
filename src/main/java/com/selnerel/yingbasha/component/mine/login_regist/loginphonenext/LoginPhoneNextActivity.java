/*
 * Screen where a user sets a password for the username passed in the launching intent under
 * "uname". It binds its fields, shows that username in the name box and hands the three entries to
 * the presenter on submit. On a successful request the presenter calls setSuccess, which opens
 * HomeActivity with "index" set to "2" and closes this screen.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphonenext;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.widget.ClearEditText;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class LoginPhoneNextActivity extends TitleBaseActivity implements
		LoginPhoneNextView {
	LoginPhoneNextPresenter loginPhoneNextPresenter;
	@BindView(R.id.name)
	ClearEditText name;
	@BindView(R.id.pwd)
	ClearEditText pwd;
	@BindView(R.id.pwd2)
	ClearEditText pwd2;
	@BindView(R.id.mine_rubmit)
	TextView mine_rubmit;
	private String uname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the layout is set, but used only after binding; if the extra is missing this
		// is null.
		uname = getIntent().getStringExtra("uname");
		setContentView(R.layout.activity_login_phone_next);
		ButterKnife.bind(this);
		setMyTitle(R.string.mine_setname);
		loginPhoneNextPresenter = new LoginPhoneNextPresenterImpl(this);
		// Must come after ButterKnife.bind, because the name field is null until binding assigns
		// it.
		name.setText(uname);
	}

	@OnClick({ R.id.mine_rubmit })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_rubmit:
			// Raw text is passed unchecked; all length and match checks happen in the presenter.
			loginPhoneNextPresenter.submit(name.getText().toString(), pwd
					.getText().toString(), pwd2.getText().toString());
			break;

		default:
			break;
		}
	}

	@Override
	public void setSuccess() {
		Intent intent = new Intent(baseActivity, HomeActivity.class);
		intent.putExtra("index", "2");
		baseActivity.startActivity(intent);
		// Finishing removes this screen from the back stack, so Back from the home screen does not
		// return here.
		finish();
	}

	@Override
	public void setFailed() {
		
	}
}
