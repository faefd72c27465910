/*
 * Runs both RefreshHelper classes against a real SmartRefreshLayout without any server, playing
 * the presenter's part by hand. listen() records which page number each refresh or load-more asks
 * for. The test then calls finishRefreshOrLoadMore followed by handleData, as a response would.
 * requestedPages belongs to the test instance and collects the page sequence compared at the end.
 */
package com.norrorio.adapter.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

/** 两个 RefreshHelper 接在 SmartRefreshLayout 上：第一页清掉旧数据，有下一页才翻页，最后一页停止加载，加载失败留在原页，下拉刷新从头再来。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> requestedPages = new ArrayList<>();

    /**
     * Each adapter is seeded with the single item 旧. A size of 1 after a failed refresh then shows
     * the old data was kept, and a replaced list shows a refresh cleared it.
     */
    private static ListBasedAdapterWrap<String, ViewHolderHelper> adapter() {
        return new ListBasedAdapterWrap<String, ViewHolderHelper>(new ArrayList<>(Arrays.asList("旧"))) {
            @Override
            protected void onBindViewHolder(ViewHolderHelper holder, String item, int position) {
            }
        };
    }

    /** 像各 presenter 那样：刷新时回到第一页，再按当前页码请求。 */
    private void listen(SmartRefreshLayout layout, Runnable resetPageNum, IntSupplier currentPageNum) {
        // onRefresh resets the page before reading it, so each refresh records the reset value,
        // which is 1 in these tests. onLoadMore reads the current page as it stands.
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetPageNum.run();
                requestedPages.add(currentPageNum.getAsInt());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestedPages.add(currentPageNum.getAsInt());
            }
        });
    }

    @Test
    public void adapterRefreshHelperPages() {
        SmartRefreshLayout layout = new SmartRefreshLayout(app);
        ListBasedAdapterWrap<String, ViewHolderHelper> adapter = adapter();
        RefreshHelper<String, ViewHolderHelper> helper = new RefreshHelper<>(2, layout, adapter);
        listen(layout, helper::resetPageNum, helper::getCurrentPageNum);

        // autoRefresh fires onRefresh and records page 1. Finishing and then handing over two
        // items leaves the layout idle with size 2.
        layout.autoRefresh();
        helper.finishRefreshOrLoadMore(true);
        helper.handleData(true, Arrays.asList("a", "b"));
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(2, helper.size());

        // 第 2 页失败：收起加载，数据和页码不变，重试还取第 2 页
        assertTrue(layout.autoLoadMore());
        // A failed load-more only closes the footer. The size stays 2 and the page does not
        // advance, so the retry records 2 again.
        helper.finishRefreshOrLoadMore(false);
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(2, helper.size());
        assertTrue(layout.autoLoadMore());
        helper.finishRefreshOrLoadMore(true);
        helper.handleData(false, Arrays.asList("c"));
        assertEquals(3, helper.size());
        // After the page holding only c, autoLoadMore returns false, so load-more is no longer
        // triggered.
        assertFalse(layout.autoLoadMore());

        layout.autoRefresh();
        helper.finishRefreshOrLoadMore(true);
        helper.handleData(true, Arrays.asList("x", "y"));
        assertEquals(Arrays.asList("x", "y"), adapter.getList());
        assertTrue(layout.autoLoadMore());
        // The recorded pages trace the flow: refresh 1, load 2 (failed), retry 2, refresh 1, then
        // load 2 once the refresh has re-enabled loading.
        assertEquals(Arrays.asList(1, 2, 2, 1, 2), requestedPages);
    }

    @Test
    public void pullRefreshPackageRefreshHelperPages() {
        SmartRefreshLayout layout = new SmartRefreshLayout(app);
        com.solletia.component.widgets.pullrefresh.RefreshHelper<String, ViewHolderHelper> helper =
                new com.solletia.component.widgets.pullrefresh.RefreshHelper<>(layout, adapter());
        listen(layout, helper::resetPageNum, helper::getCurrentPageNum);

        layout.autoRefresh();
        helper.finishRefreshOrLoadMore(true);
        helper.handleData(true, Arrays.asList("a", "b"));
        assertEquals(2, helper.getAdapter().size());
        assertTrue(layout.autoLoadMore());
        helper.finishRefreshOrLoadMore(true);
        helper.handleData(false, Arrays.asList("c"));
        assertEquals(3, helper.getAdapter().size());
        assertFalse(layout.autoLoadMore());

        layout.autoRefresh();
        helper.finishRefreshOrLoadMore(true);
        helper.handleData(true, Arrays.asList("x"));
        assertEquals(1, helper.getAdapter().size());
        assertTrue(layout.autoLoadMore());
        // Same flow without the failure: refresh 1, load 2, refresh 1, load 2. Here a refreshed
        // page of a single item still re-enables load-more.
        assertEquals(Arrays.asList(1, 2, 1, 2), requestedPages);
    }

    /** 下拉刷新失败：收起刷新，已显示的数据都留着（两个 RefreshHelper 一样） */
    @Test
    public void failedRefreshKeepsShownItems() {
        SmartRefreshLayout layout = new SmartRefreshLayout(app);
        RefreshHelper<String, ViewHolderHelper> helper = new RefreshHelper<>(2, layout, adapter());
        layout.autoRefresh();
        // Failing the very first refresh closes the header and leaves the seeded 旧 item, so the
        // size stays 1 for both helpers.
        helper.finishRefreshOrLoadMore(false);
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(1, helper.size());

        SmartRefreshLayout pullLayout = new SmartRefreshLayout(app);
        com.solletia.component.widgets.pullrefresh.RefreshHelper<String, ViewHolderHelper> pull =
                new com.solletia.component.widgets.pullrefresh.RefreshHelper<>(pullLayout, adapter());
        pullLayout.autoRefresh();
        pull.finishRefreshOrLoadMore(false);
        assertEquals(RefreshState.None, pullLayout.getState());
        assertEquals(1, pull.getAdapter().size());
    }
}
