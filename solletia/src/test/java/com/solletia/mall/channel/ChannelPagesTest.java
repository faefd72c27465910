/*
 * Opens two channel screens, the industry channel home by ARouter and the travel-photo channel by
 * in-app link, and follows each recorded start. The tests check titles and module labels loaded
 * from the backend. The travel test taps a city and inspects only the destination Intent. No user
 * is signed in, so these pages are exercised as a guest.
 */
package com.solletia.mall.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.ui.activity.TravelPhotographyActivity;
import com.solletia.mall.channel.ui.activity.ChannelHomeActivity;
import com.solletia.mall.travel.view.activity.TravelDestinationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 频道页：行业频道首页按路由打开，显示标题、模块与案例 tab 的图集；旅拍频道由 ybs://lvpai/get-home 打开，城市专区点开目的地
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ChannelPagesTest {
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
    public void channelHomeShowsModules() {
        // industryId must be a long extra; industry 2 is the seeded one with the title and modules
        // checked below.
        ARouter.getInstance().build("/ui/activity/ChannelHomeActivity").withLong("industryId", 2).navigation();
        ChannelHomeActivity activity = MallTestSupport.follow(ChannelHomeActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "孕婴摄影"));
        assertTrue(MallTestSupport.shows(activity, "人气商家"));
        assertTrue(MallTestSupport.shows(activity, "正品保障"));
        // The map shortcut is expected to be visible for this industry once the page has loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_map_find_store).getVisibility());
        // The case tab's albums arrive by a separate request, so they get their own wait.
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "春日外景孕妇照"));
        assertTrue(MallTestSupport.shows(activity, "商家"));
    }

    @Test
    public void travelChannelOpensDestination() {
        CiwHelper.startActivity("ybs://lvpai/get-home");
        TravelPhotographyActivity activity = MallTestSupport.follow(TravelPhotographyActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "热门目的地"));
        assertTrue(MallTestSupport.shows(activity, "旅拍案例"));

        // The city label's parent is the clickable cell.
        View city = (View) MallTestSupport.find(activity.getWindow().getDecorView(), "厦门").getParent();
        city.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TravelDestinationActivity.class.getName(), intent.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing or differently typed extra fails the check
        // instead of passing by chance.
        assertEquals(2L, intent.getLongExtra("destinationId", 0));
    }
}
