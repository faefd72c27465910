/*
 * Checks the my-collection page against a test backend that setUp starts new and signs into before
 * every test, and that tearDown stops. The test puts follow rows straight into the backend's
 * store, opens the page by its ybs route, and then reads the pager, the tab strip and the
 * RecyclerView on the first tab. It then long-presses one row, confirms the dialog, and checks
 * both the reloaded list and what is left in the follows table.
 */
package com.solletia.collection;

import static com.solletia.home.HomeTestSupport.find;
import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.collection.ui.MyCollectionListActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的收藏：按类型分 tab，列表来自后台替身里当前用户的收藏；长按确认后取消收藏，列表重新加载。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MyCollectionListTest {

    /**
     * Backend for the current test, which exists only between setUp and tearDown.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
        HomeTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    /**
     * Writes one follow row directly into the store's follows table without going through the app,
     * so the page's first load already finds it. The uid is fixed at 10001 and the time at 1, and
     * item_id is kept as a string.
     */
    private void follow(int itemType, String itemId) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", 10001);
        f.addProperty("item_type", itemType);
        f.addProperty("item_id", itemId);
        f.addProperty("time", 1);
        backend.store().table("follows").add(f);
    }

    @Test
    public void goodsTabListsAndLongPressUncollects() {
        // Both rows share item type 3, so once one is removed exactly 2 - 1 = 1 row of that type
        // should remain, which is what the last assertion counts.
        follow(3, "1");
        follow(3, "2");
        CiwHelper.startActivity("ybs://my/collect");
        MyCollectionListActivity page = HomeTestSupport.follow(MyCollectionListActivity.class);
        ViewPager pager = page.findViewById(R.id.vp_list);
        // The pager has five tabs whatever the follows are, and only the first is filled in this
        // test.
        assertEquals(5, pager.getAdapter().getCount());
        View goods = page.findViewById(R.id.magic_tab);
        assertTrue(shows(goods, "商品"));

        // The list is the first pager child, which is the tab shown on open. It is filled only
        // after the backend answers, so the test waits for a title instead of reading the list at
        // once.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rv_collection);
        waitFor(() -> shows(list, "超薄透气纸尿裤 M码 64片"));
        assertTrue(shows(list, "婴幼儿营养米粉 辅食入门装"));

        // find returns the view that shows the text, which can sit deep inside the row. The loop
        // climbs up to the direct child of the RecyclerView so that the long press goes to the row
        // root.
        View row = find(list, "超薄透气纸尿裤 M码 64片");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press opens a confirmation dialog, which getLatestDialog picks up, and clicking
        // its tv_determine button sends the removal.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_determine).performClick();
        // The removed title disappearing shows that the list reloaded, and the other product
        // staying shows that only the chosen row went.
        waitFor(() -> !shows(list, "超薄透气纸尿裤 M码 64片"));
        assertTrue(shows(list, "婴幼儿营养米粉 辅食入门装"));
        assertEquals(1, backend.store().where("follows", f -> f.get("item_type").getAsInt() == 3).size());
    }
}
