/*
 * Follows the trial channel and report screens, each opened by deep link against a signed-in
 * BackendServer. The channel test finds a trial in the list on pager page 0 and opens its detail.
 * It then checks the countdown's day count against the trial end time, computed from the device
 * clock in the system time zone. The report test checks that the list ends after one page and
 * checks its cell layout. It then opens a report, taps the video area and checks that the player
 * received the report's video URL, built from the backend's base URL.
 */
package com.solletia.veigar.pta;

import static com.solletia.order.OrderTestSupport.find;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.itemOf;
import static com.solletia.order.OrderTestSupport.layout;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;
import com.solletia.veigar.pta.TestReportDetail.ui.TestReportDetailActivity;
import com.solletia.veigar.pta.TestReportDetail.ui.VideoPreActivity;
import com.solletia.veigar.pta.activitydetail.ui.activity.TestActivityDetailActivity;
import com.solletia.veigar.pta.testchannel.ui.activity.TestRecommendActivity;
import com.solletia.veigar.pta.testchannel.ui.activity.TestReportListActivity;
import com.solletia.video.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 试用频道（ybs://tryActivity/list）列出试用，点一项进试用详情（倒数到结束日）；试用报告列表（ybs://tryActivity/report/list）
 * 点一篇进报告详情，按邮寄试用显示三项评分，点视频进播放页播放报告里的视频。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class TrialChannelTest {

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
    public void channelOpensTrialDetail() {
        CiwHelper.startActivity("ybs://tryActivity/list");
        TestRecommendActivity channel = follow(TestRecommendActivity.class);
        ViewPager pager = channel.findViewById(R.id.view_pager);
        // Reads the trial list inside the fragment at pager page 0.
        RecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        waitFor(() -> find(layout(list), "有机米粉试用") != null);

        // Clicks the row that holds this title rather than the text view itself.
        itemOf(find(list, "有机米粉试用")).performClick();
        TestActivityDetailActivity detail = follow(TestActivityDetailActivity.class);
        // The product id travels as a string extra, 2 for this trial.
        assertEquals("2", detail.getIntent().getStringExtra("activityProductId"));
        // 进行中的试用倒数到结束日（2030-12-31 23:59:59）：天数与结束日相符
        long left = java.time.LocalDateTime.parse("2030-12-31T23:59:59").atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
                - System.currentTimeMillis() / 1000;
        TextView countdown = detail.findViewById(R.id.tv_countdown);
        // Only the day part is compared: remaining seconds divided by 86400, so for example 100000
        // seconds left must show as 1天.
        waitFor(() -> countdown.getText().toString().startsWith(left / 86400 + "天"));
    }

    @Test
    public void reportListOpensDetailAndVideo() {
        CiwHelper.startActivity("ybs://tryActivity/report/list");
        TestReportListActivity reports = follow(TestReportListActivity.class);
        RecyclerView list = reports.findViewById(R.id.recycler_view);
        waitFor(() -> find(layout(list), "洗护套装使用两周感受") != null);
        // 只有一篇：第一页载完，底部不再停在“上拉加载更多”
        assertNotNull(find(layout(list), "没有更多了"));
        // 图撑满它的格子，寄送方式的标签压在图上
        android.view.View item = itemOf(find(list, "邮寄试用"));
        // The image container must have a positive height equal to the image's, and the mail-in
        // tag must have a height of its own, so the tag is laid out over the image.
        int box = item.findViewById(R.id.rl_img_container).getHeight();
        assertTrue(box > 0 && box == item.findViewById(R.id.sdv_product_logo).getHeight() && find(item, "邮寄试用").getHeight() > 0);

        itemOf(find(list, "洗护套装使用两周感受")).performClick();
        TestReportDetailActivity detail = follow(TestReportDetailActivity.class);
        RecyclerView body = detail.findViewById(R.id.recycler_view);
        // 包装 and 使用感 are among the score items the report must show for a mail-in trial.
        waitFor(() -> find(layout(body), "包装") != null);
        assertNotNull(find(body, "使用感"));

        detail.findViewById(R.id.fl_video).performClick();
        VideoPreActivity video = follow(VideoPreActivity.class);
        // The expected URL is the backend's base URL followed by the report's video path.
        String url = backend.baseUrl() + "video/report-1.mp4";
        assertEquals(url, video.getIntent().getStringExtra("video_url"));
        // 播放器拿到了这段视频的地址
        assertEquals(url, ((Jzvd) video.findViewById(R.id.custom_video_view)).jzDataSource.getCurrentUrl());
    }
}
