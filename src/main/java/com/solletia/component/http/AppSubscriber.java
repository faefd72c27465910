/*
 * Base RxJava subscriber that does nothing on completion and routes onError through dealOnError.
 * dealOnError prints the stack trace when library logging is on, shows a toast in debug builds,
 * and always saves the error through AbStorageManager.
 */
package com.solletia.component.http;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbStorageManager;
import com.solletia.component.utils.AbToast;

import rx.Subscriber;

public abstract class AppSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    public void onError(Throwable e) {
        dealOnError(e);
    }

    public void dealOnError(Throwable e) {
        if (BaseLibConfig.isLibOpenLog) {
            e.printStackTrace();
        }
        if (BaseLibConfig.buildType.equals("debug")) {
            // A NullPointerException is shown by its class name rather than by its message.
            AbToast.show("app:" + ((e instanceof NullPointerException) ? "NullPointerException" : e.getMessage()));
        }
        //保存错误日志
        AbStorageManager.getInstance().saveRxLog(e);
    }
}
