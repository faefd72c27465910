/*
 * Opens each channel page through a deep link or an ARouter path, against a backend double created
 * for each test. The tests poll the view tree until the backend's texts appear, then check tabs,
 * pages, header collapse, popup placement, or drag behaviour built from synthetic MotionEvents.
 * Two tests edit the backend store before opening the page, and every later request in that test
 * reads the edited data.
 */
package com.solletia.channel;

import static com.solletia.home.HomeTestSupport.find;
import static com.solletia.home.HomeTestSupport.follow;
import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solletia.OnScreen;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.channel.ui.activity.BabyChannelActivity;
import com.solletia.channel.ui.activity.CommentChannelActivity;
import com.solletia.channel.ui.activity.MultipleCateGoodsListActivity;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.HomeTestSupport;
import com.solletia.mall.channel.ui.activity.ChannelHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 频道页：育儿频道（深链接）的头部模块、点评频道（深链接）的口碑商家与热门点评、首页频道（深链接带行业 id）的标题与轮播，数据来自后台替身。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ChannelScreensTest {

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
    public void babyChannelShowsHeaderAndCategoryStoreLists() {
        // cateShowIndex=1 selects the second category when the page opens.
        CiwHelper.startActivity("ybs://channel-normal?channelName=muying&channelTitle=母婴用品&cateShowIndex=1&cateId=1");
        BabyChannelActivity page = follow(BabyChannelActivity.class);
        View head = page.findViewById(R.id.ll_head);
        waitFor(() -> shows(head, "攻略"));
        assertTrue(shows(page.getWindow().getDecorView(), "母婴用品"));
        // 每个分类一个 tab，页面是该行业的商家列表；打开时选中深链接带来的位置
        View tabs = page.findViewById(R.id.magic_tab);
        assertTrue(shows(tabs, "纸尿裤"));
        ViewPager pages = page.findViewById(R.id.vp_list);
        // There are seven category pages, and the current item 1 comes from the deep link.
        assertEquals(7, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        waitFor(() -> shows(pages, "贝贝母婴生活馆"));
        // 滑到底：头部连同页签收起，列表从标题栏（状态栏加“返回”一行）下面开始，标题栏里浮出的页签在“返回”右边
        ScrollableLayout scroll = page.findViewById(R.id.scrollableLayout);
        // Scrolling to getMaxY() collapses the header completely.
        scroll.scrollTo(0, scroll.getMaxY());
        View floating = page.findViewById(R.id.magic_tab_title);
        // Waits until the floating tab row has been laid out.
        waitFor(() -> floating.getWidth() > 0);
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        // The list's top in the window must lie at or below the height of the sticky title bar.
        assertTrue(at[1] >= page.findViewById(R.id.iv_top_bag_sticky).getHeight());
        assertTrue(OnScreen.assertShown(floating).getLeft() >= page.findViewById(R.id.tv_back).getRight());
    }

    /** 频道第 i 页：筛选项和第一页商家都已答回 */
    private static View storeList(BabyChannelActivity page, int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + index. The
        // page is returned only once both the filter row and a store are showing, and null
        // otherwise.
        Fragment f = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + i);
        View v = f == null ? null : f.getView();
        return v != null && shows(v, "全部地区") && shows(v, "贝贝母婴生活馆") ? v : null;
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void babyChannelFilterTapCollapsesHeaderAndOpensMenuInWindow() {
        CiwHelper.startActivity("ybs://channel-normal?channelName=muying&channelTitle=母婴用品&cateShowIndex=1&cateId=1");
        BabyChannelActivity page = follow(BabyChannelActivity.class);
        // 打开时第 0 页和选中的第 1 页都请求了筛选项和商家
        waitFor(() -> storeList(page, 0) != null && storeList(page, 1) != null);
        ((View) find(storeList(page, 1), "全部地区").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 头部整个收起，标题栏里换成浮出的页签
        ScrollableLayout scroll = page.findViewById(R.id.scrollableLayout);
        // The header must be scrolled fully away, so scrollY equals maxY.
        assertEquals(scroll.getMaxY(), scroll.getScrollY());
        OnScreen.assertShown(page.findViewById(R.id.magic_tab_title));
        // 地区菜单的第一行（全部商圈）整行在窗口里
        View first = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部商圈");
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        // The bottom of the first menu row, in screen coordinates, must not pass the decor view's
        // height.
        assertTrue(at[1] + first.getHeight() <= page.getWindow().getDecorView().getHeight());
    }

    /** 行业频道首页：在案例列表上一次向上拖过头部的滑动距离，头部全部滑出后列表接着滚动 */
    @Test
    @Config(qualifiers = "w320dp-h700dp")
    public void channelHomeDragPastHeaderScrollsAlbums() {
        // Passes industryId as a long, because the page reads it as one.
        ARouter.getInstance().build("/ui/activity/ChannelHomeActivity").withLong("industryId", 2).navigation();
        ChannelHomeActivity page = follow(ChannelHomeActivity.class);
        View root = page.getWindow().getDecorView();
        // 频道、案例列表和它的筛选栏（排序）的请求都回来了再动手
        waitFor(() -> shows(root, "人气商家") && shows(root, "春日外景孕妇照") && shows(root, "排序"));
        ScrollableLayout scroll = page.findViewById(R.id.scrollableLayout);
        View list = find(root, "春日外景孕妇照");
        // Goes up from the album title until reaching its RecyclerView.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // 手指在屏幕下方左列的案例上按下，每次移动 20 像素，拖过头部的滑动距离再多 150 像素后抬起
        float x = root.getWidth() / 4f;
        float y = root.getHeight() - 20;
        // Example: with maxY 300, dy is 450. Moves go to y−20 through y−440 (22 steps), and the
        // release lands at y−450 at time t+470.
        int dy = scroll.getMaxY() + 150;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 20; i <= dy; i += 20) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + dy + 20, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // isSticked means the header has left entirely. canScrollVertically(−1) then proves the
        // list itself scrolled.
        assertTrue(scroll.isSticked());
        assertTrue(list.canScrollVertically(-1));
    }

    @Test
    public void multipleIndustriesGetOneGoodsTabEach() {
        // The industrys JSON lists two industries, which gives two goods pages.
        CiwHelper.startActivity("ybs://mall/multipleproducts?pageTitle=好物推荐&industrys="
                + "[{\"industryId\":\"1\",\"industryName\":\"母婴用品\"},{\"industryId\":\"4\",\"industryName\":\"早教\"}]");
        MultipleCateGoodsListActivity page = follow(MultipleCateGoodsListActivity.class);
        assertTrue(shows(page.getWindow().getDecorView(), "好物推荐"));
        View tabs = page.findViewById(R.id.indicator_goods);
        assertTrue(shows(tabs, "早教"));
        ViewPager pages = page.findViewById(R.id.vp_goods);
        assertEquals(2, pages.getAdapter().getCount());
        waitFor(() -> shows(pages, "婴幼儿营养米粉 辅食入门装"));
    }

    @Test
    public void commentChannelShowsStoresAndHotReviews() {
        CiwHelper.startActivity("ybs://channel-dp?channelName=dp&cateId=1");
        CommentChannelActivity page = follow(CommentChannelActivity.class);
        View blocks = page.findViewById(R.id.ll_container);
        waitFor(() -> shows(blocks, "口碑商家"));
        assertTrue(shows(blocks, "热门点评"));
    }

    @Test
    public void commentChannelWithoutTextColourShowsItsBlocks() {
        // 顶部模块没给文字颜色：用黑色图标，各模块照常显示
        JsonObject top = backend.store().table("commentPages").get(0).getAsJsonArray("sections").get(0)
                .getAsJsonObject().getAsJsonArray("dataList").get(0).getAsJsonObject();
        top.remove("textColorKey");
        CiwHelper.startActivity("ybs://channel-dp?channelName=dp&cateId=1");
        CommentChannelActivity page = follow(CommentChannelActivity.class);
        View blocks = page.findViewById(R.id.ll_container);
        waitFor(() -> shows(blocks, "口碑商家"));
        assertTrue(shows(blocks, "热门点评"));
    }

    @Test
    public void homeChannelShowsTitleAndBanner() {
        CiwHelper.startActivity("ybs://mobile/get-home-channel?cate_id=1");
        NewChannelActivity page = follow(NewChannelActivity.class);
        waitFor(() -> shows(page.findViewById(R.id.tv_title), "母婴用品"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_banner_wrap).getVisibility());
    }

    @Test
    public void travelTabWithoutGoodsEmptiesTheList() {
        // 蜜月旅游频道的两个分类页签，第二个分类下没有商品
        backend.store().table("channels").add(new JsonParser().parse("{\"channel\": \"lvyou\", \"blocks\": [{\"block_tmpl\": "
                + "\"page_params\", \"block_name\": \"旅拍\", \"industryCateIds\": [\"1\", \"999\"]}]}").getAsJsonObject());
        CiwHelper.startActivity("ybs://mobile/channel?channel=lvyou");
        ChannelViewActivity page = follow(ChannelViewActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_channel);
        waitFor(() -> shows(list, "婴幼儿营养米粉 辅食入门装"));
        // Selects the second category tab.
        page.findViewById(R.id.ll_list_two).performClick();
        waitFor(() -> !shows(list, "婴幼儿营养米粉 辅食入门装"));
        assertTrue(shows(list, "没有更多了"));
    }

    @Test
    public void channelPageBuildsBlocksThenPagesStores() {
        CiwHelper.startActivity("ybs://mobile/channel?channel=shishangxiezhen");
        ChannelViewActivity page = follow(ChannelViewActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_channel);
        waitFor(() -> shows(list, "孕妇照"));
        assertTrue(shows(page.getWindow().getDecorView(), "时尚写真"));
        assertTrue(shows(list, "孕期纪念套系"));
        // 模块之后是本行业（孕婴摄影）当前城市的商家
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "暖阳孕婴摄影");
        });
    }
}
