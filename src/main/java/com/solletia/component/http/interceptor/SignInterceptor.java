/*
 * Adds the app's common parameters as headers on every outgoing OkHttp request. intercept fetches
 * the map from BaseLibConfig.mIExtPlugin on each call and copies each entry whose key and value
 * are both non-null into a rebuilt request. headerValue URL-encodes a value as UTF-8 when it holds
 * characters that a header cannot carry. With no plugin configured, the request passes through
 * unchanged.
 */
package com.solletia.component.http.interceptor;

import com.solletia.component.config.BaseLibConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上应用的公共参数（IExtPlugin.getCommonParams）作为请求头
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // No plugin means there are no common parameters, so the original request goes on as is.
        if (BaseLibConfig.mIExtPlugin == null) {
            return chain.proceed(request);
        }
        Map<String, Object> params = BaseLibConfig.mIExtPlugin.getCommonParams();
        Request.Builder builder = request.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // header() replaces any header of the same name, so a common parameter overrides a
                // header the caller already set under that key.
                builder.header(entry.getKey(), headerValue(String.valueOf(entry.getValue())));
            }
        }
        return chain.proceed(builder.build());
    }

    /**
     * 请求头只能是可见 ASCII，其它字符按 UTF-8 编码
     */
    private static String headerValue(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A single control character other than tab, or any character from DEL upward, makes
            // the whole value encoded. For example, "a b" stays as is because space is 0x20, while
            // "a\nb" becomes "a%0Ab".
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                try {
                    return URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch is not reached in
                    // practice.
                    return "";
                }
            }
        }
        return value;
    }
}
