/*
 * Builds an OkHttp request from an HttpBean and sends it asynchronously as soon as a constructor
 * runs. The outcome goes to either a GsonHttp (parsed JSON) or a DownHttp (file download),
 * whichever constructor was used. Work on the response happens on OkHttp's background thread,
 * while every user callback and dialog dismissal is posted to the main thread through mainHandler.
 * The optional loading dialog is shown only when the context is a BaseActivity, and it is
 * dismissed before any final callback. Cancelled calls still dismiss the dialog but skip the final
 * callback.
 */
package com.obrirex.hunbasha.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Settings;
import com.obrirex.hunbasha.sharepreference.UserCacheKey;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 发起请求（构造即发出）。
 * GET 把参数拼在地址后，POST 以表单（application/x-www-form-urlencoded，带文件时 multipart）提交到
 * Settings.BASE_URL + 路径。每个请求带上 client_id、city_id（本地有且参数里没有时），
 * 已登录时带 Cookie jhu=access_token。
 */
public class HttpTask<T> {

    private HttpBean httpBean;
    private GsonHttp<T> gsonHttp;
    private DownHttp<T> downHttp;
    private Context context;
    /**
     * Set only when a dialog was actually shown, so dismissDialog never casts a context that isn't
     * a BaseActivity.
     */
    private boolean showDialog;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread
     * constructs the task.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpTask(HttpBean httpBean, GsonHttp<T> gsonHttp, Context context) {
        this(httpBean, gsonHttp, context, false, false);
    }

    public HttpTask(HttpBean httpBean, GsonHttp<T> gsonHttp, Context context, boolean showDialog) {
        this(httpBean, gsonHttp, context, showDialog, false);
    }

    /**
     * @param showDialog 是否显示加载框
     * @param cancelable 加载框能否取消
     */
    public HttpTask(HttpBean httpBean, GsonHttp<T> gsonHttp, Context context, boolean showDialog, boolean cancelable) {
        this.httpBean = httpBean;
        this.gsonHttp = gsonHttp;
        this.context = context;
        // The request goes out here, inside the constructor; creating the object is what sends it,
        // and the caller need not keep the instance.
        start(showDialog, cancelable);
    }

    public HttpTask(HttpBean httpBean, DownHttp<T> downHttp, Context context) {
        this(httpBean, downHttp, context, false, false);
    }

    public HttpTask(HttpBean httpBean, DownHttp<T> downHttp, Context context, boolean showDialog) {
        this(httpBean, downHttp, context, showDialog, false);
    }

    public HttpTask(HttpBean httpBean, DownHttp<T> downHttp, Context context, boolean showDialog, boolean cancelable) {
        this.httpBean = httpBean;
        this.downHttp = downHttp;
        this.context = context;
        start(showDialog, cancelable);
    }

    private void start(boolean showDialog, boolean cancelable) {
        if (showDialog && context instanceof BaseActivity) {
            this.showDialog = true;
            ((BaseActivity) context).showLoadingDialog(null, cancelable);
        }
        Request request;
        // Any exception while building is logged and handled like a network failure instead of
        // reaching the caller.
        try {
            request = buildRequest();
        } catch (Exception e) {
            logger.e(e);
            request = null;
        }
        // A null request (build error or unparsable GET address) or no connection ends here. The
        // failure is posted rather than called directly, so the callback never runs inside the
        // constructor and runs on the main thread.
        if (request == null || !HttpConfig.getIS_CONNECTED()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    netFailed();
                }
            });
            return;
        }
        HttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.e(e);
                // Read on the background thread; a cancelled call ends with only the dialog closed
                // and no netFailed.
                final boolean canceled = call.isCanceled();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (!canceled) {
                            netFailed();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is routed through onFailure, so it reaches doNetFailed
                        // and not doExecuteFailed; for example, an HTTP 500 with a JSON body is
                        // never parsed.
                        onFailure(call, new IOException("HTTP " + response.code() + " " + call.request().url()));
                    } else if (downHttp != null) {
                        onDownload(call, response);
                    } else {
                        // string() reads the whole body into memory on this background thread.
                        onJson(call, response.body().string());
                    }
                } catch (IOException e) {
                    // Catches an IOException from reading the body and reports it as a network
                    // failure.
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection on every path, including after
                    // onFailure.
                    response.close();
                }
            }
        });
    }

    /**
     * Each constructor sets only one of the two callbacks, so this picks whichever the task was
     * created with.
     */
    private void netFailed() {
        if (gsonHttp != null) {
            gsonHttp.doNetFailed();
        } else if (downHttp != null) {
            downHttp.doNetFailed();
        }
    }

    private void dismissDialog() {
        if (showDialog) {
            ((BaseActivity) context).dissMissLoadingDialog();
        }
    }

    /**
     * 后台线程：解析、回调后台方法，再回到主线程回调结果
     */
    private void onJson(final Call call, String json) {
        // A parse error leaves parsed null; a null result is not ok, so it ends in showErr (which
        // ignores null) and doExecuteFailed(null).
        T parsed = null;
        try {
            parsed = gsonHttp.parse(json);
        } catch (Exception e) {
            logger.e(e);
        }
        final T result = parsed;
        final boolean ok = GsonHttp.isOk(result);
        // Background hooks run only when parsing gave an object. The raw JSON hook runs only on
        // success, while doExecuteBackground also sees error results. Exceptions here are logged
        // and do not stop the main-thread callback.
        if (result != null) {
            try {
                if (ok) {
                    gsonHttp.doExecuteBackgroundJson(json);
                }
                gsonHttp.doExecuteBackground(result);
            } catch (Exception e) {
                logger.e(e);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // Cancellation is checked on the main thread after dismissing, so a call cancelled
                // during parsing still closes the dialog but delivers no result.
                if (call.isCanceled()) {
                    return;
                }
                if (ok) {
                    gsonHttp.doExecuteSuccess(result);
                } else {
                    // The error message is shown before doExecuteFailed runs.
                    gsonHttp.showErr(result, context);
                    gsonHttp.doExecuteFailed(result);
                }
            }
        });
    }

    /**
     * 后台线程：写文件，主线程回调进度与结果
     */
    private void onDownload(final Call call, Response response) {
        // mkdirs inside the try creates missing folders and just returns false if they already
        // exist.
        File dir = new File(httpBean.getDownfilepath());
        File file = new File(dir, httpBean.getDownfilename());
        // OkHttp gives -1 when the length is unknown; progress is then reported as 0 and the
        // recive == size test never fires.
        final long size = response.body().contentLength();
        long recive = 0;
        long startTime = SystemClock.elapsedRealtime();
        // Starting at 0 makes the first chunk always post progress, because now minus 0 is the
        // whole time since boot.
        long lastPost = 0;
        boolean written;
        InputStream in = null;
        OutputStream out = null;
        try {
            dir.mkdirs();
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                recive += len;
                long now = SystemClock.elapsedRealtime();
                // Throttled to one update per 200 ms, plus one when the last byte of a known
                // length arrives so listeners reach 100%. For example, a 1 MB file read in 8 KB
                // chunks over one second posts about six updates instead of 128.
                if (now - lastPost >= 200 || recive == size) {
                    lastPost = now;
                    postProgress(recive, size, startTime, now);
                }
            }
            out.flush();
            // Set only after the whole stream was copied and flushed; any IOException leaves it
            // false and leads to doDownFailed.
            written = true;
        } catch (IOException e) {
            logger.e(e);
            written = false;
        } finally {
            try {
                // Output is closed before input; an error while closing is only logged and does
                // not change the result.
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (IOException e) {
                logger.e(e);
            }
        }
        final boolean success = written;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (call.isCanceled()) {
                    return;
                }
                if (success) {
                    downHttp.doDownSuccess();
                } else {
                    downHttp.doDownFailed();
                }
            }
        });
    }

    private void postProgress(final long recive, final long size, long startTime, long now) {
        // A length of 0 or -1 gives progress 0 rather than a division by it.
        final float progress = size > 0 ? (float) recive / size : 0f;
        // At least 1 ms, so the first update can't divide by zero; for example, 409600 bytes after
        // 800 ms gives 409600*1000/800 = 512000 bytes per second.
        long ms = Math.max(1, now - startTime);
        final long speed = recive * 1000 / ms;
        // The values are final copies, so each posted update carries the numbers of that moment
        // even if later chunks arrive first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downHttp.downloadProgress(recive, size, progress, speed);
            }
        });
    }

    private Request buildRequest() {
        String url;
        // url is used as is; otherwise baseUrl is joined to Settings.BASE_URL, or used alone when
        // addBaseUrl is false.
        if (httpBean.getUrl() != null) {
            url = httpBean.getUrl();
        } else if (httpBean.isAddBaseUrl()) {
            url = joinUrl(Settings.BASE_URL, httpBean.getBaseUrl());
        } else {
            url = httpBean.getBaseUrl();
        }
        Request.Builder builder = new Request.Builder().tag(httpBean.getHttp_tag());
        if (httpBean.isDownfile()) {
            // Downloads skip all parameters, the token cookie and the POST flag.
            return builder.url(url).get().build();
        }

        // 值为 null 的参数不发送
        Map<String, Object> params = new HashMap<String, Object>();
        for (Map.Entry<String, Object> e : httpBean.getmPostData().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                params.put(e.getKey(), e.getValue());
            }
        }
        // client_id, city_id and _etag are added only when non-empty and not already supplied, so
        // values set by the caller win.
        UserInfoPreference pref = UserInfoPreference.getIntence();
        putIfAbsent(params, "client_id", pref.getClientId());
        putIfAbsent(params, "city_id", pref.getString(UserCacheKey.CITY_ID));
        putIfAbsent(params, "_etag", httpBean.get_etag());
        String token = pref.getString(UserCacheKey.ACCESS_TOKEN);
        if (token != null && token.length() > 0) {
            // The one-argument URLEncoder.encode uses the platform default charset; characters
            // such as '=' or ';' become %3D or %3B and can't break the Cookie header.
            builder.header("Cookie", "jhu=" + URLEncoder.encode(token));
        }

        if (httpBean.isPost()) {
            builder.url(url);
            File file = httpBean.getFile();
            if (file != null) {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // Values go through String.valueOf, so numbers and booleans are sent in their
                    // text form.
                    body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
                // The file part is always labeled image/jpeg, whatever the file actually contains.
                body.addFormDataPart(httpBean.getFileKey(), file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
                builder.post(body.build());
            } else {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    body.add(e.getKey(), String.valueOf(e.getValue()));
                }
                builder.post(body.build());
            }
        } else {
            // An address that HttpUrl can't parse yields null, which start treats as a network
            // failure.
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return null;
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // addQueryParameter percent-encodes keys and values and appends them to any query
                // already in the address.
                urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        }
        return builder.build();
    }

    private static void putIfAbsent(Map<String, Object> params, String key, String value) {
        // Empty strings are treated like null and skipped.
        if (value != null && value.length() > 0 && !params.containsKey(key)) {
            params.put(key, value);
        }
    }

    /**
     * Joins with exactly one slash: base "b/" with path "/p" gives "b/p", and base "b" with path
     * "p" gives "b/p"; a null path returns base unchanged.
     */
    private static String joinUrl(String base, String path) {
        if (path == null) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
