/*
 * Tests the remark list of store 1. The test opens it by route, waits for adapter items, and
 * forces a measure and layout so that row views exist. It then toggles the like on the first
 * remark twice. Each toggle is checked on the row's data object through is_favour and on remark
 * 1's favour_uids in the backend store; the first toggle is also checked on its toast.
 */
package com.solletia.comment;

import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.comment.detail.model.entity.CommentDetailData;
import com.solletia.comment.list.view.CommentStoreActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 商家点评列表：ybs://store/remark/list 打开，列出后台替身里该商家的点评；点赞、再点取消赞。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CommentStoreTest {

    private BackendServer backend;
    /**
     * Signed-in user whose uid a like must store.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        user = OrderTestSupport.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsStoreRemarksAndTogglesLike() {
        CiwHelper.startActivity("ybs://store/remark/list?store_id=1");
        CommentStoreActivity activity = follow(CommentStoreActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_comment_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measure and layout within 480 by 4000 so the rows exist as child views. Without this,
        // firstLike would find no row and throw.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);

        // The first data item is remark 1, but its row need not be child 0.
        CommentDetailData remark = (CommentDetailData) OrderTestSupport.datas(list).get(0);
        assertEquals("1", remark.getRemark_id());

        firstLike(list).performClick();
        // The wait is on the data object's is_favour turning to 1.
        waitFor(() -> "1".equals(remark.getIs_favour()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("uid").getAsString(), backend.store().find("remarks", "remark_id", "1").getAsJsonArray("favour_uids").get(0).getAsString());

        firstLike(list).performClick();
        // A second click on the same button takes the like back: the flag goes to 0 and
        // favour_uids drops from 1 entry to 0.
        waitFor(() -> "0".equals(remark.getIs_favour()));
        assertEquals(0, backend.store().find("remarks", "remark_id", "1").getAsJsonArray("favour_uids").size());
    }

    /** 第一条点评的点赞按钮（列表前面可能有头部） */
    private static View firstLike(RecyclerView list) {
        // Returns the first laid-out child that has an iv_like view, which skips a header row, and
        // throws AssertionError when there is none.
        for (int i = 0; i < list.getChildCount(); i++) {
            View like = list.getChildAt(i).findViewById(R.id.iv_like);
            if (like != null) {
                return like;
            }
        }
        throw new AssertionError("no remark row");
    }
}
