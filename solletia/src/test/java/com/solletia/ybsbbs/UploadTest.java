package com.solletia.ybsbbs;

import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.row;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动上传：ybs://activity/upload-images 选图后发布，图片先上传再记到活动下；
 * ybs://topic/upload-experience 写标题、正文、插一张图后发布成帖子。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class UploadTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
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
        titleBar.getRightFirstTextView().performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = activity.findViewById(R.id.rv_image);
        row(grid, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked("a.png", "b.png"));

        titleBar.getRightFirstTextView().performClick();
        waitFor(activity::isFinishing);
        List<JsonObject> pics = backend.store().where("activityPics", p -> "3".equals(Data.s(p, "active_id")));
        assertEquals(2, pics.size());
        assertTrue(Data.s(pics.get(0), "img").contains("/img/upload-"));
    }

    @Test
    public void publishesExperience() throws Exception {
        CiwHelper.startActivity("ybs://topic/upload-experience?activityId=3");
        UploadExperienceActivity activity = follow(UploadExperienceActivity.class);
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        ((EditText) activity.findViewById(R.id.et_title)).setText("带娃逛展的一天");
        ViewGroup editor = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.et_new_content)).getChildAt(0);
        ((EditText) editor.getChildAt(0)).setText("展会上的推车试坐区很适合带娃体验");
        // 发布按钮的连点节流按开机时长计，刚开机的时钟还不到一个间隔
        OrderTestSupport.idleFor(500);
        titleBar.getRightFirstTextView().performClick();
        assertEquals("请上传至少1张图片", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_pick_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked("c.png"));
        waitFor(() -> editor.getChildCount() == 3);

        OrderTestSupport.idleFor(1100);
        titleBar.getRightFirstTextView().performClick();
        waitFor(activity::isFinishing);
        JsonObject post = backend.store().find("communities", "title", "带娃逛展的一天");
        assertEquals("展会上的推车试坐区很适合带娃体验", Data.s(post, "desc"));
        assertEquals(1, post.getAsJsonArray("face_imgs").size());
        assertEquals("3", Data.s(post, "activity_id"));
    }

    private static Intent picked(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }
}
