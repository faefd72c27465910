// 后端替身（两个 App 的 API 服务的本地小实现）的一部分，见 BackendServer。
package com.solletia.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solletia.backend.ApiError;
import com.solletia.backend.Codes;
import com.solletia.backend.Data;
import com.solletia.backend.Reply;
import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

import java.util.List;

/**
 * 启动与公共部分（welcome、main、componentservice、tracker、webview、push）的接口，数据在 seed/start.json：
 * 城市、图片比例、启动广告、底部导航、版本、博览会设置、推送弹窗消息、协议等网页。
 */
public class StartRoutes implements RouteSet {
    /** 令牌有效期：30 天（秒） */
    public static final long TOKEN_SECONDS = 30L * 24 * 3600;

    @Override
    public void register(Router r, Store s) {
        // 城市列表
        r.jh("base/citysite/get-list", q -> Store.array(s.table("cities")));
        // 各行业图片宽高比
        r.jh("store/get-image-ratio", q -> Store.array(s.table("imgRatio")));
        // 设备激活上报（IDFA/IMEI/androidId 与渠道）
        r.jh("common/app/post-idfa-jihuo", q -> {
            JsonObject d = q.params.deepCopy();
            d.addProperty("time", Data.nowSec());
            s.table("idfaReports").add(d);
            return true;
        });
        // 安装上报：发一个 client_id（同一 machine_id 得到同一个）
        r.jh("common/app/post-install", q -> {
            String machine = q.str("machine_id", "android_id", "idfa");
            JsonObject dev = machine == null ? null : s.find("installs", "machine_id", machine);
            if (dev == null) {
                dev = q.params.deepCopy();
                dev.addProperty("client_id", "c" + (10000 + s.table("installs").size() + 1));
                if (machine != null) dev.addProperty("machine_id", machine);
                s.table("installs").add(dev);
            }
            return Data.obj("client_id", Data.s(dev, "client_id"), "about_us", "@BASE@/h5/about-us");
        });
        // 启动广告：当前城市的
        r.jh("common/app/get-lead", q -> Data.obj("lead", Store.array(Data.filter(s.table("leads"),
                o -> q.city() != null && q.city().equals(Data.s(o, "cityId"))))));
        // 底部导航配置
        r.jh("muyingapp/getButtomMenu", q -> Data.obj("tabbar", Store.array(s.table("tabbar"))));
        // 刷新令牌：发新令牌；旧令牌到期前仍有效（刷新时已发出的请求还带着它）
        r.jhAuth("user/account/post-refresh-token", q -> {
            return Data.obj("access_token", s.issueToken(q.user), "token_expire_time", Data.nowSec() + TOKEN_SECONDS);
        });
        // 强制登录开关：关
        r.jh("common/get-forced-login", q -> Data.obj("forced_login", false));
        // 当前城市是否展示检测页：展会城市才展示
        r.jh("base/citysite/verify_is_show", q -> {
            JsonObject city = s.find("cities", "citySiteId", q.city());
            return city != null && Data.i(city, "exhibitionCity") == 1;
        });
        // 埋点上报
        r.jh("user/sdk/post-move-data", q -> {
            s.table("trackerReports").add(q.params.deepCopy());
            return true;
        });
        r.jh("user/sdk/post-app", q -> {
            s.table("appReports").add(q.params.deepCopy());
            return true;
        });
        // 弹窗消息：每个用户（或设备）每条只弹一次，没有时 data 为 null
        r.jh("user/msg/put-push", q -> {
            s.resolveUser(q);
            String who = q.user != null ? "u" + q.uid() : "d" + q.header("device-id");
            for (JsonObject m : s.table("pushMessages")) {
                String key = who + ":" + Data.s(m, "msgId");
                if (s.find("pushShown", "key", key) != null) continue;
                s.table("pushShown").add(Data.obj("key", key));
                return m;
            }
            return null;
        });
        // 博览会页面设置
        r.jh("expo/get-muying-setting", q -> {
            List<JsonObject> all = Data.filter(s.table("expoSetting"), Data.city(q, "cityId"));
            if (all.isEmpty()) throw new ApiError(Codes.ARGS_ERROR, "当前城市暂无博览会");
            JsonObject o = all.get(0).deepCopy();
            o.remove("cityId");
            return o;
        });
        // 最新版本：客户端版本（参数 version 或请求头 app-version）低于最新版时 update=1
        r.jh("common/app/get-newest-version", q -> {
            JsonObject v = s.table("versions").get(0).deepCopy();
            String mine = q.str("version", "app_version");
            if (mine == null) mine = q.header("app-version");
            boolean older = mine != null && compare(mine, Data.s(v, "version")) < 0;
            v.addProperty("update", older ? 1 : 0);
            if (older) v.addProperty("msg", "发现新版本 " + Data.s(v, "version"));
            return v;
        });
        // 网页（协议、博览会等）：/h5/名字
        r.jh("h5/*", q -> {
            JsonObject page = s.find("pages", "name", q.vars.get("1"));
            if (page == null) return Reply.html("页面不存在");
            JsonArray body = page.getAsJsonArray("body");
            String[] ps = new String[body.size()];
            for (int i = 0; i < ps.length; i++) ps[i] = body.get(i).getAsString();
            return Reply.html(Data.s(page, "title"), ps);
        });
    }

    /** 比较 "1.2.10" 这样的版本号 */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
