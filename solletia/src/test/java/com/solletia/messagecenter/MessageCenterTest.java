package com.solletia.messagecenter;

import static com.solletia.mine.MineTestSupport.find;
import static com.solletia.mine.MineTestSupport.follow;
import static com.solletia.mine.MineTestSupport.shows;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.messagecenter.messagelist.MessageListActivity;
import com.solletia.mine.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 消息中心：深链接打开分类列表（后台替身的分类与最新一条），点一个分类进入该分类的消息列表。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MessageCenterTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        // The message center is opened only after this sign-in, so it loads that user's
        // categories.
        MineTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    @Test
    public void categoriesOpenTheirMessages() {
        CiwHelper.startActivity("ybs://my/message");
        MessageCenterActivity center = follow(MessageCenterActivity.class);
        RecyclerView categories = center.findViewById(R.id.message_list);
        waitFor(() -> shows(categories, "活动通知"));
        assertEquals(3, categories.getAdapter().getItemCount());
        // 每个分类带出最新一条消息的标题
        assertEquals(View.VISIBLE, find(categories, "亲子手工课报名中").getVisibility());

        // Climbs three parents from the category label to reach the row view that takes the click;
        // if the row layout gains or loses a nesting level, this chain has to change with it.
        View row = (View) find(categories, "活动通知").getParent().getParent().getParent();
        row.performClick();
        MessageListActivity list = follow(MessageListActivity.class);
        RecyclerView messages = list.findViewById(R.id.message_list);
        // The list screen loads on its own, so both the title and the body text are awaited rather
        // than asserted at once.
        waitFor(() -> shows(messages, "亲子手工课报名中"));
        waitFor(() -> shows(messages, "周六下午亲子手工课，名额有限。"));
    }
}
