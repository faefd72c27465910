package com.solletia.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** com.solletia 的请求：当前城市在请求头 city-id 里 */
    private JsonObject inCity(String city, String path, String json, String token) throws Exception {
        return send(path, "application/json; charset=UTF-8", json, token == null ? new String[]{"city-id", city}
                : new String[]{"city-id", city, "Authorization", "dmp " + token});
    }

    private static List<String> texts(JsonArray rows, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : rows) out.add(e.getAsJsonObject().get(field).getAsString());
        return out;
    }

    private String signIn(String phone) throws Exception {
        post("user/account/post-sent-sms", "{\"phone\":\"" + phone + "\"}", null);
        return post("user/account/post-code-login", "{\"phone\":\"" + phone + "\",\"code\":\"" + Store.codeFor(phone) + "\"}", null)
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    private JsonObject send(String path, String type, String body, String[] header) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        for (int i = 0; header != null && i < header.length; i += 2) c.setRequestProperty(header[i], header[i + 1]);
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
        // 新手机号：验证码照发，并告知未注册（10016）
        JsonObject sent = post("user/account/post-sent-sms", "{\"phone\":\"" + phone + "\"}", null);
        assertEquals(10016, sent.get("code").getAsInt());
        assertEquals("ok", sent.getAsJsonObject("data").get("status").getAsString());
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
    public void goodsAndStoreFiltersFollowTheRequest() throws Exception {
        // 北京的商品：价格区间、价格降序
        JsonArray goods = inCity("1", "product/get-custom-list", "{\"minPrice\":\"100\",\"maxPrice\":\"2000\",\"sortType\":3,\"pageSize\":20}", null).getAsJsonArray("data");
        assertEquals(Arrays.asList("1680", "980", "899", "119"), texts(goods, "productSellPrice"));
        // 有券：只留本店有券或本行业有平台券的商品（早教没有平台券，乐童早教的券收回后就没有券了）
        assertEquals(1, inCity("1", "product/get-custom-list", "{\"discount\":[1],\"industryCateId\":4}", null).getAsJsonArray("data").size());
        server.store().table("coupons").removeIf(c -> "7".equals(Store.text(c, "storeId")));
        assertEquals(0, inCity("1", "product/get-custom-list", "{\"discount\":[1],\"industryCateId\":4}", null).getAsJsonArray("data").size());
        // 链接的 cate_id 可以是商品分类
        goods = inCity("1", "product/get-industry-list", "{\"industryCateId\":101,\"pageSize\":20}", null).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(Arrays.asList("婴幼儿营养米粉 辅食入门装", "宝宝磨牙饼干"), texts(goods, "productTitle"));
        // 商家：价格降序
        JsonArray stores = inCity("1", "store/get-newstorelist", "{\"sortType\":3}", null).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(Arrays.asList("乐童早教中心", "安心月子会所", "暖阳孕婴摄影", "贝贝母婴生活馆"), texts(stores, "name"));
    }

    @Test
    public void answersFollowTheIdsAndNamesSent() throws Exception {
        String token = signIn("13800000000");
        // 收藏的商品还在：tag 为 true，能打开
        post("my/follow/post-save", "{\"item_type\":3,\"item_ids\":[2],\"mode\":1}", token);
        JsonObject fav = post("muyingapp/my/collection", "{\"type\":2}", token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("超薄透气纸尿裤 M码 64片", fav.get("title").getAsString());
        assertTrue(fav.get("tag").getAsBoolean());
        // 频道按名字，没有的名字是空页
        assertTrue(post("muyingapp/getIndustryChannel", "{\"template\":\"muying\"}", null).getAsJsonArray("data").size() > 0);
        assertEquals(0, post("muyingapp/getIndustryChannel", "{\"template\":\"lvpai\"}", null).getAsJsonArray("data").size());
        assertEquals(0, post("muyingapp/getReviewChannel", "{\"template\":\"lvpai\"}", null).getAsJsonArray("data").size());
        // 点评奖励活动按 id
        assertEquals("点评有礼", post("order/remark/gift", "{\"id\":1}", null).getAsJsonObject("data").get("rule_title").getAsString());
        assertEquals(Codes.ARGS_ERROR, post("order/remark/gift", "{\"id\":9}", null).get("code").getAsInt());
        // 已上传订单：评价有礼（activityType 11）上传的凭证，不是点评
        post("voucher/order/create", "{\"storeId\":3,\"totalAmount\":\"1680\",\"pics\":[\"a.png\"],\"activityType\":11,\"payType\":1}", token);
        JsonArray uploaded = post("mall/dp/get-dp-gift-order-list", "{}", token).getAsJsonObject("data").getAsJsonArray("lists");
        assertEquals(1, uploaded.size());
        assertEquals("暖阳孕婴摄影", uploaded.get(0).getAsJsonObject().getAsJsonObject("store").get("store_name").getAsString());
        // 下单城市是下单时的城市（北京），不是商家所在的上海
        inCity("1", "order/online/post-order", "{\"infoName\":\"李小雨\",\"infoTelephone\":\"13800000000\","
                + "\"orderStoreSaveVOs\":[{\"storeId\":2,\"orderProductSaveVOs\":{\"41\":{\"skuId\":41,\"skuQty\":1}}}]}", token);
        String id = Store.text(server.store().table("orders").get(0), "orderStoreId");
        assertEquals("北京", post("order/get-order-detail", "{\"order_id\":" + id + "}", token).getAsJsonObject("data").get("cityName").getAsString());
    }

    @Test
    public void bindPhoneChecksTheCodeBeforeTheBoundPhone() throws Exception {
        String token = signIn("13800000000");
        post("user/account/post-sent-sms", "{\"phone\":\"13612345678\",\"type\":1}", null);
        assertEquals(Codes.ERROR_VCODE, post("my/account/post-bind-phone", "{\"phone\":\"13612345678\",\"code\":\"000000\"}", token).get("code").getAsInt());
        assertEquals(Codes.U_USER_BOUNDED, post("my/account/post-bind-phone", "{\"phone\":\"13612345678\",\"code\":\"345678\"}", token).get("code").getAsInt());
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
        // 新号码：发码（type 8），换绑（_bind_phone）后账号换成新号码
        String phone = "13612345678";
        assertEquals("hapn.ok", form("/common/sms/_send_phone_code", "phone=" + phone + "&type=8", token).get("err").getAsString());
        assertEquals("hapn.ok", form("/ybs/my/account/_bind_phone", "phone=" + phone + "&code=" + Store.codeFor(phone), token).get("err").getAsString());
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

    @Test
    public void solletiaOrdersAnswerWhatEachPartTook() throws Exception {
        String token = signIn("13800000000");
        String order = "{\"infoName\":\"李小雨\",\"infoTelephone\":\"13800000000\",\"orderStoreSaveVOs\":[{\"storeId\":%1$d,\"useCash\":true,"
                + "\"orderProductSaveVOs\":{\"%2$d\":{\"skuId\":%2$d,\"skuQty\":%3$d}}}]}";
        // 平台券（满300减30）加部分余额：详情记在平台现金券下，余额不是购物津贴；列表里是件数
        String coupon = post("user/coupon/post-coupon", "{\"marketingCouponId\":1}", token).getAsJsonObject("data").get("userCouponId").getAsString();
        post("order/online/post-order", String.format(order, 1, 21, 3), token);
        JsonObject off = post("order/get-order-detail", "{\"orderStoreId\":1}", token).getAsJsonObject("data").getAsJsonObject("privileges");
        assertEquals(Arrays.asList("0.00", "30.00", "0.00"), Arrays.asList(off.get("店铺现金券").getAsString(), off.get("平台现金券").getAsString(),
                off.get("购物津贴").getAsString()));
        assertEquals("3", post("order/get-page-order", "{}", token).getAsJsonObject("data").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("productNum").getAsString());
        // 店铺券，其余由余额付清：付款时记为余额支付，实付款含余额
        post("user/coupon/post-coupon", "{\"marketingCouponId\":4}", token);
        server.store().table("walletRecords").add(Data.obj("id", 90, "uid", 10001, "walletType", 1, "walletMoney", "1000.00"));
        post("order/online/post-order", String.format(order, 2, 51, 1), token);
        post("order/payment/post-payment-u", "{\"orderPaymentMainId\":2,\"paymentType\":100}", token);
        JsonObject detail = post("order/get-order-detail", "{\"orderStoreId\":2}", token).getAsJsonObject("data");
        assertEquals(Arrays.asList("10.00", "余额支付", "89.00"), Arrays.asList(detail.getAsJsonObject("privileges").get("店铺现金券").getAsString(),
                detail.get("payWay").getAsString(), detail.get("userCost").getAsString()));
        // 券码页按 yyyy.MM.dd 显示券自己的有效期（秒）
        JsonObject vo = post("user/coupon/get-detail", "{\"userCouponId\":" + coupon + "}", token).getAsJsonObject("data");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd");
        assertEquals("2020.01.01-2030.12.31", day.format(vo.get("couponBeginTime").getAsLong() * 1000) + "-" + day.format(vo.get("couponEndTime").getAsLong() * 1000));
    }

    @Test
    public void solletiaWalletsAllowanceCancelRedeemAndDiscountTags() throws Exception {
        String token = signIn("13800000000");
        // 津贴记录在 userWalletType 0 下，余额在 1 下
        JsonArray allowance = post("user/wallet/get-wallet-detail", "{\"userWalletType\":0}", token).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(Arrays.asList("博览会购物补贴"), texts(allowance, "walletContent"));
        // walletMoneyType 是 App 读的钱包类型（0 津贴，红色金额）
        assertEquals(0, allowance.get(0).getAsJsonObject().get("walletMoneyType").getAsInt());
        // 兑换密令的弹窗：面额与条件，同券列表（也领到平台券 1、2）
        JsonArray got = post("redeem/code/confirm", "{\"redeemCode\":\"YB2020\"}", token).getAsJsonObject("data").getAsJsonArray("marketingCouponList");
        assertEquals(Arrays.asList("30", "200"), texts(got, "couponShowUseMoney"));
        assertEquals(Arrays.asList("满300减30", "满2000减200"), texts(got, "couponShowUseSimpleRule"));
        // 商家优惠的标签是一个词
        assertEquals("商家券", post("store/get-detail", "{\"storeId\":1}", null).getAsJsonObject("data").getAsJsonArray("favorableList")
                .get(0).getAsJsonObject().get("favorableIcon").getAsString());
        // 357 元：券 30 后津贴抵 50；不用的钱包不答（开关可再打开），没钱的答 0（开关锁住）
        String order = "{\"infoName\":\"李小雨\",\"infoTelephone\":\"13800000000\",\"orderStoreSaveVOs\":[{\"storeId\":1,\"useSubside\":%s,"
                + "\"useCash\":%s,\"orderProductSaveVOs\":{\"21\":{\"skuId\":21,\"skuQty\":3}}}]}";
        JsonObject pre = post("order/online/get-pre", String.format(order, true, false), token).getAsJsonObject("data")
                .getAsJsonArray("orderStoreSaveDtos").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(5000, 27700), Arrays.asList(pre.getAsJsonObject("subsidyOrderStoreWallet").get("walletMoney").getAsInt(),
                pre.get("paymentSubtotal").getAsInt()));
        assertTrue(!pre.has("cashOrderStoreProductWallet") || pre.get("cashOrderStoreProductWallet").isJsonNull());
        post("order/online/post-order", String.format(order, true, false), token);
        JsonObject detail = post("order/get-order-detail", "{\"orderStoreId\":1}", token).getAsJsonObject("data");
        JsonObject off = detail.getAsJsonObject("privileges");
        assertEquals("50.00", off.get("购物津贴").getAsString());
        assertEquals(detail.get("userCost").getAsDouble(), detail.get("orderTotal").getAsDouble() - off.get("平台现金券").getAsDouble() - 50, 0.001);
        pre = post("order/online/get-pre", String.format(order, true, true), token).getAsJsonObject("data").getAsJsonArray("orderStoreSaveDtos").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(0, 3000), Arrays.asList(pre.getAsJsonObject("subsidyOrderStoreWallet").get("walletMoney").getAsInt(),
                pre.getAsJsonObject("cashOrderStoreProductWallet").get("walletMoney").getAsInt()));
        post("order/online/post-order", String.format(order, true, true), token);
        // 取消待付款的订单：券回到未使用，津贴与余额退回，各记一笔
        post("order/store/delete-order", "{\"orderStoreId\":1}", token);
        post("order/store/delete-order", "{\"orderStoreId\":2}", token);
        assertEquals(0, Data.i(server.store().find("userCoupons", "marketingCouponId", "1"), "couponStatus"));
        JsonObject wallet = post("user/wallet/get-wallet", "{}", token).getAsJsonObject("data");
        assertEquals(Arrays.asList("30.00", "50.00"), Arrays.asList(wallet.get("userCash").getAsString(), wallet.get("userSubsidy").getAsString()));
        assertEquals("订单取消退回", post("user/wallet/get-wallet-detail", "{\"userWalletType\":1}", token).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("walletContent").getAsString());
    }

    @Test
    public void solletiaPaidOrdersGiveCouponsAndVouchersAndAskForOneReview() throws Exception {
        String token = signIn("13800000000");
        server.store().table("walletRecords").add(Data.obj("id", 90, "uid", 10001, "walletType", 1, "walletMoney", "3000.00"));
        String order = "{\"infoName\":\"李小雨\",\"infoTelephone\":\"13800000000\",\"orderStoreSaveVOs\":[{\"storeId\":%1$d,\"useSubside\":true,"
                + "\"useCash\":true,\"orderProductSaveVOs\":{\"%2$d\":{\"skuId\":%2$d,\"skuQty\":1}}}]}";
        // 买券（券商品）：不用津贴，余额付清后券在未使用里，订单完成
        post("order/online/post-order", String.format(order, 7, 181), token);
        post("order/payment/post-payment-u", "{\"orderPaymentMainId\":1}", token);
        JsonArray usable = post("user/coupon/get-list", "{\"userCouponStatus\":0}", token).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(Arrays.asList("乐童早教满2000减200"), texts(usable, "couponName"));
        assertEquals("50.00", post("user/wallet/get-wallet", "{}", token).getAsJsonObject("data").get("userSubsidy").getAsString());
        // 服务类（满月照）付清：一张服务券，订单商品答它的 id；确认收货后去评价，点评落在所买商品（不是商家的第一件）上，之后不再去评价
        post("order/online/post-order", String.format(order, 3, 71), token);
        post("order/payment/post-payment-u", "{\"orderPaymentMainId\":2}", token);
        String line = "{\"orderStoreId\":2}";
        JsonObject product = post("order/get-order-detail", line, token).getAsJsonObject("data").getAsJsonArray("productList").get(0).getAsJsonObject();
        JsonObject voucher = post("user/voucher/get-detail", "{\"userVoucherId\":" + product.get("orderProductCouponId").getAsString() + "}", token)
                .getAsJsonObject("data");
        assertEquals(Arrays.asList("满月照 亲子家庭套系", "0"), Arrays.asList(voucher.get("productTitle").getAsString(), product.get("orderProductToAppraise").getAsString()));
        assertTrue(voucher.get("userVoucherCode").getAsString().matches("\\d{12}"));
        post("order/store/put-done", line, token);
        assertEquals("1", post("order/get-page-order", "{}", token).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("orderProductList").get(0).getAsJsonObject().get("orderProductToAppraise").getAsString());
        post("mall/dp/post-remark", "{\"order_id\":\"2\",\"content\":\"拍得很好很满意\",\"score\":\"5\"}", token);
        assertEquals("7", Store.text(server.store().find("remarks", "order_id", "2"), "product_id"));
        assertEquals("0", post("order/get-order-detail", line, token).getAsJsonObject("data").getAsJsonArray("productList").get(0).getAsJsonObject()
                .get("orderProductToAppraise").getAsString());
        // 兑换密令 JT50：购物津贴钱包记一笔 50
        post("redeem/code/confirm", "{\"redeemCode\":\"JT50\"}", token);
        assertEquals("50.00", post("user/wallet/get-wallet-detail", "{\"userWalletType\":0}", token).getAsJsonObject("data").get("userMoney").getAsString());
    }

    @Test
    public void solletiaCategoryFilterWalletWithNothingLeftAndBoughtCouponWithoutReview() throws Exception {
        // 商品列表的分类：App 把选中的分类作为 filterCate 发来
        String list = "{\"industryCateId\":1,\"pageSize\":20,\"filterCate\":{\"cateId\":%d,\"cateName\":\"\",\"cateType\":1}}";
        assertEquals(Arrays.asList("超薄透气纸尿裤 M码 64片"), texts(inCity("1", "product/get-industry-list", String.format(list, 102), null)
                .getAsJsonObject("data").getAsJsonArray("data"), "productTitle"));
        assertEquals(Arrays.asList("轻便可折叠婴儿推车", "婴儿推车通用凉席坐垫"), texts(inCity("1", "product/get-industry-list", String.format(list, 103), null)
                .getAsJsonObject("data").getAsJsonArray("data"), "productTitle"));
        // 29 元津贴付清：要用的余额有钱却没有要抵的，答 0（开关锁住）；关掉的余额不答（开关可再打开）
        String token = signIn("13800000000");
        String order = "{\"infoName\":\"李小雨\",\"infoTelephone\":\"13800000000\",\"orderStoreSaveVOs\":[{\"storeId\":%1$d,\"useSubside\":true,"
                + "\"useCash\":%2$s,\"orderProductSaveVOs\":{\"%3$d\":{\"skuId\":%3$d,\"skuQty\":1}}}]}";
        JsonObject pre = post("order/online/get-pre", String.format(order, 1, true, 161), token).getAsJsonObject("data")
                .getAsJsonArray("orderStoreSaveDtos").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(2900, 0, 0), Arrays.asList(pre.getAsJsonObject("subsidyOrderStoreWallet").get("walletMoney").getAsInt(),
                pre.getAsJsonObject("cashOrderStoreProductWallet").get("walletMoney").getAsInt(), pre.get("paymentSubtotal").getAsInt()));
        pre = post("order/online/get-pre", String.format(order, 1, false, 161), token).getAsJsonObject("data").getAsJsonArray("orderStoreSaveDtos").get(0).getAsJsonObject();
        assertTrue(pre.get("cashOrderStoreProductWallet").isJsonNull());
        // 买券：付清即完成，但不去评价
        post("order/online/post-order", String.format(order, 7, true, 181), token);
        post("order/payment/post-payment-u", "{\"orderPaymentMainId\":1}", token);
        assertEquals("0", post("order/get-page-order", "{}", token).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("orderProductList").get(0).getAsJsonObject().get("orderProductToAppraise").getAsString());
    }

    @Test
    public void solletiaAnswersInTheAppsUnitsAndFormats() throws Exception {
        String token = signIn("13800000000");
        // 试用详情的剩余时间是秒（到 2030-12-31 23:59:59 结束）
        long end = java.time.LocalDateTime.parse("2030-12-31T23:59:59").atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        long left = post("muying-survey/trial/product/get", "{\"trialProductId\":1}", token).getAsJsonObject("data").get("remaintime").getAsLong();
        assertTrue(Math.abs(end - System.currentTimeMillis() / 1000 - left) < 60);
        // 订单详情的下单时间是 yyyy/MM/dd HH:mm:ss；商品页点评的时间是秒
        post("order/online/post-order", "{\"infoName\":\"李小雨\",\"infoTelephone\":\"13800000000\","
                + "\"orderStoreSaveVOs\":[{\"storeId\":2,\"orderProductSaveVOs\":{\"41\":{\"skuId\":41,\"skuQty\":1}}}]}", token);
        String id = Store.text(server.store().table("orders").get(0), "orderStoreId");
        String time = post("order/get-order-detail", "{\"order_id\":" + id + "}", token).getAsJsonObject("data").get("orderTime").getAsString();
        assertTrue(time, time.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        JsonObject remark = post("product/get-newtemplate-detail", "{\"productId\":1}", null).getAsJsonObject("data")
                .getAsJsonObject("old").getAsJsonObject("remark").getAsJsonObject("remark");
        assertEquals("1583086400", remark.get("createTime").getAsString());
        // 提交的报告（App 发 reportStatus 1）在报告列表里
        post("muying-survey/trial/record/recommended/save", "{\"userApplyId\":1,\"reportId\":1,\"reportTitle\":\"用了一个月\","
                + "\"overallEvaluation\":\"很好用\",\"reportStatus\":1}", token);
        JsonArray reports = post("muying-survey/trial/report/collection/list", "{}", null).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(Arrays.asList("用了一个月"), texts(reports, "reportTitle"));
        // 我的活动：标签是活动类型的名称；关注（type 1）的是收藏过的活动，参与（type 2）的是报名的
        JsonArray joined = post("commact/get-my-activity", "{\"type\":\"2\"}", token).getAsJsonObject("data").getAsJsonArray("my");
        assertEquals(Arrays.asList("商家活动"), texts(joined, "act_type"));
        post("my/follow/post-save", "{\"item_type\":11,\"item_ids\":[6],\"mode\":1}", token);
        JsonArray followed = post("commact/get-my-activity", "{\"type\":\"1\"}", token).getAsJsonObject("data").getAsJsonArray("my");
        assertEquals(Arrays.asList("绘本共读会"), texts(followed, "title"));
    }

    @Test
    public void selnerelAnswersWhatItsScreensRead() throws Exception {
        // 邀请函：没有门票的账号，ticket 说没有门票，ticket_tels 仍给“未查询到”那块的展会名和电话
        String token = form("/ybs/user/account/_login", "uname=13900000000&pwd=e10adc3949ba59abbe56e057f20f883e&type=1", null)
                .getAsJsonObject("data").get("access_token").getAsString();
        assertEquals("expo.u_no_ticket", form("/ybs/my/expo/ticket", "", token).get("err").getAsString());
        JsonObject tels = form("/ybs/my/expo/ticket_tels", "city_id=1", token).getAsJsonObject("data");
        assertEquals("春季母婴博览会", tels.get("expo_name").getAsString());
        assertEquals(2, tels.getAsJsonArray("ticket_tel").size());
        // 游客的阶段按设备（公共参数 client_id）记住，不要求登录
        assertEquals("hapn.ok", form("/ybs/user/baby/_add", "client_id=c20001&stage_type=1", null).get("err").getAsString());
        JsonObject status = form("/ybs/user/baby/baby_status", "client_id=c20001", null).getAsJsonObject("data");
        assertEquals("1", status.get("stage_type").getAsString());
        assertEquals("备孕中", status.get("baby_show_status").getAsString());
        assertEquals("0", form("/ybs/user/baby/baby_status", "client_id=c20002", null).getAsJsonObject("data").get("stage_type").getAsString());
        // 首页画的主题馆入口（zt_entrance_2，要 6 项）里有孕期清单
        JsonArray zt = form("/ybs/home/v3/index", "city_id=1", null).getAsJsonObject("data").getAsJsonArray("zt_entrance_2");
        assertEquals(6, zt.size());
        assertTrue(texts(zt, "link").contains("ybs://inventory/list/?stage_id=2"));
        // 系统通知：type 1 列未读、0 列已读，看过详情（_read）的移到已读
        String mine = form("/ybs/user/account/_login", "uname=13800000000&pwd=e10adc3949ba59abbe56e057f20f883e&type=1", null)
                .getAsJsonObject("data").get("access_token").getAsString();
        form("/ybs/my/message/notice/_read", "notice_id=2", mine);
        assertEquals(Arrays.asList("1"), texts(form("/ybs/my/message/notice/lists", "type=1", mine).getAsJsonObject("data").getAsJsonArray("list"), "notice_id"));
        assertEquals(Arrays.asList("2"), texts(form("/ybs/my/message/notice/lists", "type=0", mine).getAsJsonObject("data").getAsJsonArray("list"), "notice_id"));
        // 点评的 order_time 是日期（yyyy-MM-dd），不是秒数
        JsonArray dps = form("/ybs/mall/dp/lists", "store_id=1", null).getAsJsonObject("data").getAsJsonArray("data");
        assertTrue(texts(dps, "order_time").get(0).matches("\\d{4}-\\d{2}-\\d{2}"));
        // 没写阶段、有生日的宝宝：个人资料与首页都算已出生
        assertEquals("宝宝已出生", form("/ybs/my/account/info", "", mine).getAsJsonObject("data").get("baby_show_status").getAsString());
        assertEquals("宝宝已出生", form("/ybs/user/baby/baby_status", "", mine).getAsJsonObject("data").get("baby_show_status").getAsString());
    }

    @Test
    public void filtersStartWithAllGoodsPageBookingTakesItsStoreAndChannelBarTakesWhiteWords() throws Exception {
        // 地区列表先是“全部商圈”；带上它的 id 列出本城全部门店，与不选地区一样
        List<String> names = new ArrayList<>();
        for (JsonElement e : inCity("1", "filter/get-store-filter", "{\"industryCateId\":\"1\"}", null).getAsJsonObject("data").getAsJsonArray("areaList")) {
            JsonObject area = e.getAsJsonObject().getAsJsonObject("area");
            names.add(area.get("areaName").getAsString() + ":" + area.get("sysAreasId").getAsString());
        }
        assertEquals(Arrays.asList("全部商圈:0", "朝阳区:110105", "海淀区:110108"), names);
        assertEquals(Arrays.asList("贝贝母婴生活馆", "暖阳孕婴摄影", "安心月子会所", "乐童早教中心"),
                texts(inCity("1", "store/get-newstorelist", "{\"sysAreasId\":\"0\"}", null).getAsJsonObject("data").getAsJsonArray("list"), "name"));
        // 分类从 cateId 0 的“全部”开始（App 一开始就选中它，选它即不限分类）；没有分类时也没有“全部”
        JsonArray cates = post("filter/get-product-filter", "{\"industryCateId\":1}", null).getAsJsonObject("data").getAsJsonArray("filterCate");
        assertEquals(Arrays.asList("全部", "奶粉辅食", "纸尿裤", "婴儿车"), texts(cates, "cateName"));
        assertEquals(0, cates.get(0).getAsJsonObject().get("cateId").getAsInt());
        assertEquals(0, post("filter/get-product-filter", "{\"industryCateId\":0}", null).getAsJsonObject("data").getAsJsonArray("filterCate").size());
        // 商品页的预约到店只带 product_id：预约商品 6 所属的商家 3，连同商品记下，网页说预约了哪家
        String token = form("/ybs/user/account/_login", "uname=13800000000&pwd=e10adc3949ba59abbe56e057f20f883e&type=1", null)
                .getAsJsonObject("data").get("access_token").getAsString();
        String link = form("/ybs/mall/order/_check_reserve", "product_id=6", token).getAsJsonObject("data").get("link").getAsString();
        assertEquals(server.baseUrl() + "h5/reserve?store_id=3", link);
        JsonObject booking = server.store().table("ybsReserves").get(0);
        assertEquals(Arrays.asList("3", "6"), Arrays.asList(booking.get("store_id").getAsString(), booking.get("product_id").getAsString()));
        assertTrue(new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("已预约：暖阳孕婴摄影"));
        // 宝宝频道（muying）收起后，白字页签落在标题栏渐变上：终点色不是白色
        JsonObject global = post("muyingapp/getIndustryChannel", "{\"template\":\"muying\"}", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("global", global.get("blockEname").getAsString());
        String end = global.getAsJsonArray("dataList").get(0).getAsJsonObject().get("endColor").getAsString();
        assertNotEquals("FFFFFF", end.substring(end.length() - 6).toUpperCase());
    }
}
