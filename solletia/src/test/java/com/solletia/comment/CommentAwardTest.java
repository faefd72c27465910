/*
 * Walks the review-reward flow with one order that setUp places through OrderTestSupport and sets
 * to status 3. The test opens the reward page by route, waits for the rule text, taps through to
 * the order-choice list, and from its only row goes to the publish page. Each hop gets the next
 * activity from follow, and the last check compares the order's orderStoreId with the order_id in
 * the publish intent.
 */
package com.solletia.comment;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.comment.award.CommentAwardActivity;
import com.solletia.comment.publish.view.CommentPublisthActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;
import com.solletia.order.orderlist.OrderChoiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 评价有礼（ybs://order/remark/gift 打开）：显示活动规则，“去点评”进选择订单页，列出可点评的订单，选一单进发表点评。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CommentAwardTest {

    private BackendServer backend;
    /**
     * The order placed in setUp, read again at the end for its orderStoreId.
     */
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
        order = OrderTestSupport.placeOrder(backend, 3, 61, 1);
        // Set on the returned object before any page is opened.
        order.addProperty("status", 3);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsRulesAndPicksOrderToReview() {
        CiwHelper.startActivity("ybs://order/remark/gift?id=1");
        CommentAwardActivity award = follow(CommentAwardActivity.class);
        TextView rule = award.findViewById(R.id.tv_rule_desc);
        // The rule text comes from the backend, so the test waits for the exact string.
        waitFor(() -> "在本平台下单并到店消费后发表真实点评".equals(rule.getText().toString()));

        award.findViewById(R.id.btn_to_comment).performClick();
        OrderChoiceActivity choice = follow(OrderChoiceActivity.class);
        RecyclerView list = choice.findViewById(R.id.recycler_view);
        // The choice list must hold exactly one entry, the order from setUp.
        waitFor(() -> datas(list).size() == 1);
        assertEquals("暖阳孕婴摄影", ((TextView) row(list, 0).findViewById(R.id.store_name)).getText().toString());

        // The click goes on the row's layout view, and that click opens the publish page.
        row(list, 0).findViewById(R.id.layout).performClick();
        CommentPublisthActivity publish = follow(CommentPublisthActivity.class);
        // Both sides are compared as strings: Data.s of orderStoreId against the order_id extra.
        assertEquals(Data.s(order, "orderStoreId"), publish.getIntent().getStringExtra("order_id"));
    }
}
