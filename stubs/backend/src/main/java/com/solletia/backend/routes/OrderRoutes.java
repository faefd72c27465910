// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solletia.backend.ApiError;
import com.solletia.backend.Codes;
import com.solletia.backend.Data;
import com.solletia.backend.Req;
import com.solletia.backend.Reply;
import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单、点评、社区、试用部分（order、comment、ybsbbs、veigar）的接口，数据在 seed/order.json：
 * 点评与模板、支付方式、试用报告与申请；购物车、订单、支付单、售后、上传的消费凭证都在运行中写入。
 * 金额在订单接口里以分为单位（与 OrderVo 一致）。
 * 支付：没有真的支付服务。发起支付只生成一张待支付的支付单和一个本地"收银台"网页，查询状态答未支付；
 * 只有应付金额为 0 的订单在发起支付时直接记为已支付（App 的 0.00 元流程）。
 */
public class OrderRoutes implements RouteSet {
    /** 订单状态：1 待付款、2 已支付、3 已完成、4 已关闭 */
    static final int UNPAID = 1, PAID = 2, DONE = 3, CLOSED = 4;
    /** 商品类型（productType）：2 服务类（付款后给一张服务券）、4 券商品（付款后把券放进买家的现金券） */
    static final int SERVICE_GOODS = 2, COUPON_GOODS = 4;

    @Override
    public void register(Router r, Store s) {
        cart(r, s);
        orders(r, s);
        payment(r, s);
        remarks(r, s);
        vouchers(r, s);
        community(r, s);
        trial(r, s);
    }

    // ---------------- 购物车 ----------------

    private static List<JsonObject> myCart(Store s, Req q) {
        String uid = q.uid();
        return s.where("cart", c -> uid.equals(Data.s(c, "uid")));
    }

    static JsonObject sku(JsonObject g, String skuId) {
        for (JsonElement e : g.getAsJsonArray("skus")) {
            if (skuId.equals(Data.s(e.getAsJsonObject(), "productSkuId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** 由 skuId 找商品 */
    static JsonObject goodsOfSku(Store s, String skuId) {
        for (String table : new String[]{"goods", "couponGoods"}) for (JsonObject g : s.table(table)) if (sku(g, skuId) != null) return g;
        return null;
    }

    private void cart(Router r, Store s) {
        r.jhAuth("order/ordercart/post-product", q -> {
            JsonObject g = Data.found(MallRoutes.goods(s, Data.need(q, "productId")));
            String skuId = q.strOr("productSkuId", Data.s(g.getAsJsonArray("skus").get(0).getAsJsonObject(), "productSkuId"));
            JsonObject k = sku(g, skuId);
            if (k == null) throw new ApiError(Codes.ARGS_ERROR, "商品规格不存在");
            int num = Math.max(1, q.integer("productNum", 1));
            JsonObject line = null;
            for (JsonObject c : myCart(s, q)) if (skuId.equals(Data.s(c, "productSkuId"))) line = c;
            int total = num + (line == null ? 0 : Data.i(line, "productSkuQty"));
            if (total > Data.i(k, "productSkuQuantity")) throw new ApiError(Codes.ARGS_ERROR, "库存不足");
            if (line == null) {
                line = Data.obj("orderCartId", s.nextId("cart", "orderCartId"), "uid", q.user.get("uid"), "productId", g.get("productId"),
                        "productSkuId", Long.parseLong(skuId), "storeId", g.get("storeId"));
                s.table("cart").add(line);
            }
            line.addProperty("productSkuQty", total);
            return true;
        });
        r.jhAuth("order/ordercart/get-product-num", q -> {
            int n = 0;
            for (JsonObject c : myCart(s, q)) n += Data.i(c, "productSkuQty");
            return n;
        });
        // 购物车按商家分组
        r.jhAuth("order/ordercart/get-product", q -> {
            JsonArray out = new JsonArray();
            List<String> storeIds = new ArrayList<>();
            for (JsonObject c : myCart(s, q)) if (!storeIds.contains(Data.s(c, "storeId"))) storeIds.add(Data.s(c, "storeId"));
            for (String sid : storeIds) {
                JsonObject st = MallRoutes.store(s, sid);
                JsonArray lines = new JsonArray();
                double total = 0;
                for (JsonObject c : myCart(s, q)) {
                    if (!sid.equals(Data.s(c, "storeId"))) continue;
                    JsonObject g = MallRoutes.goods(s, Data.s(c, "productId"));
                    JsonObject k = sku(g, Data.s(c, "productSkuId"));
                    int qty = Data.i(c, "productSkuQty");
                    total += qty * Double.parseDouble(Data.s(k, "productPrice"));
                    // templateType：普通商品为 0（非套系，与商品详情 shippingTemplateType 0 同样要收货地址），其余为 1
                    lines.add(Data.obj("orderCartId", c.get("orderCartId"), "productId", g.get("productId"), "productSkuId", c.get("productSkuId"),
                            "productName", Data.s(g, "productTitle"), "title", Data.s(g, "productTitle"), "productImg", Data.s(g, "productCoverUrl"),
                            "productSkuPrice", Data.s(k, "productPrice"), "productSkuQty", qty, "productSkuQtyTemp", qty, "standard", Data.s(k, "propertyStr"),
                            "repertory", Data.i(k, "productSkuQuantity"), "stock", Data.i(k, "productSkuQuantity"), "loseEfficacy", Data.i(g, "productStatus") == 1 ? 0 : 1,
                            "productType", g.get("productType"), "templateType", Data.i(g, "productType") == 1 ? 0 : 1, "industryCateId", Integer.parseInt(Data.s(g, "industryId")),
                            "storeId", Integer.parseInt(sid)));
                }
                out.add(Data.obj("storeId", Integer.parseInt(sid), "storeName", Data.s(st, "name"), "totalPrice", MineRoutes.money(total), "productList", lines));
            }
            return out;
        });
        r.jhAuth("order/ordercart/put-product-num", q -> {
            JsonObject line = cartLine(s, q);
            int num = q.integer("productSkuQty", q.integer("productNum", q.integer("num", 1)));
            JsonObject k = sku(MallRoutes.goods(s, Data.s(line, "productId")), Data.s(line, "productSkuId"));
            if (num < 1) throw new ApiError(Codes.ARGS_ERROR, "数量至少为 1");
            if (num > Data.i(k, "productSkuQuantity")) throw new ApiError(Codes.ARGS_ERROR, "库存不足");
            line.addProperty("productSkuQty", num);
            return true;
        });
        r.jhAuth("order/ordercart/delete-products", q -> {
            List<String> ids = ids(q, "orderCartIds", "orderCartId", "ids", "cartIds");
            String uid = q.uid();
            s.table("cart").removeIf(c -> uid.equals(Data.s(c, "uid")) && ids.contains(Data.s(c, "orderCartId")));
            return true;
        });
        // 结算前校验库存
        // 51001 库存不足、51005 含已失效商品（购物车页按这两个码提示并刷新）
        r.jhAuth("order/ordercart/get-valid-stock", q -> {
            List<String> ids = ids(q, "orderCartIds");
            for (JsonObject c : myCart(s, q)) {
                if (!ids.isEmpty() && !ids.contains(Data.s(c, "orderCartId"))) continue;
                JsonObject g = MallRoutes.goods(s, Data.s(c, "productId"));
                if (Data.i(g, "productStatus") != 1) throw new ApiError(51005, "您提交的商品中有已失效的商品");
                JsonObject k = sku(g, Data.s(c, "productSkuId"));
                if (Data.i(c, "productSkuQty") > Data.i(k, "productSkuQuantity")) throw new ApiError(51001, "商品库存不足");
            }
            return true;
        });
    }

    private static JsonObject cartLine(Store s, Req q) {
        String id = q.str("orderCartId", "cartId");
        String sku = q.str("productSkuId", "skuId");
        for (JsonObject c : myCart(s, q)) {
            if (id != null && id.equals(Data.s(c, "orderCartId")) || id == null && sku != null && sku.equals(Data.s(c, "productSkuId"))) return c;
        }
        throw new ApiError(Codes.ARGS_ERROR, "购物车里没有该商品");
    }

    /** 数组参数（JSON 数组、a[]=、逗号分隔或单个值） */
    static List<String> ids(Req q, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            JsonElement e = q.raw(n);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : Data.s(x.getAsJsonObject(), n));
            else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    // ---------------- 下单 ----------------

    private static int cents(String yuan) {
        return (int) Math.round(Double.parseDouble(yuan) * 100);
    }

    /** 领到且未用、适用于该商家（或平台券适用该行业）、满足门槛的券里优惠最大的一张 */
    private static JsonObject bestCoupon(Store s, Req q, JsonObject store, int subtotal, boolean platform, String chosen) {
        JsonObject best = null;
        for (JsonObject u : MallRoutes.myCoupons(s, q)) {
            if (Data.i(u, "couponStatus") != 0) continue;
            if (chosen != null && !chosen.equals(Data.s(u, "userCouponId"))) continue;
            JsonObject c = s.find("coupons", "marketingCouponId", Data.s(u, "marketingCouponId"));
            boolean fits = platform ? Data.i(c, "storeId") == 0 && Data.s(store, "industryId").equals(Data.s(c, "industryId"))
                    : Data.s(store, "storeId").equals(Data.s(c, "storeId"));
            if (!fits || subtotal < cents(Data.s(c, "couponMinMoney"))) continue;
            if (best == null || Data.i(c, "couponAmount") > Data.i(best.getAsJsonObject("coupon"), "couponAmount")) {
                best = Data.obj("userCouponId", u.get("userCouponId"), "coupon", c);
            }
        }
        return best;
    }

    /** 按 PostOrderVo 算出 OrderVo；preview 为 false 时写下订单、扣库存、用掉券并清掉购物车里的这些商品 */
    private static JsonObject buildOrder(Store s, Req q, boolean save) {
        JsonElement stores = q.raw("orderStoreSaveVOs");
        if (stores == null || !stores.isJsonArray() || stores.getAsJsonArray().size() == 0) throw new ApiError(Codes.U_ARGS_REQUIRED, "请选择商品");
        if (save) {
            Data.need(q, "infoName");
            Data.need(q, "infoTelephone");
        }
        JsonArray dtos = new JsonArray();
        JsonObject failed = new JsonObject();
        String paymentMainId = null;
        int payTotal = 0;
        for (JsonElement se : stores.getAsJsonArray()) {
            JsonObject vo = se.getAsJsonObject();
            JsonObject st = Data.found(MallRoutes.store(s, Data.s(vo, "storeId")));
            JsonArray effect = new JsonArray();
            int subtotal = 0, skuTotal = 0;
            List<Object[]> taken = new ArrayList<>();
            JsonObject skus = vo.getAsJsonObject("orderProductSaveVOs");
            for (Map.Entry<String, JsonElement> e : skus.entrySet()) {
                JsonObject info = e.getValue().getAsJsonObject();
                String skuId = Data.s(info, "skuId") == null ? e.getKey() : Data.s(info, "skuId");
                int qty = Math.max(1, Data.i(info, "skuQty"));
                JsonObject g = goodsOfSku(s, skuId);
                JsonObject k = g == null ? null : sku(g, skuId);
                if (k == null || qty > Data.i(k, "productSkuQuantity")) {
                    failed.add(skuId, Data.obj("skuId", Long.parseLong(skuId), "orderResponseCode", 1, "orderResponseValue", k == null ? "商品已下架" : "库存不足", "skuTemplateType", 1));
                    continue;
                }
                int price = cents(Data.s(k, "productPrice"));
                subtotal += price * qty;
                skuTotal += qty;
                taken.add(new Object[]{k, qty, g});
                JsonObject product = Data.obj("orderProductQty", qty, "orderProductShowPrice", price, "orderProductSubtotal", price * qty,
                        "orderProductShipping", 0, "productId", g.get("productId"), "productSkuId", Long.parseLong(skuId), "productSkuDesc", Data.s(k, "propertyStr"),
                        "productCateId", Integer.parseInt(Data.s(g, "productCateId")), "orderProductStatus", UNPAID, "productType", g.get("productType"));
                effect.add(Data.obj("skuId", Long.parseLong(skuId), "productTitle", Data.s(g, "productTitle"), "productCoverUrl", Data.s(g, "productCoverUrl"),
                        "skuDesc", Data.s(k, "propertyStr"), "stocks", Data.i(k, "productSkuQuantity"), "templateType", 1, "skuSubtotal", price * qty,
                        "skuStoreCouponedSubtotal", price * qty, "orderProduct", product,
                        "productSku", Data.obj("productSkuId", Long.parseLong(skuId), "productPrice", price, "productMallPrice", cents(Data.s(k, "productMallPrice")),
                                "productSkuQuantity", Data.i(k, "productSkuQuantity"))));
            }
            // autoUseCoupon false（不使用优惠券、付定金）时不用券；true 时用选定的券，没选定的一类自动挑最优
            boolean useCoupon = !"false".equals(Data.s(vo, "autoUseCoupon"));
            JsonObject storeCoupon = useCoupon ? bestCoupon(s, q, st, subtotal, false, positive(Data.s(vo, "storeUserCouponId"))) : null;
            int storeDiscount = storeCoupon == null ? 0 : cents(Data.s(storeCoupon.getAsJsonObject("coupon"), "couponShowAmount"));
            JsonObject platCoupon = useCoupon ? bestCoupon(s, q, st, subtotal - storeDiscount, true, positive(Data.s(vo, "platformUserCouponId"))) : null;
            int platDiscount = platCoupon == null ? 0 : cents(Data.s(platCoupon.getAsJsonObject("coupon"), "couponShowAmount"));
            int pay = Math.max(0, subtotal - storeDiscount - platDiscount);
            // 券后先用购物津贴（useSubside），再用余额（useCash）抵扣剩下的；买券（券商品，productType 4）不用津贴，下单页也不显示津贴
            boolean couponOrder = false;
            for (Object[] t : taken) couponOrder |= Data.i((JsonObject) t[2], "productType") == COUPON_GOODS;
            JsonObject subsidyWallet = couponOrder ? null : walletUse(s, q, vo, "useSubside", 0, pay);
            int subsidy = subsidyWallet == null ? 0 : Data.i(subsidyWallet, "walletMoney");
            pay -= subsidy;
            JsonObject cashWallet = walletUse(s, q, vo, "useCash", 1, pay);
            int cash = cashWallet == null ? 0 : Data.i(cashWallet, "walletMoney");
            pay -= cash;
            JsonObject orderStore = Data.obj("storeId", Integer.parseInt(Data.s(st, "storeId")), "orderStoreShipping", 0, "orderStoreSubtotal", subtotal,
                    "orderStoreStatus", UNPAID, "orderStoreIndustryCateId", Integer.parseInt(Data.s(st, "industryId")), "infoName", q.strOr("infoName", ""),
                    "infoTelephone", q.strOr("infoTelephone", ""), "infoAddrProvince", q.strOr("infoAddrProvince", ""), "infoAddrCity", q.strOr("infoAddrCity", ""),
                    "infoAddrDistrict", q.strOr("infoAddrDistrict", ""), "infoAddrText", q.strOr("infoAddrText", ""), "orderStoreType", 1);
            JsonObject dto = Data.obj("storeId", Integer.parseInt(Data.s(st, "storeId")), "storeName", Data.s(st, "name"), "canShipping", true,
                    "effectSkus", effect, "skuTotal", skuTotal, "skusShowPrice", subtotal, "paymentSubtotal", pay, "orderStoreCouponedSubtotal", subtotal - storeDiscount,
                    "lastTemplateType", 1, "orderStore", orderStore,
                    "storeOrderStoreCoupon", couponUse(storeCoupon, storeDiscount), "platformOrderStoreCoupon", couponUse(platCoupon, platDiscount),
                    "cashOrderStoreProductWallet", cashWallet, "cashOrderStoreShippingWallet", cashWallet == null ? null : Data.obj("walletMoney", 0, "walletType", 1),
                    "subsidyOrderStoreWallet", subsidyWallet, "failedSkus", new JsonObject());
            if (save && effect.size() > 0 && failed.size() == 0) {
                int id = s.nextId("orders", "orderStoreId");
                if (paymentMainId == null) paymentMainId = String.valueOf(s.nextId("payments", "orderPaymentMainId"));
                String serial = "YB" + (20200000 + id);
                orderStore.addProperty("orderStoreId", id);
                orderStore.addProperty("serialNumber", serial);
                orderStore.addProperty("id", id);
                dto.add("orderPaymentStore", Data.obj("id", Long.parseLong(paymentMainId), "orderPaymentStoreId", id, "paymentMainId", Long.parseLong(paymentMainId),
                        "orderStoreId", id, "serialNumber", serial, "paymentStoreTotalPrice", pay, "storeId", Integer.parseInt(Data.s(st, "storeId"))));
                JsonObject order = Data.obj("orderStoreId", id, "serialNumber", serial, "uid", q.user.get("uid"), "storeId", Data.s(st, "storeId"), "cityId", q.city(),
                        "status", UNPAID, "paymentMainId", paymentMainId, "subtotal", subtotal, "pay", pay, "discount", storeDiscount + platDiscount + subsidy, "cash", cash,
                        "storeCoupon", storeDiscount, "platformCoupon", platDiscount, "subsidy", subsidy,
                        "items", effect, "infoName", q.strOr("infoName", ""), "infoTelephone", q.strOr("infoTelephone", ""),
                        "infoAddr", q.strOr("infoAddrProvince", "") + q.strOr("infoAddrCity", "") + q.strOr("infoAddrDistrict", "") + q.strOr("infoAddrText", ""),
                        "mark", Data.s(vo, "mark"), "createdAt", Data.now(), "updatedAt", Data.now(), "payType", 0, "after", 0);
                s.table("orders").add(order);
                payTotal += pay;
                for (Object[] t : taken) {
                    JsonObject k = (JsonObject) t[0];
                    k.addProperty("productSkuQuantity", Data.i(k, "productSkuQuantity") - (Integer) t[1]);
                    String skuId = Data.s(k, "productSkuId");
                    String uid = q.uid();
                    s.table("cart").removeIf(c -> uid.equals(Data.s(c, "uid")) && skuId.equals(Data.s(c, "productSkuId")));
                }
                for (JsonObject used : new JsonObject[]{storeCoupon, platCoupon}) {
                    if (used == null) continue;
                    JsonObject u = s.find("userCoupons", "userCouponId", Data.s(used, "userCouponId"));
                    u.addProperty("couponStatus", 1);
                    u.addProperty("orderStoreId", id);
                }
                walletRecord(s, q, 0, "订单抵扣", -subsidy);
                walletRecord(s, q, 1, "订单抵扣", -cash);
            }
            dtos.add(dto);
        }
        if (save && paymentMainId != null) {
            s.table("payments").add(Data.obj("orderPaymentMainId", Integer.parseInt(paymentMainId), "uid", q.user.get("uid"), "amount", payTotal, "status", 0, "paymentType", 0));
        }
        return Data.obj("orderStoreSaveDtos", dtos, "mainFailedSkus", failed, "outOfServiceMsg", "", "productDepositId", "", "productDepositYuan", "");
    }

    private static String positive(String v) {
        return v == null || v.startsWith("0") || v.startsWith("-") ? null : v;
    }

    private static JsonObject couponUse(JsonObject chosen, int discount) {
        if (chosen == null) return Data.obj("couponDiscount", 0, "marketingCouponId", 0, "userCouponId", 0);
        JsonObject c = chosen.getAsJsonObject("coupon");
        return Data.obj("couponDiscount", discount, "marketingCouponId", c.get("marketingCouponId"), "userCouponId", chosen.get("userCouponId"),
                "marketingCouponType", 1, "marketingCouponUseType", 1);
    }

    /** 钱包（0 购物津贴、1 余额）抵扣 left 里的多少：不用这个钱包时不答（下单页开关可再打开）；钱包里没钱或没有要抵的时答 0（开关锁住，不再试算） */
    private static JsonObject walletUse(Store s, Req q, JsonObject vo, String flag, int type, int left) {
        if (q.user == null || !"true".equals(Data.s(vo, flag))) return null;
        int held = (int) Math.round(MineRoutes.balance(s, q.uid(), type) * 100);
        return Data.obj("walletMoney", Math.min(left, held), "walletType", type);
    }

    /** 钱包收支记录（分，负数为支出） */
    static void walletRecord(Store s, Req q, int type, String content, int cents) {
        if (cents == 0) return;
        s.table("walletRecords").add(Data.obj("id", s.nextId("walletRecords", "id"), "uid", q.user.get("uid"), "walletType", type, "createdAt", Data.nowSec(),
                "walletContent", content, "walletMoney", (cents < 0 ? "-" : "") + MineRoutes.money(Math.abs(cents) / 100.0)));
    }

    private static List<JsonObject> myOrders(Store s, Req q) {
        String uid = q.uid();
        List<JsonObject> all = s.where("orders", o -> uid.equals(Data.s(o, "uid")));
        all.sort((a, b) -> Integer.compare(Data.i(b, "orderStoreId"), Data.i(a, "orderStoreId")));
        return all;
    }

    private static JsonObject myOrder(Store s, Req q) {
        String id = Data.need(q, "orderStoreId", "orderId", "order_id");
        for (JsonObject o : myOrders(s, q)) if (id.equals(Data.s(o, "orderStoreId"))) return o;
        throw new ApiError(Codes.ARGS_ERROR, "订单不存在");
    }

    /** 订单里的商品行（orderlist.OrderProduct） */
    private static JsonArray orderProducts(Store s, JsonObject o) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = it.getAsJsonObject("orderProduct");
            JsonObject after = s.find("orderAfters", "orderProductId", Data.s(o, "orderStoreId") + "-" + n);
            int status = Data.i(o, "status") == UNPAID ? 1 : Data.i(o, "status") == PAID ? 3 : Data.i(o, "status") == DONE ? 4 : 5;
            // 实物商品发货后"待收货"（orderType 1），服务类到店"待核销"（orderType 2）
            JsonObject g = goodsOfSku(s, Data.s(it, "skuId"));
            int orderType = g != null && Data.i(g, "productType") == 1 ? 1 : 2;
            // 付过款的服务类商品：它的服务券（去使用打开）；确认收货后、还没点评的：去评价（买的券不评价）
            JsonObject voucher = s.find("vouchers", "orderProductId", String.valueOf(Data.i(o, "orderStoreId") * 100 + n));
            boolean toAppraise = Data.i(o, "status") == DONE && s.find("remarks", "order_id", Data.s(o, "orderStoreId")) == null
                    && (g == null || Data.i(g, "productType") != COUPON_GOODS);
            out.add(Data.obj("orderProductId", Data.i(o, "orderStoreId") * 100 + n, "productId", p.get("productId"), "productName", Data.s(it, "productTitle"),
                    "productLogo", Data.s(it, "productCoverUrl"), "productSkuDesc", Data.s(it, "skuDesc"), "orderProductQty", p.get("orderProductQty"),
                    "orderProductSubtotal", MineRoutes.money(Data.i(p, "orderProductSubtotal") / 100.0), "orderProductUnit", MineRoutes.money(Data.i(p, "orderProductShowPrice") / 100.0),
                    "orderProductStatus", status, "orderProductAfterStatus", after == null ? 0 : Data.i(after, "status"),
                    "orderProductAfterId", after == null ? 0 : Data.i(after, "id"), "orderProductAppraiseStatus", 0, "orderType", orderType,
                    "orderProductCouponId", voucher == null ? 0 : Data.i(voucher, "userVoucherId"), "orderProductToAppraise", toAppraise ? "1" : "0",
                    "productCateId", p.get("productCateId"), "currency", "¥", "priceUnit", "元", "priceSuffix", "", "applicableShop", "",
                    "ciwDpLink", "ybs://mall/dp/get-template?template_id=1&order_id=" + Data.s(o, "orderStoreId")));
            n++;
        }
        return out;
    }

    private void orders(Router r, Store s) {
        r.jhAuth("order/online/get-pre", q -> buildOrder(s, q, false));
        r.jhAuth("order/online/post-order", q -> buildOrder(s, q, true));
        // 订单列表：orderStatus 空为全部，1 待付款、2 待完成、3 已完成
        r.jhAuth("order/get-page-order", q -> {
            String status = q.str("orderStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : myOrders(s, q)) {
                if (status != null && !status.equals(Data.s(o, "status"))) continue;
                JsonArray products = orderProducts(s, o);
                // 共几件商品：件数（确认订单页的“共3件”），不是商品行数
                int pieces = 0;
                for (JsonElement p : products) pieces += Data.i(p.getAsJsonObject(), "orderProductQty");
                rows.add(Data.obj("orderPaymentStoreId", Long.parseLong(Data.s(o, "paymentMainId")), "orderStoreId", Data.s(o, "orderStoreId"),
                        "serialNumber", Data.s(o, "serialNumber"), "storeId", Long.parseLong(Data.s(o, "storeId")),
                        "storeName", Data.s(MallRoutes.store(s, Data.s(o, "storeId")), "name"), "orderStoreStatus", Data.i(o, "status"),
                        "userCost", userCost(o), "productNum", String.valueOf(pieces),
                        "preferential", MineRoutes.money(Data.i(o, "discount") / 100.0), "orderStoreShipping", "0.00", "payType", Data.i(o, "payType"),
                        "orderProductList", products));
            }
            return Data.obj("total", String.valueOf(rows.size()), "list", Data.slice(rows, q));
        });
        r.jhAuth("order/get-order-detail", q -> {
            JsonObject o = myOrder(s, q);
            JsonObject st = MallRoutes.store(s, Data.s(o, "storeId"));
            JsonObject payment = s.find("payments", "orderPaymentMainId", Data.s(o, "paymentMainId"));
            // 下单城市：下单时请求里的城市（请求头 city-id），没有时是商家所在城市
            JsonObject city = s.find("cities", "citySiteId", Data.s(o, "cityId") != null ? Data.s(o, "cityId") : Data.s(st, "cityId"));
            return Data.obj("storeId", Data.s(o, "storeId"), "storeName", Data.s(st, "name"), "sellerPhone", Data.s(st, "contactMobile"),
                    "orderStoreStatus", Data.s(o, "status"), "serialNumber", Data.s(o, "serialNumber"), "orderPaymentStoreId", Data.s(o, "paymentMainId"),
                    "infoName", Data.s(o, "infoName"), "infoTelephone", Data.s(o, "infoTelephone"), "infoAddr", Data.s(o, "infoAddr"),
                    "orderTotal", MineRoutes.money(Data.i(o, "subtotal") / 100.0), "userCost", userCost(o),
                    "privilegeTotal", MineRoutes.money(Data.i(o, "discount") / 100.0), "shippingCost", "0.00", "depositCost", "0.00",
                    // 详情页按 yyyy/MM/dd HH:mm:ss 解析下单时间（算 30 分钟付款倒计时），关闭时间同样写法
                    "orderTime", slashed(Data.s(o, "createdAt")), "updatedAt", slashed(Data.s(o, "updatedAt")), "orderProductAutoConfirmAt", "",
                    "payWay", Data.i(payment, "status") == 1 ? payWayName(s, Data.i(payment, "paymentType")) : "", "payType", Data.i(o, "payType"),
                    "paymentType", String.valueOf(Data.i(payment, "paymentType")), "cityName", Data.s(city, "cityName"),
                    // 店铺券与平台券分开记；购物津贴是订单抵扣的津贴（useSubside）；余额（cash）是实付的一部分，不算优惠
                    "privileges", Data.obj("店铺现金券", MineRoutes.money(Data.i(o, "storeCoupon") / 100.0),
                            "平台现金券", MineRoutes.money(Data.i(o, "platformCoupon") / 100.0), "红包", "0.00",
                            "购物津贴", MineRoutes.money(Data.i(o, "subsidy") / 100.0)),
                    "currency", "¥", "priceUnit", "元", "priceSuffix", "", "productList", orderProducts(s, o));
        });
        // 取消订单：只有待付款的可以取消，库存、用掉的券、抵扣的津贴与余额退回
        r.jhAuth("order/store/delete-order", q -> {
            JsonObject o = myOrder(s, q);
            if (Data.i(o, "status") != UNPAID) throw new ApiError(Codes.ARGS_ERROR, "当前订单不能取消");
            o.addProperty("status", CLOSED);
            o.addProperty("cancelReason", q.strOr("cancelReason", ""));
            o.addProperty("updatedAt", Data.now());
            for (JsonObject u : s.where("userCoupons", u -> Data.s(o, "orderStoreId").equals(Data.s(u, "orderStoreId")))) {
                u.addProperty("couponStatus", 0);
                u.remove("orderStoreId");
            }
            walletRecord(s, q, 0, "订单取消退回", Data.i(o, "subsidy"));
            walletRecord(s, q, 1, "订单取消退回", Data.i(o, "cash"));
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject g = goodsOfSku(s, Data.s(it, "skuId"));
                if (g == null) continue;
                JsonObject k = sku(g, Data.s(it, "skuId"));
                k.addProperty("productSkuQuantity", Data.i(k, "productSkuQuantity") + Data.i(it.getAsJsonObject("orderProduct"), "orderProductQty"));
            }
            return true;
        });
        // 确认完成：只有已支付的
        r.jhAuth("order/store/put-done", q -> {
            JsonObject o = myOrder(s, q);
            if (Data.i(o, "status") != PAID) throw new ApiError(Codes.ARGS_ERROR, "订单尚未支付");
            o.addProperty("status", DONE);
            o.addProperty("updatedAt", Data.now());
            return true;
        });
        // 售后：orderProductId = 订单号*100+行号
        r.jhAuth("orderafter/order/post-order-after", q -> {
            String pid = Data.need(q, "orderProductId");
            Data.need(q, "orderProductAfterReason");
            JsonObject o = orderOfProduct(s, q, pid);
            if (Data.i(o, "status") == UNPAID || Data.i(o, "status") == CLOSED) throw new ApiError(Codes.ARGS_ERROR, "当前订单不能申请售后");
            String key = Data.s(o, "orderStoreId") + "-" + (Integer.parseInt(pid) % 100);
            s.table("orderAfters").removeIf(a -> key.equals(Data.s(a, "orderProductId")));
            s.table("orderAfters").add(Data.obj("id", s.nextId("orderAfters", "id"), "orderProductId", key, "productRef", pid, "status", 1,
                    "reason", q.str("orderProductAfterReason"), "remark", q.strOr("orderProductAfterRemark", ""), "proof", q.strOr("orderProductAfterProof", ""),
                    "createdAt", Data.now()));
            return true;
        });
        r.jhAuth("orderafter/order/delete-order-after", q -> {
            String id = Data.need(q, "orderAfterId", "orderProductAfterId");
            boolean removed = s.table("orderAfters").removeIf(a -> id.equals(Data.s(a, "id")));
            if (!removed) throw new ApiError(Codes.ARGS_ERROR, "售后申请不存在");
            return true;
        });
        r.jhAuth("order/get-order-product-after", q -> {
            String pid = Data.need(q, "orderProductId");
            JsonObject a = s.find("orderAfters", "productRef", pid);
            if (a == null) throw new ApiError(Codes.ARGS_ERROR, "售后申请不存在");
            JsonObject o = orderOfProduct(s, q, pid);
            JsonObject p = orderProducts(s, o).get(Integer.parseInt(pid) % 100).getAsJsonObject();
            return Data.obj("productName", Data.s(p, "productName"), "productLogo", Data.s(p, "productLogo"), "orderProductQty", Data.s(p, "orderProductQty"),
                    "orderProductUnit", Data.s(p, "orderProductUnit"), "productSkuDesc", Data.s(p, "productSkuDesc"), "orderProductAfterType", "退款",
                    "orderProductAfterReason", Data.s(a, "reason"), "orderProductAfterRemark", Data.s(a, "remark"), "orderProductAfterProof", Data.s(a, "proof"),
                    "orderProductAfterStoreRemark", "", "orderProductAfterStoreAt", "", "orderProductAfterPlatformRemark", "", "orderProductAfterPlatformAt", "",
                    "createdAt", Data.s(a, "createdAt"));
        });
        // 下单页可用券
        r.jhAuth("user/coupon/get-platform-order", q -> orderCoupons(s, q, true));
        r.jhAuth("user/coupon/get-store-order", q -> orderCoupons(s, q, false));
        // 可以上传点评的订单
        r.jhAuth("my/dporder/get-lists", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : myOrders(s, q)) {
                if (Data.i(o, "status") != PAID && Data.i(o, "status") != DONE) continue;
                JsonObject st = MallRoutes.store(s, Data.s(o, "storeId"));
                JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
                rows.add(Data.obj("order_id", Data.s(o, "orderStoreId"), "create_time", Data.s(o, "createdAt"), "store_id", Data.s(o, "storeId"),
                        "product_id", Data.s(first.getAsJsonObject("orderProduct"), "productId"), "cate_id", Data.s(st, "industryId"),
                        "link", "ybs://mall/dp/get-template?store_id=" + Data.s(o, "storeId") + "&order_id=" + Data.s(o, "orderStoreId"),
                        "user", Data.obj("uid", q.uid(), "name", Data.s(q.user, "uname"), "face_id", Data.s(q.user, "avatar")),
                        "store", Data.obj("store_id", Data.s(st, "storeId"), "store_name", Data.s(st, "name"), "pic", Data.s(st, "logo")),
                        "product", Data.obj("product_id", Data.s(first.getAsJsonObject("orderProduct"), "productId"), "product_name", Data.s(first, "productTitle"),
                                "pic", Data.s(first, "productCoverUrl"))));
            }
            return Data.obj("lists", Data.slice(rows, q), "total", String.valueOf(rows.size()), "upload_link", "ybs://voucher/order/create");
        });
    }

    /** 实付款：付过的订单连同余额抵扣（余额是实付的一部分）；未付的答还要付的金额（去支付时付这么多） */
    private static String userCost(JsonObject o) {
        boolean paid = Data.i(o, "status") == PAID || Data.i(o, "status") == DONE;
        return MineRoutes.money((Data.i(o, "pay") + (paid ? Data.i(o, "cash") : 0)) / 100.0);
    }

    /** yyyy-MM-dd HH:mm:ss 写成 yyyy/MM/dd HH:mm:ss */
    private static String slashed(String time) {
        return time == null ? null : time.replace('-', '/');
    }

    private static JsonObject orderOfProduct(Store s, Req q, String pid) {
        int n = Integer.parseInt(pid);
        for (JsonObject o : myOrders(s, q)) {
            if (Data.i(o, "orderStoreId") == n / 100 && n % 100 < o.getAsJsonArray("items").size()) return o;
        }
        throw new ApiError(Codes.ARGS_ERROR, "订单不存在");
    }

    /** PostCouponVo：商家与各 sku 小计；列出领到的券并标出能否使用 */
    private static JsonArray orderCoupons(Store s, Req q, boolean platform) {
        JsonObject st = MallRoutes.store(s, Data.need(q, "storeId"));
        int subtotal = 0;
        JsonElement subs = q.raw("skuSubtotals");
        if (subs != null && subs.isJsonObject()) for (Map.Entry<String, JsonElement> e : subs.getAsJsonObject().entrySet()) subtotal += e.getValue().getAsInt();
        JsonElement skus = q.raw("productSkuList");
        if ((subs == null || !subs.isJsonObject()) && skus != null && skus.isJsonArray()) {
            // 没带小计时按 sku 单价 × 数量算
            for (JsonElement e : skus.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = goodsOfSku(s, Data.s(line, "productSkuId"));
                JsonObject k = g == null ? null : sku(g, Data.s(line, "productSkuId"));
                if (k != null) subtotal += cents(Data.s(k, "productPrice")) * Math.max(1, Data.i(line, "productNum"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : MallRoutes.myCoupons(s, q)) {
            if (Data.i(u, "couponStatus") != 0) continue;
            JsonObject c = s.find("coupons", "marketingCouponId", Data.s(u, "marketingCouponId"));
            boolean fits = platform ? Data.i(c, "storeId") == 0 : Data.s(st, "storeId").equals(Data.s(c, "storeId"));
            if (!fits) continue;
            int min = cents(Data.s(c, "couponMinMoney"));
            out.add(Data.obj("userCouponId", u.get("userCouponId"), "marketingCouponId", c.get("marketingCouponId"), "marketingCouponName", Data.s(c, "marketingCouponName"),
                    "storeId", c.get("storeId"), "couponUseMoney", cents(Data.s(c, "couponShowAmount")), "couponMinMoney", min, "couponMaxMoney", 0,
                    "couponShowUseMoney", Data.s(c, "couponShowAmount"), "couponShowUserMoneyCondition", Data.s(c, "couponShowUseMoney"),
                    "couponBeginTime", Data.s(c, "couponUseBeginTime"), "couponEndTime", Data.s(c, "couponUseEndTime"), "couponDetailPic", Data.s(c, "couponDetailPic"),
                    // couponType 0 平台券、1 商家券；couponUsable 0 可用
                    "couponType", platform ? 0 : 1, "couponUseType", 1, "couponUserLevel", 1,
                    "couponUsable", subtotal >= min && Data.s(st, "industryId").equals(Data.s(c, "industryId")) ? 0 : 1,
                    "userRangRule", platform ? "平台通用" : "仅限" + Data.s(st, "name"), "notUserRangRule", subtotal >= min ? "" : "未满足使用门槛"));
        }
        return out;
    }

    // ---------------- 支付 ----------------

    /** 余额支付：不在可选支付方式里（支付方式表只有第三方支付） */
    static final int BALANCE = 0;

    static String payWayName(Store s, int type) {
        if (type == BALANCE) return "余额支付";
        JsonObject p = s.find("payTypes", "paymentType", String.valueOf(type));
        return p == null ? "" : Data.s(p, "payWayName");
    }

    /** 付清的订单：服务类商品各给一张服务券（我的服务券），券商品把它的券放进买家的现金券（未使用），只有券商品的订单随即完成 */
    private static void settle(Store s, JsonObject o) {
        boolean onlyCoupons = true;
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject g = goodsOfSku(s, Data.s(it, "skuId"));
            int line = Data.i(o, "orderStoreId") * 100 + n++;
            int type = Data.i(g, "productType");
            onlyCoupons &= type == COUPON_GOODS;
            if (type == SERVICE_GOODS) {
                String code = String.format("88%010d", line);
                s.table("vouchers").add(Data.obj("userVoucherId", s.nextId("vouchers", "userVoucherId"), "uid", o.get("uid"), "storeId", g.get("storeId"),
                        "productId", g.get("productId"), "orderProductId", line, "userVoucherNumber", code.replaceAll("(\\d{4})(?=\\d)", "$1 "),
                        "userVoucherCode", code, "voucherBeginTime", Data.nowSec(), "voucherEndTime", HomeRoutes.seconds(Data.s(g, "effectiveDate") + " 23:59:59"),
                        "voucherStatus", 1, "voucherTimes", Data.i(it.getAsJsonObject("orderProduct"), "orderProductQty"), "voucherUseTimes", 0,
                        "productType", type, "voucherRecordList", new JsonArray()));
            } else if (type == COUPON_GOODS) {
                MallRoutes.giveCoupon(s, o.get("uid"), s.find("coupons", "buyProductId", Data.s(g, "productId")));
            }
        }
        o.addProperty("status", onlyCoupons ? DONE : PAID);
    }

    private void payment(Router r, Store s) {
        r.jh("order/getPaymentType", q -> Store.array(s.table("payTypes")));
        r.jhAuth("order/payment/post-payment-u", q -> {
            String id = Data.need(q, "orderPaymentMainId", "payOrderId", "orderPaymentStoreId", "payOrderVoId", "id");
            JsonObject pay = s.find("payments", "orderPaymentMainId", id);
            if (pay == null || !q.uid().equals(Data.s(pay, "uid"))) throw new ApiError(Codes.ARGS_ERROR, "支付单不存在");
            if (Data.i(pay, "status") == 1) throw new ApiError(50700, "商户订单已支付，请勿重复支付！");
            int type = q.integer("paymentType", q.integer("channel", q.integer("payType", 100)));
            pay.addProperty("paymentType", type);
            if (Data.i(pay, "amount") == 0) {
                // 应付为 0：无需第三方支付，直接完成，记为余额支付（paymentType 0，支付成功页同样写“余额支付”）
                pay.addProperty("status", 1);
                pay.addProperty("paymentType", BALANCE);
                for (JsonObject o : s.where("orders", o -> id.equals(Data.s(o, "paymentMainId")))) settle(s, o);
            }
            String url = "@BASE@/h5/cashier?orderPaymentMainId=" + id;
            return Data.obj("orderPaymentMainId", Long.parseLong(id), "paymentMainStatus", Data.i(pay, "status"), "wapPayUrl", url, "alipayWapPayUrl", url);
        });
        r.jhAuth("order/payment/get-status", q -> {
            JsonObject pay = s.find("payments", "orderPaymentMainId", Data.need(q, "orderPaymentMainId"));
            if (pay == null || !q.uid().equals(Data.s(pay, "uid"))) throw new ApiError(Codes.ARGS_ERROR, "支付单不存在");
            return Data.obj("paymentType", Data.i(pay, "paymentType"), "payStatus", Data.i(pay, "status"));
        });
        // 本地"收银台"：没有支付服务，只能返回商户（返回地址含 alipay/wap/return，App 据此去查状态）
        r.jh("h5/cashier", q -> Reply.html("收银台", "支付服务暂不可用，订单仍为待支付。",
                "<a href=\"@BASE@/alipay/wap/return?orderPaymentMainId=" + q.strOr("orderPaymentMainId", "") + "\">返回商户</a>"));
        r.jh("alipay/wap/return", q -> Reply.html("返回商户", "正在返回……"));
    }

    // ---------------- 点评 ----------------

    static int favourCount(JsonObject m) {
        return m.has("favour_uids") ? m.getAsJsonArray("favour_uids").size() : 0;
    }

    private static JsonObject userVo(Store s, String uid) {
        JsonObject u = s.find("users", "uid", uid);
        return Data.obj("uid", uid, "name", u == null ? "匿名用户" : Data.s(u, "uname"), "face_id", u == null ? "" : Data.s(u, "avatar"));
    }

    private static String time(long sec) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(sec * 1000));
    }

    /** 点评详情（CommentDetailData） */
    static JsonObject remarkDetail(Store s, JsonObject m, JsonObject user) {
        String id = Data.s(m, "remark_id");
        JsonObject st = MallRoutes.store(s, Data.s(m, "store_id"));
        JsonObject g = MallRoutes.goods(s, Data.s(m, "product_id"));
        boolean favour = false;
        if (user != null) for (JsonElement e : m.getAsJsonArray("favour_uids")) favour |= e.getAsString().equals(Data.s(user, "uid"));
        JsonArray replies = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("replies")) {
            JsonObject rp = e.getAsJsonObject();
            replies.add(Data.obj("content", Data.s(rp, "content"), "create_time", time(Long.parseLong(Data.s(rp, "create_time"))), "user", userVo(s, Data.s(rp, "uid"))));
        }
        JsonArray contents = new JsonArray();
        contents.add(Data.obj("phase_name", Data.s(m, "type_name"), "content", Data.s(m, "content"), "score", Data.s(m, "score"), "type", Data.s(m, "type"),
                "create_time", time(Long.parseLong(Data.s(m, "create_time"))), "reward_status", Data.s(m, "reward_status"), "single_arr", m.get("single_score"),
                "imgs", m.get("imgs"), "isFold", false, "btn_edit", Data.obj("name", "编辑", "link", "ybs://mall/dp/get-template?remark_id=" + id),
                "censor_tips", "", "text_censor_list", new JsonArray(), "img_censor_list", new JsonArray()));
        if (m.has("append")) {
            JsonObject a = m.getAsJsonObject("append");
            contents.add(Data.obj("phase_name", "追加点评", "content", Data.s(a, "content"), "score", Data.s(a, "score"), "type", "2",
                    "create_time", time(Long.parseLong(Data.s(a, "create_time"))), "reward_status", "0", "single_arr", new JsonArray(),
                    "imgs", a.get("imgs"), "isFold", false, "censor_tips", "", "text_censor_list", new JsonArray(), "img_censor_list", new JsonArray()));
        }
        return Data.obj("remark_id", id, "is_favour", favour ? "1" : "0", "time", Long.parseLong(Data.s(m, "create_time")),
                "favour_times", String.valueOf(favourCount(m)), "reply_times", String.valueOf(replies.size()), "reply_total", String.valueOf(replies.size()),
                "type_name", Data.s(m, "type_name"), "template_id", Data.s(m, "template_id"), "type", Data.s(m, "type"), "item_id", Data.s(m, "product_id"),
                "user", userVo(s, Data.s(m, "uid")), "contents", contents, "reply_list", replies, "is_webview", "0",
                "link", "ybs://mall/dp/get-detail?remark_id=" + id,
                "product", Data.obj("product_id", Data.s(m, "product_id"), "product_name", Data.s(g, "productTitle"), "pic", Data.s(g, "productCoverUrl")),
                "store_product_info", Data.obj("item_id", Data.s(m, "store_id"), "item_name", Data.s(st, "name"), "pic", Data.s(st, "logo"),
                        "link", "ybs://mall/merchant?store_id=" + Data.s(m, "store_id"), "price", Data.s(st, "price")),
                // 作者本人看还没追加的点评：追加点评；其他人：去商家看看
                "btn_bottom", user != null && Data.s(user, "uid").equals(Data.s(m, "uid")) && !m.has("append")
                        ? Data.obj("name", "追加点评", "link", "ybs://mall/dp/get-template?template_id=1&remark_id=" + id)
                        : Data.obj("name", "去商家看看", "link", "ybs://mall/merchant?store_id=" + Data.s(m, "store_id")),
                "share_content", Data.obj("title", Data.s(st, "name") + "的点评", "desc", Data.s(m, "content"), "img_url", Data.s(st, "logo"),
                        "link", "@BASE@/h5/remark?id=" + id, "content", Data.s(m, "content")));
    }

    /** 商家的点评模块（GoodsDetailVo.RemarkModuleVo） */
    public static JsonObject remarkModule(Store s, String storeId) {
        List<JsonObject> all = s.where("remarks", m -> storeId.equals(Data.s(m, "store_id")));
        JsonArray list = new JsonArray();
        double sum = 0;
        for (JsonObject m : all) {
            sum += Double.parseDouble(Data.s(m, "score"));
            JsonObject u = s.find("users", "uid", Data.s(m, "uid"));
            list.add(Data.obj("remarkId", Long.parseLong(Data.s(m, "remark_id")), "content", Data.s(m, "content"), "score", Data.s(m, "score"),
                    // 商品与商家的点评列表把 createTime 当秒数读
                    "createTime", Data.s(m, "create_time"), "imgs", m.get("imgs"), "favourTimes", String.valueOf(favourCount(m)),
                    "replyTimes", String.valueOf(m.getAsJsonArray("replies").size()), "storeId", Long.parseLong(storeId), "serviceName", Data.s(m, "type_name"),
                    "user", Data.obj("uid", Long.parseLong(Data.s(m, "uid")), "uname", Data.s(u, "uname"), "headPic", Data.s(u, "avatar"), "userLevel", Data.i(u, "level"))));
        }
        JsonArray tags = new JsonArray();
        tags.add(Data.obj("name", "全部", "num", String.valueOf(all.size()), "val", "0"));
        tags.add(Data.obj("name", "有图", "num", String.valueOf(all.size()), "val", "1"));
        return Data.obj("dpCount", String.valueOf(all.size()), "scoreAvg", all.isEmpty() ? "0" : String.format("%.1f", sum / all.size()),
                "remark", list.size() == 0 ? null : list.get(0), "remarkStatusList", tags, "remarkList", list);
    }

    private static JsonObject remark(Store s, Req q) {
        return Data.found(s.find("remarks", "remark_id", Data.need(q, "remark_id", "id")));
    }

    private static List<JsonObject> myRemarks(Store s, Req q) {
        String uid = q.uid();
        return s.where("remarks", m -> uid.equals(Data.s(m, "uid")));
    }

    /** 我的点评列表项（mylist.CommentListVo） */
    private static JsonObject myRemarkItem(Store s, JsonObject m) {
        JsonObject st = MallRoutes.store(s, Data.s(m, "store_id"));
        JsonObject g = MallRoutes.goods(s, Data.s(m, "product_id"));
        String id = Data.s(m, "remark_id");
        JsonArray contents = new JsonArray();
        contents.add(Data.obj("check_remark", "1".equals(Data.s(m, "status")) ? "审核通过" : "审核中", "award_status_name", "已发放", "status_link", ""));
        return Data.obj("remark_id", id, "store_id", Data.s(m, "store_id"), "link", "ybs://mall/dp/get-detail?remark_id=" + id,
                "store", Data.obj("store_name", Data.s(st, "name"), "pic", Data.s(st, "logo")),
                "product", Data.obj("product_id", Data.s(m, "product_id"), "product_name", Data.s(g, "productTitle"), "pic", Data.s(g, "productCoverUrl")),
                "btn_detail", Data.obj("name", "查看点评", "link", "ybs://mall/dp/get-detail?remark_id=" + id),
                "btn_phase", m.has("append") ? null : Data.obj("name", "追加点评", "link", "ybs://mall/dp/get-template?template_id=1&remark_id=" + id), "btn_gift", null,
                "contents", contents, "award_desc", "点评通过可获得奖励");
    }

    /** 消费凭证的活动类型：评价有礼（我的评价页上传订单时带的 activity_type） */
    static final int REMARK_GIFT = 11;

    /** 评价有礼上传的订单列表项（mylist.CommentListVo）：商家、审核状态（未通过时点开看原因），点开看凭证 */
    private static JsonObject uploadedOrderItem(Store s, JsonObject v) {
        JsonObject st = MallRoutes.store(s, Data.s(v, "storeId"));
        int status = Data.i(v, "compositeStatus");
        String link = "ybs://voucher/order/create?type=3&order_id=" + Data.s(v, "orderRefundId");
        JsonArray contents = new JsonArray();
        contents.add(Data.obj("check_remark", status == 2 ? Data.s(v, "rejectReason") : "", "award_status_name", VOUCHER_STATUS[status], "status_link", ""));
        return Data.obj("remark_id", "", "store_id", Data.s(v, "storeId"), "link", link,
                "store", Data.obj("store_name", Data.s(st, "name"), "pic", Data.s(st, "logo")), "product", null,
                "btn_detail", Data.obj("name", "查看凭证", "link", link), "btn_phase", null, "btn_gift", null,
                "contents", contents, "award_desc", "消费金额 ¥" + Data.s(v, "totalAmount"));
    }

    /** 已付款或已完成、还没点评过的订单 */
    private static List<JsonObject> toRemarkOrders(Store s, Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : myOrders(s, q)) {
            int st = Data.i(o, "status");
            String id = Data.s(o, "orderStoreId");
            if ((st == PAID || st == DONE) && s.find("remarks", "order_id", id) == null) out.add(o);
        }
        return out;
    }

    /** 待评价列表项：去点评 */
    private static JsonObject toRemarkItem(Store s, JsonObject o) {
        JsonObject st = MallRoutes.store(s, Data.s(o, "storeId"));
        JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
        String link = "ybs://mall/dp/get-template?template_id=1&order_id=" + Data.s(o, "orderStoreId");
        return Data.obj("remark_id", "", "store_id", Data.s(o, "storeId"), "link", link,
                "store", Data.obj("store_name", Data.s(st, "name"), "pic", Data.s(st, "logo")),
                "product", Data.obj("product_id", Data.s(first.getAsJsonObject("orderProduct"), "productId"), "product_name", Data.s(first, "productTitle"),
                        "pic", Data.s(first, "productCoverUrl")),
                "btn_detail", null, "btn_phase", Data.obj("name", "去点评", "link", link), "btn_gift", null,
                "contents", new JsonArray(), "award_desc", "点评通过可获得奖励");
    }

    private void remarks(Router r, Store s) {
        r.jhAuth("message/notice/get-c-unread-num", q -> Data.obj("total", MineRoutes.unreadCount(s, q.user)));
        // 我的评价：status 0 待评价（已付款、还没点评的订单）、1 待追加（只有首评的点评）、10 已完成（已追加）
        r.jhAuth("mall/dp/get-list-user-new", q -> {
            List<JsonObject> rows = new ArrayList<>();
            String status = q.strOr("status", "0");
            if ("0".equals(status)) {
                for (JsonObject o : toRemarkOrders(s, q)) rows.add(toRemarkItem(s, o));
            } else {
                for (JsonObject m : myRemarks(s, q)) if ("10".equals(status) == m.has("append")) rows.add(myRemarkItem(s, m));
            }
            return Data.obj("total", rows.size(), "banner", Store.array(s.table("commentBanners")), "lists", Data.slice(rows, q));
        });
        r.jhAuth("mall/dp/get-list-user-count", q -> {
            List<JsonObject> mine = myRemarks(s, q);
            JsonArray out = new JsonArray();
            out.add(Data.obj("name", "待评价", "type", 0, "total", toRemarkOrders(s, q).size()));
            out.add(Data.obj("name", "待追加", "type", 1, "total", Data.filter(mine, m -> !m.has("append")).size()));
            out.add(Data.obj("name", "已完成", "type", 10, "total", Data.filter(mine, m -> m.has("append")).size()));
            return out;
        });
        r.jh("dp/get-banner", q -> Store.array(s.table("commentBanners")));
        // 评价有礼上传的订单：自己的消费凭证里 activityType 为 11（评价有礼）的，新的在前
        r.jhAuth("mall/dp/get-dp-gift-order-list", q -> {
            String uid = q.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : s.where("voucherOrders", v -> uid.equals(Data.s(v, "uid")) && Data.i(v, "activityType") == REMARK_GIFT)) {
                rows.add(0, uploadedOrderItem(s, v));
            }
            return Data.obj("total", rows.size(), "banner", Store.array(s.table("commentBanners")), "lists", Data.slice(rows, q));
        });
        r.jh("mall/dp/get-template", q -> {
            // 已有点评（remark_id）：答它所用模板的各段，追加点评读其中第二段；否则只答首段
            JsonObject m = q.str("remark_id") == null ? null : s.find("remarks", "remark_id", q.str("remark_id"));
            JsonArray out = new JsonArray();
            for (JsonObject t : s.table("remarkTemplates")) {
                if (m == null ? "1".equals(Data.s(t.getAsJsonObject("content"), "phase_type")) : Data.s(m, "template_id").equals(Data.s(t, "template_id"))) {
                    out.add(Data.pick(t, "show_name", "content"));
                }
            }
            return out;
        });
        // 发点评：商家必须存在；内容与评分必填
        r.jhAuth("mall/dp/post-remark", q -> {
            // 带自己点评的 remark_id：追加点评（发表页只认“添加点评成功!”才跳到详情）
            JsonObject first = q.str("remark_id") == null ? null : s.find("remarks", "remark_id", q.str("remark_id"));
            if (first != null && q.uid().equals(Data.s(first, "uid"))) {
                JsonArray more = new JsonArray();
                for (String i : ids(q, "imgs")) more.add(i);
                first.add("append", Data.obj("content", Data.need(q, "content"), "score", q.strOr("score", Data.s(first, "score")), "imgs", more,
                        "create_time", Data.nowSec()));
                return Data.obj("msg", "添加点评成功!", "link", "ybs://mall/dp/get-detail?remark_id=" + Data.s(first, "remark_id"));
            }
            // 点评页只带 order_id：商家取自该订单
            JsonObject order = s.find("orders", "orderStoreId", q.str("order_id"));
            String storeId = q.str("store_id", "storeId", "item_id") != null ? q.str("store_id", "storeId", "item_id")
                    : order != null ? Data.s(order, "storeId") : null;
            if (storeId == null) throw new ApiError(Codes.U_ARGS_REQUIRED, "必填参数不能为空");
            JsonObject st = Data.found(MallRoutes.store(s, storeId));
            String content = Data.need(q, "content");
            if (content.trim().length() < 5) throw new ApiError(Codes.ARGS_ERROR, "点评内容至少 5 个字");
            String score = Data.need(q, "score");
            int id = s.nextId("remarks", "remark_id");
            JsonArray imgs = new JsonArray();
            for (String i : ids(q, "imgs")) imgs.add(i);
            JsonArray singles = new JsonArray();
            JsonElement ss = q.raw("single_score");
            if (ss != null && ss.isJsonArray()) {
                // 单项评分 [{name, score}]，详情里显示为 "名称:分数"
                for (JsonElement e : ss.getAsJsonArray()) {
                    singles.add(e.isJsonObject() ? Data.s(e.getAsJsonObject(), "name") + ":" + Data.s(e.getAsJsonObject(), "score") : e.getAsString());
                }
            }
            // 点评页只带 order_id：商品是该订单的（第一件）商品，否则是商家的第一件商品
            String product = q.str("product_id");
            if (product == null && order != null && order.has("items")) {
                product = Data.s(order.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("orderProduct"), "productId");
            }
            if (product == null) {
                List<JsonObject> gs = s.where("goods", g -> storeId.equals(Data.s(g, "storeId")));
                product = gs.isEmpty() ? "" : Data.s(gs.get(0), "productId");
            }
            s.table("remarks").add(Data.obj("remark_id", String.valueOf(id), "store_id", Data.s(st, "storeId"), "product_id", product, "uid", q.uid(),
                    "template_id", q.strOr("template_id", "1"), "type", q.strOr("type", "1"), "type_name", "到店点评", "score", score, "content", content,
                    "imgs", imgs, "tags", new JsonArray(), "single_score", singles, "create_time", Data.nowSec(), "favour_uids", new JsonArray(),
                    "replies", new JsonArray(), "status", "2", "reward_status", "0", "order_id", q.strOr("order_id", "")));
            return Data.obj("msg", "添加点评成功!", "link", "ybs://mall/dp/get-detail?remark_id=" + id);
        });
        r.jhAuth("mall/dp/get-remark-content-detail", q -> {
            JsonObject m = Data.found(s.find("remarks", "remark_id", Data.need(q, "remark_content_id", "remark_id")));
            JsonObject st = MallRoutes.store(s, Data.s(m, "store_id"));
            return Data.obj("title_info", Data.obj("title_name", Data.s(st, "name"), "date_time", time(Long.parseLong(Data.s(m, "create_time"))),
                    "logo", Data.s(st, "logo"), "price", Data.s(st, "price")),
                    "content_info", Data.obj("content", Data.s(m, "content"), "remark_content_id", Data.s(m, "remark_id"), "phase_type", Data.s(m, "type"),
                            "score", Data.s(m, "score"), "imgs", m.get("imgs"), "tags", m.get("tags"), "single_score_values", new JsonArray()));
        });
        r.jhAuth("mall/dp/edit-remark-content", q -> {
            JsonObject m = Data.found(s.find("remarks", "remark_id", Data.need(q, "remark_content_id", "remark_id")));
            if (!q.uid().equals(Data.s(m, "uid"))) throw new ApiError(Codes.ARGS_ERROR, "只能修改自己的点评");
            if (q.has("content")) m.addProperty("content", q.str("content"));
            if (q.has("score")) m.addProperty("score", q.str("score"));
            if (q.raw("imgs") != null) {
                JsonArray imgs = new JsonArray();
                for (String i : ids(q, "imgs")) imgs.add(i);
                m.add("imgs", imgs);
            }
            m.addProperty("status", "2");
            return Data.obj("msg", "修改成功", "link", "ybs://mall/dp/get-detail?remark_id=" + Data.s(m, "remark_id"));
        });
        r.jh("mall/dp/get-detail", q -> {
            s.resolveUser(q);
            return Data.obj("remarkInfo", remarkDetail(s, remark(s, q), q.user));
        });
        r.jhAuth("my/dpgift/get-detail", q -> Data.obj("remarkInfo", remarkDetail(s, remark(s, q), q.user)));
        // 点赞：type 1 赞、0 取消（不传时切换）
        r.jhAuth("mall/dp/post-change-favour", q -> {
            JsonObject m = remark(s, q);
            JsonArray uids = m.getAsJsonArray("favour_uids");
            boolean has = false;
            for (JsonElement e : uids) has |= e.getAsString().equals(q.uid());
            boolean want = q.has("type") ? q.integer("type", 1) == 1 : !has;
            JsonArray next = new JsonArray();
            for (JsonElement e : uids) if (!e.getAsString().equals(q.uid())) next.add(e);
            if (want) next.add(q.uid());
            m.add("favour_uids", next);
            return Data.obj("msg", want ? "已点赞" : "已取消点赞");
        });
        r.jhAuth("mall/dp/post-reply", q -> {
            JsonObject m = remark(s, q);
            String content = Data.need(q, "content");
            m.getAsJsonArray("replies").add(Data.obj("uid", q.uid(), "content", content, "create_time", Data.nowSec()));
            return Data.obj("msg", "回复成功");
        });
        // 点评奖励活动页（ybs://order/remark/gift?id=）：带 id 时是那一期活动，不带时是当前的（第一条）
        r.jh("order/remark/gift", q -> {
            List<JsonObject> all = s.table("remarkAwards");
            JsonObject a = q.has("id") ? s.find("remarkAwards", "id", q.str("id")) : all.isEmpty() ? null : all.get(0);
            if (a == null) throw new ApiError(Codes.ARGS_ERROR, "活动不存在");
            return a;
        });
        // 图片上传（multipart：file、bizCode）：记下文件名与内容，返回图片地址（/img/upload-img-编号 答所存的内容）
        r.jh("upload/img/post-img", q -> {
            String name = q.files.get("file");
            if (name == null) throw new ApiError(Codes.U_ARGS_REQUIRED, "请选择图片");
            int n = s.nextId("uploads", "id");
            s.table("uploads").add(Data.obj("id", n, "bizCode", q.strOr("bizCode", ""), "name", name,
                    "data", java.util.Base64.getEncoder().encodeToString(q.fileData.get("file"))));
            return Data.obj("url", "@BASE@/img/upload-img-" + n + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
        });
        r.jh("mall/dp/get-dp-reward-button", q -> Data.obj("name", "写点评 领奖励", "link", "ybs://order/remark/gift", "isShow", true));
        r.jh("mall/demand/get-dp-list-demand-button", q -> Data.obj("name", "咨询商家", "link", "@BASE@/h5/consult?storeId=" + q.strOr("store_id", ""), "isShow", true));
        // 商家的点评列表：val 0 全部、1 有图
        r.jh("mall/dp/get-store-list", q -> {
            s.resolveUser(q);
            String storeId = Data.need(q, "store_id", "storeId");
            JsonObject st = Data.found(MallRoutes.store(s, storeId));
            String val = q.strOr("val", "0");
            String product = q.str("product_id");
            List<JsonObject> all = s.where("remarks", m -> storeId.equals(Data.s(m, "store_id")) && (product == null || product.equals(Data.s(m, "product_id"))));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : all) if (!"1".equals(val) || m.getAsJsonArray("imgs").size() > 0) rows.add(remarkDetail(s, m, q.user));
            JsonObject module = remarkModule(s, storeId);
            return Data.obj("average", Data.s(module, "scoreAvg"), "total", String.valueOf(all.size()), "labels", module.get("remarkStatusList"),
                    "lists", Data.slice(rows, q), "share_content", Data.obj("title", Data.s(st, "name") + "的点评", "desc", "真实用户点评", "content", "",
                            "img_url", Data.s(st, "logo"), "link", "@BASE@/h5/store-remarks?id=" + storeId));
        });
    }

    // ---------------- 消费凭证（上传订单） ----------------

    private static final String[] VOUCHER_STATUS = {"审核中", "审核通过", "审核未通过"};

    private static JsonObject voucherVo(Store s, JsonObject v) {
        JsonObject st = MallRoutes.store(s, Data.s(v, "storeId"));
        JsonObject o = Data.copy(v);
        o.addProperty("storeName", Data.s(st, "name"));
        o.addProperty("storeLogo", Data.s(st, "logo"));
        o.addProperty("title", Data.s(st, "name") + "消费凭证");
        o.addProperty("image", v.getAsJsonArray("pics").size() > 0 ? v.getAsJsonArray("pics").get(0).getAsString() : Data.s(st, "logo"));
        o.addProperty("compositeStatusText", VOUCHER_STATUS[Data.i(v, "compositeStatus")]);
        return o;
    }

    private void vouchers(Router r, Store s) {
        r.jhAuth("voucher/order/create", q -> saveVoucher(s, q, null));
        r.jhAuth("voucher/order/update", q -> {
            JsonObject v = s.find("voucherOrders", "orderRefundId", Data.need(q, "orderRefundId"));
            if (v == null || !q.uid().equals(Data.s(v, "uid"))) throw new ApiError(Codes.ARGS_ERROR, "凭证不存在");
            return saveVoucher(s, q, v);
        });
        r.jhAuth("voucher/order/get-detail", q -> {
            JsonObject v = s.find("voucherOrders", "orderRefundId", Data.need(q, "orderRefundId"));
            if (v == null || !q.uid().equals(Data.s(v, "uid"))) throw new ApiError(Codes.ARGS_ERROR, "凭证不存在");
            return voucherVo(s, v);
        });
        r.jhAuth("voucher/order/get-list", q -> {
            String uid = q.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : s.where("voucherOrders", v -> uid.equals(Data.s(v, "uid")))) rows.add(0, voucherVo(s, v));
            return Data.obj("list", Data.slice(rows, q));
        });
    }

    private static JsonObject saveVoucher(Store s, Req q, JsonObject v) {
        JsonObject st = Data.found(MallRoutes.store(s, Data.need(q, "storeId")));
        String total = Data.need(q, "totalAmount");
        List<String> pics = ids(q, "pics");
        if (pics.isEmpty()) throw new ApiError(Codes.U_ARGS_REQUIRED, "请上传消费凭证图片");
        if (v == null) {
            v = Data.obj("orderRefundId", s.nextId("voucherOrders", "orderRefundId"), "uid", q.uid());
            s.table("voucherOrders").add(v);
        }
        JsonArray p = new JsonArray();
        for (String x : pics) p.add(x);
        v.addProperty("storeId", Long.parseLong(Data.s(st, "storeId")));
        v.addProperty("totalAmount", total);
        v.addProperty("frontMoney", q.strOr("frontMoney", ""));
        v.addProperty("payType", q.integer("payType", 1));
        v.addProperty("activityType", q.integer("activityType", 0));
        v.add("pics", p);
        v.addProperty("compositeStatus", 0);
        v.addProperty("rejectReason", "");
        v.addProperty("created", Data.now());
        return Data.obj("link", "ybs://voucher/order/get-list");
    }

    // ---------------- 社区（ybsbbs） ----------------

    /** 帖子列表项（SearchVo.CommunityLists） */
    public static JsonObject communityItem(Store s, JsonObject c, JsonObject user) {
        JsonObject u = s.find("users", "uid", Data.s(c, "uid"));
        JsonObject forum = s.find("forums", "forum_id", Data.s(c, "forum_id"));
        String uid = user == null ? "" : Data.s(user, "uid");
        boolean collected = user != null && MallRoutes.followed(s, user, HomeRoutes.FOLLOW_ARTICLE, Data.s(c, "community_id"));
        int supports = c.getAsJsonArray("support_uids").size();
        boolean supported = false;
        for (JsonElement e : c.getAsJsonArray("support_uids")) supported |= e.getAsString().equals(uid);
        JsonObject o = Data.pick(c, "community_id", "title", "desc", "face_imgs", "img_num", "reply_num", "create_time", "show_type", "type", "type_setting");
        o.addProperty("community_url", "@BASE@/h5/community?id=" + Data.s(c, "community_id"));
        o.add("forum_info", forum == null ? null : Data.pick(forum, "forum_id", "title", "link"));
        o.add("operation", Data.obj("collect_num", 0, "collect_status", collected ? 1 : 0, "support_num", supports, "support_status", supported ? 1 : 0));
        o.add("user_info", Data.obj("uid", Data.s(c, "uid"), "ulevel", Data.s(u, "level"), "uname", Data.s(u, "uname"), "img_url", Data.s(u, "avatar")));
        return o;
    }

    private void community(Router r, Store s) {
        // 上传活动图片：记下图片，返回图片地址
        r.jhAuth("my/muying/post-album-pics", q -> {
            List<String> imgs = ids(q, "imageIds", "imgs", "pics");
            if (imgs.isEmpty()) throw new ApiError(Codes.U_ARGS_REQUIRED, "请选择图片");
            for (String i : imgs) s.table("activityPics").add(Data.obj("uid", q.uid(), "active_id", q.strOr("active_id", ""), "img", i));
            return Data.obj("imgs", imgs);
        });
        // 发帖（活动心得）
        r.jhAuth("my/muying/post-community", q -> {
            String title = Data.need(q, "community_title", "title");
            int id = s.nextId("communities", "community_id");
            JsonArray imgs = new JsonArray();
            String desc = "";
            JsonElement datas = q.raw("datas");
            if (datas != null && datas.isJsonArray()) {
                for (JsonElement e : datas.getAsJsonArray()) {
                    if (e.isJsonPrimitive()) {
                        // 编辑器的段落串："type:1,content:文字" 或 "type:2,res_id:图片地址"
                        String block = e.getAsString();
                        int comma = block.indexOf(',');
                        String rest = comma < 0 ? "" : block.substring(comma + 1);
                        if (rest.startsWith("content:") && desc.isEmpty()) desc = rest.substring("content:".length());
                        if (rest.startsWith("res_id:")) imgs.add(rest.substring("res_id:".length()));
                        continue;
                    }
                    if (!e.isJsonObject()) continue;
                    JsonObject d = e.getAsJsonObject();
                    for (String k : new String[]{"img", "img_url", "url"}) if (d.has(k)) imgs.add(d.get(k));
                    for (String k : new String[]{"content", "desc", "text"}) if (d.has(k) && desc.isEmpty()) desc = Data.s(d, k);
                }
            }
            s.table("communities").add(Data.obj("community_id", String.valueOf(id), "uid", q.uid(), "title", title, "desc", desc, "forum_id", 1,
                    "face_imgs", imgs, "img_num", String.valueOf(imgs.size()), "reply_num", "0", "create_time", Data.now(), "show_type", "1", "type", "1",
                    "type_setting", "1", "activity_id", q.strOr("activity_id", ""), "collect_uids", new JsonArray(), "support_uids", new JsonArray()));
            return Data.obj("community_id", id);
        });
        // 文章点赞：type 1 赞、0 取消
        r.jhAuth("zone/topic/post-support", q -> {
            String id = Data.need(q, "community_id");
            String key = q.uid() + ":" + id;
            s.table("supports").removeIf(x -> key.equals(Data.s(x, "key")));
            if (q.integer("type", 1) == 1) s.table("supports").add(Data.obj("key", key));
            return true;
        });
    }

    // ---------------- 试用（veigar/pta） ----------------

    private static JsonObject trial(Store s, Req q) {
        return Data.found(s.find("trials", "trialProductId", Data.need(q, "trialProductId", "id")));
    }

    private static JsonObject trialVo(Store s, JsonObject t) {
        JsonObject g = MallRoutes.goods(s, Data.s(t, "productId"));
        int applied = s.where("trialApplies", a -> Data.s(t, "trialProductId").equals(Data.s(a, "trialProductId"))).size();
        return Data.obj("trialProductId", Data.s(t, "trialProductId"), "trialProductName", Data.s(t, "title"), "productImg", Data.s(t, "url"),
                "activityPrice", "0", "price", Data.s(g, "productSellPrice"), "applyProductNum", String.valueOf(Data.i(t, "quantity")),
                "productApplyNum", String.valueOf(applied), "tagType", 1, "tagTypeName", "免费试用", "scmId", "", "activityType", 1);
    }

    private void trial(Router r, Store s) {
        r.jh("muying-survey/trial/product/advice/list", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : Data.filter(s.table("trials"), Data.city(q, "cityId"))) list.add(trialVo(s, t));
            return Data.obj("list", Data.pageOf(list, q));
        });
        r.jh("muying/trial-channel", q -> Data.obj("banners", Store.array(s.table("trialBanners")), "headlines", Store.array(s.table("trialHeadlines"))));
        r.jh("muying-survey/trial/product/get", q -> {
            s.resolveUser(q);
            JsonObject t = trial(s, q);
            String id = Data.s(t, "trialProductId");
            JsonObject g = MallRoutes.goods(s, Data.s(t, "productId"));
            JsonObject st = MallRoutes.store(s, Data.s(g, "storeId"));
            JsonObject mine = q.user == null ? null : myApply(s, q.uid(), id);
            long end = HomeRoutes.seconds(Data.s(t, "act_endtime"));
            JsonArray pics = new JsonArray();
            pics.add(Data.obj("imgUrl", Data.s(t, "url"), "imgWidth", "750", "imgHeight", "400"));
            JsonArray users = new JsonArray();
            for (JsonObject a : s.where("trialApplies", a -> id.equals(Data.s(a, "trialProductId")))) {
                JsonObject u = s.find("users", "uid", Data.s(a, "uid"));
                String phone = Data.s(u, "phone");
                users.add(Data.obj("userHeadImg", Data.s(u, "avatar"), "userPhone", phone == null || phone.length() < 11 ? "" : phone.substring(0, 3) + "****" + phone.substring(7)));
            }
            return Data.obj("trialProductId", id, "trialProductName", Data.s(t, "title"), "storeName", Data.s(st, "name"), "storeId", Data.s(st, "storeId"),
                    "storeUrl", Data.s(st, "logo"), "productImgList", pics, "imgList", g.get("productPicsUrl"), "userInfoList", users,
                    "activityStatus", "进行中".equals(HomeRoutes.timeStatus(t)) ? 1 : 2, "shareUrl", "@BASE@/h5/trial?id=" + id,
                    "activityPrice", "0", "price", Data.s(g, "productSellPrice"), "applyNum", String.valueOf(users.size()),
                    "trialProductNum", String.valueOf(Data.i(t, "quantity")), "deliverFlag", 0,
                    "storeCollectionStatus", MallRoutes.followed(s, q.user, HomeRoutes.FOLLOW_STORE, Data.s(st, "storeId")) ? 1 : 0,
                    // 剩余秒数：详情底部按秒倒数（天时分秒）
                    "remaintime", Math.max(0, end - Data.nowSec()), "detailsContent", Data.s(g, "detailsContent"),
                    "activityRule", "免费申请，审核通过后发货，收到后 7 天内提交试用报告。", "trialProductRule", Data.s(t, "desc"),
                    "applyConditionType", 0, "applyStatus", mine == null ? 0 : 1, "isShare", 0, "forward", false, "activityFormStatus", 1,
                    "activityType", 0, "cityId", Long.parseLong(Data.s(t, "cityId")), "productSkuCount", g.getAsJsonArray("skus").size(),
                    "productSkuId", Data.i(g.getAsJsonArray("skus").get(0).getAsJsonObject(), "productSkuId"), "productType", g.get("productType"), "templateType", 1);
        });
        // 立即申请前的资格检查：resultCode 0 可以申请
        r.jhAuth("muying-survey/trial/product/immediately/apply", q -> {
            JsonObject t = trial(s, q);
            if (myApply(s, q.uid(), Data.s(t, "trialProductId")) != null) return Data.obj("resultCode", 2, "hint", "您已申请过该试用");
            if (!"进行中".equals(HomeRoutes.timeStatus(t))) return Data.obj("resultCode", 3, "hint", "试用活动不在申请时间内");
            return Data.obj("resultCode", 0, "hint", "");
        });
        r.jh("muying-survey/trial/product/form/format", q -> {
            trial(s, q);
            JsonArray forms = new JsonArray();
            // formType 0 申请理由（wordsLimit 为最少字数）、1 联系方式；deliverFlag 0 为实物，需要收货地址
            forms.add(Data.obj("formType", 0, "formDesc", "说说您为什么想试用", "requireFlag", 1, "wordsLimit", 10));
            forms.add(Data.obj("formType", 1, "formDesc", "请填写微信号", "requireFlag", 0, "wordsLimit", 30));
            return Data.obj("deliverFlag", 0, "formList", forms);
        });
        r.jhAuth("muying-survey/trial/product/userApply/submit", q -> {
            JsonObject t = trial(s, q);
            String id = Data.s(t, "trialProductId");
            if (myApply(s, q.uid(), id) != null) throw new ApiError(Codes.ARGS_ERROR, "您已申请过该试用");
            String reason = Data.need(q, "applyReason", "reason", "content");
            if (q.str("address", "address_id", "addressId") == null && s.where("addresses", a -> q.uid().equals(Data.s(a, "uid"))).isEmpty()) {
                throw new ApiError(Codes.U_ARGS_REQUIRED, "请填写收货地址");
            }
            s.table("trialApplies").add(Data.obj("userApplyId", s.nextId("trialApplies", "userApplyId"), "uid", q.user.get("uid"), "trialProductId", t.get("trialProductId"),
                    "status", "1", "promptInfo", "申请已提交，等待审核", "reason", reason, "wx", q.strOr("wx", ""), "address", q.strOr("address", ""),
                    "time", Data.nowSec()));
            return true;
        });
        // 我的试用：formType 1 申请成功（已发货）、0 申请中、2 申请失败
        r.jhAuth("muying-survey/trial/product/myApply/list", q -> {
            String uid = q.uid();
            String want = new String[]{"1", "2", "0"}[Math.max(0, Math.min(2, q.integer("formType", 0)))];
            JsonArray out = new JsonArray();
            for (JsonObject a : s.where("trialApplies", a -> uid.equals(Data.s(a, "uid")) && want.equals(Data.s(a, "status")))) {
                JsonObject t = s.find("trials", "trialProductId", Data.s(a, "trialProductId"));
                JsonObject g = MallRoutes.goods(s, Data.s(t, "productId"));
                List<JsonObject> reps = s.where("testReports", o -> uid.equals(Data.s(o, "uid")) && Data.s(a, "trialProductId").equals(Data.s(o, "trialProductId")));
                JsonObject rep = reps.isEmpty() ? null : reps.get(0);
                boolean mine = rep != null;
                out.add(Data.obj("userApplyId", Data.s(a, "userApplyId"), "trialProductId", Data.s(t, "trialProductId"), "trialProductUrl", Data.s(t, "url"),
                        "trialProductName", Data.s(t, "title"), "activityPrice", "0", "price", Data.s(g, "productSellPrice"), "endTime", Data.s(t, "act_endtime"),
                        "deliverFlag", "0", "promptInfo", Data.s(a, "promptInfo"),
                        "reportId", mine ? Data.s(rep, "reportId") : "", "reportStatus", mine ? Data.s(rep, "reportStatus") : "-1",
                        "reportSubmitFlag", "2".equals(Data.s(a, "status")) ? "1" : "0", "reportEndTime", Data.s(t, "act_endtime")));
            }
            return Data.pageOf(out, q);
        });
        r.jh("muying-survey/trial/report/collection/list", q -> {
            String tid = q.str("trialProductId");
            JsonArray list = new JsonArray();
            // App 没有草稿，存下的报告都是提交了的
            for (JsonObject rep : s.where("testReports", x -> tid == null || tid.equals(Data.s(x, "trialProductId")))) {
                JsonObject u = s.find("users", "uid", Data.s(rep, "uid"));
                JsonArray imgs = rep.getAsJsonArray("overallEvaluationImgList");
                list.add(Data.obj("reportId", rep.get("reportId"), "reportTitle", Data.s(rep, "reportTitle"), "deliverFlag", rep.get("deliverFlag"),
                        "deliverFlagName", Data.s(rep, "deliverFlagName"), "logoUrl", imgs.size() > 0 ? Data.s(imgs.get(0).getAsJsonObject(), "overallEvaluationImg") : "",
                        "headImg", Data.s(u, "avatar"), "nickName", Data.s(u, "uname"), "viewTimes", Data.s(rep, "viewTimes"), "urlWidth", 750, "urlHeight", 750, "isVideo", "0"));
            }
            return Data.obj("list", Data.pageOf(list, q));
        });
        r.jh("muying-survey/trial/report/collection/view/detail", q -> {
            JsonObject rep = Data.found(s.find("testReports", "reportId", Data.need(q, "reportId")));
            rep.addProperty("viewTimes", String.valueOf(Integer.parseInt(Data.s(rep, "viewTimes")) + 1));
            JsonObject u = s.find("users", "uid", Data.s(rep, "uid"));
            JsonObject t = s.find("trials", "trialProductId", Data.s(rep, "trialProductId"));
            JsonObject g = MallRoutes.goods(s, Data.s(t, "productId"));
            JsonObject st = MallRoutes.store(s, Data.s(g, "storeId"));
            JsonObject o = Data.copy(rep);
            o.addProperty("headImg", Data.s(u, "avatar"));
            o.addProperty("nickName", Data.s(u, "uname"));
            o.addProperty("deliverFlag", Data.s(rep, "deliverFlag"));
            o.addProperty("productId", Data.s(g, "productId"));
            o.addProperty("productLogo", Data.s(g, "productCoverUrl"));
            o.addProperty("productTitle", Data.s(g, "productTitle"));
            o.addProperty("productPrice", Data.s(g, "productSellPrice"));
            o.addProperty("productIsShelves", "1");
            o.addProperty("storeId", Data.s(st, "storeId"));
            o.addProperty("storeName", Data.s(st, "name"));
            o.addProperty("storeLogo", Data.s(st, "logo"));
            o.addProperty("storeIsShelves", "1");
            o.addProperty("shareUrl", "@BASE@/h5/report?id=" + Data.s(rep, "reportId"));
            o.addProperty("reportId", Data.s(rep, "reportId"));
            return o;
        });
        r.jhAuth("muying-survey/trial/report/getTrialProductByUserApplyId", q -> {
            JsonObject a = myApplyById(s, q);
            JsonObject t = s.find("trials", "trialProductId", Data.s(a, "trialProductId"));
            JsonObject g = MallRoutes.goods(s, Data.s(t, "productId"));
            return Data.obj("trialProductId", t.get("trialProductId"), "trialProductName", Data.s(t, "title"), "productImg", Data.s(t, "url"),
                    "activityPrice", "0", "price", Data.s(g, "productSellPrice"));
        });
        r.jhAuth("muying-survey/trial/report/collection/edit/detail", q -> {
            JsonObject rep = Data.found(s.find("testReports", "reportId", Data.need(q, "reportId")));
            if (!q.uid().equals(Data.s(rep, "uid"))) throw new ApiError(Codes.ARGS_ERROR, "只能编辑自己的报告");
            JsonObject o = Data.copy(rep);
            for (String k : new String[]{"costPerformance", "packaging", "useSense", "convenicence", "professional", "serviceAttitude", "reportId"}) o.addProperty(k, Data.s(rep, k));
            o.addProperty("evaluationLevel", Data.s(rep, "evaluationLevel") == null ? "3" : Data.s(rep, "evaluationLevel"));
            return o;
        });
        // 提交（或修改）试用报告：App 提交时 reportStatus 为 1；-1 表示还没有报告（我的试用里）
        r.jhAuth("muying-survey/trial/record/recommended/save", q -> {
            JsonObject a = myApplyById(s, q);
            if (!"2".equals(Data.s(a, "status"))) throw new ApiError(Codes.ARGS_ERROR, "试用品发货后才能提交报告");
            String title = Data.need(q, "reportTitle");
            String overall = Data.need(q, "overallEvaluation");
            JsonObject rep = q.has("reportId") ? s.find("testReports", "reportId", q.str("reportId")) : null;
            if (rep == null) {
                rep = Data.obj("reportId", s.nextId("testReports", "reportId"), "trialProductId", a.get("trialProductId"), "uid", q.user.get("uid"),
                        "deliverFlag", 0, "deliverFlagName", "邮寄试用", "viewTimes", "0", "submitTime", Data.nowSec(),
                        "overallEvaluationImgList", new JsonArray(), "specificEvaluationList", new JsonArray());
                s.table("testReports").add(rep);
            }
            rep.addProperty("reportTitle", title);
            rep.addProperty("overallEvaluation", overall);
            rep.addProperty("reportStatus", q.strOr("reportStatus", "1"));
            rep.addProperty("evaluationLevel", q.strOr("evaluationLevel", "3"));
            for (String k : new String[]{"costPerformance", "packaging", "useSense", "convenicence", "professional", "serviceAttitude"}) rep.addProperty(k, q.integer(k, 5));
            // 只带着原有视频的 id 时保留视频，不带时视为删掉了视频（本地没有视频上传服务）
            if (q.raw("overallEvaluationVideo") == null) rep.remove("overallEvaluationVideo");
            for (String k : new String[]{"overallEvaluationImgList", "specificEvaluationList"}) {
                JsonElement e = q.raw(k);
                if (e != null && e.isJsonArray()) rep.add(k, e);
            }
            return Data.s(rep, "reportId");
        });
        // 视频上传凭证：本地没有云存储服务
        r.jhAuth("vos/inner/ali/getVoucherByAppkey", q -> {
            throw new ApiError(Codes.UNKNOWN, "视频上传服务暂不可用");
        });
    }

    private static JsonObject myApply(Store s, String uid, String trialId) {
        for (JsonObject a : s.table("trialApplies")) {
            if (uid.equals(Data.s(a, "uid")) && trialId.equals(Data.s(a, "trialProductId"))) return a;
        }
        return null;
    }

    private static JsonObject myApplyById(Store s, Req q) {
        String id = Data.need(q, "userApplyId");
        JsonObject a = s.find("trialApplies", "userApplyId", id);
        if (a == null || !q.uid().equals(Data.s(a, "uid"))) throw new ApiError(Codes.ARGS_ERROR, "试用申请不存在");
        return a;
    }
}
