/*
 * Robolectric test for the home message popup driven by WindowUtils. The popup fetches its message
 * from a backend double shared by the class and adds a view through the WindowManager. Its state
 * is kept in the static WindowUtils.isShown flag. The test shows the popup, closes it with its
 * button, then shows it again to check that a message already seen is not shown a second time.
 */
package com.solletia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.widget.dialog.WindowUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * 首页的消息弹窗：取后台的推送消息，铺一层窗口显示；点按钮关掉；同一条消息只弹一次
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MessagePopupTest {
    private static BackendServer sServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        sServer = new BackendServer(0).start();
        BaseHttpUrl.setBaseUrl(sServer.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        sServer.stop();
    }

    /**
     * Waits about two seconds: 40 rounds of a real 50 ms sleep, so the HTTP reply has wall-clock
     * time, each followed by 50 ms of main-looper time so posted callbacks run.
     */
    private static void waitResponse() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void showsBackendMessageOnce() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WindowUtils.showPopupWindow(activity);
        waitResponse();
        assertTrue(WindowUtils.isShown);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews();
        // The popup is taken as the most recently added window view.
        View popup = views.get(views.size() - 1);
        assertEquals("本周末母婴博览会开幕，现场领取孕婴好礼。", ((TextView) popup.findViewById(R.id.message_text)).getText().toString());

        popup.findViewById(R.id.message_but).performClick();
        assertFalse(WindowUtils.isShown);

        // The second show after closing must leave isShown false, because the backend returns the
        // same message again.
        WindowUtils.showPopupWindow(activity);
        waitResponse();
        assertFalse(WindowUtils.isShown);
    }
}
