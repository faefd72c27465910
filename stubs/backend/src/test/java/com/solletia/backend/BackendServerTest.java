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
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) c.setRequestProperty("Authorization", "dmp " + token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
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
}
