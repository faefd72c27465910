/*
 * Shared helpers for the order, review, community and trial UI tests. They start a local backend
 * double, repoint every module's ApiManager at it, and sign in the seed user. The token issued at
 * sign-in is kept in a static field that placeOrder later sends. The waiting helpers turn the main
 * looper by hand and poll, so asynchronous responses and activity starts come in
 * deterministically. follow turns the activity the app last started into a live instance, and the
 * list helpers lay a RecyclerView out at a fixed size so its rows can be found and tapped.
 */
package com.solletia.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.backend.BackendServer;
import com.solletia.mall.MallTestSupport;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * 订单、点评、社区、试用测试共用：起后台替身并让这些模块的 ApiManager 指向它，登录种子用户，
 * 跟随程序打开的页面，等待异步请求回到主线程。
 */
public final class OrderTestSupport {
    /**
     * Phone number of the seed user that signIn looks up.
     */
    public static final String PHONE = "13800000000";
    /**
     * Set by signIn and read by placeOrder, so signIn must run first in each test. It is static,
     * so the value lasts until the next signIn.
     */
    private static String token;

    private OrderTestSupport() {
    }

    /**
     * The wait on appInitialized happens only when an application instance already exists.
     */
    public static BackendServer startBackend() throws IOException {
        // 真机上启动页要等应用初始化（Fresco 等）完成才进入各页面
        if (BaseApplication.getInstance() != null) {
            waitFor(() -> BaseApplication.getInstance().appInitialized);
        }
        // Port 0 lets the server take any free port. Every ApiManager is then rebuilt against the
        // new base URL.
        BackendServer backend = new BackendServer(0).start();
        BaseHttpUrl.setBaseUrl(backend.baseUrl());
        com.solletia.order.api.ApiManager.getInstance().ipHostChange();
        com.solletia.comment.api.ApiManager.getInstance().ipHostChange();
        com.solletia.ybsbbs.api.ApiManager.getInstance().ipHostChange();
        com.solletia.veigar.pta.api.ApiManager.getInstance().ipHostChange();
        com.solletia.componentservice.api.ApiManager.getInstance().ipHostChange();
        com.solletia.api.ApiManager.getInstance().ipHostChange();
        return backend;
    }

    /** 以种子用户登录（令牌由后台替身签发） */
    public static JsonObject signIn(BackendServer backend) {
        JsonObject user = backend.store().userByPhone(PHONE);
        UserInfoVo vo = new UserInfoVo();
        vo.setUid(user.get("uid").getAsLong());
        vo.setPhone(PHONE);
        vo.setUname(user.get("uname").getAsString());
        // The backend store issues the token itself, so requests the app sends with it are
        // accepted.
        token = backend.store().issueToken(user);
        vo.setAccess_token(token);
        BaseApplication.initUserInfo(vo);
        return user;
    }

    /**
     * Runs up to 250 rounds. Each round drains the main looper first, so posted callbacks and
     * delivered responses run before the condition is checked, then sleeps 20 ms. That is about 5
     * s of real time. After the last round the condition is checked once more, and the failure
     * message carries the latest toast text.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")",
                condition.getAsBoolean());
    }

    /** 程序刚打开的页面：取出启动它的 Intent，像系统一样把它建起来 */
    public static <T extends Activity> T follow(Class<T> cls) {
        // 页面多在请求返回后才打开
        // 队列顶上可能还是测试已答复过的选择页：等要的页面打开（超时后照常报出打开的是哪个）
        waitFor(() -> {
            // Peeking leaves the intent in the queue. The wait ends only when the intent on top is
            // the one for the requested class.
            Intent top = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return top != null && top.getComponent() != null && cls.getName().equals(top.getComponent().getClassName());
        });
        // The intent is taken here, and the check is repeated, so after a timeout the failure
        // still names the activity that actually started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent() != null
                && cls.getName().equals(intent.getComponent().getClassName()));
        // setup() takes the activity through create, start and resume, as the system would, with
        // the app's own intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 显示这段文字的 TextView（没有时为 null） */
    public static TextView find(View root, String text) {
        return MallTestSupport.find(root, text);
    }

    /** 给列表一个屏幕大小并排好子项，好在行上点按 */
    public static RecyclerView layout(RecyclerView list) {
        // Idling first lets pending adapter updates land before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A fixed 480×4000 layout creates view holders for every row that fits, which
        // findViewHolderForAdapterPosition needs.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** 第 position 行的视图（先排好） */
    public static View row(RecyclerView list, int position) {
        // The position must fall among the rows laid out within the 4000-pixel height, or there is
        // no view holder to read itemView from.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        // The view with this id must be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 以登录用户身份向后台替身下一单（与确认订单页提交的格式相同），返回这张订单 */
    public static JsonObject placeOrder(BackendServer backend, long storeId, long skuId, int qty) throws IOException {
        // An empty wallets string places the order without using any wallet.
        return placeOrder(backend, storeId, skuId, qty, "");
    }

    /** 同上，wallets 是要用的钱包（如 "\"useCash\":true,"） */
    public static JsonObject placeOrder(BackendServer backend, long storeId, long skuId, int qty, String wallets) throws IOException {
        // For store 2, SKU 41, quantity 1 the store entry becomes
        // {"storeId":2,"orderProductSaveVOs":{"41":{"skuId":41,"skuQty":1}}}. wallets goes in
        // front of storeId, so it must end with a comma.
        String body = "{\"infoName\":\"李小雨\",\"infoTelephone\":\"13800000000\",\"infoAddrText\":\"幸福路8号\","
                + "\"orderStoreSaveVOs\":[{" + wallets + "\"storeId\":" + storeId + ",\"orderProductSaveVOs\":{\"" + skuId
                + "\":{\"skuId\":" + skuId + ",\"skuQty\":" + qty + "}}}]}";
        // The endpoint path is appended directly to the backend's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "order/online/post-order").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Uses the token from the latest signIn.
        c.setRequestProperty("Authorization", "dmp " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than 200 fails the test. The response body is then closed unread.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        List<JsonObject> orders = backend.store().table("orders");
        // The order just placed is the last row of the orders table.
        return orders.get(orders.size() - 1);
    }

    /** 列表适配器里的数据（适配器可能套了头尾） */
    public static java.util.List<?> datas(RecyclerView list) {
        // A header/footer wrapper is unwrapped first. The inner adapter must be a
        // MultiItemTypeRecyclerAdapter, and a list with no adapter gives an empty list.
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter instanceof com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF) {
            adapter = ((com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF) adapter).getAdapter();
        }
        return adapter == null ? java.util.Collections.emptyList()
                : ((com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter) adapter).getDatas();
    }

    /** 等过按钮的连点节流时间（真实时间与主线程时钟都往前走） */
    public static void idleFor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Both clocks move forward: the real sleep covers checks based on wall time, and idleFor
        // advances the main looper's clock and runs anything that comes due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** 用户滚到这个控件（滚动的页面或列表把它移进屏幕），它在屏幕上 */
    public static <T extends View> T scrolledTo(T view) {
        // The immediate flag asks scrolling parents to jump without animation. The looper is
        // drained before the on-screen assertion.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return com.solletia.OnScreen.assertShown(view);
    }

    /** 列表里包含这个视图的那一行 */
    public static View itemOf(View view) {
        // The view must sit inside a RecyclerView. The loop climbs parents until the next parent
        // is the list.
        View item = view;
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** 给一个控件屏幕宽度排版（列表、网格排出子项） */
    public static void layoutView(View view) {
        // AT_MOST lets the content decide the height, up to 4000, which differs from layout's
        // fixed EXACTLY height.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }
}
