/*
 * Runs the search result screen against a BackendServer that each test starts and stops. The first
 * test opens the results directly with a keyword. It checks the counts in the tab titles, checks
 * that the selected page is the first tab with results, and checks that the goods page lists the
 * matching product. The second test searches from the search page for a word with no hits. It then
 * selects each tab in turn and checks that the no-result text and a hot word are on screen. In
 * both tests network results are held by a TestScheduler until the page is built, so responses
 * always arrive after setup.
 */
package com.solletia.common.search;

import static com.solletia.OnScreen.assertShown;
import static com.solletia.home.HomeTestSupport.find;
import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.common.search.searchbefore.SearchBeforeActivity;
import com.solletia.common.search.searchresult.FragAdapter;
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
 * 选中第一个有结果的 tab，商品 tab 列出后台替身里当前城市匹配的商品；
 * 搜不到的词每个 tab 都显示“没有找到相关结果”和搜索页的热门搜索。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class SearchResultTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so each test reads the server's initial
     * data.
     */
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
        // Requests made while the activity is being set up are parked on this scheduler; release
        // lets them run once the page exists.
        TestScheduler network = HomeTestSupport.holdRequests();
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        HomeTestSupport.release(network);
        ViewPager pager = page.findViewById(R.id.view_pager);
        View tabs = page.findViewById(R.id.tab_search);
        waitFor(() -> shows(tabs, "商品 1"));
        assertTrue(shows(tabs, "商家 0"));
        // The tabs are in the order merchants, goods, vouchers; with 0 merchants and 1 goods the
        // first tab with data is index 1.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> shows(pager, "超薄透气纸尿裤 M码 64片"));
    }

    @Test
    public void noHitShowsHotSearchOnEveryTab() {
        SearchBeforeActivity before = Robolectric.buildActivity(SearchBeforeActivity.class).setup().get();
        waitFor(() -> shows(before.findViewById(R.id.flow_layout), "月子中心"));
        EditText search = before.findViewById(R.id.et_search);
        search.setText("火星车");
        // Holding starts before the search action because that action itself starts the result
        // page and its requests.
        TestScheduler network = HomeTestSupport.holdRequests();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity page = HomeTestSupport.follow(SearchResultActivity.class);
        HomeTestSupport.release(network);
        ViewPager pager = page.findViewById(R.id.view_pager);
        View tabs = page.findViewById(R.id.tab_search);
        waitFor(() -> shows(tabs, "商家 0") && shows(tabs, "商品 0") && shows(tabs, "现金券 0"));
        for (String tab : new String[]{"商家 0", "商品 0", "现金券 0"}) {
            find(tabs, tab).performClick();
            // The fragment for the tab just clicked is looked up through the adapter so its own
            // view can be checked.
            View shown = ((FragAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            // 每帧绘制时 ViewPager 才滑向选中页（computeScroll）
            waitFor(() -> {
                pager.computeScroll();
                // The pager has settled when scrollX equals index times width; for example page 2
                // on a 480-pixel-wide pager needs scrollX 960.
                return shows(shown, "没有找到相关结果") && pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
            });
            // assertShown confirms that the text is on screen, not only that it exists in the
            // hidden pages.
            assertShown(find(shown, "没有找到相关结果"));
            assertShown(find(shown, "月子中心"));
        }
    }
}
