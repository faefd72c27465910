// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.solletia.backend.ApiError;
import com.solletia.backend.Codes;
import com.solletia.backend.Data;
import com.solletia.backend.Req;
import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * 商城部分（商品、商家、筛选；优惠券、图集、频道、旅拍）的接口，数据在 seed/mall.json：
 * 行业、商品分类、商家、商品、优惠券、图集、兑换码。商品的 storeId、券的 storeId、图集的 store_id 都指向已有商家。
 * 各处共用的商品/商家/券的列表项也在这里拼（productItem、storeItem、couponItem）。
 */
public class MallRoutes implements RouteSet {

    @Override
    public void register(Router r, Store s) {
        goods(r, s);
        stores(r, s);
        coupons(r, s);
        albums(r, s);
        others(r, s);
    }

    // ---------------- 共用的列表项 ----------------

    public static JsonObject store(Store s, String id) {
        return s.find("stores", "storeId", id);
    }

    /** 商品；券商品（couponGoods，只经券页购买，不在商品列表里）也按 id 找到 */
    public static JsonObject goods(Store s, String id) {
        JsonObject g = s.find("goods", "productId", id);
        return g != null ? g : s.find("couponGoods", "productId", id);
    }

    /** 商品详情的站内链接（CiwHelper 的 ybs://mall/product 读 product_id） */
    public static String productLink(JsonObject g) {
        return "ybs://mall/product?product_id=" + Data.s(g, "productId");
    }

    /** 商品列表项（GoodsListItemVo / SearchVo.ProductList / RecommendVo 共用的字段） */
    public static JsonObject productItem(Store s, JsonObject g) {
        JsonObject st = store(s, Data.s(g, "storeId"));
        JsonObject o = Data.pick(g, "productId", "storeId", "productTitle", "productSellPrice", "productCoverUrl",
                "productStandardCoverUrl", "productProperty", "hasVideo", "productTags");
        o.addProperty("title", Data.s(g, "productTitle"));
        o.addProperty("storeName", Data.s(st, "name"));
        o.addProperty("font", "");
        o.addProperty("iconPicUrl", "");
        o.addProperty("tagType", 0);
        o.addProperty("currency", "¥");
        o.addProperty("priceUnit", "元");
        o.addProperty("priceSuffix", "");
        o.addProperty("link", productLink(g));
        o.add("activity", st == null ? new JsonArray() : st.get("activityList"));
        JsonArray cates = new JsonArray();
        cates.add(Data.s(g, "industryId"));
        o.add("industryCateIds", cates);
        o.add("demandButton", Data.obj("name", "咨询", "link", "@BASE@/h5/consult?storeId=" + Data.s(g, "storeId")));
        return o;
    }

    /** 商家列表项（StoreListVo.StoreList / SearchVo.StoreList） */
    public static JsonObject storeItem(Store s, JsonObject st) {
        JsonObject o = Data.copy(st);
        String id = Data.s(st, "storeId");
        o.remove("intro");
        o.remove("brandStory");
        o.addProperty("commentNum", s.where("remarks", m -> id.equals(Data.s(m, "store_id"))).size());
        List<JsonObject> gs = s.where("goods", g -> id.equals(Data.s(g, "storeId")));
        o.addProperty("productNum", gs.size());
        JsonArray products = new JsonArray();
        for (JsonObject g : Store.page(gs, 1, 3)) {
            JsonObject p = Data.pick(g, "productId", "productTitle", "productSellPrice", "productCoverUrl", "productStandardCoverUrl", "hasVideo");
            p.addProperty("currency", "¥");
            p.addProperty("priceSuffix", "");
            p.addProperty("destination", "");
            products.add(p);
        }
        o.add("productList", products);
        JsonArray inds = new JsonArray();
        inds.add(Data.s(st, "industryId"));
        o.add("industryIds", inds);
        o.addProperty("circle", Data.s(st, "tradingArea"));
        return o;
    }

    /** 用户领到的某张券（没有时 null） */
    static JsonObject userCoupon(Store s, JsonObject user, String couponId) {
        if (user == null) return null;
        String uid = Data.s(user, "uid");
        for (JsonObject u : s.table("userCoupons")) {
            if (uid.equals(Data.s(u, "uid")) && couponId.equals(Data.s(u, "marketingCouponId"))) return u;
        }
        return null;
    }

    /** 优惠券列表项（SearchVo.CouponList / CashCouponVo / CouponDetailVo），带上当前用户的领取状态 */
    public static JsonObject couponItem(Store s, JsonObject c, JsonObject user) {
        JsonObject o = Data.copy(c);
        String id = Data.s(c, "marketingCouponId");
        int taken = s.where("userCoupons", u -> id.equals(Data.s(u, "marketingCouponId"))).size();
        int remain = Math.max(0, Data.i(c, "couponDeliveryNum") - taken);
        JsonObject mine = userCoupon(s, user, id);
        JsonObject st = store(s, Data.s(c, "storeId"));
        o.addProperty("couponHasDeliveryNum", taken);
        o.addProperty("couponRemainNum", remain);
        o.addProperty("couponRemainShowText", "剩余" + remain + "张");
        o.addProperty("couponReceiveStatus", remain > 0 ? 0 : 1);
        o.addProperty("userReceiveStatus", mine == null ? 0 : 1);
        o.addProperty("userCouponId", mine == null ? 0 : Data.i(mine, "userCouponId"));
        o.addProperty("couponUseStatus", mine == null ? 0 : Data.i(mine, "couponStatus") == 1 ? 1 : 0);
        o.addProperty("couponReceiveShowType", 0);
        o.addProperty("couponReceiveShowTypeShowText", mine == null ? "立即领取" : "去使用");
        o.addProperty("activityShowType", Data.s(c, "activityShowName"));
        o.addProperty("broadwiseLogo", Data.s(st, "broadwiseLogo"));
        o.addProperty("storeName", st == null ? "平台通用" : Data.s(st, "name"));
        o.addProperty("storeLogo", st == null ? "@BASE@/img/logo.png" : Data.s(st, "logo"));
        o.addProperty("type", 1);
        o.addProperty("showTitle", false);
        o.addProperty("title", Data.s(c, "marketingCouponName"));
        // 列表与详情里：couponShowUseMoney 是面额，couponAmount 是买券要付的钱（0 为免费领，卖的券的按钮写 ¥couponShowAmount），
        // getType 为 1 时到 getUrl 网页领取，否则直接领（表里的 couponAmount 是优惠额，下单算优惠用它）
        o.addProperty("couponShowUseMoney", Data.s(c, "couponShowAmount"));
        o.addProperty("couponAmount", c.has("buyPrice") ? Data.i(c, "buyPrice") : 0);
        if (c.has("buyPrice")) o.addProperty("couponShowAmount", Data.s(c, "buyPrice"));
        String getUrl = Data.s(c, "getUrl");
        o.addProperty("getType", getUrl == null || getUrl.isEmpty() ? 0 : 1);
        return o;
    }

    static JsonArray couponItems(Store s, List<JsonObject> cs, JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cs) a.add(couponItem(s, c, user));
        return a;
    }

    static JsonArray productItems(Store s, List<JsonObject> gs) {
        JsonArray a = new JsonArray();
        for (JsonObject g : gs) a.add(productItem(s, g));
        return a;
    }

    static JsonArray storeItems(Store s, List<JsonObject> sts) {
        JsonArray a = new JsonArray();
        for (JsonObject st : sts) a.add(storeItem(s, st));
        return a;
    }

    /** 是否已收藏：item_type 与 id 对应的一条 follows 记录 */
    public static boolean followed(Store s, JsonObject user, int itemType, String id) {
        if (user == null) return false;
        String uid = Data.s(user, "uid");
        return !s.where("follows", f -> uid.equals(Data.s(f, "uid")) && Data.i(f, "item_type") == itemType
                && id.equals(Data.s(f, "item_id"))).isEmpty();
    }

    /** 商品筛选：城市、行业（或分类）、分类、商家、厅型、关键词、价格区间、优惠，再按 sortType 排序（2 价格升、3 价格降、其余按 id） */
    static List<JsonObject> filterGoods(Store s, Req q) {
        // 0 表示未指定（页面把没传的 id 按 0 发来）；industryCateId 可以是行业，也可以是行业下的商品分类（链接 cate_id 带来的）
        String ind = idOrNull(q.str("industryCateId", "industryId", "cate_id"));
        // 商品列表页把选中的分类作为 filterCate（FilterCateVo：cateId、cateName、cateType）发来
        JsonElement fc = q.raw("filterCate");
        String cate = idOrNull(fc != null && fc.isJsonObject() ? Data.s(fc.getAsJsonObject(), "cateId") : q.str("productCateId"));
        String storeId = idOrNull(q.str("storeId", "store_id"));
        String kw = q.str("keywords", "keyword");
        List<String> halls = hallTypes(q);
        Predicate<JsonObject> city = Data.city(q, "cityId");
        List<JsonObject> all = Data.filter(s.table("goods"), g -> (storeId != null || city.test(g))
                && (ind == null || ind.equals(Data.s(g, "industryId")) || ind.equals(Data.s(g, "productCateId")))
                && priceIn(q, Data.s(g, "productSellPrice")) && (!wantsCoupon(q, "discount") || hasCoupon(s, g))
                && (cate == null || cate.equals(Data.s(g, "productCateId")))
                && (storeId == null || storeId.equals(Data.s(g, "storeId")))
                && (halls.isEmpty() || halls.contains(Data.s(g, "hallType")))
                && Data.keyword(kw, "productTitle", "sellingPoint").test(g));
        return sortByPrice(all, q, "productSellPrice");
    }

    /** 按 sortType 排序：2 价格升、3 价格降，其余保持原序 */
    private static List<JsonObject> sortByPrice(List<JsonObject> all, Req q, String field) {
        int sort = q.integer("sortType", 0);
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> Double.parseDouble(Data.s(o, field)));
        if (sort == 2) all.sort(byPrice);
        if (sort == 3) all.sort(byPrice.reversed());
        return all;
    }

    /** 价格区间 minPrice～maxPrice（元，空为不限） */
    private static boolean priceIn(Req q, String price) {
        double p = Double.parseDouble(price);
        String min = q.str("minPrice"), max = q.str("maxPrice");
        return (min == null || p >= Double.parseDouble(min)) && (max == null || p <= Double.parseDouble(max));
    }

    /** 优惠筛选里选了“有券”（discountType 1） */
    private static boolean wantsCoupon(Req q, String name) {
        JsonElement e = q.raw(name);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement x : e.getAsJsonArray()) if (x.getAsInt() == 1) return true;
        return false;
    }

    /** 商品或商家有可用的券：本店的券，或本行业的平台券 */
    private static boolean hasCoupon(Store s, JsonObject o) {
        return !s.where("coupons", c -> Data.s(o, "storeId").equals(Data.s(c, "storeId"))
                || Data.i(c, "storeId") == 0 && Data.s(o, "industryId").equals(Data.s(c, "industryId"))).isEmpty();
    }

    private static String idOrNull(String id) {
        return id == null || "0".equals(id) ? null : id;
    }

    /** 厅型筛选：catePropertyFilter.halltype */
    private static List<String> hallTypes(Req q) {
        List<String> out = new ArrayList<>();
        JsonElement f = q.raw("catePropertyFilter");
        if (f != null && f.isJsonObject() && f.getAsJsonObject().get("halltype") instanceof JsonArray) {
            for (JsonElement e : f.getAsJsonObject().getAsJsonArray("halltype")) out.add(e.getAsString());
        }
        return out;
    }

    /** 商家各厅型（商品的 hallType）及其商品数，按出现顺序 */
    static JsonArray hallTags(Store s, String storeId) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<JsonObject> gs = s.where("goods", g -> storeId.equals(Data.s(g, "storeId")) && g.has("hallType"));
        for (JsonObject g : gs) {
            String tag = Data.s(g, "hallType");
            if (seen.contains(tag)) continue;
            seen.add(tag);
            out.add(Data.obj("tag", tag, "total", String.valueOf(gs.stream().filter(x -> tag.equals(Data.s(x, "hallType"))).count())));
        }
        return out;
    }

    static List<JsonObject> filterStores(Store s, Req q) {
        String ind = q.str("industryCateId", "industryId", "cate_id");
        String area = q.str("sysAreasId", "areaId");
        String kw = q.str("keywords", "keyword");
        return sortByPrice(Data.filter(s.table("stores"), st -> Data.city(q, "cityId").test(st)
                && (ind == null || ind.equals(Data.s(st, "industryId")))
                && (area == null || "0".equals(area) || area.equals(Data.s(st, "areaId")))
                && priceIn(q, Data.s(st, "price")) && (!wantsCoupon(q, "discountTypeList") || hasCoupon(s, st))
                && Data.keyword(kw, "name", "address", "areaName").test(st)), q, "price");
    }

    // ---------------- 商品 ----------------

    private void goods(Router r, Store s) {
        r.jh("product/get-list", q -> Data.pageOf(productItems(s, filterGoods(s, q)), q));
        r.jh("product/get-custom-list", q -> Data.pageOf(productItems(s, filterGoods(s, q)), q));
        r.jh("product/get-industry-list", q -> Data.obj("data", Data.pageOf(productItems(s, filterGoods(s, q)), q), "templateType", 1));
        r.jh("product/get-newtemplate-detail", q -> {
            s.resolveUser(q);
            JsonObject g = Data.found(goods(s, Data.need(q, "productId", "product_id")));
            // 有厅型的商品按厅的模板（2）显示
            if (g.has("hallType")) return Data.obj("templateType", 2, "old", null, "hall", hallDetail(s, g, q.user));
            return Data.obj("templateType", 1, "old", goodsDetail(s, g, q.user), "hall", null);
        });
        r.jh("product/get-filter", q -> productFilter(s, q));
        r.jh("filter/get-product-filter", q -> productFilter(s, q));
        r.jh("store/get-instore-filter", q -> {
            String storeId = q.str("storeId", "store_id");
            JsonArray cates = new JsonArray();
            for (JsonObject c : s.table("productCates")) {
                String id = Data.s(c, "productCateId");
                if (!s.where("goods", g -> id.equals(Data.s(g, "productCateId")) && (storeId == null || storeId.equals(Data.s(g, "storeId")))).isEmpty()) {
                    cates.add(Data.s(c, "name"));
                }
            }
            return Data.obj("storecate", cates);
        });
        // 套系菜单：商家的商品按分类分组
        r.jh("product/get-menu-list", q -> {
            String storeId = Data.need(q, "storeId", "store_id");
            JsonArray out = new JsonArray();
            for (JsonObject c : s.table("productCates")) {
                String id = Data.s(c, "productCateId");
                JsonArray items = new JsonArray();
                for (JsonObject g : s.where("goods", g -> storeId.equals(Data.s(g, "storeId")) && id.equals(Data.s(g, "productCateId")))) {
                    items.add(Data.obj("menuPrice", "¥" + Data.s(g, "productSellPrice"), "productId", g.get("productId"), "productTags", Data.s(g, "productTags"),
                            "productTitle", Data.s(g, "productTitle"), "isShowLine", false));
                }
                if (items.size() > 0) out.add(Data.obj("name", Data.s(c, "name"), "data", items));
            }
            return out;
        });
        r.jh("product/get-menu-detail", q -> {
            JsonObject g = Data.found(goods(s, Data.need(q, "productId")));
            return Data.obj("productId", g.get("productId"), "productTitle", Data.s(g, "productTitle"), "detailsContent", Data.s(g, "detailsContent"),
                    "menuDesc", Data.s(g, "sellingPoint"), "packageContent", "套系内容以到店为准", "priceTips", "价格仅供参考",
                    "weddingSetContent", Data.s(g, "productTips"));
        });
        // 厅/套系的图集与标签：用商家的图集
        r.jh("product/get-hallalbum-list", q -> {
            JsonObject g = Data.found(goods(s, Data.need(q, "productId")));
            JsonObject st = store(s, Data.s(g, "storeId"));
            JsonArray out = new JsonArray();
            for (JsonObject a : s.where("albums", a -> Data.s(g, "storeId").equals(Data.s(a, "store_id")))) {
                out.add(Data.obj("albumId", Integer.parseInt(Data.s(a, "album_id")), "albumName", Data.s(a, "album_name"), "albumDesc", Data.s(a, "album_desc"),
                        "picCount", a.getAsJsonArray("pics").size(), "showAlbumAttrs", a.get("show_store_attrs"),
                        "showImgUrl", a.getAsJsonObject("img_url").get("url"), "showVideo", null,
                        "store", Data.obj("dpCnt", 0, "score", Data.s(st, "scoreAvg"), "storeId", Data.i(st, "storeId"), "storeLogo", Data.s(st, "logo"),
                                "storeName", Data.s(st, "name"), "storeIndustryDesc", "")));
            }
            return out;
        });
        r.jh("product/get-halltag-list", q -> hallTags(s, Data.need(q, "storeId", "store_id")));
        // 券适用商品：平台券适用全部，商家券适用本店
        r.jh("search/couponproduct/get-list", q -> {
            JsonObject c = s.find("coupons", "marketingCouponId", q.str("marketingCouponId", "couponId"));
            List<JsonObject> all = c == null || Data.i(c, "storeId") == 0 ? Data.filter(s.table("goods"), g -> c == null || Data.s(c, "industryId").equals(Data.s(g, "industryId")))
                    : s.where("goods", g -> Data.s(c, "storeId").equals(Data.s(g, "storeId")));
            JsonArray out = new JsonArray();
            for (JsonObject g : Store.page(all, Data.pageNum(q), Data.pageSize(q, 10))) {
                JsonObject o = productItem(s, g);
                o.add("productProperty", new JsonObject());
                o.add("fundActivityStatus", new JsonObject());
                out.add(o);
            }
            return out;
        });
        r.jh("product/get-product-num", q -> {
            String id = Data.need(q, "productId");
            JsonObject g = goods(s, id);
            if (g != null) return Data.i(g, "stock");
            // 确认订单传的是规格 id：答该规格的库存
            JsonObject owner = OrderRoutes.goodsOfSku(s, id);
            if (owner != null) return Data.i(OrderRoutes.sku(owner, id), "productSkuQuantity");
            throw new ApiError(Codes.ARGS_ERROR, "内容不存在");
        });
    }

    /** GoodsDetailVo：商品、所属商家、商家券与平台券、规格、点评 */
    static JsonObject goodsDetail(Store s, JsonObject g, JsonObject user) {
        String id = Data.s(g, "productId");
        JsonObject st = store(s, Data.s(g, "storeId"));
        JsonObject o = Data.pick(g, "productId", "productTitle", "productSellPrice", "productCoverUrl", "productPicsUrl", "productProperty",
                "sellingPoint", "detailsContent", "productTips", "productType", "productStatus", "shippingTemplatePrice", "serviceArea", "effectiveDate");
        o.addProperty("productCateId", Integer.parseInt(Data.s(g, "productCateId")));
        o.addProperty("currency", "¥");
        o.addProperty("priceUnit", "元");
        o.addProperty("priceSuffix", "");
        o.addProperty("followStatus", followed(s, user, 3, id));
        o.addProperty("shareUrl", "@BASE@/h5/product?id=" + id);
        o.addProperty("productVersionId", 1);
        o.addProperty("isSkuShow", 1);
        o.addProperty("showText", "");
        o.addProperty("priceTips", "");
        o.addProperty("shippingTemplateType", 0);
        JsonArray ind = new JsonArray();
        ind.add(Integer.parseInt(Data.s(g, "industryId")));
        o.add("industryCateIdList", ind);
        JsonArray skus = new JsonArray();
        JsonArray values = new JsonArray();
        int all = 0;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            JsonArray props = new JsonArray();
            props.add(Data.obj("catePropertyName", "款式", "catePropertyValue", Data.s(k, "propertyStr")));
            k.add("productSkuProperty", props);
            k.addProperty("productSkuSerialId", Data.i(k, "productSkuId"));
            all += Data.i(k, "productSkuQuantity");
            skus.add(k);
            values.add(Data.s(k, "propertyStr"));
        }
        JsonArray propList = new JsonArray();
        propList.add(Data.obj("catePropertyName", "款式", "catePropertyValue", values));
        o.add("productSkuShow", Data.obj("productAllSkuQuantity", all, "productSkuList", skus, "productSkuPropertyList", propList));
        o.add("store", Data.obj("storeId", Data.i(st, "storeId"), "name", Data.s(st, "name"), "logo", Data.s(st, "logo"),
                "score", Double.parseDouble(Data.s(st, "scoreAvg")), "albumNum", s.where("albums", a -> Data.s(st, "storeId").equals(Data.s(a, "store_id"))).size(),
                "productNum", s.where("goods", x -> Data.s(st, "storeId").equals(Data.s(x, "storeId"))).size(),
                "cooperation", "合作商家", "shopType", 1, "alipayStatus", 1, "tagArray", st.get("tagArray"),
                "demandButton", Data.obj("name", "咨询", "link", "@BASE@/h5/consult?storeId=" + Data.s(st, "storeId"))));
        o.add("storeMarketingCoupon", couponItems(s, s.where("coupons", c -> Data.s(st, "storeId").equals(Data.s(c, "storeId"))), user));
        o.add("platformMarketingCoupon", couponItems(s, s.where("coupons", c -> Data.i(c, "storeId") == 0
                && Data.s(g, "industryId").equals(Data.s(c, "industryId"))), user));
        JsonArray rules = new JsonArray();
        for (JsonObject c : s.where("coupons", c -> Data.s(st, "storeId").equals(Data.s(c, "storeId")))) rules.add(Data.s(c, "couponShowUseSimpleRule"));
        o.add("couponShowRuleStrList", rules);
        o.add("productRecommendList", productItems(s, Store.page(s.where("goods", x -> Data.s(g, "industryId").equals(Data.s(x, "industryId"))
                && !id.equals(Data.s(x, "productId"))), 1, 4)));
        o.add("remark", OrderRoutes.remarkModule(s, Data.s(st, "storeId")));
        o.add("hotspot", st.get("hotspot"));
        o.add("activities", st.get("activityList"));
        o.add("album", new JsonArray());
        o.add("showProperty", new JsonArray());
        o.add("tehui", null);
        o.add("videoInfo", null);
        o.add("productDeposit", null);
        o.addProperty("thirdVrId", 0);
        o.addProperty("vrUrl", "");
        o.addProperty("targetStr", "");
        return o;
    }

    /** HallDetailVo：厅的名称、参数（各占一列）、图文详情，商家有图集时加一个“实景”页签 */
    static JsonObject hallDetail(Store s, JsonObject g, JsonObject user) {
        String id = Data.s(g, "productId");
        JsonObject st = store(s, Data.s(g, "storeId"));
        JsonObject o = Data.pick(g, "productId", "productTitle", "productSellPrice", "productCoverUrl", "productPicsUrl",
                "sellingPoint", "detailsContent", "productTips", "productType");
        o.addProperty("productCateId", Integer.parseInt(Data.s(g, "productCateId")));
        o.addProperty("storeId", Data.i(st, "storeId"));
        o.addProperty("storeName", Data.s(st, "name"));
        o.addProperty("currency", "¥");
        o.addProperty("priceSuffix", "");
        o.addProperty("followStatus", followed(s, user, 3, id));
        o.addProperty("shareUrl", "@BASE@/h5/product?id=" + id);
        o.addProperty("productVersionId", 1);
        o.addProperty("detailsTitle", Data.s(g, "hallType") + "展示");
        JsonArray ind = new JsonArray();
        ind.add(Integer.parseInt(Data.s(g, "industryId")));
        o.add("industryCateIdList", ind);
        JsonArray props = new JsonArray();
        props.add(Data.obj("catePropertyName", "房型", "catePropertyValue", Data.s(g, "hallType"), "colspan", 1));
        for (JsonElement e : g.getAsJsonArray("productProperty")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("colspan", 1);
            props.add(p);
        }
        o.add("productProperty", props);
        JsonArray tabs = new JsonArray();
        if (!s.where("albums", a -> Data.s(st, "storeId").equals(Data.s(a, "store_id"))).isEmpty()) {
            tabs.add(Data.obj("areaTitle", "实景", "groupNumber", 1));
        }
        o.add("albums", tabs);
        o.add("videoInfo", null);
        return o;
    }

    /** ProductFilterVo：分类、排序、价格，由商品表算出 */
    private static JsonObject productFilter(Store s, Req q) {
        String ind = q.str("industryCateId", "industryId");
        JsonArray cates = new JsonArray();
        // 有分类时第一项是 cateId 0 的“全部”：列表一开始就选中它，选过别的分类后点它回到全部商品（filterGoods 把 0 读作不限分类）
        cates.add(Data.obj("cateId", 0, "cateName", "全部", "cateType", 1));
        for (JsonObject c : s.table("productCates")) {
            if (ind != null && !ind.equals(Data.s(c, "industryId"))) continue;
            cates.add(Data.obj("cateId", Integer.parseInt(Data.s(c, "productCateId")), "cateName", Data.s(c, "name"), "cateType", 1));
        }
        if (cates.size() == 1) cates.remove(0);
        return Data.obj("filterCate", cates, "filterSort", sorts(), "priceFilter", Data.obj("name", "价格", "sort", 1),
                "discountFilter", Data.obj("name", "优惠", "optionType", 1, "sort", 2, "discountValue", discounts()),
                "catePropertyFilter", null, "storePropertyFilter", null);
    }

    static JsonArray sorts() {
        JsonArray a = new JsonArray();
        // 与筛选栏的排序值一致：1 默认，2 价格升，3 价格降
        a.add(Data.obj("name", "综合排序", "value", 1));
        a.add(Data.obj("name", "价格从低到高", "value", 2));
        a.add(Data.obj("name", "价格从高到低", "value", 3));
        return a;
    }

    static JsonArray discounts() {
        JsonArray a = new JsonArray();
        a.add(Data.obj("discountDesc", "可用优惠券", "discountType", 1, "name", "有券"));
        return a;
    }

    // ---------------- 商家 ----------------

    private void stores(Router r, Store s) {
        r.jh("store/get-newstorelist", q -> Data.obj("templateType", 1, "list", Data.pageOf(storeItems(s, filterStores(s, q)), q)));
        r.jh("search/get-location-store", q -> Data.pageOf(storeItems(s, filterStores(s, q)), q));
        r.jh("filter/get-store-filter", q -> {
            // 有地区时第一项是“全部商圈”（id 0，filterStores 读作不限地区）：App 以第一项为初始项，选它时筛选栏写“全部地区”；
            // 它带一个商圈“全部”，所以 FilterAreaView 选它只回调一次（没有商圈的地区先按 id 多回调一次）
            JsonArray areas = new JsonArray();
            JsonArray everyTrading = new JsonArray();
            everyTrading.add("全部");
            areas.add(Data.obj("area", Data.obj("areaName", "全部商圈", "sysAreasId", "0"), "tradingArea", everyTrading));
            List<String> seen = new ArrayList<>();
            for (JsonObject st : Data.filter(s.table("stores"), Data.city(q, "cityId"))) {
                if (seen.contains(Data.s(st, "areaId"))) continue;
                seen.add(Data.s(st, "areaId"));
                JsonArray trading = new JsonArray();
                trading.add(Data.s(st, "tradingArea"));
                areas.add(Data.obj("area", Data.obj("areaName", Data.s(st, "areaName"), "sysAreasId", Data.s(st, "areaId")), "tradingArea", trading));
            }
            return Data.obj("areaList", seen.isEmpty() ? new JsonArray() : areas, "filterSort", sorts(), "priceFilter", Data.obj("name", "价格", "sort", 1),
                    "discountFilter", Data.obj("name", "优惠", "optionType", 1, "sort", 2, "discountValue", discounts()),
                    "propertyFilter", null, "hotelTypeList", new JsonArray());
        });
        r.jh("store/get-detail", q -> storeDetail(s, q));
        r.jh("store/get-newdetail-base", q -> storeDetail(s, q));
        // 旅拍门店详情：tagList 是下方的页签（1 图集 2 产品 3 评价 4 品牌故事），按门店有的内容给出
        r.jh("store/get-detail-simple", q -> {
            JsonObject o = storeDetail(s, q);
            String id = String.valueOf(o.get("storeId").getAsLong());
            JsonArray tabs = new JsonArray();
            if (!s.where("albums", a -> id.equals(Data.s(a, "store_id"))).isEmpty()) tabs.add(Data.obj("tagName", "图集", "tagType", 1));
            if (!s.where("goods", g -> id.equals(Data.s(g, "storeId"))).isEmpty()) tabs.add(Data.obj("tagName", "产品", "tagType", 2));
            tabs.add(Data.obj("tagName", "评价", "tagType", 3));
            if (store(s, id).has("brandStory")) tabs.add(Data.obj("tagName", "品牌故事", "tagType", 4));
            o.add("tagList", tabs);
            return o;
        });
        // StoreDetailExtendVo：门店详情页的各个模块，按 dataList 顺序排列
        r.jh("store/get-extend", q -> storeExtend(s, Data.found(store(s, Data.need(q, "storeId", "store_id")))));
        // StoreIntroduceVo：商家介绍与环境图
        r.jh("mall/store/intro/get-intro", q -> {
            s.resolveUser(q);
            JsonObject st = Data.found(store(s, Data.need(q, "store_id", "storeId")));
            StringBuilder desc = new StringBuilder();
            JsonArray list = new JsonArray();
            for (JsonElement e : st.getAsJsonArray("intro")) {
                JsonObject i = e.getAsJsonObject();
                if (desc.length() > 0) desc.append("\n");
                desc.append(Data.s(i, "content"));
                list.add(Data.obj("img", Data.obj("url", "@BASE@/img/intro-" + Data.s(st, "storeId") + "-" + list.size() + ".png", "width", "750", "height", "420"), "desc", Data.s(i, "title")));
            }
            JsonObject hot = st.getAsJsonObject("hotspot");
            return Data.obj("intro", Data.obj("store_name", Data.s(st, "name"), "top", hot == null ? "" : Data.s(hot, "showText"),
                    "is_collect", followed(s, q.user, 2, Data.s(st, "storeId")), "intro", Data.obj("desc", desc.toString()),
                    "pic_title", "商家环境", "list", list));
        });
        r.jh("mall/store/brand_story/get-story", q -> {
            JsonObject st = Data.found(store(s, Data.need(q, "store_id", "storeId")));
            return Data.obj("brand_story", st.get("brandStory"));
        });
        // 商家动态（StoreHeadlineVo）：用它最新的一本图集
        r.jh("mall/dongtai/get-dongtai-entran", q -> {
            String id = Data.need(q, "store_id", "storeId");
            List<JsonObject> all = s.where("albums", a -> id.equals(Data.s(a, "store_id")));
            if (all.isEmpty()) return Data.obj("dongtai", null);
            JsonObject a = all.get(all.size() - 1);
            return Data.obj("dongtai", Data.obj("desc", Data.s(a, "album_name"), "img_url", a.getAsJsonObject("img_url").get("url"),
                    "has_video", "0", "link", "ybs://album/detail?album_id=" + Data.s(a, "album_id")));
        });
        r.jh("coupon/get-storedetail-list", q -> {
            s.resolveUser(q);
            String id = Data.need(q, "storeId", "store_id");
            return couponItems(s, s.where("coupons", c -> id.equals(Data.s(c, "storeId"))), q.user);
        });
        r.jh("coupon/get-productdetail-list", q -> {
            s.resolveUser(q);
            JsonObject g = Data.found(goods(s, Data.need(q, "productId")));
            return couponItems(s, s.where("coupons", c -> Data.s(g, "storeId").equals(Data.s(c, "storeId"))
                    || Data.i(c, "storeId") == 0 && Data.s(g, "industryId").equals(Data.s(c, "industryId"))), q.user);
        });
    }

    /** StoreDetailExtendVo.DataList 的一个模块 */
    private static JsonObject module(int type, int template, String name, Object... kv) {
        JsonObject o = Data.obj(kv);
        o.addProperty("type", type);
        o.addProperty("template", template);
        o.addProperty("name", name);
        return o;
    }

    /** 门店详情扩展模块：产品、案例、评论、简介、动态、猜你喜欢（同行业其他商家） */
    static JsonObject storeExtend(Store s, JsonObject st) {
        String id = Data.s(st, "storeId");
        JsonArray modules = new JsonArray();
        List<JsonObject> gs = s.where("goods", g -> id.equals(Data.s(g, "storeId")));
        if (!gs.isEmpty()) {
            JsonArray products = new JsonArray();
            for (JsonObject g : gs) {
                JsonObject p = Data.pick(g, "productTitle", "productSellPrice", "productCoverUrl", "productProperty", "productTags");
                p.addProperty("productId", Data.s(g, "productId"));
                p.addProperty("tagType", 1);
                p.addProperty("currency", "¥");
                p.addProperty("priceSuffix", "");
                products.add(p);
            }
            // 有厅型的商家按宴会厅样式（template 4，带厅型标签），早教按菜单样式（template 3），其余为产品列表
            JsonArray halls = hallTags(s, id);
            if (halls.size() > 0) {
                modules.add(module(1, 4, "房型", "product4", Data.obj("total", String.valueOf(gs.size()), "data", products, "tagList", halls)));
            } else if ("4".equals(Data.s(st, "industryId"))) {
                modules.add(module(1, 3, "课程套餐", "product3", Data.obj("total", String.valueOf(gs.size()), "data", products)));
            } else {
                modules.add(module(1, 0, "全部产品", "product", Data.obj("total", String.valueOf(gs.size()), "data", products)));
            }
        }
        List<JsonObject> as = s.where("albums", a -> id.equals(Data.s(a, "store_id")));
        if (!as.isEmpty()) {
            JsonArray albums = new JsonArray();
            for (JsonObject a : as) {
                albums.add(Data.obj("albumId", Data.s(a, "album_id"), "albumName", Data.s(a, "album_name"),
                        "showImgId", a.getAsJsonObject("img_url").get("url"), "picCount", a.getAsJsonArray("pics").size(), "attrList", a.get("show_store_attrs")));
            }
            modules.add(module(2, 0, "案例", "album", Data.obj("total", String.valueOf(as.size()), "type", Integer.parseInt(Data.s(st, "industryId")), "data", albums)));
        }
        List<JsonObject> rs = s.where("remarks", m -> id.equals(Data.s(m, "store_id")));
        if (!rs.isEmpty()) {
            JsonArray remarks = new JsonArray();
            for (JsonObject m : rs) {
                remarks.add(Data.obj("remarkId", Data.s(m, "remark_id"), "content", Data.s(m, "content"), "score", Data.s(m, "score"),
                        "createTime", Data.s(m, "create_time"), "replyTimes", "0", "favourTimes", String.valueOf(OrderRoutes.favourCount(m)),
                        "serviceName", "", "imgs", m.has("imgs") ? m.get("imgs") : new JsonArray(),
                        "user", Data.obj("uname", Data.s(m, "uname"), "headPic", "")));
            }
            modules.add(module(3, 0, "评论", "remarkModule", Data.obj("scoreAvg", Data.s(st, "scoreAvg"),
                    "remarkStatusList", new JsonArray(), "remarkList", remarks)));
        }
        JsonArray pics = new JsonArray();
        pics.add(Data.s(st, "broadwiseLogo"));
        modules.add(module(4, 0, "商家简介", "introduce", Data.obj("describe", Data.s(st, "brief"), "picIds", pics)));
        if (!as.isEmpty()) {
            JsonObject a = as.get(as.size() - 1);
            modules.add(module(5, 0, "门店动态", "storeNews", Data.obj("content", Data.s(a, "album_name"),
                    "imgUrl", a.getAsJsonObject("img_url").get("url"), "hasVideo", 0, "link", "ybs://album/detail?album_id=" + Data.s(a, "album_id"))));
        }
        List<JsonObject> like = Data.filter(s.table("stores"), x -> !id.equals(Data.s(x, "storeId"))
                && Data.s(st, "industryId").equals(Data.s(x, "industryId")));
        if (!like.isEmpty()) modules.add(module(6, 0, "猜你喜欢", "recommendList", storeItems(s, like)));
        return Data.obj("dataList", modules);
    }

    /** 商家详情（StoreDetailVo / TravelStoreDetailVo） */
    private static JsonObject storeDetail(Store s, Req q) {
        s.resolveUser(q);
        JsonObject st = Data.found(store(s, Data.need(q, "storeId", "store_id")));
        String id = Data.s(st, "storeId");
        JsonObject o = storeItem(s, st);
        o.addProperty("storeId", Long.parseLong(id));
        o.addProperty("followStatus", followed(s, q.user, 2, id));
        o.add("attachNum", Data.obj("albumNum", s.where("albums", a -> id.equals(Data.s(a, "store_id"))).size(),
                "commentNum", s.where("remarks", m -> id.equals(Data.s(m, "store_id"))).size(), "consultNum", 0,
                "productNum", s.where("goods", g -> id.equals(Data.s(g, "storeId"))).size()));
        o.add("storeMarketingCoupon", couponItems(s, s.where("coupons", c -> id.equals(Data.s(c, "storeId"))), q.user));
        JsonArray fav = new JsonArray();
        for (JsonObject c : s.where("coupons", c -> id.equals(Data.s(c, "storeId")))) {
            fav.add(Data.obj("favorableTitle", Data.s(c, "marketingCouponName"), "favorableContent", Data.s(c, "couponShowUseRule"),
                    "favorableIcon", Data.s(c, "activityShowName"), "favorableLinkUrl", "ybs://mall/coupon?coupon_id=" + Data.s(c, "marketingCouponId")));
        }
        o.add("favorableList", fav);
        o.add("logoVideoList", new JsonArray());
        o.add("storeBranchList", new JsonArray());
        o.add("spotsDTO", null);
        // 0 常规样式，月子中心按酒店样式
        o.addProperty("template", "3".equals(Data.s(st, "industryId")) ? 1 : 0);
        return o;
    }

    // ---------------- 优惠券 ----------------

    /** 领券失败（已领过、已领完）：App 提示后重新取这张券刷新该行 */
    private static final int COUPON_NOT_AVAILABLE = 40007;
    /** 兑换密令失败：App 提示服务端的原因 */
    private static final int REDEEM_FAILED = 40010;

    private void coupons(Router r, Store s) {
        // 领券中心的场景（现金券页一个场景显示标题，两个场景显示左右 tab）
        r.jh("coupon/scene/get-industry", q -> {
            JsonArray ind = new JsonArray();
            for (JsonObject i : s.table("couponScenes")) ind.add(Data.pick(i, "scene", "sceneName"));
            return Data.obj("ad", s.table("couponAds").isEmpty() ? null : s.table("couponAds").get(0), "industry", ind);
        });
        for (String path : new String[]{"coupon/scene/get-list", "coupon/get-list"}) {
            r.jh(path, q -> {
                s.resolveUser(q);
                String scene = q.str("scene");
                String ind = q.str("industryName");
                List<JsonObject> all = Data.filter(s.table("coupons"), c -> Data.city(q, "cityId").test(c)
                        && (scene == null || scene.equals(Data.s(c, "scene"))) && (ind == null || ind.equals(Data.s(c, "industryName"))));
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : couponItems(s, all, q.user)) items.add(e.getAsJsonObject());
                JsonObject page = Data.pageInfo(items, q);
                // 该场景下有券的行业（行业表的顺序），现金券页按它们建行业 tab
                JsonArray names = new JsonArray();
                JsonArray cateIds = new JsonArray();
                for (JsonObject i : s.table("industries")) {
                    String name = Data.s(i, "industryName");
                    if (!s.where("coupons", c -> name.equals(Data.s(c, "industryName")) && (scene == null || scene.equals(Data.s(c, "scene")))).isEmpty()) {
                        names.add(name);
                        cateIds.add(Data.s(i, "industryId"));
                    }
                }
                page.add("industryNameList", names);
                page.add("industryCateIdList", cateIds);
                return page;
            });
        }
        r.jh("coupon/get-one", q -> {
            s.resolveUser(q);
            return couponItem(s, Data.found(s.find("coupons", "marketingCouponId", Data.need(q, "marketingCouponId"))), q.user);
        });
        r.jh("coupon/get", q -> {
            s.resolveUser(q);
            JsonObject c = Data.found(s.find("coupons", "marketingCouponId", Data.need(q, "marketingCouponId")));
            JsonObject o = couponItem(s, c, q.user);
            JsonArray levels = new JsonArray();
            levels.add(Data.obj("currency", "¥", "couponShowUseMoney", Data.s(c, "couponShowAmount"), "couponShowUserLevel", Data.s(c, "couponUserLevelStr"),
                    "couponUseMoney", Data.i(c, "couponAmount"), "couponUserLevel", Data.i(c, "couponUserLevel"), "priceSuffix", ""));
            o.add("couponDeliveryTypeList", levels);
            JsonObject mine = userCoupon(s, q.user, Data.s(c, "marketingCouponId"));
            o.addProperty("couponQrcode", mine == null ? "" : Data.s(mine, "couponQrcode"));
            // 适用范围：商家券列出该商家，平台券列出该行业的商品
            JsonArray fitStores = new JsonArray();
            JsonArray fitGoods = new JsonArray();
            JsonObject st = store(s, Data.s(c, "storeId"));
            if (st != null) {
                fitStores.add(Data.pick(st, "storeId", "name", "logo", "broadwiseLogo", "address", "areaName"));
            } else {
                for (JsonObject g : Store.page(s.where("goods", g -> Data.s(c, "industryId").equals(Data.s(g, "industryId"))), 1, 6)) {
                    JsonObject p = Data.pick(g, "productId", "productTitle", "productSellPrice", "productCoverUrl", "productStandardCoverUrl", "storeId");
                    p.addProperty("currency", "¥");
                    p.addProperty("priceSuffix", "");
                    fitGoods.add(p);
                }
            }
            o.add("storeList", fitStores);
            o.add("productList", fitGoods);
            o.addProperty("couponShowRule", Data.s(o, "couponShowUseRule"));
            o.addProperty("simpleCouponShowRule", Data.s(o, "couponShowUseSimpleRule"));
            o.addProperty("singleCouponShowRule", Data.s(o, "couponShowUseSimpleRule"));
            o.addProperty("simpleCouponShowUseRule", Data.s(o, "couponShowUseSimpleRule"));
            o.addProperty("singleCouponShowUseRule", Data.s(o, "couponShowUseSimpleRule"));
            o.addProperty("couponShowMoneyWord", "元");
            o.addProperty("couponUseRule", Data.s(o, "couponShowUseRule"));
            o.addProperty("couponReceiveBeginTime", Data.s(o, "couponUseBeginTime"));
            o.addProperty("couponReceiveEndTime", Data.s(o, "couponUseEndTime"));
            o.addProperty("currency", "¥");
            o.addProperty("priceSuffix", "");
            return o;
        });
        // 领券：每人每张券一次；领完为止
        r.jhAuth("user/coupon/post-coupon", q -> {
            JsonObject c = Data.found(s.find("coupons", "marketingCouponId", Data.need(q, "marketingCouponId")));
            JsonObject item = couponItem(s, c, q.user);
            if (Data.i(item, "userReceiveStatus") == 1) throw new ApiError(COUPON_NOT_AVAILABLE, "您已领取过该券");
            if (Data.i(item, "couponRemainNum") <= 0) throw new ApiError(COUPON_NOT_AVAILABLE, "券已领完");
            return Data.obj("userCouponId", giveCoupon(s, q.user.get("uid"), c));
        });
        // 我的优惠券：userCouponStatus 0 未使用、1 已使用、2 已过期；另带三种状态各自的张数
        r.jhAuth("user/coupon/get-list", q -> {
            int status = q.integer("userCouponStatus", 0);
            List<JsonObject> rows = new ArrayList<>();
            int[] counts = new int[3];
            for (JsonObject u : myCoupons(s, q)) {
                int st = Data.i(u, "couponStatus");
                if (st >= 0 && st < 3) counts[st]++;
                if (st == status) rows.add(userCouponVo(s, u, q.user));
            }
            JsonObject page = Data.pageInfo(rows, q);
            page.addProperty("usableCount", counts[0]);
            page.addProperty("usedCount", counts[1]);
            page.addProperty("timeoutCount", counts[2]);
            return page;
        });
        r.jhAuth("user/coupon/get-detail", q -> {
            String id = Data.need(q, "userCouponId");
            for (JsonObject u : myCoupons(s, q)) if (id.equals(Data.s(u, "userCouponId"))) return userCouponVo(s, u, q.user);
            throw new ApiError(Codes.ARGS_ERROR, "券不存在");
        });
        r.jhAuth("user/coupon/get-usable-list", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : myCoupons(s, q)) if (Data.i(u, "couponStatus") == 0) list.add(userCouponVo(s, u, q.user));
            return Data.obj("list", list);
        });
        // 兑换码
        r.jh("redeem/rule/get-rule", q -> {
            JsonObject rule = s.find("redeemRules", "rule_key", q.strOr("rule_key", "expo"));
            return rule == null ? "" : Data.s(rule, "rule");
        });
        r.jhAuth("redeem/code/confirm", q -> {
            String code = Data.need(q, "redeemCode");
            JsonObject rc = s.find("redeemCodes", "redeemCode", code);
            if (rc == null) throw new ApiError(REDEEM_FAILED, "兑换码无效");
            if (s.find("redeemed", "key", q.uid() + ":" + code) != null) throw new ApiError(REDEEM_FAILED, "兑换码已使用");
            s.table("redeemed").add(Data.obj("key", q.uid() + ":" + code));
            JsonArray list = new JsonArray();
            if (rc.has("marketingCouponIds")) {
                for (JsonElement e : rc.getAsJsonArray("marketingCouponIds")) {
                    JsonObject c = s.find("coupons", "marketingCouponId", e.getAsString());
                    if (c == null) continue;
                    if (userCoupon(s, q.user, e.getAsString()) == null) giveCoupon(s, q.user.get("uid"), c);
                    JsonObject o = Data.pick(c, "couponShowUseSimpleRule", "marketingCouponId", "marketingCouponName", "storeId");
                    // 弹窗的 couponShowUseMoney 是面额，与券列表一样
                    o.addProperty("couponShowUseMoney", Data.s(c, "couponShowAmount"));
                    o.addProperty("currency", "¥");
                    o.addProperty("industrySecondCateId", Integer.parseInt(Data.s(c, "industryId")));
                    o.addProperty("industrySecondCateName", Data.s(c, "industryName"));
                    list.add(o);
                }
            }
            JsonObject ticket = null;
            if (rc.has("expoCity")) {
                JsonObject expo = s.find("expoInfo", "cityId", Data.s(rc, "expoCity"));
                JsonObject city = s.find("cities", "citySiteId", Data.s(rc, "expoCity"));
                ticket = Data.obj("cityName", Data.s(city, "cityName"), "expoPlace", Data.s(expo, "address"), "expoTime", Data.s(expo, "time"), "expoUrl", Data.s(expo, "ticketLink"));
            }
            // 津贴记进钱包的购物津贴（walletType 0）
            if (rc.has("subsidy")) OrderRoutes.walletRecord(s, q, 0, "兑换密令津贴", (int) Math.round(Double.parseDouble(Data.s(rc, "subsidy")) * 100));
            return Data.obj("redeemType", Data.i(rc, "redeemType"), "marketingCouponList", list, "expoTicket", ticket,
                    "marketingSubsidy", rc.has("subsidy") ? Data.obj("activityShowMoney", Data.s(rc, "subsidy")) : null);
        });
    }

    /** 给用户一张券（未使用），答领到的 userCouponId */
    static int giveCoupon(Store s, JsonElement uid, JsonObject c) {
        int id = s.nextId("userCoupons", "userCouponId");
        s.table("userCoupons").add(Data.obj("userCouponId", id, "uid", uid, "marketingCouponId", c.get("marketingCouponId"),
                "couponStatus", 0, "couponQrcode", "YQ" + (100000 + id), "receiveTime", Data.nowSec()));
        return id;
    }

    static List<JsonObject> myCoupons(Store s, Req q) {
        String uid = q.uid();
        return s.where("userCoupons", u -> uid.equals(Data.s(u, "uid")));
    }

    /** UserCouponVo：领到的券 */
    static JsonObject userCouponVo(Store s, JsonObject u, JsonObject user) {
        JsonObject c = s.find("coupons", "marketingCouponId", Data.s(u, "marketingCouponId"));
        JsonObject st = store(s, Data.s(c, "storeId"));
        return Data.obj("userCouponId", u.get("userCouponId"), "uid", u.get("uid"), "uname", Data.s(user, "uname"),
                "marketingCouponId", c.get("marketingCouponId"), "couponName", Data.s(c, "marketingCouponName"),
                "couponMinMoney", Data.s(c, "couponMinMoney"), "couponUseMoney", Data.s(c, "couponShowAmount"),
                "couponUseMoneyCondition", Data.s(c, "couponShowUseMoney"), "couponShowUseMoneyPre", Data.s(c, "couponShowUseMoneyPre"),
                "couponShowUseTime", Data.s(c, "couponShowUseTime"), "couponUseTime", Data.s(c, "couponShowUseTime"),
                "couponBeginTime", c.get("couponUseBeginTime"), "couponEndTime", c.get("couponUseEndTime"), "couponDetailPic", Data.s(c, "couponDetailPic"),
                "couponStatus", u.get("couponStatus"), "couponQrcode", Data.s(u, "couponQrcode"), "couponRangeType", c.get("couponRangeType"),
                "activityShowName", Data.s(c, "activityShowName"), "storeId", c.get("storeId"), "storeName", st == null ? "平台通用" : Data.s(st, "name"),
                "storeLogo", st == null ? "@BASE@/img/logo.png" : Data.s(st, "logo"), "useRule", Data.s(c, "couponShowUseRule"),
                "userRangRule", st == null ? "全平台" + Data.s(c, "industryName") + "商家可用" : "仅限" + Data.s(st, "name") + "使用",
                "associateGiftpack", 0, "expand", false);
    }

    // ---------------- 图集 ----------------

    static JsonObject albumItem(Store s, JsonObject a) {
        JsonObject st = store(s, Data.s(a, "store_id"));
        JsonObject o = Data.pick(a, "album_id", "album_name", "cate_id", "store_id", "img_url", "view_times", "album_type", "show_store_attrs");
        o.addProperty("type", 1);
        o.addProperty("pic_count", String.valueOf(a.getAsJsonArray("pics").size()));
        o.addProperty("show_vr", false);
        o.addProperty("store_name", Data.s(st, "name"));
        o.addProperty("store_logo", Data.s(st, "logo"));
        return o;
    }

    private static List<JsonObject> filterAlbums(Store s, Req q) {
        String storeId = q.str("store_id", "storeId", "relate_store");
        String cate = q.str("cate_id", "industryCateId");
        String dest = q.str("dest_name");
        return Data.filter(s.table("albums"), a -> (storeId != null || Data.city(q, "cityId").test(a))
                && (storeId == null || storeId.equals(Data.s(a, "store_id"))) && (cate == null || cate.equals(Data.s(a, "cate_id")))
                && (dest == null || a.has("dest") && a.getAsJsonArray("dest").contains(new JsonPrimitive(dest))));
    }

    private static JsonObject albumCaseResult(Store s, Req q) {
        List<JsonObject> all = filterAlbums(s, q);
        JsonArray list = new JsonArray();
        for (JsonObject a : Store.page(all, Data.pageNum(q), Data.pageSize(q, 10))) list.add(albumItem(s, a));
        return Data.obj("total", String.valueOf(all.size()), "type", "1", "store_id", q.strOr("store_id", ""), "list", list, "filtersInfo", new JsonArray());
    }

    private static JsonObject albumDetail(Store s, Req q) {
        s.resolveUser(q);
        JsonObject a = Data.found(s.find("albums", "album_id", Data.need(q, "album_id", "albumId")));
        JsonObject st = store(s, Data.s(a, "store_id"));
        a.addProperty("view_times", String.valueOf(Integer.parseInt(Data.s(a, "view_times")) + 1));
        JsonArray tuwen = new JsonArray();
        for (JsonElement p : a.getAsJsonArray("pics")) tuwen.add(Data.obj("desc", "", "img_url", p, "type", "1", "video_url", ""));
        JsonArray related = new JsonArray();
        for (JsonObject g : s.where("goods", g -> Data.s(a, "store_id").equals(Data.s(g, "storeId")))) {
            related.add(Data.obj("title", Data.s(g, "productTitle"), "desc", "¥" + Data.s(g, "productSellPrice"), "type", "product", "id", Data.s(g, "productId")));
        }
        return Data.obj("album_id", Data.s(a, "album_id"), "album_name", Data.s(a, "album_name"), "title", Data.s(a, "album_name"),
                "album_desc", Data.s(a, "album_desc"), "view_num", Data.s(a, "view_times"), "collect_num", Data.s(a, "collect_num"),
                "face", a.getAsJsonObject("img_url").get("url"), "is_collerc", followed(s, q.user, 9, Data.s(a, "album_id")),
                "show_vr", false, "vr_link", "", "attrs", a.get("attrs"), "list", tuwen, "wedding_related", related,
                "share_content", Data.obj("title", Data.s(a, "album_name"), "img_url", a.getAsJsonObject("img_url").get("url"), "content", Data.s(a, "album_desc"),
                        "link", "@BASE@/h5/album?id=" + Data.s(a, "album_id"), "desc", Data.s(a, "album_desc")),
                "show_more", false, "show_lifu", false, "demand", Data.obj("name", "咨询", "link", "@BASE@/h5/consult?storeId=" + Data.s(a, "store_id")),
                "store_id", Data.s(a, "store_id"), "cate_id", Integer.parseInt(Data.s(a, "cate_id")), "store_cate_id", Integer.parseInt(Data.s(a, "cate_id")),
                "dest", a.get("dest"), "store", Data.obj("store_id", Data.s(st, "storeId"), "store_name", Data.s(st, "name"), "logo_url", Data.s(st, "logo")));
    }

    private void albums(Router r, Store s) {
        r.jh("album/get-wap-list", q -> albumCaseResult(s, q));
        r.jh("album/get-album-list", q -> albumCaseResult(s, q));
        r.jh("album/get-album-dp-lists", q -> albumCaseResult(s, q));
        r.jh("album/get-detail", q -> albumDetail(s, q));
        r.jh("album/get-wap-detail", q -> albumDetail(s, q));
        // 商家图集翻页：当前图集所在商家的全部图集，select_index 指向当前这本
        r.jh("album/get-store-album", q -> {
            JsonObject a = Data.found(s.find("albums", "album_id", Data.need(q, "album_id")));
            JsonObject st = store(s, Data.s(a, "store_id"));
            List<JsonObject> all = s.where("albums", x -> Data.s(a, "store_id").equals(Data.s(x, "store_id")));
            JsonArray list = new JsonArray();
            int index = 0;
            for (int i = 0; i < all.size(); i++) {
                JsonObject x = all.get(i);
                if (x == a) index = i;
                JsonObject img = x.getAsJsonObject("img_url");
                list.add(Data.obj("url", img.get("url"), "width", img.get("width"), "height", img.get("height"), "video_url", "",
                        "album_name", Data.s(x, "album_name"), "view_times", Data.s(x, "view_times"), "collect_num", Data.s(x, "collect_num"), "album_id", Data.s(x, "album_id")));
            }
            return Data.obj("select_index", index, "store_name", Data.s(st, "name"), "store_logo_url", Data.s(st, "logo"), "store_id", Data.s(st, "storeId"),
                    "cate_id", Data.s(a, "cate_id"), "album_list", list);
        });
        r.jh("album/get-atlas", q -> {
            List<JsonObject> all = filterAlbums(s, q);
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.page(all, Data.pageNum(q), Data.pageSize(q, 10))) {
                list.add(Data.obj("id", Data.s(a, "album_id"), "title", Data.s(a, "album_name"), "icon_title", "", "dests", "本地", "type", "1",
                        "cover", a.get("img_url"), "video", null, "pic_count", String.valueOf(a.getAsJsonArray("pics").size()),
                        "img_url", a.getAsJsonObject("img_url").get("url"), "img_title", Data.s(a, "album_name")));
            }
            return Data.obj("total", all.size(), "list", list, "filter", new JsonArray());
        });
        r.jh("filter/get-album-filter", q -> Data.obj("filterSort", sorts(), "albumPropertyFilter", null, "storePropertyFilter", null));
        // 微电影/视频秀：用图集代替
        for (String path : new String[]{"film/get-film-detail-list", "mall/dongtai/get-video-show-detail"}) {
            r.jh(path, q -> {
                JsonArray list = new JsonArray();
                for (JsonObject a : filterAlbums(s, q)) {
                    JsonObject st = store(s, Data.s(a, "store_id"));
                    list.add(Data.obj("film_id", Data.s(a, "album_id"), "film_name", Data.s(a, "album_name"), "film_desc", Data.s(a, "album_desc"),
                            "film_url", "", "film_header_img", a.getAsJsonObject("img_url").get("url"), "film_destina_name", "本地",
                            "store_name", Data.s(st, "name"), "store_logo", Data.s(st, "logo"), "store_id", Data.s(st, "storeId"), "collected", false,
                            "share_content", null, "film_cover", null, "ad_img_link", "", "ad_app_link", ""));
                }
                return Data.obj("list", list, "sort", 0, "demand", new JsonArray());
            });
        }
    }

    // ---------------- 其他：频道、旅拍、咨询、IM ----------------

    private void others(Router r, Store s) {
        r.jh("mobile/get-channel-page", q -> {
            String cate = q.str("cate_id", "industryCateId");
            JsonObject ind = cate == null ? null : s.find("industries", "industryId", cate);
            JsonArray datas = new JsonArray();
            for (JsonObject c : s.table("productCates")) {
                if (cate != null && !cate.equals(Data.s(c, "industryId"))) continue;
                datas.add(Data.obj("title", Data.s(c, "name"), "link", "ybs://mall/products?cate_id=" + Data.s(c, "productCateId") + "&cate_name=" + Data.s(c, "name"),
                        "imgUrl", "@BASE@/img/cate-" + Data.s(c, "productCateId") + ".png", "position_id", Data.s(c, "productCateId")));
            }
            // 频道页的模块（ChannelModelVo）：分类导航（depa）、人气商家（brand）、服务保障（safeguard）
            JsonArray modules = new JsonArray();
            JsonArray brands = new JsonArray();
            for (JsonObject st : s.where("stores", x -> cate == null || cate.equals(Data.s(x, "industryId")))) {
                brands.add(Data.obj("title", Data.s(st, "name"), "imgUrl", Data.s(st, "logo"), "storeid", Data.s(st, "storeId"),
                        "link", "ybs://mall/merchant?store_id=" + Data.s(st, "storeId"), "position_id", "5" + Data.s(st, "storeId")));
            }
            if (datas.size() > 0) modules.add(Data.obj("type", "depa", "title", "分类", "list", datas));
            if (brands.size() > 0) modules.add(Data.obj("type", "brand", "title", "人气商家", "list", brands));
            JsonArray guarantee = new JsonArray();
            guarantee.add(Data.obj("title", "服务保障"));
            modules.add(Data.obj("type", "safeguard", "title", "服务保障", "firstsg", "正品保障", "secondsg", "先行赔付", "thrsg", "到店服务", "list", guarantee));
            // 频道下方的 tab：案例、商品、商家，默认打开案例
            JsonArray tables = new JsonArray();
            tables.add(Data.obj("title", "案例", "type", "album", "cate_id", cate));
            tables.add(Data.obj("title", "商品", "type", "product", "cate_id", cate));
            tables.add(Data.obj("title", "商家", "type", "store", "cate_id", cate));
            return Data.obj("pageTitle", ind == null ? "频道" : Data.s(ind, "industryName"), "dataTotal", String.valueOf(datas.size()), "showType", "album",
                    "searchStore", "1", "datas", datas, "rankTitle", "", "crunchies", new JsonArray(), "tables", tables,
                    "colors", Data.obj("beginColor", "#FFB6C1", "endColor", "#FFFFFF"), "popup_ad", null, "list", modules);
        });
        // 咨询按钮
        r.jh("mall/demand/get-index-demand-button", q -> {
            String storeId = q.str("storeId", "store_id");
            JsonArray index = new JsonArray();
            index.add(Data.obj("name", "在线咨询", "link", "@BASE@/h5/consult?storeId=" + (storeId == null ? "" : storeId)));
            index.add(Data.obj("name", "预约到店", "link", "@BASE@/h5/appointment"));
            return Data.obj("demand", Data.obj("index", index));
        });
        // 即时通讯服务不在本地：给出账号与群号，消息本身不可用
        // 商家的云信账号：不需要登录（未登录时点咨询再去登录）
        r.jh("im/store/getAccId", q -> Data.obj("accid", "s" + q.str("storeId", ""), "token", "", "teamId", "",
                "defaultInvitationMsg", "您好，请问有什么可以帮您？", "invitationTime", 0, "status", 0));
        r.jhAuth("im/user/addAndGetAccId", q -> Data.obj("accid", "u" + q.uid(), "token", "im" + q.uid()));
        r.jhAuth("im/store/addTeamId", q -> "t" + Data.need(q, "storeId") + "_" + q.uid());
        travel(r, s);
    }

    // ---------------- 旅拍（频道首页、目的地、商家的拍摄基地） ----------------
    // 数据在 seed/mall.json 的 travelDests、travelDestTopics、travelSpots 与 cate_id 为 2071（旅拍）的图集

    /** 目的地列表项（DestinationListItemVo / RecommendDesItemVo） */
    private static JsonObject destItem(JsonObject dest) {
        JsonObject o = Data.pick(dest, "dest_id", "dest_name", "img_url", "price", "rec_scenic");
        o.add("product", new JsonArray());
        return o;
    }

    /** 目的地的链接（CiwHelper 的目的地入口） */
    private static String destLink(JsonObject dest) {
        return "ybs://vpai/get-dest?destinationId=" + Data.s(dest, "dest_id");
    }

    private void travel(Router r, Store s) {
        // 旅拍频道首页：轮播、导航、城市专区、推荐目的地
        r.jh("lvpai/get-home", q -> {
            JsonArray banner = new JsonArray();
            JsonArray cities = new JsonArray();
            for (JsonObject dest : s.table("travelDests")) {
                JsonObject v = Data.obj("img_url", Data.s(dest, "img_url"), "ciw_link", destLink(dest), "title", Data.s(dest, "dest_name"),
                        "dest_name", Data.s(dest, "dest_name"), "price", Data.s(dest, "price"), "desc", Data.s(dest, "rec_scenic"),
                        "dests", dest.get("label"), "position_id", "6" + Data.s(dest, "dest_id"));
                if (banner.size() < 2) banner.add(v);
                cities.add(v);
            }
            JsonArray nav = new JsonArray();
            nav.add(Data.obj("nav_name", "目的地", "img_url", "@BASE@/img/nav-dest.png", "ciw_link", "ybs://lvpai/get-all-dest", "position_id", "601"));
            nav.add(Data.obj("nav_name", "旅拍案例", "img_url", "@BASE@/img/nav-album.png", "ciw_link", "ybs://album/get-album-dp-lists?industryId=2071", "position_id", "602"));
            nav.add(Data.obj("nav_name", "领券", "img_url", "@BASE@/img/nav-coupon.png", "ciw_link", "ybs://coupon/list", "position_id", "603"));
            return Data.obj("banner", banner, "nav", nav,
                    "city_area", Data.obj("title", "热门目的地", "position_id", "610", "more_title", "全部", "more_link", "ybs://lvpai/get-all-dest", "data", cities),
                    "popup_ad", null);
        });
        // 目的地列表：按分组（海岛、古城……）；is_show_recommend 为 0 时（选城市）不带推荐
        r.jh("lvpai/get-all-dest", q -> {
            List<String> groups = new ArrayList<>();
            for (JsonObject dest : s.table("travelDests")) if (!groups.contains(Data.s(dest, "group"))) groups.add(Data.s(dest, "group"));
            JsonArray list = new JsonArray();
            for (String g : groups) {
                JsonArray data = new JsonArray();
                for (JsonObject dest : s.where("travelDests", x -> g.equals(Data.s(x, "group")))) data.add(destItem(dest));
                list.add(Data.obj("label", g, "data", data));
            }
            JsonObject recommend = null;
            if (q.integer("is_show_recommend", 1) != 0) {
                List<String> cates = new ArrayList<>();
                for (JsonObject dest : s.table("travelDests")) if (!cates.contains(Data.s(dest, "recommendCate"))) cates.add(Data.s(dest, "recommendCate"));
                JsonArray data = new JsonArray();
                for (String c : cates) {
                    JsonArray dests = new JsonArray();
                    for (JsonObject dest : s.where("travelDests", x -> c.equals(Data.s(x, "recommendCate")))) dests.add(destItem(dest));
                    data.add(Data.obj("title", c, "recommend_dest", dests));
                }
                recommend = Data.obj("title", "推荐", "data", data);
            }
            return Data.obj("dest", list, "recommend_dest", recommend);
        });
        // 目的地详情：头图、标签、数字、攻略，tab 为案例（本地没有旅拍行业的商家与商品）
        r.jh("lvpai/get-dest", q -> {
            JsonObject dest = Data.found(s.find("travelDests", "dest_id", Data.need(q, "dest_id")));
            JsonObject topic = s.find("travelDestTopics", "dest_id", Data.s(dest, "dest_id"));
            JsonArray menu = new JsonArray();
            menu.add(Data.obj("menu_name", "案例", "type", "album"));
            return Data.obj("share_url", "@BASE@/h5/dest?id=" + Data.s(dest, "dest_id"), "share_title", Data.s(dest, "dest_name") + "旅拍",
                    "share_img", Data.s(dest, "img_url"),
                    "dest", Data.pick(dest, "dest_id", "dest_name", "img_url", "price", "rec_scenic", "label", "num"),
                    "huati", topic == null ? null : Data.pick(topic, "title", "subtitle", "ciw_link", "gonglve"),
                    "menu", menu, "showType", "album");
        });
        // 商家的拍摄基地列表
        r.jh("store/spots/list", q -> {
            String storeId = Data.need(q, "store_id", "storeId");
            JsonObject st = store(s, storeId);
            JsonArray list = new JsonArray();
            for (JsonObject spot : s.where("travelSpots", x -> storeId.equals(Data.s(x, "storeId")))) {
                list.add(Data.pick(spot, "spotsId", "spotsName", "spotsImg"));
            }
            return Data.obj("title", st == null ? "拍摄基地" : Data.s(st, "name") + "的拍摄基地", "spotsList", list);
        });
        // 商家在某目的地的拍摄基地：地址、电话、介绍、图片，tab 为该商家的案例
        r.jh("store/spots/get", q -> {
            String spotsId = Data.need(q, "spotsId");
            JsonObject spot = Data.found(s.find("travelSpots", "spotsId", spotsId));
            JsonArray tags = new JsonArray();
            tags.add(Data.obj("tagName", "案例", "tagType", "album"));
            JsonObject o = Data.pick(spot, "spotsName", "spotsImg", "baseAddress", "basePhone", "baseContent", "imgList");
            o.addProperty("shareUrl", "@BASE@/h5/spot?id=" + spotsId);
            o.addProperty("showType", "album");
            o.add("tagList", tags);
            return o;
        });
    }
}
