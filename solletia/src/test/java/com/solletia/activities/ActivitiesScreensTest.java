/*
 * Opens the activity list and the trial center through deep links, with a fresh backend double
 * started and stopped around each test. Each test waits until the backend's data appears on screen
 * before it asserts on tabs, pages or ordering. The list test also checks that the selected title
 * is drawn after the pager indicator, and the trial test adds an ended trial row to the store
 * before the page opens.
 */
package com.solletia.activities;

import static com.solletia.home.HomeTestSupport.find;
import static com.solletia.home.HomeTestSupport.follow;
import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.activities.activitieslist.view.ActivitiesListActivity;
import com.solletia.activities.tryoutcenter.view.TrialCenterActivity;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;
import com.solletia.widget.WrapPagerIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表（分组 tab，选中的标题显示在指示器上，每组一页当前城市的活动；带 tag_id 时只显示这一组）和试用中心（进行中、报告、往期三个 tab）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ActivitiesScreensTest {

    /**
     * Created for each test, so store edits made in one test do not leak into the next.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    @Test
    public void groupTabsEachListTheirActivities() {
        CiwHelper.startActivity("ybs://muying/get-activity-list");
        // follow yields the page of the given class that the deep link opened.
        ActivitiesListActivity page = follow(ActivitiesListActivity.class);
        View tabs = page.findViewById(R.id.tab_layout);
        ViewPager pager = page.findViewById(R.id.vp_view_pager);
        waitFor(() -> shows(tabs, "孕产课堂"));
        waitFor(() -> shows(pager, "亲子手工课"));
        // 外地（上海）的活动不在北京的列表里
        assertFalse(shows(pager, "孕妇瑜伽体验课"));

        find(tabs, "孕产课堂").performClick();
        // Clicking the second group tab moves the pager to index 1.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> shows(pager, "新手爸妈课堂"));
        // 选中的标题（白字）画在填充的指示器之上，不被它盖住
        List<View> order = new ArrayList<>();
        drawOrder(tabs, order);
        // get() fails the test if there is no WrapPagerIndicator under the tabs.
        View indicator = order.stream().filter(v -> v instanceof WrapPagerIndicator).findFirst().get();
        // An earlier index means the indicator is drawn before the title, so the title appears on
        // top.
        assertTrue(order.indexOf(indicator) < order.indexOf(find(tabs, "孕产课堂")));
    }

    /** 按绘制顺序（父先子后、兄弟按序）排出的全部 View */
    private static void drawOrder(View view, List<View> order) {
        // Parent first, then children in index order, which is the default drawing order.
        order.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawOrder(((ViewGroup) view).getChildAt(i), order);
            }
        }
    }

    @Test
    public void tagIdShowsOnlyThatGroup() {
        // With tagId=3 the tab layout is hidden and the pager holds a single page.
        CiwHelper.startActivity("ybs://muying/get-activity-list?tagId=3");
        ActivitiesListActivity page = follow(ActivitiesListActivity.class);
        ViewPager pager = page.findViewById(R.id.vp_view_pager);
        waitFor(() -> shows(pager, "绘本共读会"));
        assertEquals(View.GONE, page.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void trialCenterListsTrials() {
        // 一个已结束的试用
        backend.store().table("trials").add(Data.obj("trialProductId", 9, "cityId", "1", "title", "宝宝润肤乳试用",
                "act_starttime", "2020-01-01 00:00:00", "act_endtime", "2020-02-01 00:00:00"));
        CiwHelper.startActivity("ybs://muying/get-try-list");
        TrialCenterActivity page = follow(TrialCenterActivity.class);
        ViewPager pager = page.findViewById(R.id.vp_view_pager);
        // There are three tabs: running, reports and past.
        assertEquals(3, pager.getAdapter().getCount());
        waitFor(() -> shows(pager, "婴儿洗护套装试用"));
        // 进行中的试用按结束时间倒计时
        View row = (View) find(pager, "婴儿洗护套装试用").getParent().getParent();
        TextView countdown = row.findViewById(R.id.tv_baskpic);
        assertTrue(countdown.getText().toString().endsWith("后结束"));

        // 试用回顾：已结束的不显示倒计时，标题照常显示
        find(page.findViewById(R.id.tab_layout), "试用回顾").performClick();
        // "试用回顾" is the third tab, index 2.
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> shows(pager, "宝宝润肤乳试用"));
        assertTrue(find(pager, "宝宝润肤乳试用").isShown());
    }
}
