/*
 * Base screen for the app's activities. onCreate adds the instance to the shared
 * BaseApplication.activities list and reports the class's simple name to Firebase Analytics as the
 * current screen. onDestroy removes the instance and dismisses any loading dialog. The other
 * methods find title-bar views by id and set their text, color, background or visibility; the
 * text, color and background helpers do nothing when the view is absent from the current layout.
 * Right-button setters send clicks to onRightBtnClick, an empty hook for subclasses, while
 * onLeftBtnClick finishes the activity. One LoadingDialog is created on first use and reused until
 * destroy.
 */
package com.obrirex.hunbasha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.R;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.http.LoadingDialog;

public class BaseActivity extends FragmentActivity {
    protected BaseActivity baseActivity = null;
    /**
     * Static, so it holds the simple class name of whichever activity most recently ran onCreate,
     * and all instances share it.
     */
    protected static String TAG_LOG;
    public LoadingDialog mLoadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        TAG_LOG = this.getClass().getSimpleName();
        // An activity stays in this shared list from onCreate until the matching remove in
        // onDestroy.
        BaseApplication.activities.add(this);

        BaseApplication.getInstance().getFirebaseAnalytics().setCurrentScreen(this, this.getClass().getSimpleName(), null);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activities.remove(this);
        // Dismissing first closes a dialog that is still showing at destroy time; clearing the
        // field lets a later showLoadingDialog build a new one.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    public void setMyTitleBackGround(int resId) {
        RelativeLayout relabackground = (RelativeLayout) findViewById(R.id.title_background);
        if (relabackground != null) {
            relabackground.setBackgroundResource(resId);
        }
    }

    public void setMyTitle(String str) {
        TextView txt = (TextView) findViewById(R.id.title_bar_title);
        if (txt != null) {
            txt.setText(str);
        }
    }

    public void setMyTitle(int str) {
        TextView txt = (TextView) findViewById(R.id.title_bar_title);
        if (txt != null) {
            txt.setText(str);
        }
    }

    public void setMyTitleSize(float txtsize) {
        TextView txt = (TextView) findViewById(R.id.title_bar_title);
        if (txt != null) {
            txt.setTextSize(txtsize);
        }
    }

    public void setMyTitleColor(int color) {
        TextView txt = (TextView) findViewById(R.id.title_bar_title);
        if (txt != null) {
            // color is a color resource id and is resolved here to the actual color, so a raw ARGB
            // int would be looked up as an id.
            txt.setTextColor(getResources().getColor(color));
        }
    }

    public void setRightBtn(String str) {
        TextView txt = (TextView) findViewById(R.id.title_bar_right_txt);
        if (txt != null) {
            txt.setText(str);
            // Each call installs a listener that forwards to onRightBtnClick, so subclasses handle
            // the click by overriding that method.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightBtnClick(view);
                }
            });
        }
    }

    public void setRightBtn(int str) {
        TextView txt = (TextView) findViewById(R.id.title_bar_right_txt);
        if (txt != null) {
            txt.setText(str);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightBtnClick(view);
                }
            });
        }
    }


    public void setRightBtnColor(int color) {
        TextView txt = (TextView) findViewById(R.id.title_bar_right_txt);
        if (txt != null) {
            txt.setTextColor(getResources().getColor(color));
        }
    }


    public void setRightBtnBroundground(int id) {
        TextView txt = (TextView) findViewById(R.id.title_bar_right_txt);
        if (txt != null) {
            txt.setBackgroundResource(id);
            // Setting the background also wires the click, so an icon-only right button works
            // without calling setRightBtn.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightBtnClick(view);
                }
            });
        }

    }


    public void setLeftBtnBroundground(int id) {
        TextView txt = (TextView) findViewById(R.id.title_bar_left_txt);
        if (txt != null) {
            txt.setBackgroundResource(id);
        }

    }

    public void setLeftBtn(String str) {
        TextView txt = (TextView) findViewById(R.id.title_bar_left_txt);
        if (txt != null) {
            txt.setText(str);
        }
    }

    public void setLeftBtn(int str) {
        TextView txt = (TextView) findViewById(R.id.title_bar_left_txt);
        if (txt != null) {
            txt.setText(str);
        }
    }

    public void setRightBtnVisible() {
        setRightBtnVisible(View.VISIBLE);
    }

    public void setRightBtnVisible(int visible) {
        // There is no null check here, so the current layout must contain title_bar_right_btn,
        // unlike the text helpers above, which skip a missing view.
        findViewById(R.id.title_bar_right_btn).setVisibility(visible);
    }

    public void setLeftBtnVisible() {
        setLeftBtnVisible(View.VISIBLE);
    }

    public void setLeftBtnVisible(int visible) {
        findViewById(R.id.title_bar_left_btn).setVisibility(visible);
    }

    public void setTitleLineVisible(int visible) {
        findViewById(R.id.view_title_line).setVisibility(visible);
    }

    /**
     * 左边按钮点击事件
     *
     * @param view
     */
    public void onLeftBtnClick(View view) {
        // The default left-button action closes this screen; subclasses override it to change
        // that.
        finish();
    }

    /**
     * 右边按钮点击事件
     *
     * @param view
     */
    public void onRightBtnClick(View view) {

    }

    /**
     * 页面跳转
     */
    public void goToActivity(Class<?> cls) {
        Intent intent = new Intent(baseActivity, cls);
        startActivity(intent);
    }


    public void showLoadingDialog(Object obj) {
        showLoadingDialog(obj, true);
    }

    public void showLoadingDialog(Object obj, boolean cancelable) {
        // The dialog is built once and cancelable applies only to that build; for example
        // showLoadingDialog(x, false) followed by showLoadingDialog(x) keeps the dialog
        // non-cancelable.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(baseActivity, cancelable);
        }
        // Showing is skipped once finish() has been called, so the dialog is not put on a window
        // that is going away.
        if (!this.isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * This only hides the dialog; the instance is kept for the next showLoadingDialog to reuse.
     */
    public void dissMissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(int sourceID) {
        // getString resolves the resource id, so an unknown id throws before any toast is built.
        showToast(getString(sourceID));
    }


    public void showToast(String data) {
        // MyToast.makeText returns null for null text, so this check keeps show() from being
        // called on null.
        if (data != null) {
            MyToast.makeText(this, data, Toast.LENGTH_SHORT).show();
        }
    }
}
