/*
 * Runs HttpTask against the backend that AppDriver starts, and checks the requests it sends and
 * the callbacks it makes. A route handler appends each incoming Req to seen. Each GsonHttp
 * callback appends a tag to calls that also records whether it ran on the main looper. Each test
 * waits until calls reaches an expected size, then asserts on the recorded requests and the order
 * of the calls. The last test replaces the backend with a raw loopback socket that cuts the
 * response body short.
 */
package com.obrirex.hunbasha.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.message.MessageListActivity;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.solletia.backend.ApiError;
import com.solletia.backend.Req;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求的形式与回调的分派：POST 表单 / GET 查询串发到 BASE_URL + 路径，带 client_id、city_id 和登录 Cookie；
 * 解析与后台回调不在主线程，结果回调在主线程；hapn.u_login 走失败回调、提示并清掉本地登录。
 */
public class HttpTaskRulesTest extends YbsTestBase {

    /**
     * Requests in the order they arrive. Index 0 is the POST and index 1 the GET, because the
     * second task starts only after the first one has logged two calls.
     */
    private final List<Req> seen = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a new callback for each task; every instance writes into the same calls list.
     */
    private GsonHttp<BaseResult> callback() {
        return new GsonHttp<BaseResult>(null, BaseResult.class) {
            @Override
            protected void doExecuteBackground(BaseResult result) {
                // Gets the plain tag only when it runs off the main looper.
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? "background@main" : "background");
            }

            @Override
            protected void doExecuteSuccess(BaseResult result) {
                // Gets the plain tag only when it runs on the main looper.
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? "success" : "success@worker");
            }

            @Override
            protected void doExecuteFailed(BaseResult result) {
                // Appends the error code, for example "failed hapn.u_login", so the test can check
                // which failure arrived.
                calls.add((Looper.myLooper() == Looper.getMainLooper() ? "failed " : "failed@worker ") + result.getErr());
            }

            @Override
            protected void doNetFailed() {
                // A network failure records no thread information.
                calls.add("net");
            }
        };
    }

    /**
     * The path goes into the base URL. The word value mixes non-ASCII text, a space, '&' and '='.
     * If it were sent unencoded, the '&' or '=' would split the field and the handler would not
     * read back the exact string.
     */
    private HttpBean bean(String path, boolean post) {
        HttpBean bean = new HttpBean();
        bean.setBaseUrl(path);
        bean.setPost(post);
        bean.getmPostData().put("word", "你好 &=");
        return bean;
    }

    @Test
    public void postAndGetCarryFormClientCityAndLogin() throws Exception {
        login();
        // Records each request before returning from the handler.
        driver.backend.router().hapn("test/echo", q -> {
            seen.add(q);
            return null;
        });
        MessageListActivity page = driver.start(MessageListActivity.class);
        new HttpTask<>(bean("/test/echo", true), callback(), page);
        // Two calls per request (background then success), so the GET starts only after the POST
        // has finished.
        driver.until(() -> calls.size() == 2, 10000);
        new HttpTask<>(bean("/test/echo", false), callback(), page);
        driver.until(() -> calls.size() == 4, 10000);

        Req post = seen.get(0);
        assertEquals("POST", post.method);
        assertTrue(post.header("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("你好 &=", post.str("word"));
        assertEquals("c10001", post.str("client_id"));
        assertEquals("1", post.str("city_id"));
        // The Cookie must carry the access_token that login() saved, under the name jhu.
        assertTrue(post.header("Cookie").contains("jhu=" + UserInfoPreference.getIntence().getString("access_token")));
        Req get = seen.get(1);
        assertEquals("GET", get.method);
        assertEquals("你好 &=", get.str("word"));
        // For each request, the background callback comes before the success callback and no tag
        // carries a wrong-thread marker.
        assertEquals("[background, success, background, success]", calls.toString());
    }

    @Test
    public void expiredLoginFailsWithToastAndLogsOut() throws Exception {
        login();
        driver.backend.router().hapn("test/expired", q -> {
            // The handler rejects every call with the login-expired code hapn.u_login.
            throw new ApiError("hapn.u_login", "请先登录");
        });
        MessageListActivity page = driver.start(MessageListActivity.class);
        new HttpTask<>(bean("/test/expired", true), callback(), page);
        // Waits for two calls; the last one must be the failure callback carrying that code, on
        // the main thread.
        driver.until(() -> calls.size() == 2, 10000);
        assertEquals("failed hapn.u_login", calls.get(calls.size() - 1));
        // lastToast reads the text out of MyToast's custom layout.
        assertEquals("登录失效，请重新登录！", lastToast());
        assertFalse(LoginUtil.isOnlyLogin());
    }

    /** 成功的回答读到一半连接断了：走网络失败回调，加载框收起 */
    @Test
    public void bodyCutOffFailsAsNetwork() throws Exception {
        // Port 0 picks a free port; the backlog is 1 and the socket binds to loopback only.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads the request headers up to the blank line, so the reply is written only
                    // after the whole request has arrived.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    // The header promises 100 bytes but only a fragment follows.
                    // try-with-resources then closes the socket, so the body ends early.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"err\":".getBytes("UTF-8"));
                    s.getOutputStream().flush();
                } catch (Exception ignored) {
                }
            }).start();
            MessageListActivity page = driver.start(MessageListActivity.class);
            HttpBean bean = bean("/test/cut", false);
            // Points the task at the local socket instead of the backend.
            bean.setUrl("http://127.0.0.1:" + server.getLocalPort() + "/test/cut");
            // The extra true argument; the test later checks that page.mLoadingDialog is no longer
            // showing.
            new HttpTask<>(bean, callback(), page, true);
            driver.until(() -> !calls.isEmpty(), 10000);
            // Only the network failure fires: no background, success or failed tag.
            assertEquals("[net]", calls.toString());
            assertFalse(page.mLoadingDialog.isShowing());
        }
    }
}
