/*
 * Drives the confirm-order page opened as from a product's buy-now button and follows each payment
 * outcome to the page it opens. Checks are made against the backend double's tables. A recording
 * OkHttpClient captures the path of every request the app sends, so a test can count how many
 * previews a screen triggers. Every test must first open the page with openConfirm, which waits
 * for the default address. payInDialog then submits through the pay-way dialog. Rx IO work runs on
 * the calling thread, so the preview chain has settled before any assertion reads it.
 */
package com.solletia.order;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.scrolledTo;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.component.http.OkHttpUtils;
import com.solletia.order.orderlist.OrderDetailActivity;
import com.solletia.order.ui.activity.AddressListActivity;
import com.solletia.order.ui.activity.ConfirmOrderActivity;
import com.solletia.order.ui.activity.PayActivity;
import com.solletia.order.ui.activity.PayFailedActivity;
import com.solletia.order.ui.activity.PaySuccessActivity;
import com.solletia.order.ui.activity.ShoppingCartActivity;
import com.solletia.order.ui.activity.SubmitFailedActivity;
import com.solletia.order.ui.dialog.ChoosePayWayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * 确认订单（商品页“立即购买”的打开方式）：默认地址与试算金额，换收货地址，选支付方式后下单并进支付页；
 * 本地收银台付不了款，返回时查到未支付，转到支付失败页，订单仍待付款；余额付清时直接到支付成功；提交前库存没了到提交失败页；
 * 津贴付清时余额锁住，打开只试算一次。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ConfirmOrderPayTest {

    /**
     * Started fresh for each test and stopped in tearDown.
     */
    private BackendServer backend;
    /** 程序发出的请求的路径，按发出的先后 */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // 请求在发出它的线程上答完：主线程处理完消息时，页面发出的每个请求（含接着发的）都已答复，点按和读数不会赶在试算前面
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Recording goes in before the backend starts, so the ApiManager rebuild inside
        // startBackend also picks up the recording client.
        Requests.record(sent);
        backend = OrderTestSupport.startBackend();
        JsonObject user = OrderTestSupport.signIn(backend);
        // A second address for the same user, so the address list shows two rows and the test can
        // switch to this one.
        backend.store().table("addresses").add(Data.obj("address_id", 2, "uid", user.get("uid"), "province", "上海市", "city", "上海市",
                "district", "徐汇区", "consignee", "王阿姨", "mobile", "13900000001", "address", "漕溪路1号", "zipcode", "200030", "status", 0));
    }

    @After
    public void tearDown() {
        // Teardown order: stop the backend, put the IO scheduler back for other tests, then
        // restore the unrecorded client.
        backend.stop();
        RxJavaHooks.reset();
        Requests.record(null);
    }

    /** 在程序共用的 OkHttpClient 上加一个记下请求路径的拦截器（null 时换回原来的），接口在 ipHostChange 时改用它 */
    private static final class Requests extends OkHttpUtils {
        /**
         * Captured once, on the first call, so later calls always start from the original client
         * and interceptors never pile up across tests.
         */
        private static OkHttpClient plain;

        static void record(List<String> paths) {
            if (plain == null) {
                plain = OkHttpUtils.getInstance().getOkHttpClient();
            }
            // A null list puts back the original client. Otherwise a derived client logs each
            // request's encoded path, e.g. "/order/online/get-pre", and then lets the request
            // through unchanged.
            mOkHttpClient = paths == null ? plain : plain.newBuilder().addInterceptor(chain -> {
                paths.add(chain.request().url().encodedPath());
                return chain.proceed(chain.request());
            }).build();
            // The order module's ApiManager takes up the new client only when it rebuilds here.
            com.solletia.order.api.ApiManager.getInstance().ipHostChange();
        }
    }

    @Test
    public void confirmsWithChosenAddressAndFallsBackWhenUnpaid() {
        ConfirmOrderActivity confirm = openConfirm(3, 31);
        TextView receiver = confirm.findViewById(R.id.tv_receiver);
        // The default address is already filled in by openConfirm before any preview result
        // arrives.
        assertEquals("李小雨", receiver.getText().toString());
        // 购物津贴 50 元、余额 30 元自动抵扣
        TextView total = confirm.findViewById(R.id.tv_total_money);
        // 899 goods - 50 allowance - 30 balance = 819.00.
        waitFor(() -> "819.00".equals(total.getText().toString()));

        confirm.findViewById(R.id.rl_address).performClick();
        // The for-result intent is kept so the picker's answer can be delivered back to the
        // confirm page by hand.
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        AddressListActivity addresses = follow(AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.rv_address);
        // The seed user's default address plus the one added in setUp.
        waitFor(() -> datas(list).size() == 2);
        // Row 1 is the address added in setUp. Tapping its select icon sets the picker's result
        // intent.
        row(list, 1).findViewById(R.id.iv_select).performClick();
        // RESULT_OK is passed explicitly together with the picker's result intent, and the
        // receiver name changes at once.
        shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("王阿姨", receiver.getText().toString());

        payInDialog(confirm);

        PayActivity pay = follow(PayActivity.class);
        List<JsonObject> orders = backend.store().table("orders");
        // Exactly one order was saved by the submit.
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("王阿姨", Data.s(order, "infoName"));
        // Money is stored in cents: 819.00 yuan is 81900.
        assertEquals(81900, Data.i(order, "pay"));
        // The pay page is keyed by the order's paymentMainId.
        assertEquals(orders.get(0).get("paymentMainId").getAsLong(), pay.getIntent().getLongExtra("pay_order_id", 0));

        // The local cashier cannot take payment. Backing out makes the page look up the order,
        // find it unpaid, finish, and open the pay-failed page.
        pay.onBackPressed();
        waitFor(pay::isFinishing);
        PayFailedActivity failed = follow(PayFailedActivity.class);
        // The failed page carries orderStoreId as order_id, and the stored status is still 1
        // (awaiting payment).
        assertEquals(Data.i(order, "orderStoreId"), failed.getIntent().getLongExtra("order_id", 0));
        assertEquals(1, Data.i(order, "status"));
    }

    @Test
    public void balanceCoveringAllGoesStraightToSuccess() {
        // A 1000.00 balance record is enough to cover the 849 left after the allowance, so the
        // preview total drops to 0.00.
        backend.store().table("walletRecords").add(Data.obj("id", 90, "uid", 10001, "walletType", 1, "createdAt", 1590000000,
                "walletContent", "活动返现", "walletMoney", "1000.00"));
        ConfirmOrderActivity confirm = openConfirm(3, 31);
        TextView total = confirm.findViewById(R.id.tv_total_money);
        waitFor(() -> "0.00".equals(total.getText().toString()));

        payInDialog(confirm);
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertEquals("¥0.00", ((TextView) success.findViewById(R.id.tv_pay_amount)).getText().toString());
        // The order moved straight to status 2 without passing through the pay page.
        assertEquals(2, Data.i(backend.store().table("orders").get(0), "status"));
    }

    @Test
    public void stockGoneBeforeSubmitShowsFailure() {
        ConfirmOrderActivity confirm = openConfirm(3, 31);
        TextView total = confirm.findViewById(R.id.tv_total_money);
        waitFor(() -> "819.00".equals(total.getText().toString()));
        // 提交前库存被买光
        JsonObject stroller = backend.store().find("goods", "productId", "3");
        stroller.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("productSkuQuantity", 0);

        payInDialog(confirm);
        SubmitFailedActivity failed = follow(SubmitFailedActivity.class);
        // No order row is written when submit fails.
        assertEquals(0, backend.store().table("orders").size());
        failed.findViewById(R.id.tv_back_to_shopping_cart).performClick();
        follow(ShoppingCartActivity.class);
    }

    @Test
    public void allowanceAndBalanceSwitchOffAndOnAndDetailShowsAllowance() {
        ConfirmOrderActivity confirm = openConfirm(3, 31);
        TextView total = confirm.findViewById(R.id.tv_total_money);
        waitFor(() -> "819.00".equals(total.getText().toString()));
        // 打开页面只试算一次：两个开关本就开着，填上试算结果不算用户拨动
        assertEquals(sent.toString(), 1, Collections.frequency(sent, "/order/online/get-pre"));
        ToggleButton allowance = confirm.findViewById(R.id.tb_shopping_allowance);
        ToggleButton balance = confirm.findViewById(R.id.tb_usable_balance);
        // scrolledTo also asserts that the widget really ends up on screen.
        assertEquals("50.00元", scrolledTo((TextView) confirm.findViewById(R.id.tv_shopping_allowance)).getText().toString());
        assertTrue(scrolledTo(allowance).isChecked());
        // 津贴关掉不抵扣，可再打开；余额同样
        allowance.performClick();
        waitFor(() -> "869.00".equals(total.getText().toString()));
        assertTrue(scrolledTo(allowance).isEnabled());
        allowance.performClick();
        waitFor(() -> "819.00".equals(total.getText().toString()));
        // Balance off adds the 30 back: 819 + 30 = 849.00. The last of the three taps leaves
        // balance off for the order placed below.
        scrolledTo(balance).performClick();
        waitFor(() -> "849.00".equals(total.getText().toString()));
        assertTrue(scrolledTo(balance).isEnabled());
        balance.performClick();
        waitFor(() -> "819.00".equals(total.getText().toString()));
        balance.performClick();
        waitFor(() -> "849.00".equals(total.getText().toString()));

        // 不用余额下单：详情里购物津贴 -¥ 50.00，商品总价减津贴就是待付款
        payInDialog(confirm);
        // Back from the pay page leads to the failed page, and its repay button opens the order
        // detail.
        follow(PayActivity.class).onBackPressed();
        follow(PayFailedActivity.class).findViewById(R.id.tv_repay).performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        TextView jinTie = detail.findViewById(R.id.tvJinTieMoney);
        waitFor(() -> "- ¥ 50.00".equals(jinTie.getText().toString()));
        scrolledTo(jinTie);
        // The goods total is 899.00. 899 - 50 = 849.00 is what is left to pay, and the page
        // formats it with a trailing space.
        assertEquals("¥ 899.00", scrolledTo((TextView) detail.findViewById(R.id.tvorderTotal)).getText().toString());
        assertEquals("849.00 ", ((TextView) detail.findViewById(R.id.tvShiFu)).getText().toString());
    }

    @Test
    public void allowancePayingAllOpensWithOnePreviewAndEachTapLands() {
        // 宝宝磨牙饼干 29 元，购物津贴 50 元付清：余额 30 元抵 0，开关关着锁住；打开页面只试算一次
        ConfirmOrderActivity confirm = openConfirm(16, 161);
        TextView total = confirm.findViewById(R.id.tv_total_money);
        TextView balanceMoney = confirm.findViewById(R.id.tv_usable_balance);
        ToggleButton allowance = confirm.findViewById(R.id.tb_shopping_allowance);
        ToggleButton balance = confirm.findViewById(R.id.tb_usable_balance);
        // The balance amount reading 0.00元 is the sign that the first preview has been applied.
        // The total alone would not show it.
        waitFor(() -> "0.00元".equals(balanceMoney.getText().toString()));
        assertEquals(sent.toString(), 1, Collections.frequency(sent, "/order/online/get-pre"));
        // The balance switch must be both off and disabled while the allowance pays everything.
        assertFalse(scrolledTo(balance).isChecked() || balance.isEnabled());
        assertEquals("0.00", total.getText().toString());
        // 关掉津贴：余额打开抵 29 元；再关掉余额实付 29.00，打开又是 0.00
        scrolledTo(allowance).performClick();
        // With the allowance off, the balance switch turns on and deducts the whole 29.
        waitFor(() -> "29.00元".equals(balanceMoney.getText().toString()));
        assertTrue(balance.isChecked() && balance.isEnabled() && !allowance.isChecked());
        assertEquals("0.00", total.getText().toString());
        balance.performClick();
        waitFor(() -> "29.00".equals(total.getText().toString()));
        balance.performClick();
        // The switch state is awaited as well as the total, because the test is checking that the
        // tap landed.
        waitFor(() -> "0.00".equals(total.getText().toString()) && balance.isChecked());
        // 再打开津贴：余额又是 0.00 并锁住
        allowance.performClick();
        waitFor(() -> "0.00元".equals(balanceMoney.getText().toString()));
        // Turning the allowance back on locks the balance switch again, off and disabled.
        assertFalse(balance.isChecked() || balance.isEnabled());
        assertEquals("0.00", total.getText().toString());
    }

    /** 商品页“立即购买”的打开方式：一件，实物全款订单（推车 899 元：3、31）；等默认地址带出 */
    private ConfirmOrderActivity openConfirm(int productId, int skuId) {
        // For (3, 31) the strings become {"31":{"skuId":31,"skuQty":1}} and a coupon query for
        // product 3 / SKU 31 with quantity 1 at store 1.
        ARouter.getInstance().build("/order/confirmOrder").withInt("order_type", 1)
                .withString("goods_info_str", "{\"" + skuId + "\":{\"skuId\":" + skuId + ",\"skuQty\":1}}")
                .withString("post_coupon_str", "{\"storeId\":1,\"productSkuList\":[{\"productId\":" + productId + ",\"productNum\":1,\"productSkuId\":" + skuId + "}]}")
                .withLong("store_id", 1).withLong("deposit_id", 0).navigation();
        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        TextView receiver = confirm.findViewById(R.id.tv_receiver);
        // Returning only after the default address shows means callers start from a loaded page.
        waitFor(() -> "李小雨".equals(receiver.getText().toString()));
        return confirm;
    }

    /** 去支付：支付方式弹窗出来后点“确认支付” */
    private static void payInDialog(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.tv_to_pay).performClick();
        // The latest dialog could be an earlier one, so both its type and that it is showing are
        // checked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayWayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog payWay = ShadowDialog.getLatestDialog();
        // tv_pay_money is the dialog's confirm-payment button.
        payWay.findViewById(R.id.tv_pay_money).performClick();
    }
}
