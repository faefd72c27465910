/*
 * Lazily builds one shared OkHttpClient with a 15 s connect timeout and 30 s read and write
 * timeouts. cancelTag cancels requests whose tag equals the given string by scanning both the
 * dispatcher's queued calls and its running calls. Both paths go through getClient, so whichever
 * is called first creates the client.
 */
package com.obrirex.hunbasha.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient，按 tag 取消请求
 */
public class HttpUtil {

    private static OkHttpClient client;

    /**
     * Synchronized so that two threads calling it at the same moment cannot each build their own
     * client.
     */
    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 取消该 tag 下还在排队或进行中的请求
     */
    public static void cancelTag(String tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient c = getClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
