/*
 * Opens each store screen through its route with the extras its callers pass, and checks what it
 * shows from the BackendServer's data and which activity it starts. The store detail leads to the
 * store's goods list and to map navigation, and the branch list opens the map at one branch. The
 * store introduction and the travel store detail are checked, including drag scrolling, the
 * discounts dialog, the title bar, tabs and brand story. The store list is filtered by area or by
 * industry. next idles the main looper and takes the next started intent; itemOf climbs to a list
 * row, and dragUp sends a synthetic touch drag. None of the tests signs in.
 */
package com.solletia.mall.store;

import static com.solletia.mall.MallTestSupport.find;
import static com.solletia.mall.MallTestSupport.follow;
import static com.solletia.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.OnScreen;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.activity.NewGoodsListActivity;
import com.solletia.mall.store.commonstore.NavigationActivity;
import com.solletia.mall.store.commonstore.ShopListActivity;
import com.solletia.mall.store.commonstore.ui.HotelDetailActivity;
import com.solletia.mall.store.commonstore.ui.StoreIntroduceActivity;
import com.solletia.mall.store.dialog.MerchantDiscountsDialog;
import com.solletia.mall.store.storelist.TravelStoreListActivity;
import com.solletia.mall.store.travelstoredetail.ui.activity.NewTravelStoreDetailActivity;
import com.solletia.mall.store.vo.ShopListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店页面：按各自的路由和调用方给的参数打开，显示后台替身的门店数据，点击去往代码指定的页面
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class StoreScreensTest {
    /**
     * Started fresh in setUp and stopped in tearDown for every test.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MallTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static Intent next() {
        // Idling first runs work posted by a click, so its startActivity is recorded before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 列表里包含这个视图的那一项 */
    static View itemOf(View view) {
        // The view must lie inside a RecyclerView row; it walks up until the parent is the list,
        // so the returned view is the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 门店详情：基本信息、扩展模块（产品，多于 4 件时“共5个”打开这家店的全部商品），点地址去地图导航页并带上门店坐标 */
    @Test
    public void hotelDetailShowsStoreAndOpensMap() {
        ARouter.getInstance().build("/mall/store/HotelDetailActivity").withString("store_id", "1").navigation();
        HotelDetailActivity activity = follow(HotelDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        // 门店、扩展模块和底栏（需求）的请求都回来了再动手
        waitFor(() -> find(root, "贝贝母婴生活馆") != null && find(root, "全部产品") != null && find(root, "在线咨询") != null);
        assertNotNull(find(root, "婴幼儿营养米粉 辅食入门装"));

        // The "共5个" count label opens this store's full goods list.
        find(root, "共5个").performClick();
        NewGoodsListActivity goods = follow(NewGoodsListActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        waitFor(() -> find(list, "婴幼儿营养米粉 辅食入门装") != null && find(goods.getWindow().getDecorView(), "排序") != null);
        // Scrolling to the last adapter position (count minus 1) makes the last goods row get laid
        // out so it can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> find(list, "婴儿推车通用凉席坐垫") != null);

        activity.findViewById(R.id.ll_address_container).performClick();
        waitFor(() -> true);
        // The address tap must start the map navigation screen.
        Intent map = next();
        assertEquals(NavigationActivity.class.getName(), map.getComponent().getClassName());
        // The latlng extra is a serialized list of ShopListInfo, and its first entry carries the
        // store's latitude as the long 39910000.
        List<ShopListInfo> shops = (List<ShopListInfo>) map.getSerializableExtra("latlng");
        assertEquals(39910000L, shops.get(0).getLatitude());
        // Robolectric only records started intents, so the navigation screen is built directly
        // from the captured intent to check what it shows.
        NavigationActivity navigation = org.robolectric.Robolectric.buildActivity(NavigationActivity.class, map).setup().get();
        assertNotNull(find(navigation.getWindow().getDecorView(), "贝贝母婴生活馆"));
    }

    /** 分店列表：列出各店与距离，点一家打开地图并定位到它 */
    @Test
    public void shopListShowsBranchesAndOpensOneOnMap() {
        ArrayList<ShopListInfo> shops = new ArrayList<>();
        // Two branches named 分店0 and 分店1; latitudes step by 10000 (39910000, then 39920000) and
        // share one longitude.
        for (int i = 0; i < 2; i++) {
            ShopListInfo info = new ShopListInfo();
            info.setName("分店" + i);
            info.setAddress("育婴路" + i + "号");
            info.setLatitude(39910000L + i * 10000);
            info.setLongitude(116310000L);
            shops.add(info);
        }
        ARouter.getInstance().build("/mall/storedetails/ShopListActivity").withSerializable("latlng", shops)
                .withString("title", "贝贝母婴生活馆").withString("storeId", "1").withString("industryId", "1").navigation();
        ShopListActivity activity = follow(ShopListActivity.class);
        View root = activity.getWindow().getDecorView();
        // The second branch being shown means both rows came from the passed list.
        assertNotNull(find(root, "分店1"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 1 is the second branch; clicking it starts navigation with item 1 and the
        // storeId that was passed in.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent map = next();
        assertEquals(NavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("item", -1));
        assertEquals("1", map.getStringExtra("store_id"));
    }

    /** 商家介绍：门店名与介绍文字 */
    @Test
    public void storeIntroduceShowsIntro() {
        ARouter.getInstance().build("/mall/store/commonstore/StoreIntroduceActivity").withString("store_id", "1")
                .withString("industryCateId", "1").withString("hotspotLink", "").navigation();
        StoreIntroduceActivity activity = follow(StoreIntroduceActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "贝贝母婴生活馆") != null);
        // The introduction keeps the newline between its two sentences.
        assertNotNull(find(root, "贝贝母婴生活馆提供一站式孕婴服务。\n专业顾问一对一服务。"));
    }

    /** 手指从 from 的中间按下，向上拖 dy 像素后抬起 */
    static void dragUp(View root, View from, int dy) {
        int[] at = new int[2];
        // The press starts at the view's center in window coordinates.
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each dy/10 higher; for dy 200 the pointer goes y-20, y-40 …
        // y-200, then lifts at t+110.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - dy, 0));
        // Idling lets any scroll or click work that the touch posted finish before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 旅拍门店详情：门店名与各个数目；从“点评”数目上拖动只滚动页面、不算点击；商家优惠一行打开带标签的弹窗；
     * 滑到底时页签停在标题栏下面；页签按门店标签建立，品牌故事页签显示品牌故事
     */
    @Test
    public void travelStoreDetailShowsStore() {
        // The store id goes in as a long (3L).
        ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity").withLong("store_id", 3L).navigation();
        NewTravelStoreDetailActivity activity = follow(NewTravelStoreDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        // 门店、需求栏和图集页签的请求都回来了再动手
        waitFor(() -> find(root, "暖阳孕婴摄影") != null && find(root, "在线咨询") != null && find(root, "春日外景孕妇照") != null);
        assertNotNull(find(root, "图集"));
        ScrollableLayout scroll = activity.findViewById(R.id.scrollableLayout);
        // 从“点评”数目上往上拖：页面滚动，不算点击（不切到评价页签）
        dragUp(root, find(root, "点评"), 200);
        assertTrue(scroll.getScrollY() > 0);
        // The pager is still on tab 0, so the drag was not taken as a tap on the review count.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_list)).getCurrentItem());

        // 滚上来的商家优惠一行：弹窗列出优惠和它的标签
        itemOf(OnScreen.assertShown(find(root, "商家券"))).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MerchantDiscountsDialog);
        View discounts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's list fills from a request, so the discount name is awaited.
        waitFor(() -> find(discounts, "暖阳摄影满1500减300") != null);
        OnScreen.assertShown(find(discounts, "商家券"));
        ShadowDialog.getLatestDialog().dismiss();

        // 上划后淡入的标题栏显示门店名，页签在它下面
        scroll.scrollTo(0, scroll.getMaxY());
        // The title bar fades in with scrolling; alpha exactly 1 means the fade has finished.
        waitFor(() -> activity.findViewById(R.id.mall_ll_title_wrap).getAlpha() == 1);
        assertEquals("暖阳孕婴摄影", OnScreen.assertShown((TextView) activity.findViewById(R.id.tv_store_title)).getText().toString());
        int[] bar = new int[2];
        int[] tabs = new int[2];
        activity.findViewById(R.id.mall_ll_title_wrap).getLocationInWindow(bar);
        OnScreen.assertShown(activity.findViewById(R.id.magic_tab)).getLocationInWindow(tabs);
        // The tabs' top is at or below the bar's bottom (bar top plus height), so the tabs sit
        // under the bar, not behind it.
        assertTrue(tabs[1] >= bar[1] + activity.findViewById(R.id.mall_ll_title_wrap).getHeight());

        // 切到“品牌故事”页签：显示后台的品牌故事
        find(root, "品牌故事").performClick();
        // The brand story text comes from the backend after the tab switch, so it is awaited.
        waitFor(() -> find(root, "暖阳孕婴摄影创立于社区，陪伴每个家庭。") != null);
        assertNotNull(find(root, "品牌介绍"));
    }

    /** 全部店铺的地区筛选：选一个区后只列该区的门店，再选第一项“全部商圈”又列出全部门店 */
    @Test
    public void storeListFiltersByArea() {
        // Industry category 1 lists the stores of that industry.
        ARouter.getInstance().build("/mall/channel/storelist/TravelStoreListActivity").withLong("industryCateId", 1L).navigation();
        TravelStoreListActivity activity = follow(TravelStoreListActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "贝贝母婴生活馆") != null && find(root, "全部地区") != null);
        // 筛选栏占满一行，各项一行写下
        assertEquals(root.getWidth(), activity.findViewById(R.id.filter).getWidth());
        // The area label fits on one line.
        assertEquals(1, find(root, "全部地区").getLineCount());

        ((View) find(root, "全部地区").getParent()).performClick();
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 弹窗要在主线程排好版后才有各项
        shadowOf(Looper.getMainLooper()).idle();
        // Picking Chaoyang District reloads the list for that area.
        itemOf(find(areas, "朝阳区")).performClick();
        // 每次答回都换一个适配器
        RecyclerView list = activity.findViewById(R.id.rv_goods);
        waitFor(() -> find(root, "贝贝母婴生活馆") != null && list.getAdapter().getItemCount() == 1);
        ViewGroup bar = activity.findViewById(R.id.filter);
        // The filter bar now shows the chosen area in place of "全部地区".
        assertNotNull(find(bar, "朝阳区"));

        // 再选第一项“全部商圈”：三家门店都回来，筛选栏写“全部地区”
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The content view captured on the first opening is reused, so the popup must keep that
        // same view.
        itemOf(find(areas, "全部商圈")).performClick();
        // Choosing all business areas brings back all 3 stores.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNotNull(find(bar, "全部地区"));
        // Position 2 is the third store, and scrolling there makes its row get laid out so its
        // name can be found.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(root, "童趣母婴超市"));
    }

    /** 全部店铺：按行业列出门店，点一家打开门店详情 */
    @Test
    public void storeListShowsIndustryStoresAndOpensOne() {
        // Industry category 2 lists a different set of stores.
        ARouter.getInstance().build("/mall/channel/storelist/TravelStoreListActivity").withLong("industryCateId", 2L).navigation();
        TravelStoreListActivity activity = follow(TravelStoreListActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "暖阳孕婴摄影") != null);
        assertNotNull(find(root, "时光宝贝影像馆"));

        itemOf(find(root, "暖阳孕婴摄影")).performClick();
        Intent detail = next();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The store id arrives as a String extra, "3", even though the detail route above took it
        // as a long.
        assertEquals("3", detail.getStringExtra("store_id"));
    }
}
