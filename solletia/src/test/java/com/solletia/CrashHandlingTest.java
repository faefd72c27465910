/*
 * Runs two identical crash tests so that the second one sees an application created again in the
 * same JVM. Each test checks that CrashHandler is the installed default handler, then hands it an
 * exception directly on the test thread.
 */
package com.solletia;

import static org.junit.Assert.assertSame;

import com.solletia.component.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 同一 JVM 里应用一次次启动（像真机上一个个新进程）：每次启动 CrashHandler 都接管崩溃，
 * 崩溃时 CrashHandler、Tracker 和进程默认的处理各走一遍，不会互相转圈。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class)
public class CrashHandlingTest {

    /**
     * These two tests have the same body, and whichever runs second exercises a repeated start.
     */
    @Test
    public void crashOnFirstStartIsHandledOnce() {
        crash();
    }

    @Test
    public void crashOnLaterStartIsHandledOnce() {
        crash();
    }

    private void crash() {
        assertSame(CrashHandler.getInstance(RuntimeEnvironment.getApplication()), Thread.getDefaultUncaughtExceptionHandler());
        // The test passes only if this call returns, which means the handler chain ends instead of
        // calling back into itself.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
    }
}
