/*
 * Hosts a JS-bridge web view that loads either a url or raw html passed in the intent, with an
 * optional fixed title. Page script reports back through callbacks: a title, plus a back status
 * and URL that decide what the back key and left button do. Long-pressing an image downloads it on
 * a background thread into a cache file, then shows it in a dialog. Event bus messages reload the
 * page or call a named script function; the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.selnerel.yingbasha.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.bean.EventBean;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.widget.JsBridgeWebview;
import com.selnerel.yingbasha.widget.WebImgDialog;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.utils.DirUtils;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends TitleBaseActivity {

    @BindView(R.id.webview)
    JsBridgeWebview mWebView;
    private String mTitle;

    private String mUrl;
    private String htmlContent;
    private TextView web_close;
    /**
     * Set by the page through jstoBack. The value "1" means load back_url, "2" means close on the
     * next back action, and "3" closes at once. After use the status is cleared, but back_url is
     * kept.
     */
    private String back_status;//h5返回的字段
    private String back_url;
    private WebImgDialog webImgDialog;
    /**
     * Shared by the download task and the dialog: saveMyBitmap sets it, and it is reset to null at
     * the start of each download and on failure.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleView(R.layout.web_title_bar_layout);
        setContentView(R.layout.webview_layout);
        setRightBtnBroundground(R.drawable.go_home);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        web_close = (TextView) findViewById(R.id.web_close);
        initParams();
        addListener();
        doLoad();
        // Registration comes after the view is bound and loading has begun, so the handler can
        // rely on mWebView being set.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean bean) {
        if (bean == null) {
            return;
        }
        // Type 1 reloads the current URL. Type 2 calls the callback name as a script function with
        // no arguments; for example, callback "done" runs javascript:done(). Other types are
        // ignored.
        switch (bean.getType()) {
            case 1:
                mWebView.doLoad(mWebView.getUrl());
                break;
            case 2:
                String url = "javascript:" + bean.getCallback() + "()";
                mWebView.returnToJs(url);
                break;
        }
    }

    private void initParams() {
        Intent intent = getIntent();
        if (intent != null) {

            // Either url or html may be given; doLoad prefers url when both are present.
            mUrl = intent.getStringExtra("url");

            mTitle = intent.getStringExtra("title");
            if (mTitle != null) {
                setMyTitle(mTitle);
            }

            htmlContent = intent.getStringExtra("html");
        }
    }

    private void addListener() {
        web_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
        mWebView.setLongClickCallBack(new JsBridgeWebview.LongClickCallBack() {
            @Override
            public void onLongClickCallBack(String url) {
                new MyAsyncTask().execute(url);
            }
        });
        mWebView.setWebCallBack(new JsBridgeWebview.WebCallBack() {
            @Override
            public void loadingNewProgress(int newProgress) {
                // On each progress update, the close button is shown only while the page has
                // history to go back to.
                if (mWebView.canGoBack()) {
                    web_close.setVisibility(View.VISIBLE);
                } else {
                    web_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadingFailedCallBack() {

            }

            @Override
            public void setJsTitle(String intent) {
                // A title passed in the intent wins over the page's title; an empty page title
                // gives an empty title.
                if (TextUtils.isEmpty(mTitle)) {
                    setMyTitle(TextUtils.isEmpty(intent) ? "" : intent);
                } else {
                    setMyTitle(mTitle);
                }
            }

            @Override
            public void setWebTitle(String title) {

            }

            @Override
            public void jstoBack(String status, String url) {
                back_status = status;
                back_url = url;
                if ("3".equals(back_status)) {
                    finish();
                }
            }


        });
    }


    private void doLoad() {
        if (mUrl != null) {
            mWebView.doLoad(mUrl);
        } else if (htmlContent != null) {
            mWebView.doLoadHtml(htmlContent);
        } else {
            logger.e("url and html all is illegal");
        }
    }

    @Override
    public void onLeftBtnClick(View v) {
        jstoBack();
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled; repeats from a held key are skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            jstoBack();
        }
        return false;
    }

    /**
     * Checks run in this order: a pending "2" closes, a pending "1" loads back_url and clears the
     * status, a back URL with no status closes, and otherwise the web history decides. For
     * example, status "1" with URL X loads X; on the next press the status is null and back_url is
     * still X, so the page closes.
     */
    private void jstoBack() {
        if ("2".equals(back_status)) {
            back_status = null;
            finish();
        } else if ("1".equals(back_status)) {
            mWebView.doLoad(back_url);
            back_status = null;
        } else if (back_status == null && back_url != null) {
            finish();
        } else {
            gotoBackStep();
        }
    }

    /**
     * 网页可后退则后退，否则关闭页面
     */
    private void gotoBackStep() {
        if (mWebView.canGoBack()) {
            // A hidden web view is shown again before going back, so the previous page is visible.
            if (mWebView.getVisibility() == View.GONE) {
                mWebView.setVisibility(View.VISIBLE);
            }
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            // Child views are removed before the web view is destroyed.
            mWebView.removeAllViews();
            mWebView.onDestroy();
        }
    }


    @Override
    public void refreshBtnClick(View v) {

        super.refreshBtnClick(v);

        showBaseBodyView();

        // Reloads the bridge's current HTTP URL after showBaseBodyView restores the page body.
        mWebView.doLoad(mWebView.getCurrentHttpUrl());
    }

    public class MyAsyncTask extends AsyncTask<String, Void, File> {

        @Override
        protected File doInBackground(String... urls) {
            // The result comes from the shared file field; null means the download or the save did
            // not produce a file.
            getBitmap(urls[0]);
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            // The dialog opens only when a file was saved.
            if (result != null) {
                showDialog();
            }
        }
    }

    private void showDialog() {
        // Nothing is shown while the activity is finishing; the dialog is created once and then
        // reused with each new file.
        if (!WebViewActivity.this.isFinishing()) {
            if (webImgDialog == null) {
                webImgDialog = new WebImgDialog(WebViewActivity.this);
                webImgDialog.setWindowParams();
            }
            webImgDialog.setFile(file);
            webImgDialog.show();
        }
    }

    /**
     * Connects with a 5000 ms timeout and decodes and saves only when the response code is 200.
     * Any exception resets file to null. Returns the decoded bitmap, or null if none was decoded.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bm = null;
        file = null;
        try {
            URL iconUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) iconUrl.openConnection();
            try {

                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                int code = conn.getResponseCode();
                if (code == 200) {
                    InputStream is = conn.getInputStream();
                    try {
                        bm = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                    saveMyBitmap(bm, "code");
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return bm;

    }

    public void saveMyBitmap(Bitmap bitmap, String bitName) {
        FileOutputStream fos = null;
        // getBitmap passes "code", so each download overwrites the same cache file. The bitmap is
        // written as JPEG at quality 100.
        file = new File(DirUtils.getInstance().getCacheUserAvatarPath() + "/" + bitName + ".jpg");
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
