/*
 * Starts at the album detail page, taps an image in its list and follows the preview activity that
 * opens. It then checks the album name, the store and the page indicator, turns to the second page
 * and collects the album. Each step depends on the one before: the list must have loaded, the
 * image view must be laid out, and the preview must be the next recorded start.
 */
package com.solletia.mall.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.album.ui.activity.AlbumDetailsActivity;
import com.solletia.mall.album.ui.activity.ImagePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 套图大图预览：在套图详情里点一张图，经商城服务打开预览；显示套图名、商家与页码，翻页更新页码；收藏后按钮变为选中
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ImagePreviewActivityTest {
    private BackendServer mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = MallTestSupport.startBackend();
        MallTestSupport.signIn(mBackend, "13800000000");
    }

    @After
    public void tearDown() {
        MallTestSupport.stop(mBackend);
    }

    @Test
    public void opensFromAlbumDetailPagesAndCollects() {
        Bundle bundle = new Bundle();
        bundle.putString("album_id", "1");
        JHRoute.start("/mall/album/AlbumDetailsActivity", bundle);
        AlbumDetailsActivity detail = MallTestSupport.follow(AlbumDetailsActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_details_list);
        // The adapter is attached only after data arrives, and more than two items are needed so
        // that position 2 exists.
        MallTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // Scrolling makes sure an item containing R.id.img is laid out, and findViewById then
        // returns the first such view in the list.
        list.scrollToPosition(2);
        MallTestSupport.waitFor(() -> list.findViewById(R.id.img) != null);
        list.findViewById(R.id.img).performClick();

        // The image click must have started ImagePreviewActivity; follow fails if any other
        // activity was started next.
        ImagePreviewActivity activity = MallTestSupport.follow(ImagePreviewActivity.class);
        assertEquals("春日外景孕妇照", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("暖阳孕婴摄影", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        TextView indicator = activity.findViewById(R.id.tv_indicator);
        // Only the total is checked here, because the starting page depends on which image was
        // clicked; the album holds four images.
        assertTrue(indicator.getText().toString().endsWith("/4"));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page index 1 appears as 2/4 because the indicator counts pages from 1.
        assertEquals("2/4", indicator.getText().toString());

        View collect = activity.findViewById(R.id.tv_collection_btn);
        collect.performClick();
        MallTestSupport.waitFor(collect::isSelected);
        // The preview collects the album itself, stored with item_type 9 just like a collect from
        // the detail page.
        assertEquals(1, mBackend.store().where("follows", f -> f.get("item_type").getAsInt() == 9).size());
    }
}
