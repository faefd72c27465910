/*
 * Wraps RxJava 1 and RxBinding to run observables on the IO scheduler and deliver results on the
 * Android main thread, to throttle view clicks and to debounce text changes. Each method
 * subscribes at once and returns the Subscription; the caller has to unsubscribe it, for example
 * when the screen goes away, to stop callbacks and release the view.
 */
package com.solletia.component.utils;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 常用封装
 */
public class AbRxJavaUtils {

    /**
     * 在 IO 线程订阅、主线程回调
     */
    public static <T> Subscription toSubscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        // Upstream work and its disposal run on IO threads, while onNext, onError and onCompleted
        // reach the subscriber on the main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 同上，并按 transformer 绑定生命周期
     */
    @SuppressWarnings("unchecked")
    public static <T> Subscription toSubscribe(Observable<T> observable, Observable.Transformer transformer, Subscriber<? super T> subscriber) {
        Observable<T> o = observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            // The transformer is applied after observeOn, so it sees main-thread emissions; a null
            // transformer is skipped. The raw cast is needed because the parameter is an untyped
            // Transformer.
            o = (Observable<T>) o.compose(transformer);
        }
        return o.subscribe(subscriber);
    }

    /**
     * 防重复点击：1 秒内只响应第一次
     */
    public static Subscription setUnDoubleClick(View view, Subscriber<Object> subscriber) {
        // The first click passes, and any further clicks within the next second are dropped.
        return RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(subscriber);
    }

    /**
     * 输入变化监听，默认防抖 500 毫秒
     */
    public static Subscription setEditTextChangeLis(TextView textView, Subscriber<TextViewTextChangeEvent> subscriber) {
        return setEditTextChangeLis(textView, 500, subscriber);
    }

    public static Subscription setEditTextChangeLis(TextView textView, int debounceMillis, Subscriber<TextViewTextChangeEvent> subscriber) {
        Observable<TextViewTextChangeEvent> o = RxTextView.textChangeEvents(textView);
        if (debounceMillis > 0) {
            // An event is emitted only after the text has stayed unchanged for debounceMillis;
            // zero or negative values let every change through.
            o = o.debounce(debounceMillis, TimeUnit.MILLISECONDS);
        }
        // debounce emits on a computation thread by default, so observeOn moves delivery back to
        // the main thread before subscribers touch views.
        return o.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
