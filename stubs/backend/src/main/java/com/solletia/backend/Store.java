// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * 内存里的数据：种子文件（resources/seed/*.json，每个文件是 表名 → 记录数组）装入的表，
 * 加上运行中 App 提交的内容（用户、令牌、验证码、地址、收藏、评论、订单……）。
 * 记录都是 JsonObject，字段名与 App 里 Gson 映射的 vo 类一致。
 */
public class Store {
    /** 随服务一起发的种子文件，每个 App 部分一个 */
    public static final String[] SEEDS = {"start", "home", "mall", "mine", "order", "selnerel"};

    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** 已"发出"的短信验证码：手机号 → 验证码 */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    public Store() {
        for (String name : SEEDS) load("/seed/" + name + ".json");
    }

    private void load(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) return;
        JsonObject root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
    }

    /** 一张表（没有时新建一张空表）；可以直接增删 */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    /** 按字段值找一条记录（值按文本比较），没有时为 null */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) if (value.equals(text(o, field))) return o;
        return null;
    }

    /** 表里某个数字 id 字段的下一个值 */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonObject o : table(table)) {
            try {
                max = Math.max(max, (int) Double.parseDouble(text(o, field)));
            } catch (RuntimeException ignored) {
                // 非数字 id
            }
        }
        return max + 1;
    }

    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** 一页：page 从 1 开始 */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    // ---------------- 用户与令牌 ----------------

    /** 给用户发一个新令牌 */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user, "uid"));
        return token;
    }

    /** 从请求里找令牌（com.solletia：Authorization: dmp &lt;token&gt;；com.selnerel：Cookie jhu=&lt;token&gt;；或参数 token）并找到用户 */
    public void resolveUser(Req r) {
        String token = null;
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("dmp ")) token = auth.substring(4).trim();
        if (token == null) token = r.str("token", "access_token", "accessToken");
        String cookie = r.header("Cookie");
        if (token == null && cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && ("jhu".equals(kv[0]) || "token".equals(kv[0]) || "access_token".equals(kv[0]))) {
                    token = java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        r.token = token;
        String uid = token == null ? null : tokens.get(token);
        r.user = uid == null ? null : find("users", "uid", uid);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    /** 新用户：uid 递增，其余字段由调用者补 */
    public synchronized JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        int uid = Math.max(nextId("users", "uid"), 10001);
        u.addProperty("uid", uid);
        u.addProperty("phone", phone);
        u.addProperty("uname", "用户" + (phone == null ? uid : phone.substring(Math.max(0, phone.length() - 4))));
        u.addProperty("nick", text(u, "uname"));
        u.addProperty("password", "");
        u.addProperty("avatar", "");
        u.addProperty("gender", 0);
        u.addProperty("level", 1);
        u.addProperty("create_time", System.currentTimeMillis() / 1000);
        table("users").add(u);
        return u;
    }

    // ---------------- 短信验证码 ----------------

    /** 验证码规则：手机号的后 6 位（没有真的短信服务，测试按此规则读取） */
    public static String codeFor(String phone) {
        return phone.length() <= 6 ? phone : phone.substring(phone.length() - 6);
    }

    /** "发送"验证码：记下并返回 */
    public String sendCode(String phone) {
        String code = codeFor(phone);
        smsCodes.put(phone, code);
        return code;
    }

    /** 只认发过的验证码 */
    public boolean checkCode(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }
}
