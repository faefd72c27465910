/*
 * Callback base for one JSON request: HttpTask calls parse to turn the body into the class given
 * at construction, isOk to decide success, and showErr before doExecuteFailed to show an error
 * message. When a context is passed here it takes precedence over the request's context for
 * showing errors.
 */
package com.obrirex.hunbasha.http;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.google.gson.Gson;
import com.obrirex.hunbasha.activity.BaseActivity;

/**
 * 请求回调：返回的 JSON 按 clz 解析。
 * doExecuteBackgroundJson / doExecuteBackground 在后台线程执行；
 * doExecuteSuccess（err 为 hapn.ok）、doExecuteFailed（其它错误码或解析失败）、doNetFailed（网络错误）在主线程执行。
 */
public abstract class GsonHttp<T> {

    public static final String OK = "hapn.ok";

    private Context context;
    private Class<T> clz;
    // 出错时是否弹出错误提示
    private boolean isShowErr = true;

    public GsonHttp(Context context, Class<T> clz) {
        this.context = context;
        this.clz = clz;
    }

    public GsonHttp(Context context, Class<T> clz, boolean isShowErr) {
        this(context, clz);
        this.isShowErr = isShowErr;
    }

    protected abstract void doExecuteSuccess(T result);

    protected abstract void doExecuteFailed(T result);

    protected abstract void doExecuteBackground(T result);

    protected abstract void doNetFailed();

    /**
     * 成功返回的原始 JSON（后台线程）
     */
    protected void doExecuteBackgroundJson(String json) {
    }

    /**
     * A new Gson per call; malformed JSON throws, and HttpTask catches that and treats the result
     * as null.
     */
    T parse(String json) {
        return new Gson().fromJson(json, clz);
    }

    static boolean isOk(Object result) {
        // Success needs both a BaseResult subclass and err exactly equal to OK; a null result or
        // any other type counts as failure.
        return result instanceof BaseResult && OK.equals(((BaseResult) result).getErr());
    }

    /**
     * 按错误码提示（没有传 context 时用发请求的页面）
     */
    void showErr(Object result, Context taskContext) {
        // A null result from a parse failure is not a BaseResult, so no message is shown for it.
        if (!isShowErr || !(result instanceof BaseResult)) {
            return;
        }
        Context cxt = context != null ? context : taskContext;
        CheckErrString check;
        // Picks which CheckErrString constructor is used; an Activity that is not a BaseActivity
        // falls through to the plain Context one.
        if (cxt instanceof BaseActivity) {
            check = new CheckErrString((Activity) cxt);
        } else if (cxt instanceof Service) {
            check = new CheckErrString((Service) cxt);
        } else {
            check = new CheckErrString(cxt);
        }
        check.showErr(((BaseResult) result).getErr());
    }
}
