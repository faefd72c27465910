/*
 * Robolectric test for the parenting guide detail screen, using a fresh backend double and a
 * signed-in user for each test. It opens the guide with strategyId 1 and waits for its title. It
 * then clicks like and collect and checks both the selected state of the icons and the rows
 * written to the backend store, found through the user's uid and item 1. A second click on collect
 * must cancel the collection.
 */
package com.solletia.ybsbbs;

import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;
import com.solletia.ybsbbs.ui.ContentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 育儿攻略详情（ybs://kidcontent/strategy/detail 打开）：显示标题；点赞、收藏各点一次记到后台，再点收藏取消。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ContentDetailTest {

    private BackendServer backend;
    /**
     * Signed-in user record returned by signIn; its uid is used to find the rows the screen
     * writes.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        user = OrderTestSupport.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void likesAndCollects() {
        CiwHelper.startActivity("ybs://kidcontent/strategy/detail?strategyId=1");
        ContentDetailActivity activity = follow(ContentDetailActivity.class);
        // The title is matched in its shortened on-screen form, ending in "...".
        waitFor(() -> OrderTestSupport.find(activity.getWindow().getDecorView(), "备孕期如何科学补充叶...") != null);
        String uid = user.get("uid").getAsString();

        View support = activity.findViewById(R.id.iv_support);
        activity.findViewById(R.id.rl_support).performClick();
        waitFor(support::isSelected);
        // Likes are stored under "uid:itemId"; for uid 7 and guide 1 the key would be "7:1".
        assertNotNull(backend.store().find("supports", "key", uid + ":1"));

        View collect = activity.findViewById(R.id.iv_collect);
        activity.findViewById(R.id.rl_collect).performClick();
        waitFor(collect::isSelected);
        assertEquals("收藏成功\n可在“我的—收藏—攻略”查看已收藏的内容", ShadowToast.getTextOfLatestToast());
        // Exactly one follows row for this user and item 1; a duplicate write from the click would
        // make this 2.
        assertEquals(1, backend.store().where("follows", f -> uid.equals(f.get("uid").getAsString())
                && "1".equals(f.get("item_id").getAsString())).size());

        // Clicking collect on an item that is already collected cancels the collection.
        activity.findViewById(R.id.rl_collect).performClick();
        waitFor(() -> !collect.isSelected());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }
}
