package com.solletia.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BackendServerTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String json, String token) throws Exception {
        return send(path, "application/json; charset=UTF-8", json, token == null ? null : new String[]{"Authorization", "dmp " + token});
    }

    /** com.selnerel 的 HttpTask：表单 POST，令牌在 Cookie jhu 里 */
    private JsonObject form(String path, String body, String token) throws Exception {
        return send(path, "application/x-www-form-urlencoded", body, token == null ? null : new String[]{"Cookie", "jhu=" + token});
    }

    private JsonObject send(String path, String type, String body, String[] header) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (header != null) c.setRequestProperty(header[0], header[1]);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void codeLoginThenAuthorisedCallsKeepWhatWasPosted() throws Exception {
        String phone = "13912345678";
        assertEquals(0, post("user/account/post-sent-sms", "{\"phone\":\"" + phone + "\"}", null).get("code").getAsInt());
        JsonObject login = post("user/account/post-code-login",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + Store.codeFor(phone) + "\"}", null);
        String token = login.getAsJsonObject("data").get("access_token").getAsString();

        assertEquals(10015, post("my/address/get-lists", "{}", null).get("code").getAsInt());
        post("my/address/post-user-addr", "{\"consignee\":\"王芳\",\"mobile\":\"" + phone
                + "\",\"province_id\":310000,\"city_id\":310100,\"district_id\":310104,\"address\":\"长乐路1号\"}", token);
        JsonObject list = post("my/address/get-lists", "{}", token);
        JsonObject addr = list.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("王芳", addr.get("consignee").getAsString());
        assertEquals("徐汇区", addr.get("district").getAsString());
    }

    @Test
    public void wrongPasswordAnswersTheLoginErrorCode() throws Exception {
        JsonObject r = post("user/account/get-login", "{\"username\":\"13800000000\",\"password\":\"wrong\"}", null);
        assertEquals(10004, r.get("code").getAsInt());
        assertTrue(r.get("data").isJsonNull());
    }

    @Test
    public void selnerelPasswordLoginCarriesTheCookieToken() throws Exception {
        String md5 = "e10adc3949ba59abbe56e057f20f883e"; // MD5("123456")，App 发的形式
        JsonObject login = form("/ybs/user/account/_login", "uname=13800000000&pwd=" + md5 + "&type=1", null);
        String token = login.getAsJsonObject("data").get("access_token").getAsString();

        assertEquals("hapn.u_login", form("/ybs/my/account/_update", "uname=yb", null).get("err").getAsString());
        assertEquals("hapn.ok", form("/ybs/my/account/_update", "uname=%E8%B1%86%E8%B1%86%E5%A6%88", token).get("err").getAsString());
        JsonObject again = form("/ybs/user/account/_login", "uname=13800000000&pwd=" + md5 + "&type=1", null);
        assertEquals("豆豆妈", again.getAsJsonObject("data").get("uname").getAsString());
    }

    @Test
    public void selnerelWrongPasswordAndWrongCodeAnswerCodesTheAppKnows() throws Exception {
        // CheckErrString：user.u_account_error“账号或密码错误”，user.u_code“验证码错误”
        assertEquals("user.u_account_error", form("/ybs/user/account/_login", "uname=13800000000&pwd=x&type=1", null).get("err").getAsString());
        form("/ybs/user/account/_send_code", "phone=13800000000", null);
        assertEquals("user.u_code", form("/ybs/user/account/_check_find_pwd", "phone=13800000000&code=111111", null).get("err").getAsString());
    }

    @Test
    public void selnerelPhoneChangeBindsTheCheckedNewPhone() throws Exception {
        String md5 = "e10adc3949ba59abbe56e057f20f883e";
        String token = form("/ybs/user/account/_login", "uname=13800000000&pwd=" + md5 + "&type=1", null).getAsJsonObject("data").get("access_token").getAsString();
        // 别的账号的号码：不发码
        assertEquals("user.u_exists", form("/common/sms/_send_phone_code", "phone=13900000000&type=8", token).get("err").getAsString());
        // 新号码：发码（type 8），校验（不带 type）后账号换成新号码
        String phone = "13612345678";
        assertEquals("hapn.ok", form("/common/sms/_send_phone_code", "phone=" + phone + "&type=8", token).get("err").getAsString());
        assertEquals("hapn.ok", form("/common/sms/_check_phone_code", "phone=" + phone + "&code=" + Store.codeFor(phone), token).get("err").getAsString());
        assertEquals(phone, form("/ybs/my/account/info", "", token).getAsJsonObject("data").get("phone").getAsString());
        assertEquals("hapn.ok", form("/ybs/user/account/_login", "uname=" + phone + "&pwd=" + md5 + "&type=1", null).get("err").getAsString());
    }

    @Test
    public void selnerelUpdateCheckComparesTheAppVersion() throws Exception {
        // App 不带版本号时按 1.0 比较；强制标志在 _force 下
        JsonObject same = form("/common/app/newest_version", "client_id=c10001", null).getAsJsonObject("data");
        assertEquals(false, same.get("update").getAsBoolean());
        server.store().table("versions").get(0).addProperty("version", "1.1");
        server.store().table("versions").get(0).addProperty("is_force", 1);
        JsonObject newer = form("/common/app/newest_version", "client_id=c10001", null).getAsJsonObject("data");
        assertTrue(newer.get("update").getAsBoolean());
        assertTrue(newer.get("_force").getAsBoolean());
        assertEquals(false, form("/common/app/newest_version", "version=1.1", null).getAsJsonObject("data").get("update").getAsBoolean());
    }
}
