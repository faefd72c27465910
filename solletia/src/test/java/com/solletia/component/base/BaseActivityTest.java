/*
 * Tests the shared base classes for pages and fragments using two small subclasses. PageActivity
 * records the order of its setup callbacks and keeps the last event it received. LazyFragment
 * counts lazy loads. Several tests build real screens against a BackendServer and destroy them, to
 * check the tracker reports and the teardown paths. setUp gives the base library an application
 * context before any page is created. The private hasView helper searches fragment trees so a test
 * can wait until a web fragment has built its view before the screen is destroyed.
 */
package com.solletia.component.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.common.search.searchbefore.SearchBeforeActivity;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.helper.ActivityManager;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.home.HomeTestSupport;
import com.solletia.home.ui.fragment.TongShangFragment;
import com.solletia.mall.goods.ui.activity.GoodsDetailActivity;
import com.solletia.mall.goods.ui.activity.MenuActivity;
import com.solletia.socialization.ShareActivity;
import com.solletia.tracker.Tracker;
import com.solletia.webview.NotResetHeightWebviewFragment;
import com.solletia.webview.SubFragment;
import com.solletia.webview.WebviewFragment;
import com.solletia.welcome.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import rx.schedulers.TestScheduler;

/**
 * 页面基类的约定：onCreate 中依次 getIntentData、initViews、initData；post(cmd, what) 经 EventBus 送到各页面的 onReceive；
 * 页面进出 ActivityManager 栈，finishAllBottomActivities 只留栈顶；Fragment 首次可见时 onLazyLoad 一次；
 * 页面在 super.onDestroy() / super.onDestroyView() 之后还用绑定的 View，关闭时不抛异常。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class BaseActivityTest {

    /**
     * layoutId returns 0, and initViews sets a FrameLayout with id android.R.id.custom as the
     * content, which gives the fragment test a container.
     */
    public static class PageActivity extends BaseActivity {
        /**
         * The setup callbacks append to this in the order they run; the creation test compares it
         * to "intent:b views data".
         */
        final StringBuilder steps = new StringBuilder();
        BaseResponse received;

        @Override
        public int layoutId() {
            return 0;
        }

        @Override
        public void getIntentData(Intent intent) {
            // The id extra is written as is; a page opened without it records "intent:null".
            steps.append("intent:").append(intent.getStringExtra("id")).append(' ');
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
            steps.append("views ");
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            setContentView(root);
        }

        @Override
        public void initData() {
            steps.append("data");
        }

        @Override
        public void onReceive(BaseResponse baseResponse) {
            // Only the last event is kept, so the test can check that two pages got the very same
            // object.
            received = baseResponse;
        }
    }

    /**
     * A fragment whose only behaviour is counting onLazyLoad calls; its view is a bare FrameLayout
     * built in code because layoutId is 0.
     */
    public static class LazyFragment extends BaseFragment {
        int lazyLoads;

        @Override
        public int layoutId() {
            return 0;
        }

        @Override
        public android.view.View layoutView(android.view.LayoutInflater inflater, android.view.ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onLazyLoad() {
            lazyLoads++;
        }
    }

    @Before
    public void setUp() {
        // Library code reads BaseLibConfig.context, so it is set before any page is built.
        BaseLibConfig.context = RuntimeEnvironment.getApplication();
    }

    private PageActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class).putExtra("id", id);
        // setup() takes the page through create, start and resume, so the base class's onCreate
        // steps have all run when this returns.
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    @Test
    public void createOrderEventsAndStack() {
        PageActivity first = open("a");
        PageActivity second = open("b");
        assertEquals("intent:b views data", second.steps.toString());
        // The page created most recently is on top of the ActivityManager stack.
        assertSame(second, ActivityManager.create().getCurrentActivity());

        // One post reaches every open page, not only the sender: first gets cmd 701 and what 42,
        // and both pages hold the same object.
        second.post(701, 42);
        assertEquals(701, first.received.getCmd());
        assertEquals(42, first.received.getWhat());
        assertSame(first.received, second.received);

        // Only the top page, second, survives; every page below it is finished.
        ActivityManager.create().finishAllBottomActivities();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void fragmentLazyLoadsOnceWhenFirstShown() {
        PageActivity activity = open("c");
        LazyFragment fragment = new LazyFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.custom, fragment).hide(fragment).commitNow();
        assertEquals(0, fragment.lazyLoads);

        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // Show, hide, then show again still counts one, because the load happens only on the first
        // time the fragment is shown.
        assertEquals(1, fragment.lazyLoads);
    }

    /** 只有一个页面的应用切到后台再回来：app_start 只在打开时记一次，回来记 app_active */
    @Test
    public void appStartIsTrackedOnceAcrossBackground() throws Exception {
        BackendServer backend = HomeTestSupport.startBackend();
        Tracker.getInstance().setBaseUrl(backend.baseUrl());
        // ipHostChange rebuilds the tracker's API after the base URL change, so reports go to this
        // test's server.
        com.solletia.tracker.api.ApiManager.getInstance().ipHostChange();
        // 之前的页面都已关闭：一次新的使用从这里开始
        Robolectric.buildActivity(PageActivity.class).create().destroy();
        TestScheduler network = HomeTestSupport.holdRequests();
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class).setup();
        // Pause and stop followed by restart, start and resume act like leaving the app and coming
        // back with the same single page.
        page.pause().stop().restart().start().resume();
        HomeTestSupport.release(network);

        String reports = backend.store().table("trackerReports").toString();
        // Splitting on the quoted event name with limit -1 keeps trailing empty pieces, so the
        // piece count minus one is the number of times it occurs; a report string containing it
        // once splits into 2 pieces.
        assertEquals(1, reports.split("\"app_start\"", -1).length - 1);
        assertEquals(2, reports.split("\"app_active\"", -1).length - 1);
        HomeTestSupport.stop(backend);
    }

    /** 启动页（停动画）、搜索页（移除输入监听）、分享页（取消延时关闭）在 super.onDestroy() 之后用绑定的 View */
    @Test
    public void screensCloseAfterUsingTheirViews() throws Exception {
        BackendServer backend = HomeTestSupport.startBackend();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        // A launcher intent, ACTION_MAIN with CATEGORY_LAUNCHER, opens the start page the same way
        // the home screen would.
        Robolectric.buildActivity(LoadingActivity.class, launch).setup().destroy();

        JHRoute.start("/app/common/SearchBeforeActivity");
        // The route records the intent it started; nextStarted hands that intent to buildActivity
        // so the page gets the routed extras.
        Robolectric.buildActivity(SearchBeforeActivity.class, HomeTestSupport.nextStarted()).setup().destroy();

        Activity caller = Robolectric.setupActivity(Activity.class);
        // Navigating with a request code starts the activity from caller, so its intent is read
        // back from caller's shadow.
        ARouter.getInstance().build("/socialization/ShareActivity").withString("KEY_TITLE", "育儿好物").navigation(caller, 1);
        Robolectric.buildActivity(ShareActivity.class, shadowOf(caller).getNextStartedActivity()).setup().destroy();
        HomeTestSupport.stop(backend);
    }

    /** 网页 fragment 在 super.onDestroyView() 之后移除网页：同商 tab、菜单详情、商品详情随页面关闭 */
    @Test
    public void webFragmentsCloseWithTheirScreens() throws Exception {
        BackendServer backend = HomeTestSupport.startBackend();
        ActivityController<HomeTestSupport.TabHostActivity> tab = Robolectric.buildActivity(HomeTestSupport.TabHostActivity.class).setup();
        tab.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TongShangFragment.getInstance(backend.baseUrl() + "h5/expo")).commitNow();
        // The wait makes sure the web fragment has a view before destroy, so onDestroyView really
        // has a web view to remove.
        HomeTestSupport.waitFor(() -> hasView(tab.get().getSupportFragmentManager(), NotResetHeightWebviewFragment.class));
        tab.destroy();

        ARouter.getInstance().build("/mall/goods/menu").withLong("store_id", 7L).withLong("goods_id", 12L).withLong("cate_id", 4L).navigation();
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, HomeTestSupport.nextStarted()).setup();
        HomeTestSupport.waitFor(() -> hasView(menu.get().getSupportFragmentManager(), WebviewFragment.class));
        menu.destroy();

        JHRoute.start("/mall/goods/detail", "goods_id", 1L);
        ActivityController<GoodsDetailActivity> detail = Robolectric.buildActivity(GoodsDetailActivity.class, HomeTestSupport.nextStarted()).setup();
        HomeTestSupport.waitFor(() -> hasView(detail.get().getSupportFragmentManager(), SubFragment.class));
        detail.destroy();
        HomeTestSupport.stop(backend);
    }

    /** 页面（含子 fragment）里有这一类已建好视图的 fragment */
    private static boolean hasView(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if ((type.isInstance(fragment) && fragment.getView() != null) || hasView(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }
}
