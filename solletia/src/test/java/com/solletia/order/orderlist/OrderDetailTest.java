/*
 * Opens the order detail page through its deep link for orders placed straight against the backend
 * double. It checks the unpaid view first. Then it marks the stored order paid and goes through
 * receipt, review and after-sale, or, for a service order paid from the balance, opens its
 * voucher. The order object is the backend's own row, so setting its status changes what the page
 * loads next, and the backend's updates can be read back from it.
 */
package com.solletia.order.orderlist;

import static com.solletia.OnScreen.assertShown;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.text;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.comment.publish.view.CommentPublisthActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.mine.ui.activity.CardPackageDetailActivity;
import com.solletia.order.OrderTestSupport;
import com.solletia.order.R;
import com.solletia.order.orderlist.serviceinfo.ServiceInfoActivity;
import com.solletia.order.ui.activity.PaySuccessActivity;
import com.solletia.order.ui.dialog.ChoosePayWayDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 订单详情（ybs://order/get-order-detail 打开）：待付款的订单显示商品、状态、实付款与 30 分钟付款倒计时；
 * 已付款的实物订单确认收货后变为交易成功，去评价打开点评页；余额付清的服务类订单去使用打开它的服务券；
 * 申请售后选原因、写描述提交，回到详情后可看售后信息。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class OrderDetailTest {

    private BackendServer backend;
    /**
     * The stored order row returned by placeOrder. Tests change it and read it directly.
     */
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
        // One unit of SKU 41 from store 2, placed as the signed-in user.
        order = OrderTestSupport.placeOrder(backend, 2, 41, 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void confirmsReceiptAndFilesAfterSale() {
        CiwHelper.startActivity("ybs://order/get-order-detail?order_id=" + Data.s(order, "orderStoreId"));
        OrderDetailActivity unpaid = follow(OrderDetailActivity.class);
        View page = unpaid.getWindow().getDecorView();
        waitFor(() -> "待付款".equals(text(page, R.id.tvOrderP)));
        assertEquals("订单已提交，等待买家付款", text(page, R.id.tvOrderStatus));
        // The stored pay value is in cents, e.g. 81900 is shown as "819.00 " with a trailing
        // space.
        assertEquals(String.format("%.2f ", Data.i(order, "pay") / 100.0), text(page, R.id.tvShiFu));
        assertEquals(Data.s(order.getAsJsonArray("items").get(0).getAsJsonObject(), "productTitle"), text(page, R.id.tvProductName));
        // Either 29 or 30 minutes, depending on how many seconds passed since the order was
        // placed.
        assertTrue(text(page, R.id.tvDaoji), text(page, R.id.tvDaoji).matches("剩余(29|30)分钟\\d{2}秒自动关闭"));
        unpaid.finish();

        // Setting status 2 on the stored row makes the next page load show the order as paid.
        order.addProperty("status", 2);
        CiwHelper.startActivity("ybs://order/get-order-detail?order_id=" + Data.s(order, "orderStoreId"));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        TextView left = detail.findViewById(R.id.tvLeft);
        TextView right = detail.findViewById(R.id.tvRight);
        waitFor(() -> "确认收货".equals(right.getText().toString()));

        assertShown(right).performClick();
        // The always-true condition just drains the main looper once, so the confirmation dialog
        // is showing.
        waitFor(() -> true);
        assertShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_account)).performClick();
        // Waits for both the backend row to reach status 3 and the page's status label.
        waitFor(() -> Data.i(order, "status") == 3 && "交易成功".equals(text(detail.getWindow().getDecorView(), R.id.tvOrderProductStatus)));

        // 收到了、还没点评：去评价打开这张订单的点评页
        assertEquals("去评价", assertShown(right).getText().toString());
        right.performClick();
        CommentPublisthActivity review = follow(CommentPublisthActivity.class);
        // Four tags mean the review page has loaded its data.
        waitFor(() -> ((TagFlowLayout) review.findViewById(R.id.tag_flow_layout)).getChildCount() == 4);
        assertEquals(Data.s(order, "orderStoreId"), review.getIntent().getStringExtra("order_id"));

        assertEquals("申请售后", left.getText().toString());
        assertShown(left).performClick();
        // After-sale is started for result. The page is built from that intent, and its result is
        // handed back by hand further down.
        Intent apply = shadowOf(detail).getNextStartedActivityForResult().intent;
        ApplyServiceActivity service = Robolectric.buildActivity(ApplyServiceActivity.class, apply).setup().get();
        service.findViewById(R.id.llReason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Picks the first reason, then closes the reason dialog with its tv_cancel_order button.
        row(reasons.findViewById(R.id.rv_reasons), 0).performClick();
        reasons.findViewById(R.id.tv_cancel_order).performClick();
        ((EditText) service.findViewById(R.id.et)).setText("果泥包装破损");
        service.findViewById(R.id.tv_submit).performClick();
        waitFor(service::isFinishing);
        JsonObject after = backend.store().table("orderAfters").get(0);
        // The first reason and the typed description are what the backend stored.
        assertEquals("商品与描述不符", Data.s(after, "reason"));
        assertEquals("果泥包装破损", Data.s(after, "remark"));

        // Only the result code is passed back, and the detail page reloads into its after-sale
        // state.
        shadowOf(detail).receiveResult(apply, shadowOf(service).getResultCode(), null);
        waitFor(() -> "售后信息".equals(left.getText().toString()) && "取消售后".equals(right.getText().toString()));
        assertShown(right);
        assertShown(left).performClick();
        ServiceInfoActivity info = follow(ServiceInfoActivity.class);
        TextView reason = info.findViewById(R.id.tv_reason);
        waitFor(() -> "商品与描述不符".equals(reason.getText().toString()));
    }

    @Test
    public void paidServiceOrderOpensItsVoucher() throws Exception {
        // 孕妇照（服务类）由余额付清
        backend.store().table("walletRecords").add(Data.obj("id", 90, "uid", 10001, "walletType", 1, "walletMoney", "2000.00"));
        // The useCash fragment asks the backend to pay from the 2000.00 balance added just above.
        JsonObject service = OrderTestSupport.placeOrder(backend, 3, 61, 1, "\"useCash\":true,");
        CiwHelper.startActivity("ybs://order/get-order-detail?order_id=" + Data.s(service, "orderStoreId"));
        OrderDetailActivity unpaid = follow(OrderDetailActivity.class);
        waitFor(() -> "待付款".equals(text(unpaid.getWindow().getDecorView(), R.id.tvOrderP)));
        assertShown(unpaid.findViewById(R.id.tv_pay_now)).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayWayDialog && ShadowDialog.getLatestDialog().isShowing());
        // The balance covers the whole order, so confirming in the dialog leads straight to the
        // success page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_money).performClick();
        follow(PaySuccessActivity.class);
        // The page is reopened so it loads the order's new, paid state.
        unpaid.finish();

        // 待核销：去使用打开付款时给的服务券，有券号与有效期
        CiwHelper.startActivity("ybs://order/get-order-detail?order_id=" + Data.s(service, "orderStoreId"));
        TextView right = follow(OrderDetailActivity.class).findViewById(R.id.tvRight);
        waitFor(() -> "去使用".equals(right.getText().toString()));
        assertShown(right).performClick();
        CardPackageDetailActivity voucher = follow(CardPackageDetailActivity.class);
        TextView number = voucher.findViewById(R.id.tv_coupon_num);
        // The voucher number appears only after the voucher page's request returns, so it is
        // awaited by pattern.
        waitFor(() -> number.getText().toString().matches("券号：88\\d{2} \\d{4} \\d{4}"));
        assertEquals("孕妇照 唯美外景套系", text(voucher.getWindow().getDecorView(), R.id.tv_desc));
        assertEquals("有效期至2030.12.31", assertShown((TextView) voucher.findViewById(R.id.tv_coupon_date)).getText().toString());
    }
}
