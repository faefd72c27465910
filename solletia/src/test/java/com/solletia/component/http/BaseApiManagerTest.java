/*
 * Tests BaseApiManager's handling of the common response wrapper against a local BackendServer,
 * using a small Retrofit interface. setUp starts the server, stores its URL in a static field and
 * sets up the library with a plugin that adds an Authorization header once a token is known. It
 * then builds the manager, which reads that field. Helpers build request bodies from key/value
 * pairs and pull the ApiException code out of a failing call. The tests cover the token header,
 * error codes the caller lets through, and how NetSubscriber closes its loading dialog and reports
 * errors.
 */
package com.solletia.component.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.solletia.backend.BackendServer;
import com.solletia.backend.Store;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.helper.IExtPlugin;
import com.solletia.component.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 统一结构的处理（经后台替身）：code 0 发出结果；其它 code 以 ApiException(code) 结束，
 * 调用方列出的 code 照常发出；公共参数（登录令牌）由 SignInterceptor 作为请求头带上。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApiManagerTest {

    /**
     * Each endpoint returns the raw Retrofit Response so that wrapObservable can read both the
     * HTTP status and the code in the body.
     */
    interface Api {
        @POST("user/account/post-sent-sms")
        Observable<Response<JHHttpResult<Object>>> sendSms(@Body Map<String, Object> map);

        @POST("user/account/post-code-login")
        Observable<Response<JHHttpResult<Map<String, Object>>>> codeLogin(@Body Map<String, Object> map);

        @POST("user/account/get-login")
        Observable<Response<JHHttpResult<Object>>> login(@Body Map<String, Object> map);

        @POST("my/address/get-lists")
        Observable<Response<JHHttpResult<List<Object>>>> addresses(@Body Map<String, Object> map);
    }

    /**
     * Static so that TestApiManager, which has no constructor argument, can find the server; it
     * must be set before the manager is built.
     */
    static String baseUrl;

    static class TestApiManager extends BaseApiManager {
        Api api;

        @Override
        public void ipHostChange() {
            initRetrofit(baseUrl);
            // api is built inside ipHostChange, and the tests use it right after construction, so
            // this method has run by then.
            api = create(Api.class);
        }
    }

    private BackendServer server;
    /**
     * Read each time common params are built, so setting it mid-test adds the header to every
     * later request.
     */
    private String token;
    private TestApiManager manager;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0).start();
        baseUrl = server.baseUrl();
        BaseLibConfig.initRxLib(RuntimeEnvironment.getApplication(), false, "release", "1.0", false, new IExtPlugin() {
            @Override
            public Map<String, Object> getCommonParams() {
                Map<String, Object> map = new HashMap<>();
                if (token != null) {
                    // The header value is "dmp " followed by the token; with no token the map is
                    // empty and no header is sent.
                    map.put("Authorization", "dmp " + token);
                }
                return map;
            }

            @Override
            public void exitLogin() {
            }

            @Override
            public void checkNewVersion(Activity activity) {
            }

            @Override
            public void updateApp(Activity activity) {
            }
        });
        manager = new TestApiManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the arguments as key, value pairs; body("phone", p) gives {phone=p}, no arguments give
     * an empty map, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static int errorCode(Observable<?> observable) {
        try {
            // toBlocking().first() waits for the first item and rethrows an error; only an
            // ApiException is caught, so other failures still fail the test.
            observable.toBlocking().first();
        } catch (ApiException e) {
            return e.getCode();
        }
        fail("expected ApiException");
        // Never reached, because fail throws; the return is there only so the method compiles.
        return 0;
    }

    @Test
    public void tokenHeaderTurnsLoginTimeoutIntoData() {
        // No token has been set yet, so this call ends with an error code.
        assertEquals(10015, errorCode(manager.wrapObservable(manager.api.addresses(body()))));

        String phone = "13912340000";
        // 新手机号：验证码照发，10016（未注册）由 login.api.ApiManager 放行
        manager.wrapObservable(manager.api.sendSms(body("phone", phone)), 10016).toBlocking().first();
        HttpResult<Map<String, Object>> login = manager.wrapObservable(
                manager.api.codeLogin(body("phone", phone, "code", Store.codeFor(phone)))).toBlocking().first();
        assertEquals(0, login.getCode());
        token = (String) login.getData().get("access_token");

        HttpResult<List<Object>> list = manager.wrapObservable(manager.api.addresses(body())).toBlocking().first();
        assertEquals(0, list.getCode());
        // getResponseCode is the HTTP status of the response, separate from the code in the body.
        assertEquals(200, list.getResponseCode());
        assertTrue(list.getData().isEmpty());
    }

    @Test
    public void listedErrorCodeIsPassedOn() {
        Map<String, Object> wrong = body("username", "13800000000", "password", "wrong");
        assertEquals(10004, errorCode(manager.wrapObservable(manager.api.login(wrong))));

        // A listed code is sent on as an ordinary result, with that code and no data, instead of
        // an error.
        HttpResult<Object> passed = manager.wrapObservable(manager.api.login(wrong), Arrays.asList(51005, 10004)).toBlocking().first();
        assertEquals(10004, passed.getCode());
        assertNull(passed.getData());
        // A list that does not contain the code returned still leaves the call failing.
        assertEquals(10004, errorCode(manager.wrapObservable(manager.api.login(wrong), Collections.singletonList(51005))));
    }

    @Test
    public void netSubscriberClosesItsDialogAndCallsCommonCall() {
        RecordingDialog dialog = new RecordingDialog();
        final StringBuilder calls = new StringBuilder();
        final Throwable[] common = new Throwable[1];
        manager.wrapObservable(manager.api.addresses(body())).subscribe(new NetSubscriber<List<Object>>(dialog) {
            @Override
            public void onNext(HttpResult<List<Object>> result) {
                calls.append("next");
            }

            @Override
            public void commonCall(Throwable e) {
                common[0] = e;
                calls.append("common");
            }
        });
        // On an error, only commonCall runs and onNext is never called.
        assertEquals("common", calls.toString());
        assertTrue(common[0] instanceof ApiException);
        assertEquals(10015, ((ApiException) common[0]).getCode());
        assertTrue(dialog.dismissed);

        // 加载框已被别的请求重新标记时，本请求结束不关闭它
        RecordingDialog retagged = new RecordingDialog();
        NetSubscriber<List<Object>> subscriber = new NetSubscriber<List<Object>>(retagged) {
            @Override
            public void onNext(HttpResult<List<Object>> result) {
            }
        };
        // The tag changes after the subscriber is built but before it subscribes, so the
        // subscriber no longer owns the dialog.
        retagged.setTag(7);
        manager.wrapObservable(manager.api.addresses(body())).subscribe(subscriber);
        assertFalse(retagged.dismissed);
    }

    /**
     * Records whether dismissDialog was called and keeps the tag it is given; it has no real
     * dialog, and it reports that a loading dialog is needed.
     */
    static class RecordingDialog implements com.solletia.component.base.RequestDialogInterface {
        boolean dismissed;
        int tag;

        @Override
        public void call() {
        }

        @Override
        public void showDialog() {
        }

        @Override
        public void dismissDialog() {
            dismissed = true;
        }

        @Override
        public int getTag() {
            return tag;
        }

        @Override
        public com.solletia.component.base.RequestDialogInterface setTag(int tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public android.app.Dialog getDialog() {
            return null;
        }

        @Override
        public boolean needLoadingDialog() {
            return true;
        }
    }
}
