/*
 * Runs the order list end to end under Robolectric against a local BackendServer. setUp signs in
 * and places two orders before each test. Each test then routes into OrderListActivity, takes the
 * RecyclerView from pager page 1 and polls it with waitFor until the backend's answer is bound.
 * The first test cancels the one unpaid order through the reason dialog and reads the changed
 * order record. The second cancels an order paid partly by store coupon and balance, then opens
 * the coupon and wallet screens to see both returned. tearDown stops the server, so every test
 * starts from fresh data.
 */
package com.solletia.order.orderlist;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.scrolledTo;
import static com.solletia.order.OrderTestSupport.text;
import static com.solletia.order.OrderTestSupport.waitFor;
import static com.solletia.OnScreen.assertShown;
import static com.solletia.order.OrderTestSupport.find;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.coupon.ui.activity.MyCouponActivity;
import com.solletia.mine.ui.activity.MyWalletActivity;
import com.solletia.order.OrderTestSupport;
import com.solletia.order.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * 我的订单：按“待付款”页签打开（支付结果页的打开方式），只列出待付款的订单（共几件是件数）；选原因取消后订单关闭、从该页签消失。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class OrderListTest {

    /**
     * Created in setUp and stopped in tearDown for each test; tests seed and read its store
     * directly.
     */
    private BackendServer backend;
    /**
     * Kept so the first test can read status and cancelReason from this record after the cancel
     * goes through.
     */
    private JsonObject unpaid;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
        // The row text 共3件商品 that the first test checks corresponds to the 3 passed here.
        unpaid = OrderTestSupport.placeOrder(backend, 1, 11, 3);
        // The status of the second order is set to 2 right after placing it, which keeps it out of
        // the unpaid tab; that is why the first test expects exactly one row.
        OrderTestSupport.placeOrder(backend, 2, 41, 1).addProperty("status", 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsUnpaidTabAndCancelsWithReason() {
        // order_index 1 must open the pager on page 1, the unpaid tab, as the next assertion
        // checks.
        JHRoute.start("/order/orderList", "order_index", 1);
        OrderListActivity activity = follow(OrderListActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());
        // Reaches the order RecyclerView inside page 1's fragment through MyFragmentPagerAdapter;
        // the later waits poll this list.
        RecyclerView list = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_order);
        // The list loads asynchronously, so the test polls until the adapter data holds exactly
        // the one unpaid order before it reads any row.
        waitFor(() -> datas(list).size() == 1);
        assertEquals("贝贝母婴生活馆", text(row(list, 0), R.id.tv_store_name));
        assertEquals("共3件商品 实付款：", text(row(list, 0), R.id.tvShiFu));

        row(list, 0).findViewById(R.id.tv_cancel_order).performClick();
        // The row's cancel button opens a reason dialog, taken here as the latest dialog shown.
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Picks reason row 2, whose text 商家缺货 must later be stored as cancelReason.
        row(reasons.findViewById(R.id.rv_reasons), 2).performClick();
        reasons.findViewById(R.id.tv_cancel_order).performClick();

        // A cancelled order leaves this tab, so the list empties; the stored order then holds
        // status 4 and the chosen reason.
        waitFor(() -> datas(list).size() == 0);
        assertEquals(4, Data.i(unpaid, "status"));
        assertEquals("商家缺货", Data.s(unpaid, "cancelReason"));
    }

    @Test
    public void cancellingGivesBackCouponAndBalance() throws Exception {
        // 用了店铺券（满199减20）和 30 元余额的待付款订单
        backend.store().table("userCoupons").add(Data.obj("userCouponId", 9, "uid", 10001, "marketingCouponId", 3, "couponStatus", 0,
                "couponQrcode", "YQ100009", "receiveTime", 1700000000));
        // Passes a useCash flag so this order spends balance as well as the coupon seeded above.
        JsonObject order = OrderTestSupport.placeOrder(backend, 1, 11, 3, "\"useCash\":true,");
        // Amounts are in cents: 2000 is the 20 yuan coupon and 3000 the 30 yuan balance, which
        // matches the 30.00 the wallet must show at the end.
        assertEquals(Arrays.asList(2000, 3000), Arrays.asList(Data.i(order, "storeCoupon"), Data.i(order, "cash")));
        JHRoute.start("/order/orderList", "order_index", 1);
        OrderListActivity activity = follow(OrderListActivity.class);
        RecyclerView list = ((MyFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp)).getAdapter()).getItem(1).getView().findViewById(R.id.rv_order);
        // Two unpaid orders now exist; the wait also requires at least one child view, so a view
        // holder for position 0 exists.
        waitFor(() -> datas(list).size() == 2 && list.getChildCount() > 0);
        // scrolledTo brings the first row's cancel button on screen before it is clicked.
        scrolledTo(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel_order)).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Reason row 0 this time; only the list shrinking to one order is checked.
        row(reasons.findViewById(R.id.rv_reasons), 0).performClick();
        reasons.findViewById(R.id.tv_cancel_order).performClick();
        waitFor(() -> datas(list).size() == 1);

        // 券回到“未使用”，余额回到我的钱包
        JHRoute.start("/mall/coupon/MyCouponActivity");
        MyCouponActivity coupons = follow(MyCouponActivity.class);
        // Polls until the tab label reads 未使用 1 and the unused-tab fragment shows the store
        // coupon, meaning the coupon is back to unused.
        waitFor(() -> find(coupons.getWindow().getDecorView(), "未使用 1") != null && unused(coupons) != null);
        assertShown(find(coupons.getWindow().getDecorView(), "未使用 1"));
        assertShown(unused(coupons));
        JHRoute.start("/app/mine/APP_MINE_MY_WALLET_ACTIVITY");
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        // tv_money is taken from the app module's R, not the order module's.
        TextView money = wallet.findViewById(com.solletia.R.id.tv_money);
        // 30.00 is the 3000 cents of balance that must come back after the cancel.
        waitFor(() -> "30.00".equals(money.getText().toString()));
        assertShown(money);
    }

    /** “未使用”页（KEY_TYPE 0）里的这张券 */
    private static TextView unused(MyCouponActivity coupons) {
        // Scans the attached fragments for one whose arguments carry KEY_TYPE 0 and whose view
        // exists; the -1 default skips fragments without the key. It returns null until such a
        // fragment is ready, which the waitFor above tolerates.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("KEY_TYPE", -1) == 0 && f.getView() != null) {
                return find(f.getView(), "贝贝母婴满199减20");
            }
        }
        return null;
    }
}
