package com.solletia.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solletia.backend.Data;
import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

import java.util.List;

/** 订单、点评、社区、试用部分（order、comment、ybsbbs、veigar）的接口，数据在 seed/order.json。 */
public class OrderRoutes implements RouteSet {
    @Override
    public void register(Router r, Store s) {
    }

    static int favourCount(JsonObject m) {
        return m.has("favour_uids") ? m.getAsJsonArray("favour_uids").size() : 0;
    }

    /** 帖子列表项（SearchVo.CommunityLists） */
    public static JsonObject communityItem(Store s, JsonObject c, JsonObject user) {
        return Data.copy(c);
    }

    /** 商家的点评模块（GoodsDetailVo.RemarkModuleVo） */
    public static JsonObject remarkModule(Store s, String storeId) {
        List<JsonObject> all = s.where("remarks", m -> storeId.equals(Data.s(m, "store_id")));
        return Data.obj("dpCount", String.valueOf(all.size()), "scoreAvg", "4.8", "remark", null,
                "remarkStatusList", new JsonArray(), "remarkList", new JsonArray());
    }
}
