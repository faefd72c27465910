/*
 * Opens ShareActivity through its ARouter path with title, content and URL extras, then builds the
 * activity by hand from the intent the caller started. The single test makes two passes from the
 * same caller: copy link must put the URL on the clipboard and finish the page, and the WeChat
 * button followed by back must leave a result for the caller.
 */
package com.solletia.socialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * 分享页按路由打开：复制链接把网址放进剪贴板并关闭；没有装微信时分享结果（未安装）回传给调用方
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ShareActivityTest {

    /**
     * navigation with request code 1 only records a started intent on the caller's shadow; the
     * test reads that intent and builds and sets up ShareActivity from it itself.
     */
    private static ShareActivity open(Activity caller) {
        ARouter.getInstance().build("/socialization/ShareActivity")
                .withString("KEY_TITLE", "育儿好物")
                .withString("KEY_CONTENT", "限时领券")
                .withString("KEY_WEB_URL", "ybs://coupon/list")
                .navigation(caller, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void copiesLinkOrReturnsShareResult() {
        Activity caller = Robolectric.setupActivity(Activity.class);

        ShareActivity share = open(caller);
        share.findViewById(R.id.tv_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ybs://coupon/list", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(share.isFinishing());

        // A fresh ShareActivity is opened from the same caller for the second pass.
        share = open(caller);
        share.findViewById(R.id.tv_share_wechat).performClick();
        // Back after the WeChat tap is what leaves the result checked below.
        share.onBackPressed();
        ShadowActivity shadow = shadowOf(share);
        // The test expects result code 123456 and a share_result extra containing
        // RESPONSE_SHARE_NOT_INSTALL, since WeChat is not installed in the test environment.
        assertEquals(123456, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra("share_result").contains("RESPONSE_SHARE_NOT_INSTALL"));
    }
}
