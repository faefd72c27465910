/*
 * Covers the goods detail screen opened by route with goods_id, using goods, stores and coupons
 * served by the BackendServer. One test picks a SKU in the buy dialog, checks the intent for order
 * confirmation, and shares. Others tap consult until the IM login fails, reload after a login
 * event (cmd 101) without duplicating blocks, open coupon tags into CouponDialog, and open a hall
 * page while the webview service is removed. next and drawnSelected idle the main looper before
 * reading, because clicks post their work to it. open and travelCoupons bundle the waits and taps
 * that several tests repeat.
 */
package com.solletia.mall.goods;

import static com.solletia.mall.MallTestSupport.find;
import static com.solletia.mall.MallTestSupport.follow;
import static com.solletia.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.common.dialog.CouponDialog;
import com.solletia.mall.goods.ui.activity.GoodsDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * 商品详情：按路由和 goods_id 打开，显示后台的商品；登录后点“立即购买”弹出规格，选中一款显示它的库存、标签显示为选中，加一件后购买去确认订单；分享带上商品名；
 * 点“消息”咨询商家：即时通讯服务不在，登录云信失败，停在本页
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class GoodsDetailActivityTest {
    /**
     * Started fresh for each test in setUp; tests that need a user sign in themselves.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MallTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static Intent next() {
        // Idling first runs work posted by the click, such as a startActivity, so the started
        // intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 款式标签画成选中的样子（背景和字色按 state_selected） */
    private static boolean drawnSelected(View sku, String value) {
        shadowOf(Looper.getMainLooper()).idle();
        // The label counts as drawn selected when its drawable state contains state_selected;
        // idling first lets the view refresh that state after a click.
        return StateSet.stateSetMatches(new int[]{android.R.attr.state_selected}, find(sku, value).getDrawableState());
    }

    @Test
    public void detailShowsGoodsPicksSkuAndShares() {
        MallTestSupport.signIn(mServer, "13800000000");
        JHRoute.start("/mall/goods/detail", "goods_id", 1L);
        GoodsDetailActivity activity = follow(GoodsDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        // The goods title appearing means the detail response has been applied.
        waitFor(() -> find(root, "婴幼儿营养米粉 辅食入门装") != null);

        find(root, "立即购买").performClick();
        // The spec picker is the latest dialog, and its decor view is where the labels are
        // searched.
        View sku = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(sku, "礼盒款") != null);
        ((View) find(sku, "礼盒款").getParent()).performClick();
        // After choosing the gift box the dialog shows it as the chosen spec, together with its
        // stock of 20.
        assertNotNull(find(sku, "已选规格: 礼盒款"));
        assertNotNull(find(sku, "库存：20"));
        // 选中的款式标签显示为选中，另一款不是；点另一款则反过来
        assertTrue(drawnSelected(sku, "礼盒款"));
        assertFalse(drawnSelected(sku, "标准款"));
        ((View) find(sku, "标准款").getParent()).performClick();
        assertTrue(drawnSelected(sku, "标准款"));
        assertFalse(drawnSelected(sku, "礼盒款"));
        ((View) find(sku, "礼盒款").getParent()).performClick();
        // 加一件后立即购买：确认订单页收到所选规格与件数
        sku.findViewById(R.id.tv_add).performClick();
        // The quantity change is applied on the main looper before buy-now reads it.
        shadowOf(Looper.getMainLooper()).idle();
        sku.findViewById(R.id.tv_buy_now).performClick();
        Intent order = next();
        assertEquals("com.solletia.order.ui.activity.ConfirmOrderActivity", order.getComponent().getClassName());
        // goods_info_str is JSON keyed by skuId: the gift box is sku 12, and one tap on add gives
        // skuQty 2, so the quantity started at 1.
        assertEquals("{\"12\":{\"skuId\":12,\"skuQty\":2}}", order.getStringExtra("goods_info_str"));
        // The store of goods 1 is passed as a long extra.
        assertEquals(1L, order.getLongExtra("store_id", 0));

        activity.findViewById(R.id.iv_share).performClick();
        Intent share = next();
        assertEquals("com.solletia.socialization.ShareActivity", share.getComponent().getClassName());
        // The share screen gets the goods title as KEY_TITLE.
        assertEquals("婴幼儿营养米粉 辅食入门装", share.getStringExtra("KEY_TITLE"));
    }

    @Test
    public void messageEndsWithFailedImLogin() {
        MallTestSupport.signIn(mServer, "13800000000");
        JHRoute.start("/mall/goods/detail", "goods_id", 1L);
        GoodsDetailActivity activity = follow(GoodsDetailActivity.class);
        // 底部按钮栏在详情请求回来后才加上
        waitFor(() -> activity.findViewById(R.id.rl_message) != null && activity.findViewById(R.id.rl_message).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.rl_message).performClick();
        // The failed IM login is seen only through a log line under tag "<<<" whose message starts
        // with "onFailed".
        waitFor(() -> ShadowLog.getLogsForTag("<<<").stream().anyMatch(log -> log.msg.startsWith("onFailed")));
        // No activity is started, so the user stays on the detail page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 未登录看商品，登录成功（登录页发出事件 101）后详情重新加载：“相关推荐”仍只有一块 */
    @Test
    public void loginReloadKeepsOneRecommendBlock() {
        JHRoute.start("/mall/goods/detail", "goods_id", 1L);
        GoodsDetailActivity activity = follow(GoodsDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        ViewGroup recommend = activity.findViewById(R.id.ll_recommend);
        ViewGroup bottom = activity.findViewById(R.id.rl_bottom_button);
        // All three conditions must hold before the login: title shown, one recommend block, and a
        // bottom bar built.
        waitFor(() -> find(root, "婴幼儿营养米粉 辅食入门装") != null && recommend.getChildCount() == 1 && bottom.getChildCount() > 0);

        // 商家这时改了商品名：新名字出现、底栏重建，说明重新加载的请求都已回来
        mServer.store().find("goods", "productId", "1").addProperty("productTitle", "婴幼儿营养米粉 新装");
        // The old bar child is kept so that a rebuild can be detected by identity, not by content.
        View oldBar = bottom.getChildAt(0);
        MallTestSupport.signIn(mServer, "13800000000");
        BaseResponse login = new BaseResponse<>();
        login.setCmd(101);
        // The event carries cmd 101 on the default EventBus, which is what sets off the reload.
        EventBus.getDefault().post(login);
        waitFor(() -> find(root, "婴幼儿营养米粉 新装") != null && bottom.getChildCount() > 0 && bottom.getChildAt(0) != oldBar);
        // After the reload the recommend container still holds exactly one child, so the reload
        // did not add a second block.
        assertEquals(1, recommend.getChildCount());
    }

    /** 打开商品页，等详情和底栏（咨询按钮）的请求都回来 */
    private static View open(long goodsId, String shown) {
        JHRoute.start("/mall/goods/detail", "goods_id", goodsId);
        GoodsDetailActivity activity = follow(GoodsDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        ViewGroup bottom = activity.findViewById(R.id.rl_bottom_button);
        // Returns only after the given text is shown and the bottom bar has a child, so both
        // requests have come back.
        waitFor(() -> find(root, shown) != null && bottom.getChildCount() > 0);
        return root;
    }

    /** 旅拍商品的券框里的券数 */
    private static int travelCoupons(View root) {
        ((View) find(root, "满199减20").getParent()).performClick();
        // The dialog must already be a shown CouponDialog right after the tap, with no waiting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // After dismiss the dialog is still the latest one, and its list adapter supplies the
        // coupon count.
        return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon)).getAdapter().getItemCount();
    }

    /**
     * 营销栏的券标签点第一下就弹出券：普通商品的（从后台取）和旅拍商品的（页面已有的券）；
     * 旅拍商品登录后重新加载，券框里的券不重复
     */
    @Test
    public void couponTagOpensCouponsOnFirstTap() {
        View root = open(1L, "满199减20");
        ((View) find(root, "满199减20").getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The stored goods is changed before open, so the first detail response already carries
        // the new industryId.
        mServer.store().find("goods", "productId", "2").addProperty("industryId", "2071");
        View travel = open(2L, "满199减20");
        // One coupon before login gives the baseline for the duplicate check.
        assertEquals(1, travelCoupons(travel));
        ViewGroup bottom = travel.findViewById(R.id.rl_bottom_button);
        View oldBar = bottom.getChildAt(0);
        MallTestSupport.signIn(mServer, "13800000000");
        BaseResponse login = new BaseResponse<>();
        login.setCmd(101);
        EventBus.getDefault().post(login);
        // A new bottom bar child shows that the reload after the login event has come back.
        waitFor(() -> bottom.getChildCount() > 0 && bottom.getChildAt(0) != oldBar);
        // Still one coupon after the reload, so the coupons the page already holds are not added
        // twice.
        assertEquals(1, travelCoupons(travel));
    }

    /** 厅的图文详情没有网页服务可显示时不占页签：只有图集页签“实景” */
    @Test
    public void hallWithoutWebviewServiceTabsOnlyAlbums() {
        ComponentManager components = ComponentManager.getInstance();
        // The registered service is kept so it can be put back after the test.
        Object webview = components.getService(WebviewService.class.getSimpleName());
        components.removeService(WebviewService.class.getSimpleName());
        try {
            View root = open(10L, "实景");
            // The image-and-text detail tab title is absent; only the album tab is shown.
            assertNull(find(root, "舒适房展示"));
        } finally {
            // Restored in finally so later tests that use the same ComponentManager instance still
            // find the service, even if an assertion fails.
            components.addService(WebviewService.class.getSimpleName(), webview);
        }
    }
}
