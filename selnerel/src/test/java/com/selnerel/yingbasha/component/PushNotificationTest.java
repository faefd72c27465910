package com.selnerel.yingbasha.component;

import android.content.Intent;

import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.message.zan.MessageZanActivity;

import org.junit.Test;

/**
 * 推送：点开通知（广播 com.selnerel.yingbasha.notification）时程序在运行，就打开通知带的链接。
 */
public class PushNotificationTest extends YbsTestBase {

    @Test
    public void tappedNotificationOpensItsLink() throws Exception {
        login();
        openHome();
        Intent tap = new Intent("com.selnerel.yingbasha.notification").setPackage(driver.app.getPackageName());
        tap.putExtra("link", "ybs://my/message/support/lists/");
        tap.putExtra("cid", "cid-1");
        tap.putExtra("gt_task_id", "task-1");
        driver.app.sendBroadcast(tap);
        waitText(driver.followTo(MessageZanActivity.class, 10000), "赞了你的活动照片");
    }
}
