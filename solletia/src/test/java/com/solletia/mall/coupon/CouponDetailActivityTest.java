/*
 * Drives the coupon detail page against the backend. One test claims a free coupon, one buys a
 * priced coupon through goods detail, order confirmation and the pay dialog, and one follows the
 * fit-stores link. The purchase test uses OrderTestSupport's follow and waitFor, static imports
 * alongside MallTestSupport's, and OnScreen.assertShown, which returns the view it checks so a
 * click can be chained. Each step builds the next screen from its recorded start Intent.
 */
package com.solletia.mall.coupon;

import static com.solletia.OnScreen.assertShown;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.coupon.ui.activity.CouponDetailActivity;
import com.solletia.mall.coupon.ui.activity.MyCouponActivity;
import com.solletia.mall.goods.ui.activity.GoodsDetailActivity;
import com.solletia.order.ui.activity.ConfirmOrderActivity;
import com.solletia.order.ui.activity.PaySuccessActivity;
import com.solletia.order.ui.dialog.ChoosePayWayDialog;
import com.solletia.storelist.nofilterlist.NoFilterStoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 优惠券详情按路由打开（coupon_id）：显示券名、面额与适用商家；领取后重新加载，显示已领取的券号；
 * 卖的券经它的商品买下（余额付清，不用购物津贴），付款后在我的现金券的未使用里
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CouponDetailActivityTest {
    private BackendServer mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = MallTestSupport.startBackend();
        MallTestSupport.signIn(mBackend, "13800000000");
    }

    @After
    public void tearDown() {
        MallTestSupport.stop(mBackend);
    }

    @Test
    public void showsCouponAndClaimsIt() {
        // coupon_id travels as a long extra; coupon 5 is the seeded free coupon.
        JHRoute.start("/mall/coupon/couponDetail", "coupon_id", 5L);
        CouponDetailActivity activity = MallTestSupport.follow(CouponDetailActivity.class);
        TextView name = activity.findViewById(R.id.tv_coupon_name);
        MallTestSupport.waitFor(() -> "暖阳摄影满1500减300".equals(name.getText().toString()));
        // Only the amount number is in this TextView, without a currency sign.
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_coupon_amount)).getText().toString());
        assertTrue(MallTestSupport.shows(activity, "暖阳孕婴摄影"));

        TextView get = activity.findViewById(R.id.tv_get);
        assertEquals("立即领取", get.getText().toString());
        get.performClick();
        View received = activity.findViewById(R.id.rl_received_coupon);
        // The received section appears only after the claim response triggers a reload.
        MallTestSupport.waitFor(() -> received.getVisibility() == View.VISIBLE);
        assertEquals("券号：3", ((TextView) activity.findViewById(R.id.tv_coupon_num)).getText().toString());
        // Exactly one userCoupons row links coupon 5 to uid 10001, so a double claim would fail
        // the check.
        assertEquals(1, mBackend.store().where("userCoupons", u -> "5".equals(u.get("marketingCouponId").getAsString())
                && u.get("uid").getAsLong() == 10001L).size());
    }

    @Test
    public void buysAPricedCouponAndFindsItUnused() {
        // The order module keeps its own ApiManager, which startBackend does not refresh, and
        // confirmation and payment go through it.
        com.solletia.order.api.ApiManager.getInstance().ipHostChange();
        JHRoute.start("/mall/coupon/couponDetail", "coupon_id", 7L);
        // Coupon 7 is the priced coupon whose button shows its price instead of the claim label.
        CouponDetailActivity activity = follow(CouponDetailActivity.class);
        TextView get = activity.findViewById(R.id.tv_get);
        waitFor(() -> "乐童早教满2000减200".equals(((TextView) activity.findViewById(R.id.tv_coupon_name)).getText().toString()));
        // 卖的券：按钮写着价钱，打开它的商品，立即购买是一张券订单
        assertEquals("¥9", assertShown(get).getText().toString());
        get.performClick();
        // For a priced coupon, tapping the button opens its goods page and not a claim request.
        GoodsDetailActivity goods = follow(GoodsDetailActivity.class);
        waitFor(() -> MallTestSupport.shows(goods, "乐童早教满2000减200 现金券"));
        // 往上滑一点，价格下的立即购买露在底栏之上
        goods.findViewById(R.id.nsc_scroll).scrollBy(0, 200);
        // assertShown makes sure the button is really on screen after the scroll, and not just
        // present in the view tree.
        TextView buy = assertShown(MallTestSupport.find(goods.getWindow().getDecorView(), "立即购买"));
        buy.performClick();
        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        // The confirmation page has to be opened as a coupon order.
        assertEquals(ConfirmOrderActivity.TYPE_COUPON_ORDER, confirm.getIntent().getIntExtra("order_type", 0));
        // 不用购物津贴：9 元由余额付清
        TextView balance = confirm.findViewById(R.id.tv_usable_balance);
        // The expected figures: the 9 yuan price comes from balance, leaving 0.00 in the total
        // still to pay.
        waitFor(() -> "9.00元".equals(balance.getText().toString()));
        assertEquals("0.00", ((TextView) confirm.findViewById(R.id.tv_total_money)).getText().toString());
        assertShown(confirm.findViewById(R.id.tv_to_pay)).performClick();
        // The pay-way dialog appears asynchronously, so the test waits until it is both the latest
        // dialog and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayWayDialog && ShadowDialog.getLatestDialog().isShowing());
        // tv_pay_money confirms payment inside the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_money).performClick();
        // Reaching PaySuccessActivity shows that the payment was accepted; follow asserts that it
        // was the next start.
        follow(PaySuccessActivity.class);

        // 我的现金券的未使用里有这张券，购物津贴没有动
        JHRoute.start("/mall/coupon/MyCouponActivity");
        MyCouponActivity mine = follow(MyCouponActivity.class);
        // The unused tab label carries a count, and it must read 1 and list the bought coupon.
        waitFor(() -> MallTestSupport.shows(mine, "未使用 1") && MallTestSupport.shows(mine, "乐童早教满2000减200"));
        // After the purchase the backend holds exactly one walletRecords row with walletType 0.
        assertEquals(1, mBackend.store().where("walletRecords", w -> w.get("walletType").getAsInt() == 0).size());
    }

    /** 适用商家一栏的“查看更多”与箭头一样打开这张券的适用门店列表 */
    @Test
    public void seeMoreOpensTheFitStores() {
        JHRoute.start("/mall/coupon/couponDetail", "coupon_id", 5L);
        CouponDetailActivity activity = MallTestSupport.follow(CouponDetailActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "暖阳孕婴摄影"));

        // 往下滑到适用商家一栏
        TextView seeMore = MallTestSupport.find(activity.getWindow().getDecorView(), "查看更多");
        // With immediate set to true, the scroll happens without animation, and the idle that
        // follows lets layout settle before assertShown checks visibility.
        seeMore.requestRectangleOnScreen(new Rect(0, 0, seeMore.getWidth(), seeMore.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(seeMore).performClick();
        Intent stores = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoFilterStoreListActivity.class.getName(), stores.getComponent().getClassName());
        // The store list gets the coupon id as a long couponId extra, the same 5 that opened the
        // page.
        assertEquals(5L, stores.getLongExtra("couponId", 0));
    }
}
