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
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MotherInfantListActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.WelfareLoginActivity;
import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.component.shoppinglist.ShoppingListDetailActivity;
import com.selnerel.yingbasha.component.store.storeList.StoreListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;

/**
 * 首页信息流：游客进入首页（已选城市），选了阶段后下拉刷新载入 /ybs/home/v3/index，显示阶段、导航、推荐活动；
 * 点导航进入商家列表；点孕期清单进入母婴清单，点一行清单进入它的详情。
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
        driver.run(2000);
        // 福利登录页右上角的关闭按钮
        assertShown(driver.followTo(WelfareLoginActivity.class, 10000).findViewById(R.id.title_bar_right_txt)).performClick();
        driver.followTo(HomeActivity.class, 10000);
        FragmentTabHost tabs = home.findViewById(R.id.fragmenttabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        // 首页标签在首页打开后会自动下拉刷新
        GridView nav = home.findViewById(R.id.gv_navigation);
        driver.until(() -> nav.getAdapter() != null && nav.getAdapter().getCount() == 5, 10000);
        assertTrue(texts(home).contains("母婴用品"));
        ListView list = home.findViewById(R.id.lv_home);
        HomeFragmentIndexResult.RecActivityItem first =
                (HomeFragmentIndexResult.RecActivityItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("亲子手工课", first.getActive_title());

        // 选的阶段留着，下拉刷新后也没有“登录失效”
        waitText(home, "备孕中");
        ((PtrFrameLayout) home.findViewById(R.id.myptr_home)).autoRefresh();
        driver.run(2000);
        waitText(home, "备孕中");
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(driver.app).getShownToasts()) {
            TextView tv = t.getView() == null ? null : t.getView().findViewById(com.obrirex.hunbasha.R.id.tv_content);
            assertNotEquals("登录失效，请重新登录！", tv == null ? null : tv.getText().toString());
        }

        nav.getAdapter().getView(0, null, nav).findViewById(R.id.ll_nav).performClick();
        StoreListActivity stores = driver.followTo(StoreListActivity.class, 10000);
        waitText(stores, "商家列表");
        stores.finish();
        driver.followTo(HomeActivity.class, 10000);

        // 主题馆入口里的孕期清单打开母婴清单，点一行清单进入它的详情
        clickText(home, "孕期清单");
        MotherInfantListActivity lists = driver.followTo(MotherInfantListActivity.class, 10000);
        clickText(lists, "孕中期好物");
        assertEquals("2", driver.followTo(ShoppingListDetailActivity.class, 10000).getIntent().getStringExtra("inventory_id"));
    }
}
