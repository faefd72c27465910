// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solletia.backend.ApiError;
import com.solletia.backend.Codes;
import com.solletia.backend.Data;
import com.solletia.backend.Req;
import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的与登录部分（mine、login、loginv2、messagecenter）的接口，数据在 seed/mine.json：
 * 用户、会员等级、个人中心配置、地址与行政区、宝宝与孕期、钱包、卡券、我的活动、清单、消息。
 * 短信验证码规则见 Store.codeFor：手机号后 6 位，且须先"发送"过。
 */
public class MineRoutes implements RouteSet {
    /** 登录接口里"手机号未注册"的码（login.api.ResponseCode.PHONE_NO_REGISTER） */
    public static final int PHONE_NO_REGISTER = 10016;
    /** 微信未绑定手机（login.api.ResponseCode.WEIXIN_UN_BIND_PHONE） */
    public static final int WEIXIN_UN_BIND_PHONE = 10228;
    /** 地址的 status：App 里 2 为默认地址，1 为普通地址 */
    static final int DEFAULT_ADDRESS = 2;
    /** 满这个数（元）才可提现 */
    static final double MIN_WITHDRAW = 10;

    @Override
    public void register(Router r, Store s) {
        account(r, s);
        profile(r, s);
        address(r, s);
        baby(r, s);
        wallet(r, s);
        activity(r, s);
        message(r, s);
    }

    // ---------------- 登录、验证码、密码、绑定 ----------------

    private void account(Router r, Store s) {
        // 未注册的手机号照发验证码（验证码登录即注册），并以 10016 告知：getPhoneCode 放行此码，
        // 找回密码页据此提示未注册，登录页只看 status
        r.jh("user/account/post-sent-sms", q -> {
            String phone = phone(q);
            s.sendCode(phone);
            if (s.userByPhone(phone) == null) {
                throw new ApiError(PHONE_NO_REGISTER, "该手机号未注册").with(Data.obj("status", "ok"));
            }
            return Data.obj("status", "ok");
        });
        r.jh("common/sms/post-send-code", q -> {
            s.sendCode(phone(q));
            return true;
        });
        // 校验通过答 true：CheckVerificationCodePresenter 以 data 不为空为通过
        r.jh("common/sms/get-check-code", q -> {
            checkCode(s, q);
            return true;
        });
        // 验证码登录：新手机号即注册
        r.jh("user/account/post-code-login", q -> {
            String phone = checkCode(s, q);
            JsonObject u = s.userByPhone(phone);
            if (u == null) u = s.newUser(phone);
            return login(s, u);
        });
        // 账号密码登录
        r.jh("user/account/get-login", q -> {
            String name = Data.need(q, "username", "phone", "mobile");
            String pwd = Data.need(q, "password", "pwd");
            JsonObject u = s.userByPhone(name);
            if (u == null) u = s.find("users", "uname", name);
            if (u == null) throw new ApiError(PHONE_NO_REGISTER, "该手机号未注册");
            if (!pwd.equals(Data.s(u, "password"))) throw new ApiError(Codes.ERROR_PASSWORD, "密码错误");
            return login(s, u);
        });
        // 微信登录：这里没有微信服务，授权码当作 openid；没绑定手机的答 10228 并带回 openid
        r.jh("user/account/post-wx-login", q -> {
            String code = Data.need(q, "wxCode", "code");
            JsonObject u = s.find("users", "openid", code);
            if (u == null) throw new ApiError(WEIXIN_UN_BIND_PHONE, "请先绑定手机号")
                    .with(Data.obj("openid", code, "unionid", "u" + code));
            return login(s, u);
        });
        r.jh("user/account/post-wx-bind-login", q -> {
            String phone = checkCode(s, q);
            JsonObject u = s.userByPhone(phone);
            if (u == null) u = s.newUser(phone);
            u.addProperty("openid", Data.need(q, "openid"));
            u.addProperty("unionid", q.strOr("unionid", ""));
            return login(s, u);
        });
        r.jhAuth("my/account/post-unbind-wx", q -> {
            q.user.addProperty("openid", "");
            q.user.addProperty("unionid", "");
            return true;
        });
        // 设置/找回密码：手机号加验证码
        r.jh("user/account/post-change-pwd", q -> {
            s.resolveUser(q);
            if (q.str("phone", "mobile") == null && q.user != null) q.params.addProperty("phone", Data.s(q.user, "phone"));
            String phone = checkCode(s, q);
            String pwd = Data.need(q, "password", "pwd", "new_pwd", "newPwd", "new_password", "newPassword");
            if (pwd.length() < 6) throw new ApiError(Codes.ARGS_ERROR, "密码至少 6 位");
            JsonObject u = s.userByPhone(phone);
            if (u == null) throw new ApiError(Codes.U_USERINVILD, "该用户不存在");
            u.addProperty("password", pwd);
            return Data.obj("status", "ok");
        });
        // 绑定手机（账号登录后没有手机号的用户）：先核对验证码，再看是否已绑定
        r.jhAuth("my/account/post-bind-phone", q -> {
            checkCode(s, q);
            if (Data.s(q.user, "phone") != null && !Data.s(q.user, "phone").isEmpty())
                throw new ApiError(Codes.U_USER_BOUNDED, "用户已经绑定手机");
            bindPhone(s, q);
            return info(q.user, q.token);
        });
        r.jhAuth("my/account/post-change-bind-phone", q -> {
            bindPhone(s, q);
            return true;
        });
        // 绑定手机后取云信账号（即时通讯服务不在本地，只给出账号）
        r.jhAuth("im/user/getAccId", q -> Data.obj("accid", "u" + q.uid(), "token", ""));
        r.jhAuth("my/account/post-un-bind-phone", q -> {
            q.user.addProperty("phone", "");
            return true;
        });
    }

    private static String phone(Req q) {
        String phone = Data.need(q, "phone", "mobile");
        if (!phone.matches("1\\d{10}")) throw new ApiError(Codes.PHONE_ERROR, "手机格式错误");
        return phone;
    }

    /** 核对验证码，返回手机号 */
    private static String checkCode(Store s, Req q) {
        String phone = phone(q);
        String code = Data.need(q, "code", "vcode", "verifyCode");
        if (!s.checkCode(phone, code)) throw new ApiError(Codes.ERROR_VCODE, "验证码错误");
        return phone;
    }

    private static void bindPhone(Store s, Req q) {
        String phone = checkCode(s, q);
        JsonObject other = s.userByPhone(phone);
        if (other != null && other != q.user) throw new ApiError(Codes.U_PHONE_BOUNDED, "该手机号已经被绑定");
        q.user.addProperty("phone", phone);
    }

    private static JsonObject login(Store s, JsonObject u) {
        return info(u, s.issueToken(u));
    }

    /** com.solletia 的 UserInfoVo */
    public static JsonObject info(JsonObject u, String token) {
        JsonObject o = Data.pick(u, "uid", "uname", "phone", "avatar", "real_name", "city_id", "email", "face_id", "unionid", "openid", "gender");
        o.addProperty("access_token", token);
        o.addProperty("token_expire_time", Data.nowSec() + StartRoutes.TOKEN_SECONDS);
        o.addProperty("ulevel", levelKey(u));
        o.addProperty("ulevel_name", levelName(u));
        o.addProperty("is_set_pwd", Data.s(u, "password") != null && !Data.s(u, "password").isEmpty());
        return o;
    }

    private static final String[] LEVELS = {"新会员", "老会员", "VIP会员", "金卡会员"};

    /** 会员等级的键（LevelVo.Level 的 key），等级说明和用户信息里的 ulevel 都用它 */
    private static final String[] LEVEL_KEYS = {"new", "old", "vip", "gold"};

    static String levelName(JsonObject u) {
        int l = Math.max(1, Math.min(LEVELS.length, Data.i(u, "level")));
        return LEVELS[l - 1];
    }

    static String levelKey(JsonObject u) {
        int l = Math.max(1, Math.min(LEVEL_KEYS.length, Data.i(u, "level")));
        return LEVEL_KEYS[l - 1];
    }

    // ---------------- 个人资料、个人中心 ----------------

    private void profile(Router r, Store s) {
        r.jhAuth("my/account/get-info", q -> info(q.user, q.token));
        r.jhAuth("my/account/put-change-info", q -> {
            String uname = q.str("uname");
            if (uname != null) {
                JsonObject same = s.find("users", "uname", uname);
                if (same != null && same != q.user) throw new ApiError(Codes.SAME_NICKNAME, "昵称已被使用");
                q.user.addProperty("uname", uname);
            }
            for (String f : new String[]{"email", "face_id", "avatar", "gender", "real_name"}) {
                if (q.has(f)) q.user.addProperty(f, q.str(f));
            }
            // face_id 是上传头像得到的图片地址
            if (q.has("face_id")) q.user.addProperty("avatar", q.str("face_id"));
            // 改昵称页以 data 不为空为成功
            return true;
        });
        r.jhAuth("muyingapp/personalCenter/getUserBasicInfo", q -> {
            String uid = q.uid();
            JsonObject user = Data.obj("uid", q.user.get("uid"), "phone", Data.s(q.user, "phone"), "ulevel", levelKey(q.user),
                    "ulevelName", levelName(q.user), "uname", Data.s(q.user, "uname"), "realName", Data.s(q.user, "real_name"),
                    "cityId", Data.i(q.user, "city_id"), "headPic", Data.s(q.user, "avatar"));
            return Data.obj("user", user,
                    "reservationNum", s.where("orders", o -> uid.equals(Data.s(o, "uid"))).size(),
                    "activityNum", s.where("activitySignups", o -> uid.equals(Data.s(o, "uid"))).size(),
                    "followNum", s.where("follows", o -> uid.equals(Data.s(o, "uid"))).size(),
                    "customerPhone", "400-000-0000");
        });
        r.jh("muyingapp/personalCenter/getCmsDetail", q -> Store.array(s.table("cmsBlocks")));
        r.jhAuth("user/account/get-mashup", q -> Data.obj("user", info(q.user, q.token), "server_tel", "400-000-0000"));
        r.jhAuth("user/account/get-mashup-num", q -> {
            String uid = q.uid();
            int cart = s.where("cart", o -> uid.equals(Data.s(o, "uid"))).size();
            int comments = s.where("remarks", o -> uid.equals(Data.s(o, "uid"))).size();
            int notices = unread(s, q.user).size();
            JsonArray header = new JsonArray();
            header.add(Data.obj("title", "购物车", "num", cart, "showNum", String.valueOf(cart), "link", "ybs://order/shoppingCart", "need_login", "1", "position_id", "1", "type", "cart"));
            header.add(Data.obj("title", "点评", "num", comments, "showNum", String.valueOf(comments), "link", "ybs://my/dpgift/get-lists", "need_login", "1", "position_id", "2", "type", "comment"));
            header.add(Data.obj("title", "消息", "num", notices, "showNum", String.valueOf(notices), "link", "ybs://my/message", "need_login", "1", "position_id", "3", "type", "notice"));
            return Data.obj("cart_num", cart, "comment_num", comments, "notice_num", notices, "header_lists", header);
        });
        // 签到入口
        r.jhAuth("sign/get-entrance", q -> {
            String today = Data.now().substring(0, 10);
            boolean signed = s.find("signs", "key", q.uid() + ":" + today) != null;
            return Data.obj("status", signed ? 1 : 0, "title", signed ? "已签到" : "签到", "link", "@BASE@/h5/sign");
        });
        // 邀请二维码内容
        r.jhAuth("user/qrcode", q -> "@BASE@/h5/invite?code=YQ" + q.uid());
        // 邀请与任务说明页
        r.jh("product/get-share-url", q -> Data.obj("invite_url", "@BASE@/h5/invite", "task_url", "@BASE@/h5/task"));
        // 扫码结果：二维码内容换成一个网页地址
        r.jh("expo/get-ldurl", q -> Data.obj("ldurl", "@BASE@/h5/record?qrcode=" + Data.need(q, "qrcode")));
        r.jh("my/account/get-lever-explain", q -> {
            s.resolveUser(q);
            String mine = q.user == null ? "1" : Data.s(q.user, "level");
            JsonArray list = new JsonArray();
            for (JsonObject l : s.table("levels")) {
                list.add(Data.obj("level", levelKey(l), "desc", Data.s(l, "desc"), "tequan", Data.s(l, "tequan"),
                        "select", Data.s(l, "level").equals(mine)));
            }
            return Data.obj("list", list, "conf_id", "1", "city_id", q.city() == null ? 0 : Integer.parseInt(q.city()), "cate_id", 0, "store_id", 0);
        });
        r.jh("common/app/post-feedback", q -> {
            s.resolveUser(q);
            String content = Data.need(q, "content");
            s.table("feedbacks").add(Data.obj("uid", q.uid(), "content", content, "contact", q.strOr("contact", ""), "time", Data.now()));
            return true;
        });
    }

    // ---------------- 收货地址 ----------------

    private void address(Router r, Store s) {
        r.jhAuth("my/address/get-lists", q -> Store.array(addresses(s, q)));
        r.jhAuth("my/address/get-default-addr", q -> {
            List<JsonObject> all = addresses(s, q);
            JsonObject def = null;
            for (JsonObject a : all) if (Data.i(a, "status") == DEFAULT_ADDRESS) def = a;
            if (def == null && !all.isEmpty()) def = all.get(0);
            return Data.obj("addr", def);
        });
        r.jh("my/address/get-addr", q -> Data.obj("province", Store.array(s.table("regions"))));
        r.jhAuth("my/address/post-user-addr", q -> {
            List<JsonObject> mine = addresses(s, q);
            if (mine.size() >= 10) throw new ApiError(Codes.ADDRESS_ZISE, "地址只能添加10个");
            JsonObject a = new JsonObject();
            a.addProperty("address_id", s.nextId("addresses", "address_id"));
            a.add("uid", q.user.get("uid"));
            a.addProperty("status", mine.isEmpty() ? DEFAULT_ADDRESS : 1);
            Data.need(q, "consignee");
            Data.need(q, "mobile");
            Data.need(q, "address");
            fillAddress(s, q, a);
            s.table("addresses").add(a);
            return Data.obj("address_id", a.get("address_id"));
        });
        r.jhAuth("my/address/put-addr", q -> {
            fillAddress(s, q, myAddress(s, q));
            return true;
        });
        r.jhAuth("my/address/delete-addr", q -> {
            JsonObject a = myAddress(s, q);
            s.table("addresses").remove(a);
            return true;
        });
        r.jhAuth("my/address/put-set-default", q -> {
            JsonObject a = myAddress(s, q);
            for (JsonObject o : addresses(s, q)) o.addProperty("status", 1);
            a.addProperty("status", DEFAULT_ADDRESS);
            return true;
        });
    }

    private static List<JsonObject> addresses(Store s, Req q) {
        String uid = q.uid();
        return s.where("addresses", o -> uid.equals(Data.s(o, "uid")));
    }

    private static JsonObject myAddress(Store s, Req q) {
        String id = Data.need(q, "address_id");
        for (JsonObject a : addresses(s, q)) if (id.equals(Data.s(a, "address_id"))) return a;
        throw new ApiError(Codes.ARGS_ERROR, "地址不存在");
    }

    /** 把参数写进地址，并按行政区 id 填上省市区名称 */
    private static void fillAddress(Store s, Req q, JsonObject a) {
        for (String f : new String[]{"consignee", "mobile", "address", "zipcode", "tel"}) {
            if (q.has(f)) a.addProperty(f, q.str(f));
        }
        String[][] levels = {{"province_id", "province"}, {"city_id", "city"}, {"district_id", "district"}};
        for (String[] lv : levels) {
            if (!q.has(lv[0])) continue;
            a.addProperty(lv[0], q.str(lv[0]));
            String name = regionName(s.table("regions"), q.str(lv[0]));
            if (name != null) a.addProperty(lv[1], name);
        }
    }

    private static String regionName(List<JsonObject> nodes, String id) {
        for (JsonObject n : nodes) {
            if (id.equals(Data.s(n, "id"))) return Data.s(n, "name");
            for (String child : new String[]{"city", "district"}) {
                if (!n.has(child)) continue;
                List<JsonObject> kids = new ArrayList<>();
                for (JsonElement e : n.getAsJsonArray(child)) kids.add(e.getAsJsonObject());
                String found = regionName(kids, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---------------- 宝宝与孕期 ----------------

    private static final String[] PREGNANCY = {"", "备孕中", "怀孕中"};

    private void baby(Router r, Store s) {
        r.jhAuth("muying-person/api/user/manageStatus", q -> {
            String uid = q.uid();
            JsonObject preg = null;
            for (JsonObject p : s.where("pregnancies", o -> uid.equals(Data.s(o, "uid")))) preg = pregnancy(p);
            JsonArray babies = new JsonArray();
            for (JsonObject b : s.where("babies", o -> uid.equals(Data.s(o, "uid")))) {
                JsonObject o = Data.pick(b, "tusBabyId", "babyName", "babyImage", "babySex", "babyBirthday");
                o.addProperty("babyAge", age(Data.s(b, "babyBirthday")));
                o.addProperty("babyBirthday", millis(Data.s(b, "babyBirthday")));
                o.addProperty("type", 3);
                babies.add(o);
            }
            return Data.obj("pregnancyDto", preg, "babyList", babies);
        });
        r.jhAuth("muying-person/api/userPregnancy/get", q -> pregnancy(myRow(s, q, "pregnancies", "tusPregnancyId")));
        r.jhAuth("muying-person/api/userPregnancy/save", q -> {
            int status = Integer.parseInt(Data.need(q, "pregnancyStatus"));
            if (status == 2) Data.need(q, "preProductionTime");
            JsonObject p = q.has("tusPregnancyId") ? myRow(s, q, "pregnancies", "tusPregnancyId") : null;
            if (p == null) {
                // 每人只有一条孕期信息
                String uid = q.uid();
                s.table("pregnancies").removeIf(o -> uid.equals(Data.s(o, "uid")));
                p = Data.obj("tusPregnancyId", String.valueOf(s.nextId("pregnancies", "tusPregnancyId")), "uid", q.user.get("uid"));
                s.table("pregnancies").add(p);
            }
            p.addProperty("pregnancyStatus", status);
            p.addProperty("preProductionTime", q.strOr("preProductionTime", ""));
            return Data.obj("tusPregnancyId", Data.s(p, "tusPregnancyId"));
        });
        r.jhAuth("muying-person/api/userPregnancy/delete", q -> {
            s.table("pregnancies").remove(myRow(s, q, "pregnancies", "tusPregnancyId"));
            return true;
        });
        r.jhAuth("muying-person/api/userBaby/get", q -> {
            JsonObject b = Data.copy(myRow(s, q, "babies", "tusBabyId"));
            b.addProperty("babySexName", Data.i(b, "babySex") == 0 ? "男" : "女");
            // App 按毫秒数读生日
            b.addProperty("babyBirthday", millis(Data.s(b, "babyBirthday")));
            b.remove("uid");
            return b;
        });
        r.jhAuth("muying-person/api/userBaby/save", q -> {
            String name = Data.need(q, "babyName");
            String birthday = Data.need(q, "babyBirthday");
            JsonObject b = q.has("tusBabyId") ? myRow(s, q, "babies", "tusBabyId") : null;
            if (b == null) {
                b = Data.obj("tusBabyId", String.valueOf(s.nextId("babies", "tusBabyId")), "uid", q.user.get("uid"));
                s.table("babies").add(b);
            }
            b.addProperty("babyName", name);
            // App 传毫秒数；表里与另一个 App 共用 yyyy-MM-dd
            b.addProperty("babyBirthday", date(birthday).toString());
            b.addProperty("babySex", q.integer("babySex", 0));
            if (q.has("babyImage")) b.addProperty("babyImage", q.str("babyImage"));
            else if (!b.has("babyImage")) b.addProperty("babyImage", "");
            return Data.obj("tusBabyId", Data.s(b, "tusBabyId"));
        });
        r.jhAuth("muying-person/api/userBaby/delete", q -> {
            s.table("babies").remove(myRow(s, q, "babies", "tusBabyId"));
            return true;
        });
        // 清单（按阶段）
        r.jh("muying/get-inventory-lists", q -> {
            // 第一页"精选"（stage_id 0）列出各阶段的清单
            String stage = q.str("stage_id");
            List<JsonObject> all = Data.filter(s.table("inventories"), o -> stage == null || "0".equals(stage) || stage.equals(Data.s(o, "stage_id")));
            return Data.obj("total", all.size(), "list", Data.slice(all, q));
        });
    }

    private static JsonObject myRow(Store s, Req q, String table, String idField) {
        String id = Data.need(q, idField);
        String uid = q.uid();
        for (JsonObject o : s.table(table)) {
            if (id.equals(Data.s(o, idField)) && uid.equals(Data.s(o, "uid"))) return o;
        }
        throw new ApiError(Codes.ARGS_ERROR, "内容不存在");
    }

    private static JsonObject pregnancy(JsonObject p) {
        int status = Data.i(p, "pregnancyStatus");
        JsonObject o = Data.pick(p, "tusPregnancyId", "pregnancyStatus", "preProductionTime");
        o.addProperty("pregnancyStatusName", status > 0 && status < PREGNANCY.length ? PREGNANCY[status] : "");
        String edc = Data.s(p, "preProductionTime");
        o.addProperty("pregnancyDescribe", status == 2 ? "预产期 " + (edc == null || edc.isEmpty() ? "" : date(edc)) : "备孕中");
        return o;
    }

    /** 由生日（App 存的是毫秒数，也接受 yyyy-MM-dd）算出"1岁3个月"这样的年龄 */
    static String age(String birthday) {
        try {
            java.time.Period p = java.time.Period.between(date(birthday), java.time.LocalDate.now());
            if (p.isNegative()) return "未出生";
            return (p.getYears() > 0 ? p.getYears() + "岁" : "") + p.getMonths() + "个月";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** 毫秒数或 yyyy-MM-dd 形式的日期 */
    static java.time.LocalDate date(String s) {
        if (s.matches("\\d{9,}")) {
            return java.time.Instant.ofEpochMilli(Long.parseLong(s)).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        }
        return java.time.LocalDate.parse(s.substring(0, 10));
    }

    /** App 读的生日：当天 0 点的毫秒数 */
    static String millis(String day) {
        return String.valueOf(date(day).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    // ---------------- 钱包、支付宝、卡券 ----------------

    private void wallet(Router r, Store s) {
        r.jhAuth("user/wallet/get-wallet", q -> {
            String uid = q.uid();
            return Data.obj("uid", q.user.get("uid"), "userCash", money(balance(s, uid, 1)), "userSubsidy", money(balance(s, uid, 0)),
                    "userCouponNum", s.where("userCoupons", o -> uid.equals(Data.s(o, "uid"))).size(),
                    "userVoucherNum", s.where("vouchers", o -> uid.equals(Data.s(o, "uid"))).size(),
                    // withdrawalsMoney：满多少元可提现；transferStatus：有提现申请正在处理
                    "withdrawalsMoney", money(MIN_WITHDRAW),
                    "transferStatus", withdrawing(s, uid) > 0, "transferUsable", balance(s, uid, 1) >= MIN_WITHDRAW);
        });
        r.jhAuth("user/wallet/get-wallet-detail", q -> {
            String uid = q.uid();
            int type = q.integer("userWalletType", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : s.where("walletRecords", o -> uid.equals(Data.s(o, "uid")) && Data.i(o, "walletType") == type)) {
                // walletMoneyType：App 读作钱包类型（0 津贴、1 余额）
                JsonObject row = Data.pick(w, "createdAt", "walletContent", "walletMoney");
                row.addProperty("walletMoneyType", type);
                rows.add(0, row);
            }
            JsonObject page = Data.pageInfo(rows, q);
            page.addProperty("userMoney", money(balance(s, uid, type)));
            page.addProperty("userShowMoney", "¥" + money(balance(s, uid, type)));
            return page;
        });
        r.jhAuth("order/transfer/get-user-legalize", q -> {
            JsonObject a = s.find("alipay", "uid", q.uid());
            if (a == null) throw new ApiError(Codes.ORDER_TRANSFER_NO_BIND_ALIPAY_ERROR, "未绑定支付宝");
            return a;
        });
        r.jhAuth("order/transfer/post-save-legalize", q -> {
            if (s.find("alipay", "uid", q.uid()) != null) throw new ApiError(Codes.ARGS_ERROR, "已绑定支付宝");
            JsonObject a = Data.obj("uid", q.user.get("uid"), "userLegalizeId", s.nextId("alipay", "userLegalizeId"), "legalizeSign", 1);
            fillAlipay(q, a);
            s.table("alipay").add(a);
            return Data.i(a, "userLegalizeId");
        });
        r.jhAuth("order/transfer/post-update-legalize", q -> {
            JsonObject a = s.find("alipay", "uid", q.uid());
            if (a == null) throw new ApiError(Codes.ORDER_TRANSFER_NO_BIND_ALIPAY_ERROR, "未绑定支付宝");
            fillAlipay(q, a);
            return Data.i(a, "userLegalizeId");
        });
        r.jhAuth("order/transfer/get-valid-alipay", q -> {
            if (s.find("alipay", "uid", q.uid()) == null) throw new ApiError(Codes.ORDER_TRANSFER_NO_BIND_ALIPAY_ERROR, "未绑定支付宝");
            return true;
        });
        // 提现：从现金余额扣下，记一条提现中的申请（没有真的转账）
        r.jhAuth("order/transfer/post-save-ordertransfter", q -> {
            String uid = q.uid();
            if (s.find("alipay", "uid", uid) == null) throw new ApiError(Codes.ORDER_TRANSFER_NO_BIND_ALIPAY_ERROR, "未绑定支付宝");
            double value = Double.parseDouble(Data.need(q, "transferValue"));
            if (value <= 0 || value > balance(s, uid, 1)) throw new ApiError(Codes.ARGS_ERROR, "提现金额超出可提现余额");
            s.table("withdrawals").add(Data.obj("uid", q.user.get("uid"), "money", value, "account", q.strOr("transferTargetAccount", ""), "status", 0));
            s.table("walletRecords").add(Data.obj("id", s.nextId("walletRecords", "id"), "uid", q.user.get("uid"), "walletType", 1,
                    "createdAt", Data.nowSec(), "walletContent", "提现", "walletMoney", "-" + money(value)));
            return true;
        });
        // 卡券（核销券）
        r.jhAuth("user/voucher/get-list", q -> {
            String uid = q.uid();
            JsonArray notUsed = new JsonArray(), finished = new JsonArray();
            for (JsonObject v : s.where("vouchers", o -> uid.equals(Data.s(o, "uid")))) {
                JsonObject o = voucher(s, v);
                (Data.i(v, "voucherStatus") == 1 ? notUsed : finished).add(o);
            }
            return Data.obj("notUsed", notUsed, "finished", finished);
        });
        r.jhAuth("user/voucher/get-detail", q -> voucher(s, myRow(s, q, "vouchers", "userVoucherId")));
    }

    private static void fillAlipay(Req q, JsonObject a) {
        a.addProperty("bindAlipayAccount", Data.need(q, "bindAlipayAccount", "alipayAccount", "account"));
        a.addProperty("legalizeName", Data.need(q, "legalizeName", "name", "realName"));
        a.addProperty("legalizeIdcard", q.strOr("legalizeIdcard", q.strOr("idcard", "")));
    }

    static double balance(Store s, String uid, int type) {
        double sum = 0;
        for (JsonObject w : s.where("walletRecords", o -> uid.equals(Data.s(o, "uid")) && Data.i(o, "walletType") == type)) {
            sum += Double.parseDouble(Data.s(w, "walletMoney"));
        }
        return sum;
    }

    private static double withdrawing(Store s, String uid) {
        double sum = 0;
        for (JsonObject w : s.where("withdrawals", o -> uid.equals(Data.s(o, "uid")) && Data.i(o, "status") == 0)) {
            sum += Double.parseDouble(Data.s(w, "money"));
        }
        return sum;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** 卡券：补上商家与商品信息 */
    private static JsonObject voucher(Store s, JsonObject v) {
        JsonObject o = Data.copy(v);
        JsonObject store = s.find("stores", "storeId", Data.s(v, "storeId"));
        JsonObject goods = MallRoutes.goods(s, Data.s(v, "productId"));
        o.addProperty("storeName", Data.s(store, "name"));
        o.addProperty("storeLogo", Data.s(store, "logo"));
        o.addProperty("logo", Data.s(store, "logo"));
        o.addProperty("infoName", Data.s(store, "name"));
        o.addProperty("infoTelephone", Data.s(store, "tel"));
        o.addProperty("mobile", Data.s(store, "tel"));
        o.addProperty("storeBranchList", Data.s(store, "address"));
        o.addProperty("productTitle", Data.s(goods, "productTitle"));
        o.addProperty("productCoverUrl", Data.s(goods, "productCoverUrl"));
        o.addProperty("notUseVoucherTimes", Data.i(v, "voucherTimes") - Data.i(v, "voucherUseTimes"));
        return o;
    }

    // ---------------- 我的活动、点评礼 ----------------

    private void activity(Router r, Store s) {
        // type 1 关注的活动、2 参与的商家活动（MyActivityFragment 按标签发送）
        r.jhAuth("commact/get-my-activity", q -> myActivities(s, q, "1".equals(q.str("type")) ? null : "business"));
        r.jhAuth("muying-zhuli/api/publicCourse/app/myList", q -> myActivities(s, q, "official"));
        r.jhAuth("commact/get-my-activity-detail", q -> activityDetail(s, q));
        r.jhAuth("muying-zhuli/api/publicCourse/app/2.4.0/myDetail", q -> activityDetail(s, q));
        // 我参与的活动入口
        r.jhAuth("my/activity/get-lists", q -> {
            String uid = q.uid();
            int business = s.where("activitySignups", o -> uid.equals(Data.s(o, "uid")) && "business".equals(Data.s(o, "kind"))).size();
            int official = s.where("activitySignups", o -> uid.equals(Data.s(o, "uid")) && "official".equals(Data.s(o, "kind"))).size();
            JsonArray a = new JsonArray();
            a.add(Data.obj("title", "商家活动", "link", "ybs://commuact/get-my-activity?type=2", "num", business, "img_url", "@BASE@/img/my-act-1.png"));
            a.add(Data.obj("title", "官方活动", "link", "ybs://commuact/get-my-activity?type=2", "num", official, "img_url", "@BASE@/img/my-act-2.png"));
            return a;
        });
        r.jhAuth("my/dpgift/get-lists", q -> {
            String uid = q.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.where("remarkGifts", o -> uid.equals(Data.s(o, "uid")))) {
                JsonObject o = Data.copy(g);
                JsonObject store = s.find("stores", "storeId", Data.s(g, "store_id"));
                JsonObject goods = s.find("goods", "productId", Data.s(g, "product_id"));
                o.add("user", Data.obj("uid", uid, "name", Data.s(q.user, "uname"), "face_id", Data.s(q.user, "face_id")));
                o.add("store", Data.obj("store_id", Data.s(g, "store_id"), "store_name", Data.s(store, "name"), "pic", Data.s(store, "logo")));
                o.add("product", Data.obj("product_id", Data.s(g, "product_id"), "product_name", Data.s(goods, "productTitle"), "pic", Data.s(goods, "productCoverUrl")));
                rows.add(o);
            }
            return Data.obj("lists", Data.slice(rows, q), "total", rows.size());
        });
    }

    private static JsonObject activityVo(Store s, JsonObject signup) {
        JsonObject act = s.find("activities", "activity_id", Data.s(signup, "activity_id"));
        JsonObject o = Data.pick(act, "activity_id", "title", "act_starttime", "act_endtime", "address");
        o.addProperty("pic_url", Data.s(act, "url"));
        // 列表项的标签：活动类型的名称
        o.addProperty("act_type", "official".equals(Data.s(signup, "kind")) ? "官方活动" : "商家活动");
        o.addProperty("detail_url", Data.s(act, "link"));
        o.addProperty("btn_text", "查看详情");
        o.addProperty("btn_url", Data.s(act, "link"));
        o.addProperty("show_data", Data.s(act, "act_starttime"));
        o.addProperty("look_num", Data.i(act, "interest_num"));
        JsonObject city = s.find("cities", "citySiteId", Data.s(act, "cityId"));
        o.addProperty("cityName", Data.s(city, "cityName"));
        for (String f : new String[]{"signup_time", "voucherCode", "signInStatus", "entranceStatus", "giftStatus", "isGiftStatus", "giftVoucherCode"}) {
            if (signup.has(f)) o.add(f, signup.get(f));
        }
        return o;
    }

    /** 活动是商家的还是官方的：按报名记录里的 kind，没有报名记录的算商家活动 */
    private static String kindOf(Store s, String activityId) {
        JsonObject su = s.find("activitySignups", "activity_id", activityId);
        return su == null ? "business" : Data.s(su, "kind");
    }

    /** kind 为 null 时是关注的活动：收藏过（my/follow/post-save，item_type 11）的，新的在前 */
    private static JsonObject myActivities(Store s, Req q, String kind) {
        String uid = q.uid();
        JsonArray my = new JsonArray(), rec = new JsonArray();
        List<String> joined = new ArrayList<>();
        if (kind == null) {
            for (JsonObject f : s.where("follows", o -> uid.equals(Data.s(o, "uid")) && Data.i(o, "item_type") == HomeRoutes.FOLLOW_ACTIVITY)) {
                String id = Data.s(f, "item_id");
                if (s.find("activities", "activity_id", id) == null) continue;
                joined.add(0, id);
            }
            for (String id : joined) my.add(activityVo(s, Data.obj("activity_id", id, "kind", kindOf(s, id))));
        } else {
            for (JsonObject su : s.where("activitySignups", o -> uid.equals(Data.s(o, "uid")) && kind.equals(Data.s(o, "kind")))) {
                my.add(activityVo(s, su));
                joined.add(Data.s(su, "activity_id"));
            }
        }
        for (JsonObject a : s.table("activities")) {
            if (joined.contains(Data.s(a, "activity_id")) || rec.size() >= 3) continue;
            rec.add(activityVo(s, Data.obj("activity_id", Data.s(a, "activity_id"), "kind", kind)));
        }
        return Data.obj("my", Data.pageOf(my, q), "rec", rec);
    }

    private static JsonObject activityDetail(Store s, Req q) {
        String id = Data.need(q, "activityOpenclassId", "activity_id", "activityId");
        String uid = q.uid();
        List<JsonObject> su = s.where("activitySignups", o -> uid.equals(Data.s(o, "uid")) && id.equals(Data.s(o, "activity_id")));
        if (su.isEmpty()) throw new ApiError(Codes.ARGS_ERROR, "未报名该活动");
        JsonObject signup = su.get(0);
        JsonObject act = s.find("activities", "activity_id", id);
        return Data.obj("activity_info", activityVo(s, signup), "signup_info", signup.get("signup_info"),
                "name", Data.s(q.user, "real_name"), "phone", Data.s(q.user, "phone"),
                "friendInvitationList", new JsonArray(), "sweepCodeRecordList", new JsonArray(),
                "giftDetailDto", Data.obj("giftImg", "@BASE@/img/gift-" + id + ".png", "stageName", "孕期", "giftName", Data.s(act, "title") + "礼包"));
    }

    // ---------------- 消息中心 ----------------

    /** 与用户相关的消息：发给所有人（uid 为空）的和发给本人的；已读记在 messageReads */
    private static List<JsonObject> messages(Store s, JsonObject user) {
        String uid = user == null ? null : Data.s(user, "uid");
        List<JsonObject> all = s.where("messages", o -> Data.s(o, "uid") == null || Data.s(o, "uid").equals(uid));
        all.sort((a, b) -> Long.compare(Long.parseLong(Data.s(b, "create_time")), Long.parseLong(Data.s(a, "create_time"))));
        return all;
    }

    private static List<JsonObject> unread(Store s, JsonObject user) {
        String uid = Data.s(user, "uid");
        return Data.filter(messages(s, user), m -> s.find("messageReads", "key", uid + ":" + Data.s(m, "id")) == null);
    }

    /** 未读消息数 */
    public static int unreadCount(Store s, JsonObject user) {
        return unread(s, user).size();
    }

    private void message(Router r, Store s) {
        r.jhAuth("message/notice/get-c-cate-list", q -> {
            JsonArray list = new JsonArray();
            List<JsonObject> unread = unread(s, q.user);
            for (JsonObject c : s.table("messageCates")) {
                JsonObject o = Data.copy(c);
                String cate = Data.s(c, "ncate_id");
                JsonObject last = null;
                for (JsonObject m : messages(s, q.user)) if (last == null && cate.equals(Data.s(m, "ncate_id"))) last = m;
                o.addProperty("desc", last == null ? "暂无消息" : Data.s(last, "title"));
                o.addProperty("create_time", last == null ? 0 : Long.parseLong(Data.s(last, "create_time")));
                o.addProperty("have_new", Data.filter(unread, m -> cate.equals(Data.s(m, "ncate_id"))).size() > 0);
                list.add(o);
            }
            return Data.obj("list", list);
        });
        // 按 max_id 往下翻：-1 为第一页，之后传上一页的 min_id
        r.jhAuth("message/notice/get-paged-notices", q -> {
            String cate = q.str("ncate_id");
            long max = q.integer("max_id", -1);
            List<JsonObject> all = Data.filter(messages(s, q.user), m -> (cate == null || cate.equals(Data.s(m, "ncate_id")))
                    && (max < 0 || Data.i(m, "id") < max));
            all.sort((a, b) -> Integer.compare(Data.i(b, "id"), Data.i(a, "id")));
            int size = Data.pageSize(q, 10);
            List<JsonObject> page = Store.page(all, 1, size);
            for (JsonObject m : page) {
                String key = q.uid() + ":" + Data.s(m, "id");
                if (s.find("messageReads", "key", key) == null) s.table("messageReads").add(Data.obj("key", key));
            }
            int min = page.isEmpty() ? 0 : Data.i(page.get(page.size() - 1), "id");
            return Data.obj("data", Store.array(page), "is_end", all.size() <= size, "min_id", min);
        });
    }
}
