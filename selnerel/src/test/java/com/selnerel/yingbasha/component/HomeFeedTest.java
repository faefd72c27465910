/*
 * Runs one long guest session through the home feed. The stage picker comes first, then the
 * welfare login page is dismissed. The test checks the three tabs, the five navigation cells and
 * the first recommended activity, and refreshes again to confirm the stage stays and no
 * expired-login toast appears. Next it opens the store list from a navigation cell, then the
 * mother-and-baby lists from the pregnancy entry, where the second tab must be highlighted and a
 * row opens its detail. Finally it feeds an empty response to the current list page in the middle
 * of a touch gesture and expects only header rows to remain.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.selnerel.yingbasha.component.loading.BabySectionActivity;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MBFragmentPagerAdapter;
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MotherBabyListResult;
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MotherInfantListActivity;
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MotherInfantListFragment;
import com.selnerel.yingbasha.component.mine.login_regist.login.WelfareLoginActivity;
import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.component.shoppinglist.ShoppingListDetailActivity;
import com.selnerel.yingbasha.component.store.storeList.StoreListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;

/**
 * 首页信息流：游客进入首页（已选城市），选了阶段后下拉刷新载入 /ybs/home/v3/index，显示阶段、导航、推荐活动；
 * 点导航进入商家列表；点孕期清单进入母婴清单（停在孕期标签），点一行清单进入它的详情；刷新回来没有清单行时列表清空。
 */
public class HomeFeedTest extends YbsTestBase {

    @Test
    public void homeFeedShowsNavigationAndActivities() {
        // 游客第一次打开首页：先选阶段“备孕中”，首页把它补传（没有 uid）
        UserInfoPreference.getIntence().setBoolean("is_save_baby_section", false);
        HomeActivity home = driver.start(HomeActivity.class);
        BabySectionActivity section = driver.followTo(BabySectionActivity.class, 10000);
        click(section, R.id.rb_4);
        click(section, R.id.tv_start);
        // 回到首页，它自动下拉刷新；刷新收起后弹出福利登录页，关掉
        driver.followTo(HomeActivity.class, 10000);
        // Runs the looper for 2000 so the automatic refresh can settle before the welfare login
        // page is expected.
        driver.run(2000);
        // 福利登录页右上角的关闭按钮
        assertShown(driver.followTo(WelfareLoginActivity.class, 10000).findViewById(R.id.title_bar_right_txt)).performClick();
        driver.followTo(HomeActivity.class, 10000);
        FragmentTabHost tabs = home.findViewById(R.id.fragmenttabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        // 首页标签在首页打开后会自动下拉刷新
        GridView nav = home.findViewById(R.id.gv_navigation);
        // The adapter may still be null while the refresh is in flight, so it is checked before
        // the count of five is compared.
        driver.until(() -> nav.getAdapter() != null && nav.getAdapter().getCount() == 5, 10000);
        assertTrue(texts(home).contains("母婴用品"));
        ListView list = home.findViewById(R.id.lv_home);
        HomeFragmentIndexResult.RecActivityItem first =
                (HomeFragmentIndexResult.RecActivityItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("亲子手工课", first.getActive_title());

        // 选的阶段留着，下拉刷新后也没有“登录失效”
        waitText(home, "备孕中");
        ((PtrFrameLayout) home.findViewById(R.id.myptr_home)).autoRefresh();
        // A second refresh, run for 2000, must keep the chosen stage and must not raise the
        // expired-login toast.
        driver.run(2000);
        waitText(home, "备孕中");
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(driver.app).getShownToasts()) {
            // A toast without a custom view gives a null text, which never equals the message, so
            // such toasts pass the check.
            TextView tv = t.getView() == null ? null : t.getView().findViewById(com.obrirex.hunbasha.R.id.tv_content);
            assertNotEquals("登录失效，请重新登录！", tv == null ? null : tv.getText().toString());
        }

        // Builds the first navigation cell straight from the adapter and clicks its inner ll_nav,
        // instead of looking the cell up in the grid.
        nav.getAdapter().getView(0, null, nav).findViewById(R.id.ll_nav).performClick();
        StoreListActivity stores = driver.followTo(StoreListActivity.class, 10000);
        waitText(stores, "商家列表");
        stores.finish();
        driver.followTo(HomeActivity.class, 10000);

        // 主题馆入口里的孕期清单打开母婴清单（孕期共 10 份清单，一屏放不下），点一行清单进入它的详情
        for (int i = 11; i < 20; i++) {
            driver.backend.store().table("inventories").add(com.solletia.backend.Data.obj("inventory_id", i, "stage_id", "2", "title", "孕期好物" + i, "subtitle", "", "img_url", ""));
        }
        clickText(home, "孕期清单");
        MotherInfantListActivity lists = driver.followTo(MotherInfantListActivity.class, 10000);
        // 孕期清单带 stage_id 2：打开在第二个标签“孕期”，只有它标红
        waitText(lists, "孕中期好物");
        android.support.design.widget.TabLayout stages = lists.findViewById(R.id.sliding_tabs);
        int red = lists.getResources().getColor(R.color.light_red);
        // Only the second tab's label may carry the light red colour; the first tab's label must
        // differ.
        assertNotEquals(red, ((TextView) stages.getTabAt(0).getCustomView().findViewById(R.id.textView)).getCurrentTextColor());
        assertEquals(red, ((TextView) stages.getTabAt(1).getCustomView().findViewById(R.id.textView)).getCurrentTextColor());
        clickText(lists, "孕中期好物");
        assertEquals("2", driver.followTo(ShoppingListDetailActivity.class, 10000).getIntent().getStringExtra("inventory_id"));

        // 回到清单，手指正往上滑时刷新的回答到了，没有清单行（list 为 null）：已显示的行清掉，接着滑不出错
        driver.top().finish();
        driver.followTo(MotherInfantListActivity.class, 10000);
        android.support.v4.view.ViewPager pager = lists.findViewById(R.id.viewpager);
        // Takes the current page's fragment from the pager adapter so that its own list and
        // setData can be reached.
        MotherInfantListFragment page = (MotherInfantListFragment) ((MBFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        ListView rows = page.getView().findViewById(R.id.lv);
        assertEquals(rows.getHeaderViewsCount() + 10, rows.getCount());
        long t = android.os.SystemClock.uptimeMillis();
        // Touches start 10 px above the bottom of the list at its horizontal centre; all events
        // share downTime t and are 10 ms apart.
        float x = rows.getWidth() / 2f, y = rows.getHeight() - 10;
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving up by 50 px leaves the list in the middle of a gesture before the new data
        // arrives.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, y - 50, 0));
        // This response has a total of zero and no list field, so the page receives data with no
        // rows while the finger is still down.
        page.setData(new com.google.gson.Gson().fromJson("{\"err\":\"hapn.ok\",\"data\":{\"total\":\"0\",\"cms_ads\":[],\"cms_orientation\":[],\"cms_recommend\":[]}}", MotherBabyListResult.class));
        // The finger then continues up to y 10 and lifts, scrolling over a list whose rows were
        // just cleared.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x, 10, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        driver.run(100);
        // After the looper runs for 100, only the header views may remain.
        assertEquals(rows.getHeaderViewsCount(), rows.getCount());
    }
}
