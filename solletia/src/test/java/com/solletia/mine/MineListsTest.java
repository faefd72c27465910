package com.solletia.mine;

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

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.mine.ui.activity.CardPackageDetailActivity;
import com.solletia.mine.ui.activity.InventoryActivity;
import com.solletia.mine.ui.activity.MemberCentreActivity;
import com.solletia.mine.ui.activity.MyCardPackageActivity;
import com.solletia.mine.ui.activity.MyDetailActivity;
import com.solletia.mine.ui.activity.ScanningResultActivity;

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
 * 活动报名详情、扫码结果（网址用浏览器打开）。页面按调用方发送的参数直接打开。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MineListsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        MineTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private <T extends FragmentActivity> T open(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void memberLevelsAreMarkedUpToTheUsersLevel() {
        // 登录后的用户信息带着等级键（老会员 old）
        BaseApplication.mUserInfoVo.setUlevel("old");
        BaseApplication.mUserInfoVo.setUlevel_name("老会员");
        MemberCentreActivity page = open(MemberCentreActivity.class, null);
        RecyclerView rows = page.findViewById(R.id.rv_data);
        waitFor(() -> shows(rows, "老会员"));
        assertEquals("老会员", ((TextView) page.findViewById(R.id.tv_member_title)).getText().toString());
        assertTrue(badge(rows, "新会员").isSelected());
        assertTrue(badge(rows, "老会员").isSelected());
        rows.scrollToPosition(3);
        waitFor(() -> shows(rows, "金卡会员"));
        assertFalse(badge(rows, "金卡会员").isSelected());
    }

    private static View badge(RecyclerView rows, String level) {
        View row = rows.findContainingItemView(find(rows, level));
        return row.findViewById(R.id.iv_member);
    }

    @Test
    public void vouchersListAndDetailShow() {
        MyCardPackageActivity list = open(MyCardPackageActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_data);
        waitFor(() -> rows.getChildCount() == 1);
        // 共 3 次，已核销 1 次，剩 2 次
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_wait_write_off)).getText().toString());

        // 点一张券时带上它的 userVoucherId
        Intent extras = new Intent();
        extras.putExtra("KEY_USER_VOUCHER_ID", 1L);
        CardPackageDetailActivity detail = open(CardPackageDetailActivity.class, extras);
        TextView number = detail.findViewById(R.id.tv_coupon_num);
        waitFor(() -> "券号：8801 2345 6789".equals(number.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_used).getVisibility());
    }

    @Test
    public void inventoryOpensOnTheStageTab() {
        // 首页等处按 stageId 打开清单（阶段 2 是"0-3岁"标签）
        Intent extras = new Intent();
        extras.putExtra("stage_id", 2);
        InventoryActivity page = open(InventoryActivity.class, extras);
        ViewPager pager = page.findViewById(R.id.vp_inventory);
        assertEquals(4, pager.getCurrentItem());
        // 只有当前标签的清单去取数据
        View tab = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_inventory + ":4").getView();
        waitFor(() -> shows(tab, "孕中期好物"));
        assertFalse(shows(tab, "新生儿待产包"));
    }

    @Test
    public void activitySignUpDetailShows() {
        // 参与的活动列表里点商家活动时带上活动 id 和标签名
        Intent extras = new Intent();
        extras.putExtra("KEY_ACTIVITY_ID", 1L);
        extras.putExtra("KEY_TYPE", "商家活动");
        MyDetailActivity detail = open(MyDetailActivity.class, extras);
        waitFor(() -> shows(detail.findViewById(R.id.ll_body), "亲子手工课礼包"));
        assertEquals("亲子手工课", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void scannedLinkOpensInBrowser() {
        Intent extras = new Intent();
        extras.putExtra("KEY_SCANNING_RESULT", "https://example.org/expo");
        ScanningResultActivity page = open(ScanningResultActivity.class, extras);
        TextView text = page.findViewById(R.id.tv_text);
        assertEquals("https://example.org/expo", text.getText().toString());
        text.performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/expo"), browser.getData());
    }
}
