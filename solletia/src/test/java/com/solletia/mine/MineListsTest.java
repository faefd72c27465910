/*
 * Robolectric tests that drive the pages of the "mine" section against a local BackendServer.
 * setUp starts the server and signs in a seeded user, and tearDown stops it only after outstanding
 * requests finish. Each test opens its page in one of two ways: directly with open and
 * caller-given extras, or through JHRoute or a click followed by MineTestSupport.follow. It then
 * polls with waitFor until the asynchronous responses have rendered, and asserts on views or on
 * rows in the backend store. The member-level test also writes the static
 * BaseApplication.mUserInfoVo, which the page reads.
 */
package com.solletia.mine;

import static com.solletia.mine.MineTestSupport.open;
import static com.solletia.mine.MineTestSupport.find;
import static com.solletia.mine.MineTestSupport.shows;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solletia.OnScreen;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.component.widgets.pullrefresh.PtrFrameLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.ui.activity.CardPackageDetailActivity;
import com.solletia.mine.ui.activity.InventoryActivity;
import com.solletia.mine.ui.activity.MemberCentreActivity;
import com.solletia.mine.ui.activity.MyActActivity;
import com.solletia.mine.ui.activity.MyActivity;
import com.solletia.mine.ui.activity.MyCardPackageActivity;
import com.solletia.mine.ui.activity.MyDetailActivity;
import com.solletia.mine.ui.activity.MyRemarkGiftAcitivity;
import com.solletia.mine.ui.activity.ScanningResultActivity;
import com.solletia.mine.ui.fragment.MineFragment;
import com.solletia.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 我的里的各页：会员等级（到用户等级为止标为已达到）、卡包与券详情、母婴清单按阶段打开对应标签、
 * 我的活动入口（带报名数）、活动报名详情与关注的活动、点评礼（审核状态与按钮）、扫码结果（网址用浏览器打开）。页面经程序的路由打开，或按调用方发送的参数直接打开。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MineListsTest {

    /**
     * A fresh server is created for every test in setUp, so store changes made by one test do not
     * carry into the next.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        // Signing in needs the started server, because the token is issued by it, so this call
        // must follow startBackend.
        MineTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        // Stopping waits for every counted request to be answered, so no late callback lands in
        // the next test's application.
        MineTestSupport.stop(backend);
    }

    @Test
    public void memberLevelsAreMarkedUpToTheUsersLevel() {
        // 登录后的用户信息带着等级键（老会员 old）
        BaseApplication.mUserInfoVo.setUlevel("old");
        BaseApplication.mUserInfoVo.setUlevel_name("老会员");
        // The level is written into the static user info before the page is built, so the page's
        // first render already sees level "old".
        MemberCentreActivity page = open(MemberCentreActivity.class, null);
        RecyclerView rows = page.findViewById(R.id.rv_data);
        waitFor(() -> shows(rows, "老会员"));
        assertEquals("老会员", ((TextView) page.findViewById(R.id.tv_member_title)).getText().toString());
        // Every level up to and including the user's own is selected: "新会员" sits below "老会员" and
        // is marked as well.
        assertTrue(badge(rows, "新会员").isSelected());
        assertTrue(badge(rows, "老会员").isSelected());
        // RecyclerView only lays out rows near the viewport, so the gold-card row must be scrolled
        // in before find can see its text.
        rows.scrollToPosition(3);
        waitFor(() -> shows(rows, "金卡会员"));
        assertFalse(badge(rows, "金卡会员").isSelected());
    }

    /**
     * Finds the TextView showing the level name, climbs to the list item that contains it, and
     * returns that item's member badge. Callers wait until the text is shown first, so the lookup
     * has a row to start from.
     */
    private static View badge(RecyclerView rows, String level) {
        View row = rows.findContainingItemView(find(rows, level));
        return row.findViewById(R.id.iv_member);
    }

    @Test
    public void vouchersListAndDetailShow() {
        MyCardPackageActivity list = open(MyCardPackageActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_data);
        // Exactly one voucher row is expected from the backend's seed data.
        waitFor(() -> rows.getChildCount() == 1);
        // 共 3 次，已核销 1 次，剩 2 次
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_wait_write_off)).getText().toString());

        rows.getChildAt(0).performClick();
        // The click starts the detail page; follow takes the recorded intent and builds the page
        // the way the system would.
        CardPackageDetailActivity detail = MineTestSupport.follow(CardPackageDetailActivity.class);
        TextView number = detail.findViewById(R.id.tv_coupon_num);
        // The coupon number arrives with the detail response, so the test polls until it is filled
        // rather than reading it straight away.
        waitFor(() -> "券号：8801 2345 6789".equals(number.getText().toString()));
        // The "used" marker stays hidden for a voucher that still has uses left.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_used).getVisibility());
        // 券下的条：未核销为粉色（未选中）
        View strip = detail.findViewById(R.id.iv_bottom_line);
        assertFalse(OnScreen.assertShown(strip).isSelected());
    }

    @Test
    public void inventoryOpensOnTheStageTab() {
        // 首页等处按 stageId 打开清单（阶段 2 是"0-3岁"标签）
        JHRoute.start(JHRoute.APP_MUYING_INVENTORY, "stage_id", 2);
        // Routed pages start only after ARouter's interceptors let them through on its thread
        // pool, so follow waits for the intent.
        InventoryActivity page = MineTestSupport.follow(InventoryActivity.class);
        ViewPager pager = page.findViewById(R.id.vp_inventory);
        // Stage id 2 selects pager position 4, not position 2, so the page maps stage ids to tab
        // positions.
        assertEquals(4, pager.getCurrentItem());
        // 只有当前标签的清单去取数据
        View tab = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_inventory + ":4").getView();
        waitFor(() -> shows(tab, "孕中期好物"));
        assertFalse(shows(tab, "新生儿待产包"));
    }

    @Test
    public void activityEntriesShowSignUpCounts() {
        MyActActivity page = open(MyActActivity.class, null);
        RecyclerView rows = page.findViewById(R.id.rv_recycler_view);
        waitFor(() -> shows(rows, "商家活动 1"));
        // Both entry rows carry their sign-up counts; the first wait covers the response, so the
        // second check can run at once.
        assertTrue(shows(rows, "官方活动 1"));
        // 入口打开参与的活动（商家活动、官方活动两个标签）
        rows.getChildAt(1).performClick();
        // The second entry opens MyActivity, and its title is checked on the whole window rather
        // than on one view.
        assertTrue(shows(MineTestSupport.follow(MyActivity.class).getWindow().getDecorView(), "参与的活动"));
    }

    @Test
    public void joinedActivityOpensItsSignUpDetail() {
        // "我的"页的"活动"入口
        JHRoute.start("/app/mine/myActivity", "MY_ACTIVITY_TYPE", "2");
        // Type "2" passed through the route opens MyActivity on its merchant and official tabs;
        // position 0 below is the merchant tab.
        MyActivity page = MineTestSupport.follow(MyActivity.class);
        View tab = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view_pager + ":0").getView();
        RecyclerView rows = tab.findViewById(R.id.rv_my_activity);
        // 商家活动只有报名过的亲子手工课，标签是活动类型
        waitFor(() -> rows.findViewById(R.id.rl_content) != null);
        assertTrue(rows.findViewById(R.id.rl_content).isShown());
        assertTrue(shows(rows, "商家活动"));
        rows.findViewById(R.id.rl_content).performClick();

        MyDetailActivity detail = MineTestSupport.follow(MyDetailActivity.class);
        waitFor(() -> shows(detail.findViewById(R.id.ll_body), "亲子手工课礼包"));
        assertEquals("亲子手工课", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // 收藏（关注）绘本共读会（item_type 11，与我的收藏取消收藏活动时同一个接口），再点标题栏的"我的关注"
        java.util.HashMap<String, Object> follow = new java.util.HashMap<>();
        // The request map is sent as given; "item_ids[0]" is the form key for the first element of
        // the id array.
        follow.put("item_ids[0]", "6");
        follow.put("mode", 1);
        follow.put("item_type", 11);
        // subscribe() with no handlers is not a NetSubscriber, so OPEN_REQUESTS does not count it;
        // the wait below polls the store instead.
        com.solletia.api.ApiManager.getInstance().postCollection(follow).subscribe();
        waitFor(() -> !backend.store().table("follows").isEmpty());
        // The "我的关注" action is clicked on the first MyActivity page's window, and it starts a
        // second MyActivity instance.
        find(page.getWindow().getDecorView(), "我的关注").performClick();
        MyActivity followed = MineTestSupport.follow(MyActivity.class);
        RecyclerView list = followed.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view_pager + ":0").getView()
                .findViewById(R.id.rv_my_activity);
        // The row must both exist and be shown, because it can be inflated before the
        // followed-list response fills it.
        waitFor(() -> list.findViewById(R.id.rl_content) != null && list.findViewById(R.id.rl_content).isShown());
        // Only the end of the title is compared, so any text placed before the activity name does
        // not fail the check.
        assertTrue(((TextView) list.findViewById(R.id.tv_title)).getText().toString().endsWith("绘本共读会"));
    }

    @Test
    public void reviewGiftsShowTheirAuditState() {
        MyRemarkGiftAcitivity page = open(MyRemarkGiftAcitivity.class, null);
        RecyclerView rows = page.findViewById(R.id.rv_recycler_view);
        // The shop name shows up once the gift list has bound; the audit state and the "查看详情"
        // button come from the same row.
        waitFor(() -> shows(rows, "贝贝母婴生活馆"));
        assertTrue(shows(rows, "审核中"));
        assertTrue(shows(rows, "查看详情"));
        // The empty-state layout stays hidden while rows exist.
        assertEquals(View.GONE, page.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void reviewGiftsRefreshedToNoneLeaveNoRows() {
        MyRemarkGiftAcitivity page = open(MyRemarkGiftAcitivity.class, null);
        RecyclerView rows = page.findViewById(R.id.rv_recycler_view);
        waitFor(() -> shows(rows, "贝贝母婴生活馆"));
        // 后台那边已没有点评礼，用户下拉刷新
        backend.store().table("remarkGifts").clear();
        ((PtrFrameLayout) page.findViewById(R.id.rf_layout)).autoRefresh();
        // The empty-state layout and an empty adapter list are both required, so a stale row left
        // behind an empty-state view still fails the test.
        waitFor(() -> page.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE && OrderTestSupport.datas(rows).isEmpty());
    }

    @Test
    public void scannedLinkOpensInBrowser() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so it is hosted before onActivityResult
        // is called on it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // "我的"页扫码，扫码页（CaptureActivity）带回一个普通网址
        mine.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().putExtra("result_string", "https://example.org/expo "));
        ScanningResultActivity page = MineTestSupport.follow(ScanningResultActivity.class);
        TextView text = page.findViewById(R.id.tv_text);
        assertEquals("https://example.org/expo", text.getText().toString());
        text.performClick();
        // follow has already taken the result page's intent from the queue, so the next started
        // intent is the one the click fired.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/expo"), browser.getData());
    }
}
