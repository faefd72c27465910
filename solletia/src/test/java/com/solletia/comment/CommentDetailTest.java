/*
 * Tests the detail page of remark 2 from the store's remarks table. The first test opens the page
 * by route and likes it, checking the counter text and the stored favour_uids. It then sends a
 * reply from the bottom dialog and checks both the reply list and the stored replies. The second
 * test seeds another user's like and builds the activity itself from the started intent so it can
 * drive the lifecycle. It then clears the likes, brings the page back, and checks that a new like
 * shows 1.
 */
package com.solletia.comment;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solletia.OnScreen;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.comment.detail.view.CommentDetailActivityImpl;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 点评详情（ybs://mall/dp/get-detail 打开）：显示点评，点赞计数加一并记到后台；写回复发送后页面刷新出这条回复。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CommentDetailTest {

    private BackendServer backend;
    /**
     * Signed-in user; its uid is what a like must record.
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
    public void likesAndReplies() {
        CiwHelper.startActivity("ybs://mall/dp/get-detail?remark_id=2");
        CommentDetailActivityImpl activity = follow(CommentDetailActivityImpl.class);
        TextView likes = activity.findViewById(R.id.tv_like_num);
        // With no likes the counter shows the word 点赞 rather than a number.
        waitFor(() -> "点赞".equals(likes.getText().toString()));

        activity.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        JsonObject remark = backend.store().find("remarks", "remark_id", "2");
        // The user's uid must be the first entry of favour_uids.
        assertEquals(user.get("uid").getAsString(), remark.getAsJsonArray("favour_uids").get(0).getAsString());

        // 底栏的“评论”打开回复框
        assertEquals("评论", OnScreen.assertShown((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        // The bottom comment bar opens the reply dialog, which getLatestDialog returns.
        activity.findViewById(R.id.ll_comment_bottom).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertTrue(reply.isShowing());
        ((EditText) reply.findViewById(R.id.edit_view)).setText("请问是哪个牌子的纸尿裤");
        reply.findViewById(R.id.send_btn).performClick();
        RecyclerView replies = activity.findViewById(R.id.rv_comment_list);
        // One item in the reply list shows that the page reloaded after the send.
        waitFor(() -> datas(replies).size() == 1);
        assertEquals("请问是哪个牌子的纸尿裤", remark.getAsJsonArray("replies").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** 别人赞过、回到页面时赞已撤掉（重新加载显示“点赞”）：这时点赞显示 1，不是旧数加一 */
    @Test
    public void likeAfterReloadWithNoLikesCountsFromZero() {
        // Seeds one like from a second user before the page opens, so the first load shows 1.
        JsonObject remark = backend.store().find("remarks", "remark_id", "2");
        JsonArray other = new JsonArray();
        other.add(backend.store().userByPhone("13900000000").get("uid").getAsString());
        remark.add("favour_uids", other);
        CiwHelper.startActivity("ybs://mall/dp/get-detail?remark_id=2");
        // Instead of follow, this test takes the started intent and builds the activity with
        // Robolectric.buildActivity. That gives it an ActivityController to pause and resume the
        // page later.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommentDetailActivityImpl> page = Robolectric.buildActivity(CommentDetailActivityImpl.class, intent).setup();
        TextView likes = page.get().findViewById(R.id.tv_like_num);
        waitFor(() -> "1".equals(likes.getText().toString()));

        // Empties the likes in the backend while the page stays open.
        remark.add("favour_uids", new JsonArray());
        // Runs the page through pause, stop, restart, start and resume, and then expects 点赞 again.
        page.pause().stop().restart().start().resume();
        waitFor(() -> "点赞".equals(likes.getText().toString()));
        page.get().findViewById(R.id.ll_like).performClick();
        // Waits until the backend holds one like and the counter has left 点赞. The counter must
        // then read 1, counted from zero, not 2 from the old 1 plus one.
        waitFor(() -> remark.getAsJsonArray("favour_uids").size() == 1 && !"点赞".equals(likes.getText().toString()));
        assertEquals("1", likes.getText().toString());
    }
}
