/*
 * Uploads a list of local image files one by one on an IO thread, collecting the server URL of
 * each upload under the original file's name. uploadImgList filters the input paths, optionally
 * shows the activity's request dialog, and runs upload off the main thread. upload compresses each
 * file and calls uploadOne, which posts a multipart form and pulls the URL from the JSON reply.
 * Results come back on the main thread as a single Result. The callback receives either the
 * success trio or fail, never both; onError fires only if the stream itself errors.
 */
package com.solletia.album.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.OkHttpUtils;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 多图上传：逐张压缩后以 multipart 表单（file、bizCode）上传到 upload/img/post-img，
 * 返回的 JHHttpResult.data.url 即图片地址，按所选文件的文件名记下（头像页按 file.getName() 取）。
 * 空路径与已经是网络地址的不上传。
 */
public class UploadImgUtil {
    public static final String UPLOAD_PATH = "upload/img/post-img";

    /**
     * Convenience overload that shows the dialog, skips logging, and reuses the dialog's current
     * tag as requestTag.
     */
    public static void uploadImgList(BaseActivity activity, BizCodeEnum bizCode, List<String> paths, UploadImgListCallBack callBack) {
        uploadImgList(activity, activity.getRequestDialog().getTag(), false, true, bizCode, paths, callBack);
    }

    /**
     * Same as the full overload with logging off, letting the caller choose the tag and whether
     * the dialog appears.
     */
    public static void uploadImgList2(BaseActivity activity, int requestTag, boolean isProgress, BizCodeEnum bizCode, List<String> paths, UploadImgListCallBack callBack) {
        uploadImgList(activity, requestTag, false, isProgress, bizCode, paths, callBack);
    }

    /**
     * @param requestTag 加载框的标记（同一页面多个请求时区分）
     * @param isAddLog   是否记一条上传日志
     * @param isProgress 上传期间是否显示加载框
     */
    public static void uploadImgList(final BaseActivity activity, int requestTag, final boolean isAddLog, final boolean isProgress,
                                     final BizCodeEnum bizCode, List<String> paths, final UploadImgListCallBack callBack) {
        final List<String> localPaths = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path) && !path.startsWith("http") && !localPaths.contains(path)) {
                    localPaths.add(path);
                }
            }
        }
        if (isProgress) {
            // The tag is set before showing, so the dialog carries this request's tag while it is
            // up.
            activity.getRequestDialog().setTag(requestTag);
            activity.showRequestDialog();
        }
        // The network work runs on Schedulers.io() and the callbacks on the main thread. The
        // subscription is composed with the activity's bindToLifecycleDestroy.
        Observable.fromCallable(() -> upload(localPaths, bizCode, isAddLog))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Result>bindToLifecycleDestroy())
                .subscribe(result -> {
                    if (isProgress) {
                        activity.dismissRequestDialog();
                    }
                    // The outcome is all or nothing. One failed file sends only fail with the
                    // failed original paths, and the URLs of files that did upload are not
                    // reported.
                    if (result.failList.isEmpty()) {
                        // The list follows LinkedHashMap insertion order, which is the filtered
                        // input order.
                        List<String> urls = new ArrayList<>(result.urlMap.values());
                        callBack.success(result.urlMap, bizCode.getBizCode());
                        callBack.successData(urls);
                        callBack.complete(result.urlMap, urls, bizCode.getBizCode());
                    } else {
                        callBack.fail(result.failList, bizCode.getBizCode());
                    }
                }, throwable -> {
                    if (isProgress) {
                        activity.dismissRequestDialog();
                    }
                    callBack.onError(throwable, bizCode.getBizCode());
                });
    }

    /**
     * Filled by upload on the IO thread and read only in the main-thread subscriber after upload
     * returns.
     */
    static final class Result {
        final Map<String, String> urlMap = new LinkedHashMap<>();
        final List<String> failList = new ArrayList<>();
    }

    private static Result upload(List<String> localPaths, BizCodeEnum bizCode, boolean isAddLog) {
        Result result = new Result();
        for (String path : localPaths) {
            File origin = new File(path);
            // Falls back to the original file when compression returns null.
            File file = BitmapUtil.compressImageFromFile(origin);
            if (file == null) {
                file = origin;
            }
            // A file that does not exist is counted as failed without a request.
            String url = file.exists() ? uploadOne(file, bizCode) : null;
            if (url == null) {
                result.failList.add(path);
            } else {
                // Keyed by the original file's name, not the compressed file's. Two paths with the
                // same file name in different folders map to one key, and the later URL replaces
                // the earlier.
                result.urlMap.put(origin.getName(), url);
            }
            if (isAddLog) {
                android.util.Log.i("UploadImgUtil", "upload " + path + " -> " + url);
            }
        }
        return result;
    }

    private static String uploadOne(File file, BizCodeEnum bizCode) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bizCode", String.valueOf(bizCode.getBizCode()))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(BaseHttpUrl.BASE_URL + UPLOAD_PATH).post(body).build();
        // Runs as a synchronous call, which is acceptable only because upload runs on the IO
        // scheduler. Try-with-resources closes the response on every path.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // A success requires HTTP 2xx, a non-null body, a "code" of 0 and an object "data". A
            // missing "code" throws a NullPointerException, and a non-JSON body throws a parse
            // exception; both are caught below and yield null.
            if (json.get("code").getAsInt() != 0 || !json.has("data") || !json.get("data").isJsonObject()) {
                return null;
            }
            JsonObject data = json.getAsJsonObject("data");
            return data.has("url") ? data.get("url").getAsString() : null;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
