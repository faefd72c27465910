/*
 * Runs the first-remark detail screen through a full append flow against a local BackendServer,
 * signed in before each test and stopped after it. The test opens the detail page by route for
 * remark 3 and waits for its text. It then opens the first image in the viewer and comes back.
 * Next it follows the append button into the publish screen, types text and confirms, then lands
 * on the comment detail page. Each follow call picks up the activity the previous step started, so
 * the steps must run in navigation order. The last check reads the saved append straight from the
 * backend store.
 */
package com.solletia.comment;

import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.album.codiooto.view.ImageActivity;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.comment.detail.view.CommentDetailActivityImpl;
import com.solletia.comment.detail.view.FirstCommentActivity;
import com.solletia.comment.publish.view.CommentPublisthActivity;
import com.solletia.componentservice.base.titlebar.TitleBar;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 初评详情（ybs://mall/dp/get-detail-first 打开）：作者看自己的首评，显示内容，点图进大图浏览，“追加点评”带着这条点评进发表页，追加的内容记到这条点评上并在详情页显示。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class FirstCommentTest {

    /**
     * A new server for each test, used by setUp, by the final store lookup and by tearDown.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        // signIn talks to the running server, so it must come after startBackend; the append is
        // written as the signed-in user.
        OrderTestSupport.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsFirstRemarkAndOffersAppend() {
        // Opening by route exercises the route lookup; follow then returns the activity that the
        // route started.
        CiwHelper.startActivity("ybs://mall/dp/get-detail-first?remark_id=3");
        FirstCommentActivity activity = follow(FirstCommentActivity.class);
        TextView content = activity.findViewById(R.id.tv_comment_content);
        // The content comes from the backend asynchronously, so it is polled with waitFor instead
        // of asserted at once.
        waitFor(() -> content.getText().toString().contains("拍出来的孕妇照很美"));

        // 点图看大图
        android.widget.GridView images = activity.findViewById(R.id.usgv_img);
        // The GridView creates its children only during layout; without this step getChildAt(0)
        // would return null.
        OrderTestSupport.layoutView(images);
        images.getChildAt(0).performClick();
        ImageActivity viewer = follow(ImageActivity.class);
        // The viewer's pager holds one page per image, and this remark has exactly one.
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Finishing the viewer leaves the detail page as the screen the next click comes from.
        viewer.finish();

        Button append = activity.findViewById(R.id.btn_publish);
        assertEquals("追加点评", append.getText().toString());

        append.performClick();
        CommentPublisthActivity publish = follow(CommentPublisthActivity.class);
        // The remark id reaches the publish screen as the string extra "3", the same value as
        // remark_id in the route.
        assertEquals("3", publish.getIntent().getStringExtra("remark_id"));

        // 追加：模板给出追加一段，写内容、确认评分后记到这条点评上，详情页显示追加的内容
        EditText text = publish.findViewById(R.id.et_comment_content);
        // The hint appears only after the template has loaded, so waiting on it ensures the append
        // section exists before text is typed.
        waitFor(() -> "用过一段时间了，再说说感受吧".equals(String.valueOf(text.getHint())));
        text.setText("照片冲洗出来也很清晰");
        ((TitleBar) publish.findViewById(R.id.title_bar)).getRightFirstTextView().performClick();
        // The title bar's right text opens a confirm dialog; pressing its sure button sends the
        // append.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_publish_sure).performClick();
        CommentDetailActivityImpl detail = follow(CommentDetailActivityImpl.class);
        waitFor(() -> OrderTestSupport.find(detail.getWindow().getDecorView(), "照片冲洗出来也很清晰") != null);
        // 追加的内容看得见：标题栏只占一条，点评列表占满其余的高度，滚到这段内容时它在屏幕上
        TextView appended = OrderTestSupport.find(detail.getWindow().getDecorView(), "照片冲洗出来也很清晰");
        // Passing immediate=true makes the scrolling parents bring the view on screen at once,
        // with no animation to wait for.
        appended.requestRectangleOnScreen(new Rect(0, 0, appended.getWidth(), appended.getHeight()), true);
        // getGlobalVisibleRect returns false when the view is fully clipped, so together with a
        // non-zero height this proves the text is actually visible.
        assertTrue(appended.getHeight() > 0 && appended.getGlobalVisibleRect(new Rect()));
        // The saved value is read from the store as the content field of the append object on
        // remark 3.
        assertEquals("照片冲洗出来也很清晰", Data.s(backend.store().find("remarks", "remark_id", "3").getAsJsonObject("append"), "content"));
    }
}
