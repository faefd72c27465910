/*
 * Runs the search screen against a BackendServer that HomeTestSupport starts and stops around each
 * test. The single test builds the activity directly and waits for the hot words. It then checks
 * that an empty search only shows a toast, that typing shows suggestions, that a keyboard search
 * adds a history entry, and that the delete icon clears the history. Every step uses the same
 * EditText, so the empty search has to run before any text is set.
 */
package com.solletia.common.search;

import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.common.search.searchbefore.SearchBeforeActivity;
import com.solletia.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 搜索页：热门词来自后台替身，空关键词只提示，输入时联想当前城市的商家名，键盘搜索存入历史，清空历史。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class SearchBeforeTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so history and hot words always start from the server's
        // initial data.
        backend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    @Test
    public void hotWordsSuggestionsAndHistory() {
        SearchBeforeActivity page = Robolectric.buildActivity(SearchBeforeActivity.class).setup().get();
        View hot = page.findViewById(R.id.flow_layout);
        // Hot words load asynchronously after setup, so they are polled.
        waitFor(() -> shows(hot, "月子中心"));

        EditText search = page.findViewById(R.id.et_search);
        // 空关键词：提示一句，不记历史
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        View history = page.findViewById(R.id.flow_layout_history);
        // A history layout with zero children shows that the rejected search left nothing behind.
        assertEquals(0, ((ViewGroup) history).getChildCount());

        RecyclerView hints = page.findViewById(R.id.recycler_view);
        search.setText("月子");
        // Suggestions are fetched after the text changes; the wait needs both a visible list and a
        // matching shop name in it.
        waitFor(() -> hints.getVisibility() == View.VISIBLE && shows(hints, "安心月子会所"));

        // With a non-empty keyword the same action now searches and records the keyword in
        // history.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(history, "月子"));

        page.findViewById(R.id.iv_history_delete).performClick();
        assertFalse(shows(history, "月子"));
    }
}
