/*
 * Base for API managers: it builds a Retrofit instance on the shared OkHttp client with Gson and
 * RxJava adapters, and turns Retrofit responses into HttpResult values or ApiException errors. A
 * subclass implements ipHostChange to call initRetrofit with its base URL and then create its
 * services. Service observables pass through wrapObservable, whose map step reads the body, or the
 * error body on HTTP failure, and decides success by code.
 */
package com.solletia.component.http;

import com.google.gson.Gson;
import com.solletia.component.http.exception.ApiException;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.functions.Func1;

/**
 * 各模块 ApiManager 的基类：创建 Retrofit，并把 Response&lt;JHHttpResult&gt; 转成 HttpResult 或 ApiException。
 * 构造时即调用 ipHostChange() 建立接口实例；服务地址变化后再次调用 ipHostChange() 即可。
 */
public abstract class BaseApiManager {

    /**
     * HTTP 失败且响应体不是统一结构时使用的错误码
     */
    public static final int HTTP_ERROR = -1;

    private Retrofit mRetrofit;
    private final Gson mGson = new Gson();

    public BaseApiManager() {
        // Because an abstract method is called from the constructor, subclass fields still hold
        // their defaults during ipHostChange, so the values it needs must come from static state
        // or be set inside it.
        ipHostChange();
    }

    /**
     * 按当前服务地址重建 Retrofit 与接口实例
     */
    public abstract void ipHostChange();

    protected void initRetrofit(String baseUrl) {
        // Retrofit requires a base URL ending in "/", e.g. "host/v1" becomes "host/v1/"; a null
        // URL passes through, and Retrofit's builder then rejects it.
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpUtils.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    protected <T> T create(Class<T> service) {
        // initRetrofit must have run first, otherwise mRetrofit is null.
        return mRetrofit.create(service);
    }

    protected <T> Observable<HttpResult<T>> wrapObservable(Observable<Response<JHHttpResult<T>>> observable) {
        // With no pass codes, only the success code emits a result.
        return wrapObservable(observable, Collections.<Integer>emptyList());
    }

    protected <T> Observable<HttpResult<T>> wrapObservable(Observable<Response<JHHttpResult<T>>> observable, int passCode) {
        return wrapObservable(observable, Collections.singletonList(passCode));
    }

    /**
     * code 为 0 时发出结果；code 在 passCodes 中时同样发出结果（由调用方按 code 处理）；
     * 其它 code 以 ApiException(code, msg) 结束
     */
    protected <T> Observable<HttpResult<T>> wrapObservable(Observable<Response<JHHttpResult<T>>> observable, final List<Integer> passCodes) {
        return observable.map(new Func1<Response<JHHttpResult<T>>, HttpResult<T>>() {
            @Override
            public HttpResult<T> call(Response<JHHttpResult<T>> response) {
                // An exception thrown inside map becomes onError, so an ApiException reaches the
                // subscriber's onError.
                return handleResponse(response, passCodes);
            }
        });
    }

    private <T> HttpResult<T> handleResponse(Response<JHHttpResult<T>> response, List<Integer> passCodes) {
        JHHttpResult<T> result = response.body();
        // response.body() is null for non-2xx responses, so the error body is tried for a
        // structured error.
        if (result == null) {
            result = parseErrorBody(response.errorBody());
        }
        if (result == null) {
            // E.g. an HTTP 502 with a plain HTML body: parseErrorBody returns null, and the
            // subscriber gets ApiException(-1) with 502 in its message.
            throw new ApiException(HTTP_ERROR, "网络请求失败(" + response.code() + ")");
        }
        // Stored so callers can tell the HTTP status apart from the body's own code.
        result.setResponseCode(response.code());
        int code = result.getCode();
        // E.g. with passCode 1001, a body with code 1001 is emitted and the subscriber checks the
        // code itself, while code 5 with no pass throws ApiException(5, msg).
        if (code == result.getSuccessCode() || (passCodes != null && passCodes.contains(code))) {
            return result;
        }
        throw new ApiException(code, result.getMessage());
    }

    @SuppressWarnings("unchecked")
    private <T> JHHttpResult<T> parseErrorBody(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            // The raw class leaves data untyped, since only code and message are used here; any
            // read or parse failure gives null, which leads to the HTTP_ERROR path.
            JHHttpResult<T> result = mGson.fromJson(errorBody.string(), JHHttpResult.class);
            // 只有带错误码的统一结构才按接口错误处理
            return result != null && result.getCode() != 0 ? result : null;
        } catch (Exception e) {
            return null;
        }
    }
}
