/*
 * Drives a push message through the push intent service, taps the notification it posts, and
 * checks which activity that tap starts. The first push arrives before the app is running and
 * lands on LoadingActivity, then on the page for store 5. The second push arrives while that store
 * page is open, goes through NotificationReceiveActivity and ends on a new StoreDetailActivity.
 * The test calls pushAndTap twice in sequence, so the second call starts from whatever state the
 * first one left.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.loading.LoadingActivity;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;
import com.selnerel.yingbasha.receiver.GeTuiIntentservice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送：个推透传消息（action 为链接）显示成通知，点开通知（广播 com.selnerel.yingbasha.notification）后
 * 打开链接的页面：程序没在运行时经启动页 LoadingActivity，运行着时经 NotificationReceiveActivity。
 */
public class PushNotificationTest extends YbsTestBase {

    /** 个推送来一条透传消息，用户点开它显示的通知（新出现的那条；通知栏里的顺序不定） */
    private void pushAndTap(String link) throws Exception {
        String payload = "{\"action\":\"" + link + "\",\"title\":\"贝贝母婴\",\"content\":\"到店有礼\"}";
        ShadowNotificationManager bar = shadowOf((NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The snapshot taken before the push lets removeAll keep only what this push posted. On
        // the second call the first push's notification is still in the bar, and without the
        // snapshot get(0) could pick that old one.
        List<Notification> before = new ArrayList<>(bar.getAllNotifications());
        Robolectric.setupService(GeTuiIntentservice.class).onReceiveMessageData(driver.app,
                new GTTransmitMessage("app", "task-1", "msg-1", driver.app.getPackageName(), "cid-1", payload.getBytes("UTF-8")));
        List<Notification> shown = new ArrayList<>(bar.getAllNotifications());
        shown.removeAll(before);
        // Sending the notification's PendingIntent is how the tap is simulated. driver.run(200)
        // then gives the resulting broadcast and activity start time to be processed.
        shown.get(0).contentIntent.send();
        driver.run(200);
    }

    @Test
    public void pushedLinkOpensTheStoreFromColdStartAndWhileRunning() throws Exception {
        pushAndTap("ybs://mall/store/detail/?store_id=5");
        assertEquals(LoadingActivity.class.getName(), nextStarted().getComponent().getClassName());
        StoreDetailActivity first = driver.followTo(StoreDetailActivity.class, 20000);
        waitText(first, "安心月子会所");

        pushAndTap("ybs://mall/store/detail/?store_id=1");
        assertEquals(NotificationReceiveActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The wait requires a StoreDetailActivity other than first. The first store page is still
        // alive, so without that condition the check would pass at once.
        driver.until(() -> driver.follow() != null && driver.top() instanceof StoreDetailActivity && driver.top() != first, 20000);
        waitText(driver.top(), "贝贝母婴生活馆");
    }
}
