/*
 * Feeds links to YbsJumpToOther.jumpToOtherPage and reads the Intent it started from the
 * application shadow, checking the target class and the extras taken from the link. page must be
 * assigned before open() is called, since it is the activity passed to the router. Each test
 * starts it after logging in.
 */
package com.selnerel.yingbasha.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.WebViewActivity;
import com.selnerel.yingbasha.component.message.MessageListActivity;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.LetterDetailsActivity;
import com.selnerel.yingbasha.component.message.systemnotice.SystemNoticeActivity;
import com.selnerel.yingbasha.component.message.zan.MessageZanActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.MineCashActivity;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;

import org.junit.Test;

/**
 * 链接跳转：每个 ybs:// 键打开自己的页面，参数可写成 a=b 或 JSON，结尾的 / 可省，其它链接用网页打开。
 */
public class YbsJumpToOtherTest extends YbsTestBase {

    private MessageListActivity page;

    private Intent open(String link) {
        YbsJumpToOther.jumpToOtherPage(page, link);
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by the latest link. It returns null if nothing was started.
        return shadowOf(driver.app).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        login();
        page = driver.start(MessageListActivity.class);

        Intent notices = open("ybs://my/message/notice/lists/?type=1");
        assertEquals(SystemNoticeActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("1", notices.getStringExtra("type"));
        assertEquals(MessageZanActivity.class.getName(), open("ybs://my/message/support/lists/").getComponent().getClassName());
        Intent letter = open("ybs://my/message/letter/dialog/?to_uid=20001");
        assertEquals(LetterDetailsActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("20001", letter.getStringExtra("letter_details_to_uid"));
        // Parameters written as JSON after the ? are read like key=value pairs, giving the
        // store_id extra 3.
        Intent store = open("ybs://mall/store/detail/?{\"store_id\":\"3\"}");
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("store_id"));
        // A link without the trailing slash still matches the cash-list key.
        assertEquals(MineCashActivity.class.getName(), open("ybs://my/cash/lists").getComponent().getClassName());
        Intent web = open("http://127.0.0.1/h5/about-us");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/about-us", web.getStringExtra("url"));
    }

    @Test
    public void wapLinkOpensItsWholeUrl() throws Exception {
        login();
        page = driver.start(MessageListActivity.class);
        // url 自己带着查询串；没有 title 时不写标题
        Intent web = open("ybs://wap/?url=http://127.0.0.1/h5/expo?id=3");
        // The url value keeps its own ?id=3 rather than having that query split off. With no title
        // parameter, the title extra is absent.
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/expo?id=3", web.getStringExtra("url"));
        assertNull(web.getStringExtra("title"));
    }
}
