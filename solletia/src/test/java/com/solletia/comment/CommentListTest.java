/*
 * Exercises the my-remarks page with the single order placed in setUp. The test reads the tab
 * counts and the pending list, uses 去点评 to reach the publish page, and publishes. It then waits
 * until the publish page finishes, the pending list is empty and refreshing has stopped, and opens
 * the appended tab, which must list 9. Last, it seeds a voucher order and opens the
 * uploaded-orders page from the title bar while holding the store's lock, so the loading dialog
 * can be seen before the backend answers.
 */
package com.solletia.comment;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.find;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.layout;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.comment.mylist.model.entity.CommentListVo;
import com.solletia.comment.mylist.view.CommentListActivity;
import com.solletia.comment.mylist.view.UploadedOrderListActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.titlebar.TitleBar;
import com.solletia.comment.publish.view.CommentPublisthActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.order.OrderTestSupport;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的评价（“我的”页菜单打开）：页签带数量，待评价列出已付款未点评的订单，“去点评”进发表页，发表后列表自动刷新；
 * 切到待追加列出已发的点评；标题栏进已上传订单（评价有礼上传的消费凭证）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CommentListTest {

    private BackendServer backend;
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
        order = OrderTestSupport.placeOrder(backend, 2, 41, 1);
        order.addProperty("status", 3);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tabsFilterMyRemarks() {
        JHRoute.start(JHRoute.MY_COMMENT_LIST);
        CommentListActivity activity = follow(CommentListActivity.class);
        View root = activity.getWindow().getDecorView();
        // Tab labels carry their counts, and they are searched for in the whole decor view rather
        // than in the list.
        waitFor(() -> find(root, "待追加 8") != null);
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // The pending list holds one entry, the order from setUp.
        waitFor(() -> datas(list).size() == 1);
        assertEquals("宝宝有机果泥 6袋装", ((CommentListVo) datas(list).get(0)).getProduct().getProduct_name());

        find(layout(list), "去点评").performClick();
        CommentPublisthActivity publish = follow(CommentPublisthActivity.class);
        // The publish page receives that order's orderStoreId as its order_id.
        assertEquals(Data.s(order, "orderStoreId"), publish.getIntent().getStringExtra("order_id"));

        // 发表点评：列表收到刷新事件自动刷新，取完数据刷新结束（主线程不会一直忙下去）
        TagFlowLayout tags = publish.findViewById(R.id.tag_flow_layout);
        // Tags come from a template loaded after the page opens, so the test waits for at least
        // one before clicking the first.
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        ((EditText) publish.findViewById(R.id.et_comment_content)).setText("店员很耐心，给宝宝挑了推车");
        ((TitleBar) publish.findViewById(R.id.title_bar)).getRightFirstTextView().performClick();
        // Publishing takes two clicks: the title-bar button and then the confirm button in the
        // score dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_publish_sure).performClick();
        JHPullLayout refresh = activity.findViewById(R.id.rf_layout);
        // All three must hold at once: the publish page is finishing, the pending list has gone
        // from 1 to 0, and the pull layout is no longer refreshing.
        waitFor(() -> publish.isFinishing() && datas(list).isEmpty() && !refresh.isRefreshing());
        // 刷新时随后取的各标签数目也答复了，标签才写成“待追加 9”
        waitFor(() -> find(root, "待追加 9") != null);
        // The count goes from 8 to 9 with the new remark, and the tab must then list all 9.
        find(root, "待追加 9").performClick();
        waitFor(() -> datas(list).size() == 9);

        // 标题栏“已上传订单”：为评价有礼上传过的订单（activityType 11 的消费凭证），不是点评
        backend.store().table("voucherOrders").add(Data.obj("orderRefundId", 2, "uid", "10001", "storeId", 3, "totalAmount", "1680",
                "pics", new com.google.gson.JsonArray(), "compositeStatus", 0, "activityType", 11));
        // 首次加载带加载框：后台答复前（答复要取后台数据的锁，先压住）加载框显示着，答复后关闭
        UploadedOrderListActivity uploaded;
        Dialog box;
        // The waits for the list and for the box closing must stay outside this block, because the
        // backend cannot answer while the lock is still held.
        synchronized (backend.store()) {
            ((TitleBar) activity.findViewById(R.id.title_bar)).getRightFirstTextView().performClick();
            uploaded = follow(UploadedOrderListActivity.class);
            // The exact Dialog instance is read from mRequestDialog so that the latest shown
            // dialog can be compared by identity.
            box = uploaded.mRequestDialog.getDialog();
            waitFor(() -> ShadowDialog.getLatestDialog() == box && box.isShowing());
        }
        RecyclerView orders = uploaded.findViewById(R.id.rv_order_list);
        // After the lock is released, the single voucher order arrives and the same box is closed.
        waitFor(() -> datas(orders).size() == 1 && !box.isShowing());
        assertEquals("暖阳孕婴摄影", ((CommentListVo) datas(orders).get(0)).getStore().getStore_name());
    }
}
