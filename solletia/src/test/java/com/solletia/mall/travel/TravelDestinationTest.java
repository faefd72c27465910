package com.solletia.mall.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.common.search.searchbefore.SearchBeforeActivity;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.travel.view.activity.DestinationListActivity;
import com.solletia.mall.travel.view.activity.StoreDesListActivity;
import com.solletia.mall.travel.view.activity.TravelDestinationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 旅拍目的地：目的地列表（推荐与各分组 tab，选城市模式不带推荐）点开目的地页；目的地页显示头部信息与案例 tab；
 * 目的地页的搜索打开搜索页；商家的拍摄基地列表点开基地页，显示地址、电话与介绍
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class TravelDestinationTest {
    private BackendServer mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = MallTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        MallTestSupport.stop(mBackend);
    }

    @Test
    public void destinationListOpensDestination() {
        // The list is opened with no extras, so it runs in its normal mode, where the recommended
        // tab is expected alongside the group tabs.
        JHRoute.start("/mall/solletia/destination/list/ui/activity/DestinationListActivity");
        DestinationListActivity activity = MallTestSupport.follow(DestinationListActivity.class);
        // A destination title from the loaded data is the signal that the list has arrived; the
        // tab-label assertions run only after it shows.
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "海边孕照"));
        assertTrue(MallTestSupport.shows(activity, "推荐"));
        assertTrue(MallTestSupport.shows(activity, "海岛"));
        assertTrue(MallTestSupport.shows(activity, "古城"));

        ((ViewPager) activity.findViewById(R.id.vp_view_pager)).setCurrentItem(2, false);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "大理"));
        ((View) MallTestSupport.find(activity.getWindow().getDecorView(), "大理").getParent()).performClick();
        TravelDestinationActivity destination = MallTestSupport.follow(TravelDestinationActivity.class);
        TextView name = destination.findViewById(R.id.tv_destination);
        // The header name is awaited before the recommended-spot line is read, because both come
        // from the page's load and are empty until it finishes.
        MallTestSupport.waitFor(() -> "大理".equals(name.getText().toString()));
        assertEquals("推荐拍摄点：洱海、双廊", ((TextView) destination.findViewById(R.id.tv_recommended_shooting)).getText().toString());
        assertTrue(MallTestSupport.shows(destination, "案例"));

        // Reopens the list with is_select_distination_city set to the string "1", the same extra
        // the destination page's city link sends in the next test.
        JHRoute.start("/mall/solletia/destination/list/ui/activity/DestinationListActivity", "is_select_distination_city", "1");
        DestinationListActivity select = MallTestSupport.follow(DestinationListActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(select, "海岛"));
        // 海岛 is awaited first so that the missing recommended tab reflects city-selection mode,
        // not a list that has not loaded yet.
        assertTrue(!MallTestSupport.shows(select, "推荐"));
    }

    @Test
    public void destinationPageShowsHeaderAndAlbums() {
        // Asks for destination 1 in page type 0; destinationId is put as a long and pageType as an
        // int.
        ARouter.getInstance().build("/mall/travel/TravelDestinationActivity").withLong("destinationId", 1).withInt("pageType", 0).navigation();
        TravelDestinationActivity activity = MallTestSupport.follow(TravelDestinationActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "三亚海边孕照"));
        assertEquals("三亚", ((TextView) activity.findViewById(R.id.tv_destination)).getText().toString());
        assertEquals("均价参考：¥3999起", ((TextView) activity.findViewById(R.id.tv_proposed_price)).getText().toString());
        assertTrue(MallTestSupport.shows(activity, "三亚孕照攻略"));
        assertTrue(MallTestSupport.shows(activity, "亚龙湾拍摄指南"));

        activity.findViewById(R.id.tv_destination).performClick();
        // getNextStartedActivity takes the recorded intent off the application's started-activity
        // queue, so this reads the intent the city-name click produced.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DestinationListActivity.class.getName(), intent.getComponent().getClassName());
        // Clicking the city name reopens the destination list in selection mode, passing "1" as a
        // string extra.
        assertEquals("1", intent.getStringExtra("is_select_distination_city"));

        // 搜索（旅拍各页都走 /app/common/industrySearchActivity）打开搜索页
        MallTestSupport.waitFor(() -> true);
        activity.findViewById(R.id.iv_search).performClick();
        MallTestSupport.follow(SearchBeforeActivity.class);
    }

    @Test
    public void storeSpotsOpenSpotPage() {
        // Opens the spot list for store 3, with the id put as a long extra.
        ARouter.getInstance().build("/mall/solletia/destination/list/ui/activity/StoreDesListActivity").withLong("store_id", 3).navigation();
        StoreDesListActivity activity = MallTestSupport.follow(StoreDesListActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "洱海拍摄基地"));
        assertTrue(MallTestSupport.shows(activity, "暖阳孕婴摄影的拍摄基地"));
        // 鼓浪屿拍摄基地 must be absent, which shows that the page lists only some spots and not every
        // base.
        assertTrue(!MallTestSupport.shows(activity, "鼓浪屿拍摄基地"));

        ((View) MallTestSupport.find(activity.getWindow().getDecorView(), "亚龙湾拍摄基地").getParent()).performClick();
        TravelDestinationActivity spot = MallTestSupport.follow(TravelDestinationActivity.class);
        // The spot opens in TravelDestinationActivity, and its address text is awaited as the sign
        // that the spot's details have loaded.
        MallTestSupport.waitFor(() -> MallTestSupport.shows(spot, "三亚市亚龙湾度假区"));
        assertEquals("亚龙湾拍摄基地", ((TextView) spot.findViewById(R.id.tv_destination)).getText().toString());
        assertTrue(MallTestSupport.shows(spot, "基地信息"));
        // The phone number is read from the call view's tag, not its text, so the assertion uses
        // getTag.
        assertEquals("0898-88880001", spot.findViewById(R.id.tv_base_call).getTag());
    }
}
