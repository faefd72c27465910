package com.solletia.ybsbbs;

import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.album.PhotoPageActivity;
import com.solletia.album.PhotoPickerActivity;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.componentservice.base.titlebar.TitleBar;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;
import com.solletia.ybsbbs.ui.UpLoadImageActivity;
import com.solletia.ybsbbs.ui.UploadExperienceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 活动上传：ybs://activity/upload-images 在相册选图页选三张后发布，图片先上传再记到活动下；
 * ybs://topic/upload-experience 写标题、正文、从相册插一张图后发布成帖子。存下的都是所选的照片。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class UploadTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
        // Registers Gallery so that queries to the MediaStore authority in this test app are
        // answered by it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Granting both permissions up front keeps the picker from stopping at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void uploadsActivityImages() throws Exception {
        CiwHelper.startActivity("ybs://activity/upload-images?activityId=3");
        UpLoadImageActivity activity = follow(UpLoadImageActivity.class);
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        // Publishing with no photo picked must only show the toast.
        titleBar.getRightFirstTextView().performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = activity.findViewById(R.id.rv_image);
        // Row 0 of the grid is the add tile; clicking it starts the picker for a result.
        row(grid, 0).performClick();
        pickInAlbum(activity, 3);
        // Three picked photos plus the add tile give 4 cells.
        assertEquals(4, OrderTestSupport.count(grid));

        titleBar.getRightFirstTextView().performClick();
        waitFor(activity::isFinishing);
        List<JsonObject> pics = backend.store().where("activityPics", p -> "3".equals(Data.s(p, "active_id")));
        // Exactly three pictures for activity 3, in pick order with widths 41, 42 and 43, so each
        // came from the file that was picked.
        assertEquals(3, pics.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(Gallery.WIDTHS[i], widthOf(Data.s(pics.get(i), "img")));
        }
    }

    @Test
    public void keepsAddTileAfterEmptyPick() throws Exception {
        CiwHelper.startActivity("ybs://activity/upload-images?activityId=3");
        UpLoadImageActivity activity = follow(UpLoadImageActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rv_image);
        row(grid, 0).performClick();
        pickInAlbum(activity, 1);
        // One picked photo plus the add tile give 2 cells.
        assertEquals(2, OrderTestSupport.count(grid));

        // 再进选图页，在预览里取消勾选那张照片后点完成：选图页带回空的选择
        row(grid, 1).performClick();
        // Reads the picker start made by the click on the photo cell at row 1.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        PhotoPickerActivity picker = openPicker(started);
        // Picker row 0 is the camera tile; tapping the image of row 1, not its selection mark,
        // opens the preview.
        row(picker.findViewById(R.id.rv_photos), 1).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        PhotoPageActivity page = Robolectric.buildActivity(PhotoPageActivity.class, preview.intent).setup().get();
        page.findViewById(R.id.tv_check).performClick();
        page.findViewById(R.id.tv_done).performClick();
        // Results go back in stack order, preview to picker first and then picker to the upload
        // page.
        shadowOf(picker).receiveResult(preview.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // 只剩加图的格子，点它能再选图
        assertEquals(1, OrderTestSupport.count(grid));
        // With only the add tile left, clicking it must start the picker again.
        row(grid, 0).performClick();
        assertEquals(PhotoPickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void failedUploadTellsUser() throws Exception {
        CiwHelper.startActivity("ybs://activity/upload-images?activityId=3");
        UpLoadImageActivity activity = follow(UpLoadImageActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rv_image);
        row(grid, 0).performClick();
        pickInAlbum(activity, 2);

        // 发布时连不上后台
        backend.stop();
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        titleBar.getRightFirstTextView().performClick();
        waitFor(() -> "图片上传失败，请重新尝试！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed upload the page stays open and nothing is stored for activity 3.
        assertFalse(activity.isFinishing());
        assertTrue(backend.store().where("activityPics", p -> "3".equals(Data.s(p, "active_id"))).isEmpty());
    }

    @Test
    public void publishesExperience() throws Exception {
        CiwHelper.startActivity("ybs://topic/upload-experience?activityId=3");
        UploadExperienceActivity activity = follow(UploadExperienceActivity.class);
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        ((EditText) activity.findViewById(R.id.et_title)).setText("带娃逛展的一天");
        // The content area's first child holds the editor parts; its first child is the body text
        // field.
        ViewGroup editor = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.et_new_content)).getChildAt(0);
        ((EditText) editor.getChildAt(0)).setText("展会上的推车试坐区很适合带娃体验");
        // 发布按钮的连点节流按开机时长计，刚开机的时钟还不到一个间隔
        OrderTestSupport.idleFor(500);
        titleBar.getRightFirstTextView().performClick();
        // Title and body alone are refused until at least one picture is inserted.
        assertEquals("请上传至少1张图片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_pick_photo).performClick();
        pickInAlbum(activity, 1);
        // The editor grows from 1 child to 3 once the picture is inserted; the failed case below
        // stays at 1.
        waitFor(() -> editor.getChildCount() == 3);

        // Advances the clock by 1100 ms since the previous click, so the publish button's click
        // throttle lets this click through.
        OrderTestSupport.idleFor(1100);
        titleBar.getRightFirstTextView().performClick();
        waitFor(activity::isFinishing);
        JsonObject post = backend.store().find("communities", "title", "带娃逛展的一天");
        assertEquals("展会上的推车试坐区很适合带娃体验", Data.s(post, "desc"));
        assertEquals(1, post.getAsJsonArray("face_imgs").size());
        // The single cover image must be the first gallery photo, width 41.
        assertEquals(Gallery.WIDTHS[0], widthOf(post.getAsJsonArray("face_imgs").get(0).getAsString()));
        assertEquals("3", Data.s(post, "activity_id"));
    }

    /** 后台连不上，选的照片传不上去：提示重新上传，正文里不插图 */
    @Test
    public void failedPhotoUploadAsksToUploadAgain() throws Exception {
        CiwHelper.startActivity("ybs://topic/upload-experience?activityId=3");
        UploadExperienceActivity activity = follow(UploadExperienceActivity.class);
        ViewGroup editor = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.et_new_content)).getChildAt(0);

        // Stopping the backend before picking makes the photo upload itself fail.
        backend.stop();
        activity.findViewById(R.id.iv_pick_photo).performClick();
        pickInAlbum(activity, 1);
        waitFor(() -> "上传照片失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // No picture was inserted, so the editor still holds only its text field.
        assertEquals(1, editor.getChildCount());
    }

    /** 在程序打开的选图页勾选前 count 张照片、点完成，结果交回打开它的页面 */
    private static void pickInAlbum(Activity host, int count) {
        // The host must have just started the picker for a result; this reads that pending start.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        PhotoPickerActivity picker = openPicker(started);
        for (int i = 1; i <= count; i++) {
            // Rows start at 1 because row 0 is the camera tile; clicking v_selected toggles the
            // selection mark instead of opening the preview.
            row(picker.findViewById(R.id.rv_photos), i).findViewById(R.id.v_selected).performClick();
        }
        picker.findViewById(R.id.tv_done).performClick();
        // Hands the picker's result code and data to the host as if the picker had returned.
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 建起程序打开的选图页，等相册的照片都列出来（第一格是拍照） */
    private static PhotoPickerActivity openPicker(ShadowActivity.IntentForResult started) {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        // Three photos plus the camera tile give 4 rows.
        waitFor(() -> OrderTestSupport.count(photos) == Gallery.WIDTHS.length + 1);
        return picker;
    }

    /** 后台替身在这个地址答的图片的宽度 */
    private static int widthOf(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The decoded width, 41 to 43, tells which gallery photo was uploaded to this URL.
            return BitmapFactory.decodeStream(in).getWidth();
        }
    }

    /** 设备的媒体库：相册里有三张照片，宽度各不相同（选图页经 MediaStore 读出） */
    public static class Gallery extends ContentProvider {
        /**
         * One width per photo, all 30 px high, so each uploaded image can be matched to its
         * source.
         */
        static final int[] WIDTHS = {41, 42, 43};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns follow the caller's projection, and each row's values assume it asks for
            // exactly the five columns named below, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
            // The files are written again on every query, so the picker always finds them on disk.
            dir.mkdirs();
            for (int i = 0; i < WIDTHS.length; i++) {
                File file = new File(dir, "IMG_" + i + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(WIDTHS[i], 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // _ID, _data, bucket_id, bucket_display_name, date_added（新的在前）
                cursor.addRow(new Object[]{i + 1, file.getPath(), "1", "Camera", 100 - i});
            }
            // date_added runs 100, 99, 98, so IMG_0 is newest and listed first, right after the
            // camera tile.
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries; type, insert, delete and update do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
