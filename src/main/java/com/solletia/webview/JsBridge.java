/*
 * Exposes methods that page JavaScript in a JsBridgeWebview can call to reach native code. android
 * merges a handler name, JSON parameters and a callback name into one JSONObject and posts it on
 * EventBus, tagged with the host activity's class name. previewImage opens a full-screen image
 * viewer through the album service, and getTitle hands the page title to the web view. WebView
 * calls these methods off the main thread, so any work that touches views is posted to the
 * activity's UI thread.
 */
package com.solletia.webview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.service.AlbumService;

import net.moyokoo.diooto.Diooto;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * JS调原生 交互类
 */
public class JsBridge {

    private static final String TAG = "JsBridge";
    private Activity mContext;
    private JsBridgeWebview mWebview;

    public JsBridge(Context context, JsBridgeWebview webview) {
        // Because of this cast, the context must be a BaseActivity, otherwise construction throws
        // ClassCastException.
        this.mContext = (BaseActivity) context;
        this.mWebview = webview;
    }

    /**
     * @param handler  android判断的
     * @param params   json数据
     * @param callback 页面触发的事件的名称
     */
    @JavascriptInterface
    public void android(String handler, String params, String callback) {
        if (TextUtils.isEmpty(handler)) {
            return;
        }
        JSONObject json = null;
        try {
            // A missing params string, or the literal "null", gives an empty object, so handler
            // and callback are still delivered.
            if (params != null && !"null".equals(params)) {
                json = new JSONObject(params);
            } else {
                json = new JSONObject();
            }
            // These keys overwrite any keys of the same name sent in params.
            json.put("handler", handler);
            json.put("callback", callback);

        } catch (Exception e) {
            e.printStackTrace();
            // Malformed params JSON leaves json null, so no event is posted.
            json = null;
        }

        if (json != null) {
            BaseResponse<JSONObject> event = new BaseResponse<>();
            // Subscribers can tell the source activity from this message; for example, activity
            // class a.b.MainActivity yields "a.b.MainActivityJsBridge".
            event.setMessage(mContext.getClass().getName() + "JsBridge");
            event.setData(json);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 图片放大处理
     *
     * @param img  js传入的当前图片地址
     * @param imgs js传入的图片地址数组
     */
    @JavascriptInterface
    public void previewImage(String img, String[] imgs) {
        Log.d(TAG, "previewImage() called with: img = [" + img + "], imgs = [" + imgs.length + "]");
        // The loop keeps the last match: img "b" with imgs ["a","b","b"] gives index 2, and no
        // match leaves 0, the first image.
        int index = 0;
        for (int i = 0; i < imgs.length; i++) {
            if (imgs[i] != null && imgs[i].equals(img)) {
                index = i;
            }
        }
        final int finalIndex = index;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The viewer is given one blank View per image, so the views array matches the
                // number of urls.
                View[] views = new View[imgs.length];
                for (int i = 0; i < imgs.length; i++) {
                    views[i] = new View(mContext);
                }
                Diooto diooto = new Diooto(mContext)
                        .urls(imgs)
                        .position(finalIndex)
                        .immersive(true)
                        .isAnim(false)
                        .views(views)
                        .start();
                AlbumService service = (AlbumService) ComponentManager.getInstance().getService(AlbumService.class.getSimpleName());
                service.startNormalImageActivity(mContext, diooto.getConfig());
            }
        });
    }

    private JSONObject getJsonObject(String data) {
        JSONObject result = null;
        try {
            // Unparseable data yields an empty object instead of null.
            result = new JSONObject(data);
        } catch (Exception e) {
            result = new JSONObject();
        }
        return result;
    }

    /**
     * 获取h5标题
     */
    @JavascriptInterface
    public void getTitle(final String title) {
        if (mWebview != null) {
            // loadWapTitle must run on the UI thread; the null check skips the post when no web
            // view was given.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebview.loadWapTitle(title);
                }
            });
        }
    }
}
