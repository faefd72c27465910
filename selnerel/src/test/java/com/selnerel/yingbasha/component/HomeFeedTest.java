package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MotherInfantListActivity;
import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.component.shoppinglist.ShoppingListDetailActivity;
import com.selnerel.yingbasha.component.store.storeList.StoreListActivity;

import org.junit.Test;

/**
 * 首页信息流：进入首页（已选城市）后下拉刷新载入 /ybs/home/v3/index，显示导航、推荐活动；点导航进入商家列表。
 * 母婴清单：点一行清单进入它的详情。
 */
public class HomeFeedTest extends YbsTestBase {

    @Test
    public void homeFeedShowsNavigationAndActivities() {
        HomeActivity home = driver.start(HomeActivity.class);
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

        nav.getAdapter().getView(0, null, nav).findViewById(R.id.ll_nav).performClick();
        StoreListActivity stores = driver.followTo(StoreListActivity.class, 10000);
        waitText(stores, "商家列表");
    }

    /** 母婴清单：点一行清单进入它的详情 */
    @Test
    public void shoppingListRowOpensItsDetail() {
        MotherInfantListActivity lists = openLink("ybs://inventory/list/?stage_id=2", MotherInfantListActivity.class);
        clickText(lists, "孕中期好物");
        assertEquals("2", driver.followTo(ShoppingListDetailActivity.class, 10000).getIntent().getStringExtra("inventory_id"));
    }
}
