package com.solletia.order.orderlist;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.text;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.order.OrderTestSupport;
import com.solletia.order.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的订单：按“待付款”页签打开（支付结果页的打开方式），只列出待付款的订单（共几件是件数）；选原因取消后订单关闭、从该页签消失。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class OrderListTest {

    private BackendServer backend;
    private JsonObject unpaid;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
        unpaid = OrderTestSupport.placeOrder(backend, 1, 11, 3);
        OrderTestSupport.placeOrder(backend, 2, 41, 1).addProperty("status", 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsUnpaidTabAndCancelsWithReason() {
        JHRoute.start("/order/orderList", "order_index", 1);
        OrderListActivity activity = follow(OrderListActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_order);
        waitFor(() -> datas(list).size() == 1);
        assertEquals("贝贝母婴生活馆", text(row(list, 0), R.id.tv_store_name));
        assertEquals("共3件商品 实付款：", text(row(list, 0), R.id.tvShiFu));

        row(list, 0).findViewById(R.id.tv_cancel_order).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        row(reasons.findViewById(R.id.rv_reasons), 2).performClick();
        reasons.findViewById(R.id.tv_cancel_order).performClick();

        waitFor(() -> datas(list).size() == 0);
        assertEquals(4, Data.i(unpaid, "status"));
        assertEquals("商家缺货", Data.s(unpaid, "cancelReason"));
    }
}
