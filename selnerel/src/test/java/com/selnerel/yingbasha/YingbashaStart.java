/*
 * Walks through the app's first launch, from the manifest launch intent to the home page. followTo
 * drives each step and act() performs the user's action on each page. The home page is reached
 * after the guide, baby section and city pages, and a WelfareLoginActivity that appears is closed.
 * Every page's visible text is printed once, each home tab is visited, a data row in the home list
 * is asserted and a screenshot of home is saved. No saved preferences are set beforehand, so the
 * first-run pages appear.
 */
package com.selnerel.yingbasha;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.selnerel.yingbasha.component.loading.BabySectionActivity;
import com.selnerel.yingbasha.component.loading.GuideActivity;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.hometab.selectcity.SelectCityActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.WelfareLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 启动程序：后端替身 → MyApplication → 启动页 LoadingActivity → 引导页 → 首页；首次打开时首页先请用户
 * 选宝宝阶段、再选城市，之后弹出福利登录页（用户关掉）。打印途经每个页面的文字，
 * 首页截图存到 target/yingbasha-home.png。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class,
        shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class, com.solletia.NativeImageMemory.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YingbashaStart {

    private AppDriver driver;
    // Keeps each activity from being printed more than once.
    private final Set<Activity> printed = new HashSet<>();

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.grantPermissions();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launch = driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName());
        // Prints the launch page as soon as it is set up.
        print(driver.start(launch));

        act(driver.followTo(GuideActivity.class, 20000));
        act(driver.followTo(BabySectionActivity.class, 20000));
        act(driver.followTo(SelectCityActivity.class, 20000));
        HomeActivity home = driver.followTo(HomeActivity.class, 20000);
        // 首页数据回来后，未登录用户会看到福利登录页，用户把它关掉
        for (int i = 0; i < 60 && !(driver.top() instanceof WelfareLoginActivity); i++) {
            driver.follow();
            driver.run(100);
        }
        if (driver.top() instanceof WelfareLoginActivity) {
            act(driver.top());
            home = driver.followTo(HomeActivity.class, 20000);
        }
        FragmentTabHost tabs = home.findViewById(R.id.fragmenttabhost);
        // Visits tabs 2, 1, 0 in that order, ending on tab 0, where lv_home is read and the
        // screenshot is taken.
        for (int i = 2; i >= 0; i--) {
            tabs.setCurrentTab(i);
            driver.run(2000);
            System.out.println("== 首页标签 " + i + ": " + AppDriver.texts(home));
        }
        ListView list = home.findViewById(R.id.lv_home);
        // More items than headers plus footers means at least one real data row.
        assertTrue("首页列表没有内容", list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        File png = AppDriver.screenshot(home, "yingbasha-home.png");
        System.out.println("首页截图: " + png.getAbsolutePath());
    }

    /** 像用户一样完成当前页面 */
    private void act(Activity a) {
        // One second of looper time lets the page load before its text is printed and the action
        // is taken.
        driver.run(1000);
        print(a);
        if (a instanceof GuideActivity) {
            ViewPager pager = a.findViewById(R.id.guide_pager);
            // Moves to the last guide page, which holds the start button.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            driver.run(300);
            a.findViewById(R.id.guide_start_btn).performClick();
        } else if (a instanceof BabySectionActivity) {
            // 选“备孕中”，点“开启旅程”
            a.findViewById(R.id.rb_4).performClick();
            a.findViewById(R.id.tv_start).performClick();
        } else if (a instanceof SelectCityActivity) {
            ListView cities = a.findViewById(R.id.lv_city_list);
            // The city list fills in only after its data arrives.
            driver.until(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0, 10000);
            // Builds the first row through the adapter and clicks its tv_city directly; that row
            // view is not attached to the list.
            cities.getAdapter().getView(0, null, cities).findViewById(R.id.tv_city).performClick();
        } else if (a instanceof WelfareLoginActivity) {
            a.findViewById(R.id.title_bar_right_btn).performClick();
        }
        // Lets the click's effects run before followTo looks at the stack.
        driver.run(300);
    }

    private void print(Activity a) {
        if (printed.add(a)) {
            System.out.println("== " + a.getClass().getSimpleName() + ": " + AppDriver.texts(a));
        }
    }
}
