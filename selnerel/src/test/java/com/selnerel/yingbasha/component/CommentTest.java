/*
 * Covers the store comment flow and the image save callback. From a store link, the first test
 * opens all comments, checks the text, tag counts and date-shaped times, then taps a comment image
 * and expects the browser to receive exactly one image. The second test calls the image save
 * helper directly against the test backend's image URL and records which looper the success
 * callback runs on.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;
import android.os.Looper;

import com.obrirex.hunbasha.utils.DirUtils;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.comment.CommentListActivity;
import com.selnerel.yingbasha.component.imagebrowse.ImageBrowseActivity;
import com.selnerel.yingbasha.component.imagebrowse.ImageSavedListener;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;
import com.selnerel.yingbasha.utils.ImageUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 点评：商家详情 → 全部点评（按标签分页），点评里的图片打开大图浏览；大图浏览里保存图片。
 */
public class CommentTest extends YbsTestBase {

    @Test
    public void storeCommentsAndImages() {
        StoreDetailActivity store = openLink("ybs://mall/store/detail/?store_id=1", StoreDetailActivity.class);
        clickText(store, "全部点评(2)");
        CommentListActivity comments = driver.followTo(CommentListActivity.class, 10000);
        waitText(comments, "纸尿裤很透气，价格也实惠。");
        waitText(comments, "好评  2");
        waitText(comments, "服务好(2)");
        // 点评时间是日期，不是秒数
        driver.until(() -> texts(comments).stream().anyMatch(s -> s.matches("\\d{4}-\\d{2}-\\d{2}")), 10000);

        driver.until(() -> comments.findViewById(R.id.sdv_comment_gv_item) != null, 10000);
        // Clicks the first view with this id, which the wait above guarantees exists.
        comments.findViewById(R.id.sdv_comment_gv_item).performClick();
        ImageBrowseActivity browse = driver.followTo(ImageBrowseActivity.class, 10000);
        assertEquals(1, browse.getIntent().getParcelableArrayListExtra("imageList").size());
    }

    /** 保存的图片在图片管线的线程上送到：存好后结果交回主线程报告（提示在主线程弹出），不在管线的线程上转消息循环 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedImageIsReportedOnTheMainThread() {
        // Sets the storage state to mounted before the save, so the helper sees external storage
        // as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dir = DirUtils.getInstance().getCacheUserAvatarPath();
        // A one-slot array is used because the anonymous listener can only capture effectively
        // final locals. It stays null until the success callback runs, which the wait below relies
        // on.
        Looper[] reportedOn = new Looper[1];
        ImageUtils.saveImageFromDataSource(driver.app, driver.backend.baseUrl() + "img/qrcode.png", dir, new ImageSavedListener() {
            public void onAucceed(String path) { reportedOn[0] = Looper.myLooper(); }
            public void onFailure() { }
        });
        driver.until(() -> reportedOn[0] != null, 10000);
        assertSame(Looper.getMainLooper(), reportedOn[0]);
    }
}
