package com.solletia.mall.store;

import static com.solletia.mall.MallTestSupport.find;
import static com.solletia.mall.MallTestSupport.follow;
import static com.solletia.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.OnScreen;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.component.widgets.scrollablelayout.ScrollableLayout;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.store.commonstore.NavigationActivity;
import com.solletia.mall.store.commonstore.ShopListActivity;
import com.solletia.mall.store.commonstore.ui.HotelDetailActivity;
import com.solletia.mall.store.commonstore.ui.StoreIntroduceActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 门店页面：按各自的路由和调用方给的参数打开，显示后台替身的门店数据，点击去往代码指定的页面
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class StoreScreensTest {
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
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 列表里包含这个视图的那一项 */
    static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 门店详情：基本信息、扩展模块（产品），点地址去地图导航页并带上门店坐标 */
    @Test
    public void hotelDetailShowsStoreAndOpensMap() {
        ARouter.getInstance().build("/mall/store/HotelDetailActivity").withString("store_id", "1").navigation();
        HotelDetailActivity activity = follow(HotelDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "贝贝母婴生活馆") != null && find(root, "全部产品") != null);
        assertNotNull(find(root, "婴幼儿营养米粉 辅食入门装"));

        activity.findViewById(R.id.ll_address_container).performClick();
        waitFor(() -> true);
        Intent map = next();
        assertEquals(NavigationActivity.class.getName(), map.getComponent().getClassName());
        List<ShopListInfo> shops = (List<ShopListInfo>) map.getSerializableExtra("latlng");
        assertEquals(39910000L, shops.get(0).getLatitude());
        NavigationActivity navigation = org.robolectric.Robolectric.buildActivity(NavigationActivity.class, map).setup().get();
        assertNotNull(find(navigation.getWindow().getDecorView(), "贝贝母婴生活馆"));
    }

    /** 分店列表：列出各店与距离，点一家打开地图并定位到它 */
    @Test
    public void shopListShowsBranchesAndOpensOneOnMap() {
        ArrayList<ShopListInfo> shops = new ArrayList<>();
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
        assertNotNull(find(root, "分店1"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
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
        assertNotNull(find(root, "贝贝母婴生活馆提供一站式孕婴服务。\n专业顾问一对一服务。"));
    }

    /** 旅拍门店详情：门店名与各个数目，页签按门店标签建立，品牌故事页签显示品牌故事 */
    @Test
    public void travelStoreDetailShowsStore() {
        ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity").withLong("store_id", 3L).navigation();
        NewTravelStoreDetailActivity activity = follow(NewTravelStoreDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "暖阳孕婴摄影") != null);
        assertNotNull(find(root, "图集"));
        // 上划后淡入的标题栏显示门店名
        ScrollableLayout scroll = activity.findViewById(R.id.scrollableLayout);
        scroll.scrollTo(0, scroll.getMaxY());
        waitFor(() -> activity.findViewById(R.id.mall_ll_title_wrap).getAlpha() == 1);
        assertEquals("暖阳孕婴摄影", OnScreen.assertShown((TextView) activity.findViewById(R.id.tv_store_title)).getText().toString());

        // 切到“品牌故事”页签：显示后台的品牌故事
        find(root, "品牌故事").performClick();
        waitFor(() -> find(root, "暖阳孕婴摄影创立于社区，陪伴每个家庭。") != null);
        assertNotNull(find(root, "品牌介绍"));
    }

    /** 全部店铺的地区筛选：选一个区后只列该区的门店 */
    @Test
    public void storeListFiltersByArea() {
        ARouter.getInstance().build("/mall/channel/storelist/TravelStoreListActivity").withLong("industryCateId", 1L).navigation();
        TravelStoreListActivity activity = follow(TravelStoreListActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "贝贝母婴生活馆") != null && find(root, "全部地区") != null);

        ((View) find(root, "全部地区").getParent()).performClick();
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 弹窗要在主线程排好版后才有各项
        shadowOf(Looper.getMainLooper()).idle();
        itemOf(find(areas, "徐汇区")).performClick();
        waitFor(() -> find(root, "小象孕婴用品店") != null && find(root, "贝贝母婴生活馆") == null);
        assertNull(find(root, "童趣母婴超市"));
    }

    /** 全部店铺：按行业列出门店，点一家打开门店详情 */
    @Test
    public void storeListShowsIndustryStoresAndOpensOne() {
        ARouter.getInstance().build("/mall/channel/storelist/TravelStoreListActivity").withLong("industryCateId", 2L).navigation();
        TravelStoreListActivity activity = follow(TravelStoreListActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "暖阳孕婴摄影") != null);
        assertNotNull(find(root, "时光宝贝影像馆"));

        itemOf(find(root, "暖阳孕婴摄影")).performClick();
        Intent detail = next();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("store_id"));
    }
}
