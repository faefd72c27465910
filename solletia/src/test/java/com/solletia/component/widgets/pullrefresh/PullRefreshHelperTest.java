/*
 * Drives PullRefreshHelper through a real PtrFrameLayout whose content is a RecyclerView with a
 * one-line text adapter. The helper is built with 3 and 1, which the assertions treat as the page
 * size and the first page number. The listener only counts onRefresh and onLoadMore calls. Each
 * test therefore triggers a refresh or load-more on the layout, checks counters and page numbers,
 * and then reports the result through listViewNotifyDataSetChanged to end the loading state. A
 * full page advances the load-more page, a short page stops further load-more callbacks, and an
 * error keeps the page for a retry.
 */
package com.solletia.component.widgets.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** PullRefreshHelper 与 PtrFrameLayout：第一页、下一页、最后一页、失败后重试。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRefreshHelperTest {

    /**
     * Both counters start at zero in every test because JUnit creates a new instance per test
     * method.
     */
    private int refreshCount;
    private int loadMoreCount;
    private PtrFrameLayout layout;
    private PullRefreshHelper helper;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // A header and the RecyclerView are added first, and onFinishInflate is called by hand
        // because the layout is built in code, not inflated.
        layout = new PtrFrameLayout(app);
        layout.setHeaderView(new TextView(app));
        RecyclerView list = new RecyclerView(app);
        layout.addView(list, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.onFinishInflate();
        // An adapter is bound so the list has one; no test reads its rows.
        new RecyclerBuild(list).setLinerLayout(true).bindAdapter(new CommonRecyclerViewAdapter<String>(app, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewRecycleHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, s);
            }
        }, true);
        helper = new PullRefreshHelper(3, 1, new IPullRefreshLister() {
            @Override
            public void onRefresh() {
                refreshCount++;
            }

            @Override
            public void onLoadMore() {
                loadMoreCount++;
            }
        });
        // Binds the helper to the layout, so refresh and load-more on the layout reach the
        // counting listener.
        helper.initRefreshView(layout);
    }

    /**
     * Returns a mutable list of n identical items; with page size 3, page(3) is a full page and
     * page(1) is short.
     */
    private static List<String> page(int n) {
        return new ArrayList<>(Collections.nCopies(n, "x"));
    }

    @Test
    public void pagesAdvanceUntilAShortPageAndRefreshStartsOver() {
        // autoRefresh calls onRefresh at once and leaves the header refreshing until a result is
        // reported.
        layout.autoRefresh();
        assertEquals(1, refreshCount);
        assertTrue(layout.isRefreshing());
        assertEquals(1, helper.getInitPageNum());
        // Reporting a result with true (a refresh) is what ends the refreshing state.
        helper.listViewNotifyDataSetChanged(true, page(3), layout);
        assertFalse(layout.isRefreshing());

        // 整页：下一次取第 2 页
        layout.loadMore();
        assertEquals(1, loadMoreCount);
        // During the first load-more, both the load-more page and the current page are 2.
        assertEquals(2, helper.getLoadMorePageNum());
        assertEquals(2, helper.getCurrentPageNum());
        helper.listViewNotifyDataSetChanged(false, page(3), layout);
        // A full page of 3 moves the next load-more page on to 3.
        assertEquals(3, helper.getLoadMorePageNum());

        // 不满一页：没有更多，不再回调加载
        layout.loadMore();
        assertEquals(2, loadMoreCount);
        // One item is fewer than 3, so the next loadMore no longer reaches the listener and the
        // count stays at 2.
        helper.listViewNotifyDataSetChanged(false, page(1), layout);
        layout.loadMore();
        assertEquals(2, loadMoreCount);

        // 下拉刷新后从第 1 页重新开始，又可加载更多
        layout.autoRefresh();
        helper.listViewNotifyDataSetChanged(true, page(3), layout);
        // A refresh with a full first page resets the next load-more page to 2, and loadMore
        // reaches the listener again.
        assertEquals(2, helper.getLoadMorePageNum());
        layout.loadMore();
        assertEquals(3, loadMoreCount);
    }

    @Test
    public void failedLoadMoreKeepsThePageAndCanBeRetried() {
        layout.autoRefresh();
        helper.listViewNotifyDataSetChanged(true, page(3), layout);
        layout.loadMore();
        assertEquals(2, helper.getLoadMorePageNum());
        // The error overload ends loading without advancing: the page stays 2, and the retry
        // raises loadMoreCount to 2 while still asking for page 2.
        helper.listViewNotifyDataSetChanged(new RuntimeException("网络错误"), layout);
        assertFalse(layout.isLoadingMore());
        assertEquals(2, helper.getLoadMorePageNum());
        layout.loadMore();
        assertEquals(2, loadMoreCount);

        // 刷新失败也收起头部
        layout.autoRefresh();
        // The same error overload also closes a refresh that is in progress.
        helper.listViewNotifyDataSetChanged(new RuntimeException("网络错误"), layout);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void pullingPastTheHeaderStartsARefreshUnlessDisabled() {
        // The header gets a fixed 100 px height, and the layout is measured and laid out at 480 by
        // 800, so a drag has real distances to compare against.
        layout.getHeaderView().setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);

        // With refresh disabled, a 400 px pull calls nothing; after enabling it, the same pull
        // starts a refresh.
        helper.setRreshEnable(false);
        pull(400);
        assertEquals(0, refreshCount);

        helper.setRreshEnable(true);
        pull(400);
        assertEquals(1, refreshCount);
        assertTrue(layout.isRefreshing());
        helper.listViewNotifyDataSetChanged(true, page(3), layout);
        assertFalse(layout.isRefreshing());
    }

    /**
     * Simulates a drag: down at y 100, then four moves of dy/4 each, 10 ms apart (for 400: 200,
     * 300, 400, 500), then up at 100 + dy at 60 ms.
     */
    private void pull(int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + dy * i / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }
}
