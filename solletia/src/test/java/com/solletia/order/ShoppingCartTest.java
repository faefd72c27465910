/*
 * Drives the shopping cart against two seeded cart lines from one store. It raises a quantity and
 * checks that the change reached the backend. It long-presses to delete a line, and checks that
 * settling with nothing selected gives a prompt. Then it settles the remaining line and checks the
 * extras and goods total that reach the confirm-order page.
 */
package com.solletia.order;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.text;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.order.ui.activity.ConfirmOrderActivity;
import com.solletia.order.ui.activity.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 购物车：列出后台替身里的购物车，加一件、长按删一件，选中商家后结算，校验库存后打开确认订单（带默认收货地址）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ShoppingCartTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // signIn needs the running backend, and the cart rows need the uid it returns.
        backend = OrderTestSupport.startBackend();
        JsonObject user = OrderTestSupport.signIn(backend);
        // 同一商家的两件：米粉 68 元 ×2、纸尿裤 119 元 ×1
        backend.store().table("cart").add(Data.obj("orderCartId", 1, "uid", user.get("uid"), "productId", 1, "productSkuId", 11L, "storeId", 1, "productSkuQty", 2));
        backend.store().table("cart").add(Data.obj("orderCartId", 2, "uid", user.get("uid"), "productId", 2, "productSkuId", 21L, "storeId", 1, "productSkuQty", 1));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void changesRemovesAndSettles() {
        JHRoute.start("/order/shoppingCart");
        ShoppingCartActivity activity = follow(ShoppingCartActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_goods);
        // Two rows, one for each seeded cart line.
        waitFor(() -> datas(list).size() == 2);

        row(list, 0).findViewById(R.id.tv_add).performClick();
        // Row 0 goes from 2 to 3, and the stored cart row is checked too, so the change went
        // through the backend.
        waitFor(() -> "3".equals(text(row(list, 0), R.id.tv_goods_num)));
        assertEquals(3, Data.i(backend.store().find("cart", "orderCartId", "1"), "productSkuQty"));

        // Long-pressing row 1 opens a confirm dialog, and tv_determine confirms the deletion.
        row(list, 1).findViewById(R.id.rl_goods).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        // The list and the backend table both drop to one line.
        waitFor(() -> datas(list).size() == 1);
        assertEquals(1, backend.store().table("cart").size());

        // 商品默认选中；取消选中后结算：提示先选
        row(list, 0).findViewById(R.id.iv_store_select).performClick();
        row(list, 0).findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());

        // Re-selecting restores the sum: 68 × 3 = 204.00.
        row(list, 0).findViewById(R.id.iv_store_select).performClick();
        assertEquals("204.00", text(row(list, 0), R.id.tv_sum_money));
        row(list, 0).findViewById(R.id.tv_submit).performClick();

        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        assertEquals("1", confirm.getIntent().getStringExtra("cart_ids"));
        assertEquals(1L, confirm.getIntent().getLongExtra("store_id", 0));
        TextView goodsMoney = confirm.findViewById(R.id.tv_total_goods_money);
        // The confirm page's goods total matches the cart sum.
        waitFor(() -> "¥ 204.00".equals(goodsMoney.getText().toString()));
        // 实物商品与“立即购买”一样带出默认收货地址
        assertEquals("北京市北京市朝阳区幸福路8号2单元301", ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString());
    }
}
