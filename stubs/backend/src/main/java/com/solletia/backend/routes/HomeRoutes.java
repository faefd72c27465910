// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solletia.backend.ApiError;
import com.solletia.backend.Codes;
import com.solletia.backend.Data;
import com.solletia.backend.Reply;
import com.solletia.backend.Req;
import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页部分（home、channel、common 搜索、collection、activities）的接口，数据在 seed/home.json：
 * 首页模块、活动与分组、试用、育儿文章、频道页、点评频道、博览会、社区帖子。
 * 收藏（my/follow/post-save 与文章收藏）也在这里，各部分的收藏按钮都写到 follows 表。
 */
public class HomeRoutes implements RouteSet {
    /** 收藏类型（app 发的 item_type）：2 商家、3 商品、9 图集、11 活动；文章收藏记为 4 */
    static final int FOLLOW_STORE = 2, FOLLOW_GOODS = 3, FOLLOW_ARTICLE = 4, FOLLOW_ALBUM = 9, FOLLOW_ACTIVITY = 11;

    @Override
    public void register(Router r, Store s) {
        home(r, s);
        channel(r, s);
        search(r, s);
        collection(r, s);
        activities(r, s);
    }

    // ---------------- 首页、育儿 ----------------

    private void home(Router r, Store s) {
        r.jh("muyingapp/getHome", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : s.table("homeModules")) out.add(m);
            // 限时特惠：当前城市的商品，每格两件（左 title/imgUrl/link/tag1，右 payTitle/payImgId/payLink/tag2），标签是价格
            List<JsonObject> deals = Store.page(Data.filter(s.table("goods"), Data.city(q, "cityId")), 1, 4);
            JsonArray generic = new JsonArray();
            for (int i = 0; i < deals.size(); i += 2) {
                JsonObject g = deals.get(i), h = i + 1 < deals.size() ? deals.get(i + 1) : null;
                generic.add(Data.obj("itemId", g.get("productId"), "title", Data.s(g, "productTitle"), "imgUrl", Data.s(g, "productCoverUrl"),
                        "imgWidth", 300, "imgHeight", 300, "link", MallRoutes.productLink(g), "tag1", "¥" + Data.s(g, "productSellPrice"),
                        "payTitle", Data.s(h, "productTitle"), "payImgId", Data.s(h, "productCoverUrl"), "payLink", h == null ? null : MallRoutes.productLink(h),
                        "tag2", h == null ? null : "¥" + Data.s(h, "productSellPrice"), "desc", Data.s(g, "sellingPoint"), "positionId", "g" + Data.s(g, "productId")));
            }
            if (generic.size() > 0) out.add(Data.obj("blockEname", "generic", "blockName", "限时特惠", "blockTmpl", "generic", "dataList", generic));
            // 推荐活动：当前城市的活动
            JsonArray acts = new JsonArray();
            for (JsonObject a : Data.filter(s.table("activities"), Data.city(q, "cityId"))) {
                JsonObject city = s.find("cities", "citySiteId", Data.s(a, "cityId"));
                acts.add(Data.obj("itemId", a.get("activity_id"), "activityId", Data.s(a, "activity_id"), "activityName", Data.s(a, "title"),
                        "activityImg", Data.s(a, "url"), "activityWidth", 750, "activityHeight", 400, "cityName", Data.s(city, "cityName"),
                        "detail", Data.s(a, "desc"), "interestNum", Data.s(a, "interest_num"), "activityTypeName", Data.s(a, "activity_type_name"),
                        "activityLink", Data.s(a, "link"), "title", Data.s(a, "title"), "imgUrl", Data.s(a, "url"), "link", Data.s(a, "link")));
            }
            if (acts.size() > 0) out.add(Data.obj("blockEname", "activity", "blockName", "推荐活动", "blockTmpl", "activity",
                    "blockDesc", "精选同城亲子活动", "dataList", acts));
            return out;
        });
        // 推荐阅读：按阶段（type 1 备孕、2 怀孕、3/4 宝宝；0 全部）
        r.jh("muyingapp/parentingList", q -> {
            int type = q.integer("type", 0);
            String stage = type == 4 ? "3" : String.valueOf(type);
            List<JsonObject> all = Data.filter(s.table("articles"), a -> type <= 0 || stage.equals(Data.s(a, "stage")));
            JsonArray out = new JsonArray();
            for (JsonObject a : all) out.add(Data.pick(a, "articleId", "title", "logo", "viewsNum"));
            return out;
        });
        // 新版本安装包（版本接口的 down_url）：这里没有真的安装包，答一个说明页
        r.jh("download/*", q -> Reply.html("新版本安装包", q.vars.get("1")));
        // 当前城市的博览会
        r.jh("plaza/get-plaza", q -> {
            JsonObject e = s.find("expoInfo", "cityId", q.city());
            if (e == null) throw new ApiError(Codes.ARGS_ERROR, "当前城市暂无博览会");
            JsonObject o = Data.copy(e);
            o.addProperty("h5Link", Data.s(e, "ticketLink"));
            o.addProperty("photoLink", Data.s(e, "img"));
            o.addProperty("latitude", "39.90");
            o.addProperty("longitude", "116.40");
            o.addProperty("range", 1000);
            return o;
        });
        // 文章（攻略）详情
        r.jh("zone/gonglve/get-my-detail", q -> {
            s.resolveUser(q);
            JsonObject a = Data.found(s.find("articles", "articleId", Data.need(q, "community_id", "articleId")));
            String id = Data.s(a, "articleId");
            a.addProperty("viewsNum", String.valueOf(Integer.parseInt(Data.s(a, "viewsNum")) + 1));
            return Data.obj("zone_topic", Data.obj("info", Data.obj("title", Data.s(a, "title"), "content", Data.s(a, "content")),
                    "operation", Data.obj("collect_status", MallRoutes.followed(s, q.user, FOLLOW_ARTICLE, id) ? "1" : "0",
                            "support_status", s.find("supports", "key", q.uid() + ":" + id) != null ? "1" : "0"),
                    "share", Data.obj("title", Data.s(a, "title"), "desc", "育儿知识", "link", "@BASE@/h5/article?id=" + id, "img_url", Data.s(a, "logo"))));
        });
    }

    // ---------------- 频道 ----------------

    private void channel(Router r, Store s) {
        // 频道页（ybs://mobile/channel?channel=...）：按频道名给出各模块
        r.jh("mobile/channel", q -> {
            JsonObject page = s.find("channels", "channel", Data.need(q, "channel"));
            return page == null ? new JsonArray() : page.get("blocks");
        });
        r.jh("muyingapp/getIndustryChannel", q -> {
            // 按频道名（深链接的 channelName）给出，没有这个频道时是空页
            JsonObject page = s.find("channelPages", "template", q.str("template"));
            return page == null ? new JsonArray() : page.get("blocks");
        });
        r.jh("muyingapp/getReviewChannel", q -> {
            JsonObject page = s.find("commentPages", "template", q.str("template"));
            JsonArray out = new JsonArray();
            if (page == null) return out;
            for (JsonElement e : page.getAsJsonArray("sections")) {
                JsonObject sec = e.getAsJsonObject().deepCopy();
                String kind = Data.s(sec, "blockEname");
                if ("store_config".equals(kind)) sec.add("dataList", reviewStores(s, q));
                if ("hot_config".equals(kind)) sec.add("dataList", hotReviews(s, q));
                out.add(sec);
            }
            return out;
        });
        r.jh("store/get-storelist", q -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : MallRoutes.storeItems(s, MallRoutes.filterStores(s, q))) items.add(e.getAsJsonObject());
            JsonObject page = Data.pageInfo(items, q);
            page.addProperty("total", String.valueOf(items.size()));
            return page;
        });
    }

    /** 点评频道的口碑商家：当前城市有点评的商家 */
    private static JsonArray reviewStores(Store s, Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject st : Data.filter(s.table("stores"), Data.city(q, "cityId"))) {
            String id = Data.s(st, "storeId");
            List<JsonObject> rs = s.where("remarks", m -> id.equals(Data.s(m, "store_id")));
            if (rs.isEmpty()) continue;
            JsonArray reviews = new JsonArray();
            for (JsonObject m : rs) {
                reviews.add(Data.obj("commentId", Data.s(m, "remark_id"), "img", firstImg(m), "width", 300, "height", 300, "detail", Data.s(m, "content")));
            }
            out.add(Data.obj("storeId", id, "storeName", Data.s(st, "name"), "title", Data.s(st, "name"), "logo", Data.s(st, "logo"),
                    "level", Data.s(st, "scoreAvg"), "reviewNum", String.valueOf(rs.size()), "address", Data.s(st, "address"),
                    "area", Data.s(st, "areaName"), "distance", "", "longitude", Double.parseDouble(Data.s(st, "longitudeD")),
                    "latitude", Double.parseDouble(Data.s(st, "latitudeD")), "reviewList", reviews, "imgList", new JsonArray(),
                    "link", "ybs://store/remark/list?store_id=" + id));
        }
        return out;
    }

    /** 热门点评：点赞多的在前 */
    private static JsonArray hotReviews(Store s, Req q) {
        List<JsonObject> all = new ArrayList<>(s.table("remarks"));
        all.sort((a, b) -> Integer.compare(OrderRoutes.favourCount(b), OrderRoutes.favourCount(a)));
        JsonArray out = new JsonArray();
        for (JsonObject m : Store.page(all, 1, 6)) {
            JsonObject st = MallRoutes.store(s, Data.s(m, "store_id"));
            JsonObject u = s.find("users", "uid", Data.s(m, "uid"));
            JsonArray imgs = new JsonArray();
            for (JsonElement i : m.getAsJsonArray("imgs")) imgs.add(Data.obj("img", i, "width", 300, "height", 300));
            out.add(Data.obj("commentId", Data.s(m, "remark_id"), "title", Data.s(u, "uname"), "commentSummary", Data.s(m, "content"),
                    "reviewDesc", Data.s(m, "content"), "detail", Data.s(m, "content"), "storeId", Data.s(m, "store_id"), "storeName", Data.s(st, "name"),
                    "logo", Data.s(u, "avatar"), "imgUrl", firstImg(m), "imgWidth", 300, "imgHeight", 300, "imgNum", imgs.size(), "imgList", imgs,
                    "tag", "热门", "link", "ybs://mall/dp/get-detail?remark_id=" + Data.s(m, "remark_id")));
        }
        return out;
    }

    private static String firstImg(JsonObject m) {
        JsonArray imgs = m.getAsJsonArray("imgs");
        return imgs == null || imgs.size() == 0 ? "" : imgs.get(0).getAsString();
    }

    // ---------------- 搜索 ----------------

    private void search(Router r, Store s) {
        r.jh("mobile/get-useful-words", q -> Store.array(s.table("hotWords")));
        // 输入联想：商家名（industryCateId 是应用所在的母婴频道，不作筛选）
        r.jh("store/search/get-by-name", q -> {
            q.params.remove("industryCateId");
            JsonArray out = new JsonArray();
            for (JsonObject st : MallRoutes.filterStores(s, q)) out.add(Data.obj("name", Data.s(st, "name")));
            return Data.pageOf(out, q);
        });
        r.jh("search/product/get-list", q -> Data.pageOf(MallRoutes.productItems(s, MallRoutes.filterGoods(s, q)), q));
        r.jh("search/get-store", q -> Data.pageOf(MallRoutes.storeItems(s, MallRoutes.filterStores(s, q)), q));
        r.jh("search/coupon/get-list", q -> {
            s.resolveUser(q);
            return Data.pageOf(MallRoutes.couponItems(s, searchCoupons(s, q), q.user), q);
        });
        // 券的适用商家：商家券就是本店，平台券是同行业的商家
        r.jh("search/get-coupon-store", q -> {
            JsonObject c = Data.found(s.find("coupons", "marketingCouponId", Data.need(q, "couponId", "marketingCouponId")));
            List<JsonObject> sts = Data.i(c, "storeId") != 0 ? s.where("stores", st -> Data.s(c, "storeId").equals(Data.s(st, "storeId")))
                    : s.where("stores", st -> Data.s(c, "industryId").equals(Data.s(st, "industryId")));
            return Data.pageOf(MallRoutes.storeItems(s, sts), q);
        });
        // 综合搜索：券、商品、商家、帖子各一页
        r.jh("search/get-list", q -> {
            s.resolveUser(q);
            // industryId / industryName 是应用所在的母婴频道，全站搜索不按它筛选
            q.params.remove("industryId");
            q.params.remove("industryName");
            String kw = q.strOr("keywords", "");
            List<JsonObject> coupons = new ArrayList<>(), products = new ArrayList<>(), stores = new ArrayList<>();
            for (JsonElement e : MallRoutes.couponItems(s, searchCoupons(s, q), q.user)) coupons.add(e.getAsJsonObject());
            for (JsonElement e : MallRoutes.productItems(s, MallRoutes.filterGoods(s, q))) products.add(e.getAsJsonObject());
            for (JsonElement e : MallRoutes.storeItems(s, MallRoutes.filterStores(s, q))) stores.add(e.getAsJsonObject());
            JsonObject coupon = Data.pageInfo(coupons, q), product = Data.pageInfo(products, q), store = Data.pageInfo(stores, q);
            JsonArray names = new JsonArray();
            for (JsonObject i : s.table("industries")) names.add(Data.s(i, "industryName"));
            coupon.add("industryNameList", names);
            for (JsonObject o : new JsonObject[]{coupon, product, store}) o.addProperty("keywords", kw);
            JsonArray posts = new JsonArray();
            for (JsonObject c : Data.filter(s.table("communities"), Data.keyword(kw, "title", "desc"))) posts.add(OrderRoutes.communityItem(s, c, q.user));
            return Data.obj("coupon", coupon, "product", product, "store", store, "community", Data.obj("lists", posts, "total", posts.size()));
        });
    }

    private static List<JsonObject> searchCoupons(Store s, Req q) {
        String kw = q.str("keywords", "keyword");
        String ind = q.str("industryName");
        return Data.filter(s.table("coupons"), c -> Data.city(q, "cityId").test(c) && (ind == null || ind.equals(Data.s(c, "industryName")))
                && (Data.keyword(kw, "marketingCouponName", "industryName").test(c)
                || MallRoutes.store(s, Data.s(c, "storeId")) != null && Data.keyword(kw, "name").test(MallRoutes.store(s, Data.s(c, "storeId")))));
    }

    // ---------------- 收藏 ----------------

    /** 收藏/取消：mode 1 收藏、0 取消；item_ids 可以是数组、item_ids[0] 或单个 id */
    public static JsonObject follow(Store s, Req q, int itemType, List<String> ids) {
        int mode = q.integer("mode", 1);
        String uid = q.uid();
        for (String id : ids) {
            s.table("follows").removeIf(f -> uid.equals(Data.s(f, "uid")) && Data.i(f, "item_type") == itemType && id.equals(Data.s(f, "item_id")));
            if (mode == 1) s.table("follows").add(Data.obj("uid", q.user.get("uid"), "item_type", itemType, "item_id", id, "time", Data.nowSec()));
        }
        return Data.obj("status", "ok", "msg", mode == 1 ? "收藏成功" : "已取消收藏");
    }

    private static List<String> itemIds(Req q) {
        List<String> ids = new ArrayList<>();
        for (String k : q.params.keySet()) {
            if (!k.startsWith("item_ids")) continue;
            JsonElement e = q.params.get(k);
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
            else ids.add(e.getAsString());
        }
        if (ids.isEmpty()) ids.add(Data.need(q, "item_id", "goodsId", "storeId", "albumId", "id"));
        return ids;
    }

    private void collection(Router r, Store s) {
        r.jhAuth("my/follow/post-save", q -> follow(s, q, Integer.parseInt(Data.need(q, "item_type")), itemIds(q)));
        // 文章（帖子）收藏：type 1 收藏、0 取消
        r.jhAuth("zone/topic/post-collect", q -> {
            q.params.addProperty("mode", q.integer("type", 1));
            List<String> ids = new ArrayList<>();
            ids.add(Data.need(q, "community_id"));
            follow(s, q, FOLLOW_ARTICLE, ids);
            return true;
        });
        // 我的收藏：type 1 商家、2 商品、3 图集、4 攻略、5 活动
        r.jhAuth("muyingapp/my/collection", q -> {
            int type = q.integer("type", 1);
            int itemType = new int[]{0, FOLLOW_STORE, FOLLOW_GOODS, FOLLOW_ALBUM, FOLLOW_ARTICLE, FOLLOW_ACTIVITY}[Math.max(0, Math.min(5, type))];
            String uid = q.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.where("follows", f -> uid.equals(Data.s(f, "uid")) && Data.i(f, "item_type") == itemType)) {
                JsonObject vo = collectionVo(s, itemType, Data.s(f, "item_id"));
                if (vo != null) rows.add(0, vo);
            }
            return Data.slice(rows, q);
        });
    }

    /** 收藏列表项：tag 为 true 表示收藏的内容还在（能打开）；已不存在的不列出 */
    private static JsonObject collectionVo(Store s, int itemType, String id) {
        switch (itemType) {
            case FOLLOW_STORE: {
                JsonObject st = MallRoutes.store(s, id);
                return st == null ? null : Data.obj("title", Data.s(st, "name"), "desc", Data.s(st, "address"), "logo", Data.s(st, "logo"), "tag", true,
                        "storeDto", Data.obj("storeId", Long.parseLong(id)));
            }
            case FOLLOW_GOODS: {
                JsonObject g = MallRoutes.goods(s, id);
                if (g == null) return null;
                JsonObject st = MallRoutes.store(s, Data.s(g, "storeId"));
                return Data.obj("title", Data.s(g, "productTitle"), "desc", Data.s(g, "sellingPoint"), "logo", Data.s(g, "productCoverUrl"), "tag", true,
                        "productDto", Data.obj("productId", Long.parseLong(id), "price", "¥" + Data.s(g, "productSellPrice"), "storeName", Data.s(st, "name")));
            }
            case FOLLOW_ALBUM: {
                JsonObject a = s.find("albums", "album_id", id);
                if (a == null) return null;
                JsonObject st = MallRoutes.store(s, Data.s(a, "store_id"));
                return Data.obj("title", Data.s(a, "album_name"), "desc", Data.s(a, "album_desc"), "logo", a.getAsJsonObject("img_url").get("url"), "tag", true,
                        "albumDto", Data.obj("albumId", Long.parseLong(id), "storeName", Data.s(st, "name")));
            }
            case FOLLOW_ARTICLE: {
                JsonObject a = s.find("articles", "articleId", id);
                return a == null ? null : Data.obj("title", Data.s(a, "title"), "desc", Data.s(a, "author"), "logo", Data.s(a, "logo"), "tag", true,
                        "articleDto", Data.obj("articleId", Long.parseLong(id), "viewsNum", Data.s(a, "viewsNum")));
            }
            case FOLLOW_ACTIVITY: {
                JsonObject a = s.find("activities", "activity_id", id);
                return a == null ? null : Data.obj("title", Data.s(a, "title"), "desc", Data.s(a, "address"), "logo", Data.s(a, "url"), "tag", true,
                        "activityDto", Data.obj("activityId", Long.parseLong(id), "activityStartTime", Data.s(a, "act_starttime"),
                                "activityEndTime", Data.s(a, "act_endtime"), "activityType", Data.s(a, "activity_type_name"), "url", Data.s(a, "link")));
            }
            default:
                return null;
        }
    }

    // ---------------- 活动与试用中心 ----------------

    private void activities(Router r, Store s) {
        r.jh("muying/get-groups", q -> Data.obj("groups", Store.array(s.table("activityGroups"))));
        r.jh("muying/get-activity-list", q -> {
            String group = q.str("group_id");
            List<JsonObject> all = Data.filter(s.table("activities"), a -> Data.city(q, "cityId").test(a)
                    && (group == null || "0".equals(group) || group.equals(Data.s(a, "group_id"))));
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.page(all, Data.pageNum(q), Data.pageSize(q, 20))) {
                JsonObject o = Data.pick(a, "url", "width", "height", "title", "desc", "interest_num", "address", "link", "activity_type_name");
                o.addProperty("time_status", statusKey(a));
                list.add(o);
            }
            return Data.obj("activity_lists", list);
        });
        // 试用中心：status_name（starting 进行中、nostart 预告、end 往期）为空时全部；时间是秒
        r.jh("muying/get-try-list", q -> {
            long now = Data.nowSec();
            String status = q.str("status_name");
            List<JsonObject> all = Data.filter(s.table("trials"), t -> Data.city(q, "cityId").test(t)
                    && (status == null || status.equals(statusKey(t))));
            JsonArray list = new JsonArray();
            for (JsonObject t : Store.page(all, Data.pageNum(q), Data.pageSize(q, 20))) {
                JsonObject o = Data.pick(t, "url", "width", "height", "title", "desc", "interest_num", "address", "link", "activity_type_name");
                long start = seconds(Data.s(t, "act_starttime")), end = seconds(Data.s(t, "act_endtime"));
                o.addProperty("time_status", statusKey(t));
                o.addProperty("system_time", String.valueOf(now));
                o.addProperty("act_starttime", String.valueOf(start));
                o.addProperty("act_endtime", String.valueOf(end));
                o.addProperty("countdown_text", now < start ? "距开始" : now < end ? "距结束" : "已结束");
                list.add(o);
            }
            return Data.obj("activity_lists", list);
        });
    }

    /** 活动/试用的时间状态（app 用的键）：nostart 未开始、starting 进行中、end 已结束 */
    static String statusKey(JsonObject a) {
        String st = timeStatus(a);
        return "未开始".equals(st) ? "nostart" : "进行中".equals(st) ? "starting" : "end";
    }

    static long seconds(String time) {
        try {
            return java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 未开始 / 进行中 / 已结束 */
    static String timeStatus(JsonObject a) {
        long now = Data.nowSec();
        if (now < seconds(Data.s(a, "act_starttime"))) return "未开始";
        return now < seconds(Data.s(a, "act_endtime")) ? "进行中" : "已结束";
    }
}
