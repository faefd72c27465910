package com.solletia.comment;

import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.album.codiooto.view.ImageActivity;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.comment.detail.view.FirstCommentActivity;
import com.solletia.comment.publish.view.CommentPublisthActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 初评详情（ybs://mall/dp/get-detail-first 打开）：作者看自己的首评，显示内容，点图进大图浏览，“追加点评”带着这条点评进发表页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class FirstCommentTest {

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
    public void showsFirstRemarkAndOffersAppend() {
        CiwHelper.startActivity("ybs://mall/dp/get-detail-first?remark_id=3");
        FirstCommentActivity activity = follow(FirstCommentActivity.class);
        TextView content = activity.findViewById(R.id.tv_comment_content);
        waitFor(() -> content.getText().toString().contains("拍出来的孕妇照很美"));

        // 点图看大图
        android.widget.GridView images = activity.findViewById(R.id.usgv_img);
        OrderTestSupport.layoutView(images);
        images.getChildAt(0).performClick();
        ImageActivity viewer = follow(ImageActivity.class);
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        viewer.finish();

        Button append = activity.findViewById(R.id.btn_publish);
        assertEquals("追加点评", append.getText().toString());

        append.performClick();
        CommentPublisthActivity publish = follow(CommentPublisthActivity.class);
        assertEquals("3", publish.getIntent().getStringExtra("remark_id"));
    }
}
