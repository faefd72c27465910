/*
 * Shadows the platform JobScheduler so that JobIntentService work actually runs. The shadow
 * records the job as usual, creates the service named in the JobInfo, and later calls its
 * onHandleWork on a new background thread.
 */
package com.solletia;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;

/**
 * 真机的 JobScheduler 会执行 JobIntentService 排入的工作，Robolectric 的只记下任务：
 * 这里像系统一样创建对应的服务，在后台线程把工作交给它的 onHandleWork。
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class RunningJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        // Keeps Robolectric's record of the job and returns its result unchanged.
        int result = super.enqueue(job, work);
        try {
            Class<? extends JobIntentService> cls = Class.forName(job.getService().getClassName()).asSubclass(JobIntentService.class);
            JobIntentService service = Robolectric.buildService(cls).create().get();
            // onHandleWork is looked up on JobIntentService and opened with setAccessible. invoke
            // still dispatches to the subclass's override.
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            Intent intent = work.getIntent();
            // 系统在应用主线程空下来后才启动任务服务，工作在后台线程执行
            new Handler(Looper.getMainLooper()).post(() -> new Thread(() -> {
                try {
                    onHandleWork.invoke(service, intent);
                } catch (ReflectiveOperationException e) {
                    // This exception is thrown on the worker thread, so it reaches the default
                    // uncaught handler rather than the test.
                    throw new IllegalStateException(e);
                }
            }, "job-" + job.getId()).start());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
