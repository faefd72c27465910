/*
 * Opens three album-list screens, the album case list by JHRoute and the travel album and
 * micro-film preview by ARouter, each built from its recorded Intent. The list tests tap a row and
 * check the detail Intent and its album_id without building the detail page. The preview test
 * collects the film and checks the backend follow row.
 */
package com.solletia.mall.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.album.ui.activity.AlbumCaseActivity;
import com.solletia.mall.album.ui.activity.AlbumDetailsActivity;
import com.solletia.mall.album.ui.activity.PreviewActivity;
import com.solletia.mall.album.ui.activity.TravelAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 图集列表：全部相册（按行业）、旅拍案例（按行业的共享图集）点开套图详情；微电影预览显示影片并可收藏
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class AlbumListsTest {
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
    public void albumCaseListOpensAlbumDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("cate_id", "2");
        // cate_id goes as a String extra; the list loaded for it must contain the seeded album
        // checked below.
        JHRoute.start("/mall/album/view/activity/AlbumCaseActivity", bundle);
        AlbumCaseActivity activity = MallTestSupport.follow(AlbumCaseActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "春日外景孕妇照"));
        assertTrue(MallTestSupport.shows(activity, "全部相册"));

        ((android.view.View) MallTestSupport.find(activity.getWindow().getDecorView(), "春日外景孕妇照").getParent()).performClick();
        // Only the Intent is inspected here: getNextStartedActivity consumes it and no detail
        // activity is built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes its album id as a String extra, and 1 is the seeded album behind that
        // title.
        assertEquals("1", intent.getStringExtra("album_id"));
    }

    @Test
    public void travelAlbumListOpensAlbumDetail() {
        // industryId goes as a long extra, and 2071 selects the industry whose shared albums hold
        // the two titles below.
        ARouter.getInstance().build("/mall/solletia/albumorcase/list/TravelAlbumActivity").withLong("industryId", 2071).navigation();
        TravelAlbumActivity activity = MallTestSupport.follow(TravelAlbumActivity.class);
        MallTestSupport.waitFor(() -> MallTestSupport.shows(activity, "三亚海边孕照"));
        assertTrue(MallTestSupport.shows(activity, "亚龙湾日落孕照"));

        TextView title = MallTestSupport.find(activity.getWindow().getDecorView(), "三亚海边孕照");
        ((android.view.View) title.getParent()).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is still a String even though industryId on this screen is a long, and 7 is
        // the seeded id of the tapped album.
        assertEquals("7", intent.getStringExtra("album_id"));
    }

    @Test
    public void microFilmPreviewShowsFilmAndCollectsIt() {
        // is_image false with a film_detail_id opens the preview for a film instead of a picture
        // set.
        ARouter.getInstance().build("/preview/PreviewActivity").withString("film_detail_id", "2").withBoolean("is_image", false).navigation();
        PreviewActivity activity = MallTestSupport.follow(PreviewActivity.class);
        TextView name = activity.findViewById(R.id.tv_name);
        MallTestSupport.waitFor(() -> "春日外景孕妇照".equals(name.getText().toString()));
        assertEquals("暖阳孕婴摄影", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());

        activity.findViewById(R.id.tv_collection_btn).performClick();
        // The button's selected state is the visible sign that collecting succeeded, and it
        // changes only after the response.
        MallTestSupport.waitFor(() -> activity.findViewById(R.id.tv_collection_btn).isSelected());
        // Film collections are stored with item_type 16, separate from the type 9 used for albums.
        assertEquals(1, mBackend.store().where("follows", f -> f.get("item_type").getAsInt() == 16).size());
    }
}
