/*
 * Opens the album detail page by route with an album_id, waits for the backend data to appear,
 * then taps the collect button and checks both the label change and the follow row the backend
 * stored. setUp signs in before each test because collecting acts for a user.
 */
package com.solletia.mall.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.album.ui.activity.AlbumDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 套图详情按路由打开（album_id）：套图名、预览与收藏人数、商家；底部按钮收藏后变为已收藏
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class AlbumDetailsActivityTest {
    private BackendServer mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = MallTestSupport.startBackend();
        // Collecting requires a signed-in user, and signIn gives that user a token the backend
        // accepts.
        MallTestSupport.signIn(mBackend, "13800000000");
    }

    @After
    public void tearDown() {
        MallTestSupport.stop(mBackend);
    }

    @Test
    public void showsAlbumAndCollectsIt() {
        Bundle bundle = new Bundle();
        bundle.putString("album_id", "1");
        // album_id is passed as a String in the Bundle, and album 1 is the seeded album whose name
        // and store are checked below.
        JHRoute.start("/mall/album/AlbumDetailsActivity", bundle);
        AlbumDetailsActivity activity = MallTestSupport.follow(AlbumDetailsActivity.class);
        // All three texts are required before asserting, because the name, the store and the
        // collect label may be filled in by different responses.
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "春日外景孕妇照")
                && MallTestSupport.shows(activity, "暖阳孕婴摄影") && MallTestSupport.shows(activity, "收藏"));
        assertTrue(MallTestSupport.shows(activity, "124人预览"));
        assertTrue(MallTestSupport.shows(activity, "7人收藏"));

        // Tapping collect sends a request, and the label changes only after the response comes
        // back on the main thread.
        activity.findViewById(R.id.rl_collect).performClick();
        TextView collect = activity.findViewById(R.id.tv_collect_text);
        MallTestSupport.waitFor(() -> "已收藏".equals(collect.getText().toString()));
        // Exactly one follow row with item_id 1 and item_type 9; the image preview test uses the
        // same type for collecting an album.
        assertEquals(1, mBackend.store().where("follows", f -> "1".equals(f.get("item_id").getAsString())
                && f.get("item_type").getAsInt() == 9).size());
    }
}
