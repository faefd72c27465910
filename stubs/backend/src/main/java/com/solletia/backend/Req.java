// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求：方法、路径、请求头，以及合在一起的参数（查询串、表单、JSON 请求体、multipart 文本字段）。
 * 后到的来源覆盖先到的：查询串 &lt; 表单/JSON/multipart。
 */
public class Req {
    public final String method;
    /** 规范化后的路径：无开头和结尾的 "/"，如 "user/coupon/get-list" */
    public final String path;
    public final Headers headers;
    public final JsonObject params = new JsonObject();
    /** multipart 里的文件字段：字段名 → 文件名 */
    public final Map<String, String> files = new HashMap<>();
    /** multipart 里的文件字段：字段名 → 文件内容 */
    public final Map<String, byte[]> fileData = new HashMap<>();
    /** 当前登录用户（按令牌找到），未登录为 null */
    public JsonObject user;
    /** 请求带的令牌（不论是否有效） */
    public String token;
    /** 路由里 "*" 段匹配到的值 */
    public final Map<String, String> vars = new HashMap<>();

    public Req(String method, String rawPath, String query, Headers headers, InputStream body) throws IOException {
        this.method = method;
        this.path = normalize(rawPath);
        this.headers = headers;
        parseForm(query);
        byte[] bytes = readAll(body);
        if (bytes.length == 0) return;
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type);
            return;
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) params.add(e.getKey(), e.getValue());
                return;
            } catch (RuntimeException ignored) {
                // 不是 JSON，按表单读
            }
        }
        parseForm(text);
    }

    public static String normalize(String p) {
        if (p == null) return "";
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.replaceAll("/+", "/");
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            put(k, v);
        }
    }

    private void put(String k, String v) {
        // a[]=1&a[]=2 或 a=1&a=2 收成数组
        String key = k.endsWith("[]") ? k.substring(0, k.length() - 2) : k;
        if (k.endsWith("[]") || params.has(key) && params.get(key).isJsonArray()) {
            JsonArray arr = params.has(key) && params.get(key).isJsonArray() ? params.getAsJsonArray(key) : new JsonArray();
            arr.add(v);
            params.add(key, arr);
        } else {
            params.addProperty(key, v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseMultipart(byte[] bytes, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String name = m.group(1);
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) {
                files.put(name, f.group(1));
                fileData.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** 参数的文本值；没有或为空时返回 null */
    public String str(String... names) {
        for (String n : names) {
            JsonElement e = params.get(n);
            if (e == null || e.isJsonNull()) continue;
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (!s.isEmpty()) return s;
        }
        return null;
    }

    /** 参数的文本值，没有时为 def */
    public String strOr(String name, String def) {
        String s = str(name);
        return s == null ? def : s;
    }

    public int integer(String name, int def) {
        String s = str(name);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return str(name) != null;
    }

    public JsonElement raw(String name) {
        return params.get(name);
    }

    /** 城市：请求头 city-id，或参数 city_id / cityId / site_id */
    public String city() {
        String c = str("city_id", "cityId", "city", "site_id");
        if (c == null) c = header("city-id");
        return c == null || c.isEmpty() || "0".equals(c) ? null : c;
    }

    public String uid() {
        return user == null ? null : user.get("uid").getAsString();
    }

    public static JsonPrimitive prim(String s) {
        return new JsonPrimitive(s);
    }
}
