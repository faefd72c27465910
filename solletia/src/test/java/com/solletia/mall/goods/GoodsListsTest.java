/*
 * Opens goods-list screens through ARouter or JHRoute with the extras their callers pass, and
 * checks what they show from the BackendServer's data. A store's menu module leads to
 * MenuActivity, and its hall tags lead to HallListActivity and then to goods detail. The tests
 * also cover a single store's goods list, sorting and category filters in NewGoodsListActivity,
 * and the goods a coupon applies to. openStore opens a store and waits for one module title,
 * itemOf climbs from a found view to its list row, and pickInMenu chooses an entry from a filter
 * popup.
 */
package com.solletia.mall.goods;

import static com.solletia.mall.MallTestSupport.find;
import static com.solletia.mall.MallTestSupport.follow;
import static com.solletia.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.activity.CouponFitGoodsActivity;
import com.solletia.mall.goods.ui.activity.GoodsDetailActivity;
import com.solletia.mall.goods.ui.activity.HallListActivity;
import com.solletia.mall.goods.ui.activity.MenuActivity;
import com.solletia.mall.goods.ui.activity.NewGoodsListActivity;
import com.solletia.mall.store.commonstore.ui.HotelDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 商品列表类页面：门店页的菜单与厅型进入菜单页、厅型列表；门店全部商品；行业商品的排序与分类；优惠券适用商品
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class GoodsListsTest {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MallTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        MallTestSupport.stop(mServer);
    }

    private static HotelDetailActivity openStore(String storeId, String module) {
        // The store id goes in as a String extra.
        ARouter.getInstance().build("/mall/store/HotelDetailActivity").withString("store_id", storeId).navigation();
        HotelDetailActivity activity = follow(HotelDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        // The module title appearing means the store's extension modules have loaded.
        waitFor(() -> find(root, module) != null);
        return activity;
    }

    /** 列表里包含这个视图的那一项 */
    private static View itemOf(View view) {
        // Climbs parent by parent until the parent is a RecyclerView; the view must sit inside a
        // list row, because the row, not the text, receives the click.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 早教门店的课程套餐模块：点一项打开菜单页，选中它并显示它的详情 */
    @Test
    public void storeMenuItemOpensMenuWithDetail() {
        HotelDetailActivity store = openStore("7", "课程套餐");
        // Tapping the row of the course package opens the menu page.
        itemOf(find(store.getWindow().getDecorView(), "亲子音乐课 12课时")).performClick();

        MenuActivity menu = follow(MenuActivity.class);
        View root = menu.getWindow().getDecorView();
        // The package notice shows that the menu detail for the tapped item has loaded.
        waitFor(() -> find(root, "套系内容以到店为准") != null);
        assertNotNull(find(root, "亲子课程"));
        assertNotNull(find(root, "¥2400"));
        assertNotNull(find(root, "下单后商家将电话联系您"));
    }

    /** 月子会所的房型模块：点厅型标签打开厅型列表，预选该标签并列出该厅型的商品，点一间看它的详情 */
    @Test
    public void storeHallTagOpensHallList() {
        HotelDetailActivity store = openStore("5", "房型");
        // Tapping the hall tag row opens the hall list with that tag already chosen.
        itemOf(find(store.getWindow().getDecorView(), "舒适房1")).performClick();

        HallListActivity halls = follow(HallListActivity.class);
        View root = halls.getWindow().getDecorView();
        waitFor(() -> find(root, "月子套餐 28天舒适房") != null);
        // The chosen tag is shown, along with the tag for all room types.
        assertNotNull(find(root, "舒适房 1"));
        assertNotNull(find(root, "全部房型"));

        // 点一间打开商品详情：按厅的模板显示参数与实景图集
        itemOf(find(root, "月子套餐 28天舒适房")).performClick();
        GoodsDetailActivity detail = follow(GoodsDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The album text appears only when the detail is laid out with the hall's template.
        waitFor(() -> find(page, "会所环境实拍") != null);
        assertNotNull(find(page, "舒适房"));
        assertNotNull(find(page, "实景"));
    }

    /** 门店的全部商品：只列这家店的商品 */
    @Test
    public void storeGoodsListShowsOnlyThatStore() {
        // is_from_store true together with store_id 2 limits the list to that store; category id
        // and cate_type are both 0.
        ARouter.getInstance().build("/mall/goods/newGoodsList").withBoolean("is_from_store", true)
                .withLong("store_id", 2L).withLong("product_cate_id", 0L).withInt("cate_type", 0).navigation();
        NewGoodsListActivity activity = follow(NewGoodsListActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "宝宝有机果泥 6袋装") != null);
        assertNotNull(find(root, "婴儿安全座椅"));
        // A goods from another store must not appear.
        assertNull(find(root, "婴幼儿营养米粉 辅食入门装"));
    }

    /** 筛选栏的弹窗：点开这一栏，等弹窗排好版，点其中的一项 */
    private static void pickInMenu(View root, String tab, String item) {
        ((View) find(root, tab).getParent()).performClick();
        // The popup opened by the tap is the latest one, and its content view holds the entries.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 弹窗要在主线程排好版后才有各项
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(menu, item);
        // The entry text is the failure message, so a missing entry is named.
        assertNotNull(item, row);
        itemOf(row).performClick();
    }

    /** 行业商品列表：排序里选“价格从高到低”后重新加载，最贵的排到第一；分类选“纸尿裤”只列纸尿裤，再选“全部”又列出全部商品 */
    @Test
    public void goodsListSortsByPriceAndPicksCategoryFromFilter() {
        ARouter.getInstance().build("/mall/goods/newGoodsList").withLong("product_cate_id", 1L).navigation();
        NewGoodsListActivity activity = follow(NewGoodsListActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "排序") != null && find(root, "婴幼儿营养米粉 辅食入门装") != null);
        // 筛选栏占满一行
        assertEquals(root.getWidth(), activity.findViewById(R.id.filter).getWidth());

        pickInMenu(root, "排序", "价格从高到低");
        RecyclerView list = activity.findViewById(R.id.rv_goods);
        // findViewHolderForAdapterPosition(0) is null until the list has laid out, so the null
        // check sits inside the poll.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && find(list.findViewHolderForAdapterPosition(0).itemView, "高景观双向婴儿车") != null);
        // After sorting, the sort tab's label reads "价格↓".
        assertNotNull(find(root, "价格↓"));
        // The full count after sorting is the reference for the category checks below.
        int all = list.getAdapter().getItemCount();

        pickInMenu(root, "分类", "纸尿裤");
        // Picking diapers shrinks the list, and its first row is a diaper.
        waitFor(() -> list.getAdapter().getItemCount() < all && list.findViewHolderForAdapterPosition(0) != null
                && find(list.findViewHolderForAdapterPosition(0).itemView, "超薄透气纸尿裤 M码 64片") != null);
        // The category tab now carries the chosen name, so it is found by "纸尿裤"; picking "全部"
        // brings back the full count and the price order.
        pickInMenu(root, "纸尿裤", "全部");
        waitFor(() -> list.getAdapter().getItemCount() == all && list.findViewHolderForAdapterPosition(0) != null
                && find(list.findViewHolderForAdapterPosition(0).itemView, "高景观双向婴儿车") != null);
    }

    /** 券详情的“适用商品”：商家券列出该店商品 */
    @Test
    public void couponFitGoodsListsStoreGoods() {
        // The coupon id goes in as a long.
        JHRoute.start("/mall/goods/couponFitGoods", "coupon_id", 4L);
        CouponFitGoodsActivity activity = follow(CouponFitGoodsActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "拉拉裤 L码 44片") != null);
        assertNotNull(find(root, "小象孕婴用品店"));
        // Goods from other stores are left out.
        assertNull(find(root, "婴幼儿营养米粉 辅食入门装"));
    }
}
