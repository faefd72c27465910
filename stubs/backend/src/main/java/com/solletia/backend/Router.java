// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 路径 → 处理器。两种信封：
 * <ul>
 * <li>jh：com.solletia 的 JHHttpResult {code, msg, data, etag, time}，code 0 为成功；</li>
 * <li>hapn：com.obrirex 的 BaseResult {err, msg, data}，err "hapn.ok" 为成功。</li>
 * </ul>
 * 路径不分开头结尾的 "/"；某一段写 "*" 时匹配任意一段，值放进 Req.vars（键为段的序号）。
 */
public class Router {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    enum Kind {JH, JH_AUTH, HAPN, HAPN_AUTH}

    static final class Route {
        final Kind kind;
        final Handler handler;

        Route(Kind kind, Handler handler) {
            this.kind = kind;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Store store;

    public Router(Store store) {
        this.store = store;
    }

    /** com.solletia 接口 */
    public Router jh(String path, Handler h) {
        return add(path, Kind.JH, h);
    }

    /** com.solletia 接口，需要登录（无有效令牌时答 10015 登录超时） */
    public Router jhAuth(String path, Handler h) {
        return add(path, Kind.JH_AUTH, h);
    }

    /** com.selnerel 接口 */
    public Router hapn(String path, Handler h) {
        return add(path, Kind.HAPN, h);
    }

    /** com.selnerel 接口，需要登录（未登录答 hapn.u_login） */
    public Router hapnAuth(String path, Handler h) {
        return add(path, Kind.HAPN_AUTH, h);
    }

    private Router add(String path, Kind kind, Handler h) {
        String key = Req.normalize(path);
        if (routes.containsKey(key)) throw new IllegalStateException("路径重复: " + key);
        routes.put(key, new Route(kind, h));
        return this;
    }

    public java.util.Set<String> paths() {
        return routes.keySet();
    }

    Route find(Req r) {
        Route exact = routes.get(r.path);
        if (exact != null) return exact;
        String[] segs = r.path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (!e.getKey().contains("*")) continue;
            String[] pat = e.getKey().split("/");
            if (pat.length != segs.length) continue;
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) ok = pat[i].equals("*") || pat[i].equals(segs[i]);
            if (!ok) continue;
            for (int i = 0; i < pat.length; i++) if (pat[i].equals("*")) r.vars.put(String.valueOf(i), segs[i]);
            return e.getValue();
        }
        return null;
    }

    /** 处理一次请求，返回 [HTTP 状态, 响应体] */
    public Object[] dispatch(Req r) {
        Route route = find(r);
        if (route == null) {
            JsonObject body = jhEnvelope(404, "接口不存在: " + r.path, JsonNull.INSTANCE);
            body.addProperty("err", "hapn.not_found");
            return new Object[]{404, body};
        }
        boolean jh = route.kind == Kind.JH || route.kind == Kind.JH_AUTH;
        store.resolveUser(r);
        try {
            if (r.user == null && route.kind == Kind.JH_AUTH) throw new ApiError(10015, "登录超时，请重新登录");
            if (r.user == null && route.kind == Kind.HAPN_AUTH) throw new ApiError("hapn.u_login", "请先登录");
            Object out = route.handler.handle(r);
            if (out instanceof Reply) return new Object[]{200, ((Reply) out).body != null ? ((Reply) out).body : out};
            JsonElement data = out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
            if (jh) return new Object[]{200, jhEnvelope(0, "成功", data)};
            // Unlike the err, msg, _time and data shape that BaseResult models, the hapn bodies
            // built here carry no _time field.
            JsonObject body = new JsonObject();
            body.addProperty("err", "hapn.ok");
            body.addProperty("msg", "");
            body.add("data", data);
            return new Object[]{200, body};
        } catch (ApiError e) {
            JsonElement data = e.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(e.data);
            if (jh) return new Object[]{200, jhEnvelope(e.code, e.getMessage(), data)};
            JsonObject body = new JsonObject();
            body.addProperty("err", e.err);
            body.addProperty("msg", e.getMessage());
            body.add("data", data);
            return new Object[]{200, body};
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject body = jhEnvelope(Codes.UNKNOWN, "服务器错误", JsonNull.INSTANCE);
            body.addProperty("err", "hapn.fail");
            return new Object[]{500, body};
        }
    }

    static JsonObject jhEnvelope(int code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data);
        body.addProperty("etag", "");
        body.addProperty("time", System.currentTimeMillis() / 1000);
        return body;
    }
}
