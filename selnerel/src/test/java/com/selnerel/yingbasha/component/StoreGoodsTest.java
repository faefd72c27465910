/*
 * Checks the store and goods pages through the UI. The long test walks store list, store detail,
 * goods list, goods detail and then followed stores. It asserts layout by comparing
 * getLocationInWindow positions: side-by-side tabs, a pinned tab bar, a two-column grid and
 * unclipped cells. The other tests cover the consult and private-letter buttons, an unfollow made
 * directly on the backend over HTTP, and reserving from a goods page. tag() looks a category up by
 * its text among the RecyclerView's attached children.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.goodsdetails.GoodDetailsActivity;
import com.selnerel.yingbasha.component.goodslist.GoodsListActivity;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.LetterDetailsActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowstore.MineFollowStoreActivity;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;
import com.selnerel.yingbasha.component.store.storeList.StoreListActivity;

import com.selnerel.yingbasha.utils.YbsJumpToOther;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * 商家与商品：商家列表（本城市）→ 商家详情（商品/点评标签、分享、关注）→ 全部商品 → 商品详情；关注的商家在“我关注的商家”里；
 * 商品详情的“预约到店”预约商品所属的商家。
 */
public class StoreGoodsTest extends YbsTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeListToDetailToGoods() throws Exception {
        login();
        StoreListActivity list = openLink("ybs://mall/store/lists/", StoreListActivity.class);
        clickText(list, "贝贝母婴生活馆");
        assertTrue(!texts(list).contains("小象孕婴用品店")); // 别的城市的商家不出现
        StoreDetailActivity store = driver.followTo(StoreDetailActivity.class, 10000);
        // The product count 全部商品(5) appearing means the store detail has finished loading.
        waitText(store, "全部商品(5)");
        // 商品 / 点评 两个标签并排；点“点评”，它成为选中的（粉色）
        LinearLayout tabs = store.findViewById(R.id.ll_goods_activity_case);
        // The tab row is scrolled onto the screen first, so its children have on-screen positions
        // to compare.
        tabs.requestRectangleOnScreen(new Rect(0, 0, tabs.getWidth(), tabs.getHeight()), true);
        TextView goodsTab = assertShown(tabs.getChildAt(0).findViewById(R.id.tv_tabber_name));
        TextView commentTab = assertShown(tabs.getChildAt(1).findViewById(R.id.tv_tabber_name));
        assertEquals("商品", goodsTab.getText().toString());
        int[] a = new int[2], b = new int[2];
        goodsTab.getLocationInWindow(a);
        commentTab.getLocationInWindow(b);
        // Same top and the comment tab starting at or past the goods tab's right edge means the
        // two sit side by side in one row. For example, a goods tab at x=0 with width 180 requires
        // the comment tab at x≥180.
        assertTrue(a[1] == b[1] && b[0] >= a[0] + goodsTab.getWidth());
        commentTab.performClick();
        driver.run(500); // 页面滑动走完
        // run(500) lets the scroll finish before the selected tab's color is compared with the
        // pink resource.
        assertEquals(store.getResources().getColor(R.color.pink), commentTab.getCurrentTextColor());
        // 点评一块滑到顶上：标题“点评”紧挨在钉在标题栏下的标签栏下面，页面里那一行标签藏在钉住的那行后面
        LinearLayout pinned = assertShown(store.findViewById(R.id.ll_title_tag));
        TextView heading = assertShown(((LinearLayout) store.findViewById(R.id.ll_product_case_activity_comment)).getChildAt(1).findViewById(R.id.tv_title));
        assertEquals("点评", heading.getText().toString());
        int[] p = new int[2], h = new int[2], t = new int[2];
        pinned.getLocationInWindow(p);
        heading.getLocationInWindow(h);
        tabs.getLocationInWindow(t);
        int pinnedBottom = p[1] + pinned.getHeight();
        // The heading's top must lie at most 2 px below the pinned bar's bottom, and the in-page
        // tab row must end at or above that bottom. For example, with the bar at y=200 and height
        // 48, the heading must sit at y 248–250 and the in-page tabs must end by y=248.
        assertTrue(h[1] >= pinnedBottom && h[1] <= pinnedBottom + 2 && t[1] + tabs.getHeight() <= pinnedBottom);
        // 选中的“点评”下面是一条细的粉色下划线，“商品”下面没有；标签下面再没有空白
        View line = assertShown(pinned.getChildAt(1).findViewById(R.id.v_tuwen));
        assertTrue(line.getBackground() instanceof ColorDrawable && ((ColorDrawable) line.getBackground()).getColor() == store.getResources().getColor(R.color.pink));
        assertEquals(View.INVISIBLE, pinned.getChildAt(0).findViewById(R.id.v_tuwen).getVisibility());
        // The pinned bar's height must equal the tab label plus the underline, so nothing else
        // adds space below the tabs.
        assertEquals(pinned.getHeight(), pinned.getChildAt(1).findViewById(R.id.tv_tabber_name).getHeight() + line.getHeight());
        // 右上角的分享打开分享面板
        assertShown(store.findViewById(R.id.title_bar_right_txt)).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // This follow is what lets the followed-stores page at the end of the test list the store.
        click(store, R.id.btn_follow);
        driver.until(() -> "关注成功".equals(lastToast()), 10000);

        clickText(store, "全部商品(5)");
        GoodsListActivity goods = driver.followTo(GoodsListActivity.class, 10000);
        waitText(goods, "宝宝磨牙饼干");
        // 分类标签一行几个并排（全部、婴儿车……），这一行只有标签那么高；选中的标签是粉色
        RecyclerView tagRow = goods.findViewById(R.id.goodslist_recycle);
        TextView all = assertShown(tag(tagRow, "全部")), pram = assertShown(tag(tagRow, "婴儿车"));
        all.getLocationInWindow(a);
        pram.getLocationInWindow(b);
        assertTrue(a[1] == b[1] && b[0] >= a[0] + all.getWidth());
        // The tag row must be less than 8 px taller than one tag, and five such rows must fit in
        // the window height. This rules out a row stretched to fill the screen.
        assertTrue(tagRow.getHeight() < all.getHeight() + 8 && tagRow.getHeight() * 5 < goods.getWindow().getDecorView().getHeight());
        assertEquals(store.getResources().getColor(R.color.pink), all.getCurrentTextColor());
        // 点“婴儿车”：它变成粉色，“全部”不再是；表格里是它的两件商品，两个一行（每格宽过一行的三分之一），每格的图、名字、价格、标签都完整
        clickText(goods, "婴儿车");
        GridView grid = goods.findViewById(R.id.goodslist_gridview);
        // Both the adapter count and the laid-out child count must reach 2, so that both cells
        // exist before their positions are read.
        driver.until(() -> grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2, 10000);
        waitText(goods, "婴儿推车通用凉席坐垫");
        assertTrue(!texts(goods).contains("宝宝磨牙饼干"));
        // The tags are fetched again after the click, so the colors checked belong to the views
        // now in the row.
        all = tag(tagRow, "全部");
        pram = tag(tagRow, "婴儿车");
        assertEquals(store.getResources().getColor(R.color.pink), pram.getCurrentTextColor());
        assertTrue(all.getCurrentTextColor() != pram.getCurrentTextColor());
        View left = grid.getChildAt(0), right = grid.getChildAt(1);
        left.getLocationInWindow(a);
        right.getLocationInWindow(b);
        // The two cells must share a row and the right one must end inside the window. Each must
        // also be wider than a third of the grid: with a 1080 px grid each cell must exceed 360
        // px, which excludes three columns.
        assertTrue(a[1] == b[1] && b[0] >= a[0] + left.getWidth() && b[0] + right.getWidth() <= goods.getWindow().getDecorView().getWidth()
                && left.getWidth() * 3 > grid.getWidth() && right.getWidth() * 3 > grid.getWidth());
        int[] g = new int[2], c = new int[2];
        grid.getLocationInWindow(g);
        for (View cell : new View[]{left, right}) {
            cell.getLocationInWindow(c);
            TextView name = assertShown(cell.findViewById(R.id.goodslist_item_name));
            int last = name.getLineCount() - 1;
            // The name is shown whole only if its last line has no ellipsis and that line's bottom
            // fits within the text area between the paddings.
            assertTrue(name.getLayout().getEllipsisCount(last) == 0 && name.getLayout().getLineBottom(last) <= name.getHeight() - name.getTotalPaddingTop() - name.getTotalPaddingBottom());
            for (int id : new int[]{R.id.goodslist_item_icon, R.id.goodslist_item_name, R.id.goodslist_item_price1, R.id.goodslist_item_price2, R.id.tv_icon}) {
                View part = assertShown(cell.findViewById(id));
                part.getLocationInWindow(h);
                // Each part must lie horizontally within its cell and end above the grid's bottom
                // edge, so nothing is cut off.
                assertTrue(h[0] >= c[0] && h[0] + part.getWidth() <= c[0] + cell.getWidth() && h[1] + part.getHeight() <= g[1] + grid.getHeight());
            }
        }
        clickText(goods, "全部");
        waitText(goods, "宝宝磨牙饼干");
        clickText(goods, "婴幼儿营养米粉 辅食入门装");
        GoodDetailsActivity detail = driver.followTo(GoodDetailsActivity.class, 10000);
        waitText(detail, "婴幼儿营养米粉 辅食入门装");
        // The detail page must have been opened for the clicked product, id 1.
        assertEquals("1", detail.getIntent().getStringExtra("product_id"));

        // 关注过的商家出现在“我关注的商家”里
        YbsJumpToOther.jumpToOtherPage(detail, "ybs://my/collect/stores/");
        // The link router opens the followed-stores page straight from the detail page, where the
        // store followed earlier must be listed.
        waitText(driver.followTo(MineFollowStoreActivity.class, 10000), "贝贝母婴生活馆");
    }

    /** 商品列表分类行里写着这些字的标签 */
    private static TextView tag(RecyclerView row, String name) {
        // Only the children currently attached are scanned. A tag not laid out is therefore not
        // found, and the test fails with an AssertionError naming it.
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tv = row.getChildAt(i).findViewById(R.id.tag_name);
            if (name.equals(tv.getText().toString())) {
                return tv;
            }
        }
        throw new AssertionError("分类行里没有“" + name + "”");
    }

    @Test
    public void consultOpensALetterToTheStore() throws Exception {
        login();
        StoreDetailActivity store = openLink("ybs://mall/store/detail/?store_id=1", StoreDetailActivity.class);
        // 底部按钮“咨询”（链接 ybs://my/message/letter/dialog/）和顶部的“私信”都给商家的账号写私信
        clickText(store, "咨询");
        LetterDetailsActivity letter = driver.followTo(LetterDetailsActivity.class, 10000);
        // Both entries must address the store's account uid 20001, not its store id 1.
        assertEquals("20001", letter.getIntent().getStringExtra("letter_details_to_uid"));
        letter.onBackPressed();
        driver.followTo(StoreDetailActivity.class, 10000);
        clickText(store, "私信");
        letter = driver.followTo(LetterDetailsActivity.class, 10000);
        assertEquals("20001", letter.getIntent().getStringExtra("letter_details_to_uid"));
        assertEquals("贝贝母婴生活馆", letter.getIntent().getStringExtra("letter_details_to_uname"));
    }

    @Test
    public void followButtonShowsAnUnfollowMadeElsewhere() throws Exception {
        login();
        StoreDetailActivity store = openLink("ybs://mall/store/detail/?store_id=1", StoreDetailActivity.class);
        waitText(store, "全部商品(5)");
        click(store, R.id.btn_follow);
        driver.until(() -> "关注成功".equals(lastToast()), 10000);
        // 在别处（另一台手机）取消关注，再回到商家页：按钮回到“关注”，再点是关注
        okhttp3.Request unfollow = new okhttp3.Request.Builder().url(driver.backend.baseUrl() + "ybs/my/collect/_update")
                .post(new okhttp3.FormBody.Builder().add("item_id", "1").add("item_type", "10").add("mode", "0")
                        .add("token", com.obrirex.hunbasha.sharepreference.UserInfoPreference.getIntence().getString("access_token")).build()).build();
        // The unfollow (mode 0) is posted straight to the backend with the logged-in token,
        // outside the app. The store page's button stays stale until the page refreshes.
        // execute().close() sends the request synchronously and releases the response.
        new okhttp3.OkHttpClient().newCall(unfollow).execute().close();
        // Going to the letter page and back gives the store page a chance to reload its follow
        // state. The wait below checks that the button then shows unfollowed.
        clickText(store, "私信");
        driver.followTo(LetterDetailsActivity.class, 10000).onBackPressed();
        driver.followTo(StoreDetailActivity.class, 10000);
        driver.until(() -> !store.findViewById(R.id.btn_follow).isSelected(), 10000);
        click(store, R.id.btn_follow);
        driver.until(() -> "关注成功".equals(lastToast()) && store.findViewById(R.id.btn_follow).isSelected(), 10000);
    }

    @Test
    public void reserveOnAGoodsPageBooksItsStore() throws Exception {
        GoodDetailsActivity detail = openLink("ybs://mall/product/detail/?product_id=6", GoodDetailsActivity.class);
        // 未登录：像商家页一样先去登录
        clickText(detail, "预约到店");
        // Without a login, the reserve button opens LoginActivity. Backing out returns to the same
        // goods page.
        driver.followTo(LoginActivity.class, 10000).onBackPressed();
        driver.followTo(GoodDetailsActivity.class, 10000);
        // 登录后：商品页只带商品，预约它的商家（暖阳孕婴摄影，3），打开该商家的预约页
        login();
        clickText(detail, "预约到店");
        WebViewActivity page = driver.followTo(WebViewActivity.class, 10000);
        // The reserve page must use store 3, the store owning product 6. The backend's reservation
        // record for store 3 must carry product 6.
        assertEquals(driver.backend.baseUrl() + "h5/reserve?store_id=3", page.getIntent().getStringExtra("url"));
        assertEquals("6", driver.backend.store().find("ybsReserves", "store_id", "3").get("product_id").getAsString());
    }
}
