package com.solletia.channel;

import static com.solletia.home.HomeTestSupport.follow;
import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.channel.ui.activity.BabyChannelActivity;
import com.solletia.channel.ui.activity.CommentChannelActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 频道页（深链接打开）：育儿频道的头部模块与分类 tab、点评频道的口碑商家与热门点评，数据来自后台替身。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ChannelScreensTest {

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
    public void babyChannelShowsHeaderBlocks() {
        CiwHelper.startActivity("ybs://channel-normal?channelName=muying&channelTitle=母婴用品&cateShowIndex=1&cateId=1");
        BabyChannelActivity page = follow(BabyChannelActivity.class);
        View head = page.findViewById(R.id.ll_head);
        waitFor(() -> shows(head, "攻略"));
        assertTrue(shows(page.getWindow().getDecorView(), "母婴用品"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_default).getVisibility());
    }

    @Test
    public void commentChannelShowsStoresAndHotReviews() {
        CiwHelper.startActivity("ybs://channel-dp?channelName=dp&cateId=1");
        CommentChannelActivity page = follow(CommentChannelActivity.class);
        View blocks = page.findViewById(R.id.ll_container);
        waitFor(() -> shows(blocks, "口碑商家"));
        assertTrue(shows(blocks, "热门点评"));
    }
}
