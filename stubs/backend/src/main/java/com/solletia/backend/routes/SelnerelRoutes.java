// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solletia.backend.ApiError;
import com.solletia.backend.Data;
import com.solletia.backend.Reply;
import com.solletia.backend.Req;
import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * com.selnerel 应用（yingbasha，HttpTask）的接口，路径见 com.selnerel.yingbasha.api.Api 与代码里的字面路径。
 * 应答是 BaseResult {err, msg, data}；登录令牌由 Cookie jhu 带来，城市由参数 city_id 带来；分页参数 _pn/_sz。
 * 共用 com.solletia 的城市、用户、商家、商品、优惠券、活动、清单、宝宝表，自己的数据在 seed/selnerel.json。
 * 密码：App 发的是 MD5（32 位小写），与用户表里的明文密码的 MD5 或 pwd_md5 比较。
 */
public class SelnerelRoutes implements RouteSet {

    @Override
    public void register(Router r, Store s) {
        common(r, s);
        account(r, s);
        baby(r, s);
        mall(r, s);
        mine(r, s);
        message(r, s);
        tools(r, s);
    }

    static ApiError err(String err, String msg) {
        return new ApiError(err, msg);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 必填参数，缺了答 user.u_args_empty */
    static String need(Req q, String... names) {
        String v = q.str(names);
        if (v == null) throw err("user.u_args_empty", "参数不能为空");
        return v;
    }

    // ---------------- 公共 ----------------

    private void common(Router r, Store s) {
        r.hapn("ybs/home/city/lists", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.table("cities")) {
                out.add(Data.obj("city_id", Data.s(c, "citySiteId"), "name", Data.s(c, "cityName"), "sname", Data.s(c, "cityName"),
                        "mark", Data.s(c, "cityShowName"), "host", "", "logo", ""));
            }
            return out;
        });
        r.hapn("ybs/home/lead", q -> {
            JsonArray lead = new JsonArray();
            for (JsonObject l : Data.filter(s.table("ybsLeads"), o -> q.city() != null && q.city().equals(Data.s(o, "cityId")))) {
                lead.add(Data.pick(l, "id", "img_url", "link", "content", "time"));
            }
            return Data.obj("lead", lead);
        });
        r.hapn("common/app/_install", q -> {
            String machine = need(q, "machine_id");
            JsonObject dev = s.find("installs", "machine_id", machine);
            if (dev == null) {
                dev = q.params.deepCopy();
                dev.addProperty("client_id", "c" + (10000 + s.table("installs").size() + 1));
                s.table("installs").add(dev);
            }
            return Data.obj("client_id", Data.s(dev, "client_id"));
        });
        r.hapn("common/home/tab", q -> Data.obj("tabbar", Store.array(s.table("ybsTabbar"))));
        // 最新版本：App 不带版本号（HomeFragmentPresenter 只发公共参数），没带时按清单里的 versionName 1.0 比较
        r.hapn("common/app/newest_version", q -> {
            JsonObject v = s.table("versions").get(0);
            String mine = q.str("version", "app_version");
            if (mine == null) mine = "1.0";
            boolean older = StartRoutes.compare(mine, Data.s(v, "version")) < 0;
            return Data.obj("update", older, "version", Data.s(v, "version"), "down_url", Data.s(v, "down_url"), "_force", Data.i(v, "is_force") == 1,
                    "msg", older ? "发现新版本" : "当前已是最新版本");
        });
        r.hapn("common/app/about_us", q -> {
            JsonObject a = s.table("ybsAboutUs").get(0);
            return Data.obj("about_us", Data.obj("title", Data.s(a, "content"), "link", Data.s(a, "about_us")),
                    "share_content", Data.obj("title", Data.s(a, "title"), "content", Data.s(a, "content"), "img_url", Data.s(a, "img_url"), "link", Data.s(a, "link")));
        });
        r.hapn("ybs/expo/index", q -> {
            List<JsonObject> all = Data.filter(s.table("ybsExpo"), Data.city(q, "cityId"));
            if (all.isEmpty()) throw err("expo.u_expo_close", "当前城市暂无博览会");
            JsonObject o = Data.copy(all.get(0));
            o.remove("cityId");
            return o;
        });
        r.hapn("ybs/home/v3/index", q -> {
            s.resolveUser(q);
            JsonObject data = new JsonObject();
            for (String block : new String[]{"banner", "category", "zt_entrance", "zt_entrance_2", "ad", "rec_tags_1_4"}) {
                JsonArray a = new JsonArray();
                for (JsonObject b : s.where("ybsHome", o -> block.equals(Data.s(o, "block")))) {
                    JsonObject c = Data.copy(b);
                    c.remove("block");
                    a.add(c);
                }
                data.add(block, a);
            }
            JsonArray acts = new JsonArray();
            for (JsonObject a : Data.filter(s.table("activities"), Data.city(q, "cityId"))) acts.add(activityItem(s, a));
            data.add("rec_activities", acts);
            JsonObject baby = q.user == null ? null : followBaby(s, q.uid());
            data.add("baby_status", Data.obj("stage_type", stageOf(baby), "baby_show_status", stageText(stageOf(baby))));
            return data;
        });
        r.hapn("ybs/poplayer/birthday", q -> {
            s.resolveUser(q);
            JsonObject baby = q.user == null ? null : followBaby(s, q.uid());
            String today = LocalDate.now().toString().substring(5);
            if (!"3".equals(stageOf(baby)) || !ymd(baby).substring(5).equals(today)) return null;
            return s.table("ybsBirthdayPop").get(0);
        });
        // 上传图片（multipart，文件字段名随调用方）
        r.hapn("common/upload/_nimage", q -> {
            if (q.files.isEmpty()) throw err("image.u_failedFoundFile", "没有找到图片");
            String name = q.files.values().iterator().next();
            if (!name.matches("(?i).*\\.(jpg|jpeg|png|gif|webp)")) throw err("image.u_illegalFileFormat", "图片格式不正确");
            int id = s.nextId("images", "img_id");
            JsonObject img = Data.obj("img_id", String.valueOf(id), "url", "@BASE@/img/upload-" + id + ".png", "width", "750", "height", "750");
            s.table("images").add(img);
            return img;
        });
        for (String path : new String[]{"common/app/_err", "common/analysis/_add_cid", "common/analysis/_getui_log"}) {
            r.hapn(path, q -> {
                JsonObject rec = q.params.deepCopy();
                rec.addProperty("path", q.path);
                s.table("ybsReports").add(rec);
                return null;
            });
        }
        r.hapn("common/app/_feedback", q -> {
            s.resolveUser(q);
            s.table("feedbacks").add(Data.obj("uid", q.uid(), "content", need(q, "content"), "time", Data.now()));
            return null;
        });
        r.hapn("ybs/user/account/agreement", q -> Data.obj("url", "@BASE@/h5/agreement-user", "content", "用户注册协议"));
    }

    // ---------------- 账号 ----------------

    /** com.obrirex 的 UserInfoVo */
    static JsonObject userInfo(Store s, JsonObject u, String token) {
        String avatar = Data.s(u, "avatar");
        JsonObject baby = followBaby(s, Data.s(u, "uid"));
        JsonObject user = Data.obj("uid", Data.s(u, "uid"), "uname", Data.s(u, "uname"), "phone", Data.s(u, "phone"), "qq", Data.s(u, "qq"),
                "u_level", MineRoutes.levelKey(u), "honor_level", MineRoutes.levelName(u), "gender", Data.s(u, "gender"),
                "bind_status", Data.s(u, "phone") != null && !Data.s(u, "phone").isEmpty(), "live_city", Data.s(u, "city_id"),
                "reg_time", Data.s(u, "create_time"), "last_login_time", String.valueOf(Data.nowSec()), "qrcode_img", "",
                "all_score", "0", "today_all_score", "0", "qiandao", "0", "bbs_qiandao", "0",
                "avatar", Data.obj("small", avatar, "medium", avatar, "origin", avatar),
                "present_follow_baby", Data.obj("baby_id", baby == null ? "" : Data.s(baby, "tusBabyId"), "stage_type", stageOf(baby)));
        return Data.obj("uname", Data.s(u, "uname"), "access_token", token, "token_expire_time", Data.nowSec() + StartRoutes.TOKEN_SECONDS,
                "update_info", "1".equals(Data.s(u, "update_info")) ? "1" : "0", "user", user);
    }

    private static boolean pwdMatches(JsonObject u, String pwd) {
        String plain = Data.s(u, "password");
        return pwd.equals(Data.s(u, "pwd_md5")) || plain != null && !plain.isEmpty() && pwd.equals(md5(plain));
    }

    private static String phone(Req q) {
        String phone = need(q, "phone");
        if (!phone.matches("1\\d{10}")) throw err("sms.u_phone_error", "手机号格式不正确");
        return phone;
    }

    private static String checkCode(Store s, Req q) {
        String phone = phone(q);
        if (!s.checkCode(phone, need(q, "code"))) throw err("user.u_code", "验证码错误");
        return phone;
    }

    private static void setPwd(Req q, JsonObject u, String pwdName, String confirmName) {
        String pwd = need(q, pwdName);
        if (!pwd.equals(need(q, confirmName))) throw err("user.u_pwd_diff", "两次输入的密码不一致");
        u.addProperty("pwd_md5", pwd);
        u.addProperty("password", "");
    }

    private void account(Router r, Store s) {
        // type 8：更换绑定手机（ModifyPhoneSecondStepActivity，之后由 ybs/my/account/_bind_phone 换绑），新号已被别的账号绑定时不发码
        r.hapn("common/sms/_send_phone_code", q -> {
            String phone = phone(q);
            String type = q.strOr("type", "");
            s.resolveUser(q);
            JsonObject other = s.userByPhone(phone);
            if ("8".equals(type) && other != null && other != q.user) throw err("user.u_exists", "该手机号已被绑定");
            s.sendCode(phone);
            return null;
        });
        // 只校验验证码，不改账号
        r.hapn("common/sms/_check_phone_code", q -> {
            checkCode(s, q);
            return null;
        });
        // 登录：type 1 用户名（或手机号）+密码；type 0 手机号+验证码（新号即注册，之后要补用户名密码）；jhu 网页登录态
        r.hapn("ybs/user/account/_login", q -> {
            JsonObject u;
            if (q.has("jhu")) {
                q.params.addProperty("token", q.str("jhu"));
                s.resolveUser(q);
                if (q.user == null) throw err("user.u_web_login_err", "登录已失效，请重新登录");
                return userInfo(s, q.user, q.token);
            }
            if ("0".equals(q.strOr("type", "1"))) {
                String phone = checkCode(s, q);
                u = s.userByPhone(phone);
                if (u == null) {
                    u = s.newUser(phone);
                    u.addProperty("update_info", "1");
                }
            } else {
                String name = need(q, "uname");
                String pwd = need(q, "pwd");
                u = s.find("users", "uname", name);
                if (u == null) u = s.userByPhone(name);
                if (u == null) throw err("user.u_not_register", "该账号未注册");
                if (!pwdMatches(u, pwd)) throw err("user.u_account_error", "账号或密码错误");
            }
            return userInfo(s, u, s.issueToken(u));
        });
        r.hapn("ybs/user/account/_check_reg_phone", q -> {
            String phone = phone(q);
            if (s.userByPhone(phone) != null) throw err("user.u_user_exists", "该手机号已注册");
            checkCode(s, q);
            if (!"1".equals(q.str("agreement"))) throw err("user.u_agreement_null", "请阅读并同意用户协议");
            // RegistResult：推荐的用户名，下一步页面带过去
            return Data.obj("uname", "ybs" + phone.substring(7));
        });
        r.hapn("ybs/user/account/_register", q -> {
            String phone = phone(q);
            if (s.userByPhone(phone) != null) throw err("user.u_user_exists", "该手机号已注册");
            String uname = need(q, "uname");
            if (s.find("users", "uname", uname) != null) throw err("user.u_uname_exists", "用户名已存在");
            JsonObject u = s.newUser(phone);
            setPwd(q, u, "pwd", "confirmPwd");
            u.addProperty("uname", uname);
            return userInfo(s, u, s.issueToken(u));
        });
        // 找回密码：发码、校验后给一次性的 activation，再重设
        r.hapn("ybs/user/account/_send_code", q -> {
            String phone = phone(q);
            if (s.userByPhone(phone) == null) throw err("user.u_not_exists", "该手机号未注册");
            s.sendCode(phone);
            return null;
        });
        r.hapn("ybs/user/account/_check_find_pwd", q -> {
            JsonObject u = s.userByPhone(checkCode(s, q));
            if (u == null) throw err("user.u_not_exists", "该手机号未注册");
            String activation = md5(Data.s(u, "uid") + ":" + System.nanoTime());
            u.addProperty("activation", activation);
            return Data.obj("uid", Data.s(u, "uid"), "activation", activation);
        });
        r.hapn("ybs/user/account/_reset_pwd", q -> {
            JsonObject u = s.find("users", "uid", need(q, "uid"));
            String act = need(q, "activation");
            if (u == null || !act.equals(Data.s(u, "activation"))) throw err("user.u_check_failed", "校验失败，请重新获取验证码");
            setPwd(q, u, "pwd", "confirmPwd");
            u.remove("activation");
            return userInfo(s, u, s.issueToken(u));
        });
        r.hapnAuth("ybs/user/account/_update_info", q -> {
            String uname = need(q, "uname");
            JsonObject same = s.find("users", "uname", uname);
            if (same != null && same != q.user) throw err("user.u_uname_exists", "用户名已存在");
            setPwd(q, q.user, "pwd", "confirmPwd");
            q.user.addProperty("uname", uname);
            q.user.addProperty("update_info", "0");
            return null;
        });
        // 个人资料里分别改用户名、性别（1 男 2 女）、所在地，没带的项不变，一项都没有算参数错误
        r.hapnAuth("ybs/my/account/_update", q -> {
            String uname = q.str("uname"), gender = q.str("gender"), liveCity = q.str("live_city");
            if (uname == null && gender == null && liveCity == null) throw err("user.u_args_empty", "参数不能为空");
            if (uname != null) {
                JsonObject same = s.find("users", "uname", uname);
                if (same != null && same != q.user) throw err("user.u_uname_exists", "用户名已存在");
                q.user.addProperty("uname", uname);
            }
            if (gender != null) q.user.addProperty("gender", gender);
            if (liveCity != null) q.user.addProperty("live_city", liveCity);
            return null;
        });
        // 个人资料（UserInfoResult）：性别 1/2，所在地文字，当前关注宝宝的阶段与提示
        r.hapnAuth("ybs/my/account/info", q -> {
            JsonObject u = q.user;
            String avatar = Data.s(u, "avatar");
            JsonObject baby = followBaby(s, q.uid());
            String stage = stageOf(baby);
            String show = stageText(stage);
            return Data.obj("uid", q.uid(), "uname", Data.s(u, "uname"), "phone", Data.s(u, "phone"), "qq", Data.s(u, "qq"),
                    "u_level", MineRoutes.levelKey(u), "gender", Data.s(u, "gender"), "live_city", Data.s(u, "live_city"),
                    "avatar", Data.obj("small", avatar, "medium", avatar, "origin", avatar),
                    "stage_type", stage, "baby_id", baby == null ? "" : Data.s(baby, "tusBabyId"),
                    "baby_show_status", show, "baby_operation_status", baby == null ? "添加宝宝" : "修改");
        });
        r.hapnAuth("ybs/my/account/_avatar", q -> {
            JsonObject img = s.find("images", "img_id", need(q, "image_id"));
            if (img == null) throw err("image.u_failedFoundFile", "图片不存在");
            q.user.addProperty("avatar", Data.s(img, "url"));
            q.user.addProperty("face_id", Data.s(img, "url"));
            return Data.obj("small", Data.s(img, "url"), "medium", Data.s(img, "url"), "origin", Data.s(img, "url"));
        });
        r.hapnAuth("ybs/my/account/_add_qq", q -> {
            String qq = q.str("qq");
            if (qq == null) throw err("user.u_qq_empty", "请输入QQ号");
            q.user.addProperty("qq", qq);
            return null;
        });
        r.hapnAuth("ybs/my/account/_change_pwd", q -> {
            if (!pwdMatches(q.user, need(q, "old_pwd"))) throw err("user.u_old_psw_error", "原密码错误");
            setPwd(q, q.user, "pwd", "confirm_pwd");
            return null;
        });
        r.hapnAuth("ybs/my/account/_check_origin_bind", q -> {
            String phone = checkCode(s, q);
            if (!phone.equals(Data.s(q.user, "phone"))) throw err("user.u_check_failed", "与原绑定手机号不一致");
            return null;
        });
        r.hapnAuth("ybs/my/account/_bind_phone", q -> {
            String phone = checkCode(s, q);
            JsonObject other = s.userByPhone(phone);
            if (other != null && other != q.user) throw err("user.u_exists", "该手机号已被绑定");
            q.user.addProperty("phone", phone);
            return null;
        });
    }

    // ---------------- 宝宝（stage_type：1 备孕、2 怀孕、3 已出生）；生日/预产期是秒数 ----------------

    /** 用户当前关注的宝宝：有 follow 标记的那条，否则最后一条 */
    static JsonObject followBaby(Store s, String uid) {
        JsonObject last = null;
        for (JsonObject b : s.where("babies", o -> uid != null && uid.equals(Data.s(o, "uid")))) {
            if ("1".equals(Data.s(b, "follow"))) return b;
            last = b;
        }
        return last;
    }

    private static String ymd(JsonObject b) {
        String d = Data.s(b, "babyBirthday");
        return d == null ? "" : d;
    }

    private static String seconds(JsonObject b) {
        try {
            return String.valueOf(LocalDate.parse(ymd(b)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** 把参数 birthday（秒）存成 com.solletia 用的 yyyy-MM-dd */
    private static void setBirthday(JsonObject b, String secs) {
        if (secs == null) return;
        try {
            b.addProperty("babyBirthday", Instant.ofEpochSecond(Long.parseLong(secs)).atZone(ZoneId.systemDefault()).toLocalDate().toString());
        } catch (NumberFormatException e) {
            b.addProperty("babyBirthday", secs);
        }
    }

    private static JsonObject babyVo(JsonObject b) {
        String stage = stageOf(b);
        return Data.obj("baby_id", Data.s(b, "tusBabyId"), "name", Data.s(b, "babyName"), "birthday", seconds(b), "sex", String.valueOf(Data.i(b, "babySex")),
                "stage_type", stage, "face_url", Data.s(b, "babyImage"), "age", "3".equals(stage) ? MineRoutes.age(ymd(b)) : "",
                "name_line", Data.s(b, "babyName"), "birthday_line", ("2".equals(stage) ? "预产期 " : "生日 ") + ymd(b), "birday_line", ymd(b));
    }

    private static JsonObject addBaby(Store s, Req q, String stage) {
        String uid = q.uid();
        for (JsonObject o : s.where("babies", o -> uid.equals(Data.s(o, "uid")))) o.addProperty("follow", "0");
        JsonObject b = Data.obj("tusBabyId", String.valueOf(s.nextId("babies", "tusBabyId")), "uid", q.user.get("uid"), "stage_type", stage,
                "babyName", q.strOr("name", "1".equals(stage) ? "备孕中" : "2".equals(stage) ? "小天使" : "宝宝"), "babySex", q.integer("sex", 0),
                "babyImage", "", "follow", "1");
        setBirthday(b, q.str("birthday"));
        s.table("babies").add(b);
        return b;
    }

    /** 游客（没登录）的阶段：每台设备（client_id）一条，再选时覆盖 */
    private static JsonObject guestBaby(Store s, Req q, String stage) {
        String client = need(q, "client_id");
        s.table("guestBabies").removeIf(o -> client.equals(Data.s(o, "client_id")));
        JsonObject b = Data.obj("tusBabyId", "", "client_id", client, "stage_type", stage, "babySex", q.integer("sex", 0));
        setBirthday(b, q.str("birthday"));
        s.table("guestBabies").add(b);
        return b;
    }

    /** 宝宝的阶段（个人资料、首页、登录共用）：没有宝宝为 0；没写阶段的是 com.solletia 记的宝宝（有生日），算已出生 */
    static String stageOf(JsonObject b) {
        return b == null ? "0" : Data.s(b, "stage_type") == null ? "3" : Data.s(b, "stage_type");
    }

    /** 阶段的文字（个人资料与首页提示） */
    static String stageText(String stage) {
        return "1".equals(stage) ? "备孕中" : "2".equals(stage) ? "怀孕中" : "3".equals(stage) ? "宝宝已出生" : "未设置";
    }

    private static JsonObject myBaby(Store s, Req q) {
        String id = need(q, "baby_id");
        JsonObject b = s.find("babies", "tusBabyId", id);
        if (b == null || !q.uid().equals(Data.s(b, "uid"))) throw err("user.u_args", "宝宝不存在");
        return b;
    }

    private void baby(Router r, Store s) {
        r.hapnAuth("ybs/my/baby/lists", q -> {
            JsonArray babies = new JsonArray();
            for (JsonObject b : s.where("babies", o -> q.uid().equals(Data.s(o, "uid")))) babies.add(babyVo(b));
            return Data.obj("babies", babies, "rec_actives", recActives(s, q));
        });
        r.hapnAuth("ybs/my/baby/info", q -> babyVo(myBaby(s, q)));
        r.hapnAuth("ybs/my/baby/_edit_baby", q -> {
            JsonObject b = myBaby(s, q);
            if (q.has("name")) b.addProperty("babyName", q.str("name"));
            if (q.has("sex")) b.addProperty("babySex", q.integer("sex", 0));
            if (q.has("stage_type")) b.addProperty("stage_type", q.str("stage_type"));
            if (q.has("face_id")) {
                JsonObject img = s.find("images", "img_id", q.str("face_id"));
                if (img != null) b.addProperty("babyImage", Data.s(img, "url"));
            }
            setBirthday(b, q.str("birthday"));
            return babyVo(b);
        });
        r.hapnAuth("ybs/my/baby/present_follow_baby", q -> {
            JsonObject b = followBaby(s, q.uid());
            return Data.obj("present_follow_baby", b == null ? null : babyVo(b));
        });
        r.hapnAuth("ybs/my/baby/_add_born_baby", q -> {
            need(q, "name");
            return Data.obj("baby_id", Data.s(addBaby(s, q, "3"), "tusBabyId"));
        });
        // 游客也发（首页补传启动时选的阶段，没有 uid）：按公共参数 client_id 记下这台设备的阶段
        r.hapn("ybs/user/baby/_add", q -> {
            String stage = need(q, "stage_type");
            JsonObject b = q.user != null ? addBaby(s, q, stage) : guestBaby(s, q, stage);
            return Data.obj("baby_id", Data.s(b, "tusBabyId"), "stage_type", stage);
        });
        r.hapnAuth("ybs/user/baby/_add_new_follow", q -> {
            String stage = need(q, "stage_type");
            JsonObject b = addBaby(s, q, stage);
            return Data.obj("baby_id", Data.s(b, "tusBabyId"), "stage_type", stage);
        });
        // 首页每次显示都问（游客也问）；baby_show_status 是首页那条提示的文字
        r.hapn("ybs/user/baby/baby_status", q -> {
            JsonObject b = q.user == null ? s.find("guestBabies", "client_id", q.str("client_id")) : q.has("baby_id") ? myBaby(s, q) : followBaby(s, q.uid());
            return Data.obj("baby_id", b == null ? "" : Data.s(b, "tusBabyId"), "stage_type", stageOf(b), "baby_show_status", stageText(stageOf(b)));
        });
    }

    // ---------------- 商城 ----------------

    /** 活动列表项（推荐活动、活动列表、我的活动共用） */
    static JsonObject activityItem(Store s, JsonObject a) {
        return Data.obj("active_id", Data.s(a, "activity_id"), "active_title", Data.s(a, "title"), "img_url", Data.s(a, "url"), "link", Data.s(a, "link"),
                "points_num", Data.s(a, "interest_num"), "active_type_desc", Data.s(a, "activity_type_name"), "business_address", Data.s(a, "address"),
                "one_desc", Data.s(a, "desc"), "active_status", "进行中".equals(HomeRoutes.timeStatus(a)) ? "1" : "未开始".equals(HomeRoutes.timeStatus(a)) ? "0" : "2",
                "active_status_desc", HomeRoutes.timeStatus(a), "activity_status", HomeRoutes.timeStatus(a), "date_desc", Data.s(a, "act_starttime"),
                "start_date", Data.s(a, "act_starttime"), "group_id", Data.s(a, "group_id"), "example_imgs", new JsonArray());
    }

    private static JsonArray recActives(Store s, Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Store.page(Data.filter(s.table("activities"), Data.city(q, "cityId")), 1, 3)) out.add(activityItem(s, a));
        return out;
    }

    private static JsonObject cashItem(Store s, JsonObject c) {
        int taken = s.where("userCoupons", u -> Data.s(c, "marketingCouponId").equals(Data.s(u, "marketingCouponId"))).size();
        return Data.obj("coupon_id", Data.s(c, "marketingCouponId"), "title", Data.s(c, "marketingCouponName"), "view_money", Data.s(c, "couponShowAmount"),
                "apply_num", String.valueOf(taken), "cate_id", Data.s(c, "industryId"), "img_url", Data.s(c, "couponDetailPic"));
    }

    /** 本程序的页码 _pn 从 0 起 */
    private static int pn(Req q) {
        return q.integer("_pn", 0) + 1;
    }

    private static JsonObject storeCard(Store s, JsonObject st) {
        return Data.obj("store_id", Data.s(st, "storeId"), "store_name", Data.s(st, "name"), "logo", Data.s(st, "logo"), "address", Data.s(st, "address"),
                "tel", Data.s(st, "contactMobile"), "mark", Data.s(st, "scoreAvg"), "link", "ybs://mall/store/detail/?store_id=" + Data.s(st, "storeId"));
    }

    private static JsonObject productItem(JsonObject g) {
        return Data.obj("product_id", Data.s(g, "productId"), "product_name", Data.s(g, "productTitle"), "img_url", Data.s(g, "productCoverUrl"),
                "price_area", Data.obj("mall_price", "¥" + Data.s(g, "productSellPrice"), "market_price", "¥" + Data.s(g, "productMallPrice")),
                "icon", Data.s(g, "productTags").isEmpty() ? null : Data.obj("text", Data.s(g, "productTags"), "color", "#FF6A6A"),
                "link", "ybs://mall/product/detail/?product_id=" + Data.s(g, "productId"));
    }

    /** 商家的私信账号：20000 + 商家号 */
    private static String storeUid(JsonObject st) {
        return String.valueOf(20000 + Data.i(st, "storeId"));
    }

    /** 现金券的价位（新客/老客），money 为券面，desc 为使用门槛 */
    private static JsonArray couponPrices(JsonObject c) {
        JsonArray prices = new JsonArray();
        prices.add(Data.obj("money", Data.s(c, "couponShowAmount"), "desc", Data.s(c, "couponShowUseMoney"), "key", "new"));
        return prices;
    }

    /** 一条点评（CommentItemVo） */
    private static JsonObject remarkItem(Store s, JsonObject m) {
        JsonObject u = s.find("users", "uid", Data.s(m, "uid"));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("imgs")) imgs.add(Data.obj("small", e, "origin", e));
        return Data.obj("content", Data.s(m, "content"), "score", Data.s(m, "score"), "order_time",
                Instant.ofEpochSecond(Long.parseLong(Data.s(m, "create_time"))).atZone(ZoneId.systemDefault()).toLocalDate().toString(),
                "img_url", imgs, "remark_url", "", "type", Data.s(m, "type_name"),
                "user", Data.obj("uname", Data.s(u, "uname"), "face_id", Data.s(u, "avatar")));
    }

    private static List<JsonObject> cashes(Store s, Req q) {
        String cate = q.str("cate_id");
        return Data.filter(s.table("coupons"), c -> Data.city(q, "cityId").test(c) && (cate == null || "0".equals(cate) || cate.equals(Data.s(c, "industryId"))));
    }

    private void mall(Router r, Store s) {
        r.hapn("ybs/mall/coupon/lists", q -> {
            JsonArray cates = new JsonArray();
            String cate = q.strOr("cate_id", "0");
            cates.add(Data.obj("cate_id", "0", "cate_name", "全部", "checked", "0".equals(cate)));
            for (JsonObject i : s.table("industries")) {
                cates.add(Data.obj("cate_id", Data.s(i, "industryId"), "cate_name", Data.s(i, "industryName"), "checked", cate.equals(Data.s(i, "industryId"))));
            }
            JsonArray list = new JsonArray();
            List<JsonObject> all = cashes(s, q);
            for (JsonObject c : Store.page(all, pn(q), Data.pageSize(q, 10))) list.add(cashItem(s, c));
            return Data.obj("cates", cates, "list", list, "total", String.valueOf(all.size()));
        });
        r.hapn("ybs/mall/coupon/detail", q -> {
            s.resolveUser(q);
            JsonObject c = s.find("coupons", "marketingCouponId", need(q, "coupon_id"));
            if (c == null) throw err("cash_coupon.u_cash_coupon_not_found", "现金券不存在");
            JsonObject st = MallRoutes.store(s, Data.s(c, "storeId"));
            JsonArray products = new JsonArray();
            for (JsonObject g : s.where("goods", g -> st != null && Data.s(st, "storeId").equals(Data.s(g, "storeId")))) products.add(productItem(g));
            JsonArray rules = new JsonArray();
            JsonArray content = new JsonArray();
            content.add(Data.s(c, "couponShowUseRule"));
            content.add("有效期：" + Data.s(c, "couponShowUseTime"));
            rules.add(Data.obj("name", "使用规则", "content", content));
            JsonArray prices = couponPrices(c);
            JsonArray subs = new JsonArray();
            if (st != null) subs.add(Data.obj("name", Data.s(st, "name"), "tel", Data.s(st, "contactMobile"), "address", Data.s(st, "address")));
            JsonObject module = st == null ? null : OrderRoutes.remarkModule(s, Data.s(st, "storeId"));
            return Data.obj("coupon_id", Data.s(c, "marketingCouponId"), "title", Data.s(c, "marketingCouponName"), "img_url", Data.s(c, "couponDetailPic"),
                    "cate_id", Data.s(c, "industryId"), "cash_type", "1", "store_id", Data.s(c, "storeId"), "special_icon", "", "summary", Data.s(c, "couponShowUseRule"),
                    "exchange_type", "1", "exchange_num", "1", "exchange_money", "0", "exchangeNum", "1", "exchangeMoney", "0", "tab_bar", new JsonArray(),
                    "store", st == null ? null : storeCard(s, st), "rules", rules, "rule_tags", new JsonArray(), "prices", prices,
                    "dp_info", Data.obj("dp_count", module == null ? "0" : Data.s(module, "dpCount"), "score_avg", module == null ? "0" : Data.s(module, "scoreAvg")),
                    "products", products, "sub_stores", subs, "ulevel", q.user == null ? "0" : Data.s(q.user, "level"));
        });
        r.hapn("ybs/mall/product/detail", q -> {
            JsonObject g = MallRoutes.goods(s, need(q, "product_id"));
            if (g == null) throw err("store.u_notfound", "商品不存在");
            JsonObject st = MallRoutes.store(s, Data.s(g, "storeId"));
            String storeId = Data.s(st, "storeId");
            JsonObject o = Data.obj("product_id", Data.s(g, "productId"), "product_name", Data.s(g, "productTitle"), "store_id", storeId,
                    "price_area", Data.obj("title", "商城价", "mall_price", "¥" + Data.s(g, "productSellPrice"),
                            "market_price", "¥" + Data.s(g, "productMallPrice"), "mark_text", Data.s(g, "sellingPoint")));
            o.add("product_imgs", g.get("productPicsUrl"));
            o.add("store_card", storeCard(s, st));
            List<JsonObject> cs = s.where("coupons", c -> storeId.equals(Data.s(c, "storeId")));
            o.add("rec_coupon", cs.isEmpty() ? null : Data.obj("coupon_id", Data.s(cs.get(0), "marketingCouponId"), "exchange_type", "0",
                    "prices", couponPrices(cs.get(0))));
            JsonArray acts = new JsonArray();
            for (JsonElement e : st.getAsJsonArray("activityList")) {
                JsonObject a = e.getAsJsonObject();
                acts.add(Data.obj("mark", Data.s(a, "activityIconName"), "title", Data.s(a, "activityTitle"), "desc", Data.s(a, "activityContent"), "link", ""));
            }
            o.add("activity", Data.obj("title", "商家活动", "list", acts));
            JsonArray attrs = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("productProperty")) {
                JsonObject p = e.getAsJsonObject();
                attrs.add(Data.obj("name", Data.s(p, "catePropertyName"), "value", Data.s(p, "catePropertyValue")));
            }
            JsonArray groups = new JsonArray();
            groups.add(Data.obj("title", "商品参数", "data", attrs));
            o.add("product_attrs", groups);
            // 图文：4 标题，1 文本，2 图片
            JsonArray content = new JsonArray();
            content.add(Data.obj("type", "4", "content", "图文详情"));
            content.add(Data.obj("type", "1", "content", Data.s(g, "detailsContent").replaceAll("<[^>]+>", "")));
            for (JsonElement e : g.getAsJsonArray("productPicsUrl")) content.add(Data.obj("type", "2", "origin", Data.obj("url", e, "width", "750", "height", "750")));
            o.add("product_content", content);
            JsonArray tabbar = new JsonArray();
            tabbar.add(Data.obj("title", "图文详情", "type", "1"));
            tabbar.add(Data.obj("title", "商品参数", "type", "2"));
            tabbar.add(Data.obj("title", "推荐商品", "type", "3"));
            o.add("tabbar", tabbar);
            JsonArray others = new JsonArray();
            for (JsonObject x : s.where("goods", x -> storeId.equals(Data.s(x, "storeId")) && !Data.s(g, "productId").equals(Data.s(x, "productId")))) others.add(productItem(x));
            o.add("data", others);
            JsonArray btns = new JsonArray();
            btns.add(Data.obj("type", "1", "desc", "咨询", "text_color", "#666666", "bg_color", "#FFFFFF",
                    "link", "ybs://my/message/letter/dialog/?to_uid=" + storeUid(st)));
            btns.add(Data.obj("type", "3", "desc", "预约到店", "text_color", "#FFFFFF", "bg_color", "#FF6A6A", "link", ""));
            o.add("bottom_btn", btns);
            return o;
        });
        r.hapn("ybs/mall/product/lists", q -> {
            String storeId = q.str("store_id");
            String scate = q.str("scate_id");
            List<JsonObject> ofStore = Data.filter(s.table("goods"), g -> storeId == null ? Data.city(q, "cityId").test(g) : storeId.equals(Data.s(g, "storeId")));
            JsonArray scates = new JsonArray();
            scates.add(Data.obj("scate_id", "0", "scate_name", "全部", "checked", scate == null || "0".equals(scate) ? 1 : 0));
            for (JsonObject c : s.table("productCates")) {
                String id = Data.s(c, "productCateId");
                if (Data.filter(ofStore, g -> id.equals(Data.s(g, "productCateId"))).isEmpty()) continue;
                scates.add(Data.obj("scate_id", id, "scate_name", Data.s(c, "name"), "checked", id.equals(scate) ? 1 : 0));
            }
            List<JsonObject> all = Data.filter(ofStore, g -> scate == null || "0".equals(scate) || scate.equals(Data.s(g, "productCateId")));
            JsonArray list = new JsonArray();
            for (JsonObject g : Store.page(all, pn(q), Data.pageSize(q, 10))) list.add(productItem(g));
            return Data.obj("scates", scates, "data", list, "total", String.valueOf(all.size()));
        });
        r.hapn("ybs/mall/store/lists", q -> {
            List<JsonObject> all = MallRoutes.filterStores(s, q);
            JsonArray list = new JsonArray();
            for (JsonObject st : Store.page(all, pn(q), Data.pageSize(q, 10))) {
                JsonObject o = storeCard(s, st);
                JsonArray acts = new JsonArray();
                for (JsonObject c : s.where("coupons", c -> Data.s(st, "storeId").equals(Data.s(c, "storeId")))) acts.add(Data.obj("mark", "券", "title", Data.s(c, "marketingCouponName"), "type", "cash"));
                o.add("activities", acts);
                o.addProperty("title", Data.s(st, "name"));
                o.add("verify", Data.obj("verify_brand", true, "verify_cash", acts.size() > 0, "verify_coupon", acts.size() > 0));
                o.addProperty("verify_brand", true);
                o.addProperty("verify_cash", acts.size() > 0);
                o.addProperty("verify_coupon", acts.size() > 0);
                list.add(o);
            }
            // 筛选：type 1 为左侧单选列表，每项带参数名 cate_id
            String cate = q.str("cate_id");
            JsonArray inds = new JsonArray();
            for (JsonObject i : s.table("industries")) inds.add(Data.obj("id", Data.s(i, "industryId"), "name", Data.s(i, "industryName"),
                    "param_name", "cate_id", "checked", Data.s(i, "industryId").equals(cate)));
            JsonArray filter = new JsonArray();
            filter.add(Data.obj("type", "1", "group_name", "分类", "data", inds));
            return Data.obj("filter", filter, "data", list, "total", all.size(), "banner", new JsonArray());
        });
        r.hapn("ybs/mall/store/v2/detail", q -> {
            s.resolveUser(q);
            JsonObject st = MallRoutes.store(s, need(q, "store_id"));
            if (st == null) throw err("store.u_notfound", "商家不存在");
            String id = Data.s(st, "storeId");
            JsonObject o = Data.obj("store_id", id, "store_name", Data.s(st, "name"), "logo", Data.s(st, "logo"), "address", Data.s(st, "address"),
                    "uid", Integer.parseInt(storeUid(st)), "is_collect", MallRoutes.followed(s, q.user, 10, id));
            JsonArray banner = new JsonArray();
            banner.add(Data.obj("img_url", Data.s(st, "broadwiseLogo"), "link", ""));
            o.add("banner", banner);
            o.add("icon", Data.obj("text", Data.s(st, "tagArray").isEmpty() ? "" : st.getAsJsonArray("tagArray").get(0).getAsString(), "color", "#FF6A6A"));
            List<JsonObject> cs = s.where("coupons", c -> id.equals(Data.s(c, "storeId")));
            o.add("cash", cs.isEmpty() ? null : Data.obj("coupon_id", Data.s(cs.get(0), "marketingCouponId"), "exchange_type", "0", "prices", couponPrices(cs.get(0))));
            JsonArray gifts = new JsonArray();
            for (JsonElement e : st.getAsJsonArray("activityList")) {
                JsonObject a = e.getAsJsonObject();
                gifts.add(Data.obj("mark", Data.s(a, "activityIconName"), "title", Data.s(a, "activityTitle"), "desc", Data.s(a, "activityContent"), "link", ""));
            }
            o.add("store_gift", Data.obj("title", "到店礼", "list", gifts));
            JsonArray products = new JsonArray();
            for (JsonObject g : s.where("goods", g -> id.equals(Data.s(g, "storeId")))) products.add(productItem(g));
            JsonArray dps = new JsonArray();
            List<JsonObject> remarks = s.where("remarks", m -> id.equals(Data.s(m, "store_id")));
            for (JsonObject m : remarks.subList(0, Math.min(2, remarks.size()))) dps.add(remarkItem(s, m));
            JsonArray tags = new JsonArray();
            tags.add(Data.obj("tag_name", "商品", "tag", "product"));
            tags.add(Data.obj("tag_name", "点评", "tag", "dp"));
            o.add("show_tags", tags);
            o.add("product", Data.obj("title", "商品", "desc", null, "total_desc", "全部商品(" + products.size() + ")", "data", products));
            o.add("dp", Data.obj("title", "点评", "desc", null, "total_desc", "全部点评(" + remarks.size() + ")", "data", dps));
            JsonArray btns = new JsonArray();
            btns.add(Data.obj("type", "1", "desc", "咨询", "text_color", "#666666", "bg_color", "#FFFFFF",
                    "link", "ybs://my/message/letter/dialog/?to_uid=" + storeUid(st)));
            btns.add(Data.obj("type", "2", "desc", "收藏", "text_color", "#666666", "bg_color", "#FFFFFF", "link", ""));
            btns.add(Data.obj("type", "3", "desc", "预约到店", "text_color", "#FFFFFF", "bg_color", "#FF6A6A", "link", ""));
            o.add("bottom_btn", btns);
            o.add("share_content", Data.obj("title", Data.s(st, "name"), "content", Data.s(st, "brief"), "img_url", Data.s(st, "logo"), "link", Data.s(st, "shareUrl")));
            return o;
        });
        r.hapn("ybs/mall/inventory/list", q -> {
            String stage = q.str("stage_id");
            List<JsonObject> all = Data.filter(s.table("inventories"), o -> stage == null || stage.equals(Data.s(o, "stage_id")));
            JsonArray list = new JsonArray();
            for (JsonObject i : Store.page(all, pn(q), Data.pageSize(q, 10))) {
                list.add(Data.obj("inventory_id", Data.s(i, "inventory_id"), "title", Data.s(i, "title"), "subtitle", Data.s(i, "subtitle"),
                        "img_url", Data.s(i, "img_url"), "link", "ybs://inventory/detail/?inventory_id=" + Data.s(i, "inventory_id"), "price", ""));
            }
            // 阶段标签：备孕、孕期、育儿
            JsonArray stages = new JsonArray();
            String[] names = {"备孕", "孕期", "育儿"};
            for (int n = 0; n < names.length; n++) stages.add(Data.obj("id", String.valueOf(n + 1), "name", names[n]));
            return Data.obj("list", list, "total", String.valueOf(all.size()), "cms_ads", new JsonArray(), "cms_orientation", new JsonArray(),
                    "cms_recommend", new JsonArray(), "filter", Data.obj("data", stages));
        });
        r.hapn("ybs/mall/inventory/detail", q -> {
            JsonObject i = s.find("inventories", "inventory_id", need(q, "inventory_id"));
            if (i == null) throw err("inventory.u_inventory_notfound", "清单不存在");
            // 浏览数：每打开一次详情加一
            i.addProperty("view_num", Data.i(i, "view_num") + 1);
            JsonArray guess = new JsonArray();
            for (JsonObject o : s.table("inventories")) if (o != i) guess.add(Data.pick(o, "inventory_id", "title", "subtitle", "img_url"));
            return Data.obj("title", Data.s(i, "title"), "subtitle", Data.s(i, "subtitle"), "img_url", Data.s(i, "img_url"),
                    "content", "<p>" + Data.s(i, "subtitle") + "</p>", "view_num", Data.s(i, "view_num"),
                    "qr_code", Data.json(java.util.Collections.singletonList(Data.obj("img_url", "@BASE@/img/inv-qr-" + Data.s(i, "inventory_id") + ".png", "name", "扫码查看清单"))),
                    "share", Data.obj("title", Data.s(i, "title"), "img_url", Data.s(i, "img_url"), "link", "@BASE@/h5/inventory?id=" + Data.s(i, "inventory_id")),
                    "guess_inventories", guess);
        });
        // 预约商家 / 领取现金券（需登录）
        r.hapnAuth("ybs/mall/order/_check_reserve", q -> {
            // 商品页只带 product_id：预约该商品的商家
            String storeId = q.str("store_id");
            if (storeId == null) {
                JsonObject g = MallRoutes.goods(s, need(q, "product_id"));
                if (g == null) throw err("store.u_notfound", "商品不存在");
                storeId = Data.s(g, "storeId");
            }
            JsonObject st = MallRoutes.store(s, storeId);
            if (st == null) throw err("store.u_notfound", "商家不存在");
            s.table("ybsReserves").add(Data.obj("uid", q.uid(), "store_id", Data.s(st, "storeId"), "product_id", q.strOr("product_id", ""), "time", Data.now()));
            return Data.obj("error", "", "link", "@BASE@/h5/reserve?store_id=" + Data.s(st, "storeId"));
        });
        // 预约后打开的网页：预约的商家
        r.jh("h5/reserve", q -> {
            JsonObject st = MallRoutes.store(s, q.strOr("store_id", ""));
            if (st == null) return Reply.html("预约到店", "商家不存在");
            return Reply.html("预约到店", "已预约：" + Data.s(st, "name"), "地址：" + Data.s(st, "address"), "电话：" + Data.s(st, "contactMobile"));
        });
        r.hapnAuth("ybs/mall/order/_check_reserve_cash", q -> {
            JsonObject c = s.find("coupons", "marketingCouponId", need(q, "cash_coupon_id"));
            if (c == null) throw err("cash_coupon.u_cash_coupon_not_found", "现金券不存在");
            JsonObject item = MallRoutes.couponItem(s, c, q.user);
            if (Data.i(item, "userReceiveStatus") == 1) throw err("cash_coupon.u_exchange_limit", "已领取过该现金券");
            if (Data.i(item, "couponRemainNum") <= 0) throw err("cash_coupon.u_cash_coupon_is_out", "现金券已领完");
            int id = s.nextId("userCoupons", "userCouponId");
            s.table("userCoupons").add(Data.obj("userCouponId", id, "uid", q.user.get("uid"), "marketingCouponId", c.get("marketingCouponId"),
                    "couponStatus", 0, "couponQrcode", "YQ" + (100000 + id), "receiveTime", Data.nowSec()));
            return Data.obj("error", "", "link", "ybs://my/cash/lists/");
        });
        r.hapn("ybs/mall/active/lists", q -> {
            String group = q.str("group_id");
            List<JsonObject> all = Data.filter(s.table("activities"), a -> Data.city(q, "cityId").test(a) && (group == null || "0".equals(group) || group.equals(Data.s(a, "group_id"))));
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.page(all, pn(q), Data.pageSize(q, 10))) list.add(activityItem(s, a));
            JsonArray groups = new JsonArray();
            groups.add(Data.obj("name", "全部", "type", "0", "checked", group == null || "0".equals(group)));
            for (JsonObject g : s.table("activityGroups")) groups.add(Data.obj("name", Data.s(g, "group_name"), "type", Data.s(g, "group_id"), "checked", Data.s(g, "group_id").equals(group)));
            JsonArray filter = new JsonArray();
            filter.add(Data.obj("group_name", "分类", "param_name", "group_id", "data", groups, "list", groups));
            return Data.obj("list", list, "filter", filter, "total", String.valueOf(all.size()));
        });
        // 试用：active_status 1 进行中、2 已结束，空为全部
        r.hapn("ybs/mall/active/v2/probation_list", q -> {
            String status = q.str("active_status");
            List<JsonObject> all = Data.filter(s.table("trials"), t -> status == null || "0".equals(status)
                    || ("1".equals(status) == "进行中".equals(HomeRoutes.timeStatus(t))));
            JsonArray list = new JsonArray();
            for (JsonObject t : Store.page(all, pn(q), Data.pageSize(q, 10))) {
                list.add(Data.obj("img_url", Data.s(t, "url"), "active_status", "进行中".equals(HomeRoutes.timeStatus(t)) ? "1" : "2", "points_num", Data.s(t, "interest_num"),
                        "active_title", Data.s(t, "title"), "one_desc", Data.s(t, "desc"), "business_address", "", "active_type_desc", "免费试用",
                        "start_time", Data.s(t, "act_starttime"), "end_time", Data.s(t, "act_endtime"), "link", "@BASE@/h5/trial?id=" + Data.s(t, "trialProductId"),
                        "exam_list", new JsonArray()));
            }
            return Data.obj("total", String.valueOf(all.size()), "active_status", status == null ? "0" : status, "list", list);
        });
        // 点评：score 0 全部、1 好评（4-5 分）、2 中差评
        // 点评：score 为标签的 key（all 全部、good 好评、bad 中差评）
        r.hapn("ybs/mall/dp/lists", q -> {
            String storeId = need(q, "store_id");
            String score = q.strOr("score", "all");
            List<JsonObject> of = s.where("remarks", m -> storeId.equals(Data.s(m, "store_id")));
            List<JsonObject> all = Data.filter(of, m -> "all".equals(score) || "good".equals(score) == Double.parseDouble(Data.s(m, "score")) >= 4);
            JsonArray list = new JsonArray();
            for (JsonObject m : Store.page(all, pn(q), Data.pageSize(q, 10))) list.add(remarkItem(s, m));
            int good = Data.filter(of, m -> Double.parseDouble(Data.s(m, "score")) >= 4).size();
            JsonArray tags = new JsonArray();
            tags.add(Data.obj("key", "all", "name", "全部", "num", String.valueOf(of.size())));
            tags.add(Data.obj("key", "good", "name", "好评", "num", String.valueOf(good)));
            tags.add(Data.obj("key", "bad", "name", "中差评", "num", String.valueOf(of.size() - good)));
            java.util.Map<String, Integer> reasons = new java.util.LinkedHashMap<>();
            for (JsonObject m : of) for (JsonElement t : m.getAsJsonArray("tags")) reasons.merge(t.getAsString(), 1, Integer::sum);
            JsonArray proportion = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : reasons.entrySet()) proportion.add(e.getKey() + "(" + e.getValue() + ")");
            return Data.obj("title", "点评(" + of.size() + ")", "search_tags", tags, "data", list, "reason_proportion", proportion);
        });
    }

    // ---------------- 我的 ----------------

    private static final String[] CASH_STATUS = {"未使用", "已使用", "已过期"};

    private static JsonObject myCash(Store s, JsonObject u) {
        JsonObject c = s.find("coupons", "marketingCouponId", Data.s(u, "marketingCouponId"));
        JsonObject st = MallRoutes.store(s, Data.s(c, "storeId"));
        int status = Data.i(u, "couponStatus");
        return Data.obj("coupon_code", Data.s(u, "couponQrcode"), "title", Data.s(c, "marketingCouponName"), "price", Data.s(c, "couponShowAmount"),
                "status", String.valueOf(status), "type_desc", Data.obj("title", st == null ? "通用券" : "商家券", "color", "#FF6A6A"), "img_url", Data.s(c, "couponDetailPic"),
                "logo", st == null ? "" : Data.s(st, "logo"), "store_name", st == null ? "平台通用" : Data.s(st, "name"),
                "store", st == null ? null : storeCard(s, st), "valid_date", Data.s(c, "couponShowUseTime"), "special_note", Data.s(c, "couponShowUseMoney"),
                "use_notice", Data.s(c, "couponShowUseRule"), "valid_notice", CASH_STATUS[Math.min(status, 2)], "for_expo", "0",
                "qrcode", Data.s(u, "couponQrcode"), "status_notice", CASH_STATUS[Math.min(status, 2)], "ticket_url", "");
    }

    /** 关注的商家的活动：商家的第一张现金券（按剩余和本人是否领过给状态），没有券时为第一项到店礼，都没有为 null */
    private static JsonObject storeActive(Store s, JsonObject st, JsonObject user) {
        List<JsonObject> cs = s.where("coupons", c -> Data.s(st, "storeId").equals(Data.s(c, "storeId")));
        if (!cs.isEmpty()) {
            JsonObject item = MallRoutes.couponItem(s, cs.get(0), user);
            String text = Data.i(item, "userReceiveStatus") == 1 ? "已领取" : Data.i(item, "couponRemainNum") > 0 ? "可领取" : "已领完";
            return Data.obj("active_title", Data.s(cs.get(0), "marketingCouponName"), "active_type_desc", "券",
                    "status_desc", Data.obj("text", text, "background_color", "可领取".equals(text) ? "#FFF0F0" : "#F0F0F0",
                            "font_color", "可领取".equals(text) ? "#FF6A6A" : "#999999"));
        }
        JsonArray gifts = st.getAsJsonArray("activityList");
        if (gifts == null || gifts.size() == 0) return null;
        JsonObject a = gifts.get(0).getAsJsonObject();
        return Data.obj("active_title", Data.s(a, "activityTitle"), "active_type_desc", Data.s(a, "activityIconName"));
    }

    private static JsonObject myCoupon(Store s, Req q) {
        String code = need(q, "coupon_code");
        for (JsonObject u : MallRoutes.myCoupons(s, q)) if (code.equals(Data.s(u, "couponQrcode"))) return u;
        throw err("cash_coupon.u_cash_coupon_not_found", "现金券不存在");
    }

    private void mine(Router r, Store s) {
        // 我的页面的宫格分组（MineLayoutResult）
        r.hapn("ybs/my/home/layout", q -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : s.table("ybsMineLayout")) groups.add(Data.copy(g));
            return groups;
        });
        // 宫格角标（MineLayoutDataResult）：“消息”显示未读通知与未读私信的条数
        r.hapnAuth("ybs/my/home/message", q -> {
            String uid = q.uid();
            int unread = 0;
            for (JsonObject n : s.where("ybsNotices", n -> Data.s(n, "uid") == null || uid.equals(Data.s(n, "uid")))) {
                if (s.find("ybsNoticeRead", "key", uid + ":" + Data.s(n, "notice_id")) == null) unread++;
            }
            unread += s.where("ybsLetters", l -> uid.equals(Data.s(l, "to_uid")) && !"1".equals(Data.s(l, "is_read"))).size();
            JsonArray out = new JsonArray();
            out.add(Data.obj("pos_id", "message", "type", "is_num", "text", String.valueOf(unread)));
            return out;
        });
        r.hapnAuth("ybs/my/active/lists", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject su : s.where("activitySignups", o -> q.uid().equals(Data.s(o, "uid")))) {
                JsonObject a = s.find("activities", "activity_id", Data.s(su, "activity_id"));
                if (a != null) rows.add(activityItem(s, a));
            }
            return Data.obj("total", String.valueOf(rows.size()), "list", Data.slice(rows, q), "rec_actives", recActives(s, q));
        });
        // 收藏：活动 item_type 11、商家 item_type 10（StoreDetail 发的）
        r.hapnAuth("ybs/my/collect/actives", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.where("follows", f -> q.uid().equals(Data.s(f, "uid")) && Data.i(f, "item_type") == 11)) {
                JsonObject a = s.find("activities", "activity_id", Data.s(f, "item_id"));
                if (a != null) rows.add(activityItem(s, a));
            }
            return Data.obj("total", String.valueOf(rows.size()), "list", Data.slice(rows, q), "rec_actives", recActives(s, q));
        });
        r.hapnAuth("ybs/my/collect/stores", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.where("follows", f -> q.uid().equals(Data.s(f, "uid")) && Data.i(f, "item_type") == 10)) {
                JsonObject st = MallRoutes.store(s, Data.s(f, "item_id"));
                if (st == null) continue;
                JsonObject o = storeCard(s, st);
                o.add("active", storeActive(s, st, q.user));
                rows.add(o);
            }
            return Data.obj("total", String.valueOf(rows.size()), "list", Data.slice(rows, q));
        });
        r.hapnAuth("ybs/my/collect/_update", q -> {
            List<String> ids = new ArrayList<>();
            ids.add(need(q, "item_id"));
            HomeRoutes.follow(s, q, Integer.parseInt(need(q, "item_type")), ids);
            return null;
        });
        // 我的现金券：status 0 未使用、1 已使用、2 已过期
        r.hapnAuth("ybs/my/cash/lists", q -> {
            int status = q.integer("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : MallRoutes.myCoupons(s, q)) if (Data.i(u, "couponStatus") == status) rows.add(myCash(s, u));
            return Data.obj("list", Data.slice(rows, q), "total", String.valueOf(rows.size()));
        });
        // 福利券：平台发的券
        r.hapnAuth("ybs/my/cash/boons", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : MallRoutes.myCoupons(s, q)) {
                JsonObject c = s.find("coupons", "marketingCouponId", Data.s(u, "marketingCouponId"));
                if (Data.i(c, "storeId") == 0) rows.add(myCash(s, u));
            }
            return Data.obj("list", Data.slice(rows, q), "total", String.valueOf(rows.size()));
        });
        r.hapnAuth("ybs/my/mall/coupon/detail", q -> {
            JsonObject o = myCash(s, myCoupon(s, q));
            JsonArray content = new JsonArray();
            content.add(Data.s(o, "use_notice"));
            JsonArray rules = new JsonArray();
            rules.add(Data.obj("name", "使用说明", "content", content));
            o.add("rules", rules);
            return o;
        });
        // 作废展会现金券：mode 1 作废
        r.hapnAuth("ybs/my/cash/_expo_cancel", q -> {
            JsonObject u = myCoupon(s, q);
            if (Data.i(u, "couponStatus") != 0) return Data.obj("status", "0", "msg", "该券不能作废", "tips", null);
            u.addProperty("couponStatus", 2);
            return Data.obj("status", "1", "msg", "已作废", "tips", Data.obj("cancel_total", "1", "cancel_left", "0", "cancel_tips", "", "score_tips", ""));
        });
        r.hapnAuth("ybs/my/expo/ticket", q -> {
            JsonObject t = s.find("ybsTickets", "uid", q.uid());
            if (t == null) throw err("expo.u_no_ticket", "您还没有索取门票");
            JsonObject o = Data.copy(t);
            // 持票人与会员身份取自账号：姓名、会员等级名称
            String name = Data.s(q.user, "real_name");
            o.addProperty("ticket_name", name == null || name.isEmpty() ? Data.s(q.user, "uname") : name);
            o.addProperty("user_level", MineRoutes.levelName(q.user));
            o.addProperty("groom_name", "");
            o.addProperty("bride_name", Data.s(q.user, "real_name"));
            o.addProperty("gift_remarks", "");
            o.add("status", new JsonArray());
            return o;
        });
        // 门票电话：没有门票时也答（它填“未查询到门票”那块：展会名、电话、索票地址），没有门票由 ticket 说
        r.hapnAuth("ybs/my/expo/ticket_tels", q -> {
            JsonObject t = s.find("ybsTickets", "uid", q.uid());
            if (t == null) t = Data.filter(s.table("ybsTicketTels"), Data.city(q, "cityId")).stream().findFirst().orElse(null);
            if (t == null) throw err("expo.u_expo_close", "当前城市暂无博览会");
            return Data.pick(t, "ticket_tel", "expo_name", "ticket_url");
        });
        // 活动图片与心得
        r.hapnAuth("ybs/my/active/img_limit", q -> Data.obj("img_limit", 9));
        r.hapnAuth("ybs/my/active/pics_info", q -> {
            String act = q.strOr("active_id", q.strOr("activity_id", ""));
            JsonArray list = new JsonArray();
            for (JsonObject p : s.where("activityPics", p -> q.uid().equals(Data.s(p, "uid")) && act.equals(Data.s(p, "active_id")))) {
                list.add(Data.obj("item_id", Data.s(p, "item_id"), "img_id", Data.s(p, "img_id"), "img_url", Data.s(p, "img")));
            }
            return Data.obj("list", list, "count", list.size(), "img_limit", 9);
        });
        r.hapnAuth("ybs/my/active/_add_pics", q -> {
            String act = need(q, "active_id");
            List<String> ids = OrderRoutes.ids(q, "imageIds");
            // 上传照片页发 imageIds[1]、imageIds[2]…
            for (int i = 1; q.has("imageIds[" + i + "]"); i++) ids.add(q.str("imageIds[" + i + "]"));
            if (ids.isEmpty()) throw err("image.u_failedFoundFile", "请选择图片");
            for (String id : ids) {
                JsonObject img = s.find("images", "img_id", id);
                s.table("activityPics").add(Data.obj("item_id", String.valueOf(s.nextId("activityPics", "item_id")), "uid", q.uid(), "active_id", act,
                        "img_id", id, "img", img == null ? "" : Data.s(img, "url")));
            }
            return null;
        });
        r.hapnAuth("ybs/my/active/_del_pics", q -> {
            String id = need(q, "item_id");
            if (!s.table("activityPics").removeIf(p -> id.equals(Data.s(p, "item_id")) && q.uid().equals(Data.s(p, "uid")))) throw err("user.u_args", "图片不存在");
            return null;
        });
        r.hapnAuth("ybs/my/active/_add_community", q -> saveCommunity(s, q, null));
        r.hapnAuth("ybs/my/active/_update_community", q -> saveCommunity(s, q, myCommunity(s, q)));
        r.hapnAuth("ybs/my/active/community_info", q -> {
            JsonObject c = myCommunity(s, q);
            return Data.obj("item_id", Data.s(c, "community_id"), "community_title", Data.s(c, "title"), "content", c.get("contents"));
        });
    }

    private static JsonObject myCommunity(Store s, Req q) {
        JsonObject c = s.find("communities", "community_id", need(q, "item_id"));
        if (c == null || !q.uid().equals(Data.s(c, "uid"))) throw err("community.u_community_is_null", "帖子不存在");
        return c;
    }

    /** datas[i]（i 从 1 起，可有空号）=“type:1,content:文字” 或 “type:2,res_id:图片号”：文字与图片段落 */
    private static JsonObject saveCommunity(Store s, Req q, JsonObject c) {
        String title = q.str("community_title");
        if (title == null) throw err("community.u_addCommunity_community_title_null", "标题不能为空");
        if (title.length() > 30) throw err("community.u_title_too_long", "标题太长");
        JsonArray contents = new JsonArray();
        for (int i = 1; i <= q.params.size(); i++) {
            String d = q.str("datas[" + i + "]");
            if (d == null || d.indexOf(',') < 5) continue;
            String type = d.substring(5, d.indexOf(',')), rest = d.substring(d.indexOf(',') + 1);
            String res = rest.startsWith("res_id:") ? rest.substring(7) : "";
            JsonObject img = res.isEmpty() ? null : s.find("images", "img_id", res);
            contents.add(Data.obj("type", type, "content", rest.startsWith("content:") ? rest.substring(8) : "", "res_id", res, "img_url", img == null ? "" : Data.s(img, "url")));
        }
        if (contents.size() == 0) throw err("community.u_addCommunity_content_null", "内容不能为空");
        if (c == null) {
            c = Data.obj("community_id", String.valueOf(s.nextId("communities", "community_id")), "uid", q.uid(), "forum_id", 1, "img_num", "0", "reply_num", "0",
                    "show_type", "1", "type", "1", "type_setting", "1", "collect_uids", new JsonArray(), "support_uids", new JsonArray());
            s.table("communities").add(c);
        }
        JsonArray imgs = new JsonArray();
        String desc = "";
        for (JsonElement e : contents) {
            JsonObject p = e.getAsJsonObject();
            if (!Data.s(p, "img_url").isEmpty()) imgs.add(Data.s(p, "img_url"));
            else if (desc.isEmpty()) desc = Data.s(p, "content");
        }
        c.addProperty("title", title);
        c.addProperty("desc", desc);
        c.add("face_imgs", imgs);
        c.addProperty("img_num", String.valueOf(imgs.size()));
        c.addProperty("create_time", Data.now());
        c.addProperty("activity_id", q.strOr("activity_id", ""));
        c.add("contents", contents);
        return Data.obj("item_id", Data.s(c, "community_id"));
    }

    // ---------------- 消息 ----------------

    private void message(Router r, Store s) {
        // type 1 是“未读”选项卡，0 是“已读”（看过详情或全部已读后才算读过）；不带 type 列全部
        r.hapnAuth("ybs/my/message/notice/lists", q -> {
            String uid = q.uid(), type = q.str("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : s.where("ybsNotices", n -> (Data.s(n, "uid") == null || uid.equals(Data.s(n, "uid")))
                    && s.find("ybsNoticeDeleted", "key", uid + ":" + Data.s(n, "notice_id")) == null)) {
                boolean read = s.find("ybsNoticeRead", "key", uid + ":" + Data.s(n, "notice_id")) != null;
                if (type != null && "1".equals(type) == read) continue;
                JsonObject o = Data.copy(n);
                o.remove("uid");
                o.addProperty("is_read", read ? "1" : "0");
                rows.add(0, o);
            }
            return Data.obj("list", Data.slice(rows, q), "total", String.valueOf(rows.size()));
        });
        r.hapnAuth("ybs/my/message/notice/_read", q -> {
            mark(s, "ybsNoticeRead", q.uid() + ":" + need(q, "notice_id"));
            return null;
        });
        r.hapnAuth("ybs/my/message/notice/_batch_read", q -> {
            for (JsonObject n : s.table("ybsNotices")) mark(s, "ybsNoticeRead", q.uid() + ":" + Data.s(n, "notice_id"));
            return null;
        });
        r.hapnAuth("ybs/my/message/notice/_delete", q -> {
            mark(s, "ybsNoticeDeleted", q.uid() + ":" + need(q, "notice_id"));
            return null;
        });
        // 私信：按对方分组
        r.hapnAuth("ybs/my/message/letter/lists", q -> {
            String uid = q.uid();
            List<String> peers = new ArrayList<>();
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> mine = s.where("ybsLetters", l -> uid.equals(Data.s(l, "from_uid")) || uid.equals(Data.s(l, "to_uid")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject l = mine.get(i);
                String peer = uid.equals(Data.s(l, "from_uid")) ? Data.s(l, "to_uid") : Data.s(l, "from_uid");
                if (peers.contains(peer)) continue;
                peers.add(peer);
                int unread = Data.filter(mine, x -> peer.equals(Data.s(x, "from_uid")) && !"1".equals(Data.s(x, "is_read"))).size();
                rows.add(Data.obj("letter_id", Data.s(l, "letter_id"), "uid", peer, "content", Data.s(l, "content"), "send_date", Data.s(l, "send_date"),
                        "unread_cnt", String.valueOf(unread), "user", letterUser(s, peer)));
            }
            return Data.obj("list", Data.slice(rows, q), "total", String.valueOf(rows.size()));
        });
        r.hapnAuth("ybs/my/message/letter/dialog", q -> {
            String uid = q.uid();
            String peer = need(q, "to_uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : s.where("ybsLetters", l -> uid.equals(Data.s(l, "from_uid")) && peer.equals(Data.s(l, "to_uid"))
                    || peer.equals(Data.s(l, "from_uid")) && uid.equals(Data.s(l, "to_uid")))) {
                if (uid.equals(Data.s(l, "to_uid"))) l.addProperty("is_read", "1");
                JsonObject o = Data.pick(l, "from_uid", "to_uid", "letter_id", "content", "send_date");
                o.addProperty("is_self", uid.equals(Data.s(l, "from_uid")) ? "1" : "0");
                o.addProperty("is_read", true);
                o.add("user", letterUser(s, Data.s(l, "from_uid")));
                rows.add(o);
            }
            return Data.obj("to_uid", peer, "total", rows.size(), "list", Data.slice(rows, q));
        });
        r.hapnAuth("ybs/my/message/letter/_send", q -> {
            String to = need(q, "to_uid");
            if (s.find("users", "uid", to) == null && storeOfUid(s, to) == null) throw err("user.u_user_not_exist", "用户不存在");
            String content = need(q, "content_ss");
            s.table("ybsLetters").add(Data.obj("letter_id", String.valueOf(s.nextId("ybsLetters", "letter_id")), "from_uid", q.uid(), "to_uid", to,
                    "content", content, "send_date", Data.now(), "is_read", "0"));
            return null;
        });
        r.hapnAuth("ybs/my/message/support/lists", q -> {
            List<JsonObject> rows = s.where("ybsZans", z -> q.uid().equals(Data.s(z, "uid")));
            return Data.obj("list", Data.slice(rows, q), "total", String.valueOf(rows.size()));
        });
    }

    private static void mark(Store s, String table, String key) {
        if (s.find(table, "key", key) == null) s.table(table).add(Data.obj("key", key));
    }

    private static JsonObject letterUser(Store s, String uid) {
        JsonObject u = s.find("users", "uid", uid);
        JsonObject st = u == null ? storeOfUid(s, uid) : null;
        String avatar = st != null ? Data.s(st, "logo") : Data.s(u, "avatar");
        String uname = st != null ? Data.s(st, "name") : Data.s(u, "uname");
        return Data.obj("uid", uid, "uname", uname, "avatar", Data.obj("small", avatar, "medium", avatar, "origin", avatar));
    }

    /** 商家私信账号对应的商家，不是时为 null */
    private static JsonObject storeOfUid(Store s, String uid) {
        try {
            int n = Integer.parseInt(uid);
            return n > 20000 ? MallRoutes.store(s, String.valueOf(n - 20000)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------- 小工具 ----------------

    private void tools(Router r, Store s) {
        String[][] tools = {{"ybs/tool/record/_add_grow", "age", "height", "weight"}, {"ybs/tool/record/_add_height", "fa_height", "mo_height"},
                {"ybs/tool/record/_add_sex", "fa_birthday", "mo_birthday"}, {"ybs/tool/record/_add_blood_type", "fa_blood_type", "mo_blood_type"},
                {"ybs/tool/record/_add_expected_confinement_period", "last_me_time"}};
        for (String[] t : tools) {
            r.hapn(t[0], q -> {
                for (int i = 1; i < t.length; i++) need(q, t[i]);
                s.resolveUser(q);
                JsonObject rec = q.params.deepCopy();
                rec.addProperty("tool", q.path);
                rec.addProperty("uid", q.uid());
                s.table("ybsToolRecords").add(rec);
                return null;
            });
        }
        r.hapn("ybs/tool/ad/info", q -> {
            JsonObject ad = s.find("ybsToolAds", "ad_id", q.strOr("ad_id", "1"));
            JsonArray ads = new JsonArray();
            if (ad != null) ads.add(Data.pick(ad, "title", "img_url", "link"));
            return Data.obj("ad", ads);
        });
    }
}
