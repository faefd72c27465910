/*
 * Walks through dropping a store coupon that the confirm-order page applied by itself. Setup seeds
 * one unused coupon for the signed-in user. The test waits for the first preview to show that
 * coupon, then opens the chooser from the recorded for-result intent and picks the first row. It
 * hands the chooser's result back to the confirm page by hand and waits for a new preview without
 * the deduction.
 */
package com.solletia.order;

import static com.solletia.order.OrderTestSupport.datas;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.componentservice.base.titlebar.TitleBar;
import com.solletia.order.ui.activity.ChooseCouponActivity;
import com.solletia.order.ui.activity.ConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * 确认订单自动用上领到的商家券；进选券页，商家券页列出“不使用”和这张券，选“不使用”返回后重新试算，不再减券。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ChooseCouponTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before signIn, which reads the seed user from its store and
        // issues the token there.
        backend = OrderTestSupport.startBackend();
        // The returned user supplies the uid, so the seeded coupon row belongs to the account the
        // app is signed in as.
        JsonObject user = OrderTestSupport.signIn(backend);
        // 一张未用的“满199减20”商家券
        backend.store().table("userCoupons").add(Data.obj("userCouponId", 9, "uid", user.get("uid"), "marketingCouponId", 3, "couponStatus", 0));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dropsAutoChosenStoreCoupon() {
        // These are the same extras ConfirmOrderPayTest.openConfirm builds for product 3, SKU 31:
        // one item, order type 1, store 1, no deposit.
        ARouter.getInstance().build("/order/confirmOrder").withInt("order_type", 1)
                .withString("goods_info_str", "{\"31\":{\"skuId\":31,\"skuQty\":1}}")
                .withString("post_coupon_str", "{\"storeId\":1,\"productSkuList\":[{\"productId\":3,\"productNum\":1,\"productSkuId\":31}]}")
                .withLong("store_id", 1).withLong("deposit_id", 0).navigation();
        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        TextView coupon = confirm.findViewById(R.id.tv_coupon);
        TextView total = confirm.findViewById(R.id.tv_total_money);
        // Both texts are awaited together because the first preview fills them in together. 899
        // goods, minus the 50 allowance and 30 balance applied automatically, minus this coupon's
        // 20, gives 799.00.
        waitFor(() -> "- ¥ 20.00".equals(coupon.getText().toString()) && "799.00".equals(total.getText().toString()));

        // The click only records a for-result start, so the chooser is built below from that
        // recorded intent.
        confirm.findViewById(R.id.rl_coupon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        ChooseCouponActivity chooser = Robolectric.buildActivity(ChooseCouponActivity.class, pick.intent).setup().get();
        ViewPager pager = chooser.findViewById(R.id.vp_coupon);
        // Page 0 is the store-coupon page, which must be the one showing when the chooser opens.
        assertEquals(0, pager.getCurrentItem());
        RecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_coupons);
        // Two rows: the "don't use" entry and the seeded coupon.
        waitFor(() -> datas(list).size() == 2);

        // Row 0 is "don't use". Tapping the title bar's left text then sets the chooser's result
        // and closes it.
        row(list, 0).performClick();
        ((TitleBar) chooser.findViewById(R.id.title_bar)).getLeftTextView().performClick();
        // The chooser's result code and intent are delivered by hand, because Robolectric does not
        // route results between activities.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Without the coupon the total goes back up by 20: 799 + 20 = 819.00.
        waitFor(() -> "819.00".equals(total.getText().toString()));
    }
}
