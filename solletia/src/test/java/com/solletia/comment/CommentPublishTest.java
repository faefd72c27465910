/*
 * Tests the remark publish page for order 9001, which setUp seeds with status 3 for the signed-in
 * user and store 1. Both tests open the page by route with template 1, wait for its four tags,
 * pick one and write content. They then call addPhotoAndOpenScores, which answers the photo picker
 * with a file made by photo and opens the score dialog. The first test confirms and reads the
 * stored remark back; the second stops the backend before confirming and expects a failure toast
 * with the page still open.
 */
package com.solletia.comment;

import static com.solletia.OnScreen.assertShown;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.album.PhotoPickerActivity;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.comment.publish.view.CommentPublisthActivity;
import com.solletia.componentservice.base.titlebar.TitleBar;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表点评：从 ybs://mall/dp/get-template 打开，模板给出印象标签与单项评分；
 * 选标签、写内容、从选图页加一张照片，确认评分后照片先上传，点评带着分数、标签和图片地址提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CommentPublishTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        JsonObject user = OrderTestSupport.signIn(backend);
        // 一张已完成的订单，点评从它进入
        backend.store().table("orders").add(Data.obj("orderStoreId", 9001, "uid", user.get("uid"), "storeId", "1", "status", 3));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void publishesScoresTagsAndPhoto() throws Exception {
        // order_id matches the seeded orderStoreId 9001, and the stored remark is later looked up
        // by the same id.
        CiwHelper.startActivity("ybs://mall/dp/get-template?order_id=9001&template_id=1");
        CommentPublisthActivity activity = follow(CommentPublisthActivity.class);
        TagFlowLayout tags = activity.findViewById(R.id.tag_flow_layout);
        // Template 1 yields four tags, and waiting for that exact count means the template has
        // loaded.
        waitFor(() -> tags.getChildCount() == 4);

        EditText content = assertShown((EditText) activity.findViewById(R.id.et_comment_content));
        // One character and no tag selected, so the rule of at least one tag or five characters is
        // broken.
        content.setText("好");
        assertShown(((TitleBar) activity.findViewById(R.id.title_bar)).getRightFirstTextView()).performClick();
        assertEquals("请至少选择一个印象标签或输入5个字", ShadowToast.getTextOfLatestToast());

        // Once a tag is selected and the text is longer, the same check passes.
        assertShown(tags.getChildAt(0)).performClick();
        content.setText("店员很耐心，给宝宝挑了推车");

        Dialog scores = addPhotoAndOpenScores(activity);
        assertShown(scores.findViewById(R.id.btn_publish_sure)).performClick();
        // Publishing finishes the activity, and only after that is the store read.
        waitFor(activity::isFinishing);

        // Exactly one remark may carry order_id 9001.
        List<JsonObject> mine = backend.store().where("remarks", m -> "9001".equals(Data.s(m, "order_id")));
        assertEquals(1, mine.size());
        JsonObject remark = mine.get(0);
        assertEquals("1", Data.s(remark, "store_id"));
        // The page appends a newline and 服务好。 to the typed text before sending.
        assertEquals("店员很耐心，给宝宝挑了推车\n服务好。", Data.s(remark, "content"));
        assertEquals("5", Data.s(remark, "score"));
        // Each of the three single scores is sent as a name:score string, all 5 here, alongside an
        // overall score of 5.
        assertEquals("[\"服务:5\",\"环境:5\",\"性价比:5\"]", remark.get("single_score").toString());
        assertEquals(1, remark.getAsJsonArray("imgs").size());
        // The image address contains /img/upload-, so the photo was uploaded before the remark was
        // sent.
        assertTrue(remark.getAsJsonArray("imgs").get(0).getAsString().contains("/img/upload-"));
    }

    /** 网络断了，照片传不上去：提示发布失败，页面留着可以再发 */
    @Test
    public void failedPhotoUploadSaysPublishFailed() throws Exception {
        CiwHelper.startActivity("ybs://mall/dp/get-template?order_id=9001&template_id=1");
        CommentPublisthActivity activity = follow(CommentPublisthActivity.class);
        TagFlowLayout tags = activity.findViewById(R.id.tag_flow_layout);
        waitFor(() -> tags.getChildCount() == 4);
        assertShown(tags.getChildAt(0)).performClick();
        ((EditText) activity.findViewById(R.id.et_comment_content)).setText("店员很耐心，给宝宝挑了推车");
        Dialog scores = addPhotoAndOpenScores(activity);

        // Stopping the backend after the score dialog is open makes the photo upload fail on
        // confirm.
        backend.stop();
        assertShown(scores.findViewById(R.id.btn_publish_sure)).performClick();
        waitFor(() -> "发布失败 重新试试".equals(ShadowToast.getTextOfLatestToast()));
        // The page stays open so the user can publish again.
        assertFalse(activity.isFinishing());
    }

    /** 点“添加”格打开选图页，选图页带回一张本地照片，再点“发布”打开打分框 */
    private Dialog addPhotoAndOpenScores(CommentPublisthActivity activity) throws Exception {
        RecyclerView photos = activity.findViewById(R.id.rv_publish);
        // Position 0 of the photo grid is the add cell, and clicking its image starts the picker
        // for a result.
        assertShown(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo)).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker activity is not run; the test only checks its class and then answers it.
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo().getPath());
        // Returns RESULT_OK with the file path under SELECTED_PHOTOS.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // A wait on a condition that is already true, placed so the effects of the result settle
        // before the next click.
        waitFor(() -> true);
        assertShown(((TitleBar) activity.findViewById(R.id.title_bar)).getRightFirstTextView()).performClick();
        // The score dialog is taken as the latest dialog right after the publish click.
        Dialog scores = ShadowDialog.getLatestDialog();
        waitFor(() -> true);
        return scores;
    }

    /**
     * Writes a 40 by 30 ARGB_8888 bitmap as PNG to shop.png in the app cache directory and returns
     * the file. Each call overwrites the same path.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
