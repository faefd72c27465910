package com.solletia.componentservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.helper.CiwHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 站内链接（ybs://）与网页链接的路由：按链接打开对应页面并带上参数（含修正过的旅拍路径与补写的路由表），其他链接进网页页
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CiwHelperTest {
    private static BackendServer sServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 asks for any free port; the chosen address becomes BaseHttpUrl's base URL before
        // any test runs.
        sServer = new BackendServer(0).start();
        BaseHttpUrl.setBaseUrl(sServer.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        sServer.stop();
    }

    private static Intent open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        CiwHelper.startActivity(link);
        // Idling the main looper records any start that was posted rather than made at once,
        // before the Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest start not yet read, so each call reads the
        // Intent of the link just opened as long as earlier starts were consumed.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirScreens() {
        Intent lvpai = open("ybs://lvpai/get-home");
        assertEquals("com.solletia.mall.channel.travel.ui.activity.TravelPhotographyActivity", lvpai.getComponent().getClassName());

        Intent film = open("ybs://film/get-film-detail-list?filmDetailId=8");
        assertEquals("com.solletia.mall.album.ui.activity.PreviewActivity", film.getComponent().getClassName());
        // The filmDetailId query value arrives as the film_detail_id string extra.
        assertEquals("8", film.getStringExtra("film_detail_id"));

        // The product_name query value is percent-encoded, and the extra is expected in decoded
        // form.
        Intent publish = open("ybs://mall/dp/get-template?template_id=2&order_id=31&product_name=%E5%A9%B4%E5%84%BF%E5%86%99%E7%9C%9F");
        assertEquals("com.solletia.comment.publish.view.CommentPublisthActivity", publish.getComponent().getClassName());
        assertEquals("婴儿写真", publish.getStringExtra("product_name"));

        Intent vouchers = open("ybs://voucher/order/get-list");
        assertEquals("com.solletia.order.orderlist.other.OtherOrderListActivity", vouchers.getComponent().getClassName());

        String page = sServer.baseUrl() + "h5/activity?id=1";
        Intent web = open(page);
        assertEquals("com.solletia.webview.WebviewActivity", web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("extra_url"));
    }
}
