/*
 * Collapses runs of slashes in the encoded request path before the request continues. When library
 * logging is on, it logs the method, the final URL and the response status code.
 */
package com.solletia.component.http.url;

import android.util.Log;

import com.solletia.component.config.BaseLibConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求地址处理：合并路径中重复的 "/"（基础地址带路径且接口路径以 "/" 开头时会出现），并在打开日志时记录地址与响应码
 */
public class UrlHandlerInterceptor implements Interceptor {

    private static final String TAG = "UrlHandlerInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String path = url.encodedPath();
        if (path.contains("//")) {
            // Only the path is rewritten, and host and query keep their values. For example,
            // "/api//user///info" becomes "/api/user/info".
            url = url.newBuilder().encodedPath(path.replaceAll("/{2,}", "/")).build();
            request = request.newBuilder().url(url).build();
        }
        Response response = chain.proceed(request);
        if (BaseLibConfig.isLibOpenLog) {
            // The logged URL is the rewritten one whenever the path was changed.
            Log.d(TAG, request.method() + " " + url + " -> " + response.code());
        }
        return response;
    }
}
