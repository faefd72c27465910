/*
 * Posts experiences and photos for an activity using images placed in the device media store.
 * photoInAlbum writes a real PNG to the path the media store assigns, and pickFromAlbum ticks it
 * on an album page and confirms. The tests then check the rich editor's children and focus, upload
 * failure handling, the backend tables after publishing, the image memory cache after low memory,
 * and the tick count after a preview. An @After check fails any test during which the app's crash
 * dialog was shown, so decoding errors surface even when a test's own asserts pass.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.addormodifyphoto.AddOrModifyPhotoActivity;
import com.selnerel.yingbasha.component.album.PhotoSelectActivity;
import com.selnerel.yingbasha.component.album.PhotoScanActivity2;
import com.selnerel.yingbasha.component.album.PhotoSelectActivity2;
import com.selnerel.yingbasha.component.editbbs.EditbbsActivity;
import com.selnerel.yingbasha.widget.RichTextEditor;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 活动的体验与照片：上传体验（标题、文字和相册里的一张图，右上角发布）、上传照片（从相册选一张，右上角发布）。
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostPhotoTest extends YbsTestBase {

    /** 设备相册里的一张照片：媒体库记下它，文件写在媒体库给的位置 */
    private void photoInAlbum() throws Exception {
        // Uses a fixed file name when one photo is enough.
        photoInAlbum("photo.png");
    }

    private void photoInAlbum(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Only the name and type are inserted; the media store assigns the file path, which is
        // read back from the DATA column below.
        Uri uri = driver.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File photo;
        try (Cursor c = driver.app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A query by the inserted row's uri returns that row, so the first row holds the path.
            c.moveToFirst();
            photo = new File(c.getString(0));
        }
        // The assigned folder may not exist yet, so it is created before the file is written.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40 by 40 ARGB bitmap as PNG; the quality of 100 is ignored for PNG, which
            // is lossless.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 在相册页勾上那张照片，点它的“确定”（okId），回到 from */
    private void pickFromAlbum(Activity from, Class<? extends Activity> albumPage, int okId) {
        Activity album = driver.followTo(albumPage, 10000);
        // Thumbnails may appear after the page opens, so the test waits for a checkbox view and
        // then clicks the first one found.
        driver.until(() -> album.findViewById(R.id.thumb_select) != null, 10000);
        assertShown(album.findViewById(R.id.thumb_select)).performClick();
        assertShown(album.findViewById(okId)).performClick();
        // Returns only once the page that started the pick is back on top.
        driver.followTo(from.getClass(), 10000);
    }

    /** 选的照片解码显示时程序没有崩溃：MyApplication 的“程序出现异常”对话框没有弹出 */
    @After
    public void noCrashDialog() {
        // Runs after every test and searches each dialog shown during it for the crash text; an
        // empty result means no crash dialog appeared.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(found, d.getContext().getString(R.string.app_crash), View.FIND_VIEWS_WITH_TEXT);
            assertTrue("弹出了崩溃对话框", found.isEmpty());
        }
    }

    @Test
    public void postWithAPhoto() throws Exception {
        login();
        photoInAlbum();
        EditbbsActivity post = openLink("ybs://my/active/add_community/?activity_id=1", EditbbsActivity.class);
        click(post, R.id.bbs_pictrue);
        pickFromAlbum(post, PhotoSelectActivity2.class, R.id.select_photo_but);
        ViewGroup editor = post.findViewById(R.id.richEditor);
        assertEquals(3, editor.getChildCount()); // 文字、图片、文字
        clickText(post, "发布"); // 还没写标题
        assertEquals("请输入标题", lastToast());
        type(post, R.id.title_edit, "亲子手工课");
        ((TextView) editor.getChildAt(0)).setText("老师很耐心，宝宝做了一只小纸船。");
        driver.run(1000); // 图片传完
        clickText(post, "发布");
        driver.until(() -> "发布成功".equals(lastToast()), 10000);
        // The newest row of the communities table is read at size minus one, and its title must
        // match the typed title.
        assertEquals("亲子手工课", driver.backend.store().table("communities").get(driver.backend.store().table("communities").size() - 1).get("title").getAsString());
    }

    /** 光标在第一段文字里，一次选两张：各插入一次，按选的顺序排下去，光标落在最后一张图下面 */
    @Test
    public void twoPickedPhotosAreEachInsertedOnceInPickedOrder() throws Exception {
        login();
        photoInAlbum("photo1.png");
        photoInAlbum("photo2.png");
        EditbbsActivity post = openLink("ybs://my/active/add_community/?activity_id=1", EditbbsActivity.class);
        RichTextEditor editor = post.findViewById(R.id.richEditor);
        // Putting focus in the first text block makes it the insertion point for the pictures.
        editor.getChildAt(0).requestFocus();
        click(post, R.id.bbs_pictrue);
        Activity album = driver.followTo(PhotoSelectActivity2.class, 10000);
        ViewGroup thumbs = album.findViewById(R.id.recyclerview);
        // Waits until both thumbnails are laid out; they are ticked in grid order, which becomes
        // the pick order.
        driver.until(() -> thumbs.getChildCount() == 2, 10000);
        assertShown(thumbs.getChildAt(0).findViewById(R.id.thumb_select)).performClick();
        assertShown(thumbs.getChildAt(1).findViewById(R.id.thumb_select)).performClick();
        assertShown(album.findViewById(R.id.select_photo_but)).performClick();
        // The album's result intent carries the picked paths in order; the insert order is
        // compared with this list.
        ArrayList<String> picked = shadowOf(album).getResultIntent().getStringArrayListExtra("extra_string_array_list");
        driver.followTo(EditbbsActivity.class, 10000);
        // An entry whose imageid is set counts as uploaded, so this waits until exactly two such
        // entries exist.
        driver.until(() -> editor.buildEditData().stream().filter(d -> d.imageid != null).count() == 2, 10000); // 两张都传完
        assertEquals(5, editor.getChildCount()); // 文字、图片、文字、图片、文字
        for (int i = 0; i < 2; i++) {
            // Images sit at children 1 and 3, which 1 + 2 * i gives for i of 0 and 1. Each image
            // view's controller text must contain the file URI of the matching picked path.
            String controller = ((SimpleDraweeView) editor.getChildAt(1 + 2 * i).findViewById(R.id.rich_image)).getController().toString();
            assertTrue(controller, controller.contains(Uri.fromFile(new File(picked.get(i))).toString()));
        }
        // Focus must end in the last text block, child 4, below the second image.
        assertEquals(editor.getChildAt(4), editor.findFocus());
    }

    /** 传图时网络断了：提示“图片上传失败”，这张图也从编辑框里拿掉（不会像已插入那样留着、发帖时却没有它） */
    @Test
    public void failedUploadRemovesTheImage() throws Exception {
        login();
        photoInAlbum();
        EditbbsActivity post = openLink("ybs://my/active/add_community/?activity_id=1", EditbbsActivity.class);
        RichTextEditor editor = post.findViewById(R.id.richEditor);
        int before = editor.getpictruenum();
        click(post, R.id.bbs_pictrue);
        // The network is removed after the album opens and before the photo is confirmed, so only
        // the upload sees no active network.
        shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pickFromAlbum(post, PhotoSelectActivity2.class, R.id.select_photo_but);
        driver.until(() -> "图片上传失败".equals(lastToast()), 10000);
        // The picture count must return to the value recorded before the pick.
        assertEquals(before, editor.getpictruenum());
    }

    @Test
    public void photosArePublished() throws Exception {
        login();
        photoInAlbum();
        AddOrModifyPhotoActivity photos = openLink("ybs://my/active/add_pics/?activity_id=1", AddOrModifyPhotoActivity.class);
        // 最后一格是“添加”：弹出拍照/从相册选择
        GridView grid = photos.findViewById(R.id.added_photos_grid_view);
        driver.until(() -> grid.getChildCount() > 0, 10000);
        // The add cell is the last grid position, count minus one.
        int add = grid.getCount() - 1;
        // “添加”格的图（res://drawable/2131099727）是程序里的一张图片，真的显示出来
        assertEquals("drawable", photos.getResources().getResourceTypeName(2131099727));
        driver.until(() -> ((SimpleDraweeView) grid.getChildAt(add).findViewById(R.id.img_item)).getHierarchy().hasImage(), 10000);
        // Clicks through the grid's item listener with the cell view, position and id, as a tap
        // would.
        grid.performItemClick(assertShown(grid.getChildAt(add)), add, grid.getItemIdAtPosition(add));
        // Runs the looper for 100 so the choice dialog is shown before clicking in it.
        driver.run(100);
        clickInDialog("从相册选择");
        // This album page confirms with the title bar's right text instead of a separate button.
        pickFromAlbum(photos, PhotoSelectActivity.class, R.id.title_bar_right_txt);
        clickText(photos, "发布");
        driver.until(() -> "发布成功".equals(lastToast()), 10000);
        // The activityPics table must hold exactly one row after publishing the single picked
        // photo.
        assertEquals(1, driver.backend.store().table("activityPics").size());
    }

    /** 系统报内存不足：图片的内存缓存被清掉 */
    @Test
    public void lowMemoryClearsImageMemoryCache() throws Exception {
        login();
        AddOrModifyPhotoActivity photos = openLink("ybs://my/active/add_pics/?activity_id=1", AddOrModifyPhotoActivity.class);
        GridView grid = photos.findViewById(R.id.added_photos_grid_view);
        driver.until(() -> grid.getChildCount() > 0 && ((SimpleDraweeView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_item)).getHierarchy().hasImage(), 10000);
        CountingMemoryCache<CacheKey, PooledByteBuffer> encoded = Fresco.getImagePipelineFactory().getEncodedCountingMemoryCache();
        driver.until(() -> encoded.getCount() > 0, 10000); // 首页的图
        // 首页还在下载的图会在这之后才进缓存：只看报内存不足时已在缓存里的
        Set<CacheKey> cached = new HashSet<>();
        // contains is used only to visit keys: the predicate adds each key to the set and returns
        // false for every new key, so the scan covers every cached key and leaves a snapshot in
        // the set.
        encoded.contains(key -> !cached.add(key));
        driver.app.onLowMemory();
        // None of the snapshot keys may survive the low-memory call; keys cached afterwards are
        // not checked.
        assertFalse(encoded.contains(cached::contains));
    }

    /** 相册里勾上一张，点“预览”，在预览里取消勾选再返回：“确定”按钮跟着变回 0 张 */
    @Test
    public void previewUntickShowsOnConfirmButton() throws Exception {
        login();
        photoInAlbum();
        EditbbsActivity post = openLink("ybs://my/active/add_community/?activity_id=1", EditbbsActivity.class);
        click(post, R.id.bbs_pictrue);
        PhotoSelectActivity2 album = driver.followTo(PhotoSelectActivity2.class, 10000);
        driver.until(() -> album.findViewById(R.id.thumb_select) != null, 10000);
        assertShown(album.findViewById(R.id.thumb_select)).performClick();
        TextView ok = album.findViewById(R.id.select_photo_but);
        // The confirm label starts with the picked count, here 1, followed by the limit.
        assertTrue(ok.getText().toString().startsWith("确定（1/"));
        assertShown(album.findViewById(R.id.select_photo_yulan)).performClick();
        PhotoScanActivity2 preview = driver.followTo(PhotoScanActivity2.class, 10000);
        // The preview opens with the photo already ticked, so the test waits for the selected
        // state before unticking it.
        driver.until(() -> preview.findViewById(R.id.photo_select_btn).isSelected(), 10000);
        assertShown(preview.findViewById(R.id.photo_select_btn)).performClick();
        // Leaves through the preview's back button, which must carry the untick back to the album
        // page.
        assertShown(preview.findViewById(R.id.back_btn)).performClick();
        driver.followTo(PhotoSelectActivity2.class, 10000);
        // The same label object read before the preview must now show zero picked, and the button
        // must no longer be selected.
        assertTrue(ok.getText().toString(), ok.getText().toString().startsWith("确定（0/"));
        assertFalse(ok.isSelected());
    }
}
