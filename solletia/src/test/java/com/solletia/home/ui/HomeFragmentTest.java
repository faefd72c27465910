/*
 * Tests the home tab fragment, hosted in HomeTestSupport.TabHostActivity, against a BackendServer
 * that is started before each test and stopped after it. showHome adds a fresh HomeFragment to the
 * host's content view. Tests then find rows in the fragment's RecyclerView by their text, click
 * them, and inspect what was started through nextStarted or follow. The two update tests edit the
 * first row of the backend's versions table before the fragment exists, and updateDialog picks the
 * update dialog out of everything that was shown. The last test drives MyTimeView directly on the
 * main looper, with no backend involved.
 */
package com.solletia.home.ui;

import static com.solletia.home.HomeTestSupport.find;
import static com.solletia.home.HomeTestSupport.nextStarted;
import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.home.HomeTestSupport;
import com.solletia.home.cityselectlist.CitySelectListActivity;
import com.solletia.home.ui.fragment.HomeFragment;
import com.solletia.home.vlayout.vmodel.MyTimeView;
import com.solletia.mall.goods.ui.activity.GoodsDetailActivity;
import com.solletia.mall.store.storelist.TravelStoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页 tab：模块来自后台替身（顶部背景、轮播、频道宫格、广告、展会、专题、限时特惠、推荐活动），宫格与限时特惠的链接打开对应的页面，
 * 城市名打开选城市页，选回来的城市显示在顶部；有新版本时弹更新框，点"立即更新"下载安装包并打开安装界面；强制更新的框关不掉。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class HomeFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    /**
     * commitNow runs the transaction synchronously, so home.getView() is already non-null when
     * this returns and callers can look up views at once.
     */
    private HomeTestSupport.TabHostActivity showHome(HomeFragment home) {
        HomeTestSupport.TabHostActivity host = Robolectric.buildActivity(HomeTestSupport.TabHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return host;
    }

    /** 加载框也会在更新框前后弹出，只取有"立即更新"的那个 */
    private static Dialog updateDialog() {
        // Both the wait and the pick require isShowing plus a tv_update child. getShownDialogs can
        // still list dialogs that were dismissed, and a loading dialog has no tv_update.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_update) != null));
        // findFirst().get() depends on the match that the wait above has already seen.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_update) != null).findFirst().get();
    }

    @Test
    public void modulesShowAndCitySwitchComesBack() {
        HomeFragment home = new HomeFragment();
        HomeTestSupport.TabHostActivity host = showHome(home);
        View list = home.getView().findViewById(R.id.recyclerView);
        // The modules arrive from the backend after the view is built, so the test waits for one
        // channel label before it asserts another.
        waitFor(() -> shows(list, "母婴用品"));
        assertTrue(shows(list, "早教"));
        TextView city = home.getView().findViewById(R.id.tv_city);
        assertEquals("北京站", city.getText().toString());

        city.performClick();
        // The click only starts CitySelectListActivity. The test never runs that activity; it
        // feeds a result straight back to the host instead.
        Intent pick = nextStarted();
        assertEquals(CitySelectListActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult delivers the result to the host activity. The assertion below requires the
        // fragment to copy selectCityName into tv_city.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectCityName", "上海站"));
        assertEquals("上海站", city.getText().toString());
    }

    @Test
    public void navAndDealLinksOpenTheirScreens() {
        HomeFragment home = new HomeFragment();
        showHome(home);
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // 频道宫格“孕婴摄影”：本城市这个行业的商家列表
        waitFor(() -> shows(list, "孕婴摄影"));
        ((View) find(list, "孕婴摄影").getParent()).performClick();
        // stores is a live activity, so the test can read the industryCateId it was given and then
        // wait for its own store list to load.
        TravelStoreListActivity stores = HomeTestSupport.follow(TravelStoreListActivity.class);
        assertEquals(2L, stores.getIntent().getLongExtra("industryCateId", 0));
        waitFor(() -> shows(stores.getWindow().getDecorView(), "暖阳孕婴摄影"));

        // 限时特惠：每格两件，点哪件打开哪件的详情
        waitFor(() -> {
            // Each poll scrolls another 300 px so that the lower deal rows get bound. It stops
            // once the second item of the deal cell shows.
            list.scrollBy(0, 300);
            return shows(list, "超薄透气纸尿裤 M码 64片");
        });
        ((View) find(list, "婴幼儿营养米粉 辅食入门装").getParent()).performClick();
        // The first item of the cell must open goods id 1 and the second goods id 2. The default 0
        // would mean the extra is missing.
        assertEquals(1L, nextStarted().getLongExtra("goods_id", 0));
        ((View) find(list, "超薄透气纸尿裤 M码 64片").getParent()).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, detail.getLongExtra("goods_id", 0));
    }

    @Test
    public void newVersionDownloadsAndOpensInstaller() {
        // Raising the version in the first versions row before the fragment is created makes its
        // version check see a newer release.
        backend.store().table("versions").get(0).addProperty("version", "2.0");
        HomeFragment home = new HomeFragment();
        showHome(home);
        Dialog update = updateDialog();
        assertTrue(shows(update.getWindow().getDecorView(), "发现新版本"));
        // The heading must also carry the row's version string, 2.0, after a space.
        assertTrue(shows(update.getWindow().getDecorView(), "发现新版本 2.0"));

        update.findViewById(R.id.tv_update).performClick();
        // The download completes later. The wait holds until the next started activity carries
        // ACTION_VIEW, and peek leaves that intent in place so the next line can consume it.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // File.length returns 0 for a missing file, so this check proves update.apk exists in the
        // cache directory and has content.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk").length() > 0);
    }

    @Test
    public void forcedUpdateCannotBeSetAside() {
        backend.store().table("versions").get(0).addProperty("version", "2.0");
        // is_force 1 on the same row turns the newer release into a forced one.
        backend.store().table("versions").get(0).addProperty("is_force", 1);
        showHome(new HomeFragment());
        Dialog update = updateDialog();
        // 强制更新没有“以后再说”，返回键也关不掉
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
        // Dialog.onBackPressed cancels only a cancelable dialog, so a dialog that is still showing
        // afterwards means back cannot dismiss it.
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    /** 秒杀倒计时停下后在下一跳之前又开始：仍是每秒走一格 */
    @Test
    public void countdownRestartedKeepsOneTickPerSecond() {
        HomeTestSupport.TabHostActivity host = Robolectric.buildActivity(HomeTestSupport.TabHostActivity.class).setup().get();
        MyTimeView timer = new MyTimeView(host);
        // Adding the view to the host gives it a window. A size of 1×1 is enough because only the
        // callback values are checked.
        host.addContentView(timer, new ViewGroup.LayoutParams(1, 1));
        List<Long> shown = new ArrayList<>();
        timer.setCallBack(new MyTimeView.CallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSetTime(Long time, int tag) {
                shown.add(time);
            }
        });
        // Starts from 10000 ms. Each tick reports the remaining time, one second apart.
        timer.setDate(10000L);
        timer.runTimer();
        shadowOf(Looper.getMainLooper()).idle();
        timer.stopTimer();
        timer.runTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Trace behind the expected list: the first idle delivers 9000, then the restarted timer
        // reports 8000, and one second later 7000. A callback left over from the first run would
        // add extra or out-of-step values.
        assertEquals(Arrays.asList(9000L, 8000L, 7000L), shown);
    }
}
