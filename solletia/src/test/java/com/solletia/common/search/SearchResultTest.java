package com.solletia.common.search;

import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.common.search.searchresult.SearchResultActivity;
import com.solletia.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.TestScheduler;

/**
 * 搜索结果（搜索页带 SEARCH_KEYWORDS 打开）：综合搜索的结果分到商家、商品、现金券三个 tab，标题带数量，
 * 选中第一个有结果的 tab，商品 tab 列出后台替身里当前城市匹配的商品。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class SearchResultTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    @Test
    public void resultsGoToTabsAndFirstTabWithDataIsSelected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("SEARCH_KEYWORDS", "纸尿裤");
        TestScheduler network = HomeTestSupport.holdRequests();
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        HomeTestSupport.release(network);
        ViewPager pager = page.findViewById(R.id.view_pager);
        View tabs = page.findViewById(R.id.tab_search);
        waitFor(() -> shows(tabs, "商品 1"));
        assertTrue(shows(tabs, "商家 0"));
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> shows(pager, "超薄透气纸尿裤 M码 64片"));
    }
}
