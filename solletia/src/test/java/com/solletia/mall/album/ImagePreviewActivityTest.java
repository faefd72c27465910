package com.solletia.mall.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.album.ui.activity.ImagePreviewActivity;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;

import net.moyokoo.diooto.Diooto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 套图大图预览（商城服务按套图详情的图片打开）：显示套图名、商家与页码，翻页更新页码；收藏后按钮变为选中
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
    public void pagesImagesAndCollectsAlbum() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        View[] views = {new View(caller), new View(caller)};
        String[] urls = {mBackend.baseUrl() + "img/album-1-1.png", mBackend.baseUrl() + "img/album-1-2.png"};
        Diooto diooto = new Diooto(caller).urls(urls).position(0).isAnim(true).views(views).start();
        AlbumCaseDetailResult album = new Gson().fromJson("{\"album_id\":\"1\",\"album_name\":\"春日外景孕妇照\",\"is_collerc\":false,"
                + "\"store\":{\"store_id\":\"3\",\"store_name\":\"暖阳孕婴摄影\"},\"dest\":[\"本地\"]}", AlbumCaseDetailResult.class);
        Intent intent = new Intent(caller, ImagePreviewActivity.class);
        intent.putExtra("config", diooto.getConfig());
        intent.putExtra("param_album_detail_data", album);
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();

        assertEquals("春日外景孕妇照", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("暖阳孕婴摄影", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        TextView indicator = activity.findViewById(R.id.tv_indicator);
        assertEquals("1/2", indicator.getText().toString());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertEquals("2/2", indicator.getText().toString());

        View collect = activity.findViewById(R.id.tv_collection_btn);
        collect.performClick();
        MallTestSupport.waitFor(collect::isSelected);
        assertTrue(mBackend.store().where("follows", f -> f.get("item_type").getAsInt() == 9).size() == 1);
    }
}
