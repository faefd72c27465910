// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/** 各接口共用的小工具：分页、取字段、拼对象、必填检查、关键词与城市过滤。 */
public final class Data {
    private Data() {
    }

    /** 页码：pageNum / page / pageNo / _pn / p，从 1 开始 */
    public static int pageNum(Req r) {
        int p = r.integer("pageNum", r.integer("page", r.integer("pageNo", r.integer("_pn", r.integer("p", 1)))));
        return Math.max(p, 1);
    }

    /** 每页条数：pageSize / page_size / limit / size / rows / _sz / _size / num */
    public static int pageSize(Req r, int def) {
        int s = r.integer("pageSize", r.integer("page_size", r.integer("limit", r.integer("size",
                r.integer("rows", r.integer("_sz", r.integer("_size", r.integer("num", def))))))));
        return s > 0 ? s : def;
    }

    /** 当前页的记录 */
    public static JsonArray slice(List<JsonObject> all, Req r) {
        return Store.array(Store.page(all, pageNum(r), pageSize(r, 10)));
    }

    /** 已经拼好的数组里的当前页 */
    public static JsonArray pageOf(JsonArray all, Req r) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : all) rows.add(e);
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.page(rows, pageNum(r), pageSize(r, 10))) out.add(e);
        return out;
    }

    /** PageHelper 式的一页：list、total、pageNum、pageSize、pages、hasNextPage、isLastPage…… */
    public static JsonObject pageInfo(List<JsonObject> all, Req r) {
        int num = pageNum(r), size = pageSize(r, 10);
        List<JsonObject> rows = Store.page(all, num, size);
        int pages = (all.size() + size - 1) / size;
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", num);
        o.addProperty("pageSize", size);
        o.addProperty("size", rows.size());
        o.addProperty("startRow", rows.isEmpty() ? 0 : (num - 1) * size + 1);
        o.addProperty("endRow", rows.isEmpty() ? 0 : (num - 1) * size + rows.size());
        o.addProperty("total", all.size());
        o.addProperty("pages", pages);
        o.add("list", Store.array(rows));
        o.addProperty("firstPage", 1);
        o.addProperty("prePage", Math.max(num - 1, 0));
        o.addProperty("nextPage", num < pages ? num + 1 : 0);
        o.addProperty("lastPage", pages);
        o.addProperty("isFirstPage", num == 1);
        o.addProperty("isLastPage", num >= pages);
        o.addProperty("hasPreviousPage", num > 1);
        o.addProperty("hasNextPage", num < pages);
        // navigatePages is fixed at 8 here, and no navigatepageNums array is added. PageHelper's
        // PageInfo also lists the page numbers to show.
        o.addProperty("navigatePages", 8);
        return o;
    }

    /** 由键值对拼一个对象：obj("a", 1, "b", "x") */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    public static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** 只取记录里的几个字段（没有的跳过） */
    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (src != null && src.has(f)) o.add(f, src.get(f));
        return o;
    }

    /** 深拷贝一条记录（改动拷贝不影响表里的记录） */
    public static JsonObject copy(JsonObject src) {
        return src == null ? null : src.deepCopy();
    }

    public static String s(JsonObject o, String f) {
        return Store.text(o, f);
    }

    public static int i(JsonObject o, String f) {
        String t = Store.text(o, f);
        try {
            return t == null ? 0 : (int) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 必填参数，缺了答 140507 必填参数不能为空 */
    public static String need(Req r, String... names) {
        String v = r.str(names);
        if (v == null) throw new ApiError(Codes.U_ARGS_REQUIRED, "必填参数不能为空");
        return v;
    }

    /** 按 id 找记录，没有时答参数错误 */
    public static JsonObject found(JsonObject o) {
        if (o == null) throw new ApiError(Codes.ARGS_ERROR, "内容不存在");
        return o;
    }

    /** 关键词过滤：任一字段含关键词即留下；关键词为空时全留 */
    public static Predicate<JsonObject> keyword(String kw, String... fields) {
        return o -> {
            if (kw == null || kw.isEmpty()) return true;
            for (String f : fields) {
                String v = Store.text(o, f);
                if (v != null && v.contains(kw)) return true;
            }
            return false;
        };
    }

    /** 城市过滤：记录的 cityId 字段等于请求的城市，或记录没有城市（全国），或请求没带城市 */
    public static Predicate<JsonObject> city(Req r, String field) {
        String c = r.city();
        return o -> c == null || !o.has(field) || o.get(field).isJsonNull() || c.equals(Store.text(o, field));
    }

    public static <T> List<T> filter(List<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (p.test(t)) out.add(t);
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }
}
