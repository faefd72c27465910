/*
 * Activity base that wraps each subclass layout in a fixed shell with four frames for title, body,
 * error and no-data content, all inflated during setContentView. Custom title, error and no-data
 * layouts must be set with setTitleView, setErrView and setNoDataView before setContentView,
 * because their ids are read only then. An id left at 0 selects the default layout. Afterwards the
 * showBase methods switch which of the body, error and no-data frames is visible and leave the
 * title frame alone. The error frame shows either data-error or network-error text and image.
 */
package com.obrirex.hunbasha.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrirex.hunbasha.R;
import com.obrirex.hunbasha.common.ErrType;

public abstract class TitleBaseActivity extends BaseActivity {
    private int defaultTitleViewID = R.layout.title_bar_layout;
    private int defaultErrViewID = R.layout.data_err_layout;
    private int defaultNoDataViewID = R.layout.no_data_layout;

    private int mTitleViewID;
    private int mErrViewID;
    private int mNoDataViewID;

    private FrameLayout titleView;
    private FrameLayout bodyView;
    private FrameLayout errView;
    private FrameLayout nodataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        // The shell becomes the window content and layoutResID is inflated into the body frame
        // instead. The shell must be set first because each init call looks up its frame inside
        // it.
        super.setContentView(R.layout.activity_basetitle_layout);
        initTitleView(getmTitleViewID());
        initBodyView(layoutResID);
        initErrView(getmErrViewID());
        initNoDataView(getmNoDataViewID());
    }

    /**
     * 初始化标题布局
     */
    private void initTitleView(int layoutResID) {
        titleView = (FrameLayout) findViewById(R.id.base_title_layout);
        LayoutInflater inflater = getLayoutInflater();
        // attachToRoot true adds the inflated views as children of the frame, so nothing else has
        // to add them.
        inflater.inflate(layoutResID, titleView, true);
    }

    /**
     * 初始化数据正常布局
     */
    private void initBodyView(int layoutResID) {
        bodyView = (FrameLayout) findViewById(R.id.base_body_layout);
        bodyView.requestFocus();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(layoutResID, bodyView, true);
    }

    /**
     * 初始化数据错误布局
     */
    private void initErrView(int layoutResID) {
        errView = (FrameLayout) findViewById(R.id.base_err_layout);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(layoutResID, errView, true);
    }

    /**
     * 初始化无数据布局
     *
     * @param layoutResID
     */
    private void initNoDataView(int layoutResID) {
        nodataView = (FrameLayout) findViewById(R.id.base_nodata_layout);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(layoutResID, nodataView, true);
    }

    /**
     * 设置标题界面
     *
     * @param resID
     */
    protected void setTitleView(int resID) {
        this.mTitleViewID = resID;
    }

    /**
     * 设置错误界面
     *
     * @param resID
     */
    protected void setErrView(int resID) {
        this.mErrViewID = resID;
    }

    /**
     * 设置无数据界面
     *
     * @param resID
     */
    protected void setNoDataView(int resID) {
        this.mNoDataViewID = resID;
    }

    private int getmTitleViewID() {
        // 0 is the field's unset value and picks the default; with no setTitleView call this
        // returns title_bar_layout.
        if (mTitleViewID == 0) {
            return defaultTitleViewID;
        } else {
            return mTitleViewID;
        }
    }

    private int getmErrViewID() {
        if (mErrViewID == 0) {
            return defaultErrViewID;
        } else {
            return mErrViewID;
        }
    }

    private int getmNoDataViewID() {
        if (mNoDataViewID == 0) {
            return defaultNoDataViewID;
        } else {
            return mNoDataViewID;
        }
    }

    /**
     * 显示数据正常界面
     */
    public void showBaseBodyView() {
        // The frames are assigned in setContentView, so calling any showBase method before it
        // throws a NullPointerException.
        nodataView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        bodyView.setVisibility(View.VISIBLE);
    }


    /**
     * 显示空数据界面
     */
    public void showBaseNoDataView() {
        nodataView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        bodyView.setVisibility(View.GONE);
    }


    /**
     * 显示错误数据界面
     */
    public void showBaseErrDataView(ErrType errType) {
        nodataView.setVisibility(View.GONE);
        errView.setVisibility(View.VISIBLE);
        bodyView.setVisibility(View.GONE);
        // Any other value, null included, shows the network error view.
        if (errType == ErrType.DATA_ERR) {
            showDataErrView();
        } else {
            showNetErrView();
        }
    }

    /**
     * 数据错误界面
     */
    private void showDataErrView() {
        // These views come from whichever error layout was inflated, and each is null-checked so a
        // custom layout may omit any of them.
        TextView txt = (TextView) findViewById(R.id.base_err_txt);
        TextView tip = (TextView) findViewById(R.id.base_err_tip);
        ImageView errImg = (ImageView) findViewById(R.id.base_err_img);
        TextView btn = (TextView) findViewById(R.id.base_err_btn);

        if (errImg != null) {
            errImg.setImageDrawable(getResources().getDrawable(R.drawable.data_err));
        }
        if (txt != null) {
            txt.setText(getResources().getString(R.string.data_err_txt));
        }
        if (tip != null) {
            // The tip is hidden here and shown in showNetErrView, so switching between the two
            // error kinds always leaves it in the matching state.
            tip.setVisibility(View.GONE);
        }
        if (btn != null) {
            btn.setText(getResources().getString(R.string.data_err_refresh_btn));
        }


    }

    /**
     * 网络错误界面
     */
    private void showNetErrView() {
        TextView txt = (TextView) findViewById(R.id.base_err_txt);
        TextView tip = (TextView) findViewById(R.id.base_err_tip);
        ImageView errImg = (ImageView) findViewById(R.id.base_err_img);
        TextView btn = (TextView) findViewById(R.id.base_err_btn);
        if (errImg != null) {
            errImg.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        }
        if (txt != null) {
            txt.setText(getResources().getString(R.string.net_err_txt));
        }
        if (tip != null) {
            tip.setVisibility(View.VISIBLE);
        }
        if (btn != null) {
            btn.setText(getResources().getString(R.string.net_err_refresh_btn));
        }


    }


    /**
     * 刷新按钮
     *
     * @param view
     */
    public void refreshBtnClick(View view) {

    }
}
