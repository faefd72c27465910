/*
 * Full-screen dialog with a back button and two prompt rows, one for location and one for login.
 * The caller supplies the click actions and chooses which rows show. Taps on the outer area
 * dismiss the dialog.
 */
package com.solletia.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;

public class PlazaDialog extends BaseDialog {
    @BindView(R.id.img_back)
    ImageView backIv;
    @BindView(R.id.ll_start_location)
    LinearLayout startLocationLl;
    @BindView(R.id.ll_login_success)
    LinearLayout loginSuccessLl;


    public PlazaDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void setWindowParam() {
        // Both dimensions fill the screen, and no gravity is passed.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // clicks on the dialog body are consumed; clicks outside it dismiss
    @OnClick({R.id.other_ll, R.id.dialog_ll})
    public void OnClick(View view) {
        // The other bound id, dialog_ll, falls through with no action.
        if (view.getId() == R.id.other_ll) {
            dismiss();
        }
    }

    /**
     * Needs the views bound first; before that backIv is null.
     */
    public void setBack(View.OnClickListener listener) {
        backIv.setOnClickListener(listener);
    }

    public void setToLogin(View.OnClickListener listener) {
        loginSuccessLl.setOnClickListener(listener);
    }

    public void setToLocation(View.OnClickListener listener) {
        startLocationLl.setOnClickListener(listener);
    }

    /**
     * true hides the login row, and false shows it.
     */
    public void setIsLoginIv(boolean isLogin) {
        if (isLogin) {
            loginSuccessLl.setVisibility(View.GONE);
        } else {
            loginSuccessLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as setIsLoginIv: true hides the location row.
     */
    public void setIsLocationIv(boolean isLocation) {
        if (isLocation) {
            startLocationLl.setVisibility(View.GONE);
        } else {
            startLocationLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_plaza;
    }
}
