package com.solletia.veigar.pta;

import static com.solletia.OnScreen.assertShown;
import static com.solletia.order.OrderTestSupport.find;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.layout;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.widgets.pullrefresh.PtrFrameLayout;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;
import com.solletia.order.OrderTestSupport;
import com.solletia.veigar.pta.TestReportDetail.ui.TestReportDetailActivity;
import com.solletia.veigar.pta.myprobation.ui.activity.MyProbationActivity;
import com.solletia.veigar.pta.submitreport.ui.SubmitReportActivity;
import com.solletia.veigar.pta.testchannel.ui.activity.TestReportListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import rx.schedulers.TestScheduler;

/**
 * 我的试用（ybs://tryActivity/my?formType=1 打开“申请成功”页）：已发货的试用带“修改报告”，进报告页载入已交的报告，
 * 标题太短时提示，改好标题提交后打开报告详情，显示新标题；试用报告列表里是改过的报告。
 * 正好一页时加载更多取回空页，底部停止加载；交了报告后“申请成功”列表重新取第一页，换掉原有的条目。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrialReportTest {

    /**
     * Backend double created fresh in setUp and stopped in tearDown, so rows a test writes never
     * reach the next test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        // Signing in needs a running backend, so it must come after startBackend.
        OrderTestSupport.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void editsReportFromMyTrials() {
        CiwHelper.startActivity("ybs://tryActivity/my?formType=1");
        MyProbationActivity mine = follow(MyProbationActivity.class);
        ViewPager pager = mine.findViewById(R.id.vp_probation);
        assertEquals(0, pager.getCurrentItem());
        // The list is reached through the view of the pager's first page, item 0, which the line
        // above confirms is the current one.
        RecyclerView list = pager.getAdapter() == null ? null
                : ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_probation);
        // The seeded store holds one successful application, so the list settles at one row before
        // the button in it is looked up.
        waitFor(() -> OrderTestSupport.datas(list).size() == 1);
        find(layout(list), "修改报告").performClick();

        SubmitReportActivity report = follow(SubmitReportActivity.class);
        EditText title = report.findViewById(R.id.et_report_title);
        // Waiting for the earlier title shows that the editor loaded the already submitted report
        // from the backend before it is changed.
        waitFor(() -> "洗护套装使用两周感受".equals(title.getText().toString()));
        // A two-character title counts as too short, so the submit below must be refused with the
        // title toast and the page must stay open.
        title.setText("两周");
        assertShown(report.findViewById(R.id.tv_submit)).performClick();
        assertEquals("请填写报告标题", ShadowToast.getTextOfLatestToast());
        title.setText("洗护套装使用一个月感受，宝宝洗澡不再哭闹");
        // Gives the layout 700 ms to wrap the long title before its line count is read.
        OrderTestSupport.idleFor(700);
        // 标题折成两行时，提交报告仍在
        assertTrue(title.getLineCount() > 1);
        assertShown(report.findViewById(R.id.tv_submit)).performClick();
        // Submitting closes the editor; the stored report with reportId "1" must now carry the
        // long title.
        waitFor(report::isFinishing);
        JsonObject saved = backend.store().find("testReports", "reportId", "1");
        assertEquals("洗护套装使用一个月感受，宝宝洗澡不再哭闹", Data.s(saved, "reportTitle"));

        // follow picks up the detail screen that the submit started.
        TestReportDetailActivity detail = follow(TestReportDetailActivity.class);
        RecyclerView body = detail.findViewById(R.id.recycler_view);
        waitFor(() -> find(layout(body), "洗护套装使用一个月感受，宝宝洗澡不再哭闹") != null);

        // 提交的报告留在试用报告列表里
        CiwHelper.startActivity("ybs://tryActivity/report/list");
        RecyclerView reports = follow(TestReportListActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> find(layout(reports), "洗护套装使用一个月感受，宝宝洗澡不再哭闹") != null);
    }

    /** 申请成功的试用共 count 条：打开“申请成功”页，等第一页（至多 20 条）列出 */
    private View openSucceededTrials(int count) {
        // Each copy of the first seeded application gets a new userApplyId from 2 up to count; for
        // count 24 that is 23 copies plus the original, 24 rows.
        JsonObject seeded = backend.store().table("trialApplies").get(0);
        for (int i = 2; i <= count; i++) {
            JsonObject apply = seeded.deepCopy();
            apply.addProperty("userApplyId", i);
            backend.store().table("trialApplies").add(apply);
        }
        CiwHelper.startActivity("ybs://tryActivity/my?formType=1");
        ViewPager pager = follow(MyProbationActivity.class).findViewById(R.id.vp_probation);
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // The first page holds at most 20 rows, so count 24 waits for 20 rows and count 20 also
        // waits for 20.
        waitFor(() -> OrderTestSupport.datas(page.findViewById(R.id.rv_probation)).size() == Math.min(count, 20));
        return page;
    }

    @Test
    public void emptyNextPageEndsLoadingMore() {
        // 正好一页：滑到底取回空的第二页，底部停止加载
        View page = openSucceededTrials(20);
        PtrFrameLayout pull = page.findViewById(R.id.rf_layout);
        // With exactly 20 rows the next page comes back empty; loading must stop and the row count
        // must stay at 20.
        pull.loadMore();
        waitFor(() -> !pull.isLoadingMore());
        assertEquals(20, OrderTestSupport.datas(page.findViewById(R.id.rv_probation)).size());
    }

    @Test
    public void reportReloadReplacesFirstPageWhileMoreIsLoading() {
        View page = openSucceededTrials(24);
        PtrFrameLayout pull = page.findViewById(R.id.rf_layout);
        // 交了报告（命令 100）重新取第一页，取回前又滑到底加载更多：第一页换掉列表，第二页接在后面
        TestScheduler network = HomeTestSupport.holdRequests();
        BaseResponse submitted = new BaseResponse();
        submitted.setCmd(100);
        // A BaseResponse with cmd 100 on the default EventBus is the event that makes the list
        // reload its first page.
        EventBus.getDefault().post(submitted);
        pull.loadMore();
        HomeTestSupport.release(network);
        waitFor(() -> !pull.isLoadingMore());
        // 24 is the reloaded first page of 20 plus the 4 rows of page two; a page appended twice
        // or lost would give another count.
        assertEquals(24, OrderTestSupport.datas(page.findViewById(R.id.rv_probation)).size());
    }
}
